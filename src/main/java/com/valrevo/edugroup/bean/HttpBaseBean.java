/*
 * Base for the response beans: each subclass inherits the status code and message with these plain
 * accessors, and code stays 0 until set.
 */
package com.valrevo.edugroup.bean;

/**
 * 所有接口返回的公共部分：code（200为成功）和msg
 */
public class HttpBaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
