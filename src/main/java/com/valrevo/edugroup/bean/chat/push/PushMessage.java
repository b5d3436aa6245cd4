/*
 * Chat reply carrying a list of push message entries. PushMessageInfo is a static nested class, so
 * OnePushMessage can reuse it without a PushMessage instance. Entries are read through getters,
 * and only status can be changed afterwards.
 */
package com.valrevo.edugroup.bean.chat.push;

import com.valrevo.edugroup.bean.chat.BaseChatGetData;

import java.util.ArrayList;

/**
 * 推送消息（300683）或团队消息（300691）的分页列表
 */
public class PushMessage extends BaseChatGetData {

    private ArrayList<PushMessageInfo> data;

    public ArrayList<PushMessageInfo> getData() {
        return data;
    }

    public static class PushMessageInfo {
        private long msgid;
        private int pushflag;//消息类型
        private String msg;
        private long sendTime;
        /**
         * Boxed Long, so unlike the primitive sendTime it can be null. Check it before unboxing,
         * or a NullPointerException follows.
         */
        private Long optionTime;//处理时间
        private int status;//处理状态
        private String applyId;
        private String nickName;
        private String portraitAddress;
        private String orgName;
        private String job;
        private String optionName;//处理人

        public long getMsgid() {
            return msgid;
        }

        public int getPushflag() {
            return pushflag;
        }

        public String getMsg() {
            return msg;
        }

        public long getSendTime() {
            return sendTime;
        }

        public Long getOptionTime() {
            return optionTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter, letting a held entry's status change without a new reply.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getApplyId() {
            return applyId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPortraitAddress() {
            return portraitAddress;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getJob() {
            return job;
        }

        public String getOptionName() {
            return optionName;
        }
    }
}
