/*
 * Encodes bitmaps as JPEG or PNG under a size limit, writes them to files, flattens transparency
 * onto a solid colour, and picks a display scale from the screen width. saveCompressedBitmap
 * re-encodes at falling JPEG quality until the bytes fit in 2048 KB, decodes the result back into
 * a Bitmap, and passes it with the current quality to saveBitmapToFile, which encodes it once more
 * into the target directory. bitmapToBytes first flattens the image with drawBitmapOnColor, then
 * lowers JPEG quality in steps of 5 until the bytes are under maxSize or quality reaches 10.
 * calculateScale works on its own: it decodes a file and compares it with the Activity's window
 * size.
 */
package com.valrevo.edugroup.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 类描述：图片工具类
 */
public class BitmapUtil {
    /***
     * 保存压缩后的bitmap
     *
     * @param bm
     * @param actualSavePath
     * @param fileName
     */
    public static void saveCompressedBitmap(Bitmap bm, String actualSavePath, String fileName) {
        // 循环判断如果压缩后图片是否大于2mb,大于继续压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This first encode only gives a starting size; the loop below re-encodes from the
        // original bm each pass rather than from these bytes.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);  //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        //质量压缩到原来的90%
        int options = 90;
        LogUtil.isE("size=" + baos.toByteArray().length);
        // Sizes are compared in whole KB by integer division, so 2,098,175 bytes gives 2048 and
        // stops the loop, while 2,098,176 bytes gives 2049 and goes on to quality 90, then 85, 80
        // and so on.
        while ((baos.toByteArray().length / 1024) > 2048) {  //循环判断如果压缩后图片是否大于2mb,大于继续压缩
            baos.reset();//重置baos即清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里options表示压缩质量，把压缩后的数据存放到baos中
            options -= 5;//每次都减少5
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The saved file is built from these decoded, already JPEG-degraded pixels, not from the
        // original bm.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        // options is now 5 below the last quality used, or still 90 if no pass ran; after one pass
        // at 90, for example, the file is encoded at 85.
        saveBitmapToFile(bitmap,actualSavePath,fileName,options);
    }

    //保存处理后的bitmap至本地
    public static void saveBitmapToFile(Bitmap bitmap, String saveDirPath,
                                         String fileName, int options) {
        // 判断保存文件夹是否存在。如果不存在创建文件夹
        File savedir = new File(saveDirPath);
        // mkdir creates only the last directory level, so the parent path must already exist.
        if (!savedir.exists()) {
            savedir.mkdir();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveDirPath + "/" + fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, fos);
            // Any exception from opening, encoding or closing is only printed, and the method
            // returns normally either way, so callers get no sign of failure.
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将bitmap图片转成字节数组
     *
     * @param bm：需要转的bitmap图片
     * @param maxSize：压缩后的图片大小上限(KB)
     * @return 压缩的字节数组
     */
    public static byte[] bitmapToBytes(Bitmap bm, int maxSize) {
        Bitmap bitmap = bm;
        bitmap = drawBitmapOnColor(bitmap, Color.WHITE);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        // PNG ignores the quality value, so this first pass is lossless; every later pass uses
        // JPEG.
        bitmap.compress(Bitmap.CompressFormat.PNG, options, baos);
        LogUtil.isE("length=" + baos.toByteArray().length);
        // The loop keeps going while the size is at least maxSize KB, so with maxSize 100, 102,400
        // bytes (exactly 100 KB) still triggers another pass.
        while ((baos.toByteArray().length / 1024) >= maxSize) {
            // Passes encode at 100, 95 … 15; after the quality-15 pass options is 10, and the next
            // check returns those bytes even if they still exceed maxSize.
            if (options == 10) {
                return baos.toByteArray();
            }
            baos.reset();// 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放可baos中
            options -= 5;// 每次都减少5，为了得到更加小的图片！！！
        }
        return baos.toByteArray();
    }

    /**
     * 把透明图转换为不透明的图片，避免保存空白图片
     *
     * @param bitmap
     * @param backgroudColor
     * @return
     */
    public static Bitmap drawBitmapOnColor(Bitmap bitmap, int backgroudColor) {
        // The copy uses ARGB_4444, 4 bits per channel, so it has less colour depth than most
        // source bitmaps.
        Bitmap alteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(alteredBitmap);
        // The whole canvas is filled first, so the transparent pixels of the bitmap drawn at (0,0)
        // show this colour.
        canvas.drawColor(backgroudColor);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return alteredBitmap;
    }

    /**
     * 根据图片的宽度和高度与手机屏幕的宽度和高度作比较，来决定缩放比例
     *
     * @param context
     * @param photoPath：图片路径
     * @return 缩放比例
     */
    public static float calculateScale(Context context, String photoPath) {
        // 2.0 is returned when the path is empty or the file can't be decoded, whether decodeFile
        // returns null or runs out of memory.
        float scale = 2.0f;
        if (!TextUtils.isEmpty(photoPath)) {
            Bitmap bmp = null;
            try {
                // The full image is decoded only to read its width and height.
                bmp = BitmapFactory.decodeFile(photoPath);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            if (bmp != null) {
                int bt_w = bmp.getWidth();
                int bt_h = bmp.getHeight();
                // The context must be an Activity, or this cast throws ClassCastException.
                WindowManager wmManager = ((Activity) context)
                        .getWindowManager();
                int displayWidth = wmManager.getDefaultDisplay().getWidth();
                int displayHeight = wmManager.getDefaultDisplay().getHeight();
                // Every branch below computes displayWidth / bt_w; for example, a 540-wide image
                // on a 1080-wide screen gives 2.0 and a 2160-wide one gives 0.5. Scale stays 1.0
                // only when the width equals the screen width, or when the width is smaller and
                // the height equals the screen height.
                scale = 1.0f;
                if (bt_w > displayWidth && bt_h <= displayHeight)
                    scale = (displayWidth * 1.0f) / bt_w;

                if (bt_w <= displayWidth && bt_h > displayHeight)
                    scale = (displayWidth * 1.0f) / bt_w;

                if (bt_w < displayWidth && bt_h < displayHeight)
                    scale = (displayWidth * 1.0f) / bt_w;

                if (bt_w > displayWidth && bt_h > displayHeight)
                    scale = (displayWidth * 1.0f) / bt_w;
                // Only the dimensions were needed, so the decoded pixels are freed right away.
                bmp.recycle();
            }
        }
        return scale;
    }
}
