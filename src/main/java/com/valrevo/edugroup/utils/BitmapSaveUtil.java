/*
 * Writes a bitmap as a JPEG into a folder under the public Pictures directory and asks the media
 * scanner to index it, returning whether that worked. The three alias methods all call
 * saveImageToGallery. captureViewBitmap measures and lays out a view at an exact size and draws it
 * into a new bitmap, so a view that is not on screen can be captured and then saved.
 */
package com.valrevo.edugroup.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类描述：把图片保存到系统相册、把View截成图片
 */
public class BitmapSaveUtil {

    /**
     * 保存到系统相册（Pictures/edugroup），并通知媒体库扫描
     *
     * @return 是否保存成功
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        // A null context or bitmap returns false before any file is touched.
        if (context == null || bitmap == null) {
            return false;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "edugroup");
        // Returns false only when the folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The name is the current time in milliseconds, so two saves within the same millisecond
        // would write to the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // JPEG at quality 100; if compress reports failure the method returns false, and the
            // finally block still closes the stream.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return false;
            }
            fos.flush();
        } catch (IOException e) {
            LogUtil.isE("保存图片失败：" + e.getMessage());
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Only reached after a successful write, so the scanner only hears about complete files.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    /**
     * saveBitmap, saveToAlbum and saveToGallery all behave exactly like saveImageToGallery.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        return saveImageToGallery(context, bitmap);
    }

    public static boolean saveToAlbum(Context context, Bitmap bitmap) {
        return saveImageToGallery(context, bitmap);
    }

    public static boolean saveToGallery(Context context, Bitmap bitmap) {
        return saveImageToGallery(context, bitmap);
    }

    /**
     * 按给定宽高测量、布局View后画成图片（View可以不在界面上）
     */
    public static Bitmap captureViewBitmap(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view's own layout parameters are.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Bitmap.createBitmap rejects a zero width or height, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
