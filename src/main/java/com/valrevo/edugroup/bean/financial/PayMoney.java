/*
 * Holds a response whose data field carries three figures: the amount actually paid, the
 * certification service fee and the discount.
 */
package com.valrevo.edugroup.bean.financial;

import com.valrevo.edugroup.bean.HttpBaseBean;

/**
 * 支付费用
 */

public class PayMoney extends HttpBaseBean{

    public Money data;

    public Money getData() {
        return data;
    }

    public class Money {
        /**
         * 实付金额（支付的金额）
         */
        public Double realPayMoney;
        /**
         * 认证服务费
         */
        public Double certificationServiceFee;
        /**
         * 优惠金额
         */
        public Double preferential;

        /**
         * All three amounts are boxed Doubles and may be null, so unboxing a missing one for
         * arithmetic throws NullPointerException.
         */
        public Double getRealPayMoney() {
            return realPayMoney;
        }

        public Double getCertificationServiceFee() {
            return certificationServiceFee;
        }

        public Double getPreferential() {
            return preferential;
        }
    }
}
