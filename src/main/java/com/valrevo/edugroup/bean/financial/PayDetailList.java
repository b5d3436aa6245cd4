package com.valrevo.edugroup.bean.financial;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 资金明细列表（一页明细和这些明细所在月份的合计）
 */
@Getter
public class PayDetailList extends HttpBaseBean {
    private PayData data;

    @Getter
    public static class PayData {
        private ArrayList<PayList> list;
        private ArrayList<MonthList> monthList;
    }

    /**
     * 月合计，month 为 yyyy-MM
     */
    @Getter
    public static class MonthList {
        private String month;
        private String income;
        private String expend;
        private String withdrawal;
    }

    /**
     * 一条资金明细；同一 id 即同一条明细
     */
    @Getter
    @Setter
    @EqualsAndHashCode(of = "id")
    public static class PayList {
        private String id;
        private int businessType;//1订单支付 2订单退款 3提现 4充值 5认证服务 6认证服务退款 7机构端订单收款 8机构端订单退款 9服务时限购买 10服务时限退款
        private int businessSign;//1收入 -1支出
        private double realMoney;
        private String payTitle;
        private String paySubtitle;
        private String payTime;
        private String payRemark;
        private String payLogo;
        private String userName;
        private String orderNo;
        private String thirdOrderNo;
        private String refundTime;
        private String status;
        //分组头（按月）及该月合计
        private String headText;
        private long headId;
        private String income;
        private String expend;
        private String withdrawal;
    }
}
