/*
 * Extends the chat header with a list of ChatInfo messages. getData returns the stored list
 * itself, and it stays null until setData is called.
 */
package com.valrevo.edugroup.bean.chat.chathistory;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;
import com.valrevo.edugroup.bean.chat.chatmessage.ChatInfo;

import java.util.ArrayList;

public class ChatHistory extends BaseChatGetData {

    private ArrayList<ChatInfo> data;

    public ArrayList<ChatInfo> getData() {
        return data;
    }

    public void setData(ArrayList<ChatInfo> data) {
        this.data = data;
    }
}
