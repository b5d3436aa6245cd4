/*
 * Single-message reply that reuses PushMessage.PushMessageInfo, so one pushed item and each entry
 * of a paged list share the same type.
 */
package com.valrevo.edugroup.bean.chat.push;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;

/**
 * 收到的一条推送消息（300686）或团队消息（300693）
 */
public class OnePushMessage extends BaseChatGetData {

    private PushMessage.PushMessageInfo data;

    public PushMessage.PushMessageInfo getData() {
        return data;
    }
}
