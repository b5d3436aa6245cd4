/*
 * Carries a set of preset phrases as the payload of a BaseChatGetData response. Data holds a total
 * count, an id, a customer-service number, an organization id and the list of PhraseInfo entries.
 * Each entry is a message text with a serial number.
 */
package com.valrevo.edugroup.bean.chat.phrasedata;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;

import java.util.ArrayList;

public class PhraseData extends BaseChatGetData {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        /**
         * Stored separately from phrasesList; nothing here keeps it equal to the list's size.
         */
        private int allcount;
        private String id;
        private long customerservice;
        private String orgid;
        /**
         * getPhrasesList returns this stored list itself, which is null until set, so callers edit
         * this object's list directly.
         */
        private ArrayList<PhraseInfo> phrasesList;

        public ArrayList<PhraseInfo> getPhrasesList() {
            return phrasesList;
        }

        public void setPhrasesList(ArrayList<PhraseInfo> phrasesList) {
            this.phrasesList = phrasesList;
        }

        public int getAllcount() {
            return allcount;
        }

        public void setAllcount(int allcount) {
            this.allcount = allcount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getCustomerservice() {
            return customerservice;
        }

        public void setCustomerservice(long customerservice) {
            this.customerservice = customerservice;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing PhraseData instance.
     */
    public class PhraseInfo {

        private String msg;
        private long serialnumber;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public long getSerialnumber() {
            return serialnumber;
        }

        public void setSerialnumber(long serialnumber) {
            this.serialnumber = serialnumber;
        }
    }
}
