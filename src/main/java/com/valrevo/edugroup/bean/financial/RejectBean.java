/*
 * Holds a response whose data field gives the state code, its description, the request number and
 * a list of AuditDetail entries, each pairing a parameter name with its reason.
 */
package com.valrevo.edugroup.bean.financial;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.List;

/**
 * 驳回返回
 */

public class RejectBean extends HttpBaseBean{

    public Data data;

    public Data getData() {
        return data;
    }

    public class Data{
        /**
         * 0-待提交资料
         * 1-资金账户待验证
         * 2-审核中
         * 3-已驳回
         * 4-审核成功
         * 5-已冻结
         */
        public String applyment_state;
        /**
         * 审核状态描述
         */
        public String applyment_state_desc;
        /**
         * 申请单编号
         */
        public String out_request_no;
        /**
         * 驳回原因详情返回字段
         */
        public List<AuditDetail> audit_detail;

        /**
         * The state is a String such as "3", not an int, so compare it with equals.
         */
        public String getApplyment_state() {
            return applyment_state;
        }

        public String getApplyment_state_desc() {
            return applyment_state_desc;
        }

        public String getOut_request_no() {
            return out_request_no;
        }

        /**
         * May be null when nothing was set; an empty list means no per-field reasons are present.
         */
        public List<AuditDetail> getAudit_detail() {
            return audit_detail;
        }
    }

    /**
     * Declared in RejectBean rather than inside Data, so each instance is bound to an enclosing
     * RejectBean instance.
     */
    public class AuditDetail {

        /**
         * 驳回字段
         */
        public String param_name;
        /**
         * 驳回具体原因
         */
        public String reject_reason;

        public String getParam_name() {
            return param_name;
        }

        public String getReject_reason() {
            return reject_reason;
        }
    }
}
