/*
 * Lets the user add a new education entry for a member, or edit or delete an existing one; each
 * entry has a school, an entrance month and a graduation month. initData reads the intent. Type
 * "edit" loads a serialized experience, converts its dates from dotted to dashed month form and
 * shows the delete button; any other type starts with empty fields. The school name is edited in
 * ModifyNickNameActivity and comes back through onActivityResult under request code 101. The two
 * month pickers keep the entrance month strictly before the graduation month. The title-bar action
 * posts an update or an add, delete posts after a confirmation dialog, and each successful request
 * sets static isRefresh flags on four other screens and then finishes.
 */
package com.valrevo.edugroup.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.staffmg.StaffDetailActivity;
import com.valrevo.edugroup.activity.home.staffmg.StaffInfoActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.mine.EduExperience;
import com.valrevo.edugroup.dialog.schoolmg.SchoolDetailChooseDateDialog;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class AddEduExperienceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_common_title_righttext)
    TextView tv_common_title_righttext;
    @BindView(R.id.et_edu_beginTime)//入学时间
            TextView et_edu_beginTime;
    @BindView(R.id.et_edu_graucationTime)//毕业时间
            TextView et_edu_graucationTime;
    @BindView(R.id.rl_begin_layout)
    View rl_begin_layout;
    @BindView(R.id.rl_graducation_view)
    View rl_graducation_view;
    @BindView(R.id.btn_edu_delete)
    TextView btn_edu_delete;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.rl_school_item)
    RelativeLayout rl_school_item;

    @BindView(R.id.rl_top_layout)
    RelativeLayout rl_top_layout;
    /**
     * Intent extra that selects the mode. Only the exact string "edit" means edit mode; anything
     * else, including null, means add mode.
     */
    private String type;
    /**
     * Owner of a new entry. Only addExperience sends it, and it is null if the caller did not
     * supply the extra.
     */
    private String memberId;

    /**
     * Set only in edit mode. Its id identifies the record for update and delete, and both of those
     * return without doing anything while it is null.
     */
    private EduExperience.Experience experience;
    private int state = 0;
    /**
     * Auth token read from shared preferences and sent with every request; it is null if no token
     * is stored.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_edu_experience;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("编辑教育经历");
        iv_common_back.setOnClickListener(this);
        rl_begin_layout.setOnClickListener(this);
        rl_graducation_view.setOnClickListener(this);
        btn_edu_delete.setOnClickListener(this);
        tv_common_title_righttext.setOnClickListener(this);
        rl_school_item.setOnClickListener(this);

        type = getIntent().getStringExtra("type");

        memberId = getIntent().getStringExtra("memberId");

        tv_common_title_righttext.setText("完成");
        tv_common_title_righttext.setTextColor(getResources().getColor(R.color.bg_green));

        if ("edit".equals(type)) {
            experience = (EduExperience.Experience) getIntent().getSerializableExtra("experience");
            if (experience != null) {
                tv_school_name.setText(experience.getSchool());

                // Stored dates use dots and the screen uses dashes, so edit mode converts them on
                // load: an entrance time of "2015.09" is shown as "2015-09". The dashed form is
                // what the requests later send.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
                SimpleDateFormat newSdf = new SimpleDateFormat("yyyy-MM");
                // Both dates share one try block. If either fails to parse, neither date field is
                // filled, although the school name above has already been set.
                try {
                    Date startDate = sdf.parse(experience.getEntranceTime());
                    Date endDate = sdf.parse(experience.getGraduationTime());
                    String entrance = newSdf.format(startDate);
                    String graduation = newSdf.format(endDate);
                    et_edu_beginTime.setText(entrance);
                    et_edu_graucationTime.setText(graduation);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            // Delete is offered only for a record that already exists on the server.
            btn_edu_delete.setVisibility(View.VISIBLE);
        } else {
            btn_edu_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_school_item:
                // Request code 101 matches this launch to its branch in onActivityResult. The
                // current name is passed along so the editor can start from it.
                Intent intent1 = new Intent(AddEduExperienceActivity.this, ModifyNickNameActivity.class);
                intent1.putExtra("type", "edu");
                intent1.putExtra("schoolName", tv_school_name.getText().toString());
                startActivityForResult(intent1, 101);

                break;
            case R.id.rl_begin_layout:
                showEntranceDatePicker();
                // Hides any open keyboard so that it does not cover the picker dialog.
                CommonUtil.hideSoftKeyboard(this);
                break;
            case R.id.rl_graducation_view:
                showGraduationDatePicker();
                CommonUtil.hideSoftKeyboard(this);
                break;
            case R.id.btn_edu_delete:
                showDeleteDialog();
                break;
            case R.id.tv_common_title_righttext:
                // The mode fixed when the screen opened decides whether the same button updates or
                // adds.
                if ("edit".equals(type)) {
                    updateExperience();
                } else {
                    addExperience();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, or one with no data, leaves the shown school name
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    if (data != null) {
                        String schoolName = data.getStringExtra("schoolName");
                        tv_school_name.setText(schoolName);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a confirmation dialog from a shared layout. The delete request is sent only from its
     * confirm button.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);

        final TextView tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);

        tv_dialog_text.setText("确定要删除这条教育经历吗");

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Once it is not cancelable, neither back nor a touch outside closes the dialog; only its
        // two buttons do.
        dialog.setCancelable(false);


        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes at once, and the request's outcome arrives later through the
                // callback.
                deleteExperience();
                dialog.dismiss();
            }
        });

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Opens a month picker that starts at today's date. A chosen month is accepted only if it is
     * later than the entrance month. For example, with entrance 2015-09, choosing 2015-09 or any
     * earlier month shows a toast and keeps the old value, while choosing 2019-06 is written to
     * the field. If no entrance month is set yet, any month is accepted.
     */
    private void showGraduationDatePicker() {


        String currentDate = CommonUtil.getCurrentDate();
        SchoolDetailChooseDateDialog dateDialog = new SchoolDetailChooseDateDialog(AddEduExperienceActivity.this,
                R.style.NewDialog,
                currentDate,
                1,
                false);


        dateDialog.setDateChooseListener(new SchoolDetailChooseDateDialog.DateChooseListener() {
            @Override
            public void onDateChosen(String time) {
                // The picker string is parsed and reformatted with the same yyyy-MM pattern, so
                // the field always holds a normalized value that the other picker can parse.
                SimpleDateFormat localDate = new SimpleDateFormat("yyyy-MM");
                try {
                    Date timeDate = localDate.parse(time);
                    if (TextUtils.isEmpty(et_edu_beginTime.getText().toString())) {
                        et_edu_graucationTime.setText(localDate.format(timeDate));
                    } else {
                        Date beginDate = localDate.parse(et_edu_beginTime.getText().toString());

                        // Equal months are rejected as well, so graduation must be at least one
                        // month after entrance.
                        if (timeDate.getTime() <= beginDate.getTime()) {
                            ToastUtil.showToast(AddEduExperienceActivity.this,
                                    "毕业时间不能小于等于入学时间");
                        } else {
                            et_edu_graucationTime.setText(localDate.format(timeDate));
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        dateDialog.show();

    }

    /**
     * Mirror of showGraduationDatePicker. A chosen month is accepted only if it is earlier than
     * the graduation month, so the pair stays ordered whichever field is set first.
     */
    private void showEntranceDatePicker() {


        String currentDate = CommonUtil.getCurrentDate();
        SchoolDetailChooseDateDialog dateDialog = new SchoolDetailChooseDateDialog(AddEduExperienceActivity.this,
                R.style.NewDialog,
                currentDate,
                1,
                true);


        dateDialog.setDateChooseListener(new SchoolDetailChooseDateDialog.DateChooseListener() {
            @Override
            public void onDateChosen(String time) {
                SimpleDateFormat localDate = new SimpleDateFormat("yyyy-MM");
                try {
                    Date timeDate = localDate.parse(time);
                    if (TextUtils.isEmpty(et_edu_graucationTime.getText().toString())) {
                        et_edu_beginTime.setText(localDate.format(timeDate));
                    } else {
                        Date graducationDate = localDate.parse(et_edu_graucationTime.getText().toString());

                        // For example, with graduation 2019-06, choosing 2019-06 or later is
                        // refused with a toast, while choosing 2015-09 is written to the field.
                        if (timeDate.getTime() >= graducationDate.getTime()) {
                            ToastUtil.showToast(AddEduExperienceActivity.this,
                                    "入学时间不能大于等于毕业时间");
                        } else {
                            et_edu_beginTime.setText(localDate.format(timeDate));
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        dateDialog.show();

    }

    /**
     * Checks school, then entrance, then graduation, and shows a toast for the first empty one. It
     * then posts the existing record id together with the three values exactly as they appear on
     * screen.
     */
    private void updateExperience() {
        if (experience == null) {
            return;
        }
        final String school = tv_school_name.getText().toString();
        String begintime = et_edu_beginTime.getText().toString();
        String graduationtime = et_edu_graucationTime.getText().toString();

        if (TextUtils.isEmpty(school)) {
            ToastUtil.showToast(this, "学校名称不能为空");
        } else if (TextUtils.isEmpty(begintime)) {
            ToastUtil.showToast(this, "入学时间不能为空");
        } else if (TextUtils.isEmpty(graduationtime)) {
            ToastUtil.showToast(this, "毕业时间不能为空");
        } else {

            // The server identifies the edited record by memberEduExpId, not by memberId.
            Map<String, String> map = new HashMap<>();
            map.put("memberEduExpId", experience.getId());
            map.put("school", school);
            map.put("entranceTime", begintime);
            map.put("graduationTime", graduationtime);

            OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/member/updateMemberEduExp", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(AddEduExperienceActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE(response);
                    HttpBaseBean resultBean = mGson.fromJson(response, HttpBaseBean.class);
                    // Only code 200 counts as success; any other response body goes to
                    // handleErrorResponse to be reported.
                    if (200 == resultBean.getCode()) {
                        ToastUtil.showToast(AddEduExperienceActivity.this, "编辑教育经历成功");
                        // These static flags belong to the other screen classes, so they stay set
                        // after this activity finishes.
                        JobInfoActivity.isRefresh = true;
                        EductionExperienceActivity.isRefresh = true;
                        StaffDetailActivity.isRefresh = true;
                        StaffInfoActivity.isRefresh = true;
                        finish();
                    } else {
                        ToastUtil.handleErrorResponse(AddEduExperienceActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * Sends only the record id. On success it shows a toast, sets the same flags and finishes, as
     * update does.
     */
    private void deleteExperience() {
        if (experience == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("memberEduExpId", experience.getId());

        OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/member/deleteMemberEduExp", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(AddEduExperienceActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE(response);
                HttpBaseBean resultBean = mGson.fromJson(response, HttpBaseBean.class);
                if (200 == resultBean.getCode()) {
                    ToastUtil.showToast(AddEduExperienceActivity.this, "删除教育经历成功");
                    JobInfoActivity.isRefresh = true;
                    EductionExperienceActivity.isRefresh = true;
                    StaffDetailActivity.isRefresh = true;
                    StaffInfoActivity.isRefresh = true;
                    finish();
                } else {
                    ToastUtil.handleErrorResponse(AddEduExperienceActivity.this, response);
                }
            }
        });
    }

    /**
     * Uses the same validation order as updateExperience, except that the school name is trimmed
     * before the empty check. The new record is tied to memberId rather than to an existing id.
     */
    private void addExperience() {
        // Trimming makes a school name made only of spaces count as empty.
        String school = tv_school_name.getText().toString().trim();
        String begintime = et_edu_beginTime.getText().toString();
        String graduationtime = et_edu_graucationTime.getText().toString();

        if (TextUtils.isEmpty(school)) {
            ToastUtil.showToast(this, "学校名称不能为空");
            return;
        } else if (TextUtils.isEmpty(begintime)) {
            ToastUtil.showToast(this, "入学时间不能为空");
            return;
        } else if (TextUtils.isEmpty(graduationtime)) {
            ToastUtil.showToast(this, "毕业时间不能为空");
            return;
        } else {

            Map<String, String> map = new HashMap<>();
            map.put("memberId", memberId);
            map.put("school", school);
            map.put("entranceTime", begintime);
            map.put("graduationTime", graduationtime);

            OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/member/addMemberEduExp", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(AddEduExperienceActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE(response);
                    HttpBaseBean resultBean = mGson.fromJson(response, HttpBaseBean.class);
                    if (200 == resultBean.getCode()) {
                        ToastUtil.showToast(AddEduExperienceActivity.this, "新增教育经历成功");
                        JobInfoActivity.isRefresh = true;
                        EductionExperienceActivity.isRefresh = true;
                        StaffDetailActivity.isRefresh = true;
                        StaffInfoActivity.isRefresh = true;
                        finish();
                    } else {
                        ToastUtil.handleErrorResponse(AddEduExperienceActivity.this, response);
                    }
                }
            });
        }
    }
}
