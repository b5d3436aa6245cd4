/*
 * Carries one picker image, with its select and cover flags, between components as a Parcelable.
 * Because equals and hashCode use only the path, sets and list lookups match an image by path even
 * when its flags differ.
 */
package com.valrevo.edugroup.choosepicture.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 图片选择器里的一张图片：本地路径、名称、添加时间，以及是否选中、是否设为封面（同一路径视为同一张）
 */
public class Image implements Parcelable {
    private String path;
    private String name;
    private long time;
    private boolean select;
    private boolean cover;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side
     * without the other shifts every later value.
     */
    protected Image(Parcel in) {
        path = in.readString();
        name = in.readString();
        time = in.readLong();
        select = in.readByte() != 0;
        cover = in.readByte() != 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    @Override
    public boolean equals(Object o) {
        // Only the path is compared, so the select and cover flags never affect equality, and two
        // images with null paths are equal.
        return o instanceof Image && TextUtils.equals(path, ((Image) o).path);
    }

    @Override
    public int hashCode() {
        // Hashes the path alone to stay consistent with equals, and a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(time);
        // Each boolean is written as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (cover ? 1 : 0));
    }
}
