package com.valrevo.edugroup.bean.financial.invoicedetail;

import com.valrevo.edugroup.bean.HttpBaseBean;

import lombok.Getter;

/**
 * 发票详情
 */
@Getter
public class InvoiceDetail extends HttpBaseBean {
    private DetailInfo data;

    @Getter
    public static class DetailInfo {
        private String invoiceTitle;
        private String payeeName;//收款方
        private double realMoney;
        private String invoiceTime;
        private String invoiceItem;//开票项目
        private String invoiceAddress;//发票pdf地址，开具前为空
    }
}
