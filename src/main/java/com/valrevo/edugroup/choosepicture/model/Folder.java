/*
 * Groups images under one folder name; callers fill the list that getImages returns directly, and
 * the cover is the first image's path, or null while the folder is empty.
 */
package com.valrevo.edugroup.choosepicture.model;

import java.util.ArrayList;

/**
 * 图片选择器里的一个相册（图片所在的文件夹），封面是其中第一张图片
 */
public class Folder {
    private final String folderName;
    private final ArrayList<Image> images = new ArrayList<>();

    public Folder(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public String getCoverPath() {
        return images.isEmpty() ? null : images.get(0).getPath();
    }
}
