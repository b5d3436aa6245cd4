/*
 * Chat error reply whose data carries a message text and a tip type, read through getters only.
 */
package com.valrevo.edugroup.bean.chat.chatmessageerror;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;

/**
 * 聊天请求失败的返回值（200103/200104），msgflag对应出错的请求
 */
public class ChatMessageError extends BaseChatGetData {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Non-static inner class without setters; getData returns null until the field is set.
     */
    public class Data {
        private String msg;
        private int tipstype;//1弹窗提示，2吐司提示

        public String getMsg() {
            return msg;
        }

        public int getTipstype() {
            return tipstype;
        }
    }
}
