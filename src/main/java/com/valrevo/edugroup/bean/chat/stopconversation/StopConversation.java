/*
 * Reply carrying a stop type and a conversation id in a read-only, non-static inner class. The id
 * is a primitive long, so it reads 0 rather than null when unset.
 */
package com.valrevo.edugroup.bean.chat.stopconversation;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;

/**
 * 终止会话的通知（300413）：type为0终止单个会话，为1终止全部会话
 */
public class StopConversation extends BaseChatGetData {

    private StopInfo data;

    public StopInfo getData() {
        return data;
    }

    public class StopInfo {
        private int type;
        private long conversationid;

        public int getType() {
            return type;
        }

        public long getConversationid() {
            return conversationid;
        }
    }
}
