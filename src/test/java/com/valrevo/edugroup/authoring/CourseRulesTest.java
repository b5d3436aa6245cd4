/*
 * Checks the per-course rule screens reached from the course edit screen: trial rules, group-buy
 * rules, the age-group picker and the recommended-course list. Courses are made through the
 * Authoring helper. The edit screen is built through an ActivityController so that a test can
 * pause and resume it to make it reload. Each rule screen opens with the intent the edit screen
 * started. A bad value is checked by the toast it produces, and saved values by reading the
 * setting map back from the course record after the screen finishes.
 */
package com.valrevo.edugroup.authoring;

import static com.valrevo.edugroup.authoring.Authoring.answer;
import static com.valrevo.edugroup.authoring.Authoring.build;
import static com.valrevo.edugroup.authoring.Authoring.click;
import static com.valrevo.edugroup.authoring.Authoring.open;
import static com.valrevo.edugroup.authoring.Authoring.row;
import static com.valrevo.edugroup.authoring.Authoring.rows;
import static com.valrevo.edugroup.authoring.Authoring.started;
import static com.valrevo.edugroup.authoring.Authoring.text;
import static com.valrevo.edugroup.authoring.Authoring.toast;
import static com.valrevo.edugroup.authoring.Authoring.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.coursemg.AuditionCourseSettingActivity;
import com.valrevo.edugroup.activity.home.coursemg.EditCourseActivity;
import com.valrevo.edugroup.activity.home.coursemg.FitPeopleActivity;
import com.valrevo.edugroup.activity.home.coursemg.GroupCourseSettingActivity;
import com.valrevo.edugroup.activity.home.coursemg.RecommendCourseActivity;
import com.valrevo.edugroup.activity.home.coursemg.RegistrationValidityActivity;
import com.valrevo.edugroup.server.Json;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Trial rules, group-buy rules, recommended courses (at most 6). */
@RunWith(RobolectricTestRunner.class)
public class CourseRulesTest {
    @Rule
    public Backend backend = new Backend();
    private Authoring f;

    @Before
    public void setUp() {
        f = new Authoring(backend);
    }

    /**
     * Returns the controller so callers can pause and resume the screen. It returns only once the
     * course name is shown, which marks the course as loaded.
     */
    private ActivityController<EditCourseActivity> edit(Map<String, Object> course) {
        ActivityController<EditCourseActivity> c = build(EditCourseActivity.class, new Intent().putExtra("courseId", String.valueOf(course.get("id"))));
        Backend.idleUntil(() -> text(c.get(), R.id.tv_course_name).length() > 0);
        return c;
    }

    @Test
    public void setTheTrialRulesOfATrialCourse() throws Exception {
        Map<String, Object> trial = f.course("钢琴体验课", 1, "trial");
        EditCourseActivity edit = edit(trial).get();
        // A trial course comes with its rules already set, so the row reads as set and the rule
        // screen opens prefilled with price 9.90 and long-term validity.
        assertEquals("已设置", text(edit, R.id.tv_audition_amount));
        click(edit, R.id.rl_audition_describe);
        AuditionCourseSettingActivity rules = open(AuditionCourseSettingActivity.class, started(edit));
        assertEquals("9.90", text(rules, R.id.et_course_price));
        assertEquals("长期有效", text(rules, R.id.tv_date));
        type(rules, R.id.et_course_price, "19.9");
        type(rules, R.id.et_course_times, "2");
        type(rules, R.id.et_class_count, "8");

        click(rules, R.id.rl_date_layout);
        Intent toValidity = started(rules);
        RegistrationValidityActivity validity = open(RegistrationValidityActivity.class, toValidity);
        click(validity, R.id.tv_month);
        // A validity of zero months is refused with a toast, and the screen stays open so that six
        // can be typed.
        type(validity, R.id.tv_count, "0");
        click(validity, R.id.tv_complete);
        assertEquals("报名有效期不能为0", toast());
        type(validity, R.id.tv_count, "6");
        click(validity, R.id.tv_complete);
        // The validity screen's result goes back to the rule screen, which then shows six months.
        answer(rules, toValidity, validity);
        assertEquals("6个月", text(rules, R.id.tv_date));

        click(rules, R.id.rl_course_people_layout);
        Intent toPeople = started(rules);
        FitPeopleActivity people = open(FitPeopleActivity.class, toPeople);
        // Row 1 of the age list is the 7-12 group.
        click(row(people.findViewById(R.id.rv_list), 1).findViewById(R.id.ll_people_layout));
        click(people, R.id.tv_complete);
        answer(rules, toPeople, people);
        assertEquals("7-12岁", text(rules, R.id.tv_course_people));
        type(rules, R.id.tv_stage, "启蒙");

        click(rules, R.id.tv_complete);
        // Saving is asynchronous. Once the screen finishes, the setting map inside the course
        // record holds the new values.
        Backend.idleUntil(rules::isFinishing);
        assertEquals("更新成功", toast());
        Map<?, ?> setting = (Map<?, ?>) trial.get("trialCourseSettingVo");
        // The price comes back as a double and the counts as longs, so the expected literals carry
        // those types for assertEquals to match.
        assertEquals(19.9, setting.get("trialPrice"));
        assertEquals(2L, setting.get("classTimeCount"));
        assertEquals(8L, setting.get("classMemberNumber"));
        assertEquals("MONTHS", setting.get("registrationValidityType"));
        assertEquals(6L, setting.get("validityNumber"));
        assertEquals("7-12岁", setting.get("applyStudentType"));
        assertEquals("启蒙", setting.get("applyStudentStage"));
    }

    @Test
    public void chooseAnAgeGroupAgainAfterAnother() {
        FitPeopleActivity people = open(FitPeopleActivity.class, new Intent());
        RecyclerView list = people.findViewById(R.id.rv_list);
        // Taps rows 0, 1 and then 0 again; the result names only the 0-6 group, so the last tap
        // decides the choice.
        click(row(list, 0).findViewById(R.id.ll_people_layout));
        click(row(list, 1).findViewById(R.id.ll_people_layout));
        click(row(list, 0).findViewById(R.id.ll_people_layout));
        click(people, R.id.tv_complete);
        assertEquals("0-6岁", shadowOf(people).getResultIntent().getStringExtra("text"));
    }

    @Test
    public void setTheGroupBuyRulesOfAGroupBuyCourse() {
        Map<String, Object> groupon = f.course("钢琴拼团", 1, "groupon");
        EditCourseActivity edit = edit(groupon).get();
        assertEquals("已设置", text(edit, R.id.tv_group_setting));
        click(edit, R.id.rl_group_layout);
        GroupCourseSettingActivity rules = open(GroupCourseSettingActivity.class, started(edit));
        // A group-buy course opens with three members and a 24-hour expiry.
        assertEquals("3", text(rules, R.id.et_group_count));
        assertEquals("24小时", text(rules, R.id.tv_date));
        // One member is below the minimum of two, so it is refused with a toast.
        type(rules, R.id.et_group_count, "1");
        click(rules, R.id.tv_complete);
        assertEquals("成团人数至少为2", toast());
        type(rules, R.id.et_group_count, "5");
        type(rules, R.id.et_purchase_count, "1");
        click(rules, R.id.tv_complete);
        Backend.idleUntil(rules::isFinishing);
        assertEquals("更新成功", toast());
        Map<?, ?> setting = (Map<?, ?>) groupon.get("grouponCourseSettingVo");
        assertEquals(5L, setting.get("successMemberNum"));
        // The expiry was never touched, so the stored value is the 24-hour default.
        assertEquals(24L, setting.get("grouponExpirationDate"));
        assertEquals(1L, setting.get("limitPurchaseTimes"));
    }

    @Test
    public void chooseAndRemoveRecommendedCoursesUpToSix() throws Exception {
        Map<String, Object> piano = f.course("钢琴", 1, "normal");
        // Makes seven other courses and recommends the first four from piano, leaving 课程5 to 课程7
        // unrecommended.
        for (int i = 1; i <= 7; i++) {
            Map<String, Object> other = f.course("课程" + i, 2, "normal");
            if (i <= 4) {
                f.db.insert("courseRecommend", Json.map("courseId", piano.get("id"), "recommendCourseId", other.get("id")));
            }
        }
        ActivityController<EditCourseActivity> c = edit(piano);
        EditCourseActivity edit = c.get();
        RecyclerView recommended = edit.findViewById(R.id.rv_recommend_course);
        // Four recommended courses plus the add tile make five rows; row 4 is that tile, and
        // tapping it opens the chooser.
        assertEquals(5, recommended.getAdapter().getItemCount());
        click(row(recommended, 4).findViewById(R.id.iv_course));
        RecommendCourseActivity choose = open(RecommendCourseActivity.class, started(edit));
        RecyclerView offered = choose.findViewById(R.id.rv_recommend_course);
        Backend.idleUntil(() -> offered.getAdapter() != null);
        String list = rows(offered);
        // The chooser offers courses not yet recommended: 课程5 and 课程7 appear, 课程1 does not.
        assertTrue(list, list.contains("课程5") && list.contains("课程7"));
        assertFalse(list, list.contains("课程1"));
        click(row(offered, 0).findViewById(R.id.ll_course_item));
        click(row(offered, 1).findViewById(R.id.ll_course_item));
        click(row(offered, 2).findViewById(R.id.ll_course_item));
        // Four plus two reaches the limit of six, so the third pick is refused with the
        // at-most-six toast.
        assertEquals("推荐课程不能多于6个", toast());
        click(choose, R.id.tv_complete);
        Backend.idleUntil(choose::isFinishing);
        assertEquals(6, f.db.where("courseRecommend", "courseId", piano.get("id")).size());
        // Pausing and resuming makes the edit screen reload. At six courses the list has exactly
        // six rows, and 课程6 shows only if it was among the two picks.
        c.pause().resume();
        Backend.idleUntil(() -> recommended.getAdapter().getItemCount() == 6);
        assertTrue(rows(recommended), rows(recommended).contains("课程6"));

        // Removing row 0 (课程1) drops the stored links to five, and the list again shows six rows:
        // five courses plus row 5, whose course info is hidden.
        click(row(recommended, 0).findViewById(R.id.iv_remove));
        Backend.idleUntil(() -> f.db.where("courseRecommend", "courseId", piano.get("id")).size() == 5);
        Backend.idleUntil(() -> recommended.getAdapter().getItemCount() == 6 && !rows(recommended).contains("课程1"));
        assertEquals(View.GONE, row(recommended, 5).findViewById(R.id.rl_course_info).getVisibility());
    }
}
