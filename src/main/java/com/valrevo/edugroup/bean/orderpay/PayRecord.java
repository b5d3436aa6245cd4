/*
 * Holds a paged response of payment records: the outer object wraps a Data page, whose own data
 * list holds PayRecordData entries, so a caller reaches the entries through getData().getData().
 * Both nested classes are non-static inner classes, so each instance is tied to an enclosing
 * PayRecord. Entries compare and hash by id alone, so hash-based collections treat two records
 * with the same id as one.
 */
package com.valrevo.edugroup.bean.orderpay;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

public class PayRecord extends HttpBaseBean {
    private Data data;

    public PayRecord() {
    }

    public Data getData() {
        return data;
    }

    /**
     * The paging fields are stored as delivered and nothing here derives one from another, so
     * totalCount 25 with pageSize 10 gives totalPage 3 only if the source sent 3.
     */
    public class Data{
        private int totalCount;
        private int currentPage;
        private int pageSize;
        private int totalPage;
        private int offset;
        /**
         * Shares its name with the outer field but sits one level lower: this is the page's list
         * of entries, and it reads null rather than empty when never assigned.
         */
        private ArrayList<PayRecordData> data;

        public Data() {
        }

        public ArrayList<PayRecordData> getData() {
            return data;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getOffset() {
            return offset;
        }
    }


    public class PayRecordData{
        private String id;
        private String orgId;
        private String orgName;
        private String memberId;
        private String memberName;
        private String interactionNumber;
        private String limitTypeId; //订单时间周期标识	ClassTimeType=>id

        private String recordStatus; //记录状态   NOT_PAYMENT(0,"未支付"),PAYMENT(1,"已支付"),ONLINE(2,"使用中"),OFFLINE(3,"离线")
        /**
         * Kept as a string here, while PayReturnData holds amount as a double, so any arithmetic
         * on it needs parsing first.
         */
        private String amount; //退款交易金额
        private String paymentMoney; //扣除手续费后的剩余金额
        private String payType;
        private String payOrderId;
        private String payTime;
        private String payLimitTime; //订单时限	RfmsOrgPayRecord
        private String effectTime; //生效时限	RfmsOrgPayRecord，当status为使用中时，时限才开始。
        private String orgLimitTime; //机构平台时限	当status为使用中时，时限才开始

        private String timeUnit; //计时单位	day 天，month 月，year 年
        private String duration; //时间周期，如一个月，2个月则配置:2
        private String deleteStatus; //是否已删除状态	normal正常，deleted已删除
        private String createTime;
        private String updateTime;

        public PayRecordData() {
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

        public String getAmount() {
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

        public String getDeleteStatus() {
            return deleteStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Equality rests on id alone: two entries with id "a" but different amounts are equal, and
         * two entries whose ids are both null are equal too. The getClass check means an instance
         * of a subclass never equals a plain PayRecordData.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PayRecordData that = (PayRecordData) o;
            return id != null ? id.equals(that.id) : that.id == null;
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }
}
