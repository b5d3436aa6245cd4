/*
 * Tests the price screens in three settings. Draft prices for a course being created are kept in
 * shared preferences under the coursePrice key. Prices of an existing course are saved through the
 * backend and checked in its database. Course entries inside a package are drafted under the
 * coursePackageCoursePrice key, or saved to the backend when an existing package's id is passed.
 * Each test opens the next screen from the intent the previous one started and types into its
 * fields with type and fill. Where a picker screen would return a result, the test delivers that
 * result by hand.
 */
package com.valrevo.edugroup.courses;

import static com.valrevo.edugroup.courses.Courses.click;
import static com.valrevo.edugroup.courses.Courses.confirm;
import static com.valrevo.edugroup.courses.Courses.open;
import static com.valrevo.edugroup.courses.Courses.price;
import static com.valrevo.edugroup.courses.Courses.row;
import static com.valrevo.edugroup.courses.Courses.rows;
import static com.valrevo.edugroup.courses.Courses.started;
import static com.valrevo.edugroup.courses.Courses.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.coursemg.AddCoursePriceActivity;
import com.valrevo.edugroup.activity.home.coursemg.CoursePackageCoursePriceActivity;
import com.valrevo.edugroup.activity.home.coursemg.CoursePriceListActivity;
import com.valrevo.edugroup.activity.home.coursemg.CourseTypeActivity;
import com.valrevo.edugroup.activity.home.coursemg.CreateCoursePackageActivity;
import com.valrevo.edugroup.activity.home.coursemg.EditAddCoursePriceActivity;
import com.valrevo.edugroup.activity.home.coursemg.EditCoursePriceListActivity;
import com.valrevo.edugroup.bean.coursemg.CoursePackageCoursePrice;
import com.valrevo.edugroup.bean.coursemg.CreateCoursePrice;
import com.valrevo.edugroup.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The price list of a course being created, the prices of a course, the prices in a course package. */
@RunWith(RobolectricTestRunner.class)
public class CoursePriceTest {
    @Rule
    public Backend backend = new Backend();
    private Courses f;

    @Before
    public void setUp() {
        f = new Courses(backend);
    }

    /**
     * Sets the text directly, with no key events. The id must name an EditText on that activity,
     * or the cast fails.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fills a price form in the order name, class count, original price, current price. An empty
     * string leaves that field blank.
     */
    private static void fill(Activity a, String name, String count, String original, String current) {
        type(a, R.id.et_price_name, name);
        type(a, R.id.et_course_amount, count);
        type(a, R.id.et_course_price_original, original);
        type(a, R.id.et_course_price_current, current);
    }

    @Test
    public void buildThePriceListOfANewCourse() {
        CoursePriceListActivity list = open(CoursePriceListActivity.class, new Intent().putExtra("type", "normal"));
        click(list.findViewById(R.id.ll_add_price));
        Intent toAdd = started(list);
        // The add button starts the price editor with tag add.
        assertEquals("add", toAdd.getStringExtra("tag"));
        AddCoursePriceActivity add = open(AddCoursePriceActivity.class, toAdd);
        fill(add, "十节课", "10", "1200", "1000");
        click(add.findViewById(R.id.tv_complete));
        // The toast is read with no wait, because saving a draft needs no server round trip.
        assertEquals("设置成功", toast());
        ArrayList<CreateCoursePrice> saved = SharedPrefsUtil.getCreateCoursePriceList(RuntimeEnvironment.getApplication(), "coursePrice");
        assertEquals(1, saved.size());
        assertEquals("十节课", saved.get(0).getPriceName());

        // A new list screen reads the stored draft back and shows its name and current price.
        CoursePriceListActivity back = open(CoursePriceListActivity.class, new Intent().putExtra("type", "normal"));
        RecyclerView rv = back.findViewById(R.id.rv_price);
        assertTrue(rows(rv), rows(rv).contains("十节课") && rows(rv).contains("1000"));
    }

    @Test
    public void deleteADraftPriceWhoseNameWasChanged() {
        AddCoursePriceActivity add = open(AddCoursePriceActivity.class, new Intent().putExtra("tag", "add").putExtra("type", "normal"));
        fill(add, "十节课", "10", "1200", "1000");
        click(add.findViewById(R.id.tv_complete));
        CoursePriceListActivity list = open(CoursePriceListActivity.class, new Intent().putExtra("type", "normal"));
        // Tapping a draft row opens the same editor for that entry.
        click(row(list.findViewById(R.id.rv_price), 0).findViewById(R.id.rl_course_price_item));
        AddCoursePriceActivity edit = open(AddCoursePriceActivity.class, started(list));
        // The name is edited before deleting. The delete must still remove the stored entry and
        // leave the draft list empty.
        type(edit, R.id.et_price_name, "二十节课");
        click(edit.findViewById(R.id.tv_delete));
        confirm();
        assertEquals("删除成功", toast());
        assertTrue(SharedPrefsUtil.getCreateCoursePriceList(RuntimeEnvironment.getApplication(), "coursePrice").isEmpty());
    }

    @Test
    public void aDraftPriceAboveTheOriginalIsRefused() {
        AddCoursePriceActivity add = open(AddCoursePriceActivity.class, new Intent().putExtra("tag", "add").putExtra("type", "normal"));
        // A current price of 1200 above the original 1000 is refused.
        fill(add, "十节课", "10", "1000", "1200");
        click(add.findViewById(R.id.tv_complete));
        assertEquals("现价不能大于原价", toast());
        // Nothing was ever stored, so the preference lookup returns null here, whereas after a
        // delete it returns an empty list.
        assertNull(SharedPrefsUtil.getCreateCoursePriceList(RuntimeEnvironment.getApplication(), "coursePrice"));
    }

    @Test
    public void editThePricesOfACourse() {
        Map<String, Object> piano = f.course(f.orgId, "钢琴", 1, "normal", price("十节课", 10, 1200, 1000), price("二十节课", 20, 2400, 1800));
        Intent toList = new Intent().putExtra("courseId", String.valueOf(piano.get("id"))).putExtra("courseType", "normal");
        EditCoursePriceListActivity list = open(EditCoursePriceListActivity.class, toList);
        RecyclerView rv = list.findViewById(R.id.rv_price);
        Backend.idleUntil(() -> rv.getAdapter() != null);
        assertTrue(rows(rv), rows(rv).contains("二十节课"));

        click(list.findViewById(R.id.ll_add_price));
        EditAddCoursePriceActivity add = open(EditAddCoursePriceActivity.class, started(list));
        // The current price is left empty, and the stored record is expected to carry the original
        // 3600 as its current price.
        fill(add, "三十节课", "30", "3600", "");
        click(add.findViewById(R.id.tv_complete));
        Backend.idleUntil(add::isFinishing);
        Map<String, Object> added = f.db.find("coursePrice", "priceName", "三十节课");
        assertEquals(3600.0, added.get("currentPrice"));
        // The backend returns prices as Double and counts as Long, so the expected values use
        // those types.
        assertEquals(30L, added.get("classTimeCount"));

        // Row 0 is the first seeded price, and only its current price is changed, from 1000 to
        // 900.
        click(row(rv, 0).findViewById(R.id.rl_course_price_item));
        EditAddCoursePriceActivity edit = open(EditAddCoursePriceActivity.class, started(list));
        type(edit, R.id.et_course_price_current, "900");
        click(edit.findViewById(R.id.tv_complete));
        Backend.idleUntil(edit::isFinishing);
        assertEquals(900.0, f.db.find("coursePrice", "priceName", "十节课").get("currentPrice"));

        // A long press plus the confirm dialog deletes row 1's price. Two seeded prices plus the
        // added one leave two after the delete.
        row(rv, 1).findViewById(R.id.rl_course_price_item).performLongClick();
        confirm();
        Backend.idleUntil(() -> f.db.find("coursePrice", "priceName", "二十节课") == null);
        assertEquals(2, f.db.where("coursePrice", "courseId", piano.get("id")).size());
    }

    @Test
    public void anotherOrganisationsCoursePricesAreRefused() {
        // This organisation is inserted straight into the database and is not f.orgId, so the
        // course below belongs to someone else.
        Object other = f.db.insert("org", com.valrevo.edugroup.server.Json.map("orgName", "别家学校")).get("id");
        Map<String, Object> course = f.course(other, "围棋", 1, "normal", price("十节课", 10, 1000, 900));
        EditAddCoursePriceActivity add = open(EditAddCoursePriceActivity.class, new Intent().putExtra("tag", "add")
                .putExtra("courseId", String.valueOf(course.get("id"))).putExtra("courseType", "normal"));
        fill(add, "二十节课", "20", "2000", "1800");
        click(add.findViewById(R.id.tv_complete));
        // The backend refuses with a permission toast.
        Backend.idleUntil(() -> "无权修改该课程".equals(toast()));
        // The editor stays open, and the course keeps its single price.
        assertFalse(add.isFinishing());
        assertEquals(1, f.db.where("coursePrice", "courseId", course.get("id")).size());
    }

    @Test
    public void addACourseToAPackage() {
        // A course with no prices, marked as a package by setting suite to 2.
        Map<String, Object> pack = f.course(f.orgId, "艺术套餐", 1, "normal");
        pack.put("suite", 2);
        // Because from and courseId are passed, the test expects the entry to be saved through the
        // backend for that package.
        CoursePackageCoursePriceActivity a = open(CoursePackageCoursePriceActivity.class, new Intent().putExtra("from", "editCoursePackage")
                .putExtra("tag", "add").putExtra("courseId", String.valueOf(pack.get("id"))));
        type(a, R.id.et_course_name, "钢琴基础");
        click(a.findViewById(R.id.tv_complete_green));
        // With only a name typed, saving is refused because no course type has been chosen.
        assertEquals("请选择课程类型", toast());

        click(a.findViewById(R.id.rl_type));
        Intent toTypes = started(a);
        assertEquals(CourseTypeActivity.class.getName(), toTypes.getComponent().getClassName());
        assertEquals("addCourse", toTypes.getStringExtra("tag"));
        // The type picker's result, a level-three code and name, is delivered by hand.
        shadowOf(a).receiveResult(toTypes, Activity.RESULT_OK, new Intent().putExtra("levelThreeCode", "C1-1-1").putExtra("levelThreeName", "钢琴"));
        type(a, R.id.et_course_time, "45");
        type(a, R.id.et_course_amount, "12");
        type(a, R.id.et_course_price_original, "1500");
        type(a, R.id.et_course_price_current, "1200");
        click(a.findViewById(R.id.tv_complete_green));
        Backend.idleUntil(a::isFinishing);
        List<Map<String, Object>> prices = f.db.where("coursePrice", "courseId", pack.get("id"));
        assertEquals(1, prices.size());
        // On this backend path the stored classTimeType is the picked type's name, while the draft
        // path in the next test stores the code.
        assertEquals("钢琴", prices.get(0).get("classTimeType"));
        assertEquals(45L, prices.get(0).get("duration"));
        assertEquals(1200.0, prices.get(0).get("currentPrice"));
    }

    @Test
    public void editACourseOfANewPackageKeepsItsType() {
        // No from or courseId is passed, so the entry is drafted into preferences.
        CoursePackageCoursePriceActivity add = open(CoursePackageCoursePriceActivity.class, new Intent().putExtra("tag", "add"));
        click(add.findViewById(R.id.rl_type));
        shadowOf(add).receiveResult(started(add), Activity.RESULT_OK, new Intent().putExtra("levelThreeCode", "C1-1-1").putExtra("levelThreeName", "钢琴"));
        type(add, R.id.et_course_name, "钢琴基础");
        type(add, R.id.et_course_time, "45");
        type(add, R.id.et_course_amount, "12");
        type(add, R.id.et_course_price_original, "1500");
        // The current price is left out when adding and is filled in later when editing.
        click(add.findViewById(R.id.tv_complete_green));
        CreateCoursePackageActivity create = open(CreateCoursePackageActivity.class, new Intent());
        // The package creation screen lists the draft, and tapping its row reopens the editor for
        // that entry.
        click(row(create.findViewById(R.id.rv_course), 0).findViewById(R.id.ll_item_course));
        CoursePackageCoursePriceActivity edit = open(CoursePackageCoursePriceActivity.class, started(create));
        type(edit, R.id.et_course_price_current, "1200");
        click(edit.findViewById(R.id.tv_complete_green));
        ArrayList<CoursePackageCoursePrice> saved = SharedPrefsUtil.getCoursePackagePriceList(RuntimeEnvironment.getApplication(), "coursePackageCoursePrice");
        assertEquals(1200.0, saved.get(0).getCurrentPrice(), 0);
        // The type code chosen when the entry was added is kept through the edit, even though no
        // type was picked again.
        assertEquals("C1-1-1", saved.get(0).getClassTimeType());
    }
}
