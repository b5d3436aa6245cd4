package com.valrevo.edugroup.authoring;

import static com.valrevo.edugroup.authoring.Authoring.answer;
import static com.valrevo.edugroup.authoring.Authoring.click;
import static com.valrevo.edugroup.authoring.Authoring.open;
import static com.valrevo.edugroup.authoring.Authoring.pictures;
import static com.valrevo.edugroup.authoring.Authoring.row;
import static com.valrevo.edugroup.authoring.Authoring.started;
import static com.valrevo.edugroup.authoring.Authoring.text;
import static com.valrevo.edugroup.authoring.Authoring.toast;
import static com.valrevo.edugroup.authoring.Authoring.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.coursemg.AuditionCourseSettingActivity;
import com.valrevo.edugroup.activity.home.coursemg.CreateCourseActivity;
import com.valrevo.edugroup.activity.home.coursemg.GroupCourseSettingActivity;
import com.valrevo.edugroup.activity.home.coursemg.RecommendCourseActivity;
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

/** P4-01 create a normal, trial or group-buy course, and the rules its save rests on. */
@RunWith(RobolectricTestRunner.class)
public class CreateCourseTest {
    @Rule
    public Backend backend = new Backend();
    private Authoring f;

    @Before
    public void setUp() {
        f = new Authoring(backend);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The screen as CourseTypeActivity starts it, after the price list (P3-10) left one price in the draft. */
    private CreateCourseActivity start(String kind) {
        ArrayList<CreateCoursePrice> prices = new ArrayList<>();
        CreateCoursePrice price = new CreateCoursePrice();
        price.setPriceName("十节课");
        price.setClassTimeCount("10");
        price.setOriginalPrice("1200");
        price.setCurrentPrice("1000");
        prices.add(price);
        SharedPrefsUtil.saveCreateCoursePriceList(RuntimeEnvironment.getApplication(), prices, "coursePrice");
        Object code = f.db.find("courseType", "typeName", "钢琴").get("code");
        return open(CreateCourseActivity.class, new Intent().putExtra("type", kind)
                .putExtra("levelThreeCode", String.valueOf(code)).putExtra("levelThreeName", "钢琴"));
    }

    private void pickPictures(CreateCourseActivity create) throws Exception {
        RecyclerView strip = create.findViewById(R.id.rv_picture);
        click(row(strip, 0).findViewById(R.id.iv_picture));
        answer(create, started(create), pictures("front", "back"));
    }

    @Test
    public void createANormalCourseAndPutItOnSale() throws Exception {
        Map<String, Object> other = f.course("声乐", 2, "normal");
        CreateCourseActivity create = start("normal");
        assertEquals("已设置1个价格", text(create, R.id.tv_price_amount));
        type(create, R.id.et_course_name, "钢琴启蒙");
        type(create, R.id.et_subtitle, "零基础");
        pickPictures(create);

        click(create, R.id.rl_description);
        Intent toEditor = started(create);
        assertEquals(RichEditorActivity.class.getName(), toEditor.getComponent().getClassName());
        answer(create, toEditor, new Intent().putExtra("html", "<p>一对一</p>"));
        assertEquals("已描述", text(create, R.id.tv_description));

        click(create, R.id.rl_service_describe);
        click(Authoring.dialogView(R.id.tv_can_return));
        assertEquals("支持七天无理由退款", text(create, R.id.tv_describe));

        RecyclerView recommend = create.findViewById(R.id.rv_recommend_course);
        click(row(recommend, 0).findViewById(R.id.iv_course));
        Intent toRecommend = started(create);
        RecommendCourseActivity choose = open(RecommendCourseActivity.class, toRecommend);
        RecyclerView offered = choose.findViewById(R.id.rv_recommend_course);
        Backend.idleUntil(() -> offered.getAdapter() != null);
        click(row(offered, 0).findViewById(R.id.ll_course_item));
        click(choose, R.id.tv_complete);
        answer(create, toRecommend, choose);

        click(create, R.id.tv_save_shelves);
        Backend.idleUntil(create::isFinishing);
        assertEquals("课程创建成功", toast());
        Map<String, Object> c = f.db.find("course", "courseName", "钢琴启蒙");
        assertEquals(2, c.get("status"));
        assertEquals("零基础", c.get("subheading"));
        assertEquals("<p>一对一</p>", c.get("description"));
        assertEquals(true, c.get("supportRefund"));
        assertEquals("钢琴", c.get("courseTypeNameThird"));
        String[] covers = String.valueOf(c.get("courseCoversAddress")).split(",");
        assertEquals(2, covers.length);
        assertTrue(covers[0], covers[0].contains("/files/"));
        assertEquals(covers[0], c.get("courseLogo"));
        List<Map<String, Object>> prices = f.db.where("coursePrice", "courseId", c.get("id"));
        assertEquals(1, prices.size());
        assertEquals(String.valueOf(other.get("id")), f.db.find("courseRecommend", "courseId", c.get("id")).get("recommendCourseId"));
    }
}
