/*
 * Groups static helpers for the app's screens: network and location checks, keyboard control, date
 * and countdown formatting, input filters, pixel conversion, upload size limits, bitmap
 * conversion, package and device details, and system settings intents. Each method stands on its
 * own with no shared mutable state. Helpers that take no Context use MyApplication.mContext, so
 * they need the application to be created first.
 */
package com.valrevo.edugroup.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.edugroup.global.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 类描述：通用工具类
 */
public class CommonUtil {
    /** 上传文件的大小上限 */
    private static final long MAX_UPLOAD_SIZE = 500L * 1024 * 1024;
    /**
     * The general limit is 500 MiB (524288000 bytes) and the image limit is 10 MiB (10485760
     * bytes).
     */
    private static final long MAX_IMAGE_UPLOAD_SIZE = 10L * 1024 * 1024;

    //网络是否可用
    public static boolean isNetWifiConnect(Context context) {
        // A missing ConnectivityManager is treated as having no connection.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // True for any active network that is connected, whatever its type.
        return info != null && info.isConnected();
    }

    //价格的字体
    public static void setPriceTextType(Context context, TextView textView) {
        // Sets the built-in bold typeface; the context argument is not read.
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Does nothing when no view in the activity has focus, because the window token comes from
        // the focused view.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void hideKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showKeyBoard(EditText editText) {
        // Focus is requested first, since showSoftInput only works for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    //yyyy-MM-dd（日期选择框按"-"拆成年月日）
    public static String getCurrentDate() {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe.
        // getStringDateShort returns the same pattern.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    //yyyy-MM-dd
    public static String getStringDateShort() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    //yyyy
    public static String getStringYear() {
        return new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
    }

    //剩余毫秒转 天:HH:mm:ss（不足一天为 HH:mm:ss；倒计时按":"拆开显示）
    public static String getTimeDate(long time) {
        // Example: 90061000 ms is 90061 s, which is 1 day and 3661 s, and gives 1:01:01:01.
        long seconds = time / 1000, days = seconds / 86400;
        // The hour is taken modulo 24 because whole days go in the leading field; under one day
        // the day field is left out.
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        return days > 0 ? days + ":" + hms : hms;
    }

    //时间戳转 yyyy-MM-dd
    public static String getStringDate(Long time) {
        // The parameter is a boxed Long, so a null value throws NullPointerException when it is
        // unboxed.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    //时间戳转 yyyy年MM月
    public static String getStringDateMonth(long time) {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date(time));
    }

    //yyyy-MM-dd 转时间戳
    public static long getStringToDate(String date) {
        try {
            // A string that cannot be parsed returns 0, so callers cannot tell it apart from the
            // epoch.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    //是否在七天之内
    public static boolean isInSevenDay(long time) {
        // Seven days is 604800000 ms. A time in the future gives a negative difference and also
        // counts as within seven days.
        return System.currentTimeMillis() - time < 7L * 24 * 60 * 60 * 1000;
    }

    //聊天时间：今天显示时分，今年显示月日时分，更早显示年月日
    public static String getNewChatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        // Same day means the same year and the same day of the year in the device time zone; a
        // different day in the same year shows month and day, and any other year shows the full
        // date.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    //会话列表时间：今天显示时分，否则显示月日
    public static String getTimeStr(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Unlike getNewChatTime, earlier years also show only month and day.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
        }
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(time));
    }

    //生日(yyyy-MM-dd)转年龄
    public static String BirthdayToAge(String birthday) {
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday));
            Calendar now = Calendar.getInstance();
            // Starts from the difference in years, then takes one off if this year's birthday has
            // not come yet.
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            // Example: born in month 8 and now in month 3, fourteen years later, gives 14 then 13.
            // The zero-based Calendar months do not matter because both sides use them.
            if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                    || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            // A birthday in the future would give a negative age, which is clamped to 0; an
            // unparseable or null string returns "0".
            return String.valueOf(Math.max(age, 0));
        } catch (ParseException | NullPointerException e) {
            return "0";
        }
    }

    //禁止输入表情，并限制长度
    public static void setEmojiFilter(EditText editText, int maxLength) {
        InputFilter emojiFilter = new InputFilter() {
            // Matches code points in the two surrogate ranges and in the U+2600 to U+27FF symbol
            // block. The case flags have no effect on these ranges.
            final Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the whole inserted chunk if any character in it matches; null
                // accepts the chunk unchanged.
                return emoji.matcher(source).find() ? "" : null;
            }
        };
        // setFilters replaces any filters already on the field, including a maxLength set in XML,
        // so the length limit is added here again.
        editText.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(maxLength)});
    }

    //禁止输入空格，并限制长度
    public static void setEditTextInhibitInputSpace(EditText editText, int maxLength) {
        InputFilter spaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Removes spaces from the inserted text rather than rejecting it. Returning a
                // plain String drops any spans on the source.
                return source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
            }
        };
        // Like setEmojiFilter, this replaces all existing filters with this pair.
        editText.setFilters(new InputFilter[]{spaceFilter, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Frees a retriever's native decoder; on SDK 29 and later release() may throw IOException.
     */
    public static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException e) {
            // The error is logged and not rethrown, so callers can release in a finally block
            // without handling it.
            LogUtil.isE("release: " + e.getMessage());
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Resources resources, float dp) {
        // The cast truncates instead: 10dp at density 2.75 gives 27, one less than dip2px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float pxTodip(Resources resources, int px) {
        return px / resources.getDisplayMetrics().density;
    }

    //文件大小是否可以上传
    public static boolean isCanUpload(File file) {
        // A missing file fails the check, and a file exactly at the limit passes.
        return file != null && file.exists() && file.length() <= MAX_UPLOAD_SIZE;
    }

    public static boolean isImageCanUpload(File file) {
        return file != null && file.exists() && file.length() <= MAX_IMAGE_UPLOAD_SIZE;
    }

    //把bitmap存为缓存目录中的jpg文件
    public static File getFile(Bitmap bitmap) {
        // A random UUID name keeps repeated calls from overwriting each other's files in the cache
        // directory.
        File file = new File(MyApplication.mContext.getCacheDir(), UUID.randomUUID() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90. The File is returned even if writing threw, so it may be missing
            // or partial.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            LogUtil.isE("保存图片失败：" + e.getMessage());
        }
        return file;
    }

    //推送的设备号
    public static String getDeviceToken(Context context) {
        // Reads the value stored under deviceToken in shared preferences.
        return SharedPrefsUtil.getString(context, "deviceToken", "");
    }

    //是否安装了某个应用
    public static boolean isAppAvailible(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        // Delegates to isAppAvailible with a fixed package name.
        return isAppAvailible(context, "com.tencent.mm");
    }

    //读取assets中的html模板，内容占位符为%@
    public static String getFromAssets() {
        try {
            InputStream in = MyApplication.mContext.getAssets().open("template.html");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Collects every byte before decoding as UTF-8, so multi-byte characters split across
            // 4096-byte reads still decode correctly.
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            // If the asset cannot be read, only the placeholder is returned, so substituting
            // content into it yields the bare content.
            return "%@";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    //版本名
    public static String packageName(Context context) {
        PackageInfo info = packageInfo(context);
        // When package info cannot be read, the name falls back to an empty string and the code to
        // 0.
        return info == null ? "" : info.versionName;
    }

    //版本号
    public static int packageCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    //base64字符串转bitmap
    public static Bitmap stringtoBitmap(String string) {
        if (string == null) {
            return null;
        }
        // Removes everything up to and including the first comma, such as a data URI header, so
        // only the Base64 payload is decoded.
        if (string.contains(",")) {
            string = string.substring(string.indexOf(',') + 1);
        }
        try {
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            // Invalid Base64 throws IllegalArgumentException and returns null; bytes that are not
            // an image make decodeByteArray return null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    //打开本应用的通知设置
    public static void goToSetNotification(Context context) {
        Intent intent = new Intent();
        // From Android O on there is a settings page just for the app's notifications; older
        // versions open the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets a non-activity context, such as the application, start the settings
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //去应用市场
    public static void goToMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app handles market links, startActivity throws ActivityNotFoundException, which
        // shows a toast instead.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "未安装应用市场");
        }
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True if either the GPS or the network provider is on.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static Bitmap getBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    //列表按大小分组
    public static List<List<String>> partList(List<String> list, int size) {
        List<List<String>> parts = new ArrayList<>();
        // Example: five items with size 2 give [a,b], [c,d], [e]; only the last part can be
        // shorter.
        for (int i = 0; i < list.size(); i += size) {
            // Each part is copied into a new ArrayList, so later changes to the source list do not
            // reach the parts.
            parts.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return parts;
    }

    //圆角图片
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The rounded rectangle is drawn first as the mask for the bitmap drawn next.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // SRC_IN keeps the source bitmap's pixels only where the mask was painted, so the corners
        // outside the radius stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    //从地址中取文件名
    public static String getPdfFileName(String url) {
        if (url == null) {
            return System.currentTimeMillis() + ".pdf";
        }
        // With no slash, lastIndexOf gives -1 and the whole string is used.
        String name = url.substring(url.lastIndexOf('/') + 1);
        // A query string is cut off, so a/b/doc.pdf?v=1 becomes doc.pdf.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // The .pdf suffix is added only when it is missing, so a name like doc becomes doc.pdf.
        return name.endsWith(".pdf") ? name : name + ".pdf";
    }
}
