/*
 * Shows the current member's job titles on a screen with two header tabs over a ViewPager, and
 * lets the user switch tabs or open the label screen. initData wires the click listeners and then
 * starts an asynchronous request for the member's record. The callback stores the parsed data in
 * staffData and only then calls showRoleNames, which joins the role names into tv_job. Tab clicks
 * restyle both headers and move the pager, and onClick is the only place that keeps the two in
 * step.
 */
package com.valrevo.edugroup.activity.home.joblabelmg;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.staffmg.StaffInfo;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

public class MgJobLabelActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tl_job_label_mg)
    TabLayout tl_job_label_mg;
    @BindView(R.id.vp_job_label_mg)
    ViewPager vp_job_label_mg;
    @BindView(R.id.rl_job_layout)
    RelativeLayout rl_job_layout;
    @BindView(R.id.rl_label_layout)
    RelativeLayout rl_label_layout;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_job_line)
    TextView tv_job_line;
    @BindView(R.id.tv_label_line)
    TextView tv_label_line;
    @BindView(R.id.tv_add_label)
    TextView tv_add_label;

    /**
     * Null until a response with code 200 carries non-null data. showRoleNames reads it without a
     * check, so it must only be called after that point.
     */
    private StaffInfo.Data staffData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_label_mg;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("职务标签");
        iv_common_back.setOnClickListener(this);
        rl_job_layout.setOnClickListener(this);
        rl_label_layout.setOnClickListener(this);
        tv_add_label.setOnClickListener(this);
        // The request returns later, so tv_job keeps its layout text until the callback fills it.
        // It keeps that text for good on a network failure or an error code.
        loadStaffInfo();
    }

    //请求网络，获取职务信息
    private void loadStaffInfo() {
        // Both values default to null. A missing memberId is concatenated into the query as the
        // text null.
        String memberId = SharedPrefsUtil.getString(this, "memberId", null);
        String token = SharedPrefsUtil.getString(this, "token", null);
        String url = "https://edu.example/api/organization/member/selectMemberById?memberId=" + memberId;
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(MgJobLabelActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("获取员工信息的结果是：" + response);
                // The whole body is parsed before the code is checked, so an error response must
                // still fit the StaffInfo shape. For any code other than 200, the raw body goes to
                // handleErrorResponse.
                StaffInfo staffInfo = mGson.fromJson(response, StaffInfo.class);
                if (staffInfo.getCode() == 200) {
                    staffData = staffInfo.getData();
                    // A 200 response without data leaves tv_job unchanged and staffData null.
                    if (staffData != null) {
                        showRoleNames();
                    }
                } else {
                    //显示网络请求错误
                    ToastUtil.handleErrorResponse(MgJobLabelActivity.this, response);
                }
            }
        });
    }

    //显示职务头衔
    private void showRoleNames() {
        // Joins the names with the separator 、: roles A, B and C give A、B、C, and one role gives
        // just its name. An empty list leaves an empty string, which clears tv_job.
        String roleNames = "";
        ArrayList<StaffInfo.RoleInfo> roleVoList = staffData.getRoleVoList();
        for (int i = 0; i < roleVoList.size(); i++) {
            if (i == 0) {
                roleNames = roleVoList.get(i).getRoleName();
            } else {
                roleNames = roleNames + "、" + roleVoList.get(i).getRoleName();
            }
        }
        tv_job.setText(roleNames);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // On the job tab, the job header gets dark bold text and a visible underline, and the
            // label header gets gray plain text with its underline hidden; the pager moves to page
            // 0. The label case below is the exact mirror for page 1, so change both together.
            case R.id.rl_job_layout:
                tv_job.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                tv_job_line.setVisibility(View.VISIBLE);
                tv_label_line.setVisibility(View.INVISIBLE);
                tv_label.setTextColor(getResources().getColor(R.color.bg_text_gray));
                vp_job_label_mg.setCurrentItem(0);
                tv_job.setTypeface(Typeface.DEFAULT_BOLD);
                tv_label.setTypeface(Typeface.DEFAULT);
                break;
            case R.id.rl_label_layout:
                tv_job.setTextColor(getResources().getColor(R.color.bg_text_gray));
                tv_job_line.setVisibility(View.INVISIBLE);
                tv_label_line.setVisibility(View.VISIBLE);
                tv_label.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                vp_job_label_mg.setCurrentItem(1);
                tv_label.setTypeface(Typeface.DEFAULT_BOLD);
                tv_job.setTypeface(Typeface.DEFAULT);
                break;
            case R.id.tv_add_label:
                // Opens the label screen with no extras, and this activity stays underneath it.
                startActivity(new Intent(this, LabelActivity.class));
                break;
        }
    }
}
