/*
 * Splits the chat address once, at class load, at its last colon; for example, "x:9090" gives host
 * "x" and port "9090". The chat file folder is under external storage.
 */
package com.valrevo.edugroup.nettysocket;

import android.os.Environment;

/**
 * 长连接的地址和聊天文件的保存目录。地址取自设置edugroup.chat（"host:port"），没有设置时用默认地址
 */
public class Const {
    private static final String CHAT = System.getProperty("edugroup.chat", "chat.campushub.example:9090");

    public static final String HOST = CHAT.substring(0, CHAT.lastIndexOf(':'));
    public static final String TCP_PORT = CHAT.substring(CHAT.lastIndexOf(':') + 1);
    //聊天的图片、视频、语音保存目录
    public static final String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/edugroup/chat";
}
