package com.valrevo.edugroup.bean.pushopen;

import lombok.Data;

/**
 * 点击通知打开应用时，通知里带的消息体（body.custom 为自定义参数）
 */
@Data
public class PushOpen {

    private Body body;

    @Data
    public class Body {
        private String title;
        private String text;
        private Custom custom;
    }

    @Data
    public class Custom {
        private String pushflag;
        private String conversationid;
    }
}
