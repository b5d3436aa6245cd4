/*
 * Shows a member's job profile (name, phone, gender, roles, labels, teaching years, education and
 * introduction), fetched by the memberId intent extra with the token stored in shared preferences.
 * initData wires the row clicks and calls loadStaffInfo. Its success callback parses a StaffInfo
 * and hands the data to showStaffInfo, which fills the views and caches the pieces that onClick
 * later passes to the editing screens. The screen reloads from the retry button, from the
 * education dialog's update callback, and from onResume when the static isRefresh flag is set. An
 * introduction returned through onActivityResult with request code 1 is posted back by
 * submitIntroduction.
 */
package com.valrevo.edugroup.activity.mine;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.staffmg.ChangeStaffInfoActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.staffmg.StaffInfo;
import com.valrevo.edugroup.dialog.EduBgDialog;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.richeditor.RichEditorActivity;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class JobInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance and can be set without a reference to one.
     * onResume resets it to false before reloading, so each set triggers at most one reload.
     */
    public static boolean isRefresh = false;

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.mine_job_info_page_flag)
    View mine_job_info_page_flag;
    @BindView(R.id.mine_job_info_page_introduction)
    View mine_job_info_page_introduction;
    @BindView(R.id.mine_job_info_page_phone)
    View mine_job_info_page_phone;
    @BindView(R.id.mine_job_info_page_educationbackground)
    View mine_job_info_page_educationbackground;
    @BindView(R.id.mine_job_info_page_schoolage)
    View mine_job_info_page_schoolage;
    @BindView(R.id.mine_job_info_page_undergotitle)
    View mine_job_info_page_undergotitle;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_label)
    TextView tv_label;

    @BindView(R.id.iv_gender)
    ImageView iv_gender;
    @BindView(R.id.tv_edu)
    TextView tv_edu_description;
    @BindView(R.id.tv_edu_age)
    TextView tv_edu_age;
    @BindView(R.id.tv_school_des)
    TextView tv_school_des;
    @BindView(R.id.tv_des)
    TextView tv_des;

    private String token;
    private String memberId;

    /**
     * Last loaded server data. teacherId, staffId and introduction are only overwritten when the
     * matching part of a reply is present, so they can keep values from an earlier load.
     */
    private StaffInfo.Data staffData;
    private StaffInfo.Info staffInfo;
    private StaffInfo.Teacher teacher;

    private ArrayList<StaffInfo.RoleInfo> roles;
    private String labelText;
    private ArrayList<StaffInfo.LabelInfo> labels;
    /**
     * Sent as the teacherId of an introduction. When it is empty, staffId is sent instead, both in
     * submitIntroduction and when the introduction row opens the editor.
     */
    private String teacherId;
    /**
     * introduction is the current HTML handed to the editor; introHtml is the last HTML returned
     * by the editor and is what submitIntroduction posts.
     */
    private String introduction;
    private String introHtml;
    private String staffId;
    private List<StaffInfo.EduExpInfo> eduExpList;
    private final int modeNone = 0;
    private final int modeOne = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_job_info;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        memberId = getIntent().getStringExtra("memberId");
        iv_common_back.setOnClickListener(this);

        mine_job_info_page_flag.setOnClickListener(this);
        mine_job_info_page_phone.setOnClickListener(this);
        mine_job_info_page_educationbackground.setOnClickListener(this);
        mine_job_info_page_schoolage.setOnClickListener(this);
        mine_job_info_page_undergotitle.setOnClickListener(this);
        mine_job_info_page_introduction.setOnClickListener(this);

        tv_common_title.setText("职务信息");
        btn_get_net_again.setOnClickListener(this);
        loadStaffInfo();
    }

    private void loadStaffInfo() {
        // When the connectivity check fails, no request is made and only the retry panel is shown;
        // btn_get_net_again answers it by calling this method again.
        if (CommonUtil.isNetWifiConnect(this)) {
            // Hides the retry panel before requesting so a successful retry leaves it hidden;
            // onFailure shows it again.
            rl_get_net_again.setVisibility(View.GONE);
            OkHttpUtil.getWithTokenAsync("http://portal.example/api/organization/member/selectMemberById?memberId=" + memberId, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onSuccess(String json) {
                    LogUtil.isE("获取员工信息的结果是：" + json);
                    // This local StaffInfo shadows the field of the same name, so parsing does not
                    // change the field; showStaffInfo sets the field from staffData.
                    StaffInfo staffInfo = mGson.fromJson(json, StaffInfo.class);
                    // Code 200 is success. Any other code is reported through
                    // ToastUtil.handleErrorResponse, and the views keep their last contents.
                    if (staffInfo.getCode() == 200) {
                        staffData = staffInfo.getData();
                        // A 200 reply without data leaves the screen as it was.
                        if (staffData == null) return;

                        showStaffInfo();
                    } else {
                        ToastUtil.handleErrorResponse(JobInfoActivity.this, json);
                    }
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    // A network failure brings back the retry panel that was hidden before the
                    // request.
                    rl_get_net_again.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(JobInfoActivity.this, "网络异常,请稍后再试");
                }
            });
        } else {
            rl_get_net_again.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is only consumed when the network check passes, so while offline it stays set
        // and the reload waits for a later resume.
        if (CommonUtil.isNetWifiConnect(this) && isRefresh) {
            isRefresh = false;
            loadStaffInfo();
        }
    }

    private void showStaffInfo() {
        if (staffData != null) {
            staffInfo = staffData.getInfo();
            if (staffInfo != null) {
                tv_name.setText(staffInfo.getRealName());
                tv_phone.setText(staffInfo.getMobilePhone());
                // An empty schooling value clears the text rather than keeping an earlier load's
                // value.
                if (TextUtils.isEmpty(staffInfo.getRecordSchooling())) {
                    tv_edu_description.setText("");
                } else {
                    tv_edu_description.setText(staffInfo.getRecordSchooling());
                }
                // staffId comes from the info part and is what the phone, teaching-age and
                // education editors receive.
                staffId = staffInfo.getId();
                // Gender 0 shows the girl image and 1 the boy image; any other value hides the
                // icon.
                int gender = staffInfo.getGender();
                if (gender == 0) {
                    iv_gender.setImageResource(R.mipmap.img_girl);
                } else if (gender == 1) {
                    iv_gender.setImageResource(R.mipmap.img_boy);
                } else {
                    iv_gender.setVisibility(View.GONE);
                }
            }
            teacher = staffData.getTeacher();
            if (teacher != null) {
                // Teaching age is only written when non-zero. For example, 5 is shown as 5
                // followed by a bold year unit through Html.fromHtml, while 0 leaves whatever text
                // was there.
                if (!TextUtils.isEmpty(teacher.getTeacherAge() + "") && teacher.getTeacherAge() != 0) {
                    tv_edu_age.setText(Html.fromHtml(teacher.getTeacherAge() + "<b>年</b>"));
                }
                teacherId = staffData.getTeacher().getId();
                introduction = staffData.getTeacher().getTeacherIntroduction();
                // Only whether an introduction exists is shown. A non-empty one sets the filled-in
                // text; an empty one, or a missing teacher, sets the none-yet text.
                if (!TextUtils.isEmpty(introduction)) {
                    LogUtil.isE("请求获取的html是：" + introduction);
                    CommonUtil.getFromAssets();
                    tv_des.setText("已填写");
                } else {
                    tv_des.setText("暂无");
                }
            } else {
                tv_des.setText("暂无");
            }

            // Role names are joined with the ideographic comma, so roles A and B give A、B. An
            // empty list gives an empty job text after the prefix.
            roles = staffData.getRoleVoList();
            String jobText = "";
            for (int i = 0; i < roles.size(); i++) {
                if (i == 0) {
                    jobText = roles.get(i).getRoleName();
                } else {
                    jobText = jobText + "、" + roles.get(i).getRoleName();

                }
            }
            tv_job.setText("职务：" + jobText);

            // Reset to null before joining so an empty label list shows an empty label, not the
            // previous load's text.
            labelText = null;
            labels = staffData.getLabelVoList();
            for (int i = 0; i < labels.size(); i++) {
                if (i == 0) {
                    labelText = labels.get(i).getPostName();
                } else {
                    labelText = labelText + "、" + labels.get(i).getPostName();

                }
            }

            // Labels are shown once after layout; text longer than 30 characters is cut short
            tv_label.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so the text is set once per
                    // registration.
                    tv_label.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (TextUtils.isEmpty(labelText)) {
                        tv_label.setText("");
                    } else {
                        if (labelText.length() > 30) {
                            // subSequence(0, 29) keeps 29 characters, so a 31-character label
                            // string shows its first 29 characters plus three dots.
                            String labelDisplay = labelText.subSequence(0, 29) + "...";
                            tv_label.setText(labelDisplay);
                        } else {
                            tv_label.setText(labelText);
                        }
                    }
                }
            });

            // The school row only reports whether any education entries exist; a null or empty
            // list clears it.
            eduExpList = staffData.getMemberEduExpList();
            if (eduExpList != null && eduExpList.size() > 0) {
                tv_school_des.setText("已填写");
            } else {
                tv_school_des.setText("");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and among them only request code 1, the introduction
        // editor.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        introHtml = data.getStringExtra("html");
                        // An empty HTML result just clears the introduction text and sends
                        // nothing. A non-empty one becomes the current introduction before the
                        // upload.
                        if (TextUtils.isEmpty(introHtml)) {
                            tv_des.setText("");
                        } else {
                            introduction = introHtml;
                            submitIntroduction();
                        }
                    }
                    break;
            }
        }
    }

    private void submitIntroduction() {
        // An empty introHtml only shows a toast and sends no request.
        if (TextUtils.isEmpty(introHtml)) {
            ToastUtil.showToast(this, "简介不能为空");
        } else {
            Map<String, String> map = new HashMap<>();
            // Falls back to staffId when no teacher id was loaded, the same choice the
            // introduction row makes when opening the editor.
            if (TextUtils.isEmpty(teacherId)) {
                map.put("teacherId", staffId);
            } else {
                map.put("teacherId", teacherId);
            }
            map.put("teacherIntroduction", introHtml);
            // Reads the token again from shared preferences rather than using the cached field.
            OkHttpUtil.postWithTokenAsync("http://portal.example/api/organization/member/updateMember", map, SharedPrefsUtil.getString(this, "token", null), new OkHttpUtil.ResultCallback() {
                @Override
                public void onSuccess(String json) {
                    LogUtil.isE("简介" + json);
                    HttpBaseBean baseBean = mGson.fromJson(json, HttpBaseBean.class);
                    // On 200 the server's message is toasted and the row is marked filled in. Any
                    // other code goes to handleErrorResponse and the row is left unchanged.
                    if (200 == baseBean.getCode()) {
                        ToastUtil.showToast(JobInfoActivity.this, baseBean.getMsg());
                        introduction = introHtml;
                        if (!TextUtils.isEmpty(introHtml)) {
                            tv_des.setText("已填写");
                        }
                    } else {
                        ToastUtil.handleErrorResponse(JobInfoActivity.this, json);
                    }
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(JobInfoActivity.this, "网络异常,请稍后再试");
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.mine_job_info_page_phone:
                // The phone editor gets the current phone only when info was loaded. It also gets
                // staffId, which is still null before the first load that carries an info part.
                Intent intent = new Intent(this, ChangeStaffInfoActivity.class);
                intent.putExtra("tag", "phoneNum");
                if (staffInfo != null) {
                    intent.putExtra("content", staffInfo.getMobilePhone());
                }
                intent.putExtra("staffId", staffId);
                startActivity(intent);
                break;
            case R.id.mine_job_info_page_flag:
                Intent intent1 = new Intent(this, PersonalLabelShowActivity.class);
                // The label screen is only opened when labels exist; otherwise a toast says there
                // are none.
                if (labels != null && labels.size() > 0) {
                    intent1.putParcelableArrayListExtra("currentLabel", labels);
                    startActivity(intent1);
                } else {
                    ToastUtil.showToast(this, "暂无标签");
                }
                break;
            case R.id.mine_job_info_page_educationbackground:
                // The dialog receives staffId, and after it reports an update the whole member is
                // reloaded.
                EduBgDialog dialog = new EduBgDialog(this, R.style.NewDialog, staffId);
                dialog.setListener(new EduBgDialog.OnUpdateListener() {
                    @Override
                    public void onUpdated() {
                        loadStaffInfo();
                    }
                });
                dialog.show();

                break;
            case R.id.mine_job_info_page_schoolage:
                Intent intent2 = new Intent(this, ChangeStaffInfoActivity.class);
                intent2.putExtra("tag", "teachAge");
                if (teacher != null) {
                    // Teaching age is passed as a string, so 0 is sent as "0".
                    intent2.putExtra("content", teacher.getTeacherAge() + "");
                }
                intent2.putExtra("staffId", staffId);
                startActivity(intent2);
                break;
            case R.id.mine_job_info_page_undergotitle:
                // Education history is opened for the memberId saved in shared preferences, not
                // for the memberId this screen was opened with.
                String staffId1 = SharedPrefsUtil.getString(MyApplication.mContext, "memberId", null);
                Intent intent3 = new Intent(JobInfoActivity.this, EductionExperienceActivity.class);
                intent3.putExtra("memberId", staffId1);
                startActivity(intent3);
                break;
            case R.id.mine_job_info_page_introduction:
                Intent intent4 = new Intent(this, RichEditorActivity.class);
                // The editor receives the current introduction HTML, which after a successful
                // submit is the newest text.
                intent4.putExtra("html", introduction);
                intent4.putExtra("tag", "personInfo");

                if (TextUtils.isEmpty(teacherId)) {
                    intent4.putExtra("teacherId", staffId);
                } else {
                    intent4.putExtra("teacherId", teacherId);
                }
                startActivity(intent4);
                break;
            case R.id.btn_get_net_again:
                loadStaffInfo();
                break;
        }
    }

}
