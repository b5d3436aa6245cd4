package com.valrevo.edugroup.nettysocket;

/**
 * 长连接的回调：收到服务器的消息、连接状态变化
 */
public interface NettyClientListener {

    /**
     * 收到一条消息，msg.toString()为JSON文本
     */
    void onMessageResponseClient(Object msg);

    /**
     * 连接状态变化，见NettyClient的STATUS_常量
     */
    void onClientStatusConnectChanged(int statusCode);
}
