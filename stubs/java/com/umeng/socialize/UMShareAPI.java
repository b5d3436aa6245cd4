/*
 * Stand-in for Umeng share's UMShareAPI (com.umeng.socialize; Umeng share isn't on Maven
 * Central). No sign-in platform (WeChat, QQ) can be reached, so it answers as a platform does for
 * a user who agrees: doOauthVerify and getPlatformInfo report (on the main thread) an "openid"/"uid"
 * that stays the same for this app and platform, and a fresh "access_token" for each sign-in;
 * deleteOauth forgets the token. The ids are made here and kept in SharedPreferences.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private final Context context;
    private final SharedPreferences prefs;

    private UMShareAPI(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("umeng_socialize_standin", Context.MODE_PRIVATE);
    }

    public static synchronized UMShareAPI get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UMShareAPI(app);
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        answer(platform, ACTION_DELETE, listener);
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                Map<String, String> data = new HashMap<>();
                if (action == ACTION_DELETE) {
                    prefs.edit().remove("token_" + platform).apply();
                } else {
                    String openid = prefs.getString("openid_" + platform, null);
                    if (openid == null) {
                        openid = UUID.randomUUID().toString().replace("-", "");
                    }
                    String token = prefs.getString("token_" + platform, null);
                    if (token == null || action == ACTION_AUTHORIZE) {
                        token = UUID.randomUUID().toString().replace("-", "");
                    }
                    prefs.edit().putString("openid_" + platform, openid).putString("token_" + platform, token).apply();
                    data.put("openid", openid);
                    data.put("uid", openid);
                    data.put("access_token", token);
                }
                listener.onComplete(platform, action, data);
            }
        });
    }

    /** Platform screens never open here, so there is no result to take in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
