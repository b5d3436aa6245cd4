/*
 * Checks how ToastUtil.handleErrorResponse treats error bodies. Each test starts from two saved
 * accounts, an "expired" token and current user number 10001002 in "share_data". The first test
 * reaches the handler through StartPageActivity's own request to the backend. The second calls the
 * handler directly with bodies in two shapes, {code,msg,data} and {status,error,...}, and reads
 * the toast each one leaves.
 */
package com.valrevo.edugroup.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;
import com.valrevo.edugroup.activity.registerandlogin.StartPageActivity;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ToastUtil.handleErrorResponse: an expired login (501/502) ends the session; other failures show a message. */
@RunWith(RobolectricTestRunner.class)
public class ErrorResponseTest {
    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences sp = app.getSharedPreferences("share_data", Context.MODE_PRIVATE);

    /**
     * Saves two accounts that carry only their interaction numbers, and makes the second one
     * current.
     */
    private void twoSavedAccounts() {
        ArrayList<UserData> users = new ArrayList<>();
        for (long no : new long[]{10001001L, 10001002L}) {
            UserData u = new UserData();
            u.setInteractionNumber(no);
            users.add(u);
        }
        SharedPrefsUtil.saveUserList(app, users, "user");
        // commit writes synchronously, so StartPageActivity reads these values when it is built.
        sp.edit().putString("token", "expired").putLong("userno", 10001002L).putString("agreementVersion", "1.0").commit();
    }

    @Test
    public void aTokenTheBackendNoLongerKnowsEndsTheSessionAtTheStart() {
        twoSavedAccounts();
        Activity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();

        // The login screen is started from the application context, so it is read from the
        // application's shadow, and it needs FLAG_ACTIVITY_NEW_TASK.
        Backend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("登录已失效，请重新登录", AccountTest.toast());
        assertNull(sp.getString("token", null));
        // Only the current account, 10001002, is removed from the saved list; 10001001 stays.
        ArrayList<UserData> left = SharedPrefsUtil.getUserList(app, "user");
        assertEquals(1, left.size());
        assertEquals(10001001L, left.get(0).getInteractionNumber());
    }

    @Test
    public void otherFailuresOnlyShowAMessage() {
        twoSavedAccounts();
        // A 502 body clears the token but shows its own msg, not the fixed expired-login text.
        ToastUtil.handleErrorResponse(app, "{\"code\":502,\"msg\":\"账号已在其他设备登录\",\"data\":null}");
        assertEquals("账号已在其他设备登录", AccountTest.toast());
        assertNull(sp.getString("token", null));
        // Consumes the activity the 502 started, so the final check sees only what the later
        // bodies start.
        shadowOf(app).getNextStartedActivity();

        // A fresh token, to show that the remaining bodies leave it in place.
        sp.edit().putString("token", "tok").commit();
        // Bodies with a top-level status get fixed texts whatever their error says: 404 gives
        // 请求地址无效 and 500 gives 服务器异常.
        ToastUtil.handleErrorResponse(app, "{\"status\":404,\"error\":\"Not Found\",\"path\":\"/api/x\"}");
        assertEquals("请求地址无效", AccountTest.toast());
        ToastUtil.handleErrorResponse(app, "{\"status\":500,\"error\":\"java.lang.NullPointerException\"}");
        assertEquals("服务器异常", AccountTest.toast());
        ToastUtil.handleErrorResponse(app, "{\"code\":400,\"msg\":\"验证码错误\",\"data\":null}");
        assertEquals("验证码错误", AccountTest.toast());
        // a "status" inside the data is not a top-level status
        ToastUtil.handleErrorResponse(app, "{\"code\":400,\"msg\":\"课程已下架\",\"data\":{\"status\":3}}");
        assertEquals("课程已下架", AccountTest.toast());
        // None of the code-400 or status bodies cleared the token or opened a screen.
        assertEquals("tok", sp.getString("token", null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
