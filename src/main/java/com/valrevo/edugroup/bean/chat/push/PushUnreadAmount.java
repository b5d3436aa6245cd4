/*
 * Unread-count reply: the count sits at the top level beside data, and data holds the latest
 * item's type flag and send time. All values are read through getters, and data is a non-static
 * inner class.
 */
package com.valrevo.edugroup.bean.chat.push;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;

/**
 * 推送消息（300682）或团队消息（300690）的未读数量及最新一条的类型和时间
 */
public class PushUnreadAmount extends BaseChatGetData {

    private int unreadcount;
    private UnreadAmount data;

    public int getUnreadcount() {
        return unreadcount;
    }

    public UnreadAmount getData() {
        return data;
    }

    public class UnreadAmount {
        private int pushflag;
        private long sendTime;

        public int getPushflag() {
            return pushflag;
        }

        public long getSendTime() {
            return sendTime;
        }
    }
}
