/*
 * Holds the header fields shared by chat responses, which the chat beans in this document extend
 * to add a data field. All fields are private and have getters only, so neither this class nor a
 * subclass assigns them. Any field not assigned reads as 0 or null.
 */
package com.valrevo.edugroup.bean.chat;

/**
 * <p>
 * 聊天返回的基础数据类
 */
public class BaseChatGetData {

    private int msgcode;
    private int submsgcode;
    private String msgflag;
    private int state;
    private long userno;
    private String appflag;
    private String usertoken;
    private int serverid;
    private String userid;

    public int getMsgcode() {
        return msgcode;
    }

    public int getSubmsgcode() {
        return submsgcode;
    }

    public String getMsgflag() {
        return msgflag;
    }

    public int getState() {
        return state;
    }

    public long getUserno() {
        return userno;
    }

    public String getAppflag() {
        return appflag;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public int getServerid() {
        return serverid;
    }

    public String getUserid() {
        return userid;
    }

}
