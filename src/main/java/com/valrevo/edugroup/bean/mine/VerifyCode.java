/*
 * Carries a verification result, as a Code holding a message and a pass flag, inside a bean that
 * extends HttpBaseBean.
 */
package com.valrevo.edugroup.bean.mine;

import com.valrevo.edugroup.bean.HttpBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class VerifyCode extends HttpBaseBean {

    public Code data;

    @Data
    public class Code {
        public String verifyMsg;
        public boolean verifyResult;
    }
}
