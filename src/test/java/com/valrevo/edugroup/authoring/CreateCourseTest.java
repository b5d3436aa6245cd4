/*
 * Exercises the create-course screen for normal, trial and group-buy courses, from a seeded price
 * draft to the saved course record. start puts one price into the shared-preferences draft and
 * opens the screen with the course kind and a third-level type code read from the backend's data.
 * Sub-screens are reached by capturing the started intent, then answered either from the opened
 * screen or from a hand-made result intent. Tests end in one of two ways. Some wait for the save
 * and check the stored course, its prices, its recommendations and its files on OSS. Others check
 * that an incomplete course is refused with a toast.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.Choosers;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.Screens;
import com.valrevo.edugroup.activity.home.coursemg.AuditionCourseSettingActivity;
import com.valrevo.edugroup.activity.home.coursemg.CreateCourseActivity;
import com.valrevo.edugroup.activity.home.coursemg.GroupCourseSettingActivity;
import com.valrevo.edugroup.activity.home.coursemg.RecommendCourseActivity;
import com.valrevo.edugroup.activity.home.coursemg.RegistrationValidityActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexEditActivity;
import com.valrevo.edugroup.bean.coursemg.CreateCoursePrice;
import com.valrevo.edugroup.richeditor.RichEditorActivity;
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

/** Create a normal, trial or group-buy course, and the rules its save rests on. */
@RunWith(RobolectricTestRunner.class)
public class CreateCourseTest {
    @Rule
    public Backend backend = new Backend();
    private Authoring f;

    @Before
    public void setUp() {
        f = new Authoring(backend);
        // Storage is granted so that picture and video tiles go straight to their choosers rather
        // than stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The screen as CourseTypeActivity starts it, after the price list left one price in the draft. */
    private CreateCourseActivity start(String kind) {
        ArrayList<CreateCoursePrice> prices = new ArrayList<>();
        CreateCoursePrice price = new CreateCoursePrice();
        price.setPriceName("十节课");
        price.setClassTimeCount("10");
        price.setOriginalPrice("1200");
        price.setCurrentPrice("1000");
        prices.add(price);
        // The draft is stored under the key the screen reads, so the screen opens with one price
        // already set.
        SharedPrefsUtil.saveCreateCoursePriceList(RuntimeEnvironment.getApplication(), prices, "coursePrice");
        // The type code comes from the backend's courseType table, so the saved course carries a
        // type that exists there.
        Object code = f.db.find("courseType", "typeName", "钢琴").get("code");
        return open(CreateCourseActivity.class, new Intent().putExtra("type", kind)
                .putExtra("levelThreeCode", String.valueOf(code)).putExtra("levelThreeName", "钢琴"));
    }

    private void pickPictures(CreateCourseActivity create) throws Exception {
        RecyclerView strip = create.findViewById(R.id.rv_picture);
        // On a new course, row 0 of the strip is the add tile; the chooser returns the two named
        // pictures.
        click(row(strip, 0).findViewById(R.id.iv_picture));
        Choosers.pickPictures(create, "front", "back");
    }

    @Test
    public void createANormalCourseAndPutItOnSale() throws Exception {
        Map<String, Object> other = f.course("声乐", 2, "normal");
        CreateCourseActivity create = start("normal");
        assertEquals("已设置1个价格", text(create, R.id.tv_price_amount));
        type(create, R.id.et_course_name, "钢琴启蒙");
        type(create, R.id.et_subtitle, "零基础");
        pickPictures(create);
        click(create, R.id.rl_video);
        Choosers.pickVideo(create);

        click(create, R.id.rl_description);
        // Only the launched intent is checked. No editor is opened, and the result is answered
        // directly with an intent carrying the html extra.
        Intent toEditor = started(create);
        assertEquals(RichEditorActivity.class.getName(), toEditor.getComponent().getClassName());
        answer(create, toEditor, new Intent().putExtra("html", "<p>一对一</p>"));
        assertEquals("已描述", text(create, R.id.tv_description));

        click(create, R.id.rl_service_describe);
        // The service dialog's can-return choice sets seven-day refunds.
        click(Authoring.dialogView(R.id.tv_can_return));
        assertEquals("支持七天无理由退款", text(create, R.id.tv_describe));

        RecyclerView recommend = create.findViewById(R.id.rv_recommend_course);
        // On a new course, row 0 of the recommendation strip is the add tile.
        click(row(recommend, 0).findViewById(R.id.iv_course));
        Intent toRecommend = started(create);
        RecommendCourseActivity choose = open(RecommendCourseActivity.class, toRecommend);
        RecyclerView offered = choose.findViewById(R.id.rv_recommend_course);
        Backend.idleUntil(() -> offered.getAdapter() != null);
        // Row 0 of the offered list is 声乐, the only other course, as the recommendation check at
        // the end confirms.
        click(row(offered, 0).findViewById(R.id.ll_course_item));
        click(choose, R.id.tv_complete);
        answer(create, toRecommend, choose);

        click(create, R.id.tv_save_shelves);
        Backend.idleUntil(create::isFinishing);
        assertEquals("课程创建成功", toast());
        Map<String, Object> c = f.db.find("course", "courseName", "钢琴启蒙");
        // Save-and-shelve stores status 2, while the plain save in the group-buy test stores 0.
        assertEquals(2, c.get("status"));
        assertEquals("零基础", c.get("subheading"));
        assertEquals("<p>一对一</p>", c.get("description"));
        assertEquals(true, c.get("supportRefund"));
        assertEquals("钢琴", c.get("courseTypeNameThird"));
        // The video and its cover must exist as objects on OSS, not just as addresses in the
        // record.
        assertNotNull(String.valueOf(c.get("video")), backend.oss.object((String) c.get("video")));
        assertNotNull(String.valueOf(c.get("videoCover")), backend.oss.object((String) c.get("videoCover")));
        // The covers address is a comma-separated list: two pictures give two entries, and the
        // first is also the course logo.
        String[] covers = String.valueOf(c.get("courseCoversAddress")).split(",");
        assertEquals(2, covers.length);
        assertNotNull(covers[0], backend.oss.object(covers[0]));
        assertEquals(covers[0], c.get("courseLogo"));
        List<Map<String, Object>> prices = f.db.where("coursePrice", "courseId", c.get("id"));
        // The one draft price becomes one coursePrice row of the new course.
        assertEquals(1, prices.size());
        assertEquals(String.valueOf(other.get("id")), f.db.find("courseRecommend", "courseId", c.get("id")).get("recommendCourseId"));
    }

    @Test
    public void aCourseIsRefusedUntilItsRequiredPartsAreThere() throws Exception {
        CreateCourseActivity normal = start("normal");
        click(normal, R.id.tv_save);
        // With no name, the save stops at the name-required toast.
        assertEquals("请输入课程名称", toast());
        type(normal, R.id.et_course_name, "钢琴启蒙");
        Authoring.later();
        click(normal, R.id.tv_save_shelves);
        // With a name but no pictures, shelving stops at the pictures toast, which asks for one to
        // six.
        assertEquals("请选择上传图片（1-6张）", toast());
        // With a null draft and no type extras there is no price, so the save stops at the
        // price-required toast.
        SharedPrefsUtil.saveCreateCoursePriceList(RuntimeEnvironment.getApplication(), null, "coursePrice");
        CreateCourseActivity noPrice = open(CreateCourseActivity.class, new Intent().putExtra("type", "normal"));
        type(noPrice, R.id.et_course_name, "钢琴启蒙");
        click(noPrice, R.id.tv_save);
        assertEquals("请设置课程价格", toast());

        CreateCourseActivity trial = start("trial");
        type(trial, R.id.et_course_name, "钢琴体验课");
        pickPictures(trial);
        click(trial, R.id.tv_save);
        // A trial course with a name and pictures still needs its trial rules, and a group-buy
        // course its group-buy rules.
        assertEquals("请进行试听设置", toast());
        CreateCourseActivity groupon = start("groupon");
        type(groupon, R.id.et_course_name, "钢琴拼团");
        pickPictures(groupon);
        click(groupon, R.id.tv_save);
        assertEquals("请进行团购设置", toast());
        // None of the refused attempts may leave a course stored for the organisation.
        assertTrue(f.db.where("course", "orgId", f.orgId).isEmpty());
    }

    @Test
    public void createAGroupBuyCourseWithItsRules() throws Exception {
        CreateCourseActivity create = start("groupon");
        type(create, R.id.et_course_name, "钢琴拼团");
        pickPictures(create);
        click(create, R.id.rl_group_layout);
        Intent toRules = started(create);
        // The rule screen for a course not yet saved is started with the add tag.
        assertEquals("add", toRules.getStringExtra("tag"));
        GroupCourseSettingActivity rules = open(GroupCourseSettingActivity.class, toRules);
        type(rules, R.id.et_group_count, "1");
        click(rules, R.id.tv_complete);
        assertEquals("成团人数至少为2", toast());
        type(rules, R.id.et_group_count, "3");
        click(rules, R.id.tv_complete);
        // Validation goes field by field: first one member is below the minimum of two, then the
        // expiry is still empty.
        assertEquals("拼团有效期不能为空", toast());
        click(rules, R.id.rl_select_layout);
        click(Authoring.dialogView(R.id.tv_sure));
        // Confirming the picker straight away selects 48 hours.
        assertEquals("48小时", text(rules, R.id.tv_date));
        type(rules, R.id.et_purchase_count, "2");
        click(rules, R.id.tv_complete);
        answer(create, toRules, rules);
        // The rule screen's result goes back to the create screen, which then marks the rules as
        // set.
        assertEquals("已设置", text(create, R.id.tv_group_setting));

        click(create, R.id.tv_save);
        Backend.idleUntil(create::isFinishing);
        Map<String, Object> c = f.db.find("course", "courseName", "钢琴拼团");
        assertEquals("groupon", c.get("courseType"));
        assertEquals(0, c.get("status"));
        Map<?, ?> groupon = (Map<?, ?>) c.get("grouponCourseSettingVo");
        // Here the setting values come back as doubles, so the expected literals are doubles for
        // assertEquals to match.
        assertEquals(3.0, groupon.get("successMemberNum"));
        assertEquals(48.0, groupon.get("grouponExpirationDate"));
        assertEquals(2.0, groupon.get("limitPurchaseTimes"));
    }

    @Test
    public void aTrialCourseSavedWhileTheCampusIsUnpublishedStaysOffSale() throws Exception {
        // Marks the organisation unpublished, so putting the course on sale cannot go through.
        f.org.put("onlineStatus", 0);
        CreateCourseActivity create = start("trial");
        type(create, R.id.et_course_name, "钢琴体验课");
        pickPictures(create);
        click(create, R.id.rl_aduition_describe);
        Intent toRules = started(create);
        AuditionCourseSettingActivity rules = open(AuditionCourseSettingActivity.class, toRules);
        // The rules are checked in order: no price, then zero class times, then no validity
        // chosen.
        click(rules, R.id.tv_complete);
        assertEquals("请输入价格", toast());
        type(rules, R.id.et_course_price, "9.9");
        type(rules, R.id.et_course_times, "0");
        click(rules, R.id.tv_complete);
        assertEquals("课时数不能为0", toast());
        type(rules, R.id.et_course_times, "2");
        click(rules, R.id.tv_complete);
        assertEquals("请选择有效期", toast());
        click(rules, R.id.rl_date_layout);
        Intent toValidity = started(rules);
        RegistrationValidityActivity validity = open(RegistrationValidityActivity.class, toValidity);
        click(validity, R.id.tv_long_term);
        click(validity, R.id.tv_complete);
        answer(rules, toValidity, validity);
        // Long-term validity shows as 长期有效 and is stored as FOREVER, as the final check confirms.
        assertEquals("长期有效", text(rules, R.id.tv_date));
        click(rules, R.id.tv_complete);
        answer(create, toRules, rules);
        assertEquals("已设置", text(create, R.id.tv_aduition_amount));

        click(create, R.id.tv_save_shelves);
        // The wait needs both the stored course and the dialog to exist.
        Backend.idleUntil(() -> f.db.find("course", "courseName", "钢琴体验课") != null && Authoring.latestDialog() != null);
        // The course is still created and the created toast shows, but it stays off sale at status
        // 0, and the dialog reports the unpublished organisation and offers campus management.
        assertEquals("课程创建成功", toast());
        String shown = Screens.texts(Authoring.latestDialog().getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("机构未发布,无法上架课程") && shown.contains("前往校区管理"));
        Map<String, Object> c = f.db.find("course", "courseName", "钢琴体验课");
        assertEquals(0, c.get("status"));
        assertEquals("trial", c.get("courseType"));
        assertEquals(9.9, ((Map<?, ?>) c.get("trialCourseSettingVo")).get("trialPrice"));
        // Confirming the dialog opens the campus edit screen, with the organisation's id passed as
        // schoolId.
        click(Authoring.dialogView(R.id.tv_dialog_sure));
        Intent toCampus = started(create);
        assertEquals(SchoolIndexEditActivity.class.getName(), toCampus.getComponent().getClassName());
        assertEquals(String.valueOf(f.orgId), toCampus.getStringExtra("schoolId"));
        assertEquals("FOREVER", ((Map<?, ?>) c.get("trialCourseSettingVo")).get("registrationValidityType"));
    }
}
