/*
 * Drives the course-package screens under Robolectric and checks what the create and edit screens
 * add up and what they store. Each test builds its data through the Authoring helper over the
 * Backend rule, then opens screens with real intents and taps and types through the static
 * Authoring helpers. started captures the intent one screen launches, and answer hands the other
 * screen's result back for it. Loads and saves run asynchronously, so each check waits with
 * Backend.idleUntil before reading view text, toasts or the stored records.
 */
package com.valrevo.edugroup.authoring;

import static com.valrevo.edugroup.authoring.Authoring.answer;
import static com.valrevo.edugroup.authoring.Authoring.click;
import static com.valrevo.edugroup.authoring.Authoring.open;
import static com.valrevo.edugroup.authoring.Authoring.row;
import static com.valrevo.edugroup.authoring.Authoring.started;
import static com.valrevo.edugroup.authoring.Authoring.text;
import static com.valrevo.edugroup.authoring.Authoring.toast;
import static com.valrevo.edugroup.authoring.Authoring.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.Choosers;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.coursemg.CreateCoursePackageActivity;
import com.valrevo.edugroup.activity.home.coursemg.EditCoursePackageActivity;
import com.valrevo.edugroup.activity.home.coursemg.RecommendCourseActivity;
import com.valrevo.edugroup.bean.coursemg.CoursePackageCoursePrice;
import com.valrevo.edugroup.server.Json;
import com.valrevo.edugroup.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Create a course package, set its total current price. */
@RunWith(RobolectricTestRunner.class)
public class CoursePackageTest {
    @Rule
    public Backend backend = new Backend();
    private Authoring f;

    @Before
    public void setUp() {
        f = new Authoring(backend);
        // Storage is granted up front so the picture tile goes straight to the chooser instead of
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds one course row of a package's price list; the totals the create screen shows are sums
     * over these rows.
     */
    private static CoursePackageCoursePrice price(String name, int count, double original, double current) {
        CoursePackageCoursePrice p = new CoursePackageCoursePrice();
        p.setPriceName(name);
        p.setClassTimeType("C1-1-1");
        p.setClassTimeCount(count);
        p.setOriginalPrice(original);
        p.setCurrentPrice(current);
        return p;
    }

    @Test
    public void createACoursePackage() throws Exception {
        Map<String, Object> violin = f.course("小提琴", 2, "normal");
        ArrayList<CoursePackageCoursePrice> prices = new ArrayList<>();
        prices.add(price("钢琴", 10, 1200, 1000));
        prices.add(price("乐理", 5, 300, 300));
        // the course list of the package, as its price page leaves it
        SharedPrefsUtil.saveCoursePackagePriceList(RuntimeEnvironment.getApplication(), prices, "coursePackageCoursePrice");
        CreateCoursePackageActivity create = open(CreateCoursePackageActivity.class, new Intent());
        // Both totals come from the saved list: class times 10 + 5 = 15, and current prices 1000 +
        // 300 = 1300, summed as doubles and shown as 1300.0.
        assertEquals("15", text(create, R.id.tv_all_class_time));
        assertEquals("1300.0", text(create, R.id.et_all_current));
        click(create, R.id.tv_save);
        // A save with no package name is refused with the name-required toast.
        assertEquals("请输入课程包名称", toast());
        type(create, R.id.et_course_package_name, "钢琴全能套餐");
        // The summed 1300 is overwritten by hand with 1200, and the stored package must keep the
        // typed value.
        type(create, R.id.et_all_current, "1200");
        // Row 0 of the picture strip is the add tile, and Choosers.takePhoto supplies the camera
        // result for it.
        click(row(create.findViewById(R.id.rv_picture), 0).findViewById(R.id.iv_picture));
        Choosers.takePhoto(create);

        click(create, R.id.ll_recommend_course);
        Intent toRecommend = started(create);
        RecommendCourseActivity choose = open(RecommendCourseActivity.class, toRecommend);
        RecyclerView offered = choose.findViewById(R.id.rv_recommend_course);
        // The offered courses load asynchronously, so rows exist only once the adapter is set; the
        // final recommendation check shows that row 0 is the violin course.
        Backend.idleUntil(() -> offered.getAdapter() != null);
        click(row(offered, 0).findViewById(R.id.ll_course_item));
        click(choose, R.id.tv_complete);
        answer(create, toRecommend, choose);

        click(create, R.id.tv_save_shelves);
        // Saving is asynchronous, and the screen finishing is the sign that it completed.
        Backend.idleUntil(create::isFinishing);
        Map<String, Object> c = f.db.find("course", "courseName", "钢琴全能套餐");
        // assertEquals compares boxed values, so each expected literal (int 2, long 15L, string
        // "1200") must have the type the stored record holds.
        assertEquals(2, c.get("suite"));
        assertEquals("1200", c.get("coursePackCurrentPrice"));
        assertEquals(15L, c.get("classTimeCount"));
        assertEquals(2, f.db.where("coursePrice", "courseId", c.get("id")).size());
        assertEquals(String.valueOf(violin.get("id")), f.db.find("courseRecommend", "courseId", c.get("id")).get("recommendCourseId"));
        // A successful save leaves no draft price list under the package key.
        assertEquals(null, SharedPrefsUtil.getCoursePackagePriceList(RuntimeEnvironment.getApplication(), "coursePackageCoursePrice"));
    }

    @Test
    public void setTheTotalCurrentPriceOfAPackage() {
        // The returned map is the live course record: the edit screen loads the fields added here,
        // and its change is later read back from this same map.
        Map<String, Object> pack = f.course("钢琴套餐", 1, "normal");
        pack.putAll(Json.map("suite", 2, "classTimeCount", 15, "coursePackOriginalPrice", "1500", "coursePackCurrentPrice", "1300"));
        EditCoursePackageActivity edit = open(EditCoursePackageActivity.class, new Intent().putExtra("coursePackageId", String.valueOf(pack.get("id"))));
        Backend.idleUntil(() -> "1300".equals(text(edit, R.id.tv_all_current)));
        click(edit, R.id.tv_all_current);
        // The dialog's et_remark field holds the current total for editing.
        EditText total = (EditText) Authoring.dialogView(R.id.et_remark);
        assertEquals("1300", total.getText().toString());
        total.setText("1600");
        click(Authoring.dialogView(R.id.tv_sure));
        // 1600 exceeds the total original price of 1500, so it is refused with a toast, and the
        // same dialog field can be typed into again.
        Backend.idleUntil(() -> "总现价不能大于总原价".equals(toast()));
        total.setText("1200");
        click(Authoring.dialogView(R.id.tv_sure));
        // 1200 is within 1500, so it is accepted, and both the record and the screen show it.
        Backend.idleUntil(() -> "修改课程包总现价成功".equals(toast()));
        assertEquals("1200", pack.get("coursePackCurrentPrice"));
        assertEquals("1200", text(edit, R.id.tv_all_current));
    }
}
