/*
 * Fetches temporary object-storage credentials over the socket connection, then uploads local
 * files with them and reports each result on the main thread. initOss stores the socket client and
 * context, then either announces that the cached credentials are still fresh or sends a request
 * tagged with a random flag. The reply comes back as an EventBus event; receiveOssToken matches it
 * by that flag and fills the shared credential fields. ossUploadFileInfo builds an OSS client
 * lazily from those fields, puts the file under a random key and passes the public URL or the
 * errors to the caller's callback. Credentials must have arrived before an upload starts.
 */
package com.valrevo.edugroup.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.valrevo.edugroup.bean.chat.BaseChatGetData;
import com.valrevo.edugroup.bean.chat.ossinfo.OssInfo;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.nettysocket.NettyClient;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OssTcpUtils {

    private String token;
    private long userNo;
    private String orgId;
    private String studentId;
    private Gson gson;
    private NettyClient socketClient;
    private OSS ossClient;
    private String endpoint;
    private OssInfo.Data ossData;
    private Context context;
    /**
     * Server-supplied time in milliseconds; together with durationSeconds it bounds how long the
     * credentials are valid. It is public and static, so it is shared beyond this instance.
     */
    public static long systemTime;
    private long durationSeconds;
    private OssUploadCallback uploadCallback;
    private Handler handler;
    /**
     * Random flag sent with the latest credential request; only a reply event whose tag equals it
     * is accepted.
     */
    private String requestFlag;
    private static OssTcpUtils instance;
    /**
     * Set once the request has actually been written and cleared on a send failure or on any
     * matching reply, so repeated initOss calls do not send a second request while one is pending.
     */
    private boolean tokenRequested = false;

    /**
     * Creates the single instance lazily on the first call.
     */
    public static OssTcpUtils getInstance(){
        if (instance == null){
            instance = new OssTcpUtils();
        }
        return instance;
    }

    public void initOss(NettyClient nettyClient, Context c){
        if (gson == null){
            gson = new Gson();
        }
        if (handler == null){
            handler = new Handler(Looper.getMainLooper());
        }
        socketClient = nettyClient;
        context = c;
        // With fresh cached credentials no request is needed, and the ossTokenOk event lets
        // listeners carry on at once.
        if (ossData != null){
            if (isOssTokenAvailable()){
                EventBus.getDefault().post(new MessageEvent("ossTokenOk","ossTokenOk","ok"));
            }else {
                if (!tokenRequested){
                    requestOssToken();
                }
            }
        }else {
            if (!tokenRequested){
                requestOssToken();
            }
        }
    }

    private void requestOssToken(){
        // Registers before sending so that a fast reply is not missed; the subscription is dropped
        // again once the matching reply arrives.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        userNo = SharedPrefsUtil.getLong(MyApplication.mContext, "userno", 0L);
        orgId = SharedPrefsUtil.getString(MyApplication.mContext, "currentOrgId", null);
        studentId = SharedPrefsUtil.getString(MyApplication.mContext, "studentId", null);
        token = SharedPrefsUtil.getString(MyApplication.mContext, "token", null);

        Map<String, Object> orgChatInfoSearch = new HashMap<>();
        orgChatInfoSearch.put("msgcode", 3001);
        orgChatInfoSearch.put("submsgcode", 300116);
        orgChatInfoSearch.put("appflag", "org");
        orgChatInfoSearch.put("userid", studentId);
        orgChatInfoSearch.put("userno", userNo);
        orgChatInfoSearch.put("usertoken", token);
        // The server echoes msgflag, and that echo becomes the event tag compared in
        // receiveOssToken.
        requestFlag = UUID.randomUUID().toString();
        orgChatInfoSearch.put("msgflag",requestFlag);
        String s = gson.toJson(orgChatInfoSearch);
        socketClient.sendMessage(s, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture status) throws Exception {
                // Runs when the socket write completes, not when the reply arrives.
                if (status.isSuccess()){
                    tokenRequested = true;
                    LogUtil.isE("获取osstoken的请求发送成功");
                }else {
                    tokenRequested = false;
                    LogUtil.isE("获取osstoken的请求发送失败");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOssToken(MessageEvent messageEvent) {
        // Other MessageEvents carry different tags and are ignored, including an ossTokenOk event
        // posted while this object is registered.
        if (TextUtils.equals(requestFlag,messageEvent.getTag())){
            if (EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().unregister(this);
            }

            LogUtil.isE("系统时间="+System.currentTimeMillis());
            BaseChatGetData baseChatGetData = gson.fromJson(messageEvent.getMessage(), BaseChatGetData.class);
            // A state of 0 is treated as a refusal, and the flag is cleared so a later initOss
            // call can ask again.
            if (baseChatGetData.getState() == 0){
                tokenRequested = false;
                ToastUtil.showToast(context, "获取Oss认证失败");
            }else {
                // Dropping the client forces the next upload to build a new one with the new
                // credentials.
                ossClient = null;
                tokenRequested = false;
                OssInfo ossInfo = gson.fromJson(messageEvent.getMessage(), OssInfo.class);
                ossData = ossInfo.getData();
                if (ossData != null){
                    endpoint = ossData.getEndpoint();
                    systemTime = ossData.getSystemTime();
                    durationSeconds = ossData.getDurationSeconds();
                    EventBus.getDefault().post(new MessageEvent("ossTokenOk","ossTokenOk","ok"));
                }else {
                    ToastUtil.showToast(context, "服务器数据异常");
                }
            }
        }
    }

    public boolean isOssTokenAvailable(){
        // Credentials count as valid until five minutes before they expire. For example,
        // systemTime 1,000,000 and durationSeconds 3600 give a limit of 1,000,000 + 3,300,000 =
        // 4,300,000 ms. The device clock is compared against the server's time.
        return ossData != null && System.currentTimeMillis() <= systemTime + (durationSeconds - 300)*1000;
    }

    public void ossUploadFileInfo(String uploadFilePath, OssUploadCallback callback){
        // This is a single field, so each call replaces the callback that later notifications use.
        uploadCallback = callback;

        if (ossClient == null){
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossData.getAccessKeyId(),
                    ossData.getAccessKeySecret(),ossData.getSecurityToken() );
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(5 * 1000); // 连接超时
            conf.setSocketTimeout(15 * 1000); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数

            ossClient = new OSSClient(context, "https://"+endpoint, credentialProvider,conf);
        }

        final UUID uuid = UUID.randomUUID();
        // Keeps the extension with its dot: /sdcard/a.jpg gives .jpg and the object key
        // temp/<uuid>.jpg. The path must contain a dot, or substring throws.
        final String ext = uploadFilePath.substring(uploadFilePath.lastIndexOf("."),uploadFilePath.length());
        PutObjectRequest put = new PutObjectRequest(ossData.getBucketName(), "temp/" + uuid + ext, uploadFilePath);
        OSSAsyncTask task = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String imgUrl = "https://" + ossData.getBucketName() +"."+ endpoint + "/temp/" + uuid + ext;
                notifyUploadSuccess(imgUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                notifyUploadFailure(clientExcepion,serviceException);
            }
        });
        // Blocks the calling thread until the upload ends; the result still reaches the callback
        // through the main-thread handler.
        task.waitUntilFinished(); // 等待上传完成
    }

    /**
     * Posts to the main looper, so callers may touch views; the callback is the one stored when
     * the upload finished.
     */
    private void notifyUploadFailure(ClientException clientExcepion, ServiceException serviceException){
        final OssUploadCallback callback = uploadCallback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadFailure(clientExcepion,serviceException);
            }
        });
    }

    private void notifyUploadSuccess(String imageUrl){
        // Takes a copy of the callback before posting, so the runnable uses it even if the field
        // changes afterwards.
        final OssUploadCallback callback = uploadCallback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadSuccess(imageUrl);
            }
        });
    }

    /**
     * Both methods are invoked on the main thread through the handler.
     */
    public interface OssUploadCallback{
        void onUploadSuccess(String imageUrl);
        void onUploadFailure(ClientException clientExcepion, ServiceException serviceException);
    }

}
