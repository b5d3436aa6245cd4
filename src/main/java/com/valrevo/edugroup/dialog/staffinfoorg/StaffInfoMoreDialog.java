/*
 * Shows a bottom-anchored action sheet for one staff member with up to three actions, each visible
 * only when its constructor flag is true. Transfer and class allotment start another activity
 * carrying the staff id and close the sheet. Delete opens a non-cancelable confirmation, then
 * posts a leave request with the stored token. On success it finishes the hosting activity and
 * raises the static refresh flags of three staff screens.
 */
package com.valrevo.edugroup.dialog.staffinfoorg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.staffmg.ChangeMgActivity;
import com.valrevo.edugroup.activity.home.staffmg.MgAllotClassActivity;
import com.valrevo.edugroup.activity.home.staffmg.MgStaffActivity;
import com.valrevo.edugroup.activity.home.staffmg.StaffDetailActivity;
import com.valrevo.edugroup.activity.home.staffmg.StaffInfoActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class StaffInfoMoreDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_change_mg)
    TextView tv_change_mg;

    @BindView(R.id.tv_allot_class)
    TextView tv_allot_class;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    private Context context;
    private String orgId;
    private String staffId;
    private String token;
    private boolean canChangeMg;
    private boolean canAllotClass;
    private boolean canDelete;

    /**
     * setContentView must come before ButterKnife.bind, because the binding looks the views up in
     * this dialog's decor view. setupViews must run after both. The token is read once here and is
     * null when nothing is stored under "token".
     */
    public StaffInfoMoreDialog(@NonNull Context context, int theme, String orgId, String staffId, boolean canChangeMg, boolean canAllotClass, boolean canDelete) {
        super(context, theme);
        setContentView(R.layout.dialog_staff_info_more);
        ButterKnife.bind(this);
        this.context = context;
        this.orgId = orgId;
        this.staffId = staffId;
        this.canChangeMg = canChangeMg;
        this.canAllotClass = canAllotClass;
        this.canDelete = canDelete;
        token = SharedPrefsUtil.getString(this.context, "token", null);
        // These window attributes stretch the sheet to full width, wrap its height and pin it to
        // the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);

        setupViews();
    }

    /**
     * GONE removes a hidden action from the layout entirely, so the remaining actions close up.
     * Listeners are set on all three, but a GONE view cannot be clicked.
     */
    private void setupViews() {
        if (canChangeMg) {
            tv_change_mg.setVisibility(View.VISIBLE);
        } else {
            tv_change_mg.setVisibility(View.GONE);
        }
        if (canAllotClass) {
            tv_allot_class.setVisibility(View.VISIBLE);
        } else {
            tv_allot_class.setVisibility(View.GONE);
        }
        if (canDelete) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        tv_change_mg.setOnClickListener(this);
        tv_allot_class.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_mg://转交管辖
                Intent intent = new Intent(context, ChangeMgActivity.class);
                // Only the staff id is passed, under the key "mCurrentStaffId".
                intent.putExtra("mCurrentStaffId", staffId);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_allot_class://调配班级
                allotClass();
                break;
            // The confirmation is built on the outer context rather than on this sheet, so it
            // stays on screen after the sheet is dismissed on the next line.
            case R.id.tv_delete://删除员工
                showDeleteDialog();
                dismiss();
                break;
        }
    }

    private void allotClass() {
        Intent intent = new Intent(context, MgAllotClassActivity.class);
        intent.putExtra("mCurrentStaffId", staffId);
        context.startActivity(intent);
        dismiss();
    }

    //删除员工
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);

        //初始化控件
        TextView tv_dialog_text = view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_text.setText("删除后，员工无法恢复，但员工数据将会保留，确认删除吗？");

        final AlertDialog dialog = builder.create();
        //这句代码可以去除周围的白色，实现真正的圆角
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // With cancelable off, back presses and outside taps do nothing, so only the two buttons
        // close the confirmation.
        dialog.setCancelable(false);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the prompt first and then sends the request. The outcome is
                // reported only through toasts.
                dialog.dismiss();
                memberLeave();
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //员工离职
    private void memberLeave() {
        Map<String, String> params = new HashMap<>();
        // The server identifies the member by staffId under the key "memberId". orgId is not sent.
        params.put("memberId", staffId);
        OkHttpUtil.postWithTokenAsync("https://school.example/api/organization/member/memberLeave", params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a transport failure the user sees a toast and nothing else changes, so the
                // staff screen stays open.
                ToastUtil.showToast(context, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                HttpBaseBean httpBaseBean = new Gson().fromJson(response, HttpBaseBean.class);
                // Only a response code of 200 counts as success. Any other code is passed to
                // handleErrorResponse with the raw body.
                if (httpBaseBean.getCode() == 200) {
                    ToastUtil.showToast(context, "删除成功");
                    dismiss();
                    ((StaffInfoActivity) context).finish();
                    // These public static flags are set to true here and are not reset by this
                    // class.
                    MgStaffActivity.isRefresh = true;
                    StaffDetailActivity.isRefresh = true;
                    StaffInfoActivity.isRefresh = true;
                } else {
                    ToastUtil.handleErrorResponse(context, response);
                }
            }
        });
    }
}
