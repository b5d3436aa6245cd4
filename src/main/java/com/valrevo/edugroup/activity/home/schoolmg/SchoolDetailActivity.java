/*
 * Shows the detail screen for one organization campus. initData reads the token and ids from
 * SharedPrefsUtil and the launching intent. It then starts two asynchronous requests: one for base
 * details (logo, publish state, names) and one for statistics on a date. Each request fills the
 * bound views and hides the shared loading overlay when it answers, and when offline both show the
 * retry panel, whose button repeats both requests. The date dialog reloads only the statistics,
 * and onResume reloads only the details when the static isRefresh flag is set; a "publish"
 * EventBus event or RESULT_OK from the info screen closes the page.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.bean.schoolmg.SchoolBaseData;
import com.valrevo.edugroup.bean.schoolmg.StatisticsData;
import com.valrevo.edugroup.dialog.schoolmg.SchoolDetailChooseDateDialog;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*机构部门详情*/

public class SchoolDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_school_info)
    TextView tv_school_info;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.iv_school_icon)
    ImageView iv_school_icon;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.tv_school_campus)
    TextView tv_school_campus;
    @BindView(R.id.tv_school_index)
    TextView tv_school_index;
    @BindView(R.id.ll_choose_date)
    LinearLayout ll_choose_date;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.ll_school_data)
    LinearLayout ll_school_data;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_student_amount)
    TextView tv_student_amount;
    @BindView(R.id.tv_student_add)
    TextView tv_student_add;
    @BindView(R.id.tv_student_renewal)
    TextView tv_student_renewal;
    @BindView(R.id.tv_student_close)
    TextView tv_student_close;
    @BindView(R.id.tv_student_add_text)
    TextView tv_student_add_text;
    @BindView(R.id.tv_student_renewal_text)
    TextView tv_student_renewal_text;
    @BindView(R.id.tv_student_close_text)
    TextView tv_student_close_text;
    @BindView(R.id.tv_class_amount)
    TextView tv_class_amount;
    @BindView(R.id.tv_class_open)
    TextView tv_class_open;
    @BindView(R.id.tv_class_report)
    TextView tv_class_report;
    @BindView(R.id.tv_class_close)
    TextView tv_class_close;
    @BindView(R.id.tv_class_open_text)
    TextView tv_class_open_text;
    @BindView(R.id.tv_class_report_text)
    TextView tv_class_report_text;
    @BindView(R.id.tv_class_close_text)
    TextView tv_class_close_text;
    @BindView(R.id.tv_staff_amount)
    TextView tv_staff_amount;
    @BindView(R.id.tv_staff_add)
    TextView tv_staff_add;
    @BindView(R.id.tv_staff_leave)
    TextView tv_staff_leave;
    @BindView(R.id.tv_staff_add_text)
    TextView tv_staff_add_text;
    @BindView(R.id.tv_staff_leave_text)
    TextView tv_staff_leave_text;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    /**
     * Login token read from preferences and passed with every request.
     */
    private String token;
    /**
     * Organization id taken from the "schoolId" extra; sent as orgId to both endpoints and
     * forwarded to the screens opened from here.
     */
    private String schoolId;

    /**
     * Last successful base-detail payload; showSchoolDetail reads it, so it must be assigned
     * before that call.
     */
    private SchoolBaseData.BaseData schoolBaseData;
    private boolean isBranch;
    private boolean isOrgBranch;
    private String currentOrgId;
    /**
     * Public and static so another screen can ask for a reload; onResume resets it to false before
     * reloading, but only while connected, so it survives an offline resume.
     */
    public static boolean isRefresh = false;
    /**
     * Full date as returned by CommonUtil.getCurrentDate or by the dialog; sent unchanged as the
     * date query parameter.
     */
    private String currentDate;
    /**
     * currentDate cut at its last '-', used for the date label and the no-records notice.
     */
    private String selectedDate;
    /**
     * True only when the stored isBranch flag is false and the intent's isOrgBranch extra is true;
     * handed to the info screen.
     */
    private boolean canDeleteBranch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_details;
    }

    @Override
    protected void initData() {
        // Null when no token has been saved.
        token = SharedPrefsUtil.getString(this, "token", null);
        Intent intent = getIntent();
        iv_common_back.setOnClickListener(this);
        schoolId = intent.getStringExtra("schoolId");
        isOrgBranch = intent.getBooleanExtra("isOrgBranch", false);

        isBranch = SharedPrefsUtil.getBoolean(this, "isBranch", false);
        currentOrgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        if (!isBranch && isOrgBranch ) {
            canDeleteBranch = true;
        } else {
            canDeleteBranch = false;
        }
        //初始化日期
        currentDate = CommonUtil.getCurrentDate();
        // Cuts at the last hyphen, so a value shaped A-B-C becomes A-B; a value with no hyphen
        // makes lastIndexOf return -1 and substring throw.
        String current = currentDate.substring(0,currentDate.lastIndexOf("-"));
        selectedDate = current;
        tv_date.setText(current);
        tv_school_index.setOnClickListener(this);
        ll_choose_date.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        tv_school_info.setOnClickListener(this);
        // The overlay is shown before the requests start; every success and failure callback and
        // both offline branches hide it again.
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadSchoolDetail();
        // Applies the same CommonUtil text style to all eleven numeric views that showStatistics
        // fills; the *_text label views are left alone.
        CommonUtil.setPriceTextType(this, tv_student_amount);
        CommonUtil.setPriceTextType(this,tv_student_add);
        CommonUtil.setPriceTextType(this,tv_student_renewal);
        CommonUtil.setPriceTextType(this,tv_student_close);
        CommonUtil.setPriceTextType(this,tv_class_amount);
        CommonUtil.setPriceTextType(this,tv_class_open);
        CommonUtil.setPriceTextType(this,tv_class_report);
        CommonUtil.setPriceTextType(this,tv_class_close);
        CommonUtil.setPriceTextType(this,tv_staff_amount);
        CommonUtil.setPriceTextType(this,tv_staff_add);
        CommonUtil.setPriceTextType(this,tv_staff_leave);
        loadStatistics();
        // Paired with unregister in onDestroy; without it onMessageEvent is never called.
        EventBus.getDefault().register(this);
    }

    /**
     * POSTING delivers on the thread that posts the event, so finish runs on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MessageEvent event) {
        //收到发布事件则关闭当前页面
        if (TextUtils.equals("publish", event.getTag())){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Statistics are not reloaded here, and a pending refresh stays pending while offline.
        if (CommonUtil.isNetWifiConnect(this)) {
            if (isRefresh) {
                isRefresh = false;
                loadSchoolDetail();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadSchoolDetail() {
        // When offline this only brings up the retry panel; details already on screen stay
        // visible.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<>();
            // schoolId is put into the form unchanged, even when the extra was missing.
            map.put("orgId", schoolId);
            OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/campus/simpleDetail", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(SchoolDetailActivity.this, "网络异常,请稍后再试");
                    rl_loading_gray.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("获取学校基础数据的结果是:" + response);
                    // This local variable shadows the field, hence the qualified assignment below;
                    // malformed JSON makes fromJson throw instead of reaching onFailure.
                    SchoolBaseData schoolBaseData = mGson.fromJson(response, SchoolBaseData.class);
                    // Only code 200 with non-null data updates the screen; other codes pass the
                    // raw body to ToastUtil.handleErrorResponse.
                    if (schoolBaseData.getCode() == 200) {
                        SchoolDetailActivity.this.schoolBaseData = schoolBaseData.getData();
                        if (SchoolDetailActivity.this.schoolBaseData != null) {
                            showSchoolDetail();
                        }
                    } else {
                        ToastUtil.handleErrorResponse(SchoolDetailActivity.this, response);
                    }
                }
            });
        }
    }

    private void showSchoolDetail() {
        // The finishing check only skips the Glide load; status, names and cached photos below are
        // still updated.
        if (!isFinishing()) {
            String logoFile = schoolBaseData.getLogoFile();
            if (!TextUtils.isEmpty(logoFile)) {
                Glide.with(this).load(logoFile).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new)
                        .into(iv_school_icon);
            }
        }
        //显示发布状态
        int onlineStatus = schoolBaseData.getOnlineStatus();
        // Only 0, 1 and -1 are mapped; any other value leaves the icon and text from the layout or
        // from an earlier load.
        if (onlineStatus == 0) {
            iv_status.setImageResource(R.mipmap.unpublished);
            tv_status.setText("未发布");
        } else if (onlineStatus == 1) {
            iv_status.setImageResource(R.mipmap.publised);
            tv_status.setText("已发布");
        }else if (onlineStatus == -1) {
            iv_status.setImageResource(R.mipmap.disable);
            tv_status.setText("禁用");
        }
        tv_school_name.setText(schoolBaseData.getOrgName());
        tv_school_campus.setText(schoolBaseData.getCampusName());
        // Saved even when the logo is empty or null, overwriting the previous value.
        SharedPrefsUtil.saveString(this, "currentOrgPortrait",schoolBaseData.getLogoFile());
        //本地缓存头像
        ArrayList<UserData> list = SharedPrefsUtil.getUserList(this,"user");
        long userNo = SharedPrefsUtil.getLong(this,"userno",0L);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (userNo == list.get(i).getInteractionNumber()) {
                    list.get(i).setCurrentPhoto(schoolBaseData.getLogoFile());
                }
            }
            // Written back only for a non-empty list, so a missing or empty list leaves
            // preferences untouched.
            SharedPrefsUtil.saveUserList(this,list,"user");
        }
    }

    private void loadStatistics() {
        // When offline, both the data block and the notice are hidden, leaving only the retry
        // panel.
        if (!CommonUtil.isNetWifiConnect(this)){
            rl_get_net_again.setVisibility(View.VISIBLE);
            ll_school_data.setVisibility(View.GONE);
            ll_notice.setVisibility(View.GONE);
            rl_loading_gray.setVisibility(View.GONE);
        }else {
            rl_get_net_again.setVisibility(View.GONE);
            // Sends the full currentDate, not the trimmed selectedDate shown to the user; unlike
            // the detail request, onFailure shows no toast.
            OkHttpUtil.getWithTokenAsync("http://api.example/api/organization/org/statistics?orgId=" + schoolId +"&date=" + currentDate, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("获取统计数据的结果是:" + response);
                    StatisticsData statisticsData = mGson.fromJson(response,StatisticsData.class);
                    // Code 200 shows the data block (zeros when data is null), 600 shows the
                    // no-records notice naming selectedDate, and any other code goes to
                    // handleErrorResponse without changing which block is visible.
                    if (statisticsData.getCode() == 200) {
                        ll_school_data.setVisibility(View.VISIBLE);
                        ll_notice.setVisibility(View.GONE);
                        StatisticsData.Data data = statisticsData.getData();
                        if (data != null) {
                            showStatistics(data);
                        }else {
                            tv_student_amount.setText("0");
                            tv_student_add.setText("0");
                            tv_student_renewal.setText("0");
                            tv_student_close.setText("0");
                            tv_class_amount.setText("0");
                            tv_class_open.setText("0");
                            tv_class_report.setText("0");
                            tv_class_close.setText("0");
                            tv_staff_amount.setText("0");
                            tv_staff_add.setText("0");
                            tv_staff_leave.setText("0");
                        }
                    }else if (statisticsData.getCode() == 600) {
                        ll_school_data.setVisibility(View.GONE);
                        ll_notice.setVisibility(View.VISIBLE);
                        tv_notice.setText("没有找到" +  selectedDate + "的相关记录");
                    }else {
                        ToastUtil.handleErrorResponse(SchoolDetailActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * Prepending "" turns each getter result into a String so setText shows the number as text; if
     * a getter returns an int, setText(int) would instead treat it as a string resource id.
     */
    private void showStatistics(StatisticsData.Data data) {
        tv_student_amount.setText("" + data.getStudentsInSchool());
        tv_student_add.setText("" + data.getNewStudent());
        tv_student_renewal.setText("" + data.getRenewStudent());
        tv_student_close.setText("" + data.getGraduateStudent());
        tv_class_amount.setText("" + data.getClassesInSchool());
        tv_class_open.setText("" + data.getNewClasses());
        tv_class_report.setText("" + data.getNewEnlistStudent());
        tv_class_close.setText("" + data.getGraduatingClasses());
        tv_staff_amount.setText("" + data.getMemberInOrg());
        tv_staff_add.setText("" + data.getNewMemberInOrg());
        tv_staff_leave.setText("" + data.getLeftMemberInOrg());
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through with no action.
        switch (view.getId()) {
            case R.id.btn_get_net_again:
                // Retry repeats both requests but does not show the loading overlay again.
                loadSchoolDetail();
                loadStatistics();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.ll_choose_date:
                // Opens on the current full date; the listener below is the only path by which the
                // chosen date comes back here.
                SchoolDetailChooseDateDialog dialog =
                        new SchoolDetailChooseDateDialog(SchoolDetailActivity.this, R.style.NewDialog,
                                currentDate,1,true);
                dialog.setDateChooseListener(new SchoolDetailChooseDateDialog.DateChooseListener() {
                    @Override
                    public void onDateChosen(String date) {
                        // Keeps the full date for the request and derives the label with the same
                        // last-hyphen cut as initData.
                        currentDate =date ;
                        selectedDate = currentDate.substring(0,currentDate.lastIndexOf("-"));
                        tv_date.setText(selectedDate);
                        loadStatistics();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_school_index:
                Intent intent = new Intent(this,SchoolIndexActivity.class);
                intent.putExtra("schoolId",schoolId);
                // TextUtils.equals treats two nulls as equal, so when both ids are missing the
                // index opens with type "edit".
                if (TextUtils.equals(schoolId,currentOrgId)){
                    intent.putExtra("type","edit");
                }else {
                    intent.putExtra("type","look");
                }
                startActivity(intent);
                break;
            case R.id.tv_school_info:
                Intent intent1;
                // The same id comparison chooses between the editable and the read-only info
                // screen.
                if (TextUtils.equals(currentOrgId,schoolId)){
                    intent1 = new Intent(this,SchoolChangeInfoActivity.class);
                }else {
                    intent1 = new Intent(this,SchoolNotChangeInfoActivity.class);
                }
                intent1.putExtra("schoolId",schoolId);
                intent1.putExtra("isCanDeleteBranch",canDeleteBranch);
                // Request code 100 is the value onActivityResult checks.
                startActivityForResult(intent1,100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 100 acts: this screen closes and MgSchoolActivity's static
        // isRefresh is set; every other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    this.finish();
                    MgSchoolActivity.isRefresh = true;
                    break;
            }
        }
    }
}
