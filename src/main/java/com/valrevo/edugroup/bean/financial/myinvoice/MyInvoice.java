package com.valrevo.edugroup.bean.financial.myinvoice;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

import lombok.Getter;

/**
 * 我的发票列表
 */
@Getter
public class MyInvoice extends HttpBaseBean {
    private ArrayList<MyInvoiceInfo> data;

    @Getter
    public static class MyInvoiceInfo {
        private String id;
        private String payeeIcon;
        private String payeeName;
        private int status;//0已申请 1已开票
        private double realMoney;
        private String payTime;
        private String invoiceTitle;
    }
}
