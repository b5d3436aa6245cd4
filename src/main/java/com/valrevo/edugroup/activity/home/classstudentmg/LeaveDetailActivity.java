/*
 * Shows one leave record: it fetches the record by the id passed in the intent, then fills the
 * class, student, campus, date, course and operator fields and styles the header by record type.
 * initData must run first, since it reads the stored token and the id that loadLeaveDetail puts in
 * the request; a response with code 200 stores leaveDetail and calls showLeaveDetail. A failed
 * request only shows a toast, leaving the layout's default content.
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
import com.valrevo.edugroup.bean.studentmg.LeaveDetailData;
import com.valrevo.edugroup.bean.studentmg.LeaveRecordData;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

public class LeaveDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rl_top_layout)
    RelativeLayout rl_top_layout;    //放背景的布局
    @BindView(R.id.tv_leave_type)
    TextView tv_leave_type;
    @BindView(R.id.tv_className)
    TextView tv_className;
    @BindView(R.id.tv_student_name)
    TextView tv_student_name;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.tv_school_branch)
    TextView tv_school_branch;
    @BindView(R.id.tv_class_time)
    TextView tv_class_time;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.rl_remark_layout)
    View rl_remark_layout; //备注栏，撤销请假或没有备注的时候不显示
    @BindView(R.id.tv_remarks)
    TextView tv_remarks;
    @BindView(R.id.tv_operation)
    TextView tv_operation;
    @BindView(R.id.tv_operation_time)
    TextView tv_operation_time;

    /**
     * leaveId comes from the intent extra id and is appended to the request's query string
     * unchanged.
     */
    String leaveId;
    private String token;
    private LeaveDetailData.LeaveDetail leaveDetail;
    /**
     * leaveRecord is read from the intent's serializable extra data; showLeaveDetail takes every
     * value from the fetched leaveDetail instead.
     */
    private LeaveRecordData.LeaveRecord leaveRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_detail;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        leaveId = getIntent().getStringExtra("id");
        leaveRecord = (LeaveRecordData.LeaveRecord) getIntent().getSerializableExtra("data");
        tv_common_title.setText("请假详情");
        iv_common_back.setOnClickListener(this);
        loadLeaveDetail();
    }

    private void loadLeaveDetail() {
        // The token may be null when none was saved; it is passed as stored.
        OkHttpUtil.getWithTokenAsync("https://app-api.example/api/organization/leave/getInfo?id=" + leaveId, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(LeaveDetailActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("请假详情" + response);
                LeaveDetailData leaveDetailData = mGson.fromJson(response, LeaveDetailData.class);
                // Any code other than 200 hands the raw response to the shared error handler and
                // leaves the screen unfilled.
                if (200 == leaveDetailData.getCode()) {
                    leaveDetail = leaveDetailData.getData();
                    showLeaveDetail();
                } else {
                    ToastUtil.handleErrorResponse(LeaveDetailActivity.this, response);
                }
            }
        });
    }

    private void showLeaveDetail() {
        // A success response without data leaves every field at its layout default.
        if (leaveDetail != null) {
            tv_className.setText(leaveDetail.getClassName());
            tv_student_name.setText(leaveDetail.getStudentName());
            tv_school_name.setText(leaveDetail.getCampusName());
            tv_class_time.setText(leaveDetail.getClassDate());
            // A missing or empty course name shows the placeholder instead of blank text.
            if (TextUtils.isEmpty(leaveDetail.getCourseName())) {
                tv_course_name.setText("暂未设置课程");
            } else {
                tv_course_name.setText(leaveDetail.getCourseName());
            }
            //区分分校与总校
            if (leaveDetail.isOrgBranch()) {
                tv_school_branch.setText("(分校)");
            } else {
                tv_school_branch.setText("(总校)");
            }
            tv_operation.setText(leaveDetail.getOperationMemberName());
            tv_operation_time.setText(leaveDetail.getOperationTime());
            // recordType 1 is treated as a granted leave; every other value falls to the revoked
            // branch with its own header background.
            if (leaveDetail.getRecordType() == 1) {
                //请假成功
                tv_leave_type.setText("请假成功");
                rl_top_layout.setBackgroundResource(R.mipmap.leave_head);
                //只有请假成功时显示备注
                if (TextUtils.isEmpty(leaveDetail.getRemark())) {
                    // An empty or null remark hides the row even for a granted leave.
                    rl_remark_layout.setVisibility(View.GONE);
                } else {
                    rl_remark_layout.setVisibility(View.VISIBLE);
                    tv_remarks.setText(leaveDetail.getRemark());
                }
            } else {
                //撤销请假
                tv_leave_type.setText("撤销请假");
                rl_top_layout.setBackgroundResource(R.mipmap.leave_head_background);
                // Revoked records always hide the remark row, whatever remark the server sent.
                rl_remark_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so this switch has a single case.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }
}
