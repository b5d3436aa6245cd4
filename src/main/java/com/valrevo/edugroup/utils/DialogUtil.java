/*
 * Builds and shows an AlertDialog on the given activity and reports which button was pressed
 * through DialogCallback. When showCancel is false it is a one-button notice, otherwise a
 * two-button confirmation. An empty title is left out, and empty button texts fall back to default
 * labels.
 */
package com.valrevo.edugroup.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 类描述：提示/确认对话框
 */
public class DialogUtil {

    public interface DialogCallback {
        /**
         * @param isSure    点了确定（取消时为false）
         * @param isChecked 确认了操作（同isSure）
         */
        void onResult(boolean isSure, boolean isChecked);
    }

    /**
     * @param title        标题，空时不显示
     * @param message      内容
     * @param cancelText   取消按钮文字，空时为"取消"
     * @param sureText     确定按钮文字，空时为"确定"
     * @param cancelable   返回键能否关闭
     * @param outsideClose 点对话框外能否关闭
     * @param showCancel   是否显示取消按钮（确认对话框），否则只有确定按钮（提示对话框）
     */
    public static void showDialog(Activity activity, String title, String message, String cancelText, String sureText,
                                  boolean cancelable, boolean outsideClose, final DialogCallback callback, boolean showCancel) {
        // A null or finishing activity is skipped, so no dialog is attached to a window that is
        // going away; the callback is not called in that case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(TextUtils.isEmpty(sureText) ? "确定" : sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both button handlers dismiss first and then report, so the callback sees
                        // the dialog already closed; with a null callback the button just closes
                        // it.
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onResult(true, true);
                        }
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // Closing with the back key or by touching outside, when allowed, runs neither button
        // handler, so onResult is not called at all then.
        if (showCancel) {
            builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onResult(false, false);
                    }
                }
            });
        }
        AlertDialog dialog = builder.create();
        // Closing on an outside touch is set on the created Dialog, not on the Builder, so it is
        // applied after create.
        dialog.setCanceledOnTouchOutside(outsideClose);
        dialog.show();
    }
}
