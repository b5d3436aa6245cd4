/*
 * Holds one chat message record: sender and receiver ids, conversation id, type, send time, unread
 * count, send state, media width, height and length, and display strings such as the formatted
 * date. It extends LitePal's LitePalSupport, so an instance can be saved and read back as a row of
 * a local database table. ChatMessage also carries it as a response payload. Equality rests on
 * msgFlag alone, so two records that differ only in content or time still compare equal.
 */
package com.valrevo.edugroup.bean.chat.chatmessage;

import org.litepal.crud.LitePalSupport;

/**
 * Plain mutable bean: every field has a getter and a setter that store and return the value
 * unchanged, with no validation, so zero, negative or null values pass through as given.
 */
public class ChatInfo extends LitePalSupport {
    private String msg;
    private long touser;
    private String cityfullname;
    private String portraitaddress;
    private long conversationid;
    private String appflag;
    private String nickname;
    private long msgid;
    private long fromuser;
    private int msgtype;
    private String orgid;
    private long sendtime;
    private int unreadcount;
    private int sendMsgState;
    private int width;
    private int height;
    private int length;
    private String userId;
    /**
     * Sole key for equals and hashCode. Changing it while the object sits in a HashSet or HashMap
     * leaves it filed under its old hash, so set it before inserting.
     */
    private String msgFlag;//消息判断标识
    private String dateStr;
    private String dateTime;//消息转换成的时间字符串


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTouser() {
        return touser;
    }

    public void setTouser(long touser) {
        this.touser = touser;
    }

    public String getCityfullname() {
        return cityfullname;
    }

    public void setCityfullname(String cityfullname) {
        this.cityfullname = cityfullname;
    }

    public String getPortraitaddress() {
        return portraitaddress;
    }

    public void setPortraitaddress(String portraitaddress) {
        this.portraitaddress = portraitaddress;
    }

    public long getConversationid() {
        return conversationid;
    }

    public void setConversationid(long conversationid) {
        this.conversationid = conversationid;
    }

    public String getAppflag() {
        return appflag;
    }

    public void setAppflag(String appflag) {
        this.appflag = appflag;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getMsgid() {
        return msgid;
    }

    public void setMsgid(long msgid) {
        this.msgid = msgid;
    }

    public long getFromuser() {
        return fromuser;
    }

    public void setFromuser(long fromuser) {
        this.fromuser = fromuser;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public long getSendtime() {
        return sendtime;
    }

    public void setSendtime(long sendtime) {
        this.sendtime = sendtime;
    }

    public int getUnreadcount() {
        return unreadcount;
    }

    public void setUnreadcount(int unreadcount) {
        this.unreadcount = unreadcount;
    }

    public int getSendMsgState() {
        return sendMsgState;
    }

    public void setSendMsgState(int sendMsgState) {
        this.sendMsgState = sendMsgState;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(String msgFlag) {
        this.msgFlag = msgFlag;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass() rather than instanceof means a subclass instance never equals a
        // ChatInfo, even with the same msgFlag.
        if (o == null || getClass() != o.getClass()) return false;

        ChatInfo chatInfo = (ChatInfo) o;

        // Null-safe comparison: two records whose msgFlag are both null count as equal, while null
        // against any non-null flag is unequal.
        return msgFlag != null ? msgFlag.equals(chatInfo.msgFlag) : chatInfo.msgFlag == null;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null flag, which matches equals treating all null-flag records as one;
        // equal flags give equal String hash codes.
        return msgFlag != null ? msgFlag.hashCode() : 0;
    }
}
