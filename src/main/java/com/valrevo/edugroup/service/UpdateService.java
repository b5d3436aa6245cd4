/*
 * Handles a started service that downloads an install package from the url extra and then opens
 * the system installer for it. onStartCommand starts an asynchronous download into a fixed file in
 * the cache directory. On success install builds the view intent and the service stops itself; on
 * failure it shows a toast and stops. A start intent without a url stops the service at once.
 */
package com.valrevo.edugroup.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;

/**
 * 下载新版本安装包（额外参数 url），下载完成后打开安装界面
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra both yield a null url, and the service stops without
        // downloading.
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The file name is fixed, so each download overwrites the previous package.
        final File apk = new File(getCacheDir(), "edugroup.apk");
        ToastUtil.showToast(this, "正在下载新版本");
        // Progress is only logged; no notification is shown.
        OkHttpUtil.downloadFileAsync(url, apk.getAbsolutePath(), new OkHttpUtil.FileCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(UpdateService.this, "下载失败");
                stopSelf();
            }

            @Override
            public void onProgress(float progress) {
                LogUtil.isE("下载进度：" + progress);
            }

            @Override
            public void onSuccess() {
                // The service stops only after the install screen has been launched.
                install(apk);
                stopSelf();
            }
        });
        // START_NOT_STICKY keeps the system from restarting the service with a null intent if it
        // is killed mid-download.
        return START_NOT_STICKY;
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match a FileProvider declared in the manifest, or
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(this, "com.valrevo.edugroup.fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before Android N the installer reads the file directly, so the cache file is made
            // world-readable.
            apk.setReadable(true, false);
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // A service has no activity task, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
