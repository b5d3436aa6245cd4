/*
 * Shows the schools of one city as selectable tags and hands the picked school, or the head
 * school, back to whichever screen opened it. initData reads the caller's "tag", "currentId" and
 * "currentName" extras and starts loadOrgData. A code-200 reply sets orgData, and showOrgData
 * fills the header, seeds cityCode and calls refreshSchoolTags to build the tags. Picking a city
 * in OrganizationCityListActivity (request 100) replaces cityCode and rebuilds the tags from the
 * same orgData. filterTag decides delivery: "course" sends a broadcast, "staff", "changeMg" and
 * "studentMg" set a RESULT_OK Intent, any other value delivers nothing, and the page then
 * finishes.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.coursemg.OrganizationCommonData;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 共用的筛选条件页面
 *
 */
public class MgCourseFiltrateActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_current_school)
    TextView tv_current_school;
    @BindView(R.id.tv_common_text)
    TextView tv_common_text;
    @BindView(R.id.rl_current_city)
    RelativeLayout rl_current_city;
    @BindView(R.id.tv_current_city)
    TextView tv_current_city;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;

    /**
     * Read from shared preferences under "token" and null when none is stored; it is sent with the
     * organization request.
     */
    private String token;
    /**
     * Set only by a code-200 reply and never reset to null afterwards; the city row and
     * refreshSchoolTags both read it.
     */
    private OrganizationCommonData.Data orgData;
    /**
     * The city whose schools are shown, first the server's current city and then whatever code the
     * city list returns. It is both the key into getCityOrg() and the value each school's
     * parentCityCode must equal.
     */
    private String cityCode;

    /**
     * Caller's school id; the school with this id is marked selected and drawn highlighted.
     */
    private String currentSchoolId;
    private String currentSchoolName;
    /**
     * Backing list for the tag adapter, refilled in place on each refresh; the same instance is
     * handed to every adapter built here, and tag click positions index into it.
     */
    private ArrayList<OrganizationCommonData.SubOrganization> visibleOrgs = new ArrayList<>();

    private String filterTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mg_course_filtrate;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("筛选");
        tv_common_text.setText("返回总校");

        Intent intent = getIntent();
        filterTag = intent.getStringExtra("tag");
        currentSchoolId = intent.getStringExtra("currentId");
        currentSchoolName = intent.getStringExtra("currentName");

        iv_common_back.setOnClickListener(this);
        rl_current_city.setOnClickListener(this);
        tv_common_text.setOnClickListener(this);

        loadOrgData();
    }

    /**
     * orgData stays null until a response with code 200 arrives. onFailure shows a message, and
     * the page then shows no tags.
     */
    private void loadOrgData() {
        OkHttpUtil.getWithTokenAsync("http://server.example/api/organization/org/forGeneralSearch", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.isE("机构通用数据返回的结果是：" + result);
                OrganizationCommonData data = mGson.fromJson(result, OrganizationCommonData.class);
                if(data.getCode() == 200) {
                    orgData = data.getData();
                    showOrgData();
                } else {
                    // Any code other than 200 leaves orgData null and passes the raw body to
                    // ToastUtil for the message.
                    ToastUtil.handleErrorResponse(MgCourseFiltrateActivity.this, result);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(MgCourseFiltrateActivity.this, "网络请求失败");
            }
        });
    }

    private void showOrgData() {
        tv_current_school.setText(currentSchoolName);
        tv_current_city.setText(orgData.getCurrentCityName());
        cityCode = orgData.getCurrentCityCode();

        refreshSchoolTags();
    }

    /**
     * visibleOrgs is cleared before the lookup. If the city has no list, or an empty one, the
     * installed adapter is refreshed to show no tags and the method returns.
     */
    private void refreshSchoolTags() {
        // Clearing comes first because the previous adapter was built over this same list, so the
        // early return below leaves no stale schools from the last city.
        visibleOrgs.clear();

        List<OrganizationCommonData.SubOrganization> itemOrgs = null;
        Map<String, List<OrganizationCommonData.SubOrganization>> cityOrg = orgData.getCityOrg();
        // A null cityCode matches no key. A null cityMap leaves itemOrgs null, which takes the
        // early return.
        if(cityOrg != null && cityOrg.size() > 0) {
            for (Map.Entry<String, List<OrganizationCommonData.SubOrganization>> entry : cityOrg.entrySet()) {
                if(TextUtils.equals(cityCode, entry.getKey())) {
                    itemOrgs = entry.getValue();
                }
            }
        }

        if(itemOrgs == null || itemOrgs.size() <= 0) {
            if(id_flowlayout.getAdapter() != null) {
                id_flowlayout.getAdapter().notifyDataChanged();
            }
            return;
        }

        // A school is kept only if its own parentCityCode also equals cityCode, even though it
        // came from that city's list. The selection mark is set apart from that check, so it
        // depends only on the id matching currentSchoolId.
        for(OrganizationCommonData.SubOrganization itemOrg : itemOrgs) {
            if(TextUtils.equals(cityCode, itemOrg.getParentCityCode())) {
                visibleOrgs.add(itemOrg);
            }

            if(TextUtils.equals(currentSchoolId, itemOrg.getId())) {
                itemOrg.setSelect(true);
            }
        }

        id_flowlayout.setAdapter(new TagAdapter<OrganizationCommonData.SubOrganization>(visibleOrgs) {
            @Override
            public View getView(FlowLayout parent, int position, OrganizationCommonData.SubOrganization item) {
                // A new TextView is built on every call: selected schools get the green background
                // and white text, the rest the unselected shape and grey text.
                TextView tv = new TextView(MgCourseFiltrateActivity.this);
                if(visibleOrgs.get(position).isSelect()) {
                    tv.setBackgroundResource(R.drawable.bg_green_5dp);
                    tv.setTextColor(getResources().getColor(R.color.bg_white));
                } else {
                    tv.setBackgroundResource(R.drawable.class_screen_unselect_shape);
                    tv.setTextColor(getResources().getColor(R.color.bg_gray));
                }
                tv.setPadding(15, 8, 15, 8);
                tv.setTextSize(14);
                // Names of one or two characters get a fixed 120-pixel width with centred text;
                // longer names size to their own text.
                if(item.getOrgName().length() < 3) {
                    tv.setWidth(120);
                    tv.setGravity(Gravity.CENTER);
                }

                tv.setText(item.getOrgName());
                return tv;
            }
        });

        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes visibleOrgs, the list the current adapter was built from.
                OrganizationCommonData.SubOrganization itemOrg = visibleOrgs.get(position);
                // "course" broadcasts the school as "filtrateId" and "currentSchoolName"; the
                // other three tags set a RESULT_OK Intent with "currentSchoolId" and
                // "currentSchoolName", and "staff" also adds "type" = "filter".
                if(TextUtils.equals(filterTag, "course")) {
                    Intent intent = new Intent();
                    intent.setAction("com.valrevo.edugroup.mgcoursefiltrateactivity");
                    intent.putExtra("filtrateId", itemOrg.getId());
                    intent.putExtra("currentSchoolName", itemOrg.getOrgName());
                    sendBroadcast(intent);
                } else if(TextUtils.equals(filterTag, "staff")){
                    Intent intent = new Intent();
                    intent.putExtra("currentSchoolName", itemOrg.getOrgName());
                    intent.putExtra("currentSchoolId", itemOrg.getId());
                    intent.putExtra("type", "filter");
                    setResult(RESULT_OK, intent);
                } else if(TextUtils.equals(filterTag, "changeMg")){
                    Intent intent = new Intent();
                    intent.putExtra("currentSchoolName", itemOrg.getOrgName());
                    intent.putExtra("currentSchoolId", itemOrg.getId());
                    setResult(RESULT_OK, intent);
                } else if(TextUtils.equals(filterTag, "studentMg")) {
                    Intent intent = new Intent();
                    intent.putExtra("currentSchoolName", itemOrg.getOrgName());
                    intent.putExtra("currentSchoolId", itemOrg.getId());
                    setResult(RESULT_OK, intent);
                }

                // The page closes after every tag click, even when filterTag matched no branch and
                // nothing was delivered.
                finish();
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes without a result or a broadcast.
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_current_city:
                // Before a code-200 reply there is no city list to pass, so the row does nothing.
                if(orgData == null) {
                    break;
                }
                Intent chooseCityIntent = new Intent(MgCourseFiltrateActivity.this, OrganizationCityListActivity.class);
                chooseCityIntent.putParcelableArrayListExtra("cityList", orgData.getCities());
                startActivityForResult(chooseCityIntent, 100);
                break;
            case R.id.tv_common_text:
                // Returning to the head school uses the id and name stored under "currentOrgId"
                // and "currentOrgName", which are null if never stored. They are delivered the
                // same way a tag click would deliver them for each filterTag.
                String id = SharedPrefsUtil.getString(this, "currentOrgId", null);
                String name = SharedPrefsUtil.getString(this, "currentOrgName", null);
                if(TextUtils.equals(filterTag, "studentMg")) {
                    Intent intent = new Intent();
                    intent.putExtra("currentSchoolName", name);
                    intent.putExtra("currentSchoolId", id);
                    setResult(RESULT_OK, intent);
                } else if(TextUtils.equals(filterTag, "course")) {
                    Intent intent = new Intent();
                    intent.setAction("com.valrevo.edugroup.mgcoursefiltrateactivity");
                    intent.putExtra("filtrateId", id);
                    intent.putExtra("currentSchoolName", name);
                    sendBroadcast(intent);
                } else if(TextUtils.equals(filterTag, "staff")) {
                    Intent intent = new Intent();
                    intent.putExtra("currentSchoolName", name);
                    intent.putExtra("currentSchoolId", id);
                    intent.putExtra("type", "filter");
                    setResult(RESULT_OK, intent);
                } else if(TextUtils.equals(filterTag, "changeMg")) {
                    Intent intent = new Intent();
                    intent.putExtra("currentSchoolName", name);
                    intent.putExtra("currentSchoolId", id);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply for request 100 is handled, so a cancelled city list leaves the
        // city and tags as they were. Request 100 starts only when orgData is non-null, and
        // orgData is never cleared, so refreshSchoolTags has data to read.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    cityCode = data.getStringExtra("cityCode");
                    String cityName = data.getStringExtra("cityName");
                    tv_current_city.setText(cityName);

                    refreshSchoolTags();
                    break;
            }
        }
    }
}
