/*
 * Builds a SpannableString whose first character is replaced by a drawable icon 14 scaled pixels
 * high, for showing a small badge before text. The class is used through a lazily created
 * singleton.
 */
package com.valrevo.edugroup.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * 类描述：文字前面带一个小图标（如团购、试听标志）
 */
public class TextAndPictureUtil {
    private static TextAndPictureUtil instance;

    public static TextAndPictureUtil getInstance() {
        if (instance == null) {
            instance = new TextAndPictureUtil();
        }
        return instance;
    }

    /** 返回"图标 + 空格 + 文字"，图标与文字同高 */
    public SpannableString getText(Context context, String text, int drawableRes) {
        // There are two leading spaces: index 0 is covered by the icon and index 1 stays as the
        // gap before the text; null text gives just the icon.
        SpannableString spannable = new SpannableString("  " + (text == null ? "" : text));
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            int size = (int) (context.getResources().getDisplayMetrics().scaledDensity * 14);
            // The width keeps the drawable's aspect ratio: scaledDensity 3 gives size 42, and a
            // 60x30 drawable then gets width 84. A drawable with no intrinsic height falls back to
            // a square.
            int width = drawable.getIntrinsicHeight() > 0 ? size * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : size;
            drawable.setBounds(0, 0, width, size);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
