/*
 * Edits group-buy settings for a course: the required group size, whether members take part, an
 * expiration period and an optional per-user purchase limit. The "tag" extra picks the mode. In
 * "add" mode the settings are read from and returned as JSON in the "json" extra; any other value
 * reads a parcelable from "data" and posts the changes to the server. initData wires the clicks,
 * reads the extras and calls fillSettings before installing the text watchers. submitSettings
 * validates the form, then either finishes with a result or sends the update and finishes only
 * when the server answers code 200.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.coursemg.CourseDetail;
import com.valrevo.edugroup.bean.coursemg.GroupSetting;
import com.valrevo.edugroup.dialog.GroupDateSelectDialog;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GroupCourseSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.ll_fictitious_layout)
    LinearLayout ll_fictitious_layout;
    @BindView(R.id.ll_term_layout)
    LinearLayout ll_term_layout;
    @BindView(R.id.tv_fictitious_hint)
    TextView tv_fictitious_hint;
    @BindView(R.id.tv_term_hint)
    TextView tv_term_hint;
    @BindView(R.id.rl_select_layout)
    RelativeLayout rl_select_layout;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.et_group_count)
    EditText et_group_count;
    @BindView(R.id.et_purchase_count)
    EditText et_purchase_count;
    @BindView(R.id.sw_check)
    Switch sw_check;
    @BindView(R.id.tv_num_text)
    TextView tv_num_text;
    @BindView(R.id.tv_purchase_text)
    TextView tv_purchase_text;

    /**
     * Each flag is toggled by its own row, and only shows or hides the matching hint text.
     */
    private boolean fictitiousChecked = false;
    private boolean termChecked = false;
    /**
     * Filled from the loaded settings and replaced by the date dialog's result, then sent as is on
     * submit; it stays 0 until either happens.
     */
    private int expirationDate;
    /**
     * Defaults to true when nothing is loaded. Submit reads it again from the switch, so the
     * switch state is what gets saved.
     */
    private boolean imbodyMember = true;
    private String json;
    private String tag;
    /**
     * Set only in edit mode; its id identifies the record the update request targets.
     */
    private CourseDetail.GrouponCourseSettingVo courseSetting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_course_setting;
    }

    @Override
    protected void initData() {
        iv_common_back.setOnClickListener(this);
        ll_fictitious_layout.setOnClickListener(this);
        ll_term_layout.setOnClickListener(this);
        rl_select_layout.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        tv_common_title.setText("团购设置");
        json = getIntent().getStringExtra("json");
        tag = getIntent().getStringExtra("tag");
        // Runs before the watchers are added, so its setText calls don't trigger them;
        // fillSettings sets the unit labels' visibility itself.
        fillSettings();
        et_group_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the unit label after the count only while the field holds non-blank text.
                if (TextUtils.isEmpty(et_group_count.getText().toString().trim())) {
                    tv_num_text.setVisibility(View.GONE);
                } else {
                    tv_num_text.setVisibility(View.VISIBLE);
                }
            }
        });
        et_purchase_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(et_purchase_count.getText().toString().trim())) {
                    tv_purchase_text.setVisibility(View.GONE);
                } else {
                    tv_purchase_text.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void fillSettings() {
        // Both branches fill the form the same way and differ only in their source:
        // caller-supplied JSON in add mode, a parcelable course setting otherwise. With nothing to
        // load, the form keeps its layout defaults.
        if (TextUtils.equals("add", tag)) {
            if (!TextUtils.isEmpty(json)) {
                GroupSetting settings = mGson.fromJson(json, GroupSetting.class);
                if (settings != null) {
                    tv_num_text.setVisibility(View.VISIBLE);
                    et_group_count.setText("" + settings.getSuccessMemberNum());
                    imbodyMember = settings.isImbodyMember();
                    sw_check.setChecked(imbodyMember);
                    this.expirationDate = settings.getGrouponExpirationDate();
                    // Expiration is kept in hours; longer than 48 hours is shown in days
                    if (this.expirationDate > 48) {
                        // For example, 72 shows as "3天", while 24 shows as "24小时".
                        tv_date.setText(this.expirationDate / 24 + "天");
                    } else {
                        tv_date.setText(this.expirationDate  + "小时");
                    }
                    // A limit of 0 appears as an empty field with its label hidden, the same empty
                    // state that submit treats as not given.
                    if (settings.getLimitPurchaseTimes() == 0) {
                        et_purchase_count.setText("");
                        tv_purchase_text.setVisibility(View.GONE);
                    }
                    else {
                        et_purchase_count.setText("" + settings.getLimitPurchaseTimes());
                        tv_purchase_text.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            courseSetting = getIntent().getParcelableExtra("data");
            if (courseSetting != null) {
                tv_num_text.setVisibility(View.VISIBLE);
                et_group_count.setText("" + courseSetting.getSuccessMemberNum());
                imbodyMember = courseSetting.isImbodyMember();
                sw_check.setChecked(imbodyMember);
                this.expirationDate = courseSetting.getGrouponExpirationDate();
                if (this.expirationDate > 48) {
                    tv_date.setText(this.expirationDate / 24 + "天");
                } else {
                    tv_date.setText(this.expirationDate  + "小时");
                }
                if (courseSetting.getLimitPurchaseTimes() == 0) {
                    et_purchase_count.setText("");
                    tv_purchase_text.setVisibility(View.GONE);
                }
                else {
                    et_purchase_count.setText("" + courseSetting.getLimitPurchaseTimes());
                    tv_purchase_text.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.ll_fictitious_layout:
                if (fictitiousChecked) {
                    fictitiousChecked = false;
                    tv_fictitious_hint.setVisibility(View.GONE);
                } else {
                    fictitiousChecked = true;
                    tv_fictitious_hint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_term_layout:
                if (termChecked) {
                    termChecked = false;
                    tv_term_hint.setVisibility(View.GONE);
                } else {
                    termChecked = true;
                    tv_term_hint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_select_layout:
                // The dialog starts from the current expirationDate; its callback updates both the
                // label and the stored value, so the two stay in step.
                GroupDateSelectDialog selectDialog = new GroupDateSelectDialog(this, R.style.NewDialog, expirationDate);
                selectDialog.setListener(new GroupDateSelectDialog.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date, int cDays) {
                        tv_date.setText(date);
                        expirationDate = cDays;
                    }
                });
                selectDialog.show();
                break;
            case R.id.tv_complete:
                CommonUtil.hideSoftKeyboard(this);
                submitSettings();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: an empty
     * group size, a group size below 2, then an empty period label. cDays is the label text and is
     * only checked for emptiness; the number sent is expirationDate.
     */
    private void submitSettings() {
        String gCount = et_group_count.getText().toString().trim();
        String cDays = tv_date.getText().toString().trim();
        if (TextUtils.isEmpty(gCount)) {
            ToastUtil.showToast(this, "成团人数不能为空");
        }
        else if (Integer.valueOf(gCount) <= 1) {
            ToastUtil.showToast(this, "成团人数至少为2");
        }
        else if (TextUtils.isEmpty(cDays)) {
            ToastUtil.showToast(this, "拼团有效期不能为空");
        } else {
            imbodyMember = sw_check.isChecked();
            // Add mode sends nothing to the server. The settings are serialized and handed back on
            // the launching intent for the caller to keep.
            if (TextUtils.equals("add", tag)) {
                GroupSetting settings = new GroupSetting();
                settings.setSuccessMemberNum(Integer.valueOf(gCount));
                settings.setGrouponExpirationDate(expirationDate);
                settings.setImbodyMember(imbodyMember);
                // The purchase limit is set only when something was typed; otherwise it keeps
                // GroupSetting's default.
                if (!TextUtils.isEmpty(et_purchase_count.getText().toString())) {
                    settings.setLimitPurchaseTimes(Integer.valueOf(et_purchase_count.getText().toString()));
                }
                json = mGson.toJson(settings);
                Intent intent = getIntent();
                intent.putExtra("json", json);
                setResult(RESULT_OK, intent);
                CommonUtil.hideSoftKeyboard(this);
                finish();
            } else {
                // Edit mode sends every field as a form string; a blank purchase limit is sent as
                // an empty value rather than left out.
                Map<String, String> params = new HashMap<>();
                params.put("id", courseSetting.getId());
                // Going through Integer.valueOf and then string concatenation turns input such as
                // "05" into "5".
                params.put("successMemberNum", "" + Integer.valueOf(gCount));
                params.put("imbodyMember", "" + imbodyMember);
                params.put("grouponExpirationDate", "" + expirationDate);
                if (!TextUtils.isEmpty(et_purchase_count.getText().toString())) {
                    params.put("limitPurchaseTimes", "" + Integer.valueOf(et_purchase_count.getText().toString()));
                } else {
                    params.put("limitPurchaseTimes", "");
                }
                // Sent with the token from shared preferences, or null if none is stored; the
                // callback below handles both the network failure and the response.
                OkHttpUtil.postWithTokenAsync("https://server.example/api/organization/groupon/update", params,
                        SharedPrefsUtil.getString(this, "token", null), new OkHttpUtil.ResultCallback() {
                            @Override
                            public void onFailure(Request request, IOException e) {
                                ToastUtil.showToast(GroupCourseSettingActivity.this, "网络异常，请稍后再试");
                            }

                            @Override
                            public void onSuccess(String result) {
                                LogUtil.isE("result=" + result);
                                // Only code 200 counts as success; any other code hands the raw
                                // body to handleErrorResponse.
                                int code = mGson.fromJson(result, HttpBaseBean.class).getCode();
                                if (200 == code) {
                                    ToastUtil.showToast(GroupCourseSettingActivity.this, "更新成功");
                                    // These static flags tell the edit and detail screens to
                                    // reload, because in edit mode this screen finishes without
                                    // returning a result.
                                    EditCourseActivity.isRefresh = true;
                                    CourseDetailActivity.isRefresh = true;
                                    finish();
                                } else {
                                    ToastUtil.handleErrorResponse(GroupCourseSettingActivity.this, result);
                                }
                            }
                        });
            }
        }
    }

}
