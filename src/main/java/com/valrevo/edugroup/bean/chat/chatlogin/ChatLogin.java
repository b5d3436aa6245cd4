/*
 * Chat login reply whose data holds one reception state, read through getters only.
 */
package com.valrevo.edugroup.bean.chat.chatlogin;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;

/**
 * 长连接登录的返回值（100301）；data为null表示当前用户不是本机构的客服
 */
public class ChatLogin extends BaseChatGetData {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Non-static inner class, so each Data instance belongs to an enclosing ChatLogin.
     */
    public class Data {
        private int receptionstate;//接待状态：0在线，1暂不接入新客户，2离线

        public int getReceptionstate() {
            return receptionstate;
        }
    }
}
