/*
 * Holds a response whose data field carries one bank card record, alongside what HttpBaseBean
 * adds. The nested Bank exposes card number, bank, logo, branch code and bank name through getters
 * only, so its methods never change those values.
 */
package com.valrevo.edugroup.bean.financial;

import com.valrevo.edugroup.bean.HttpBaseBean;

public class BankCard extends HttpBaseBean{

    public Bank data;

    public Bank getData() {
        return data;
    }

    /**
     * A non-static inner class, so every Bank instance is bound to an enclosing BankCard instance.
     */
    public class Bank {

        /**
         * 银行卡号
         */
        private String account_number;

        private String account_bank;

        /**
         * 银行logo
         */
        private String account_logo;
        /**
         * 精确至支行/分行的银行简码
         */
        private String bank_branch_id;
        /**
         * 开户银行, 必须为”支行”级别
         */
        private String bank_name;

        public String getAccount_number() {
            return account_number;
        }

        public String getAccount_bank() {
            return account_bank;
        }

        public String getAccount_logo() {
            return account_logo;
        }

        public String getBank_branch_id() {
            return bank_branch_id;
        }

        public String getBank_name() {
            return bank_name;
        }
    }
}
