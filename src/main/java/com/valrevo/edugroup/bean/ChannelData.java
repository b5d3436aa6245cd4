/*
 * Plain holder for a channel and a code, with accessors generated by Lombok's @Data.
 */
package com.valrevo.edugroup.bean;

import lombok.Data;

/**
 * OpenInstall 安装/唤醒参数（渠道和邀请码）
 */
@Data
public class ChannelData {
    private String channel;
    private String code; //邀请码
}
