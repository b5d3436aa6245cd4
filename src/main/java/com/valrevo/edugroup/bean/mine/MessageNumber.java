/*
 * Carries per-category message counts as its data payload, with equality covering HttpBaseBean's
 * fields too.
 */
package com.valrevo.edugroup.bean.mine;

import com.valrevo.edugroup.bean.HttpBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MessageNumber extends HttpBaseBean {
    public MessageType data;

    @Data
    public class MessageType {
        private int inv;//战队邀请消息
        private int all;//未读消息总条数
        private int bind;//小程序绑定消息
        /**
         * Paired by name with the inv and bind counts.
         */
        private long invTime;
        private long bindTime;
    }
}
