/*
 * Reads image files into Bitmaps shrunk by a power of two so the long side is at most MAX_SIDE,
 * and writes Bitmaps back as JPEG files. All three readers share getBitmap, and saveBitmap reports
 * problems through LogUtil instead of throwing.
 */
package com.valrevo.edugroup.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类描述：读取图片文件、把图片存成jpg文件（上传前把其它格式转成jpg）
 */
public class ImageUtil {
    /** 读取时长边不超过这个值，避免大图占满内存 */
    private static final int MAX_SIDE = 2048;

    public static Bitmap getBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the long side fits: for 5000x3000 the long side gives 5000,
        // then 2500, then 1250, so sample is 4. An unreadable file leaves the sizes at -1, sample
        // stays 1, and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeBitmap(String path) {
        return getBitmap(path);
    }

    public static Bitmap readBitmap(String path) {
        return getBitmap(path);
    }

    /** 存成jpg文件；图片为空时不写 */
    public static void saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) {
            LogUtil.isE("图片为空，未保存：" + path);
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Output is always JPEG at quality 90, whatever extension path has; a failed write is
            // only logged.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (IOException e) {
            LogUtil.isE("保存图片失败：" + e.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
