/*
 * Covers two flows. To start a new course, the kind screen passes a type extra to the category
 * picker, which hands the chosen level-three category on to the creation screen. To allot courses,
 * the chosen course ids go from the course picker to the branch picker, and confirming there
 * copies the courses under the branch in the backend database. At each step the next screen is
 * opened from the captured intent, and its adapter is awaited.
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
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.coursemg.AllotCourseActivity;
import com.valrevo.edugroup.activity.home.coursemg.AllotOrganizationActivity;
import com.valrevo.edugroup.activity.home.coursemg.CourseSelectTypeActivity;
import com.valrevo.edugroup.activity.home.coursemg.CourseTypeActivity;
import com.valrevo.edugroup.activity.home.coursemg.CreateCourseActivity;
import com.valrevo.edugroup.activity.home.coursemg.MgCourseActivity;
import com.valrevo.edugroup.server.Json;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start a new course (kind and category), allot courses to branches. */
@RunWith(RobolectricTestRunner.class)
public class CourseStartAndAllotTest {
    @Rule
    public Backend backend = new Backend();
    private Courses f;

    @Before
    public void setUp() {
        f = new Courses(backend);
    }

    @Test
    public void chooseTheKindAndCategoryOfANewCourse() {
        CourseSelectTypeActivity select = open(CourseSelectTypeActivity.class, new Intent());
        // This layout starts the category picker with type trial, which is passed on to the
        // creation screen.
        click(select.findViewById(R.id.ll_listening_layout));
        Intent toTypes = started(select);
        assertEquals("trial", toTypes.getStringExtra("type"));

        CourseTypeActivity types = open(CourseTypeActivity.class, toTypes);
        RecyclerView levelOne = types.findViewById(R.id.rv_level_one);
        Backend.idleUntil(() -> levelOne.getAdapter() != null);
        assertTrue(rows(levelOne), rows(levelOne).contains("艺术") && rows(levelOne).contains("体育"));
        // Completing with no category chosen is refused.
        click(types.findViewById(R.id.tv_complete));
        assertEquals("请先选择课程类型", toast());

        // Row 1 of the first level is the second top category. Its second-level groups then
        // appear, each with a row of tags.
        click(row(levelOne, 1).findViewById(R.id.tv_level_one));
        RecyclerView levelTwo = types.findViewById(R.id.rv_level_two);
        assertTrue(rows(levelTwo), rows(levelTwo).contains("球类") && rows(levelTwo).contains("篮球"));
        ViewGroup tags = row(levelTwo, 0).findViewById(R.id.tfl_level_two);
        // The second tag in the first group is picked. The creation screen then receives its name
        // and the code stored for it in the courseType table.
        click(tags.getChildAt(1));
        click(types.findViewById(R.id.tv_complete));
        Intent create = started(types);
        assertEquals(CreateCourseActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("trial", create.getStringExtra("type"));
        assertEquals("足球", create.getStringExtra("levelThreeName"));
        assertEquals(f.db.find("courseType", "typeName", "足球").get("code"), create.getStringExtra("levelThreeCode"));
    }

    @Test
    public void allotCoursesToABranch() {
        // Inserted as a child of f.orgId with orgBranch set and a city, so the branch picker can
        // list it as a target.
        Object pudong = f.db.insert("org", Json.map("orgName", "星光浦东分校", "parentId", f.orgId, "cityCode", "310100",
                "cityName", "上海市", "orgBranch", true)).get("id");
        Map<String, Object> piano = f.course(f.orgId, "钢琴", 2, "normal", price("十节课", 10, 1200, 1000));
        // Art has status 3 here, and the course picker is expected to offer only piano.
        f.course(f.orgId, "美术", 3, "normal", price("十节课", 10, 800, 800));

        AllotCourseActivity courses = open(AllotCourseActivity.class, new Intent());
        RecyclerView list = courses.findViewById(R.id.rv_allot_course);
        Backend.idleUntil(() -> list.getAdapter() != null);
        String offered = rows(list);
        assertTrue(offered, offered.contains("钢琴") && offered.contains("1000"));
        assertFalse(offered, offered.contains("美术"));
        // Completing with no course chosen is refused.
        click(courses.findViewById(R.id.tv_complete));
        assertEquals("请选择要分配的课程", toast());
        click(row(list, 0).findViewById(R.id.ll_course_item));
        click(courses.findViewById(R.id.tv_complete));
        Intent toBranches = started(courses);
        // The chosen ids go to the branch picker as one string; with one course chosen, it is just
        // that id.
        assertEquals(String.valueOf(piano.get("id")), toBranches.getStringExtra("courseIds"));

        AllotOrganizationActivity branches = open(AllotOrganizationActivity.class, toBranches);
        RecyclerView orgs = branches.findViewById(R.id.rv_organization);
        Backend.idleUntil(() -> orgs.getAdapter() != null);
        String shownOrgs = rows(orgs);
        assertTrue(shownOrgs, shownOrgs.contains("星光浦东分校"));
        // The main organisation itself must not be listed as a target.
        assertFalse(shownOrgs, shownOrgs.contains("星光艺术学校"));
        click(row(orgs, 0).findViewById(R.id.rl_school_item));
        click(branches.findViewById(R.id.tv_complete));
        confirm();
        Backend.idleUntil(() -> "分配成功".equals(toast()));
        List<Map<String, Object>> copies = f.db.where("course", "orgId", pudong);
        assertEquals(1, copies.size());
        assertEquals("钢琴", copies.get(0).get("courseName"));
        // The copy is stored with status 0, and its single price is copied along with it.
        assertEquals(0, copies.get(0).get("status"));
        assertEquals(1, f.db.where("coursePrice", "courseId", copies.get(0).get("id")).size());
        // After success the branch picker starts the course management screen.
        assertEquals(MgCourseActivity.class.getName(), started(branches).getComponent().getClassName());

        // a second allotment of the same course leaves the branch with one copy
        AllotOrganizationActivity again = open(AllotOrganizationActivity.class, toBranches);
        RecyclerView orgs2 = again.findViewById(R.id.rv_organization);
        Backend.idleUntil(() -> orgs2.getAdapter() != null);
        // The second allotment chooses the branch through this control instead of tapping its row.
        click(again.findViewById(R.id.rl_choose_notice));
        click(again.findViewById(R.id.tv_complete));
        confirm();
        Backend.idleUntil(() -> again.isFinishing());
        // The repeat allotment finishes without adding a second copy to the branch.
        assertEquals(1, f.db.where("course", "orgId", pudong).size());
    }
}
