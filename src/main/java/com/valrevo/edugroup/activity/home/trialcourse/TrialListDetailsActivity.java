/*
 * Shows one trial-course enrollment fetched from the server and lets the user edit its remark,
 * give it up, and add, edit or delete its appointment times. initData wires the click handlers and
 * calls loadDetail, whose success callback stores the response in trialData and calls fillDetail.
 * fillDetail sets every view from that data and installs an AppointAdapter over enrollAppoints.
 * The adapter reads enrollAppoints, enrollStatus and expired straight from the activity, so its
 * rows always reflect the last fillDetail. Saving the remark, abandoning and deleting each post to
 * the server; abandon and delete also send a broadcast, and delete reloads the detail afterwards.
 */
package com.valrevo.edugroup.activity.home.trialcourse;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.trialcourse.TrialDetail;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.DialogUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class TrialListDetailsActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_gender)
    ImageView iv_gender;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_sign_up_time)
    TextView tv_sign_up_time;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_number_unit)
    TextView tv_number_unit;
    @BindView(R.id.tv_status_text)
    TextView tv_status_text;
    @BindView(R.id.tv_exprise_time)
    TextView tv_exprise_time;
    @BindView(R.id.tv_class_times)
    TextView tv_class_times;
    @BindView(R.id.rv_time_list)
    RecyclerView rv_time_list;
    @BindView(R.id.rl_add_time)
    RelativeLayout rl_add_time;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_give_up)
    TextView tv_give_up;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_text_number)
    TextView tv_text_number;
    @BindView(R.id.tv_add)
    TextView tv_add;

    /**
     * Static, so one value is shared by every instance of this screen; onResume reads it and
     * clears it before reloading.
     */
    public static boolean isRefresh = false;

    /**
     * Read again from shared preferences by loadDetail, abandonEnroll and deleteAppoint;
     * submitRemark sends whatever value the last of those calls stored.
     */
    private String token;
    /**
     * Taken from the "id" intent extra; it goes into every enrollment request and is passed to
     * AddAppointActivity when adding a time.
     */
    private String enrollId;
    private TrialDetail.TrialData trialData;
    /**
     * Replaced on each fillDetail; the adapter, the delete rule and the intents to
     * AddAppointActivity all read this field rather than a copy.
     */
    private ArrayList<TrialDetail.EnrollAppoint> enrollAppoints;
    /**
     * Cached by fillDetail so the adapter can decide per row whether the appointment is still
     * editable.
     */
    private int enrollStatus;
    private boolean expired;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_list_details;
    }

    @Override
    protected void initData() {

        tv_common_title.setText("试听学员详情");
        tv_complete.setOnClickListener(this);
        tv_give_up.setOnClickListener(this);
        iv_common_back.setOnClickListener(this);
        rl_add_time.setOnClickListener(this);
        enrollId = getIntent().getStringExtra("id");
        LinearLayoutManager layoutManager = new LinearLayoutManager(TrialListDetailsActivity.this);
        rv_time_list.setLayoutManager(layoutManager);
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(CommonUtil.isNetWifiConnect(this)){
            if(isRefresh){
                isRefresh = false;
                loadDetail();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_give_up:
                showGiveUpDialog();
                break;
            case R.id.tv_complete:
                submitRemark();
                break;
            // Opens AddAppointActivity in "add" mode with the enrollment id and the current
            // appointment list, so the next screen can see the times that already exist.
            case R.id.rl_add_time:
                Intent intent = new Intent(TrialListDetailsActivity.this,AddAppointActivity.class);
                intent.putExtra("tag","add");
                intent.putExtra("id",enrollId);
                intent.putExtra("appoint",enrollAppoints);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the enrollment id with the remark text, which may be empty. On code 200 it shows a
     * toast and closes the screen; any other code is handed to handleErrorResponse. The token
     * comes from the field, not a fresh read.
     */
    private void submitRemark() {
        String remark = et_remark.getText().toString();
        Map<String,String> params = new HashMap<>();
        params.put("id",enrollId);
        params.put("remark",remark);

        OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/trialCourse/updateEnrollTrialCourse", params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                ToastUtil.showToast(TrialListDetailsActivity.this,"网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                rl_loading_gray.setVisibility(View.GONE);
                HttpBaseBean httpBaseBean = mGson.fromJson(result, HttpBaseBean.class);
                if(200 == httpBaseBean.getCode()){
                    ToastUtil.showToast(TrialListDetailsActivity.this,"修改成功");
                    finish();

                }else{
                    ToastUtil.handleErrorResponse(TrialListDetailsActivity.this,result);
                }
            }
        });
    }

    /**
     * Shows the overlay, then posts the id together with the current remark. On code 200 it sends
     * the trial-course broadcast before finish, so receivers hear of the change while the activity
     * is closing.
     */
    private void abandonEnroll() {
        rl_loading_gray.setVisibility(View.VISIBLE);
        token = SharedPrefsUtil.getString(TrialListDetailsActivity.this, "token", null);
        Map<String,String> params = new HashMap<>();
        params.put("id",enrollId);
        params.put("remark",et_remark.getText().toString());

        OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/trialCourse/abandonEnrollTrialCourse", params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                ToastUtil.showToast(TrialListDetailsActivity.this,"网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                rl_loading_gray.setVisibility(View.GONE);
                HttpBaseBean httpBaseBean = mGson.fromJson(result, HttpBaseBean.class);
                if(200 == httpBaseBean.getCode()){
                    ToastUtil.showToast(TrialListDetailsActivity.this,"放弃成功");

                    Intent intent = new Intent();
                    intent.setAction("com.valrevo.edugroup.fragment.trialcourse");
                    sendBroadcast(intent);

                    finish();

                }else{
                    ToastUtil.handleErrorResponse(TrialListDetailsActivity.this,result);
                }
            }
        });
    }

    /**
     * GETs the enrollment with the id appended as a query parameter. fillDetail runs only when the
     * code is 200 and data is non-null. A 200 with null data just hides the overlay and leaves the
     * views as they were.
     */
    private void loadDetail(){
        token = SharedPrefsUtil.getString(TrialListDetailsActivity.this, "token", null);
        OkHttpUtil.getWithTokenAsync("https://api.example/api/organization/trialCourse/getTrialEnrollInfo?id="+enrollId, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                ToastUtil.showToast(TrialListDetailsActivity.this,"网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String res) {
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.isE("result" + res);
                TrialDetail trialDetail = mGson.fromJson(res, TrialDetail.class);
                if(200 == trialDetail.getCode()){
                    trialData = trialDetail.getData();
                    if(trialData != null){
                        fillDetail();
                    }
                }else {
                    ToastUtil.handleErrorResponse(TrialListDetailsActivity.this,res);
                }
            }
        });
    }


    /**
     * Builds the confirmation from a custom layout. Only the confirm button calls abandonEnroll,
     * and it dismisses first; cancel just dismisses.
     */
    private void showGiveUpDialog() {
        //弹出定制提示框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(TrialListDetailsActivity.this).inflate(R.layout.setting_dialog_layout,null);
        builder.setView(dialogView);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        TextView tv_phone = (TextView) dialogView.findViewById(R.id.tv_dialog_text);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_dialog_sure);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
        tv_title.setText("提示");
        tv_cancel.setText("取消");
        tv_phone.setText("请确认用户是否放弃该项机会");

        final AlertDialog dialog = builder.create();
        // A transparent window background lets the custom layout's own background and shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Back presses and outside taps are ignored, so the dialog closes only through one of its
        // two buttons.
        dialog.setCancelable(false);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                abandonEnroll();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void fillDetail() {

        // Both values are stored in fields because the adapter's rows read them later.
        enrollStatus = trialData.getEnrollStatus();
        expired = trialData.isExpired();
        // Status 1 and 2 are the only values that unlock give-up, complete, adding times and
        // remark editing, and only while the enrollment is not expired. Each status gets its own
        // text and icon. Expired 1 or 2, status 0 and any other value all lock the screen the same
        // way, differing only in the status texts.
        if(enrollStatus == 1){
            if(trialData.isExpired()){
                tv_status.setText("已失效");
                tv_status_text.setText("该试听已失效");
                tv_give_up.setVisibility(View.GONE);
                tv_complete.setVisibility(View.GONE);
                rl_add_time.setEnabled(false);
                tv_add.setVisibility(View.GONE);
                iv_status.setImageResource(R.mipmap.overtime);
                et_remark.setEnabled(false);

            }else{
                tv_status.setText("已报名");
                tv_status_text.setText("等待预约时间");
                tv_give_up.setVisibility(View.VISIBLE);
                tv_complete.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.VISIBLE);
                rl_add_time.setEnabled(true);
                et_remark.setEnabled(true);
                iv_status.setImageResource(R.mipmap.appoint);

            }
        }else if(enrollStatus == 2){
            if(trialData.isExpired()){
                tv_status.setText("已失效");
                tv_status_text.setText("该试听已失效");
                tv_give_up.setVisibility(View.GONE);
                tv_complete.setVisibility(View.GONE);
                rl_add_time.setEnabled(false);
                tv_add.setVisibility(View.GONE);
                iv_status.setImageResource(R.mipmap.overtime);
                et_remark.setEnabled(false);
            }else{
                tv_status.setText("已预约");
                tv_status_text.setText("请按照预约时间，准时上课");
                tv_give_up.setVisibility(View.VISIBLE);
                tv_complete.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.VISIBLE);
                rl_add_time.setEnabled(true);
                iv_status.setImageResource(R.mipmap.have_appoint);
                et_remark.setEnabled(true);
            }
        }else if(enrollStatus == 0){
            tv_status.setText("已放弃");
            tv_status_text.setText("该试听已放弃");
            tv_give_up.setVisibility(View.GONE);
            tv_complete.setVisibility(View.GONE);
            rl_add_time.setEnabled(false);
            tv_add.setVisibility(View.GONE);
            iv_status.setImageResource(R.mipmap.overtime);
            et_remark.setEnabled(false);
        }else{
            tv_status.setText("已失效");
            tv_status_text.setText("该试听已失效");
            tv_give_up.setVisibility(View.GONE);
            tv_complete.setVisibility(View.GONE);
            rl_add_time.setEnabled(false);
            tv_add.setVisibility(View.GONE);
            iv_status.setImageResource(R.mipmap.overtime);
            et_remark.setEnabled(false);
        }
        tv_name.setText(trialData.getName());

        // A gender of 0 picks one icon and any other value picks the other.
        if(trialData.getGender() == 0){
            iv_gender.setImageResource(R.mipmap.nv);
        }else{
            iv_gender.setImageResource(R.mipmap.nan);
        }

        tv_phone.setText("联系方式："+trialData.getContactPhone());
        tv_sign_up_time.setText(trialData.getEnrollTime());


        // Price formatting, worked through. A price of 0 shows a fixed label with both unit views
        // hidden. 9.5 shows "9.50" without the unit. Exactly 10000 is not scaled and shows
        // "10000.00". 25000 becomes 2.5, and setScale gives 2.50, shown as "2.50" with the unit
        // visible. 12345.678 becomes 1.2345678, which rounds down to "1.23".
        Double moneyDmount = Double.valueOf(trialData.getTrialPrice());
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        if(moneyDmount == 0 || moneyDmount == 0 || moneyDmount == 0){
            tv_text.setVisibility(View.GONE);
            tv_number_unit.setVisibility(View.GONE);
            tv_money.setText("免费");
        }else{
            tv_text.setVisibility(View.VISIBLE);
            if(moneyDmount > 10000){
                moneyDmount = moneyDmount / 10000;
                // The value goes through its String form so BigDecimal sees the decimal digits
                // rather than the exact binary double. ROUND_DOWN truncates instead of rounding
                // up.
                BigDecimal b1 = new BigDecimal(String.valueOf(moneyDmount));
                moneyDmount = b1.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                tv_number_unit.setVisibility(View.VISIBLE);
            }else{
                tv_number_unit.setVisibility(View.GONE);
            }

            String format = decimalFormat.format(moneyDmount);
            tv_money.setText(format);
        }


        // An empty or null expiry time shows a fixed label in place of a date.
        if(TextUtils.isEmpty(trialData.getEnrollExpireTime())){
            tv_exprise_time.setText("长期有效");
        }else{
            tv_exprise_time.setText(trialData.getEnrollExpireTime());
        }
        tv_class_times.setText(trialData.getClassTimeCount()+"课时");
        et_remark.setText(trialData.getRemark());
        // The counter is set only for a non-empty remark; otherwise it keeps whatever text it
        // already showed.
        if(!TextUtils.isEmpty(trialData.getRemark())){
            tv_text_number.setText(trialData.getRemark().length() + "");
        }
        enrollAppoints = trialData.getEnrollAppoint();
        // The adapter is attached only when there is at least one appointment, which also keeps
        // getItemCount from running on a null list. A new adapter is made on each fill so the rows
        // are rebuilt from the fresh list.
        if(enrollAppoints != null && enrollAppoints.size() > 0){

            rv_time_list.setVisibility(View.VISIBLE);
            AppointAdapter appointAdapter = new AppointAdapter();
            rv_time_list.setAdapter(appointAdapter);
        }else{
            rv_time_list.setVisibility(View.GONE);
        }

        // The counter tracks the current length of the remark after every edit and shows "0" when
        // the field is cleared.
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(et_remark.getText().toString())){
                    tv_text_number.setText("0");
                }else{
                    tv_text_number.setText(et_remark.getText().toString().length() + "");
                }
            }
        });
    }

    /**
     * Shows one row per element of enrollAppoints. It works against the activity's field and not a
     * copy, so a reload replaces what it reads.
     */
    class AppointAdapter extends RecyclerView.Adapter {

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createAppointHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindAppointHolder((AppointHolder) holder,position);
        }

        @Override
        public int getItemCount() {
            return enrollAppoints.size();
        }


        @NonNull
        public AppointHolder createAppointHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(TrialListDetailsActivity.this).inflate(R.layout.appoint_detail_list_item,parent,false);
            return new AppointHolder(view);
        }

        public void bindAppointHolder(@NonNull AppointHolder holder, final int position) {
            // The row text is built as the start day, a space, then the start and end times joined
            // by "-".
            holder.tv_time.setText(enrollAppoints.get(position).getDayStart()+" "+enrollAppoints.get(position).getTimeStart()+"-"+enrollAppoints.get(position).getTimeEnd());

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting is refused while only one appointment remains, so at least one is
                    // always kept. In that case a notice dialog is shown whose callback does
                    // nothing.
                    if(enrollAppoints.size()>1){
                        deleteAppoint(enrollAppoints.get(position).getId());
                    }else{
                        DialogUtil.showDialog(TrialListDetailsActivity.this, "", "请至少保留一个预约试听时间", "", "", false, false, new DialogUtil.DialogCallback() {
                            @Override
                            public void onResult(boolean isSure, boolean isChecked) {
                            }
                        }, false);
                    }
                }
            });

            // Precedence: an expired appointment is always greyed and not deletable. Otherwise the
            // row is editable only when the status is 1 or 2 and the enrollment itself has not
            // expired. Every other case gets the greyed background with the delete icon hidden.
            if(enrollAppoints.get(position).isExpired()){
                holder.tv_time.setEnabled(false);
                holder.iv_delete.setVisibility(View.GONE);
                holder.rl_trial_layout.setBackgroundResource(R.drawable.bg_stoke_ground_21dp);
            }else if(enrollStatus == 1 || enrollStatus == 2 ){
                if(expired){
                    holder.tv_time.setEnabled(false);
                    holder.iv_delete.setVisibility(View.GONE);
                    holder.rl_trial_layout.setBackgroundResource(R.drawable.bg_stoke_ground_21dp);
                }else{
                    holder.tv_time.setEnabled(true);
                    holder.iv_delete.setVisibility(View.VISIBLE);
                    holder.rl_trial_layout.setBackgroundResource(R.drawable.bg_stoke_21dp);
                }
            }else{
                holder.tv_time.setEnabled(false);
                holder.iv_delete.setVisibility(View.GONE);
                holder.rl_trial_layout.setBackgroundResource(R.drawable.bg_stoke_ground_21dp);
            }
            // Opens AddAppointActivity in "edit" mode with the tapped item, that appointment's own
            // id (not the enrollment id) and the whole list.
            holder.tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TrialListDetailsActivity.this,AddAppointActivity.class);
                    intent.putExtra("tag","edit");
                    intent.putExtra("data",enrollAppoints.get(position));
                    intent.putExtra("id",enrollAppoints.get(position).getId());
                    intent.putExtra("appoint",enrollAppoints);
                    startActivity(intent);
                }
            });

        }

        /**
         * Holds one row's views; the ButterKnife bind call in the constructor fills the three
         * fields from the row layout.
         */
        class AppointHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.iv_delete)
            ImageView iv_delete;
            @BindView(R.id.rl_trial_layout)
            RelativeLayout rl_trial_layout;

            public AppointHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * Unlike the other requests, this one shows no loading overlay. On code 200 it sends the
     * trial-course broadcast and calls loadDetail, which rebuilds the list and installs a new
     * adapter.
     */
    private void deleteAppoint(String id) {
        Map<String,String> params = new HashMap<>();
        params.put("id",id);
        token = SharedPrefsUtil.getString(TrialListDetailsActivity.this, "token", null);

        OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/trialCourse/deleteTrialEnrollAppoint", params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(TrialListDetailsActivity.this,"网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                HttpBaseBean httpBaseBean = mGson.fromJson(result, HttpBaseBean.class);
                if(200 == httpBaseBean.getCode()){
                    ToastUtil.showToast(TrialListDetailsActivity.this,"修改成功");
                    Intent intent = new Intent();
                    intent.setAction("com.valrevo.edugroup.fragment.trialcourse");
                    sendBroadcast(intent);
                    loadDetail();

                }else{
                    ToastUtil.handleErrorResponse(TrialListDetailsActivity.this,result);
                }
            }
        });
    }
}
