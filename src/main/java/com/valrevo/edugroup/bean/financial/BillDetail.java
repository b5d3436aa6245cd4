/*
 * Wraps a single bill in data, reusing the Bill type nested in ConsumptionBill so that both share
 * one field layout.
 */
package com.valrevo.edugroup.bean.financial;

import com.valrevo.edugroup.bean.HttpBaseBean;

public class BillDetail extends HttpBaseBean{

    public ConsumptionBill.Bill data;

    public ConsumptionBill.Bill getData() {
        return data;
    }

    public void setData(ConsumptionBill.Bill data) {
        this.data = data;
    }
}
