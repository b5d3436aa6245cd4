/*
 * Same shape as ProblemData but carries one problem instead of a list, under its own nested
 * Problem type.
 */
package com.valrevo.edugroup.bean.mine;

import com.valrevo.edugroup.bean.HttpBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ProblemDetail extends HttpBaseBean{
    public Problem data;

    /**
     * Distinct class from ProblemData.Problem despite identical fields.
     */
    @Data
    public class Problem{
        public String id;
        public String title;
        public String typeCode;    // 类型信息编码
        public int problemStatus;
        public String appIdentify;
        public String innerOrder;
        public String explanation;
    }
}
