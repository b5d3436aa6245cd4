/*
 * Measures, formats and clears the app's internal and external cache directories. getFolderSize
 * and deleteFolder both recurse through directories, and a null or missing directory counts as
 * empty. formatSize turns a byte count into a B, KB, MB or GB string.
 */
package com.valrevo.edugroup.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 类描述：应用缓存的大小计算与清除
 */
public class CacheUtil {

    /** 应用缓存（内部和外部缓存目录）的大小，字节 */
    public static long getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // then adds 0.
        size += getFolderSize(context.getExternalCacheDir());
        return size;
    }

    public static String getFormattedCacheSize(Context context) {
        return formatSize(getCacheSize(context));
    }

    /** 手机存储（应用数据所在分区）的总大小，字节 */
    public static long getTotalSize(Context context) {
        // Reports the total space of the partition that holds the files directory, not the space
        // the app uses.
        return context.getFilesDir().getTotalSpace();
    }

    /**
     * Both cache directories are emptied but kept, because deleteFolder does not delete the folder
     * passed to it.
     */
    public static void clearAllCache(Context context) {
        deleteFolder(context.getCacheDir());
        deleteFolder(context.getExternalCacheDir());
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be read, and such a directory adds
        // nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** 删除目录里的全部内容（目录本身保留） */
    public static void deleteFolder(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A subdirectory is emptied first, since File.delete fails on a directory that is
                // not empty. Failed deletes are ignored.
                if (child.isDirectory()) {
                    deleteFolder(child);
                }
                child.delete();
            }
        }
    }

    /** 如 0B、12.5KB、3.20MB、1.05GB */
    public static String formatSize(long size) {
        // Below 1024 the byte count is shown as a whole number, such as 512B.
        if (size < 1024) {
            return size + "B";
        }
        // Uses 1024 per step: 1536 bytes gives 1.50KB and 1572864 gives 1.50MB, always with two
        // decimals.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.2fMB", mb);
        }
        return String.format(Locale.CHINA, "%.2fGB", mb / 1024);
    }
}
