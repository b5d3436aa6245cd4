/*
 * Lets the user pick a class start and end time and, depending on the "type" extra, either submits
 * it to the server as an extra lesson on one date (type 0) or returns it to the caller as a weekly
 * slot (type 1). initData reads the launching intent, sets the title and fills the record list
 * through one of two adapters. onClick routes taps to a time-picker dialog or to the submit path
 * for the current type. Both paths validate through checkTimeConflict, which tests the chosen
 * range against batchScheduleList. That list is only filled in type 1, so an overlap can only be
 * rejected there.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.classmanagement.BatchScheduleTimeData;
import com.valrevo.edugroup.dialog.TimePickerDialog;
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
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 加课／排课时选择时间界面
 */

public class AddScheduleActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_selecte_day)
    TextView tv_selecte_day;
    @BindView(R.id.et_add_endtime)
    EditText et_add_endtime;
    @BindView(R.id.et_add_begintime)
    EditText et_add_begintime;
    @BindView(R.id.ll_schedule_record)
    LinearLayout ll_schedule_record;
    @BindView(R.id.rv_record_list)
    RecyclerView rv_record_list;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_schedule;
    }

    private String week;//排课周期
    // 0:课程界面加课,  1：排课界面设置上课时间
    private int type;
    private ArrayList<String> scheduleList;//当天的加课记录
    private String classSameDate;//需要被加课的日期
    /**
     * Only set when type is 1; in type 0 it stays null, so checkTimeConflict never reports an
     * overlap (code 1) for single-day additions.
     */
    private ArrayList<BatchScheduleTimeData> batchScheduleList;//一周内已经设置的上课时间
    /**
     * Read once in initData from the shared preferences key "token" (null if absent) and sent with
     * the add-lesson request.
     */
    private String token;
    private String classId;

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token",null);
        // Defaults to 0, so an intent without "type" behaves as the single-date add-lesson screen.
        type = getIntent().getIntExtra("type", 0);
        classId = getIntent().getStringExtra("classId");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_record_list.setLayoutManager(manager);

        if (type == 0){
            classSameDate = getIntent().getStringExtra("classSameDate");
            tv_common_title.setText("加课");
            tv_selecte_day.setText("选中日期:    "+classSameDate);
            // Type 0 reads "scheduleList" as a list of strings, while type 1 reads the same key as
            // a serialized list of BatchScheduleTimeData, so the caller must put the form that
            // matches the type it sends.
            scheduleList = getIntent().getStringArrayListExtra("scheduleList");
            //设置加课列表记录
            if (scheduleList != null && scheduleList.size() > 0){
                ll_schedule_record.setVisibility(View.VISIBLE);
                setupAddAdapter();
            }else {
                ll_schedule_record.setVisibility(View.GONE);
            }
        }else if (type == 1){
            week = getIntent().getStringExtra("week");
            tv_common_title.setText("设置上课时间");
            tv_selecte_day.setText("排课周期:    "+week);

            // The unchecked cast relies on the caller: a Serializable under "scheduleList" that is
            // not an ArrayList fails here with ClassCastException; a missing extra just yields
            // null.
            @SuppressWarnings("unchecked")
            ArrayList<BatchScheduleTimeData> timeData =
                    (ArrayList<BatchScheduleTimeData>)getIntent().getSerializableExtra("scheduleList");
            batchScheduleList = timeData;
            //设置批量上课记录
            if (batchScheduleList != null && batchScheduleList.size() > 0){
                setupBatAdapter();
                ll_schedule_record.setVisibility(View.VISIBLE);
            }else {
                ll_schedule_record.setVisibility(View.GONE);
            }
        }
        iv_common_back.setOnClickListener(this);
        et_add_begintime.setOnClickListener(this);
        et_add_endtime.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                if (type == 0){
                    submitManualSchedule();
                }else if (type == 1){
                    confirmScheduleTime();
                }
                break;
            case R.id.et_add_begintime:
            case R.id.et_add_endtime:
                // Both time fields open the same picker, prefilled with their current texts; on
                // confirm both fields are replaced together.
                TimePickerDialog dialog = new TimePickerDialog(AddScheduleActivity.this, R.style.NewDialog,
                        et_add_begintime.getText().toString(),et_add_endtime.getText().toString());
                dialog.setTimeSetListener(new TimePickerDialog.TimeSetListener() {
                    @Override
                    public void onTimeSet(String beginTime, String endTime) {
                        // Only equal (2) and reversed (3) ranges are rejected here; an overlapping
                        // range (1) is still written into the fields and is caught later by
                        // confirmScheduleTime when the complete button is tapped.
                        if (checkTimeConflict(beginTime,endTime) == 2){
                            ToastUtil.showToast(AddScheduleActivity.this,"上课时间不能等于下课时间");
                        }else if (checkTimeConflict(beginTime,endTime) == 3){
                            ToastUtil.showToast(AddScheduleActivity.this,"下课时间必须小于上课时间");
                        }else {
                            et_add_begintime.setText(beginTime);
                            et_add_endtime.setText(endTime);
                        }
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     *  设置加课记录
     */
    private void setupAddAdapter(){
        // Repeats the caller's check so the adapter is never built over a null or empty list.
        if (scheduleList != null && scheduleList.size() > 0){
            AddScheduleAdapter adapter = new AddScheduleAdapter();
            rv_record_list.setAdapter(adapter);
        }
    }
    /**
     *  设置批量加课记录
     */
    private void setupBatAdapter(){
        if (batchScheduleList != null && batchScheduleList.size() > 0){
            BatScheduleAdapter adapter = new BatScheduleAdapter();
            rv_record_list.setAdapter(adapter);
        }
    }

    /**
     * 提交手动设置的上课时间
     */
    private void submitManualSchedule(){
        // Blank fields make the HH:mm parse throw, so checkTimeConflict returns 0 for them; the
        // isEmpty branch below is what reports missing input.
        String startTime = et_add_begintime.getText().toString();
        String endTime = et_add_endtime.getText().toString();

        if (checkTimeConflict(startTime,endTime) == 2){
            ToastUtil.showToast(AddScheduleActivity.this,"上课时间不能等于下课时间");
        }else if (checkTimeConflict(startTime,endTime) == 3){
            ToastUtil.showToast(AddScheduleActivity.this,"下课时间必须小于上课时间");
        }else if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)){
            ToastUtil.showToast(AddScheduleActivity.this,"请填写完整的时间");
        }else {
            // Builds the request body: classId plus "json", a Gson string holding one day entry,
            // e.g. [{"day":classSameDate,"times":[{"start":"09:00","end":"10:00","course":""}]}].
            Map<String,String> timeMap = new HashMap<>();
            List<Map<String,String>> timeList = new ArrayList<>();
            Map<String,Object> dayMap = new HashMap<>();
            List<Map<String,Object>> dayList = new ArrayList<>();
            Map<String,String> params = new HashMap<>();
            timeMap.put("start",startTime);
            timeMap.put("end",endTime);
            timeMap.put("course","");

            timeList.add(timeMap);

            dayMap.put("day",classSameDate);
            dayMap.put("times",timeList);

            dayList.add(dayMap);

            Gson gson = new Gson();
            params.put("classId",classId);
            params.put("json",gson.toJson(dayList));
            LogUtil.isE("Json:"+gson.toJson(params));

            OkHttpUtil.postWithTokenAsync("https://classes.example/api/organization/classSchedule/addManualSchedule",
                    params, token, new OkHttpUtil.ResultCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            // A network failure only shows a toast; the screen stays open with its
                            // inputs so the user can tap complete again.
                            ToastUtil.showToast(AddScheduleActivity.this,"网络异常,请稍后再试");
                        }

                        @Override
                        public void onSuccess(String result) {
                            HttpBaseBean httpBean = mGson.fromJson(result,HttpBaseBean.class);
                            // Only server code 200 closes the screen, returning RESULT_OK with
                            // extra "result" set to "200"; any other code goes to
                            // ToastUtil.handleErrorResponse and the screen stays open.
                            if (httpBean.getCode() == 200){
                                Intent intent = new Intent();
                                intent.putExtra("result","200");
                                setResult(RESULT_OK,intent);
                                finish();
                                ToastUtil.showToast(AddScheduleActivity.this,"加课成功");
                                LogUtil.isE("result:"+result);
                            }else {
                                ToastUtil.handleErrorResponse(AddScheduleActivity.this,result);
                            }
                        }
                    });
        }
    }

    /**
     * 确认手动设置的时间
     */
    private void confirmScheduleTime(){
        // Unlike the type 0 path, this makes no network call: the validated start and end strings
        // go back to the caller in the extras "start" and "end".
        String startTime = et_add_begintime.getText().toString();
        String endTime = et_add_endtime.getText().toString();

        // Overlap is tested first, so a range that both overlaps an existing slot and is reversed
        // shows the conflict message.
        if (checkTimeConflict(startTime,endTime) == 1){
            ToastUtil.showToast(AddScheduleActivity.this,"上课时间冲突，请重新选择");
        }else if (checkTimeConflict(startTime,endTime) == 2){
            ToastUtil.showToast(AddScheduleActivity.this,"上课时间不能等于下课时间");
        }else if (checkTimeConflict(startTime,endTime) == 3){
            ToastUtil.showToast(AddScheduleActivity.this,"下课时间必须小于上课时间");
        }else if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)){
            ToastUtil.showToast(AddScheduleActivity.this,"请填写完整的时间");
        }else {
            Intent intent = new Intent();
            intent.putExtra("start",startTime);
            intent.putExtra("end",endTime);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * 校验时间是否冲突
     *
     * @param beginTime 上课时间
     * @param endTime 下课时间
     * @return 0:正常, 1:与已有时间冲突, 2:上课时间等于下课时间, 3:上课时间晚于下课时间
     */
    private int checkTimeConflict(String beginTime,String endTime){
        // HH:mm parsing puts every time on the same base day, so comparing getTime values orders
        // times of day, e.g. "09:30" before "10:00".
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");

        try {
            Date beginDate = df.parse(beginTime);
            Date endDate = df.parse(endTime);

            if (batchScheduleList != null && batchScheduleList.size() > 0){

                // Each existing slot is treated as the half-open range [begin, end); a new range
                // is rejected if its start falls inside, if it covers the slot, or if its end
                // falls inside. Example: with 09:00–10:00 stored, 09:30–11:00 hits the first test
                // and returns 1, while 10:00–11:00 passes all three, so back-to-back slots are
                // allowed.
                for (BatchScheduleTimeData data : batchScheduleList){
                    Date beginTime1 = df.parse(data.getBeginTime());
                    Date endTime1 = df.parse(data.getEndTime());
                    //判断需要设置的时间是否在已经存在的时间段内部
                    if ((beginDate.getTime() >= beginTime1.getTime() && beginDate.getTime() < endTime1.getTime() )||
                            (beginDate.getTime() <= beginTime1.getTime() && endDate.getTime() >= endTime1.getTime()) ||
                            (endDate.getTime() > beginTime1.getTime() && endDate.getTime() <= endTime1.getTime()) ){
                        return 1;
                    }
                }
            }

            // These order checks run only after no overlap is found: equal times give 2, a start
            // after the end gives 3, otherwise 0.
            if (beginDate.getTime() == endDate.getTime()){
                return 2;
            }else if (beginDate.getTime() > endDate.getTime()){
                return 3;
            }else {
                return 0;
            }
        } catch (ParseException e) {
            // Any unparsable string, whether a blank field or a bad stored entry, lands here and
            // the method falls through to return 0, so callers must check for blank input on their
            // own.
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Shows type 0's existing records for the selected day, one string per row, using the same row
     * layout as BatScheduleAdapter.
     */
    class AddScheduleAdapter extends RecyclerView.Adapter<AddScheduleAdapter.AddScheduleHolder>{

        @NonNull
        @Override
        public AddScheduleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createAddHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull AddScheduleHolder holder, int position) {
            bindAddHolder(holder,position);
        }

        @NonNull
        public AddScheduleHolder createAddHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AddScheduleActivity.this).inflate(R.layout.add_schedule_list_item,parent,false);
            return new AddScheduleHolder(view);
        }

        public void bindAddHolder(@NonNull AddScheduleHolder holder, int position) {
            holder.tv_time.setText(scheduleList.get(position));
        }

        @Override
        public int getItemCount() {
            // scheduleList is non-null here because the adapter is only attached after initData
            // found it non-empty.
            return scheduleList.size();
        }

        class AddScheduleHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_time)
            TextView tv_time;
            public AddScheduleHolder(View itemView) {
                super(itemView);
                // Fills tv_time from the item view; without this call the field stays null and
                // bindAddHolder would fail.
                ButterKnife.bind(this,itemView);
            }
        }
    }
    /**
     * Shows type 1's already-set slots from batchScheduleList, attached only when that list has
     * entries.
     */
    class BatScheduleAdapter extends RecyclerView.Adapter<BatScheduleAdapter.BatScheduleHolder>{


        @NonNull
        @Override
        public BatScheduleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createBatHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull BatScheduleHolder holder, int position) {
            bindBatHolder(holder,position);
        }


        @NonNull
        public BatScheduleHolder createBatHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AddScheduleActivity.this).inflate(R.layout.add_schedule_list_item,parent,false);
            return new BatScheduleHolder(view);
        }

        public void bindBatHolder(@NonNull BatScheduleHolder holder, int position) {
            // Each row shows begin and end joined by a full-width colon, e.g. "09:00：10:00".
            holder.tv_time.setText(batchScheduleList.get(position).getBeginTime() +"："+ batchScheduleList.get(position).getEndTime());
        }

        @Override
        public int getItemCount() {
            return batchScheduleList.size();
        }
        class BatScheduleHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_time)
            TextView tv_time;
            public BatScheduleHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
