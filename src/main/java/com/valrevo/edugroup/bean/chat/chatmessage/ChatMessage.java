/*
 * Wraps one ChatInfo message as the data payload of a BaseChatGetData response.
 */
package com.valrevo.edugroup.bean.chat.chatmessage;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;

public class ChatMessage extends BaseChatGetData {

    private ChatInfo data;

    public ChatInfo getData() {
        return data;
    }

    public void setData(ChatInfo data) {
        this.data = data;
    }


}
