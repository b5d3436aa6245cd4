/*
 * Shows one student's application and lets the user approve or reject it. initData reads the
 * stored token and the applyId intent extra, then loadApplyInfo posts applyId and passes a 200
 * reply's data to bindApplyInfo. bindApplyInfo fills the header, the target class, the status and
 * the class list. Approving runs showAgreeDialog then submitPass; rejecting runs showRefuseDialog
 * then submitRefuse. On a 200 reply both finish the screen and set StudentApplyFragment.isRefresh.
 * The fields targetId, targetName, classTimes and remark carry values between these steps;
 * targetId and targetName are only set by bindApplyInfo.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.applyin.OldStudentApplyDetail;
import com.valrevo.edugroup.fragment.mgapplylist.StudentApplyFragment;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class OldStudentApplyInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.civ_icon)
    CircleImageView civ_icon;
    @BindView(R.id.iv_gender)
    ImageView iv_gender;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sno)
    TextView tv_sno;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_operator)
    TextView tv_operator;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.rv_stay_class_list)
    RecyclerView rv_stay_class_list;
    @BindView(R.id.ll_stay_class_layout)
    LinearLayout ll_stay_class_layout;
    private String applyId;//申请id
    /**
     * Data from the last 200 reply of the info request; only bindApplyInfo reads it.
     */
    private OldStudentApplyDetail.Data applyData;
    /**
     * Rows of the class list. ClassAdapter reads this field directly instead of holding its own
     * copy.
     */
    private List<OldStudentApplyDetail.Classes> classes;
    private String token;
    private int applyStatus;// 0为过期1为待审核2为已审核
    /**
     * Trimmed text from the refuse dialog, sent as acceptedRemark; it may be empty.
     */
    private String remark;
    private String targetId;//班级id
    /**
     * Raw text of the agree dialog's hours field; submitPass validates it and sends it unchanged
     * as a string.
     */
    private String classTimes;
    private String targetName;//班级名称

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_student_apply_info;
    }

    @Override
    protected void initData() {
        // Falls back to null when no token is stored; the value is passed as is to every request.
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("申请信息");
        applyId = getIntent().getStringExtra("applyId");
        iv_common_back.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);
        // The gray loading overlay shows before the first request. Both callbacks of loadApplyInfo
        // hide it, and so does the no-connection branch.
        rl_loading_gray.setVisibility(View.VISIBLE);
        btn_get_net_again.setOnClickListener(this);
        loadApplyInfo();
    }

    private void loadApplyInfo() {
        // With no connection, the retry panel is shown and no request is made. btn_get_net_again
        // calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<>();
            params.put("applyId", applyId);
            OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/studentApply/getApplyInfo", params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    rl_get_net_again.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(OldStudentApplyInfoActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("申请详情" + response);
                    // A code other than 200 passes the raw response to the shared error handler. A
                    // 200 reply with null data leaves the screen unfilled.
                    OldStudentApplyDetail applyDetail = mGson.fromJson(response, OldStudentApplyDetail.class);
                    if (200 == applyDetail.getCode()) {
                        applyData = applyDetail.getData();
                        if (applyData != null)
                            bindApplyInfo();
                    } else
                        ToastUtil.handleErrorResponse(OldStudentApplyInfoActivity.this, response);
                }
            });
        }
    }

    /**
     * Each part (student, apply, classes) may be null and is then skipped. A missing class list
     * also hides its section.
     */
    private void bindApplyInfo() {
        OldStudentApplyDetail.Apply apply = applyData.getApply();
        OldStudentApplyDetail.Student student = applyData.getStudent();
        if (student != null) {
            String iconUrl = student.getPhotoAddress();
            // An empty photo address sets the placeholder without a load. Glide also shows the
            // placeholder while loading and on error.
            if (TextUtils.isEmpty(iconUrl))
                civ_icon.setImageResource(R.mipmap.zhanweifu);
            else
                Glide.with(getApplicationContext()).load(iconUrl)
                        .placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(civ_icon);
            tv_name.setText(student.getName());
            tv_sno.setText("学生编号:" + student.getSno());
            // Gender 0 shows the girl icon; every other value shows the boy icon.
            if (student.getGender() == 0)
                iv_gender.setImageResource(R.mipmap.img_girl);
            else
                iv_gender.setImageResource(R.mipmap.img_boy);
        }
        if (apply != null) {
            // Only a target type other than "organization" sets targetId and targetName. Otherwise
            // they keep their earlier values (null on first load), which changes both what the
            // agree dialog shows and how submitPass validates.
            if (!TextUtils.equals("organization", apply.getTargetType())) {
                targetId = apply.getTargetId();
                targetName = apply.getTargetName();
                tv_class_name.setText(apply.getTargetName());
            }
            tv_operator.setText(apply.getIntroduceUserName() + " (" + apply.getIntroduceUserInteraction() + ")");
            tv_time.setText(apply.getApplyTime());
            // Only status 1 shows the approve/reject bar. Statuses 0 and 2 hide it and show a
            // status label. Any other value leaves both views as they were.
            applyStatus = apply.getApplyStatus();
            if (applyStatus == 0) {//已过期
                ll_bottom_layout.setVisibility(View.GONE);
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("已过期");
            } else if (applyStatus == 1) {//待审批
                ll_bottom_layout.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.GONE);
            } else if (applyStatus == 2) {//已审批
                ll_bottom_layout.setVisibility(View.GONE);
                tv_status.setVisibility(View.VISIBLE);
                // The label is "已" plus the server's result text. A result equal to "同意" is
                // colored feedback_submit; any other result is colored bg_red.
                tv_status.setText("已" + apply.getAcceptedResult());
                if (TextUtils.equals("同意", apply.getAcceptedResult())) {
                    tv_status.setTextColor(getResources().getColor(R.color.feedback_submit));
                } else {
                    tv_status.setTextColor(getResources().getColor(R.color.bg_red));
                }
            }
        }
        classes = applyData.getClasses();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_stay_class_list.setLayoutManager(linearLayoutManager);
        // The adapter is attached only when the list has at least one entry; otherwise the whole
        // section is hidden.
        if (classes != null && classes.size() > 0) {
            ll_stay_class_layout.setVisibility(View.VISIBLE);
            ClassAdapter classAdapter = new ClassAdapter();
            rv_stay_class_list.setAdapter(classAdapter);
        } else
            ll_stay_class_layout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_refuse://拒绝
                showRefuseDialog();
                break;
            case R.id.tv_agree://同意
                showAgreeDialog();
                break;
            case R.id.btn_get_net_again://重新获取网络
                // Shows the loading overlay again before retrying, since loadApplyInfo itself only
                // hides it.
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadApplyInfo();
                break;
            default:
                break;
        }

    }

    /**
     * This tv_class_name is the dialog's own view and shadows the bound field of the same name. It
     * shows targetName, which may be null for an organization target.
     */
    private void showAgreeDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customView = LayoutInflater.from(this).inflate(R.layout.dialog_old_student_agree, null);
        final TextView tv_class_name = (TextView) customView.findViewById(R.id.tv_class_name);
        final TextView tv_sure = (TextView) customView.findViewById(R.id.tv_sure);
        final TextView tv_cancel = (TextView) customView.findViewById(R.id.tv_cancel);
        final EditText et_class_times = (EditText) customView.findViewById(R.id.et_class_times);
        builder.setView(customView);
        tv_class_name.setText(targetName);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classTimes = et_class_times.getText().toString();
                // With a class target, empty hours show a toast and keep the dialog open.
                // Otherwise submitPass runs and the dialog closes, while submitPass repeats its
                // checks and reports through tip dialogs.
                if (TextUtils.isEmpty(classTimes) && !TextUtils.isEmpty(targetId)) {
                    ToastUtil.showToast(OldStudentApplyInfoActivity.this, "还没有输入课时");
                } else {
                    submitPass();
                    alertDialog.dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    private void showTipDialog(String tip) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customView = LayoutInflater.from(this).inflate(R.layout.common_dialog_student, null);
        final TextView tv_sure = (TextView) customView.findViewById(R.id.tv_sure);
        final TextView tv_text = (TextView) customView.findViewById(R.id.tv_text);
        tv_text.setText(tip);
        builder.setView(customView);
        final AlertDialog alertDialog = builder.create();
        // Touching outside does not close the tip; only tv_sure dismisses it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Checks targetId and classTimes as a pair before posting. Hours without a class, a class
     * without hours, and zero hours each show a tip and send nothing. With both empty, only
     * applyId is sent. Example: targetId set with classTimes "12" posts applyId, classId and
     * classTimes=12.
     */
    private void submitPass() {
        if (TextUtils.isEmpty(classTimes) && !TextUtils.isEmpty(targetId)) {
            showTipDialog("请设置课时");
        } else if (TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(classTimes)) {
            showTipDialog("请选择班级");
        } else if (!TextUtils.isEmpty(classTimes) && (Integer.valueOf(classTimes) == 0)) {
            showTipDialog("课时数不能为0");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("applyId", applyId);
            // classId and classTimes are only ever added together, never one without the other.
            if (!TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(classTimes)) {
                params.put("classId", targetId);
                params.put("classTimes", classTimes);
            }
            OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/studentApply/applyPassStu", params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(OldStudentApplyInfoActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("同意申请：" + response);
                    HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        ToastUtil.showToast(OldStudentApplyInfoActivity.this, baseBean.getMsg());
                        // isRefresh is a static flag on StudentApplyFragment and is set only after
                        // a 200 reply; a failed approval leaves it unchanged.
                        finish();
                        StudentApplyFragment.isRefresh = true;

                    } else {
                        ToastUtil.handleErrorResponse(OldStudentApplyInfoActivity.this, response);
                    }
                }
            });
        }

    }

    /**
     * Asks for the refusal reason. Confirming trims the text into remark, closes the dialog and
     * posts at once; an empty reason is sent as an empty acceptedRemark.
     */
    private void showRefuseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customView = LayoutInflater.from(this).inflate(R.layout.dialog_leave_remark, null);
        final TextView tv_title = (TextView) customView.findViewById(R.id.tv_title);
        final TextView tv_sure = (TextView) customView.findViewById(R.id.tv_sure);
        final TextView tv_cancel = (TextView) customView.findViewById(R.id.tv_cancel);
        final EditText et_remark = (EditText) customView.findViewById(R.id.et_remark);
        builder.setView(customView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        tv_title.setText("拒绝原因");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remarkCont = et_remark.getText().toString().trim();
                remark = remarkCont;
                alertDialog.dismiss();
                submitRefuse();
                LogUtil.isE("remark" + remark);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Posts applyId with the stored remark. A 200 reply shows the server's message, finishes the
     * screen and sets the refresh flag, the same as submitPass.
     */
    private void submitRefuse() {
        Map<String, String> params = new HashMap<>();
        params.put("applyId", applyId);
        params.put("acceptedRemark", remark);
        OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/studentApply/applyNoPass", params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(OldStudentApplyInfoActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("拒绝申请：" + response);
                HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                // Any other code passes the raw response to the shared error handler and leaves
                // the screen open.
                if (baseBean.getCode() == 200) {
                    ToastUtil.showToast(OldStudentApplyInfoActivity.this, baseBean.getMsg());
                    finish();
                    StudentApplyFragment.isRefresh = true;

                } else {
                    ToastUtil.handleErrorResponse(OldStudentApplyInfoActivity.this, response);
                }
            }
        });
    }

    /**
     * Shows one old_student_apply_class_item row per entry of the activity's classes list. The raw
     * RecyclerView.Adapter overrides hand off to the typed helpers, casting the holder to
     * ClassHolder on bind.
     */
    class ClassAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindClassHolder((ClassHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createClassHolder(parent, viewType);
        }

        @NonNull
        public ClassHolder createClassHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(OldStudentApplyInfoActivity.this).inflate(R.layout.old_student_apply_class_item, parent, false);
            ClassHolder holder = new ClassHolder(itemView);
            return holder;
        }

        public void bindClassHolder(@NonNull ClassHolder holder, int position) {
            holder.tv_class_name.setText(classes.get(position).getClassName());
        }

        @Override
        public int getItemCount() {
            // Counts the activity's classes field directly; bindApplyInfo attaches this adapter
            // only when that list is non-empty.
            return classes.size();
        }

        class ClassHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_class_name)
            TextView tv_class_name;

            public ClassHolder(View itemView) {
                super(itemView);
                // Fills tv_class_name from this row view through the ClassHolder binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
