/*
 * Exercises the entry flows around organisations under Robolectric against the Backend rule's
 * server: reading the user agreement, picking an organisation and role, applying to settle a new
 * organisation, and the no-organisation page. Before each test a user and a session with token
 * "tok" are written to the server's db. The same token and user number go into the "share_data"
 * preferences, which is how the screens find a signed-in user. Screens are built with
 * Robolectric.buildActivity, navigation is checked through the intents each screen starts, and
 * effects are read back from db or the preferences.
 */
package com.valrevo.edugroup.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.Choosers;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.agreement.ApplyAgreementActivity;
import com.valrevo.edugroup.activity.agreement.ApplyInActivity;
import com.valrevo.edugroup.activity.agreement.OrganizationListActivity;
import com.valrevo.edugroup.activity.main.MainActivity;
import com.valrevo.edugroup.activity.main.NewNoOrganizationActivity;
import com.valrevo.edugroup.activity.message.MessageActivity;
import com.valrevo.edugroup.activity.registerandlogin.RegisterAgreementActivity;
import com.valrevo.edugroup.activity.registerandlogin.RegisterPhoneActivity;
import com.valrevo.edugroup.activity.teacher.TeacherMainActivity;
import com.valrevo.edugroup.server.Db;
import com.valrevo.edugroup.server.Json;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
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

/** Reading an agreement, choosing the organisation and role, settling an organisation, the no-organisation page. */
@RunWith(RobolectricTestRunner.class)
public class OrganisationTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The preferences file the app keeps its session in; tests read jobCode, selectOrg and
     * currentOrgId back from it.
     */
    private final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    private Db db;
    private Map<String, Object> user;

    @Before
    public void loggedIn() {
        db = backend.server.db;
        user = db.insert("user", Json.map("mobilePhone", "13800000001", "nickName", "王校长", "interactionNumber", 10001001L));
        db.insert("session", Json.map("token", "tok", "userId", user.get("id")));
        // commit writes synchronously, so the token is in place before any activity is built.
        sp.edit().putString("token", "tok").putLong("userno", 10001001L).commit();
    }

    /**
     * Creates an organisation where the user is a member whose jobCode is the first code and whose
     * posts list every code, each named by its code. At least one code is required, or codes[0]
     * throws.
     */
    private Object orgWithRole(String name, String... codes) {
        Object orgId = db.insert("org", Json.map("orgName", name, "campusName", "总校")).get("id");
        List<Map<String, Object>> posts = new ArrayList<>();
        for (String code : codes) {
            posts.add(Json.map("code", code, "roleName", code));
        }
        db.insert("member", Json.map("userId", user.get("id"), "orgId", orgId, "jobCode", codes[0], "posts", posts));
        return orgId;
    }

    @Test
    public void readingTheUserAgreementFromRegistration() {
        // setup drives the activity through create, start and resume, so its views and click
        // handlers are live.
        Activity register = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        register.findViewById(R.id.tv_agreement_user).performClick();
        Intent open = shadowOf(register).getNextStartedActivity();
        Activity agreement = Robolectric.buildActivity(RegisterAgreementActivity.class, open).setup().get();

        WebView page = agreement.findViewById(R.id.web_view);
        // The agreement reaches the WebView asynchronously through loadDataWithBaseURL, so the
        // test waits for that call before reading its data.
        Backend.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("注册即表示您同意遵守本协议"));
    }

    @Test
    public void choosingAnOrganisationOpensTheHomeOfTheRole() {
        orgWithRole("星光艺术学校", "jiaoshi");
        // This member's first code, guanliyuan, becomes its jobCode, while jiaoshi is only among
        // its posts.
        Object both = orgWithRole("启明书院", "guanliyuan", "jiaoshi");
        Activity list = Robolectric.buildActivity(OrganizationListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_organization);
        Backend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1280);

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_school_item).performClick();
        Backend.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(TeacherMainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Choosing records the role and marks that an organisation was selected.
        assertEquals("jiaoshi", sp.getString("jobCode", null));
        assertTrue(sp.getBoolean("selectOrg", false));

        // an administrator who also teaches works in the admin home
        Activity again = Robolectric.buildActivity(OrganizationListActivity.class).setup().get();
        RecyclerView rows2 = again.findViewById(R.id.rv_organization);
        Backend.idleUntil(() -> rows2.getAdapter() != null && rows2.getAdapter().getItemCount() == 2);
        rows2.measure(0, 0);
        rows2.layout(0, 0, 720, 1280);
        rows2.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_school_item).performClick();
        Backend.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The chosen organisation is kept as a string in the preferences and also written to the
        // server's session for the token.
        assertEquals(String.valueOf(both), sp.getString("currentOrgId", null));
        assertEquals(both, db.find("session", "token", "tok").get("orgId"));
    }

    /** The settle form, filled in, its region the point that the map, opened where the phone is, names first. */
    private static Activity settleForm(double latitude, double longitude) {
        Activity treaty = Robolectric.buildActivity(ApplyAgreementActivity.class).setup().get();
        treaty.findViewById(R.id.tv_agreement).performClick();
        Intent open = shadowOf(treaty).getNextStartedActivity();
        // Accepting the agreement leads straight to the application form.
        assertEquals(ApplyInActivity.class.getName(), open.getComponent().getClassName());
        Activity apply = Robolectric.buildActivity(ApplyInActivity.class, open).setup().get();
        type(apply, R.id.et_org_name, "启明书院");
        type(apply, R.id.et_school_name, "总校");
        type(apply, R.id.et_address, "人民路1号");
        type(apply, R.id.et_contact_name, "李四");
        // typed key by key, the phone fields take what the campus editor takes: digits, at most 12 and 11
        keys(apply, R.id.et_school_phone, "0571-87654321");
        // Example: "139-0000-00012" has twelve digits; the dashes are dropped and the limit of 11
        // keeps 13900000001, while the school phone keeps all twelve of 057187654321.
        keys(apply, R.id.et_contact_phone, "139-0000-00012");
        // the map opens where the phone is, and the user takes the map's point
        Choosers.pickPlaceAt(apply, latitude, longitude);
        return apply;
    }

    @Test
    public void settlingANewOrganisation() {
        // the phone is in Hangzhou
        Activity apply = settleForm(30.32, 120.14);
        apply.findViewById(R.id.tv_complete).performClick();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Submitting shows a dialog whose ok button leads on to the organisation list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        assertEquals(OrganizationListActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> org = db.find("org", "orgName", "启明书院");
        assertEquals("330105", org.get("cityCode"));
        assertEquals(30.32, (Double) org.get("positionLatitude"), 0.0001);
        // Stored as digits only, the separators having been refused while typing.
        assertEquals("057187654321", org.get("orgTelephone"));
        assertEquals("13900000001", org.get("contactsPhone"));
        // The applicant becomes a member of the new organisation with job code xitongguanliyuan.
        assertEquals("xitongguanliyuan", db.find("member", "orgId", org.get("id")).get("jobCode"));
    }

    @Test
    public void settlingFarFromEveryKnownDistrictIsRefused() {
        // the phone is in Shanghai, some 80 km from the nearest district the map knows: the map names the point alone
        Activity apply = settleForm(31.2304, 121.4737);
        // With no district known nearby, the region shows the raw coordinates to six decimal
        // places.
        assertEquals("31.230400, 121.473700", ((TextView) apply.findViewById(R.id.tv_region)).getText().toString());
        apply.findViewById(R.id.tv_complete).performClick();
        // The toast uses a custom view, so its message is read from tv_message rather than from
        // the toast text.
        Backend.idleUntil(() -> ShadowToast.getLatestToast() != null
                && "地区不存在".contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText()));
        // A refused region stores neither an organisation nor a member.
        assertTrue(db.table("org").isEmpty());
        assertTrue(db.table("member").isEmpty());
    }

    @Test
    public void theNoOrganisationPageLeadsToSettlingScanningAndMessages() {
        Activity page = Robolectric.buildActivity(NewNoOrganizationActivity.class).setup().get();
        page.findViewById(R.id.tv_org_applay).performClick();
        assertEquals(ApplyAgreementActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.rl_mindmsg).performClick();
        Intent messages = shadowOf(page).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        // The message screen is told, by tag "noOrg", that the user has no organisation.
        assertEquals("noOrg", messages.getStringExtra("tag"));
        // a staff member scans the organisation's invitation code
        page.findViewById(R.id.tv_staff_applay).performClick();
        Intent scan = shadowOf(page).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result comes back as the codedContent extra; its id parameter is what the
        // settle screen receives.
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "http://share.example/share?type=orgInvite&id=INV42"));
        Intent settled = shadowOf(page).getNextStartedActivity();
        // Compared by class name as a string, since only the started intent is checked.
        assertEquals("com.valrevo.edugroup.activity.mine.SettledSchoolActivity", settled.getComponent().getClassName());
        assertEquals("INV42", settled.getStringExtra("code"));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void keys(Activity screen, int id, String text) {
        // Feeding each character through an input connection commits it as a keyboard would,
        // unlike setText in type.
        InputConnection field = screen.findViewById(id).onCreateInputConnection(new EditorInfo());
        for (char key : text.toCharArray()) {
            field.commitText(String.valueOf(key), 1);
        }
    }
}
