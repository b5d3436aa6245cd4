/*
 * Lets the user pick a date and a start and end time for a trial-course appointment, then posts it
 * to the server as a new appointment or as a change to an existing one. initData reads the mode,
 * the trial id and the existing appointments from the launching intent. setupAppointViews then
 * fills the labels and lists the existing slots. Clicks open a date dialog or a time-range dialog,
 * and compareAppointTime checks the chosen range before it reaches the labels. submitAppoint
 * validates the three labels, joins date and times into two strings and sends them with the stored
 * token; on a 200 code it flags the detail screen for refresh, broadcasts an intent and finishes.
 */
package com.valrevo.edugroup.activity.home.trialcourse;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.trialcourse.TrialDetail;
import com.valrevo.edugroup.dialog.TimePickerDialog;
import com.valrevo.edugroup.dialog.schoolmg.SchoolDetailChooseDateDialog;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Request;

public class AddAppointActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.ll_appoint_layout)
    LinearLayout ll_appoint_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_time_list;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_begin_date)
    TextView tv_begin_date;
    @BindView(R.id.tv_begin_time)
    TextView tv_begin_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    private String mode;    //add == 添加预约，否则为修改预约
    private String trialId; //请求参数id
    private TrialDetail.EnrollAppoint currentAppoint;   //当前预约实体类

    private String selectedDate;    //dialog选中日子
    private String chosenDate;      //传给dialog的初始日期

    /**
     * Existing appointments from the "appoint" extra; it may be null, and both the overlap check
     * and the list adapter read it directly.
     */
    private ArrayList<TrialDetail.EnrollAppoint> appointList;

    private String startDateTime;   //开始时间 包括日期
    private String endDateTime;     //结束时间 包括日期

    /**
     * Codes returned by compareAppointTime; the time picker callback compares against them to
     * choose which toast to show.
     */
    private final int codeNone = 0;
    private final int codeOverlap = 1;
    private final int codeEqual = 2;
    private final int codeReversed = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_appoint;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("设置预约时间");
        tv_complete.setOnClickListener(this);
        iv_common_back.setOnClickListener(this);
        tv_begin_date.setOnClickListener(this);
        tv_begin_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        iv_common_back.setOnClickListener(this);

        // Any "tag" value other than "add", including a missing one, puts the screen in edit mode,
        // which later needs the "data" extra.
        mode = getIntent().getStringExtra("tag");
        trialId = getIntent().getStringExtra("id");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_time_list.setLayoutManager(manager);

        // Must run after mode is read, since it branches on it.
        setupAppointViews();
    }

    //1.初始化控件
    private void setupAppointViews() {
        // The cast assumes the extra holds an ArrayList of EnrollAppoint; a missing extra leaves
        // appointList null, and the reminder list below is then hidden.
        appointList = (ArrayList<TrialDetail.EnrollAppoint>) getIntent().getSerializableExtra("appoint");
        if (TextUtils.equals("add", mode)) {
            //设置默认选择当前日子
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            // Add mode preselects today's date as yyyy-MM-dd and leaves both time labels empty, so
            // submitting without picking times stops at the empty-time check.
            tv_begin_date.setText(sdf.format(date));
            //设置预约时间提醒
            if (appointList != null && appointList.size() > 0) {
                ll_appoint_layout.setVisibility(View.VISIBLE);
                // The adapter is only attached when there is at least one appointment, so
                // getItemCount never runs on a null list.
                AppointAdapter appointAdapter = new AppointAdapter();
                rv_time_list.setAdapter(appointAdapter);
            } else {
                ll_appoint_layout.setVisibility(View.GONE);
            }
        } else {
            // Edit mode requires the "data" extra: its day, start and end are read without a null
            // check and prefill all three labels.
            currentAppoint = (TrialDetail.EnrollAppoint) getIntent().getSerializableExtra("data");
            tv_begin_date.setText(currentAppoint.getDayStart());
            tv_begin_time.setText(currentAppoint.getTimeStart());
            tv_end_time.setText(currentAppoint.getTimeEnd());
            //设置预约时间提醒
            if (appointList != null && appointList.size() > 0) {
                ll_appoint_layout.setVisibility(View.VISIBLE);
                AppointAdapter appointAdapter = new AppointAdapter();
                rv_time_list.setAdapter(appointAdapter);
            } else {
                ll_appoint_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                submitAppoint();
                break;
            case R.id.tv_begin_date:    //选择日期
                // The dialog starts from today in add mode or from the edited appointment's day
                // otherwise, not from the date currently shown in the label.
                if (TextUtils.equals("add", mode)) {
                    chosenDate = CommonUtil.getCurrentDate();
                } else {
                    chosenDate = currentAppoint.getDayStart();
                }
                SchoolDetailChooseDateDialog dialog = new SchoolDetailChooseDateDialog(AddAppointActivity.this,
                        R.style.NewDialog, chosenDate, 0, false);
                dialog.setDateChooseListener(new SchoolDetailChooseDateDialog.DateChooseListener() {
                    @Override
                    public void onDateChosen(String date) {
                        // Only the label changes here; submitAppoint reads the date back from
                        // tv_begin_date.
                        selectedDate = date;
                        tv_begin_date.setText(selectedDate);
                    }
                });
                dialog.show();
                break;
            // Both time labels open the same dialog, seeded with the current label texts, and the
            // callback sets both labels together.
            case R.id.tv_begin_time:
            case R.id.tv_end_time:
                //选择时间
                TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.NewDialog,
                        tv_begin_time.getText().toString(), tv_end_time.getText().toString());
                timePickerDialog.setTimeSetListener(new TimePickerDialog.TimeSetListener() {
                    @Override
                    public void onTimeSet(String startTime, String endTime) {
                        // For example 10:00–10:00 gives codeEqual and 11:00–09:00 gives
                        // codeReversed; each shows a toast and leaves the labels as they were,
                        // while any other result writes both times.
                        if (compareAppointTime(startTime, endTime) == codeEqual) {
                            ToastUtil.showToast(AddAppointActivity.this, "上课时间不能等于下课时间");
                        } else if (compareAppointTime(startTime, endTime) == codeReversed) {
                            ToastUtil.showToast(AddAppointActivity.this, "下课时间必须小于上课时间");
                        } else {
                            tv_begin_time.setText(startTime);
                            tv_end_time.setText(endTime);
                        }
                    }
                });
                timePickerDialog.show();
                break;
        }
    }

    /**
     * @return 0为没有时间段冲突 1为时间段冲突 2为上课时间等于下课时间 3为上课时间晚于下课时间
     * @Discription 比较选定的时间段和已有预约时间
     */
    private int compareAppointTime(String startTime, String endTime) {
        // Both sides are parsed with HH:mm only, so the comparisons are by time of day and the
        // appointment's day is never read here.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date start, end;
        Date startDate, endDate;    //已有时间段的开始结束时间
        try {
            start = sdf.parse(startTime);
            end = sdf.parse(endTime);
            // Only a range that ends after it starts is weighed against the appointments, so an
            // equal or reversed one gets its own code below.
            if (start.getTime() < end.getTime() && appointList != null && appointList.size() > 0) {
                for (TrialDetail.EnrollAppoint appoint : appointList) {
                    startDate = sdf.parse(appoint.getTimeStart());
                    endDate = sdf.parse(appoint.getTimeEnd());

                    // Bounds count as touching on both ends: against an existing 09:00–10:00, a
                    // choice of 09:30–11:00 matches the first test, 08:00–11:00 the second, and
                    // 08:00–09:00 the third, since 09:00 lies within 09:00–10:00; the first
                    // matching appointment returns codeOverlap.
                    if ((start.getTime() >= startDate.getTime() && start.getTime() <= endDate.getTime())
                            || (start.getTime() <= startDate.getTime() && end.getTime() >= endDate.getTime())
                            || (end.getTime() >= startDate.getTime() && end.getTime() <= endDate.getTime())) {
                        //选定的时间段与已有的时间段存在冲突
                        return codeOverlap;
                    }
                }
            }
            // Reached when no overlap was found or the range wasn't checked: an equal range gives
            // codeEqual, a reversed one codeReversed, and an ascending one falls through to
            // codeNone.
            if (start.getTime() == end.getTime()) {
                //上课时间等于下课时间
                return codeEqual;
            } else if (start.getTime() > end.getTime()) {
                //下课时间比上课时间早
                return codeReversed;
            }
        } catch (ParseException e) {
            // A label or appointment time that doesn't parse as HH:mm lands here, and the method
            // then returns codeNone.
            e.printStackTrace();
        }
        return codeNone;
    }

    //2.提交预约信息
    private void submitAppoint() {
        // The token is null if none was stored; it is handed to the request from here without a
        // check.
        String token = SharedPrefsUtil.getString(AddAppointActivity.this, "token", null);
        // Checks run in label order and only the first empty label is reported; nothing is sent
        // until all three have text.
        if (TextUtils.isEmpty(tv_begin_date.getText().toString())) {
            ToastUtil.showToast(AddAppointActivity.this, "开始日期不能为空");
        } else if (TextUtils.isEmpty(tv_begin_time.getText().toString())) {
            ToastUtil.showToast(AddAppointActivity.this, "开始时间不能为空");
        } else if (TextUtils.isEmpty(tv_end_time.getText().toString())) {
            ToastUtil.showToast(AddAppointActivity.this, "结束时间不能为空");
        } else {
            // Both strings share the one chosen date, joined by a space to each time, giving "date
            // start" and "date end" for the request.
            startDateTime = tv_begin_date.getText().toString() + " " + tv_begin_time.getText().toString();
            endDateTime = tv_begin_date.getText().toString() + " " + tv_end_time.getText().toString();
            Map<String, String> params = new HashMap<>();
            params.put("id", trialId);
            params.put("startTime", startDateTime);
            params.put("endTime", endDateTime);

            // Both branches post the same three parameters and treat the reply the same way; mode
            // only picks the endpoint and the success toast.
            if (TextUtils.equals("add", mode)) {
                //添加预约时间
                OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/trialCourse/addTrialEnrollAppoint",
                        params, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // Only transport errors arrive here; a server reply with a non-200 code
                        // comes through onSuccess instead.
                        ToastUtil.showToast(AddAppointActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.isE("result" + result);
                        // The reply is parsed with the activity's shared Gson and only its code
                        // decides the outcome; any code other than 200 passes the raw text to
                        // handleErrorResponse.
                        HttpBaseBean baseBean = mGson.fromJson(result, HttpBaseBean.class);
                        if (200 == baseBean.getCode()) {
                            ToastUtil.showToast(AddAppointActivity.this, "添加成功");
                            //刷新界面
                            TrialListDetailsActivity.isRefresh = true;
                            // Marks TrialListDetailsActivity for refresh through its static flag
                            // and announces the change with a broadcast on this action, both
                            // before finish closes the screen.
                            Intent detroy = new Intent();
                            detroy.setAction("com.valrevo.edugroup.fragment.trialcourse");
                            sendBroadcast(detroy);
                            finish();
                        } else {
                            ToastUtil.handleErrorResponse(AddAppointActivity.this, result);
                        }
                    }
                });
            } else {
                //修改预约时间
                OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/trialCourse/updateTrialEnrollAppoint",
                        params, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(AddAppointActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.isE("result" + result);
                        HttpBaseBean baseBean = mGson.fromJson(result, HttpBaseBean.class);
                        // Same handling as the add branch, differing only in the success toast.
                        if (200 == baseBean.getCode()) {
                            ToastUtil.showToast(AddAppointActivity.this, "修改成功");
                            //刷新界面
                            TrialListDetailsActivity.isRefresh = true;
                            Intent detroy = new Intent();
                            detroy.setAction("com.valrevo.edugroup.fragment.trialcourse");
                            sendBroadcast(detroy);
                            finish();
                        } else {
                            ToastUtil.handleErrorResponse(AddAppointActivity.this, result);
                        }
                    }
                });
            }
        }
    }


    /**
     * Shows one row per entry of appointList, reading the list live on each bind and count, so it
     * relies on the list being non-null once attached.
     */
    class AppointAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createAppointHolder is the only place holders are made for
            // this adapter.
            bindAppointHolder((AppointHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createAppointHolder(parent, viewType);
        }

        @NonNull
        public AppointHolder createAppointHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached, since RecyclerView
            // attaches rows itself.
            View root = LayoutInflater.from(AddAppointActivity.this).inflate(R.layout.apponit_list_item, parent, false);
            return new AppointHolder(root);
        }


        public void bindAppointHolder(@NonNull AppointHolder holder, final int position) {
            // Builds "day start-end", for example a day followed by 09:00-10:00, from the entry at
            // this position.
            holder.tv_time.setText(
                    appointList.get(position).getDayStart() + " " +
                            appointList.get(position).getTimeStart() + "-" +
                            appointList.get(position).getTimeEnd());
        }

        @Override
        public int getItemCount() {
            return appointList.size();
        }

        class AppointHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_time)
            TextView tv_time;

            public AppointHolder(View itemView) {
                super(itemView);
                // Fills tv_time through the matching ViewBinding class, so the row layout must
                // contain a TextView with id tv_time.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
