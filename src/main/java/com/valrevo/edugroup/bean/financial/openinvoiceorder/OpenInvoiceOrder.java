package com.valrevo.edugroup.bean.financial.openinvoiceorder;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

import lombok.Getter;

/**
 * 可开发票的订单（资金明细）列表
 */
@Getter
public class OpenInvoiceOrder extends HttpBaseBean {
    private ArrayList<InvoiceOrderInfo> data;

    @Getter
    public static class InvoiceOrderInfo {
        private String id;
        private String payTitle;
        private String paySubtitle;
        private int businessSign;
        private double realMoney;
        private String payTime;
    }
}
