/*
 * Drives the app's main shell under Robolectric against the in-memory server that the Backend rule
 * provides. The @Before method seeds a user, an organisation, a member holding the
 * system-administrator post and a session, then writes the preferences the app reads at start-up,
 * so each test begins as a logged-in administrator with an organisation already chosen. The tests
 * click through the banners, the QR scan round trip, the promotion tab and the update download.
 * Where the app answers asynchronously, they wait with Backend.idleUntil. The scan helper chains
 * the home page, the capture screen, the result returned to home, and the screen home opens next.
 */
package com.valrevo.edugroup.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.adver.HomeAdvertisementImageActivity;
import com.valrevo.edugroup.activity.main.MainActivity;
import com.valrevo.edugroup.dialog.AppUpdateDialog;
import com.valrevo.edugroup.service.UpdateService;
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

/** The admin home page (banners, tiles by role), an app update, scanning a QR code, the promotion tab. */
@RunWith(RobolectricTestRunner.class)
public class AdminHomeTest {
    /**
     * JUnit makes a new test-class instance per test, so every test gets its own Backend and a
     * fresh database.
     */
    @Rule
    public Backend backend = new Backend();

    /** A system administrator who chose the organisation (as OrganizationListActivity leaves it). */
    @Before
    public void administrator() {
        Db db = backend.server.db;
        // db.insert returns the stored row including its generated "id", which the following
        // inserts use to link member and session to this user and organisation.
        Map<String, Object> user = db.insert("user", Json.map("mobilePhone", "13800000001", "nickName", "王校长"));
        Object orgId = db.insert("org", Json.map("orgName", "星光艺术学校", "campusName", "总校")).get("id");
        List<Map<String, Object>> posts = new ArrayList<>();
        posts.add(Json.map("code", "xitongguanliyuan", "roleName", "系统管理员"));
        Object memberId = db.insert("member", Json.map("userId", user.get("id"), "orgId", orgId, "jobCode", "xitongguanliyuan", "posts", posts)).get("id");
        // The session token "tok" is the same value written to the "token" preference below, so
        // requests the app signs with it resolve to this user and organisation.
        db.insert("session", Json.map("token", "tok", "userId", user.get("id"), "orgId", orgId));
        // commit() writes synchronously, so the values are in place before any activity is built.
        // isFirst set to true keeps the new-version feature dialog away; the update test removes
        // it to bring that dialog back.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit()
                .putString("token", "tok").putString("memberId", String.valueOf(memberId)).putString("currentOrgId", String.valueOf(orgId))
                .putString("jobCode", "xitongguanliyuan").putBoolean("selectOrg", true).putBoolean("isFirst", true).commit();
        // Camera permission is granted up front so that tapping the scan icon in scan() leads
        // straight to the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void theHomePageShowsTheBannersAndTheAdministratorsTilesAndOpensABanner() {
        // The "index" tag opens the shell on its home tab; setup() runs create, start and resume.
        Activity home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", "index")).setup().get();
        ViewPager banners = home.findViewById(R.id.ivp_viewpager);
        LinearLayout dots = home.findViewById(R.id.ll_point_one);
        // Two indicator dots mean the banner list has arrived and been bound to the pager.
        Backend.idleUntil(() -> dots.getChildCount() == 2);
        // The tile section becomes visible only after the asynchronous load, so the test waits on
        // it too.
        Backend.idleUntil(() -> home.findViewById(R.id.rl_service_layout).getVisibility() == View.VISIBLE);

        banners.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so later checks see
        // only newer starts.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeAdvertisementImageActivity.class.getName(), open.getComponent().getClassName());
        // Building the advertisement screen from the captured intent checks that it starts with
        // the extras the banner passed.
        Robolectric.buildActivity(HomeAdvertisementImageActivity.class, open).setup();
    }

    @Test
    public void aScannedCodeOpensTheScreenForItsType() {
        Activity home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", "index")).setup().get();
        // Each call runs the full scanner round trip. The share link's type parameter picks the
        // screen: orgInvite opens SettledSchoolActivity and orgAddStudent opens
        // ScanIntentClientActivity. Any other URL goes to the web view, and text that is not a URL
        // goes to ScanTextActivity.
        assertEquals("com.valrevo.edugroup.activity.mine.SettledSchoolActivity", scan(home, "http://share.example/share?type=orgInvite&id=INV7"));
        assertEquals("com.valrevo.edugroup.activity.mine.ScanIntentClientActivity", scan(home, "http://share.example/share?type=orgAddStudent&id=12"));
        assertEquals("com.valrevo.edugroup.activity.mine.WebViewActivity", scan(home, "https://www.campusportal.example/news"));
        assertEquals("com.valrevo.edugroup.activity.mine.ScanTextActivity", scan(home, "只是一段文字"));
    }

    @Test
    public void thePromotionTabShowsItsPage() {
        Activity home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", "index")).setup().get();
        home.findViewById(R.id.tv_tab_generalize).performClick();
        // The tab click posts its work to the main looper; idling runs it before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        // The promotion tab is page index 2 of the main pager.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals(true, home.findViewById(R.id.tv_tab_generalize).isSelected());
    }

    @Test
    public void aNewerReleaseIsOfferedDownloadedAndOpenedForInstalling() throws Exception {
        Db db = backend.server.db;
        // versionCode 2 makes this row the release being offered. The four-byte apk body is what
        // the download writes, and the last assertion checks those 4 bytes.
        Map<String, Object> release = db.insert("version", Json.map("operatingSystem", "android", "versionName", "1.1.0", "versionNum", "1.1.0",
                "versionCode", 2, "apk", new byte[]{'P', 'K', 3, 4}));
        // The address is set after the insert because it needs the id that the insert generates.
        release.put("downloadAddress", "http://files.campushub.example/api/common/version/download?id=" + release.get("id"));
        Application app = RuntimeEnvironment.getApplication();
        // Removing isFirst makes this count as a first visit, so the feature dialog shows and the
        // flag is set to true again.
        app.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().remove("isFirst").commit();
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", "index")).setup();
        // the first visit also introduces the new version's features, once
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AppUpdateDialog));
        assertTrue(app.getSharedPreferences("share_data", Context.MODE_PRIVATE).getBoolean("isFirst", false));

        // The update offer is shown later as an AlertDialog, once the version check has answered.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("发现新版本，请更新", ((TextView) offer.findViewById(R.id.tv_dialog_text)).getText().toString());
        // Confirming the offer starts UpdateService rather than an activity, so the next check
        // looks at started services.
        offer.findViewById(R.id.tv_dialog_sure).performClick();

        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        // FileProvider keeps the folders it resolved in a static cache; each test has new ones
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // create() followed by startCommand(0, 1) runs the download the way the system would
        // deliver the intent. The test then waits for the install screen to be started.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        Backend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The install intent carries the APK MIME type and points at edugroup.apk, which is saved
        // in the app's cache directory with exactly the served 4 bytes.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("edugroup.apk"));
        assertEquals(4, java.nio.file.Files.readAllBytes(new java.io.File(app.getCacheDir(), "edugroup.apk").toPath()).length);
    }

    /** Taps the scan icon, gives the scanner the content, returns the screen the home page opens for it. */
    private static String scan(Activity home, String content) {
        // Tapping the scan icon must start CaptureActivity; that intent is kept so the result can
        // be delivered for it.
        home.findViewById(R.id.iv_scan).performClick();
        Intent scanner = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        // The capture screen's views are reached by position. Child 1 of the content root is the
        // text field and child 2 the button that finishes with the result.
        ViewGroup root = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(1)).setText(content);
        ((Button) root.getChildAt(2)).performClick();
        // The capture activity's result code and data are passed back to home as the answer to the
        // scanner intent, as onActivityResult would receive them.
        shadowOf(home).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Home handles the result on the main looper, so idling makes it start the next screen
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }
}
