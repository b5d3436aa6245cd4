/*
 * Holds a response describing one payment record, with the same fields as a PayRecord entry apart
 * from the delete status. Only getters exist, and PayReturnData is a non-static inner class, so
 * each instance is tied to an enclosing PayReturn; unlike PayRecordData it keeps the
 * identity-based equals and hashCode inherited from Object.
 */
package com.valrevo.edugroup.bean.orderpay;

import com.valrevo.edugroup.bean.HttpBaseBean;

public class PayReturn extends HttpBaseBean {
    private PayReturnData data;

    public PayReturn() {
    }

    public PayReturnData getData() {
        return data;
    }

    public class PayReturnData{
        private String id;
        private String orgId;
        private String orgName;
        private String memberId;
        private String memberName;
        private String interactionNumber;
        private String limitTypeId; //订单时间周期标识	ClassTimeType=>id

        private String recordStatus; //记录状态   NOT_PAYMENT(0,"未支付"),PAYMENT(1,"已支付"),ONLINE(2,"使用中"),OFFLINE(3,"离线")
        /**
         * A primitive double here, so an unassigned amount reads 0.0 and cannot be told apart from
         * a real zero; paymentMoney beside it stays a string.
         */
        private double amount; //退款交易金额
        private String paymentMoney; //扣除手续费后的剩余金额
        private String payType;
        private String payOrderId;
        private String payTime;
        /**
         * All time fields are plain strings; no parsing or time-zone handling happens in this
         * class.
         */
        private String payLimitTime; //订单时限	RfmsOrgPayRecord
        private String effectTime; //生效时限	RfmsOrgPayRecord，当status为使用中时，时限才开始。
        private String orgLimitTime; //机构平台时限	当status为使用中时，时限才开始
        private String timeUnit; //计时单位	day 天，month 月，year 年
        /**
         * Held as a string, while OrgTimeType keeps its duration as an int, so comparing the two
         * needs a conversion on one side.
         */
        private String duration; //时间周期，如一个月，2个月则配置:2

        private String createTime;
        private String updateTime;

        public PayReturnData() {
        }

        public String getId() {
            return id;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getInteractionNumber() {
            return interactionNumber;
        }

        public String getLimitTypeId() {
            return limitTypeId;
        }

        public String getRecordStatus() {
            return recordStatus;
        }

        public double getAmount() {
            return amount;
        }

        public String getPaymentMoney() {
            return paymentMoney;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayOrderId() {
            return payOrderId;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayLimitTime() {
            return payLimitTime;
        }

        public String getEffectTime() {
            return effectTime;
        }

        public String getOrgLimitTime() {
            return orgLimitTime;
        }

        public String getTimeUnit() {
            return timeUnit;
        }

        public String getDuration() {
            return duration;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
