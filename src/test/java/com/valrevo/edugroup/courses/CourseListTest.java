/*
 * Drives the course management screens under Robolectric against the Backend rule's server. Each
 * test opens a screen, waits with Backend.idleUntil for the lists fed by the network, then clicks
 * rows. It checks the rendered text, the intents started, the toasts and the records the backend
 * stores. setUp seeds three courses with different status numbers, two under f.orgId and one under
 * f.branchId, so the status tabs and the campus filter can tell them apart. visibleList and
 * position find the list the pager shows and a row by its text, and campusCourseTab reaches the
 * course list on the campus page.
 */
package com.valrevo.edugroup.courses;

import static com.valrevo.edugroup.courses.Courses.click;
import static com.valrevo.edugroup.courses.Courses.confirm;
import static com.valrevo.edugroup.courses.Courses.open;
import static com.valrevo.edugroup.courses.Courses.price;
import static com.valrevo.edugroup.courses.Courses.row;
import static com.valrevo.edugroup.courses.Courses.shown;
import static com.valrevo.edugroup.courses.Courses.started;
import static com.valrevo.edugroup.courses.Courses.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.coursemg.CourseDetailActivity;
import com.valrevo.edugroup.activity.home.coursemg.MgCourseActivity;
import com.valrevo.edugroup.activity.home.coursemg.MgCourseFiltrateActivity;
import com.valrevo.edugroup.activity.home.coursemg.OrganizationCityListActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexEditActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Browse the courses by status, filter them by campus, change a course's state from the list. */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own rule
     * instance and server.
     */
    @Rule
    public Backend backend = new Backend();
    private Courses f;
    /**
     * Tests read these back through Courses.status and get("id") after UI actions to check what
     * the backend recorded.
     */
    private Map<String, Object> piano;
    private Map<String, Object> art;

    @Before
    public void setUp() {
        f = new Courses(backend);
        // The status numbers match the later assertions: 2 shows in the on-sale tab, 1 is what
        // taking a course off sale leaves, and 3 is what forbidding it leaves. Each price entry
        // carries a name, a class count and two prices.
        piano = f.course(f.orgId, "钢琴", 2, "normal", price("十节课", 10, 1200, 1000), price("二十节课", 20, 2400, 1800));
        art = f.course(f.orgId, "美术", 1, "normal", price("十节课", 10, 800, 800));
        // This one is seeded under the branch instead of f.orgId, so the campus filter test can
        // tell branch courses from the main organisation's.
        f.course(f.branchId, "书法", 3, "normal", price("十节课", 10, 600, 500));
    }

    @Test
    public void browseByStatus() {
        MgCourseActivity a = open(MgCourseActivity.class, new Intent());
        TabLayout tabs = a.findViewById(R.id.tl_course_mg);
        // Four status tabs, and the pager opens on the first one, the unfiltered list that holds
        // all three seeded courses.
        assertEquals(4, tabs.getTabCount());
        RecyclerView all = visibleList(a);
        // Lists fill asynchronously, so the test waits until the adapter exists and holds at least
        // the three seeded rows before it reads any text.
        Backend.idleUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() >= 3);
        String screen = Courses.rows(all);
        assertTrue(screen, screen.contains("钢琴") && screen.contains("美术") && screen.contains("书法"));
        // Both of piano's current prices, 1000 and 1800, must appear, each followed by a decimal
        // point.
        assertTrue(screen, screen.contains("1000.") && screen.contains("1800."));

        tabs.getTabAt(1).select();
        // Selecting a tab switches the pager page, and pending main-thread work must run before
        // visibleList can find the new page's view.
        Courses.idle();
        RecyclerView onSale = visibleList(a);
        Backend.idleUntil(() -> onSale.getAdapter() != null);
        String sale = Courses.rows(onSale);
        assertTrue(sale, sale.contains("钢琴"));
        // Only the status-2 course belongs in the second tab, so the off-sale art course and the
        // branch course must not appear.
        assertFalse(sale, sale.contains("美术") || sale.contains("书法"));

        click(row(onSale, 0).findViewById(R.id.rl_course_item));
        Intent detail = started(a);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id travels as a string extra, so the stored id is converted with String.valueOf
        // before comparing.
        assertEquals(String.valueOf(piano.get("id")), detail.getStringExtra("courseId"));
        assertEquals("fragment", detail.getStringExtra("courseFrom"));
    }

    @Test
    public void filterByCampus() {
        MgCourseActivity a = open(MgCourseActivity.class, new Intent());
        RecyclerView all = visibleList(a);
        Backend.idleUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() >= 3);

        // The filter icon starts the filter screen. Robolectric does not launch started
        // activities, so the test opens it from the captured intent.
        click(a.findViewById(R.id.iv_filtrate));
        Intent toFilter = started(a);
        assertEquals(MgCourseFiltrateActivity.class.getName(), toFilter.getComponent().getClassName());
        MgCourseFiltrateActivity filter = open(MgCourseFiltrateActivity.class, toFilter);
        // The filter screen has loaded once it shows the main organisation's city.
        Backend.idleUntil(() -> shown(filter).contains("上海市"));

        // choose the branch's city, then the branch
        click(filter.findViewById(R.id.rl_current_city));
        Intent toCities = started(filter);
        OrganizationCityListActivity cities = open(OrganizationCityListActivity.class, toCities);
        RecyclerView cityList = cities.findViewById(R.id.rv_organization_city);
        String names = shown(cityList);
        // The city list puts the branch's city before the main organisation's, so row 0 is the
        // branch's city.
        assertTrue(names, names.indexOf("杭州市") < names.indexOf("上海市"));
        click(row(cityList, 0).findViewById(R.id.tv_city_name));
        // Robolectric does not pass results between activities, so the city screen's result intent
        // is handed back to the filter screen by hand.
        shadowOf(filter).receiveResult(toCities, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        ViewGroup tags = filter.findViewById(R.id.id_flowlayout);
        assertTrue(shown(filter), shown(tags).contains("星光杭州分校"));
        // Tapping the branch tag finishes the filter screen. No result is passed to the course
        // screen here, yet its list is then expected to switch to branch courses.
        click(tags.getChildAt(0));
        assertTrue(filter.isFinishing());

        RecyclerView branchList = visibleList(a);
        // The test waits for the branch's course to appear, then checks that piano from the main
        // organisation is no longer listed.
        Backend.idleUntil(() -> Courses.rows(branchList).contains("书法"));
        assertFalse(Courses.rows(branchList).contains("钢琴"));
    }

    @Test
    public void takeOffSaleForbidAndPutOnSaleFromTheList() {
        MgCourseActivity a = open(MgCourseActivity.class, new Intent());
        RecyclerView all = visibleList(a);
        Backend.idleUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() >= 3);
        // Row order is not assumed, so each course's row is found by its name before any click.
        int pianoRow = position(all, "钢琴");
        // On the on-sale piano row, the state button plus the confirm dialog takes the course off
        // sale. The stored status goes from 2 to 1, and the rows then offer putting it back on
        // sale.
        click(row(all, pianoRow).findViewById(R.id.tv_course_state));
        confirm();
        Backend.idleUntil(() -> "下架成功".equals(toast()));
        assertEquals(1, Courses.status(piano));
        assertTrue(Courses.rows(all).contains("上架"));

        // On the off-sale art row, the current-state view forbids the course. Its status goes from
        // 1 to 3, and the record names f.orgId as the operating organisation.
        click(row(all, position(all, "美术")).findViewById(R.id.tv_course_state_current));
        confirm();
        Backend.idleUntil(() -> "禁售成功".equals(toast()));
        assertEquals(3, Courses.status(art));
        assertEquals(f.orgId, art.get("operateOrgId"));

        // The row is looked up again because the list may reorder after the earlier changes.
        // Putting piano back on sale restores status 2.
        click(row(all, position(all, "钢琴")).findViewById(R.id.tv_course_state));
        confirm();
        Backend.idleUntil(() -> "上架成功".equals(toast()));
        assertEquals(2, Courses.status(piano));
    }

    @Test
    public void puttingOnSaleNeedsAPublishedCampus() {
        // Setting the main organisation's onlineStatus to 0 makes putting a course on sale fail
        // with a dialog that points to campus management.
        f.db.find("org", "id", f.orgId).put("onlineStatus", 0);
        MgCourseActivity a = open(MgCourseActivity.class, new Intent());
        RecyclerView all = visibleList(a);
        Backend.idleUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() >= 3);
        click(row(all, position(all, "美术")).findViewById(R.id.tv_course_state));
        confirm();
        Backend.idleUntil(() -> shown(Courses.dialog().getWindow().getDecorView()).contains("前往校区管理"));
        // The refusal leaves art off sale at status 1.
        assertEquals(1, Courses.status(art));
        click(Courses.dialog().findViewById(R.id.tv_dialog_sure));
        // The dialog's confirm button starts the campus edit screen for f.orgId, with the id
        // passed as a string extra.
        Intent next = started(a);
        assertEquals(SchoolIndexEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(f.orgId), next.getStringExtra("schoolId"));

        // a disabled campus: the dialog offers the service line
        f.db.find("org", "id", f.orgId).put("onlineStatus", -1);
        // With onlineStatus -1 the same action gives a dialog offering a phone line. Its confirm
        // button starts an ACTION_DIAL intent whose data is that number as a tel: URI.
        click(row(all, position(all, "美术")).findViewById(R.id.tv_course_state));
        confirm();
        Backend.idleUntil(() -> shown(Courses.dialog().getWindow().getDecorView()).contains("400-820-6688"));
        click(Courses.dialog().findViewById(R.id.tv_dialog_sure));
        Intent dial = started(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-6688", dial.getDataString());
        // Neither dialog path changes the course's status.
        assertEquals(1, Courses.status(art));
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() {
        MgCourseActivity a = open(MgCourseActivity.class, new Intent());
        RecyclerView all = visibleList(a);
        Backend.idleUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() >= 3);
        // Stopping the server makes the next list request fail.
        backend.server.stop();
        SwipeRefreshLayout pull = (SwipeRefreshLayout) all.getParent();
        // No swipe gesture is simulated. The spinner is switched on by hand and the listener, kept
        // in SwipeRefreshLayout's private mListener field, is called through reflection.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        Backend.idleUntil(() -> "网络异常,请稍后再试".equals(toast()));
        // Once the network-error toast appears, the failure handling must have cleared the
        // refreshing flag.
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void aTabWithMoreCoursesThanAPageShowsTheRestOnScrolling() {
        // Fifteen added on-sale courses plus the three seeded ones make 18 in the unfiltered tab.
        for (int i = 1; i <= 15; i++) {
            f.course(f.orgId, "乐理" + i, 2, "normal", price("十节课", 10, 600, 500));
        }
        RecyclerView all = visibleList(open(MgCourseActivity.class, new Intent()));
        Backend.idleUntil(() -> all.getAdapter() != null);
        // The first response holds a page of 15 of those 18 courses.
        assertEquals(15 + 1, all.getAdapter().getItemCount()); // the rows and the load-more footer
        // Scrolling far past the end brings the footer into view and asks for the next page.
        // Idling five seconds lets the smooth scroll finish.
        all.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The second page adds the remaining 3 rows, so there are 18 rows plus the footer.
        Backend.idleUntil(() -> all.getAdapter().getItemCount() == 18 + 1);
    }

    @Test
    public void aPackageAboveTenThousandShowsItsPriceInTenThousands() {
        // Setting suite to 2 makes this course a package. Its current prices are 2000 and 12000,
        // and 12000 is the one shown in units of ten thousand.
        f.course(f.orgId, "艺术套餐", 2, "normal", price("钢琴", 10, 2000, 2000), price("全科", 60, 15000, 12000)).put("suite", 2);
        RecyclerView all = visibleList(open(MgCourseActivity.class, new Intent()));
        Backend.idleUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() >= 4);
        // Courses.rows prefixes each text with its view's class name, so the regex strips those
        // prefixes and leaves one line per text view. For 12000 that gives the currency sign, then
        // 1., then 20, then the ten-thousand unit.
        String managed = Courses.rows(all).replaceAll("\\w*TextView ", "");
        assertTrue(managed, managed.contains("¥\n1.\n20\n万"));

        // The campus page's course tab must render the package price the same way.
        RecyclerView courses = campusCourseTab();
        String published = Courses.rows(courses).replaceAll("\\w*TextView ", "");
        assertTrue(published, published.contains("¥\n1.\n20\n万"));
    }

    @Test
    public void aCampusWithMoreCoursesThanAPageShowsTheRestOnScrolling() {
        for (int i = 1; i <= 15; i++) {
            f.course(f.orgId, "乐理" + i, 2, "normal", price("十节课", 10, 600, 500));
        }
        RecyclerView courses = campusCourseTab();
        // The first page again holds 15 rows plus the load-more footer.
        assertEquals(15 + 1, courses.getAdapter().getItemCount()); // the rows and the load-more footer
        courses.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // This list ends at 16 courses, so the second page adds only one row before the footer.
        Backend.idleUntil(() -> courses.getAdapter().getItemCount() == 16 + 1);
    }

    /** The list of the page the pager shows. */
    static RecyclerView visibleList(MgCourseActivity a) {
        // Asks the pager's adapter for the fragment at the current position. The cast assumes the
        // pages are support fragments whose views hold rv_course_mg.
        ViewPager pager = a.findViewById(R.id.vp_course_mg);
        android.support.v4.app.Fragment page = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView().findViewById(R.id.rv_course_mg);
    }

    /**
     * Returns the first row whose joined texts contain the name, skipping positions for which row
     * returns null. If no row matches, the test fails and the message includes the list's visible
     * text.
     */
    static int position(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = row(list, i);
            if (v != null && String.join("", com.valrevo.edugroup.Screens.texts(v)).contains(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not in " + shown(list));
    }

    /** The campus page's course tab, once its list has loaded. */
    private RecyclerView campusCourseTab() {
        // Opens the campus page for f.orgId, with the id passed as a string extra like the other
        // screens use.
        SchoolIndexActivity page = open(SchoolIndexActivity.class, new Intent().putExtra("schoolId", String.valueOf(f.orgId)));
        ViewPager tabs = page.findViewById(R.id.vp_school_index_detail);
        Backend.idleUntil(() -> tabs.getAdapter() != null);
        // Tab 1 is the course tab. After switching to it, the test takes that page's list from the
        // adapter and waits for the list's adapter.
        tabs.setCurrentItem(1);
        RecyclerView courses = ((android.support.v4.app.Fragment) tabs.getAdapter().instantiateItem(tabs, 1)).getView().findViewById(R.id.rv_school_index_course);
        Backend.idleUntil(() -> courses.getAdapter() != null);
        return courses;
    }
}

