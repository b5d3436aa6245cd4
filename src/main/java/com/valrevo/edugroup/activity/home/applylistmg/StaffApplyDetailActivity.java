/*
 * Shows one staff application, lets the reviewer pick posts and labels for it, and accepts or
 * rejects it over HTTP. initData reads the token and the applyId extra, shows the gray loading
 * overlay and calls loadApplyInfo; that method's success callback stores the parsed record in
 * applyInfo and calls showApplyInfo to fill the views. Post and label choices come back through
 * onActivityResult under request codes 100 and 200 and overwrite targetPostIds and targetLabelIds,
 * which submitAgree later sends. Both submit paths close the screen and set
 * StaffApplyFragment.isRefresh when the response code is 200; any other code goes to
 * ToastUtil.handleErrorResponse.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.applylistmg.ApplyData;
import com.valrevo.edugroup.fragment.mgapplylist.StaffApplyFragment;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * View fields are filled by the generated StaffApplyDetailActivity_ViewBinding, so they must stay
 * non-private and keep these ids.
 */
public class StaffApplyDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.civ_portrait)
    CircleImageView civ_portrait;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_interaction)
    TextView tv_interaction;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_IDCard)
    TextView tv_IDCard;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_remark)
    TextView tv_remark;


    @BindView(R.id.rl_job)
    RelativeLayout rl_job;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.iv_job_choose)
    ImageView iv_job_choose;

    @BindView(R.id.rl_label)
    RelativeLayout rl_label;
    @BindView(R.id.iv_label_choose)
    ImageView iv_label_choose;
    @BindView(R.id.tv_label)
    TextView tv_label;

    @BindView(R.id.tv_from)
    TextView tv_from;

    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    /**
     * Built only when the applicant has a remark name; otherwise tv_name gets the plain remark.
     */
    private SpannableString nameRemarkText;
    private String applyId;
    private String token;
    /**
     * Starts as the server's target post and is replaced by the job chooser result; submitAgree
     * refuses to send while it is empty.
     */
    private String targetPostIds;//已选职务id
    private String targetPostName;
    private String targetLabelIds;
    private String targetLabelName;
    /**
     * Set by the refuse dialog just before submitRefuse runs, because submitRefuse reads this
     * field rather than taking a parameter.
     */
    private String remark;//拒绝备注
    /**
     * Stays null until a load returns code 200; submitAgree does nothing while it is null.
     */
    private ApplyData.Apply applyInfo;//申请信息

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_apply_detail;
    }

    @Override
    protected void initData() {
        // A missing token stays null and is still passed to every request below.
        token = SharedPrefsUtil.getString(this, "token", null);
        applyId = getIntent().getStringExtra("applyId");
        tv_common_title.setText("入职申请");
        iv_common_back.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        // The overlay stays up until loadApplyInfo hides it on the offline branch or in either
        // network callback.
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadApplyInfo();
    }

    /***
     * 加载信息
     *
     */
    private void loadApplyInfo() {
        // With no connection the retry panel is shown instead; its button calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            // applyId comes from the launching intent and is appended as the only query parameter.
            String applyInfoUrl = "https://edu.example/api/organization/memberApply/getApplyInfo?applyId=" + applyId;
            OkHttpUtil.getWithTokenAsync(applyInfoUrl, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.showToast(StaffApplyDetailActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("申请详情" + response);
                    rl_loading_gray.setVisibility(View.GONE);
                    // The whole response is parsed into ApplyData; only code 200 counts as success
                    // and leads to showApplyInfo.
                    ApplyData applyData = mGson.fromJson(response, ApplyData.class);
                    if (200 == applyData.getCode()) {
                        applyInfo = applyData.getData();
                        showApplyInfo();
                    } else {
                        ToastUtil.handleErrorResponse(StaffApplyDetailActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * Copies the server's post and label choices into the fields that the choosers and submitAgree
     * use, fills the views, and switches the screen between pending and finished modes.
     */
    private void showApplyInfo() {
        if (applyInfo != null) {
            targetPostIds = applyInfo.getTargetPost();//已选职务id
            targetPostName = applyInfo.getTargetPostName();
            targetLabelIds = applyInfo.getTargetLabel();
            targetLabelName = applyInfo.getTargetLabelName();
            // Glide loads with the application context and shows the same placeholder while
            // loading and on error; an empty URL sets that image directly.
            if (!TextUtils.isEmpty(applyInfo.getTargetUserPhoto())) {
                Glide.with(getApplicationContext()).load(applyInfo.getTargetUserPhoto()).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu).into(civ_portrait);
            } else {
                civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            tv_nickname.setText(applyInfo.getRemarkName());
            tv_interaction.setText("互动号:" + applyInfo.getTargetUserInteraction());
            tv_real_name.setText(applyInfo.getRemarkName());
            tv_IDCard.setText(applyInfo.getTargetUserIdNo());
            tv_phone.setText(applyInfo.getTargetUserPhone());
            tv_from.setText("对方通过扫描二维码添加");
            if (!TextUtils.isEmpty(applyInfo.getRemarkName())) {
                // For remark name "Li" and remark "hi" the text is "Li:hi"; the spans cover index
                // 0 to length+1 = 3, so the name and colon are drawn bold, 13dp (the true flag
                // means dip) and colored, while the remark keeps the default style.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(13, true);//备注
                nameRemarkText = new SpannableString(applyInfo.getRemarkName() + ":" + applyInfo.getRemark());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.bg_black_home_bottom));
                nameRemarkText.setSpan(colorSpan, 0, applyInfo.getRemarkName().length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                nameRemarkText.setSpan(sizeSpan, 0, applyInfo.getRemarkName().length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                StyleSpan b = new StyleSpan(android.graphics.Typeface.BOLD);
                nameRemarkText.setSpan(b, 0, applyInfo.getRemarkName().length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_name.setText(nameRemarkText);
            } else {
                tv_name.setText(applyInfo.getRemark());
            }

            tv_job.setText(targetPostName);
            // An empty label name is shown as "-".
            if (TextUtils.isEmpty(targetLabelName)) {
                tv_label.setText("-");
            } else {
                tv_label.setText(targetLabelName);
            }
            //申请状态：-1=已删除，0=已过期，1=待处理，2=已处理

            int applystate = applyInfo.getApplyStatus();
            // Only the pending status shows the agree and refuse buttons and the chooser arrows;
            // the job and label rows get their click listeners only here, so in any other status
            // they do nothing when tapped.
            if (applystate == 1) {//待处理
                tv_agree.setVisibility(View.VISIBLE);
                tv_refuse.setVisibility(View.VISIBLE);
                tv_state.setVisibility(View.GONE);
                iv_job_choose.setVisibility(View.VISIBLE);
                iv_label_choose.setVisibility(View.VISIBLE);
                rl_job.setOnClickListener(this);//选择职务、分组
                rl_label.setOnClickListener(this);
            } else {
                tv_agree.setVisibility(View.GONE);
                tv_refuse.setVisibility(View.GONE);
                tv_state.setVisibility(View.VISIBLE);
                iv_job_choose.setVisibility(View.GONE);
                iv_label_choose.setVisibility(View.GONE);
                // Handled status shows "已" followed by the accepted result, so "同意" becomes "已同意".
                if (applystate == 2) {//已处理

                    tv_state.setText("已" + applyInfo.getAcceptedResult());
                    if (TextUtils.equals("同意", applyInfo.getAcceptedResult())) {
                        tv_state.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    } else {
                        tv_state.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    }
                } else if (applystate == 0) {//已过期
                    tv_state.setText("已过期");
                } else if (applystate == -1) {//已删除
                    tv_state.setText("已删除");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Ids handled here are those registered in initData, plus rl_job and rl_label registered
        // by showApplyInfo.
        switch (view.getId()) {
            case R.id.btn_get_net_again:
                loadApplyInfo();
                break;
            case R.id.iv_common_back://返回
                finish();
                break;
            case R.id.rl_job://入职职务
                // The current post ids go to the chooser, whose result comes back to
                // onActivityResult under request code 100.
                Intent goJob = new Intent(StaffApplyDetailActivity.this, ChooseJobActivity.class);
                goJob.putExtra("currentJobIds", targetPostIds);
                startActivityForResult(goJob, 100);
                break;

            case R.id.rl_label://标签分组
                // Same pattern for labels, returning under request code 200.
                Intent goLabel = new Intent(StaffApplyDetailActivity.this, ChooseLabelActivity.class);
                goLabel.putExtra("currentLabelIds", targetLabelIds);
                startActivityForResult(goLabel, 200);
                break;

            case R.id.tv_agree://同意
                submitAgree();
                break;

            case R.id.tv_refuse://拒绝
                showRefuseDialog();
                break;
        }
    }

    //拒绝弹框
    private void showRefuseDialog() {
        // The dialog uses the dialog_leave_remark layout; its title is changed to the refusal
        // prompt after it is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(StaffApplyDetailActivity.this);
        View view = LayoutInflater.from(StaffApplyDetailActivity.this).inflate(R.layout.dialog_leave_remark, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final EditText et_remark = (EditText) view.findViewById(R.id.et_remark);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The window exists only after create(), and a transparent background lets the layout draw
        // its own background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        title.setText("拒绝原因");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed, and empty text is still accepted and sent as an empty refusal
                // remark.
                String refuseText = et_remark.getText().toString().trim();

                remark = refuseText;
                dialog.dismiss();
                submitRefuse();
                LogUtil.isE("remark" + remark);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /***
     * 拒绝
     */
    private void submitRefuse() {
        // Posts applyId and the dialog's remark as acceptedRemark.
        Map<String, String> params = new HashMap<>();
        params.put("applyId", applyId);
        params.put("acceptedRemark", remark);
        OkHttpUtil.postWithTokenAsync("https://edu.example/api/organization/memberApply/applyNoPass", params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(StaffApplyDetailActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("拒绝申请：" + response);
                HttpBaseBean applyData = mGson.fromJson(response, HttpBaseBean.class);
                // On code 200 the server message is toasted, the screen closes and the list
                // fragment's static refresh flag is set.
                if (applyData.getCode() == 200) {
                    ToastUtil.showToast(StaffApplyDetailActivity.this, applyData.getMsg());
                    finish();
                    StaffApplyFragment.isRefresh = true;
                } else {
                    ToastUtil.handleErrorResponse(StaffApplyDetailActivity.this, response);
                }
            }
        });

    }

    /***
     * 同意
     */
    private void submitAgree() {
        Map<String, String> params = new HashMap<>();
        // Tapping agree before a successful load does nothing and shows no message.
        if (applyInfo != null) {
            // A post must be chosen; labels may be empty or null and are sent as they are.
            if (TextUtils.isEmpty(targetPostIds)) {
                ToastUtil.showToast(StaffApplyDetailActivity.this, "请选择职务");
            } else {
                params.put("applyId", applyId);
                params.put("postIds", targetPostIds);
                params.put("labelIds", targetLabelIds);
                // On agree, acceptedRemark carries the applicant's own remark from the server, not
                // any dialog text.
                params.put("acceptedRemark", applyInfo.getRemark());

                OkHttpUtil.postWithTokenAsync("https://edu.example/api/organization/memberApply/applyPass", params, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(StaffApplyDetailActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.isE("同意申请" + response);

                        HttpBaseBean applyData = mGson.fromJson(response, HttpBaseBean.class);
                        if (200 == applyData.getCode()) {
                            ToastUtil.showToast(StaffApplyDetailActivity.this, applyData.getMsg());
                            finish();
                            StaffApplyFragment.isRefresh = true;
                        } else {
                            ToastUtil.handleErrorResponse(StaffApplyDetailActivity.this, response);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are applied, so a cancelled chooser keeps the previous ids and
        // names.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100://初始化职务名称
                    // The returned ids replace the ones submitAgree will send, and the returned
                    // names replace the row text.
                    targetPostIds = data.getStringExtra("chooseJobIds");
                    String newPostNames = data.getStringExtra("chooseJobNames");
                    tv_job.setText(newPostNames);
                    break;
                case 200://初始化分组
                    // Label results come back the same way and update targetLabelIds and tv_label.
                    targetLabelIds = data.getStringExtra("chooseLabelIds");
                    String newLabelNames = data.getStringExtra("chooseLabelNames");
                    tv_label.setText(newLabelNames);
                    break;
            }
        }
    }
}
