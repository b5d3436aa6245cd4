/*
 * Covers the course detail page against the test backend: what it shows for a normal and a trial
 * course, the retry view when loading fails, changing a course's sale state, deleting and sharing.
 * The Courses fixture creates courses with price tiers and reads their stored state back. detail()
 * opens the page the way the course list does and waits for the name, and popup() reaches the
 * private "more" popup by reflection. When the page must load a given state, tests change the
 * stored course map before opening it.
 */
package com.valrevo.edugroup.courses;

import static com.valrevo.edugroup.courses.Courses.click;
import static com.valrevo.edugroup.courses.Courses.confirm;
import static com.valrevo.edugroup.courses.Courses.open;
import static com.valrevo.edugroup.courses.Courses.price;
import static com.valrevo.edugroup.courses.Courses.shown;
import static com.valrevo.edugroup.courses.Courses.started;
import static com.valrevo.edugroup.courses.Courses.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.coursemg.AuditionSettingDetailActivity;
import com.valrevo.edugroup.activity.home.coursemg.CourseDetailActivity;
import com.valrevo.edugroup.activity.home.coursemg.MoreCoursePriceActivity;
import com.valrevo.edugroup.bean.coursemg.CourseDetail;
import com.valrevo.edugroup.dialog.MineShareDialog;
import com.valrevo.edugroup.server.Json;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** View a course, change its state there, delete it, share it. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
    @Rule
    public Backend backend = new Backend();
    private Courses f;
    private Map<String, Object> piano;

    @Before
    public void setUp() {
        f = new Courses(backend);
        // Two price tiers, each with a name, lesson count, original price and current price.
        piano = f.course(f.orgId, "钢琴", 2, "normal", price("十节课", 10, 1200, 1000), price("二十节课", 20, 2400, 1800));
    }

    /** The detail page as the course list opens it. */
    private CourseDetailActivity detail(Map<String, Object> course) {
        CourseDetailActivity a = open(CourseDetailActivity.class, new Intent().putExtra("courseId", String.valueOf(course.get("id")))
                .putExtra("tabPosition", 0).putExtra("courseFrom", "fragment"));
        // Waiting on the course name means the page has its data, so callers can read the screen
        // straight away.
        Backend.idleUntil(() -> shown(a).contains((String) course.get("courseName")));
        return a;
    }

    /** The "more" popup the page shows. */
    private static PopupWindow popup(CourseDetailActivity a) {
        // Reads the private popupWindow field; if the field is renamed, the lookup error surfaces
        // as an AssertionError.
        try {
            java.lang.reflect.Field field = CourseDetailActivity.class.getDeclaredField("popupWindow");
            field.setAccessible(true);
            return (PopupWindow) field.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void viewACourse() {
        // Two more tiers bring the course to four, the count the price list must pass on.
        f.db.insert("coursePrice", Json.map("courseId", piano.get("id"), "priceName", "三十节课", "classTimeCount", 30, "originalPrice", 3600, "currentPrice", 2700));
        f.db.insert("coursePrice", Json.map("courseId", piano.get("id"), "priceName", "四十节课", "classTimeCount", 40, "originalPrice", 4800, "currentPrice", 3500));
        f.db.insert("courseRecommend", Json.map("courseId", piano.get("id"),
                "recommendCourseId", f.course(f.orgId, "美术", 2, "normal", price("十节课", 10, 800, 600)).get("id")));
        CourseDetailActivity a = detail(piano);
        String screen = shown(a);
        assertTrue(screen, screen.contains("钢琴-零基础") && screen.contains("上架中") && screen.contains("十节课"));
        // 1000 is the lowest current price of the four tiers (1000, 1800, 2700, 3500) and 3500 the
        // highest, so both ends appear, along with the recommended course's name.
        assertTrue(screen, screen.contains("1000") && screen.contains("3500") && screen.contains("美术"));

        click(a.findViewById(R.id.rl_all_price));
        Intent prices = started(a);
        assertEquals(MoreCoursePriceActivity.class.getName(), prices.getComponent().getClassName());
        // The tiers reach the price list as parcelables, all four and not only those on the page.
        ArrayList<CourseDetail.PriceInfo> list = prices.getParcelableArrayListExtra("coursePriceList");
        assertEquals(4, list.size());
        assertTrue(shown(open(MoreCoursePriceActivity.class, prices)).contains("四十节课"));
    }

    @Test
    public void aDetailThatCannotBeLoadedOffersARetry() {
        // Stopped before the page opens, so its first load fails; detail() isn't used because the
        // name never shows.
        backend.server.stop();
        CourseDetailActivity a = open(CourseDetailActivity.class, new Intent().putExtra("courseId", String.valueOf(piano.get("id")))
                .putExtra("tabPosition", 0).putExtra("courseFrom", "fragment"));
        // The loading overlay hides once the failed load is handled; the retry view and the
        // network error toast are expected after that.
        Backend.idleUntil(() -> a.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_get_net_again).getVisibility());
        assertEquals("网络异常,请稍后再试", toast());
    }

    @Test
    public void aTrialCourseShowsItsTrialSettings() {
        Map<String, Object> trial = f.course(f.orgId, "试听钢琴", 2, "trial");
        // The trial settings are put on the stored course after it is created, so the page
        // receives them when it loads.
        trial.put("trialCourseSettingVo", Json.map("id", "t1", "trialPrice", 9.9, "classTimeCount", 1, "applicableNumber", 5,
                "repeatTrial", false, "registrationValidityType", "day", "validityNumber", 7));
        CourseDetailActivity a = detail(trial);
        String price = ((android.widget.TextView) a.findViewById(R.id.tv_integer_lowest)).getText().toString()
                + ((android.widget.TextView) a.findViewById(R.id.tv_decimal_lowest)).getText();
        // Joined, the integer and decimal views must read 9.90, so 9.9 is shown with two decimals.
        assertEquals("9.90", price);
        click(a.findViewById(R.id.rl_audition_layout));
        Intent next = started(a);
        assertEquals(AuditionSettingDetailActivity.class.getName(), next.getComponent().getClassName());
        CourseDetail.TrialSetting setting = next.getParcelableExtra("data");
        // The settings cross to the next screen as a parcelable with their fields intact, for
        // example applicableNumber 5.
        assertEquals(5, setting.getApplicableNumber());
    }

    @Test
    public void changeTheSaleStateOnTheDetailPage() {
        CourseDetailActivity a = detail(piano);
        click(a.findViewById(R.id.tv_state1));
        // Each state button asks for confirmation, and confirm() accepts it before any request.
        confirm();
        Backend.idleUntil(() -> "操作成功".equals(toast()));
        assertEquals(1, Courses.status(piano));
        assertTrue(shown(a).contains("已下架"));

        click(a.findViewById(R.id.tv_state2));
        confirm();
        Backend.idleUntil(() -> shown(a).contains("已禁售"));
        assertEquals(3, Courses.status(piano));

        click(a.findViewById(R.id.tv_state3));
        confirm();
        // The same tv_state3 leads to status 4 here, where the course was at 3, but to 3 in
        // theHeadOfficeForbidsABranchCourse, so each button's action depends on the current
        // status.
        Backend.idleUntil(() -> 4 == (int) Courses.status(piano));
        // After this change the first button offers "上架" again.
        assertEquals("上架", ((android.widget.TextView) a.findViewById(R.id.tv_state1)).getText().toString());
    }

    @Test
    public void theHeadOfficeForbidsABranchCourse() {
        // A course owned by the branch but opened by the head office.
        Map<String, Object> branchCourse = f.course(f.branchId, "书法", 2, "normal", price("十节课", 10, 600, 500));
        CourseDetailActivity a = detail(branchCourse);
        assertTrue(shown(a).contains("禁售"));
        click(a.findViewById(R.id.tv_state3));
        confirm();
        Backend.idleUntil(() -> shown(a).contains("已禁售"));
        assertEquals(3, Courses.status(branchCourse));
        // Forbidding it records the head office as the operating org.
        assertEquals(f.orgId, branchCourse.get("operateOrgId"));
    }

    @Test
    public void deleteACourse() {
        // Set before opening, so the page loads this status and lets the delete through.
        piano.put("status", 1);
        CourseDetailActivity a = detail(piano);
        click(a.findViewById(R.id.iv_course_more));
        click(popup(a).getContentView().findViewById(R.id.tv_delete));
        confirm();
        Backend.idleUntil(() -> "删除成功".equals(toast()));
        assertNull(f.db.find("course", "id", piano.get("id")));
        // Deleting the course removes its price rows as well.
        assertTrue(f.db.where("coursePrice", "courseId", piano.get("id")).isEmpty());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aCourseOnSaleIsNotDeleted() {
        CourseDetailActivity a = detail(piano);
        click(a.findViewById(R.id.iv_course_more));
        click(popup(a).getContentView().findViewById(R.id.tv_delete));
        // Refused at once with no dialog, and the course row is kept.
        assertEquals("请先下架", toast());
        assertNotNull(f.db.find("course", "id", piano.get("id")));
    }

    @Test
    public void shareACourseToQq() {
        // Registers an installed package under the name the share dialog looks for, so that target
        // counts as installed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        CourseDetailActivity a = detail(piano);
        click(a.findViewById(R.id.tv_course_share2));
        MineShareDialog share = (MineShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.tv_qq));
        Backend.idleUntil(() -> "分享成功".equals(toast()));
        // The share dialog closes after the success toast.
        assertTrue(!share.isShowing());

        click(a.findViewById(R.id.tv_course_share2));
        // The other target's package isn't installed, so it is refused with a toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_weChat_moments));
        assertEquals("您未安装微信客户端", toast());
    }

    @Test
    public void aCourseOffSaleIsNotShared() {
        // With status 1 the page is loaded off sale, so sharing is refused.
        piano.put("status", 1);
        CourseDetailActivity a = detail(piano);
        click(a.findViewById(R.id.tv_course_share2));
        assertEquals("未上架课程不支持分享", toast());
    }
}
