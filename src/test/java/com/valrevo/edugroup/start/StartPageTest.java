/*
 * Drives the app's launch screen under Robolectric against the in-test Backend and checks which
 * screen it opens next. On the first start a privacy-policy dialog appears. Agreeing stores the
 * policy version in the "share_data" preferences, records the device with the backend and starts
 * login. Refusing only finishes the screen. With notifications off, an offer dialog follows the
 * agreement once per saved version. Later starts read the stored token, selectOrg and jobCode to
 * pick a home screen, so each test seeds those preferences before building the activity.
 */
package com.valrevo.edugroup.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.agreement.OrganizationListActivity;
import com.valrevo.edugroup.activity.main.MainActivity;
import com.valrevo.edugroup.activity.main.NewNoOrganizationActivity;
import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;
import com.valrevo.edugroup.activity.registerandlogin.StartPageActivity;
import com.valrevo.edugroup.activity.service.ServiceMainActivity;
import com.valrevo.edugroup.activity.teacher.TeacherMainActivity;
import com.valrevo.edugroup.server.Db;
import com.valrevo.edugroup.server.Json;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The privacy policy on first start, and a stored session that lands on the right screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPageTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Shared with the launch screen: tests read back what it saved and seed what it should find on
     * the next start.
     */
    private final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE);

    @Test
    public void acceptingThePrivacyPolicySavesItsVersionAndOpensLogin() {
        Activity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        View agree = agreementButton(R.id.tv_agree);

        agree.performClick();

        assertEquals("1.0", sp.getString("agreementVersion", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
        // the device was recorded once
        Backend.idleUntil(() -> sp.getBoolean("isSendDeviceInfo", false));
        assertEquals(1, backend.server.db.table("device").size());
    }

    @Test
    public void refusingThePrivacyPolicyClosesTheApp() {
        Activity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();

        agreementButton(R.id.tv_refuse).performClick();

        assertTrue(start.isFinishing());
        assertNull(sp.getString("agreementVersion", null));
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void withNotificationsOffTheAppOffersToTurnThemOnOncePerVersion() {
        android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Turning notifications off is what makes the launch screen follow the agreement with the
        // offer dialog.
        shadowOf(nm).setNotificationsEnabled(false);
        Activity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        agreementButton(R.id.tv_agree).performClick();
        // Runs the queued main-thread work so that any dialog shown after the click exists before
        // it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof com.valrevo.edugroup.dialog.OpenNoticeServiceDialog);

        offer.findViewById(R.id.tv_cancel).performClick();
        // Cancelling the offer stores saveVersion. A start that finds it already set goes straight
        // on, as the second start below shows.
        assertEquals(1, sp.getInt("saveVersion", 0));
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // the next start of the same version goes straight on
        Activity again = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // Nothing is clicked here. The screen must finish by itself, which shows that neither the
        // privacy dialog nor the offer held it back.
        Backend.idleUntil(again::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoredSessionOpensTheHomeOfTheChosenRole() {
        Db db = backend.server.db;
        // Seeds one user, one org, a membership with a jobCode and a session for token "tok". The
        // preferences below point at that session and mark the policy accepted, so no dialog
        // appears.
        Map<String, Object> user = db.insert("user", Json.map("mobilePhone", "13800000001", "nickName", "王老师"));
        Object orgId = db.insert("org", Json.map("orgName", "星光艺术学校", "campusName", "总校")).get("id");
        db.insert("member", Json.map("userId", user.get("id"), "orgId", orgId, "jobCode", "jiaoshi"));
        db.insert("session", Json.map("token", "tok", "userId", user.get("id")));
        sp.edit().putString("agreementVersion", "1.0").putString("token", "tok").commit();

        // Without selectOrg in the preferences, the route is the organisation list even though a
        // membership exists.
        assertEquals(OrganizationListActivity.class, routed());
        sp.edit().putBoolean("selectOrg", true).putString("jobCode", "jiaoshi").commit();
        assertEquals(TeacherMainActivity.class, routed());
        sp.edit().putString("jobCode", "kefu").commit();
        assertEquals(ServiceMainActivity.class, routed());
        // With "guanliyuan,jiaoshi" the route is MainActivity, not TeacherMainActivity, so a list
        // that merely contains "jiaoshi" is not routed as "jiaoshi" alone.
        sp.edit().putString("jobCode", "guanliyuan,jiaoshi").commit();
        assertEquals(MainActivity.class, routed());
        // Removing every membership, with token and selectOrg still stored, routes to
        // NewNoOrganizationActivity.
        db.delete("member", m -> true);
        assertEquals(NewNoOrganizationActivity.class, routed());
        // Without a token the route is login, whatever rows the database still holds.
        sp.edit().remove("token").commit();
        assertEquals(LoginActivity.class, routed());
    }

    /** Starts the app and returns the screen it goes on to. */
    private Class<?> routed() {
        // A new launch activity is built on each call, so each route reflects the preferences and
        // rows as they stand at that moment.
        Activity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        Backend.idleUntil(() -> start.isFinishing());
        // Assumes the finished screen started another one. A null here ends the test with a
        // NullPointerException on the next line.
        Intent next = shadowOf(start).getNextStartedActivity();
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns a started class name that the test classpath cannot load into a test failure.
            throw new AssertionError(e);
        }
    }

    /** Waits for the privacy-policy dialog and its text, returns one of its buttons. */
    private static View agreementButton(int id) {
        // Two waits: first for any showing dialog, then for its title to gain text, because the
        // dialog can be on screen before its title is filled.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        Backend.idleUntil(() -> ((android.widget.TextView) dialog.findViewById(R.id.tv_agreement_title)).length() > 0);
        return dialog.findViewById(id);
    }
}
