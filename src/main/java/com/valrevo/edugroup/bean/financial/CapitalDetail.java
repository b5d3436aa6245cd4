/*
 * Wraps one entry in data, reusing the PayList type nested in PayDetailList instead of declaring
 * its own layout.
 */
package com.valrevo.edugroup.bean.financial;

import com.valrevo.edugroup.bean.HttpBaseBean;

/**
 * 资金明细
 */

public class CapitalDetail extends HttpBaseBean{

    public PayDetailList.PayList data;

    public PayDetailList.PayList getData() {
        return data;
    }

    public void setData(PayDetailList.PayList data) {
        this.data = data;
    }
}
