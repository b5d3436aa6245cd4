/*
 * Holds a paged list of messages: the outer bean extends HttpBaseBean and carries one UserMessage,
 * whose data list holds MessageInfo entries alongside the paging counts.
 */
package com.valrevo.edugroup.bean.mine;

import com.valrevo.edugroup.bean.HttpBaseBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates accessors, toString, equals and hashCode, and the callSuper setting makes
 * equals and hashCode also compare the inherited HttpBaseBean fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserMessageData extends HttpBaseBean {

    private UserMessage data;

    /**
     * This is a non-static inner class, so creating one needs an enclosing UserMessageData
     * instance.
     */
    @Data
    public class UserMessage {

        private List<MessageInfo> data;
        private int totalCount;
        private int currentPage;
        private int pageSize;
        private int totalPage;
        private int offset;

    }

    @Data
    public class MessageInfo implements Serializable {

        private String id;
        private String messageType;
        private String messageRecipient;
        private String messageContent;
        private String messageSender;
        private int senderType;
        private int recipientType;
        private String senderTime;
        private String expiresTime;
        private int messageStatus;
        private String handleResult;
        private String handleTime;
        private String extendStr;
        private String extendLabel;
        private String selectSource;
        private String orgName;
        private String orgLogoFile;
        private boolean today;
        private boolean moreThreeDays;
        private String type;
        private int order;
        private String campusName;

    }

}
