/*
 * Holds a response whose data field is a list of banks, each with an id, a name and a logo.
 */
package com.valrevo.edugroup.bean.financial;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.util.List;

public class BankList extends HttpBaseBean{

    /**
     * Stays null if never assigned, so callers iterating getData() must allow for null; an empty
     * list simply yields no banks.
     */
    public List<Bank> data;

    public List<Bank> getData() {
        return data;
    }

    public class Bank {
        /**
         * 银行id
         */
        public String id;
        /**
         * 银行名称
         */
        public String bankName;
        /**
         * 银行图标
         */
        public String bankLogo;

        public String getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankLogo() {
            return bankLogo;
        }
    }
}
