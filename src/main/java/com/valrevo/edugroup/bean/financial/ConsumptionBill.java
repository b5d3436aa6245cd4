package com.valrevo.edugroup.bean.financial;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/**
 * 消费账单：机构向平台支付的记录（商户认证、机构时限）
 */
@Getter
public class ConsumptionBill extends HttpBaseBean {
    private ArrayList<Bill> data;

    @Getter
    @Setter
    public static class Bill implements Serializable {
        private String id;
        private String businessType;//weixin_merchant_apply 商户认证，org_time_limit 机构时限
        private int payStatus;//1待支付 2支付成功 3支付失败 4过期
        private double payMoney;
        private String payTime;
        private String payOrgId;
        private String payUserName;
        private String payOrderNo;
        //分组头（按月）
        private String headText;
        private long headId;
    }
}
