/*
 * Shows a read-only summary of a course's trial settings. The settings arrive as a
 * CourseDetail.TrialSetting parcelable under the intent key "data". initData fills every label
 * once from that object. If the extra is absent, the labels keep whatever the layout defines.
 * onClick closes the screen or toggles one of two hint texts, and each hint has its own boolean so
 * taps alternate between showing and hiding it. The activity writes nothing back to the intent or
 * the server.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.coursemg.CourseDetail;

import java.text.DecimalFormat;

/**
 * 试听设置详情
 */
public class AuditionSettingDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_stage)
    TextView tv_stage;
    @BindView(R.id.tv_course_people)
    TextView tv_course_people;
    @BindView(R.id.et_course_price)
    TextView et_course_price;
    @BindView(R.id.et_course_times)
    TextView et_course_times;
    @BindView(R.id.et_class_count)
    TextView et_class_count;
    @BindView(R.id.sw_check)
    Switch sw_check;
    @BindView(R.id.tv_repeat_hint)
    TextView tv_repeat_hint;
    @BindView(R.id.tv_term_hint)
    TextView tv_term_hint;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.ll_term_layout)
    View ll_term_layout;
    @BindView(R.id.ll_repeat_layout)
    View ll_repeat_layout;


    /**
     * The pattern "0.00" always gives two decimals, so a trial price of 12.5 is shown as "12.50元".
     */
    private DecimalFormat priceFormat;
    private Intent intent;
    private CourseDetail.TrialSetting trialSetting;
    /**
     * Tracks whether tv_term_hint is visible. It starts false, so the first tap on the term row
     * always shows the hint, whatever visibility the layout starts with.
     */
    private boolean termHintShown;
    /**
     * Same toggle state as termHintShown, but for tv_repeat_hint and the repeat row.
     */
    private boolean repeatHintShown;
    /**
     * Copied from the trial setting in initData and read only there to choose the validity label.
     */
    private String validityType;
    private int validityNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audition_setting_detail;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        priceFormat = new DecimalFormat("0.00");
        // This screen has nothing to submit, so the shared title bar's complete button is hidden.
        tv_complete.setVisibility(View.GONE);
        tv_common_title.setText("试听设置");
        iv_common_back.setOnClickListener(this);
        ll_repeat_layout.setOnClickListener(this);
        ll_term_layout.setOnClickListener(this);

        // Null when the extra is missing; then the whole fill-in block below is skipped.
        trialSetting = intent.getParcelableExtra("data");
        if (trialSetting != null) {
            et_course_price.setText(priceFormat.format(trialSetting.getTrialPrice()) + "元");
            et_course_times.setText(trialSetting.getClassTimeCount() + "课时");
            // Both branches set the switch explicitly, so it mirrors the stored flag whatever
            // state the layout gave it.
            if (trialSetting.isRepeatTrial()) {
                sw_check.setChecked(true);
            } else {
                sw_check.setChecked(false);
            }

            validityType = trialSetting.getRegistrationValidityType();
            validityNumber = trialSetting.getValidityNumber();
            // TextUtils.equals accepts null, so a null type falls through to the last branch. For
            // example, "MONTHS" with 6 shows "6个月", "DAYS" with 30 shows "30天", and any other
            // value shows the long-term-valid text and ignores the number.
            if (TextUtils.equals("MONTHS", validityType)) {
                tv_date.setText(validityNumber + "个月");
            } else if (TextUtils.equals("DAYS", validityType)) {
                tv_date.setText(validityNumber + "天");
            } else {
                tv_date.setText("长期有效");
            }

            // A member count of 0 is shown as "-" rather than "0人".
            if (trialSetting.getClassMemberNumber() == 0) {
                et_class_count.setText("-");
            } else {
                et_class_count.setText(trialSetting.getClassMemberNumber()+"人");
            }

            // A null or empty student type is shown as "-".
            if (TextUtils.isEmpty(trialSetting.getApplyStudentType())) {
                tv_course_people.setText("-");
            } else {
                tv_course_people.setText(trialSetting.getApplyStudentType());
            }

            // Same rule for the student stage: null or empty becomes "-".
            if (TextUtils.isEmpty(trialSetting.getApplyStudentStage())) {
                tv_stage.setText("-");
            } else {
                tv_stage.setText(trialSetting.getApplyStudentStage());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.ll_term_layout:
                // Flip the flag and the hint's visibility together, so the flag stays equal to
                // what is on screen.
                if (termHintShown) {
                    termHintShown = false;
                    tv_term_hint.setVisibility(View.GONE);
                } else {
                    termHintShown = true;
                    tv_term_hint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_repeat_layout:
                // Same alternation as the term row, applied to the repeat-trial hint.
                if (repeatHintShown) {
                    repeatHintShown = false;
                    tv_repeat_hint.setVisibility(View.GONE);
                } else {
                    repeatHintShown = true;
                    tv_repeat_hint.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

}
