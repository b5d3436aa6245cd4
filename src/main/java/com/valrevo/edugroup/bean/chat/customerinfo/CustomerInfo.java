/*
 * Carries a customer's portrait address, nickname and city name in the Data inner class, as the
 * payload of a BaseChatGetData response.
 */
package com.valrevo.edugroup.bean.chat.customerinfo;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;

public class CustomerInfo extends BaseChatGetData {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Only getters are public, so callers outside this class can read these values but cannot set
     * them.
     */
    public class Data {

        private String portraitaddress;
        private String nickname;
        private String cityfullname;

        public String getPortraitaddress() {
            return portraitaddress;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCityfullname() {
            return cityfullname;
        }
    }

}
