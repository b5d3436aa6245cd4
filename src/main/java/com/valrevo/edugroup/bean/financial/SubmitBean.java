/*
 * Holds a response whose data field carries an int result code and a description.
 */
package com.valrevo.edugroup.bean.financial;

import com.valrevo.edugroup.bean.HttpBaseBean;

/**
 * 提交验证码
 */

public class SubmitBean extends HttpBaseBean{

    public Submit data;

    public Submit getData() {
        return data;
    }

    public class Submit{

        /**
         * 4:重新注册
         * 5:提交成功
         */
        private int code;
        private String description;

        /**
         * A primitive int, so it reads 0 when unset, which is neither of the documented values 4
         * and 5.
         */
        public int getCode() {
            return code;
        }
    }
}
