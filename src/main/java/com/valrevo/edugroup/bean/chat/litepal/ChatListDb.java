/*
 * Stores one chat-list row as a LitePal table entry: the conversation id, the customer's identity
 * and portrait, the last message with its type and time, and the pinned flag, unread count, item
 * type and owning user and organization. Because it extends LitePalSupport, instances can be saved
 * and queried through LitePal. Identity rests on conversationId alone, so two rows for the same
 * conversation compare equal whatever their last message or counts.
 */
package com.valrevo.edugroup.bean.chat.litepal;

import org.litepal.crud.LitePalSupport;

/**
 * Every field has a plain getter and setter with no checks.
 */
public class ChatListDb extends LitePalSupport {
    /**
     * Sole key for equals and hashCode. Changing it while the object sits in a hash-based
     * collection strands it under its old hash.
     */
    private long conversationId;
    private String clientId;//客服的客户编号
    private String customerPortrait;//客户头像
    private String customerNickname;//客户昵称
    private String lastMessage;//最后一条消息内容
    private int lastMessageType;//消息类型
    private long lastMessageDate;//最后一条消息时间
    private long customerNo;//客户id
    private int top;//是否置顶
    private int unreadCount;//消息未读数量
    private int messageState;//消息状态
    private int itemType;//item类型
    private long userNo;//用户id
    private String orgId;//机构id
    private String msgFlag;

    public String getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(String msgFlag) {
        this.msgFlag = msgFlag;
    }

    public long getUserNo() {
        return userNo;
    }

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public long getConversationId() {
        return conversationId;
    }

    public void setConversationId(long conversationId) {
        this.conversationId = conversationId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCustomerPortrait() {
        return customerPortrait;
    }

    public void setCustomerPortrait(String customerPortrait) {
        this.customerPortrait = customerPortrait;
    }

    public String getCustomerNickname() {
        return customerNickname;
    }

    public void setCustomerNickname(String customerNickname) {
        this.customerNickname = customerNickname;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getLastMessageType() {
        return lastMessageType;
    }

    public void setLastMessageType(int lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    public long getLastMessageDate() {
        return lastMessageDate;
    }

    public void setLastMessageDate(long lastMessageDate) {
        this.lastMessageDate = lastMessageDate;
    }

    public long getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(long customerNo) {
        this.customerNo = customerNo;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getMessageState() {
        return messageState;
    }

    public void setMessageState(int messageState) {
        this.messageState = messageState;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatListDb that = (ChatListDb) o;

        // Compares only conversationId, so a refreshed row for an existing conversation equals the
        // stale one and is matched by List.indexOf or HashSet lookups.
        return conversationId == that.conversationId;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 with XOR, giving the same result as
        // Long.hashCode. For example, 0x100000002 ^ 0x1 = 0x100000003, which truncates to 3.
        return (int) (conversationId ^ (conversationId >>> 32));
    }
}
