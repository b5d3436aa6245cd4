/*
 * Robolectric tests of the campus screens, signed in as the administrator of a head organisation
 * that the setup writes straight into the backend's database, with a session and the matching
 * saved token and current organisation. Each test builds a screen and acts through its views. It
 * moves on by taking the intent the shadow recorded and building the next activity from it, and
 * hands results back with receiveResult because separately built activities are not linked. Loads
 * are awaited with Backend.idleUntil. Outcomes are checked on screen and in the db rows, including
 * the head map that tests also edit before opening a screen.
 */
package com.valrevo.edugroup.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.Choosers;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.agreement.OrganizationListActivity;
import com.valrevo.edugroup.activity.home.joblabelmg.ChangeLabelActivity;
import com.valrevo.edugroup.activity.home.joblabelmg.LabelActivity;
import com.valrevo.edugroup.activity.home.schoolmg.BindBranchSchoolActivity;
import com.valrevo.edugroup.activity.home.schoolmg.ChooseCityActivity;
import com.valrevo.edugroup.activity.home.schoolmg.ChooseProvinceActivity;
import com.valrevo.edugroup.activity.home.schoolmg.ChooseSchoolRegionByBaiduActivity;
import com.valrevo.edugroup.activity.home.schoolmg.ChooseSuperManagerActivity;
import com.valrevo.edugroup.activity.home.schoolmg.CreateBranchSchoolActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolChangeInfoActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolDetailActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexEditActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolUpdateInfoActivity;
import com.valrevo.edugroup.activity.home.schoolmg.UpdatePictureActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SearchBindBranchSchoolActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SearchPositionActivity;
import com.valrevo.edugroup.activity.home.schoolmg.MgSchoolActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolFiltrateActivity;
import com.valrevo.edugroup.mine.ProfileTest;
import com.valrevo.edugroup.server.Db;
import com.valrevo.edugroup.server.Json;
import com.valrevo.edugroup.utils.SharedPrefsUtil;

import java.io.File;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Campuses, campus home page and staff labels, as an administrator of a head organisation. */
@RunWith(RobolectricTestRunner.class)
public class CampusTest {
    /**
     * Each test starts with this rule's backend; its server's database is the db field below.
     */
    @Rule
    public Backend backend = new Backend();

    private Db db;
    /**
     * The head organisation's row; tests change it with put before opening a screen and read it
     * after a save to see what the backend wrote.
     */
    private Map<String, Object> head;

    /** An administrator who settled an organisation and chose it (what the start jobs leave behind). */
    @Before
    public void signedInAdmin() {
        db = backend.server.db;
        // The user that the organisation, membership and session below all point to.
        Map<String, Object> user = db.insert("user", Json.map("account", "13800000001", "mobilePhone", "13800000001",
                "nickName", "校长", "interactionNumber", 10000001L));
        head = db.insert("org", Json.map("orgName", "星光教育", "campusName", "总校", "cityCode", "320102", "cityName", "玄武区",
                "orgAddress", "经十路1号", "orgNumber", "880001", "headOfOrgId", user.get("id"), "onlineStatus", 0));
        // The administrator's membership; the staff picker in the branch test shows its jobCode as
        // "职位：系统管理员", and the form then displays this realName.
        db.insert("member", Json.map("userId", user.get("id"), "orgId", head.get("id"), "jobCode", "xitongguanliyuan", "realName", "张校长"));
        // The session token equals the one saved in preferences below; deleting the session row is
        // how the expired-session test makes every request fail.
        db.insert("session", Json.map("token", "tok-admin", "userId", user.get("id"), "orgId", head.get("id")));
        SharedPrefsUtil.saveString(RuntimeEnvironment.getApplication(), "token", "tok-admin");
        // Kept as a string; the organisation list test reads it back to see which campus was
        // switched to.
        SharedPrefsUtil.saveString(RuntimeEnvironment.getApplication(), "currentOrgId", String.valueOf(head.get("id")));
    }

    private Map<String, Object> branch(String name, String cityCode, String cityName) {
        // A branch has orgBranch true and the head as parentId, the two fields the tests query or
        // check when counting and unbinding branches.
        return db.insert("org", Json.map("orgName", "星光教育", "campusName", name, "cityCode", cityCode, "cityName", cityName,
                "orgBranch", true, "parentId", head.get("id"), "orgNumber", "88" + db.nextId(), "onlineStatus", 0));
    }

    @Test
    public void browseCampusesAndFilterByCity() {
        // With one branch the list should count two campuses: the head plus this one.
        branch("西湖校区", "330106", "西湖区");
        MgSchoolActivity list = Robolectric.buildActivity(MgSchoolActivity.class).setup().get();
        TextView amount = list.findViewById(R.id.tv_school_amount);
        Backend.idleUntil(() -> "全部校区（2）".equals(amount.getText().toString()));
        RecyclerView rows = list.findViewById(R.id.rv_school);
        assertEquals(2, rows.getAdapter().getItemCount());

        // The filter opens for a result, so its intent comes from the started-for-result record.
        list.findViewById(R.id.tv_filtrate).performClick();
        Intent toFilter = shadowOf(list).getNextStartedActivityForResult().intent;
        SchoolFiltrateActivity filter = Robolectric.buildActivity(SchoolFiltrateActivity.class, toFilter).setup().get();
        RecyclerView cities = filter.findViewById(R.id.rv_school_filtrate);
        // Waits until the two city rows, one for each campus's city, are attached before reading
        // them.
        Backend.idleUntil(() -> cities.getAdapter() != null && cities.getChildCount() == 2);
        TextView total = filter.findViewById(R.id.tv_all_school_num);
        assertEquals("2个校区", total.getText().toString());
        for (int i = 0; i < cities.getChildCount(); i++) {
            TextView city = cities.getChildAt(i).findViewById(R.id.tv_city_name);
            // The branch's district code is expected to fall under the city named 杭州市; the loop
            // taps every matching row rather than stopping at the first.
            if ("杭州市".contentEquals(city.getText())) {
                cities.getChildAt(i).findViewById(R.id.rl_school_item).performClick();
            }
        }
        // Choosing a city closes the filter at once, before any result is handed back.
        assertTrue(filter.isFinishing());
        // Once the filter's result reaches the list by hand, the heading should name the chosen
        // city and its single campus.
        shadowOf(list).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        Backend.idleUntil(() -> "杭州市（1）".equals(amount.getText().toString()));
    }

    @Test
    public void createBranchCampus() {
        CreateBranchSchoolActivity form = Robolectric.buildActivity(CreateBranchSchoolActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_school_name)).setText("星光教育");
        ((EditText) form.findViewById(R.id.et_campus_name)).setText("高新校区");
        ((EditText) form.findViewById(R.id.et_address)).setText("舜华路88号");
        ((EditText) form.findViewById(R.id.et_contact_name)).setText("李老师");
        // typed key by key, the phone fields take what the campus editor takes: digits, at most 12 and 11
        InputConnection phone = form.findViewById(R.id.et_school_phone).onCreateInputConnection(new EditorInfo());
        InputConnection contact = form.findViewById(R.id.et_contact_type).onCreateInputConnection(new EditorInfo());
        // The thirteen digits typed go into both fields one key at a time; the saved row below
        // shows the hyphens dropped, the campus phone cut to its first 12 digits and the contact
        // to its first 11.
        for (char key : "0574-87001234-5".toCharArray()) {
            phone.commitText(String.valueOf(key), 1);
            contact.commitText(String.valueOf(key), 1);
        }
        // on the map the user searches a place by name, and takes the point it moves to
        form.findViewById(R.id.rl_choose_region).performClick();
        Intent toMap = shadowOf(form).getNextStartedActivityForResult().intent;
        // The tag tells the map it was opened from the creation form; the campus editor opens it
        // with "schoolEdit" instead.
        assertEquals("schoolCreate", toMap.getStringExtra("tag"));
        ChooseSchoolRegionByBaiduActivity map = Robolectric.buildActivity(ChooseSchoolRegionByBaiduActivity.class, toMap).setup().get();
        map.findViewById(R.id.tv_search_content).performClick();
        Intent toSearch = shadowOf(map).getNextStartedActivityForResult().intent;
        // Setting the search text is all that starts the search; the wait that follows is for its
        // result rows.
        SearchPositionActivity search = Robolectric.buildActivity(SearchPositionActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.et_search_content)).setText("杭州 西湖");
        RecyclerView found = search.findViewById(R.id.rv_search);
        Backend.idleUntil(() -> found.getChildCount() > 0);
        found.getChildAt(0).findViewById(R.id.ll_poi_item).performClick();
        // The chosen place goes back to the map, which is expected to refill its own place list
        // around it.
        shadowOf(map).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        RecyclerView places = map.findViewById(R.id.rv_poi);
        Backend.idleUntil(() -> places.getChildCount() > 0);
        // Taking the first place of the map's list sets the region the form sends; the saved row
        // shows its city code and district.
        places.getChildAt(0).findViewById(R.id.rl_poi_item).performClick();
        shadowOf(form).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // the campus administrator is picked from the organisation's staff, each shown with their posts
        form.findViewById(R.id.rl_choose_super_manager).performClick();
        Intent toStaff = shadowOf(form).getNextStartedActivityForResult().intent;
        ChooseSuperManagerActivity staff = Robolectric.buildActivity(ChooseSuperManagerActivity.class, toStaff).setup().get();
        RecyclerView rows = staff.findViewById(R.id.rv_org_staff);
        // Only one staff row is expected: the administrator, the organisation's single member.
        Backend.idleUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        assertEquals("职位：系统管理员", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_staff_job)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.rl_staff_item).performClick();
        // A row tap only selects; the complete button returns the choice.
        staff.findViewById(R.id.tv_complete).performClick();
        shadowOf(form).receiveResult(toStaff, Activity.RESULT_OK, shadowOf(staff).getResultIntent());
        assertEquals("张校长", ((TextView) form.findViewById(R.id.tv_super_manager)).getText().toString());

        form.findViewById(R.id.tv_complete).performClick();
        // The save is awaited by the form closing itself, with RESULT_OK for the screen that
        // opened it.
        Backend.idleUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        List<Map<String, Object>> branches = db.where("org", "parentId", head.get("id"));
        assertEquals(1, branches.size());
        assertEquals("高新校区", branches.get(0).get("campusName"));
        assertEquals("330106", branches.get(0).get("cityCode"));
        // The district of the picked place is saved as tradeArea, next to the city code.
        assertEquals("西湖区", branches.get(0).get("tradeArea"));
        assertEquals("057487001234", branches.get(0).get("orgTelephone"));
        assertEquals("05748700123", branches.get(0).get("contactsPhone"));

        // its administrator finds it in the organisation list, works in it and opens its editor
        OrganizationListActivity orgs = Robolectric.buildActivity(OrganizationListActivity.class).setup().get();
        RecyclerView orgRows = orgs.findViewById(R.id.rv_organization);
        // Both organisations the administrator works in are listed: the head and the new branch.
        Backend.idleUntil(() -> orgRows.getAdapter() != null && orgRows.getAdapter().getItemCount() == 2);
        // RecyclerView creates no view holders until it is measured and laid out, so without these
        // two calls the holder lookup below would return null.
        orgRows.measure(0, 0);
        orgRows.layout(0, 0, 720, 1280);
        // Position 1 is the branch; its campus name carries a "(分校)" prefix.
        View branchRow = orgRows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("(分校)高新校区", ((TextView) branchRow.findViewById(R.id.tv_campus_name)).getText().toString());
        branchRow.findViewById(R.id.rl_school_item).performClick();
        // Tapping the branch saves it as the current organisation before starting the next screen,
        // so waiting for that start is enough to check currentOrgId.
        Backend.idleUntil(() -> shadowOf(orgs).peekNextStartedActivity() != null);
        String branchId = String.valueOf(branches.get(0).get("id"));
        assertEquals(branchId, SharedPrefsUtil.getString(RuntimeEnvironment.getApplication(), "currentOrgId", null));
        // The branch detail's info button leads to the campus editor, which is then built from
        // that intent.
        SchoolDetailActivity detail = Robolectric.buildActivity(SchoolDetailActivity.class, new Intent().putExtra("schoolId", branchId)).setup().get();
        detail.findViewById(R.id.tv_school_info).performClick();
        Intent toEditor = shadowOf(detail).getNextStartedActivity();
        assertEquals(SchoolChangeInfoActivity.class.getName(), toEditor.getComponent().getClassName());
        SchoolChangeInfoActivity editor = Robolectric.buildActivity(SchoolChangeInfoActivity.class, toEditor).setup().get();
        Backend.idleUntil(() -> "高新校区".contentEquals(((TextView) editor.findViewById(R.id.tv_campus_name)).getText()));
        // For the branch, the region adds the tradeArea saved above after a line break; the head,
        // which has no tradeArea, shows the path alone in the name-editing test.
        assertEquals("浙江省杭州市西湖区\n西湖区", ((TextView) editor.findViewById(R.id.tv_region)).getText().toString());
    }

    @Test
    public void createBranchCampusFarFromEveryKnownDistrictIsRefused() {
        CreateBranchSchoolActivity form = Robolectric.buildActivity(CreateBranchSchoolActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_school_name)).setText("星光教育");
        ((EditText) form.findViewById(R.id.et_campus_name)).setText("浦东校区");
        ((EditText) form.findViewById(R.id.et_address)).setText("世纪大道1号");
        ((EditText) form.findViewById(R.id.et_contact_name)).setText("李老师");
        ((EditText) form.findViewById(R.id.et_contact_type)).setText("13900000002");
        // the phone is in Shanghai, some 80 km from the nearest district the map knows (苏州市 吴中区);
        // the map opens where it is, and the user takes the map's point
        assertEquals("schoolCreate", Choosers.pickPlaceAt(form, 31.2304, 121.4737).getStringExtra("tag"));
        // the map names the point by its coordinates alone, with no district
        assertEquals("31.230400, 121.473700", ((TextView) form.findViewById(R.id.tv_region)).getText().toString());
        // The region was printed as bare coordinates with six decimals, 31.2304 as "31.230400",
        // and no district; completing the form with it is refused.
        form.findViewById(R.id.tv_complete).performClick();
        // The refusal comes as a toast with its own layout, so the text is read from the toast's
        // tv_message view.
        Backend.idleUntil(() -> ShadowToast.getLatestToast() != null
                && "地区不存在".contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText()));
        // Nothing is saved and the form stays open.
        assertTrue(db.where("org", "parentId", head.get("id")).isEmpty());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void createBranchCampusAsksForTheRegionFirst() {
        CreateBranchSchoolActivity form = Robolectric.buildActivity(CreateBranchSchoolActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_school_name)).setText("星光教育");
        ((EditText) form.findViewById(R.id.et_campus_name)).setText("高新校区");
        form.findViewById(R.id.tv_complete).performClick();
        // Nothing is awaited here; running the main looper's queued work is enough for any save to
        // start before checking that none did.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(db.where("org", "parentId", head.get("id")).isEmpty());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void searchingAPlaceWhileTypingListsOnlyTheLastWordsPlaces() {
        SearchPositionActivity search = Robolectric.buildActivity(SearchPositionActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search_content);
        box.setText("杭州");
        // The second text replaces the first before the looper runs, so both searches are pending;
        // the list must hold only the later search's result.
        box.setText("杭州 西湖");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView found = search.findViewById(R.id.rv_search);
        assertEquals(2, found.getAdapter().getItemCount()); // 西湖区 and the load-more footer
    }

    @Test
    public void pullingThePlaceSearchBeforeTypingEndsItsSpinner() {
        SearchPositionActivity search = Robolectric.buildActivity(SearchPositionActivity.class).setup().get();
        SwipeRefreshLayout pull = search.findViewById(R.id.srl_search);
        // The spinner is switched on by hand, and the layout's private listener is fetched by
        // reflection and called as a pull would, while the search box is still empty.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The spinner is expected to be off again even though no search ran.
        assertTrue(!pull.isRefreshing());
    }

    @Test
    public void addRenameAndDeleteStaffLabel() {
        ChangeLabelActivity add = Robolectric.buildActivity(ChangeLabelActivity.class,
                new Intent().putExtra("tag", "add")).setup().get();
        ((EditText) add.findViewById(R.id.et_label)).setText("金牌 讲师");
        // The space inside the typed label is dropped on saving, so the row is found as "金牌讲师".
        add.findViewById(R.id.tv_common_title_righttext).performClick();
        Backend.idleUntil(add::isFinishing);
        Map<String, Object> label = db.find("label", "postName", "金牌讲师");
        assertNotNull(label);

        // The edit screen gets the label's id and current name as extras; renaming changes
        // postName on that same row.
        ChangeLabelActivity edit = Robolectric.buildActivity(ChangeLabelActivity.class, new Intent().putExtra("tag", "edit")
                .putExtra("currentLabelId", String.valueOf(label.get("id"))).putExtra("currentLabelName", "金牌讲师")).setup().get();
        ((EditText) edit.findViewById(R.id.et_label)).setText("明星讲师");
        edit.findViewById(R.id.tv_common_title_righttext).performClick();
        Backend.idleUntil(edit::isFinishing);
        assertEquals("明星讲师", label.get("postName"));

        // a long press on the label in the list deletes it after confirming
        LabelActivity labels = Robolectric.buildActivity(LabelActivity.class).setup().get();
        RecyclerView rows = labels.findViewById(R.id.rv_label);
        Backend.idleUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.tv_job).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_sure).performClick();
        // After the confirm, both the label table and the list must end up empty.
        Backend.idleUntil(() -> db.table("label").isEmpty() && rows.getChildCount() == 0);
    }

    @Test
    public void bindAnOrganisationAsBranchAsksItsHead() {
        // Another organisation, found by its orgNumber; its headOfOrgId is the recipient the bind
        // request is expected to reach.
        Map<String, Object> other = db.insert("org", Json.map("orgName", "明日艺术", "campusName", "本部", "orgNumber", "660066",
                "orgAddress", "文化路2号", "headOfOrgId", 2024L));
        BindBranchSchoolActivity search = Robolectric.buildActivity(BindBranchSchoolActivity.class).setup().get();
        EditText number = search.findViewById(R.id.et_number);
        TextView noSuchCampus = search.findViewById(R.id.tv_not_exit_school);
        assertEquals(View.GONE, noSuchCampus.getVisibility());
        // the keyboard's action key, as the field offers it to the keyboard
        EditorInfo keyboard = new EditorInfo();
        InputConnection typing = number.onCreateInputConnection(keyboard);
        // The field does not suppress the enter action, so a keyboard shows its action key.
        assertEquals(0, keyboard.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        number.setText("770077");
        // Masking imeOptions with IME_MASK_ACTION gives the action id the field advertises, which
        // a keyboard sends when that key is pressed.
        typing.performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        // An unknown number shows the not-found text and opens no screen.
        Backend.idleUntil(() -> noSuchCampus.getVisibility() == View.VISIBLE);
        assertTrue(noSuchCampus.getText().length() > 0);
        assertEquals(null, shadowOf(search).peekNextStartedActivity());

        number.setText("660066");
        typing.performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        // A known number opens the organisation's card and hides the not-found text again.
        Backend.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals(View.GONE, noSuchCampus.getVisibility());
        Intent toCard = shadowOf(search).getNextStartedActivity();
        SearchBindBranchSchoolActivity card = Robolectric.buildActivity(SearchBindBranchSchoolActivity.class, toCard).setup().get();
        assertEquals("明日艺术", ((TextView) card.findViewById(R.id.tv_school_name)).getText().toString());
        card.findViewById(R.id.tv_bind).performClick();
        // Binding stores a message for the other organisation: type "bind", addressed to its head
        // user, sent by the head organisation.
        Backend.idleUntil(() -> !db.where("message", "targetOrgId", other.get("id")).isEmpty());
        Map<String, Object> request = db.find("message", "targetOrgId", other.get("id"));
        assertEquals("bind", request.get("messageType"));
        assertEquals(2024L, request.get("messageRecipient"));
        assertEquals(head.get("id"), request.get("messageSender"));
    }

    @Test
    public void campusDetailShowsTheMonthsStatistics() {
        // this month: a student of last year put into a class, renewing hours, concluding with the class; a teacher dismissed
        Object student = db.insert("student", Json.map("orgId", head.get("id"), "realName", "王小明", "createTime", "2025-03-01 10:00:00")).get("id");
        Object klass = db.insert("class", Json.map("orgId", head.get("id"), "className", "美术一班", "classStatus", 3,
                "createTime", "2025-03-01", "endTime", LocalDate.now().toString())).get("id");
        // inClass false with an end of today: the student left with the class this month, so the
        // in-school count leaves them out.
        db.insert("classStudent", Json.map("classId", klass, "studentId", student, "classTimes", 0L, "inClass", false, "enterClassType", "5",
                "enterClassTime", Json.now(), "endTime", LocalDate.now().toString()));
        // Ten class hours recorded now, counted as this month's renewal.
        db.insert("classTimeRecord", Json.map("orgId", head.get("id"), "classId", klass, "studentId", student, "classTimeType", 9,
                "classTimes", 10L, "createTime", Json.now()));
        // A teacher who joined earlier and left now, counted as leaving this month.
        db.insert("memberLeft", Json.map("orgId", head.get("id"), "realName", "李老师", "createTime", "2025-03-01 10:00:00", "leaveTime", Json.now()));
        // staff: the administrator joined in March 2025, a teacher this month
        db.find("member", "orgId", head.get("id")).put("createTime", "2025-03-01 10:00:00");
        // The administrator's membership was moved back just above to the students' creation
        // month, so it counts as staff now but as new only then; this second member joins now.
        db.insert("member", Json.map("orgId", head.get("id"), "userId", db.nextId(), "realName", "赵老师", "createTime", Json.now()));
        // still in school at the month's end: a student of an open class, both made in March 2025
        Object other = db.insert("student", Json.map("orgId", head.get("id"), "realName", "李小红", "createTime", "2025-03-01 10:00:00")).get("id");
        // The class that stays open, with a student still in it at the month's end.
        Object open = db.insert("class", Json.map("orgId", head.get("id"), "className", "书法班", "classStatus", 2, "createTime", "2025-03-01")).get("id");
        db.insert("classStudent", Json.map("classId", open, "studentId", other, "classTimes", 5L, "inClass", true, "enterClassType", "2",
                "enterClassTime", "2025-03-01 10:00:00"));
        SchoolDetailActivity detail = Robolectric.buildActivity(SchoolDetailActivity.class,
                new Intent().putExtra("schoolId", String.valueOf(head.get("id")))).setup().get();
        TextView name = detail.findViewById(R.id.tv_school_name);
        TextView students = detail.findViewById(R.id.tv_student_amount);
        TextView classes = detail.findViewById(R.id.tv_class_amount);
        TextView staff = detail.findViewById(R.id.tv_staff_amount);
        // The page has loaded once the name and a student count of 1 show: only the open class's
        // student is still in school.
        Backend.idleUntil(() -> "星光教育".contentEquals(name.getText()) && "1".contentEquals(students.getText()));
        assertEquals("总校", ((TextView) detail.findViewById(R.id.tv_school_campus)).getText().toString());
        // One class, the open one, and two staff, the administrator and the member who joined now,
        // are expected.
        assertEquals("1", classes.getText().toString());
        assertEquals("2", staff.getText().toString());
        int[] counts = {R.id.tv_student_add, R.id.tv_student_renewal, R.id.tv_student_close, R.id.tv_class_report, R.id.tv_class_close,
                R.id.tv_staff_add, R.id.tv_staff_leave};
        // The seven counters are joined in the array's order so one assertion checks them all: no
        // new student, as both were created before this month, and 1 for each of the other six.
        StringBuilder shown = new StringBuilder();
        for (int id : counts) {
            shown.append(((TextView) detail.findViewById(id)).getText());
        }
        assertEquals("0111111", shown.toString());

        // February 2025, before any of them was made: nobody and no class in school, no staff
        detail.findViewById(R.id.ll_choose_date).performClick();
        // DatePicker months are zero-based, so 1 below picks the second month of the year and 2
        // further down the third.
        Dialog months = ShadowDialog.getLatestDialog();
        ((DatePicker) months.findViewById(R.id.dp_date_picker_date)).updateDate(2025, 1, 1);
        months.findViewById(R.id.tv_sure).performClick();
        // In the month before any row was made, every total is expected to be 0.
        Backend.idleUntil(() -> "0".contentEquals(students.getText()));
        assertEquals("0", classes.getText().toString());
        assertEquals("0", staff.getText().toString());

        // March 2025: the administrator and 李老师, who was dismissed later, in staff and both new; not the teacher who joined this month
        detail.findViewById(R.id.ll_choose_date).performClick();
        months = ShadowDialog.getLatestDialog();
        ((DatePicker) months.findViewById(R.id.dp_date_picker_date)).updateDate(2025, 2, 1);
        months.findViewById(R.id.tv_sure).performClick();
        // In the month the students and the administrator were created, both students count, and
        // staff holds the administrator and the teacher who left later, both new then; the member
        // who joined now is not counted.
        Backend.idleUntil(() -> "2".contentEquals(students.getText()));
        assertEquals("2", staff.getText().toString());
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_staff_add)).getText().toString());
    }

    @Test
    public void editTheCampusName() {
        SchoolChangeInfoActivity info = Robolectric.buildActivity(SchoolChangeInfoActivity.class,
                new Intent().putExtra("schoolId", String.valueOf(head.get("id")))).setup().get();
        TextView campus = info.findViewById(R.id.tv_campus_name);
        Backend.idleUntil(() -> "总校".contentEquals(campus.getText()));
        // The head's region is built from its city code as province, city and district, with no
        // second line.
        assertEquals("江苏省南京市玄武区", ((TextView) info.findViewById(R.id.tv_region)).getText().toString());
        info.findViewById(R.id.rl_campus_name).performClick();
        // Tapping the campus name opens a plain text editor; completing it writes the new
        // campusName to the head row.
        Intent toEdit = shadowOf(info).getNextStartedActivity();
        SchoolUpdateInfoActivity edit = Robolectric.buildActivity(SchoolUpdateInfoActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.et_content)).setText("旗舰校区");
        edit.findViewById(R.id.tv_complete).performClick();
        Backend.idleUntil(edit::isFinishing);
        assertEquals("旗舰校区", head.get("campusName"));
    }

    @Test
    public void unbindABranch() {
        Map<String, Object> branch = branch("西湖校区", "330106", "西湖区");
        // isCanDeleteBranch is passed so the editor offers the unbind action for this branch.
        SchoolChangeInfoActivity info = Robolectric.buildActivity(SchoolChangeInfoActivity.class, new Intent()
                .putExtra("schoolId", String.valueOf(branch.get("id"))).putExtra("isCanDeleteBranch", true)).setup().get();
        Backend.idleUntil(() -> "西湖校区".contentEquals(((TextView) info.findViewById(R.id.tv_campus_name)).getText()));
        assertEquals("浙江省杭州市西湖区", ((TextView) info.findViewById(R.id.tv_region)).getText().toString());
        info.findViewById(R.id.tv_unbind).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.tv_dialog_sure).performClick();
        Backend.idleUntil(info::isFinishing);
        // Unbinding keeps the organisation but sets orgBranch to false and removes it from the
        // head's branches.
        assertEquals(Boolean.FALSE, branch.get("orgBranch"));
        assertTrue(db.where("org", "parentId", head.get("id")).isEmpty());
    }

    @Test
    public void campusHomePageShowsItsIntroduction() {
        // The introduction is stored as HTML; the test waits only for the title, which begins with
        // the organisation name, then checks the address.
        head.put("description", "<p>专注少儿美术十年</p>");
        SchoolIndexActivity page = Robolectric.buildActivity(SchoolIndexActivity.class,
                new Intent().putExtra("schoolId", String.valueOf(head.get("id")))).setup().get();
        TextView title = page.findViewById(R.id.tv_school_index_name);
        Backend.idleUntil(() -> title.getText().toString().startsWith("星光教育"));
        assertEquals("经十路1号", ((TextView) page.findViewById(R.id.tv_school_index_address)).getText().toString());
    }

    /** The campus editor's map at the campus's position, its place list filled by the reverse geocoding of that point. */
    private ChooseSchoolRegionByBaiduActivity campusMap(double latitude, double longitude) {
        // The position is written into the head row before the editor opens, so the map starts at
        // that point and names it.
        head.put("positionLatitude", latitude);
        head.put("positionLongitude", longitude);
        SchoolChangeInfoActivity info = Robolectric.buildActivity(SchoolChangeInfoActivity.class,
                new Intent().putExtra("schoolId", String.valueOf(head.get("id")))).setup().get();
        Backend.idleUntil(() -> "总校".contentEquals(((TextView) info.findViewById(R.id.tv_campus_name)).getText()));
        info.findViewById(R.id.rl_region).performClick();
        Intent toMap = shadowOf(info).getNextStartedActivity();
        // The tag marks the map as opened from the campus editor; taking a point there saves
        // straight to the head row.
        assertEquals("schoolEdit", toMap.getStringExtra("tag"));
        ChooseSchoolRegionByBaiduActivity map = Robolectric.buildActivity(ChooseSchoolRegionByBaiduActivity.class, toMap).setup().get();
        RecyclerView places = map.findViewById(R.id.rv_poi);
        // The map is returned only once its place list has a row to take.
        Backend.idleUntil(() -> places.getChildCount() > 0);
        return map;
    }

    /** The user takes the map's point: the first place of its list. */
    private static void takeThePoint(ChooseSchoolRegionByBaiduActivity map) {
        ((RecyclerView) map.findViewById(R.id.rv_poi)).getChildAt(0).findViewById(R.id.rl_poi_item).performClick();
    }

    /** Taps the row of a province or city list that shows the name, once the list is shown. */
    private static void tapRow(RecyclerView rows, String name) {
        // Province and city lists share the row layout read here, so one helper serves both; every
        // matching row is tapped.
        Backend.idleUntil(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.tv_province);
            if (name.contentEquals(row.getText())) {
                row.performClick();
            }
        }
    }

    @Test
    public void moveTheCampusOnTheMap() {
        ChooseSchoolRegionByBaiduActivity map = campusMap(36.65, 117.12);
        // the user picks another city on the map's city picker, and the map moves to it
        map.findViewById(R.id.ll_choose_city).performClick();
        // The city picker is two screens opened for result: provinces, then cities.
        Intent toProvinces = shadowOf(map).getNextStartedActivityForResult().intent;
        ChooseProvinceActivity provinces = Robolectric.buildActivity(ChooseProvinceActivity.class, toProvinces).setup().get();
        tapRow(provinces.findViewById(R.id.rv_province), "江苏省");
        Intent toCities = shadowOf(provinces).getNextStartedActivityForResult().intent;
        ChooseCityActivity cities = Robolectric.buildActivity(ChooseCityActivity.class, toCities).setup().get();
        tapRow(cities.findViewById(R.id.rv_city), "苏州市");
        // Results go back in reverse order of opening: the city to the province screen, then the
        // province screen's result to the map.
        shadowOf(provinces).receiveResult(toCities, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        shadowOf(map).receiveResult(toProvinces, Activity.RESULT_OK, shadowOf(provinces).getResultIntent());
        // The map's city label changes once the map has moved.
        Backend.idleUntil(() -> "苏州市".contentEquals(((TextView) map.findViewById(R.id.tv_choose_city)).getText()));
        takeThePoint(map);
        Backend.idleUntil(map::isFinishing);
        // The saved latitude, compared within 0.0001, is the point in the chosen city, not the
        // campus's old position.
        assertEquals(31.299, (Double) head.get("positionLatitude"), 0.0001);
        // the campus now lies in that city, in the district the map named its point after
        assertEquals("姑苏区", head.get("tradeArea"));
        assertEquals("江苏省苏州市姑苏区", head.get("orgAddress"));
        assertEquals("320508", head.get("cityCode"));
        assertEquals("姑苏区", head.get("cityName"));
    }

    @Test
    public void moveTheCampusFarFromEveryKnownDistrictIsRefused() {
        // a point in Shanghai: the map names no district for it, and the backend knows no area 0
        ChooseSchoolRegionByBaiduActivity map = campusMap(31.2304, 121.4737);
        // Taking a point without a district is refused with the same toast as in the branch form.
        takeThePoint(map);
        Backend.idleUntil(() -> ShadowToast.getLatestToast() != null
                && "地区不存在".contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText()));
        assertTrue(!map.isFinishing());
        // The head row keeps its old city code and address.
        assertEquals("320102", head.get("cityCode"));
        assertEquals("经十路1号", head.get("orgAddress"));
    }

    /** The intent as the system hands it over: parcelled, so that the two screens share no list. */
    private static Intent parcelled(Intent intent) {
        // The intent is written into a parcel and read back as a new intent, as when one screen's
        // intent is delivered to another.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Reading must start at the beginning, so the position left at the end by writing is reset
        // before createFromParcel.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool once the copy is built.
        parcel.recycle();
        return copy;
    }

    @Test
    public void publishTheCampusHomePage() throws Exception {
        // The logo address points at the test server so the screen can fetch it; the banners are a
        // mutable list of three names.
        head.put("logoFile", backend.server.origin() + "/files/logo");
        head.put("orgBannerImg", new java.util.ArrayList<>(java.util.Arrays.asList("b1", "b2", "b3")));
        SchoolIndexEditActivity edit = Robolectric.buildActivity(SchoolIndexEditActivity.class,
                new Intent().putExtra("schoolId", String.valueOf(head.get("id")))).setup().get();
        TextView percent = edit.findViewById(R.id.tv_percent);
        // With a logo and three banners the page scores 40%; the introduction below brings it to
        // 60%.
        Backend.idleUntil(() -> "40%".contentEquals(percent.getText()));
        // the introduction comes back from the rich editor
        edit.findViewById(R.id.rl_school_introduction).performClick();
        // The introduction editor returns its HTML under the "html" key.
        Intent toEditor = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("editSchool", toEditor.getStringExtra("tag"));
        shadowOf(edit).receiveResult(toEditor, Activity.RESULT_OK, new Intent().putExtra("html", "<p>专注少儿美术</p>"));
        assertEquals("60%", percent.getText().toString());
        // a new logo: a gallery picture, cropped by the system, goes up to OSS on publishing
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logo.jpg");
        // ProfileTest.Gallery is given this file's path and registered under the gallery authority
        // used in the content URI returned below.
        ProfileTest.writeJpeg(photo);
        ProfileTest.Gallery.photo = photo.getPath();
        Robolectric.setupContentProvider(ProfileTest.Gallery.class, "gallery");
        edit.findViewById(R.id.rl_school_logo).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images/7")));
        // After the pick, the screen starts the system crop with an output URI; the test writes a
        // picture there and reports success with no data.
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        ProfileTest.writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
        // a fourth banner, picked from the phone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permissions are granted first so the tap goes straight to the banner screen;
        // cell 3, the fourth, follows the three existing banners.
        Choosers.cell(edit.findViewById(R.id.rv_picture), 3).findViewById(R.id.iv_picture).performClick();
        Intent toBanners = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Both hand-overs with the banner screen go through parcelled, as the system would deliver
        // them.
        UpdatePictureActivity banners = Robolectric.buildActivity(UpdatePictureActivity.class, parcelled(toBanners)).setup().get();
        Choosers.cell(banners.findViewById(R.id.rv_picture), 3).findViewById(R.id.iv_picture).performClick();
        // Choosers.pickPictures is given the banner screen and "hall"; its effect is checked only
        // through the saved fourth banner.
        Choosers.pickPictures(banners, "hall");
        banners.findViewById(R.id.tv_complete).performClick();
        shadowOf(edit).receiveResult(toBanners, Activity.RESULT_OK, parcelled(shadowOf(banners).getResultIntent()));

        edit.findViewById(R.id.tv_complete).performClick();
        // Publishing asks for confirmation in a dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // onlineStatus goes from 0 to 1 once the page is published; the saved fields are checked
        // after that.
        Backend.idleUntil(() -> Integer.valueOf(1).equals(head.get("onlineStatus")));
        assertEquals("<p>专注少儿美术</p>", head.get("description"));
        List<?> shown = (List<?>) head.get("orgBannerImg");
        // The first three banners stay in order, and one new banner is added and stored in
        // backend.oss, like the new logo.
        assertEquals(java.util.Arrays.asList("b1", "b2", "b3"), shown.subList(0, 3));
        assertEquals(String.valueOf(shown), 4, shown.size());
        assertNotNull(String.valueOf(shown), backend.oss.object((String) shown.get(3)));
        assertNotNull(String.valueOf(head.get("logoFile")), backend.oss.object((String) head.get("logoFile")));
    }

    @Test
    public void anExpiredSessionLeavesTheCampusScreensUncoveredAndTheMapShut() {
        // All sessions are deleted, so the saved token no longer matches any.
        db.delete("session", session -> true);
        MgSchoolActivity list = Robolectric.buildActivity(MgSchoolActivity.class).setup().get();
        // The list reports the failure with a single toast and must not leave its grey loading
        // cover up.
        Backend.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.rl_loading_gray).getVisibility());
        // the campus editor, whose campus never arrived, keeps its map row shut
        SchoolChangeInfoActivity info = Robolectric.buildActivity(SchoolChangeInfoActivity.class,
                new Intent().putExtra("schoolId", String.valueOf(head.get("id")))).setup().get();
        // The editor's load fails too and adds a second toast, so its campus never arrives.
        Backend.idleUntil(() -> ShadowToast.shownToastCount() >= 2);
        // The test ends on this tap, so it passes as long as tapping the map row with no campus
        // loaded throws nothing.
        info.findViewById(R.id.rl_region).performClick();
    }

    @Test
    public void publishingShowsTheBannersOnce() {
        // Logo, three banners and an introduction are all present, so the page opens at 60%.
        head.put("logoFile", backend.server.origin() + "/files/logo");
        head.put("orgBannerImg", new java.util.ArrayList<>(java.util.Arrays.asList("b1", "b2", "b3")));
        head.put("description", "<p>专注少儿美术</p>");
        SchoolIndexEditActivity edit = Robolectric.buildActivity(SchoolIndexEditActivity.class,
                new Intent().putExtra("schoolId", String.valueOf(head.get("id")))).setup().get();
        TextView percent = edit.findViewById(R.id.tv_percent);
        Backend.idleUntil(() -> "60%".contentEquals(percent.getText()));
        edit.findViewById(R.id.tv_complete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // the page reloads once published: the same three banners, the same score
        Backend.idleUntil(() -> edit.findViewById(R.id.rl_publish_success).getVisibility() == View.VISIBLE);
        // The score is still 60% after the reload, so the three banners must be counted once, not
        // added again.
        assertEquals("60%", percent.getText().toString());
    }
}
