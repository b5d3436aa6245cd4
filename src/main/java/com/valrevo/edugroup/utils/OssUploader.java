/*
 * Uploads a local file straight to Alibaba Cloud OSS. upload first asks the server for temporary
 * credentials using the stored login token and parses them with Gson into OssUpload. putObject
 * then builds an OSSClient with those credentials and puts the file under a random key. Every
 * outcome reaches UploadCallback on the main thread: the credential request already answers there,
 * and the OSS results are posted through handler. The class is used through a lazily created
 * singleton.
 */
package com.valrevo.edugroup.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.valrevo.edugroup.api.Api;
import com.valrevo.edugroup.bean.ossupload.OssUpload;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Request;

/**
 * 类描述：图片/视频直传阿里云OSS：先向服务器取STS临时凭证（GETUPLOADPERMISSION），再上传到 bucket 的 temp/ 下。
 * 取凭证的网络失败回调 onFailure(Request, IOException)；凭证无效或OSS上传失败回调 onFailure(ClientException, ServiceException)，
 * 调用方此时改为经服务器上传（UPLOADFILE1 / UPLOADFILE2）。
 */
public class OssUploader {
    /**
     * Created on the first getInstance call and never replaced.
     */
    private static OssUploader instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static OssUploader getInstance() {
        if (instance == null) {
            instance = new OssUploader();
        }
        return instance;
    }

    /**
     * 上传回调。OSS上传失败只报一次：onFailure(ClientException, ServiceException)；
     * 各页面用不同的名字接收这一失败（onUploadFailed、onOssFailure、onOssError、onServiceError、onClientFailure），
     * 默认实现依次转给它们，各页面只覆写其中一个。
     */
    public abstract static class UploadCallback {
        public abstract void onSuccess(String url);

        public abstract void onFailure(Request request, IOException e);

        /**
         * Calls all five hooks in this order, so a subclass that overrides any one of them still
         * receives the single OSS failure; overriding this method itself skips the hooks.
         */
        public void onFailure(ClientException clientException, ServiceException serviceException) {
            onUploadFailed(clientException, serviceException);
            onOssFailure(clientException, serviceException);
            onOssError(clientException, serviceException);
            onServiceError(clientException, serviceException);
            onClientFailure(clientException, serviceException);
        }

        public void onUploadFailed(ClientException clientException, ServiceException serviceException) {
        }

        public void onOssFailure(ClientException clientException, ServiceException serviceException) {
        }

        public void onOssError(ClientException clientException, ServiceException serviceException) {
        }

        public void onServiceError(ClientException clientException, ServiceException serviceException) {
        }

        public void onClientFailure(ClientException clientException, ServiceException serviceException) {
        }
    }

    public void uploadFile(Context context, String filePath, UploadCallback callback) {
        upload(context, filePath, callback);
    }

    public void upload(final Context context, final String filePath, final UploadCallback callback) {
        // The token is read from SharedPrefsUtil under the key "token"; when it is absent it is
        // null, and the request goes out without a token header.
        String token = SharedPrefsUtil.getString(context, "token", null);
        OkHttpUtil.getWithTokenAsync(Api.GETUPLOADPERMISSION, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure while getting credentials goes to the Request/IOException
                // overload, not to the OSS one.
                callback.onFailure(request, e);
            }

            @Override
            public void onSuccess(String response) {
                OssUpload ossUpload;
                // Malformed JSON makes Gson throw a RuntimeException, which is treated like a
                // missing response.
                try {
                    ossUpload = gson.fromJson(response, OssUpload.class);
                } catch (RuntimeException e) {
                    ossUpload = null;
                }
                // A non-200 code, missing data or an unparsable body is reported as an OSS-side
                // failure with a null ServiceException, which lets callers fall back to uploading
                // through the server.
                if (ossUpload == null || ossUpload.getCode() != 200 || ossUpload.getData() == null) {
                    LogUtil.isE("获取OSS上传权限失败：" + response);
                    callback.onFailure(new ClientException("获取OSS上传权限失败"), null);
                    return;
                }
                putObject(context, ossUpload.getData(), filePath, callback);
            }
        });
    }

    private void putObject(Context context, final OssUpload.OssUploadInfo info, String filePath, final UploadCallback callback) {
        // Connection timeout is 5 s, socket timeout 15 s, with up to 2 retries.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(5 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        OSSClient client;
        try {
            client = new OSSClient(context.getApplicationContext(), "https://" + info.getEndpoint(),
                    new OSSStsTokenCredentialProvider(info.getAccessKeyId(), info.getAccessKeySecret(), info.getSecurityToken()), conf);
        } catch (RuntimeException e) {
            LogUtil.isE("OSS配置无效：" + e.getMessage());
            callback.onFailure(new ClientException(e), null);
            return;
        }
        int dot = filePath.lastIndexOf('.');
        // The extension is kept only when the last dot comes after the last slash: "/sdcard/a.jpg"
        // gives "temp/<uuid>.jpg", while "/sdcard/a.b/clip" gives "temp/<uuid>" with no extension.
        final String objectKey = "temp/" + UUID.randomUUID() + (dot > filePath.lastIndexOf('/') ? filePath.substring(dot) : "");
        PutObjectRequest put = new PutObjectRequest(info.getBucketName(), objectKey, filePath);
        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The result address is https, then the bucket name as a subdomain of the
                // endpoint, then a slash and the object key.
                final String url = "https://" + info.getBucketName() + "." + info.getEndpoint() + "/" + objectKey;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(url);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
                // clientException can be null when the service itself rejected the request, so the
                // log then shows the ServiceException.
                LogUtil.isE("OSS上传失败：" + (clientException != null ? clientException.getMessage() : serviceException));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(clientException, serviceException);
                    }
                });
            }
        });
    }
}
