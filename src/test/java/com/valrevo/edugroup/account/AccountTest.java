/*
 * Drives the account screens under Robolectric against the Backend rule's server. Each test seeds
 * rows in its Db, builds an activity, types into EditTexts and taps the green button. It then
 * waits with Backend.idleUntil for a started activity, a toast or a changed Db row. smsCode reads
 * the image and SMS codes the backend stored and types them. next waits for a started intent and
 * consumes it, and toast reads ToastUtil's own view. The "share_data" preferences hold what a
 * login leaves behind: the token, the user number and the saved user.
 */
package com.valrevo.edugroup.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.agreement.OrganizationListActivity;
import com.valrevo.edugroup.activity.main.NewNoOrganizationActivity;
import com.valrevo.edugroup.activity.registerandlogin.BindPhoneActivity;
import com.valrevo.edugroup.activity.registerandlogin.ForgetPasswordActivity;
import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;
import com.valrevo.edugroup.activity.registerandlogin.RegisterPhoneActivity;
import com.valrevo.edugroup.activity.registerandlogin.VerificationLoginActivity;
import com.valrevo.edugroup.server.Db;
import com.valrevo.edugroup.server.Json;
import com.valrevo.edugroup.utils.EncryptUtil;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in (password, SMS, QQ + binding a phone), registering, resetting a password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The same preferences file the assertions read for "token", "userno" and "user"; it is taken
     * from the Robolectric application when the test instance is made.
     */
    private final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    private Db db;

    @Before
    public void setUp() {
        db = backend.server.db;
        // Granted before any screen is built, so a screen that checks WRITE_EXTERNAL_STORAGE finds
        // it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Stores the password encrypted, as EncryptUtil makes it, or null for an account without one.
     * Every user made here gets interaction number 10002345, the number loginRules logs in with.
     */
    private Map<String, Object> user(String phone, String password) {
        return db.insert("user", Json.map("mobilePhone", phone, "password", password == null ? null : EncryptUtil.encrypt(password),
                "nickName", "王老师", "interactionNumber", 10002345L));
    }

    @Test
    public void loggingInWithAPasswordKeepsTheSessionAndOpensTheOrganisations() {
        Map<String, Object> user = user("13800000001", "abc123");
        // With this membership the login leads to OrganizationListActivity. The tests whose users
        // have no membership expect NewNoOrganizationActivity.
        Object orgId = db.insert("org", Json.map("orgName", "星光艺术学校", "campusName", "总校")).get("id");
        db.insert("member", Json.map("userId", user.get("id"), "orgId", orgId, "jobCode", "guanliyuan"));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        type(login, R.id.et_number, "13800000001");
        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.tv_btn_green).performClick();

        assertEquals(OrganizationListActivity.class.getName(), next(login).getComponent().getClassName());
        // The kept token must be the one the backend wrote to its session table for this user.
        assertEquals(db.find("session", "userId", user.get("id")).get("token"), sp.getString("token", null));
        assertEquals(10002345L, sp.getLong("userno", 0));
        assertTrue(sp.getString("user", "").contains("13800000001"));
    }

    @Test
    public void loginRules() {
        user("13800000001", "abc123");
        // A user with no password; the last case below expects the SMS-login offer for this
        // number.
        user("13800000002", null);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // a field left empty is refused before anything is sent
        type(login, R.id.et_number, "13800000001");
        login.findViewById(R.id.tv_btn_green).performClick();
        // No wait is needed here: the refusal toast is shown synchronously on the tap.
        assertEquals("账号和密码不能为空", toast());
        // a wrong password: the backend's message
        type(login, R.id.et_password, "wrong1");
        login.findViewById(R.id.tv_btn_green).performClick();
        // This toast text comes back from the server, so the test waits for it rather than reading
        // it right away.
        Backend.idleUntil(() -> "账号或密码错误".equals(toast()));
        assertNull(sp.getString("token", null));
        // the interaction number is an account too (neither 11 digits nor an e-mail address)
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.et_number, "10002345");
        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.tv_btn_green).performClick();
        // That user has no membership, so the login ends on the no-organisation screen.
        assertEquals(NewNoOrganizationActivity.class.getName(), next(login).getComponent().getClassName());
        // a user without a password is offered the SMS login for that phone
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.et_number, "13800000002");
        type(again, R.id.et_password, "abc123");
        again.findViewById(R.id.tv_btn_green).performClick();
        // The offer is a dialog shown after the server answers; tapping its confirm button starts
        // the SMS login at once, so that intent is read without waiting.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        Intent sms = shadowOf(again).getNextStartedActivity();
        assertEquals(VerificationLoginActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("13800000002", sms.getStringExtra("phone"));
    }

    @Test
    public void loggingInWithAnSmsCodeMakesTheAccount() {
        // The number has no user row yet; the row looked up after the login is the account the
        // backend made for it.
        Activity quick = Robolectric.buildActivity(VerificationLoginActivity.class).setup().get();

        type(quick, R.id.et_number, "13900000009");
        smsCode(quick, "13900000009", "quick_login");
        quick.findViewById(R.id.tv_btn_green).performClick();

        assertEquals(NewNoOrganizationActivity.class.getName(), next(quick).getComponent().getClassName());
        Map<String, Object> user = db.find("user", "mobilePhone", "13900000009");
        assertEquals(db.find("session", "userId", user.get("id")).get("token"), sp.getString("token", null));
    }

    @Test
    public void aNewQqLoginBindsAPhoneThenLogsInDirectly() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The QQ button starts BindPhoneActivity, and the intent carries "identity" and "openId"
        // extras.
        login.findViewById(R.id.iv_login_qq).performClick();
        Intent bind = next(login);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("qq", bind.getStringExtra("identity"));

        // The same intent is passed on, so the bind screen gets the identity and openId the login
        // screen chose.
        Activity bindPhone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        type(bindPhone, R.id.et_number, "13700000007");
        smsCode(bindPhone, "13700000007", "third_party");
        bindPhone.findViewById(R.id.tv_btn_green).performClick();
        assertEquals(NewNoOrganizationActivity.class.getName(), next(bindPhone).getComponent().getClassName());
        Map<String, Object> user = db.find("user", "mobilePhone", "13700000007");
        // The thirdParty row links that openId to the newly made user.
        assertEquals(bind.getStringExtra("openId"), db.find("thirdParty", "userId", user.get("id")).get("openId"));

        // Clearing the preferences drops the session. The second QQ login then reaching the home
        // screen, not BindPhoneActivity, shows the binding is used.
        sp.edit().clear().commit();
        Activity later = Robolectric.buildActivity(LoginActivity.class).setup().get();
        later.findViewById(R.id.iv_login_qq).performClick();
        assertEquals(NewNoOrganizationActivity.class.getName(), next(later).getComponent().getClassName());
        assertNotNull(sp.getString("token", null));
    }

    @Test
    public void registeringWithAPhoneNumber() throws InterruptedException {
        Activity register = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        type(register, R.id.et_phone_number, "13600000006");
        smsCode(register, "13600000006", "register");
        type(register, R.id.et_password, "pass1234");
        // the agreements must be accepted first
        register.findViewById(R.id.tv_btn_green).performClick();
        assertEquals("阅读并同意用户协议和隐私协议后才能注册", toast());
        // A refused tap sends nothing, so no user row exists.
        assertNull(db.find("user", "mobilePhone", "13600000006"));

        ((android.widget.CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        Thread.sleep(1100); // the button takes one tap a second (wall clock)
        register.findViewById(R.id.tv_btn_green).performClick();
        // The register screen finishes itself after a successful registration.
        Backend.idleUntil(register::isFinishing);
        assertEquals("注册成功，请登录", toast());
        // The backend keeps the password in the same encrypted form EncryptUtil gives.
        assertEquals(EncryptUtil.encrypt("pass1234"), db.find("user", "mobilePhone", "13600000006").get("password"));
    }

    @Test
    public void resettingAForgottenPassword() {
        user("13500000005", "old123");
        // Opened with tag "index", this screen's image code is stored under option type
        // "retrieve"; opened without the extra, it is stored under "change_password".
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, new Intent().putExtra("tag", "index")).setup().get();
        type(forget, R.id.et_phone_number, "13500000005");
        smsCode(forget, "13500000005", "retrieve");
        // the length counts what is sent: a five-letter password with a space after it is refused
        type(forget, R.id.et_new_password, "new45 ");
        forget.findViewById(R.id.tv_btn_green).performClick();
        assertEquals("密码不能少于6位", toast());
        type(forget, R.id.et_new_password, "new456");

        forget.findViewById(R.id.tv_btn_green).performClick();

        // Success shows up only as the new encrypted password in the Db, so the test waits on that
        // row.
        Backend.idleUntil(() -> EncryptUtil.encrypt("new456").equals(db.find("user", "mobilePhone", "13500000005").get("password")));
    }

    @Test
    public void changingThePasswordWithAnSmsCode() {
        user("13500000007", "old123");
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_phone_number, "13500000007");
        smsCode(forget, "13500000007", "change_password");
        type(forget, R.id.et_new_password, "new789");
        forget.findViewById(R.id.tv_btn_green).performClick();
        Backend.idleUntil(() -> EncryptUtil.encrypt("new789").equals(db.find("user", "mobilePhone", "13500000007").get("password")));
    }

    /** Types the image code the backend made for this screen, asks for the SMS code and types it. */
    private void smsCode(Activity screen, String phone, String optionType) {
        // The screen asks for its image code when it opens; this waits until the request has
        // reached the backend.
        Backend.idleUntil(() -> !db.where("imageCode", "optionType", optionType).isEmpty());
        type(screen, R.id.et_security_number, (String) db.find("imageCode", "optionType", optionType).get("code"));
        // The SMS code is requested with the image code typed just before.
        screen.findViewById(R.id.tv_get_verification).performClick();
        Backend.idleUntil(() -> db.find("smsCode", "mobilePhone", phone) != null);
        type(screen, R.id.et_verification, (String) db.find("smsCode", "mobilePhone", phone).get("code"));
        // Runs the screen's queued work after typing, so the caller's next tap sees both codes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Peeking waits without consuming; getNextStartedActivity then removes the intent, so each one
     * is returned once.
     */
    private static Intent next(Activity screen) {
        Backend.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The text of the last toast (ToastUtil shows its own view). */
    static String toast() {
        // Null while this test has shown no toast yet.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        // Reads the tv_message view from the custom view ToastUtil set, so this depends on that
        // layout holding tv_message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }
}
