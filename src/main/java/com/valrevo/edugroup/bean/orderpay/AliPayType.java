/*
 * Holds a response whose payload carries an order id and an info string; PayData is a non-static
 * inner class, so each instance belongs to an enclosing AliPayType.
 */
package com.valrevo.edugroup.bean.orderpay;

import com.valrevo.edugroup.bean.HttpBaseBean;

public class AliPayType extends HttpBaseBean {
    private PayData data;

    public AliPayType() {
    }

    public PayData getData() {
        return data;
    }

    public class PayData{
        private String orderId; //商户订单号
       private String info; //阿里参数对象

        public PayData() {
        }

        public String getOrderId() {
            return orderId;
        }

        public String getInfo() {
            return info;
        }
    }
}
