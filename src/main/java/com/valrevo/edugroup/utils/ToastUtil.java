/*
 * Shows short centred toasts through one shared Toast whose view is inflated again on each call,
 * and turns server error JSON into a message or a logout. handleErrorResponse parses the response:
 * a top-level "status" key maps 500, 404 and any other value to fixed messages. Otherwise "code"
 * 501 or 502 removes the stored token and drops the current user from the cached "user" list. It
 * then opens the login screen in a new task, broadcasts to other screens, and disconnects the chat
 * client if it is connected. Any other code shows the server's "msg". JSON errors are only
 * printed.
 */
package com.valrevo.edugroup.utils;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.nettysocket.NettyClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：toast工具类
 */
public class ToastUtil {
    /**
     * One Toast is reused across calls, so a new message replaces the view of the current one; it
     * is created with the Context from the first call.
     */
    private static Toast currentToast;

    public static void showToast(Context context, String showStr) {
        showCenterToast(context, showStr);
    }

    public static void showCenterToast(Context context, String showStr) {
        if (currentToast == null) {
            currentToast = new Toast(context);
        }
        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        // The layout is inflated fresh each time with no parent, and its tv_message TextView
        // carries the text.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        TextView textView = (TextView) linearLayout.findViewById(R.id.tv_message);
        textView.setText(showStr);
        currentToast.setView(linearLayout);
        currentToast.show();
    }

    public static void handleErrorResponse(final Context context, String response) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(response);
            // Tests the keys, not the raw text: only a top-level "status" key selects this
            // branch.
            if (jo.has("status")) {
                // The cast needs "status" to be a JSON integer; a string or decimal value throws
                // ClassCastException, which the JSONException handler below does not catch.
                int status = (int) jo.get("status");
                if (status == 500) {
                    showToast(context, "\u670d\u52a1\u5668\u5f02\u5e38");
                } else if (status == 404) {
                    showToast(context, "\u8bf7\u6c42\u5730\u5740\u65e0\u6548");
                }else {
                    showToast(context, "\u8bf7\u6c42\u5931\u8d25");
                }
            } else {
                // A response with neither "status" nor "code" throws JSONException here, which is
                // printed, and no toast is shown.
                int code = jo.getInt("code");
                if (code == 502 || code == 501) {
                    LogUtil.isE("token\u5931\u6548\uff0ccode=" + code);
                    ToastUtil.showToast(context,jo.getString("msg"));
                    SharedPrefsUtil.saveString(context, "token", null);
                    // The current user's number defaults to 0 when "userno" was never saved.
                    long currUserId = SharedPrefsUtil.getLong(context, "userno", 0);
                    ArrayList<UserData> userList = new ArrayList<>();
                    userList = SharedPrefsUtil.getUserList(context, "user");
                    if(userList != null && userList.size() > 0){  //删除缓存中当前用户的数据
                        for (int i = 0; i < userList.size(); i++) {
                            if (currUserId == userList.get(i).getInteractionNumber()) {
                                userList.remove(i);
                            }
                        }
                        // The filtered list, now without entries whose interaction number matched
                        // "userno", replaces the stored one.
                        SharedPrefsUtil.saveUserList(context,userList,"user");  //重新保存user
                    }
                    //登录过期，返回登录界面
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK lets startActivity work when context is not an Activity, for
                    // example the application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    //发送广播通知其他activity
                    Intent intent2 = new Intent();
                    // Receivers registered for this action are notified that the session ended.
                    intent2.setAction("com.valrevo.edugroup.activity");
                    context.sendBroadcast(intent2);
                    NettyClient nettyClient = NettyClient.getInstance();
                    if(nettyClient.isConnected()){  //如果处于连接状态，断开netty连接
                        // The flag is written through the application context and only when a
                        // connection was open before disconnecting.
                        SharedPrefsUtil.saveInt(MyApplication.mContext, "firstChatConnect", 1);  //标记为第一次聊天连接
                        nettyClient.disconnect();
                    }
                } else {
                    showToast(context, jo.getString("msg"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
