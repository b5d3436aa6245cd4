/*
 * Checks that each entry on MainActivity, TeacherMainActivity and ServiceMainActivity starts the
 * expected activity with the expected extras, and that job-specific entries are hidden. loggedIn
 * seeds a user, an organisation, a member with one post and a session in the db, and writes the
 * preferences the shells read. shell() then builds the shell. open() clicks an entry, takes the
 * started intent, asserts its class and builds that screen with the intent, so a screen that
 * throws in onCreate on those extras fails the test. Every built controller is kept in `opened`
 * and torn down in reverse order after each test, and the chat socket is disconnected too.
 */
package com.valrevo.edugroup.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.applylistmg.MgApplyListActivity;
import com.valrevo.edugroup.activity.home.classmanagement.ClassAddActivity;
import com.valrevo.edugroup.activity.home.classmanagement.ClassListActivity;
import com.valrevo.edugroup.activity.home.classmanagement.SpeedScheduleClassListActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.OrgStudentListActivity;
import com.valrevo.edugroup.activity.home.classtimemg.ClassTimesMgActivity;
import com.valrevo.edugroup.activity.home.coursemg.MgCourseActivity;
import com.valrevo.edugroup.activity.home.financial.BalanceWithdrawalActivity;
import com.valrevo.edugroup.activity.home.financial.BankCardListActivity;
import com.valrevo.edugroup.activity.home.financial.CapitalDetailsActivity;
import com.valrevo.edugroup.activity.home.financial.CertificationDetailsActivity;
import com.valrevo.edugroup.activity.home.financial.ConsumptionBillActivity;
import com.valrevo.edugroup.activity.home.financial.InvoiceMgActivity;
import com.valrevo.edugroup.activity.home.financial.MgAccountActivity;
import com.valrevo.edugroup.activity.home.financial.PayMoneyActivity;
import com.valrevo.edugroup.activity.home.joblabelmg.MgJobLabelActivity;
import com.valrevo.edugroup.activity.home.order.MgOrderActivity;
import com.valrevo.edugroup.activity.home.schoolmg.MgSchoolActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexActivity;
import com.valrevo.edugroup.activity.home.servicecharge.ServiceChargeActivity;
import com.valrevo.edugroup.activity.home.signinmg.SignInActivity;
import com.valrevo.edugroup.activity.home.staffmg.MgStaffActivity;
import com.valrevo.edugroup.activity.home.trialcourse.MgTrialManagerActivity;
import com.valrevo.edugroup.activity.main.HomeQrCodeActivity;
import com.valrevo.edugroup.activity.main.MainActivity;
import com.valrevo.edugroup.activity.message.MessageActivity;
import com.valrevo.edugroup.activity.mine.AboutActivity;
import com.valrevo.edugroup.activity.mine.AccountSecurityActivity;
import com.valrevo.edugroup.activity.mine.CodeActivity;
import com.valrevo.edugroup.activity.mine.FeedbackActivity;
import com.valrevo.edugroup.activity.mine.JobInfoActivity;
import com.valrevo.edugroup.activity.mine.MyMessageActivity;
import com.valrevo.edugroup.activity.mine.PersonalInfoActivity;
import com.valrevo.edugroup.activity.mine.SettingActivity;
import com.valrevo.edugroup.activity.mine.SettingCommonActivity;
import com.valrevo.edugroup.activity.mine.SwitchAccountActivity;
import com.valrevo.edugroup.activity.mine.SwitchSchoolActivity;
import com.valrevo.edugroup.activity.service.CustomerManagerActivity;
import com.valrevo.edugroup.activity.service.HistoryRecordActivity;
import com.valrevo.edugroup.activity.service.ServiceMainActivity;
import com.valrevo.edugroup.activity.service.ServiceManagerActivity;
import com.valrevo.edugroup.activity.service.ServiceQuickLanguageActivity;
import com.valrevo.edugroup.activity.teacher.TeacherMainActivity;
import com.valrevo.edugroup.fragment.main.FinancialFragment;
import com.valrevo.edugroup.fragment.main.MessageFragment;
import com.valrevo.edugroup.fragment.main.MineFragment;
import com.valrevo.edugroup.fragment.main.NewHomeFragment;
import com.valrevo.edugroup.fragment.service.ServiceMessageFragment;
import com.valrevo.edugroup.fragment.teachermain.BanJiFragment;
import com.valrevo.edugroup.fragment.teachermain.KeBiaoFragment;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.server.Db;
import com.valrevo.edugroup.server.Json;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Every entry on the three shells (admin, teacher, customer service) that a user's job goes through opens its screen with the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class ShellEntriesTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by loggedIn, then compared with the string extras that the shells pass on.
     */
    private Object orgId;
    private Object memberId;

    /** A member of the given job who logged in and chose the organisation (as OrganizationListActivity leaves it). */
    private void loggedIn(String jobCode) {
        Db db = backend.server.db;
        Map<String, Object> user = db.insert("user", Json.map("mobilePhone", "13800000001", "nickName", "王校长"));
        orgId = db.insert("org", Json.map("orgName", "星光艺术学校", "campusName", "总校")).get("id");
        List<Map<String, Object>> posts = new ArrayList<>();
        // The member's single post has code and role name both equal to the job code.
        posts.add(Json.map("code", jobCode, "roleName", jobCode));
        memberId = db.insert("member", Json.map("userId", user.get("id"), "orgId", orgId, "jobCode", jobCode, "posts", posts, "realName", "王校长")).get("id");
        db.insert("session", Json.map("token", "tok", "userId", user.get("id"), "orgId", orgId));
        // Written straight into the "share_data" preferences. commit() writes synchronously, so
        // the shell built right after sees these values.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit()
                .putString("token", "tok").putString("memberId", String.valueOf(memberId)).putString("currentOrgId", String.valueOf(orgId))
                .putString("jobCode", jobCode).putBoolean("selectOrg", true).putBoolean("isFirst", true).commit();
    }

    /** Screens opened here, destroyed after the test so their EventBus subscribers don't outlive it. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Also drops the chat connection the home page makes (a process-wide singleton). */
    @After
    public void close() {
        // Goes in reverse, so the screens opened on top are destroyed before the shell they came
        // from.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        // Cleared so the next test does not try to tear down these controllers again.
        opened.clear();
        NettyClient.getInstance().disconnect();
    }

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        // The controller is recorded before setup(), so even one whose setup throws is still torn
        // down in close().
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        return c.setup().get();
    }

    private static <T extends FragmentActivity> T shell(Class<T> type) {
        T shell = build(type, new Intent().putExtra("tag", "index"));
        // The condition is already true, so this only does whatever idling idleUntil does before
        // its first check. It gives the shell's start-up work a turn before the test reads its
        // pages.
        Backend.idleUntil(() -> true);
        return shell;
    }

    /**
     * Returns the first attached fragment of the given class. A page not yet attached fails here
     * with its class name, not with a null.
     */
    private static Fragment page(FragmentActivity shell, Class<?> page) {
        for (Fragment f : shell.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static View view(FragmentActivity shell, Class<? extends Fragment> page, int id) {
        // getView() is null for a fragment with no view, so this assumes the page has been
        // created.
        return page(shell, page).getView().findViewById(id);
    }

    /** Clicks the entry, checks the class of the screen it started and opens that screen with the intent; returns the intent. */
    private static Intent open(FragmentActivity shell, View entry, Class<?> screen) {
        entry.performClick();
        // Runs the work the click posted to the main looper, since starting the screen may be
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so each call sees only what the latest click
        // started. It is null if nothing started, and getComponent() then throws.
        Intent started = shadowOf(shell).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // the screen opens with what the shell handed it
        build(screen.asSubclass(Activity.class), started);
        Backend.idleUntil(() -> true);
        return started;
    }

    private static Intent open(FragmentActivity shell, Class<? extends Fragment> page, int id, Class<?> screen) {
        return open(shell, view(shell, page, id), screen);
    }

    @Test
    public void adminHomeTilesOpenTheirScreens() {
        loggedIn("guanliyuan");
        MainActivity home = shell(MainActivity.class);
        // The service row shows only once the job is known to be an administrator's, so the clicks
        // wait for it.
        Backend.idleUntil(() -> view(home, NewHomeFragment.class, R.id.rl_service_layout).getVisibility() == View.VISIBLE);
        Class<NewHomeFragment> p = NewHomeFragment.class;
        // the picture tiles show (a finger can reach them), each with its word
        for (int tile : new int[] {R.id.iv_course_manager, R.id.iv_school_manager, R.id.iv_trial_manager}) {
            View icon = view(home, p, tile);
            assertTrue(icon.getWidth() > 0 && icon.getHeight() > 0 && icon.isShown());
            assertEquals(icon.getContentDescription().toString(), ((TextView) ((ViewGroup) icon.getParent()).getChildAt(1)).getText().toString());
        }
        open(home, p, R.id.tv_add_class, ClassAddActivity.class);
        open(home, p, R.id.tv_student_signup, HomeQrCodeActivity.class);
        open(home, p, R.id.tv_add_schedule, SpeedScheduleClassListActivity.class);
        open(home, p, R.id.iv_course_manager, MgCourseActivity.class);
        open(home, p, R.id.ll_class_manager, ClassListActivity.class);
        open(home, p, R.id.ll_school_manager, MgSchoolActivity.class);
        // The class-times screen opened from home gets the "home" tag.
        assertEquals("home", open(home, p, R.id.tv_classtime_manager, ClassTimesMgActivity.class).getStringExtra("tag"));
        open(home, p, R.id.tv_sigin_manager, SignInActivity.class);
        open(home, p, R.id.ll_apply_manager, MgApplyListActivity.class);
        open(home, p, R.id.ll_staff_manager, MgStaffActivity.class);
        open(home, p, R.id.ll_student_manager, OrgStudentListActivity.class);
        open(home, p, R.id.ll_job_manager, MgJobLabelActivity.class);
        open(home, p, R.id.iv_trial_manager, MgTrialManagerActivity.class);
        // The service manager gets the "index" tag and the current organisation id as schoolId.
        Intent service = open(home, p, R.id.rl_service_layout, ServiceManagerActivity.class);
        assertEquals("index", service.getStringExtra("tag"));
        assertEquals(String.valueOf(orgId), service.getStringExtra("schoolId"));
        open(home, p, R.id.rl_history_layout, HistoryRecordActivity.class);
        open(home, p, R.id.rl_customer_layout, CustomerManagerActivity.class);
        // The school tile opens the school's index in "edit" mode for the current organisation.
        Intent index = open(home, p, R.id.iv_school_manager, SchoolIndexActivity.class);
        assertEquals("edit", index.getStringExtra("type"));
        assertEquals(String.valueOf(orgId), index.getStringExtra("schoolId"));
    }

    @Test
    public void theServiceTilesAreForAdministratorsOnly() {
        // With the jiaowu job, all three service rows are GONE.
        loggedIn("jiaowu");
        MainActivity home = shell(MainActivity.class);
        assertEquals(View.GONE, view(home, NewHomeFragment.class, R.id.rl_service_layout).getVisibility());
        assertEquals(View.GONE, view(home, NewHomeFragment.class, R.id.rl_history_layout).getVisibility());
        assertEquals(View.GONE, view(home, NewHomeFragment.class, R.id.rl_customer_layout).getVisibility());
    }

    @Test
    public void adminFinanceMessageAndMineEntriesOpenTheirScreens() {
        loggedIn("xitongguanliyuan");
        MainActivity home = shell(MainActivity.class);
        home.findViewById(R.id.tv_tab_financial).performClick();
        // The finance tab is page 1 of the shell's pager.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_main)).getCurrentItem());
        Class<FinancialFragment> f = FinancialFragment.class;
        open(home, f, R.id.tv_sure, MgAccountActivity.class);
        // Both buttons open MgAccountActivity; only the second passes the "again" tag.
        assertEquals("again", open(home, f, R.id.tv_again_sure, MgAccountActivity.class).getStringExtra("tag"));
        open(home, f, R.id.tv_pay, PayMoneyActivity.class);
        assertEquals("search", open(home, f, R.id.tv_search, CertificationDetailsActivity.class).getStringExtra("tag"));
        // Only the presence of the extra is checked, not its value; the same goes for "money"
        // below.
        assertTrue(open(home, f, R.id.tv_authentication, CertificationDetailsActivity.class).hasExtra("status"));
        open(home, f, R.id.tv_bank, BankCardListActivity.class);
        assertTrue(open(home, f, R.id.tv_deposit, BalanceWithdrawalActivity.class).hasExtra("money"));
        open(home, f, R.id.tv_capital, CapitalDetailsActivity.class);
        open(home, f, R.id.tv_zhangdan, ConsumptionBillActivity.class);
        open(home, f, R.id.tv_kaipiao, InvoiceMgActivity.class);
        open(home, f, R.id.tv_order, MgOrderActivity.class);

        home.findViewById(R.id.tv_tab_message).performClick();
        // The default of -1 makes a missing position extra fail the check. Job invitations are
        // position 0 and bindings are position 1.
        assertEquals(0, open(home, MessageFragment.class, R.id.rl_job_inv_layout, MessageActivity.class).getIntExtra("position", -1));
        assertEquals(1, open(home, MessageFragment.class, R.id.rl_bind_layout, MessageActivity.class).getIntExtra("position", -1));

        home.findViewById(R.id.tv_tab_mine).performClick();
        // The mine tab is page 4 of the admin shell's pager.
        assertEquals(4, ((ViewPager) home.findViewById(R.id.vp_main)).getCurrentItem());
        Class<MineFragment> m = MineFragment.class;
        open(home, m, R.id.rl_mine_staff_portrait, PersonalInfoActivity.class);
        open(home, m, R.id.rl_mine_switch_org_item, SwitchSchoolActivity.class);
        assertEquals(String.valueOf(memberId), open(home, m, R.id.rl_mine_job_info_item, JobInfoActivity.class).getStringExtra("memberId"));
        open(home, m, R.id.rl_mine_my_msg_item, MyMessageActivity.class);
        open(home, m, R.id.rl_mine_feedback_item_item, FeedbackActivity.class);
        open(home, m, R.id.rl_mine_about_item, AboutActivity.class);
        open(home, m, R.id.iv_mine_code, CodeActivity.class);
        assertEquals(String.valueOf(orgId), open(home, m, R.id.rl_mine_service_info_item, ServiceChargeActivity.class).getStringExtra("schoolId"));
        // The customer row dials a number instead of opening an app screen. Its intent is read
        // directly and not built, since open() would try to build it as an activity.
        view(home, m, R.id.rl_mine_customer).performClick();
        assertEquals("tel:0000-00000000", shadowOf(home).getNextStartedActivity().getDataString());
        Intent settings = open(home, m, R.id.rl_mine_setup_item, SettingActivity.class);

        // open() builds its own SettingActivity without returning it, so a second instance is
        // built from the same intent to click its rows. Both are torn down in close().
        SettingActivity setting = build(SettingActivity.class, settings);
        open(setting, setting.findViewById(R.id.mine_switch), SwitchAccountActivity.class);
        open(setting, setting.findViewById(R.id.mine_account_number), AccountSecurityActivity.class);
        open(setting, setting.findViewById(R.id.mine_common), SettingCommonActivity.class);
    }

    @Test
    public void teacherTabsShowTheirPages() {
        loggedIn("jiaoshi");
        TeacherMainActivity home = shell(TeacherMainActivity.class);
        ViewPager pager = home.findViewById(R.id.vp_main);
        int[] tabs = {R.id.tv_tab_kebiao, R.id.tv_tab_banji, R.id.tv_tab_message, R.id.tv_tab_mine};
        Class<?>[] pages = {KeBiaoFragment.class, BanJiFragment.class, MessageFragment.class, MineFragment.class};
        // Tab i must move the pager to page i and make that page the visible one, as its
        // user-visible hint shows.
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(page(home, pages[i]).getUserVisibleHint());
        }
        // The teacher's mine page shows the job info row.
        assertEquals(View.VISIBLE, view(home, MineFragment.class, R.id.rl_mine_job_info_item).getVisibility());
    }

    @Test
    public void customerServiceShellEntriesOpenTheirScreens() {
        // The kefu job gets the customer-service shell. Its mine page hides the service-charge and
        // job rows and shows the quick-phrase row.
        loggedIn("kefu");
        ServiceMainActivity home = shell(ServiceMainActivity.class);
        open(home, ServiceMessageFragment.class, R.id.rl_customer_care, CustomerManagerActivity.class);
        open(home, ServiceMessageFragment.class, R.id.rl_history_record, HistoryRecordActivity.class);
        home.findViewById(R.id.tv_tab_mine).performClick();
        assertEquals(View.GONE, view(home, MineFragment.class, R.id.rl_mine_service_info_item).getVisibility());
        assertEquals(View.GONE, view(home, MineFragment.class, R.id.rl_mine_job_info_item).getVisibility());
        assertEquals(View.VISIBLE, view(home, MineFragment.class, R.id.rl_mine_phrase_item).getVisibility());
        open(home, MineFragment.class, R.id.rl_mine_phrase_item, ServiceQuickLanguageActivity.class);
    }
}
