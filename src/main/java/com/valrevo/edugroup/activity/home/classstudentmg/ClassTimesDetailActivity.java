/*
 * Fetches one class-time record by the id passed in the intent and shows it. initData reads the
 * saved token and the "id" extra, shows the gray loading layer and calls loadDetail. loadDetail
 * sends an authenticated asynchronous GET. On code 200 it stores the parsed record in detail and
 * calls showDetail to fill the views. Any other code, or a network failure, hides the loading
 * layer and shows a message instead.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.studentmg.ClassTimeDetailData;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

public class ClassTimesDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.tv_school_branch)
    TextView tv_school_branch;
    @BindView(R.id.tv_class_times)
    TextView tv_class_times;
    @BindView(R.id.tv_class_type)
    TextView tv_class_type;
    @BindView(R.id.tv_student_name)
    TextView tv_student_name;
    @BindView(R.id.tv_className)
    TextView tv_className;
    @BindView(R.id.tv_class_time)
    TextView tv_class_time;
    @BindView(R.id.tv_operation)
    TextView tv_operation;
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;
    @BindView(R.id.rl_remark_layout)
    View rl_remark_layout;
    @BindView(R.id.rl_loading_gray)
    View rl_loading;

    @BindView(R.id.rl_top_layout)
    RelativeLayout rl_top_layout;

    /**
     * Read from shared preferences under "token" (null if absent) and handed to OkHttpUtil for the
     * request's authorisation.
     */
    private String token;
    /**
     * Taken from the "id" intent extra and sent as the classTimeRecordId query parameter.
     */
    private String recordId;
    /**
     * Set only when the response code is 200; showDetail reads it and does nothing while it is
     * null.
     */
    private ClassTimeDetailData.ClassTimeDetail detail;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_times_detail;
    }

    /**
     * token and recordId must be assigned before loadDetail runs, because the request URL and
     * header are built from them at call time.
     */
    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);

        tv_common_title.setText("明细详情");
        iv_common_back.setOnClickListener(this);

        recordId = getIntent().getStringExtra("id");

        // Shown before the request starts; both the failure and the success callback hide it
        // again.
        rl_loading.setVisibility(View.VISIBLE);
        loadDetail();
    }

    private void loadDetail() {
        String url = "https://service.example/api/organization/classTime/getClassTimeRecordInfo?classTimeRecordId=" + recordId;
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading.setVisibility(View.GONE);
                ToastUtil.showToast(ClassTimesDetailActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                rl_loading.setVisibility(View.GONE);
                LogUtil.isE("课时详情" + response);

                // mGson comes from BaseActivity; a code of 200 in the parsed body is the only
                // value treated as success.
                ClassTimeDetailData detailData = mGson.fromJson(response, ClassTimeDetailData.class);
                if (200 == detailData.getCode()) {
                    detail = detailData.getData();
                    showDetail();
                } else {
                    // The raw response body is passed on so the error message can be taken from
                    // it.
                    ToastUtil.handleErrorResponse(ClassTimesDetailActivity.this, response);
                }
            }
        });
    }

    private void showDetail() {
        if (detail != null) {
            tv_school_name.setText(detail.getCampusName());
            tv_student_name.setText(detail.getStudentName());
            tv_className.setText(detail.getClassName());
            tv_class_time.setText(detail.getCreateTime());
            tv_remarks.setText(detail.getRemark());
            tv_operation.setText(detail.getOptionMemberName());

            // The flag picks the branch or main-school label that follows the campus name.
            if (detail.isOrgBranch()) {
                tv_school_branch.setText("(分校)");
            } else {
                tv_school_branch.setText("(总校)");
            }

            // The sign decides both the text and the header colour. For example, "-2" is shown
            // unchanged over the green header, while "3" becomes "+3" over the red header. A "-"
            // anywhere in the string counts as a deduction.
            String classT = detail.getClassTimes();
            if (classT.contains("-")) {
                tv_class_times.setText(classT);
                rl_top_layout.setBackgroundResource(R.mipmap.class_time_head_green);
            } else {
                tv_class_times.setText("+" + classT);
                rl_top_layout.setBackgroundResource(R.mipmap.class_time_head_red);
            }
            // Applied after the text is set, so it styles the final "+"-prefixed or negative
            // value.
            CommonUtil.setPriceTextType(this, tv_class_times);

            // Each record type arrives as a string code from "1" to "10", mapped to its label.
            // TextUtils.equals accepts null, so a null or unknown code matches no branch and
            // leaves tv_class_type as it was.
            String classType = detail.getClassTimeType();
            if (TextUtils.equals(classType, "1")) {
                tv_class_type.setText("签到");
            } else if (TextUtils.equals(classType, "2")){
                tv_class_type.setText("撤销签到");
            } else if (TextUtils.equals(classType, "3")){
                tv_class_type.setText("补签");
            } else if (TextUtils.equals(classType, "4")){
                tv_class_type.setText("增加课时");
            } else if (TextUtils.equals(classType, "5")){
                tv_class_type.setText("扣除课时");
            } else if (TextUtils.equals(classType, "6")){
                tv_class_type.setText("班级转入");
            } else if (TextUtils.equals(classType, "7")){
                tv_class_type.setText("班级转出");
            } else if (TextUtils.equals(classType, "8")){
                tv_class_type.setText("分班课时");
            } else if (TextUtils.equals(classType, "9")){
                tv_class_type.setText("班级续费");
            } else if (TextUtils.equals(classType, "10")){
                tv_class_type.setText("班级赠送");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow has this listener, so this is the only case.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }
}
