/*
 * Exercises the account screens for a user logged in through Mine.login, whose password is
 * "123456"; the stored form is EncryptUtil.encrypt("123456"), as passwordRules confirms. The tests
 * cover changing, setting and resetting the password, changing the phone number and logging out.
 * Outcomes are checked on the server's live user row (me.user), in the preferences and in the
 * toasts. openPassword and fill are shared steps: one reaches the password screen once the phone
 * is known, the other types the three fields and submits.
 */
package com.valrevo.edugroup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.mine.AccountSecurityActivity;
import com.valrevo.edugroup.activity.mine.ForgetLoginPasswordActivity;
import com.valrevo.edugroup.activity.mine.ForgetPasswordMessageActivity;
import com.valrevo.edugroup.activity.mine.ModifyPasswordActivity;
import com.valrevo.edugroup.activity.mine.ModifyPhoneActivity;
import com.valrevo.edugroup.activity.mine.SettingActivity;
import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;
import com.valrevo.edugroup.utils.EncryptUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Password, password reset by SMS, phone number, log out; and the password rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    @Rule
    public Backend backend = new Backend();

    /** AccountSecurityActivity → its password row, once the user info (the phone) is in. */
    private ModifyPasswordActivity openPassword() {
        // The password row only passes the phone once the user info has loaded, so the helper
        // keeps clicking until the started intent carries it.
        AccountSecurityActivity security = Mine.open(AccountSecurityActivity.class);
        View row = security.findViewById(R.id.mine_modify_password);
        // A one-element array lets the lambda hand back the last started intent, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        Backend.idleUntil(() -> {
            row.performClick();
            next[0] = Mine.started();
            return next[0].getStringExtra("phone") != null;
        });
        return Mine.open(ModifyPasswordActivity.class, next[0]);
    }

    /**
     * Fills old, new and confirm in that order and then submits. An empty old value is used for
     * the set-first-password case, where that field is hidden.
     */
    private void fill(ModifyPasswordActivity screen, String old, String fresh, String confirm) {
        Mine.type(screen, R.id.edit_used_password, old);
        Mine.type(screen, R.id.edit_new_password, fresh);
        Mine.type(screen, R.id.edit_confirm_password, confirm);
        screen.findViewById(R.id.modify_password_submit).performClick();
    }

    @Test
    public void changePassword() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        ModifyPasswordActivity screen = openPassword();
        assertEquals("修改密码", Mine.text(screen, R.id.tv_common_title));
        fill(screen, "123456", "abc12345", "abc12345");
        Backend.idleUntil(screen::isFinishing);
        // me.user is the server's stored row, so this reads what the change request wrote.
        assertEquals(EncryptUtil.encrypt("abc12345"), me.user.get("password"));
        assertEquals("密码修改成功", Mine.toast());
    }

    @Test
    public void passwordRules() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        // Status 1 means changing an existing password.
        ModifyPasswordActivity screen = Mine.open(ModifyPasswordActivity.class, new Intent().putExtra("status", 1));
        // Local checks run in order and answer synchronously. Mismatched entries are rejected
        // first, then a new password shorter than 6 characters ("abc12" has 5). Only then does the
        // server reject a wrong old password, which is why only that toast is waited for.
        fill(screen, "123456", "abc12345", "abc12346");
        assertEquals("输入的新密码不一致", Mine.toast());
        fill(screen, "123456", "abc12", "abc12");
        assertEquals("密码不能少于6位", Mine.toast());
        fill(screen, "654321", "abc12345", "abc12345");
        Backend.idleUntil(() -> "原密码错误".equals(Mine.toast()));
        assertEquals(EncryptUtil.encrypt("123456"), me.user.get("password"));
        // After every failure the screen stays open, and the stored password is unchanged.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void setFirstPassword() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        // With no password on the row, the security screen labels it "未设置" (not set) and opens the
        // screen with status 2.
        me.user.remove("password"); // registered by SMS login: no password yet
        AccountSecurityActivity security = Mine.open(AccountSecurityActivity.class);
        View row = security.findViewById(R.id.mine_modify_password);
        Backend.idleUntil(() -> "未设置".equals(((android.widget.TextView) row.findViewById(R.id.tv_common_tti_text)).getText().toString()));
        row.performClick();
        Intent next = Mine.started();
        assertEquals(2, next.getIntExtra("status", 0));
        ModifyPasswordActivity screen = Mine.open(ModifyPasswordActivity.class, next);
        assertEquals("设置密码", Mine.text(screen, R.id.tv_common_title));
        // Status 2 shows the "set password" title and hides the old-password row, so fill passes
        // "" for it.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_old_passWord_layout).getVisibility());
        fill(screen, "", "first123", "first123");
        Backend.idleUntil(screen::isFinishing);
        assertEquals(EncryptUtil.encrypt("first123"), me.user.get("password"));
    }

    @Test
    public void resetPasswordBySms() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        // The phone extra is what the reset dialog quotes when it asks before sending the code.
        ModifyPasswordActivity screen = Mine.open(ModifyPasswordActivity.class,
                new Intent().putExtra("status", 1).putExtra("phone", "13800000001"));
        screen.findViewById(R.id.tv_common_forget_password).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(String.join(" ", Mine.texts(ask)).contains("是否发送验证码到13800000001"));
        ask.findViewById(R.id.tv_sure).performClick();
        // Confirming makes the server send the code; the code screen is started only after that
        // answer.
        Backend.idleUntil(() -> Mine.peek() != null);
        ForgetPasswordMessageActivity codeScreen = Mine.open(ForgetPasswordMessageActivity.class, Mine.started());
        // The code is read from the server's smsCode row for this number.
        String code = (String) backend.server.db.find("smsCode", "mobilePhone", "13800000001").get("code");
        Mine.type(codeScreen, R.id.et_code, code);
        codeScreen.findViewById(R.id.tv_next).performClick();
        Backend.idleUntil(codeScreen::isFinishing);
        Intent next = Mine.started();
        // The verified code is passed on to the new-password screen, which presents it with the
        // reset.
        assertEquals(code, next.getStringExtra("code"));
        ForgetLoginPasswordActivity newPassword = Mine.open(ForgetLoginPasswordActivity.class, next);
        Mine.type(newPassword, R.id.edit_new_password, "reset888");
        Mine.type(newPassword, R.id.edit_confirm_password, "reset888");
        newPassword.findViewById(R.id.modify_password_submit).performClick();
        Backend.idleUntil(newPassword::isFinishing);
        assertEquals(EncryptUtil.encrypt("reset888"), me.user.get("password"));
        // A successful reset also finishes the password screen it started from.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changePhone() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        ModifyPhoneActivity screen = Mine.open(ModifyPhoneActivity.class, new Intent().putExtra("phone", "13800000001"));
        // The current number is shown masked, keeping the first 3 and last 4 digits.
        Backend.idleUntil(() -> Mine.text(screen, R.id.tv_old_phone).equals("138****0001"));
        Mine.type(screen, R.id.et_new_phone, "13900000002");
        screen.findViewById(R.id.tv_get_verification).performClick();
        // The verification code exists only after the server has handled the request, so the test
        // waits for the smsCode row.
        Backend.idleUntil(() -> backend.server.db.find("smsCode", "mobilePhone", "13900000002") != null);
        Mine.type(screen, R.id.et_verification, (String) backend.server.db.find("smsCode", "mobilePhone", "13900000002").get("code"));
        screen.findViewById(R.id.modify_phone_submit).performClick();
        Backend.idleUntil(screen::isFinishing);
        assertEquals("13900000002", me.user.get("mobilePhone"));
        // Besides the server row, the new number is written to the "phone" preference.
        assertEquals("13900000002", SharedPrefsUtil.getString(Mine.app(), "phone", null));
    }

    @Test
    public void logOut() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        SettingActivity screen = Mine.open(SettingActivity.class);
        screen.findViewById(R.id.mine_exit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Mine.texts(ask).contains("确定要退出当前账号吗?"));
        ask.findViewById(R.id.tv_dialog_sure).performClick();
        // The token and the saved user list are cleared synchronously with the click, while the
        // server session is removed asynchronously and so is waited for.
        assertEquals(LoginActivity.class.getName(), Mine.started().getComponent().getClassName());
        assertNull(SharedPrefsUtil.getString(Mine.app(), "token", null));
        assertTrue(SharedPrefsUtil.getUserList(Mine.app(), "user").isEmpty());
        Backend.idleUntil(() -> backend.server.db.find("session", "token", me.token) == null);
    }
}
