/*
 * Holds one Certification record in data, with store, business licence, identity document and
 * settlement account details plus the application's state code. Most fields are public and also
 * have getters, while bank_name, legal_person, bank_card_type and bank_address_name are private
 * and readable only through their getters. No setters exist, so nothing in this class changes a
 * record once it is filled.
 */
package com.valrevo.edugroup.bean.financial;

import com.valrevo.edugroup.bean.HttpBaseBean;

/**
 * 申请认证返回基本信息
 */

public class CertificationInfo extends HttpBaseBean{

    public Certification data;

    public Certification getData() {
        return data;
    }

    /**
     * A non-static inner class, so each Certification is tied to an enclosing CertificationInfo
     * instance.
     */
    public class Certification {

        public String org_id;

        /**
         * id
         */
        public String id;
        /**
         * 用户ID
         */
        public String user_id;
        /**
         * 主体类型
         * 目前支持营利型(企业)(ENTERPRISE，目前仅支持企业)、政府机关（GOVERNMENT，目前支持部分银行）
         */
        public String organization_type;
        /**
         * 门店名称
         */
        public String store_name;
        /**
         * 门店简称
         */
        public String store_short_name;
        /**
         * 门店地址
         */
        public String store_url;
        /**
         * 商户名称
         */
        public String merchant_name;
        /**
         * 营业执照注册号（营业执照上的执照注册号）
         */
        public String business_license_number;
        /**
         * 营业执照扫描件
         */
        public String business_license_copy;
        /**
         * 身份证件类型 IDENTIFICATION_TYPE_IDCARD： 中国大陆居民-身份证, IDENTIFICATION_TYPE_OVERSEA_PASSPORT： 其他国家或地区居民-护照, IDENTIFICATION_TYPE_MAINLAND_PASSPORT： 中国大陆居民-港澳居住证, IDENTIFICATION_TYPE_HM_PERMIT 中国澳门居民身份证
         */
        public String id_doc_type;
        /**
         * 身份证姓名
         */
        public String id_card_name;
        /**
         * 身份证件号
         */
        public String id_card_number;
        /**
         * 身份证有效期，如”长期有效”
         */
        public String id_card_valid_time;
        /**
         * 开户银行
         */
        private String bank_name;
        /**
         * 户主姓名
         */
        private String legal_person;
        /**
         * 国籍	身份证国籍
         */
        public String id_card_national;
        /**
         * 身份证人像面照片
         */
        public String id_card_copy;
        /**
         * 电话
         */
        public String mobile_phone;
        /**
         * 邮箱
         */
        public String contact_email;
        /**
         * 开户银行
         */
        public String account_bank;
        /**
         * 户主名
         */
        public String account_name;
        /**
         * 银行账号
         */
        public String account_number;
        /**
         * 开户类型
         * 1、企业对私：BANK_ACCOUNT_TYPE_PRIVATE
         * 2、企业对公：BANK_ACCOUNT_TYPE_CORPORATE
         */
        public String bank_account_type;
        /**
         * 开户银行省市编码
         */
        public String bank_address_code;
        /**
         * 银行卡类型 1：标准版 2：标准版子商户进件 3：简化版 4：简化版子商户进件
         */
        private int bank_card_type;
        /**
         * 0-待提交资料
         * 1-资金账户待验证
         * 2-审核中
         * 3-已驳回
         * 4-审核成功
         * 5-已冻结
         */
        public String applyment_state;
        /**
         * 是否需要填写结算帐户
         * true：的确需要填写；false：的确不要填写
         */
        public boolean need_account_info;

        /**
         * 银行名称和支行名称
         */
        private String bank_address_name;

        /**
         * Its field documentation describes bank name and branch name together, whereas bank_name
         * and account_bank each describe only the opening bank.
         */
        public String getBank_address_name() {
            return bank_address_name;
        }

        /**
         * Two fields describe the opening bank, bank_name and account_bank, each with its own
         * getter; this class does not keep them in sync.
         */
        public String getBank_name() {
            return bank_name;
        }

        public String getLegal_person() {
            return legal_person;
        }

        public String getId() {
            return id;
        }

        public String getOrg_id() {
            return org_id;
        }

        public String getUser_id() {
            return user_id;
        }

        /**
         * Returns a code string such as ENTERPRISE or GOVERNMENT, as listed on the field, rather
         * than a display name.
         */
        public String getOrganization_type() {
            return organization_type;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_short_name() {
            return store_short_name;
        }

        public String getStore_url() {
            return store_url;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getBusiness_license_number() {
            return business_license_number;
        }

        public String getBusiness_license_copy() {
            return business_license_copy;
        }

        /**
         * The value is one of the IDENTIFICATION_TYPE_ strings listed on the field, so compare it
         * with equals rather than any numeric check.
         */
        public String getId_doc_type() {
            return id_doc_type;
        }

        public String getId_card_name() {
            return id_card_name;
        }

        public String getId_card_number() {
            return id_card_number;
        }

        public String getId_card_valid_time() {
            return id_card_valid_time;
        }

        public String getId_card_national() {
            return id_card_national;
        }

        public String getId_card_copy() {
            return id_card_copy;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getContact_email() {
            return contact_email;
        }

        public String getAccount_bank() {
            return account_bank;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_number() {
            return account_number;
        }

        /**
         * Returns BANK_ACCOUNT_TYPE_PRIVATE or BANK_ACCOUNT_TYPE_CORPORATE as listed on the field;
         * any other string matches neither documented type.
         */
        public String getBank_account_type() {
            return bank_account_type;
        }

        public String getBank_address_code() {
            return bank_address_code;
        }

        /**
         * The state is a String, so testing for a successful review means comparing against "4"
         * with equals; comparing with the int 4 does not compile, and == on strings tests
         * identity, not content.
         */
        public String getApplyment_state() {
            return applyment_state;
        }

        /**
         * A primitive boolean, so it reads false whenever the value was never set, which cannot be
         * told apart from an explicit false.
         */
        public boolean isNeed_account_info() {
            return need_account_info;
        }

        /**
         * A primitive int, so an unset value reads 0, which is none of the documented types 1 to
         * 4.
         */
        public int getBank_card_type() {
            return bank_card_type;
        }
    }
}
