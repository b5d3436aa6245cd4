/*
 * Carries one event-bus message as three strings: a tag naming the message, a tag naming the page
 * meant to handle it, and a text payload. The constructor sets all three at once, and each can
 * later be replaced through its setter.
 */
package com.valrevo.edugroup.bean.eventbus;

/**
 * 消息实体类
 */

public class MessageEvent {

    /**
     * EventBus的消息标记
     */
    private String tag;

    /**
     * 需要回调的页面标记
     */
    private String pageTag;

    /**
     * 传递的字符串参数
     */
    private String message;

    public MessageEvent(String tag, String pageTag, String message) {
        this.tag = tag;
        this.pageTag = pageTag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
