/*
 * Holds one payload object under data, on top of whatever BaseChatGetData carries. The nested Data
 * type groups three long values and an orgid string, and each field has its own getter and setter.
 */
package com.valrevo.edugroup.bean.transferservice;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;

public class TransferService extends BaseChatGetData {
    /**
     * Stays null until setData is called, and getData returns it unchanged.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so code that builds one directly needs an enclosing
     * TransferService instance, as in outer.new Data().
     */
    public class Data {
        private long transferoutcs;
        private long transferincs;
        private long conversationid;
        private String orgid;

        public long getTransferoutcs() {
            return transferoutcs;
        }

        public void setTransferoutcs(long transferoutcs) {
            this.transferoutcs = transferoutcs;
        }

        public long getTransferincs() {
            return transferincs;
        }

        public void setTransferincs(long transferincs) {
            this.transferincs = transferincs;
        }

        public long getConversationid() {
            return conversationid;
        }

        public void setConversationid(long conversationid) {
            this.conversationid = conversationid;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }
    }
}
