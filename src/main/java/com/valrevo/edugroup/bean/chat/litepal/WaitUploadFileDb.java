/*
 * Stores one pending chat file upload as a LitePal row: the file path and type, the message it
 * belongs to, the sender and receiver, and the media size or length. Inheriting LitePalSupport
 * gives each instance save and delete operations on its table. Primitive fields default to 0 until
 * set.
 */
package com.valrevo.edugroup.bean.chat.litepal;

import org.litepal.crud.LitePalSupport;

/**
 * 等待上传的聊天文件（图片、视频、语音），上传成功后删除
 */
public class WaitUploadFileDb extends LitePalSupport {
    private String uuid;//对应消息的msgFlag
    private int fileType;//2语音，3图片，4视频
    private String filePath;
    private long fromUser;
    private long toUser;
    private int width;
    private int height;
    private int length;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Sender and receiver have setters but no getters, so they are written to the row and not read
     * back through this class.
     */
    public void setFromUser(long fromUser) {
        this.fromUser = fromUser;
    }

    public void setToUser(long toUser) {
        this.toUser = toUser;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
