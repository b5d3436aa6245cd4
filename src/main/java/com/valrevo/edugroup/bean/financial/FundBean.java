/*
 * Holds a response whose data field carries one fund record: ids for the record, organisation and
 * user, the available and unavailable amounts, and a sign_url string.
 */
package com.valrevo.edugroup.bean.financial;

import com.valrevo.edugroup.bean.HttpBaseBean;

public class FundBean extends HttpBaseBean{

    public Fund data;

    public Fund getData() {
        return data;
    }

    public class Fund {

        /**
         *id
         */
        private String id;

        /**
         * 机构ID
         */
        private String orgId;
        /**
         * 用户id
         */
        private String userId;
        /**
         * 默认可用资金
         */
        private Double fundAvailable;
        /**
         * 默认不可用资金
         */
        private Double fundUnavailable;

        private String sign_url;

        public String getId() {
            return id;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Returns a boxed Double that is null when no amount was set, so unboxing it into a double
         * would throw NullPointerException; the same holds for getFundUnavailable().
         */
        public Double getFundAvailable() {
            return fundAvailable;
        }

        public Double getFundUnavailable() {
            return fundUnavailable;
        }

        public String getSign_url() {
            return sign_url;
        }
    }
}
