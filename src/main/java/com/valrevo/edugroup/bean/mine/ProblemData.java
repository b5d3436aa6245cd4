/*
 * Wraps a list of problem entries as its data payload; Lombok supplies accessors and equality that
 * includes HttpBaseBean's fields.
 */
package com.valrevo.edugroup.bean.mine;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ProblemData extends HttpBaseBean{
    public List<Problem> data;

    @Data
    public class Problem{
        public String id;
        public String title;
        public String typeCode;    // 类型信息编码
        /**
         * Plain int status, 0 until set.
         */
        public int problemStatus;
        public String appIdentify;
        public String innerOrder;
        public String explanation;
    }
}
