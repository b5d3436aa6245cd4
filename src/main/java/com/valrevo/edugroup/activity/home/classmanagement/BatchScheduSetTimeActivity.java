/*
 * Edits the list of lesson times for one weekday before the list is handed back to the screen that
 * opened it. The week name, the current time list and any server error entries arrive as intent
 * extras. The list is shown in a RecyclerView whose adapter reads the shared schedules list by
 * position. Adding a row goes through AddScheduleActivity with a request code. Editing opens a
 * TimePickerDialog, which writes into the row in place, drops error times that no row holds any
 * more, and then warns about overlaps or bad ranges. Completing returns the list and the error
 * list with RESULT_OK, but only when at least one row exists.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classmanagement.BatchScheduleResponseData;
import com.valrevo.edugroup.bean.classmanagement.BatchScheduleTimeData;
import com.valrevo.edugroup.dialog.TimePickerDialog;
import com.valrevo.edugroup.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BatchScheduSetTimeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_add_schedule_time) ImageView iv_add_schedule_time;

    @BindView(R.id.iv_common_back) ImageView iv_common_back;

    @BindView(R.id.tv_selecte_week) TextView tv_selecte_week;

    @BindView(R.id.tv_common_title) TextView tv_common_title;

    @BindView(R.id.tv_complete) TextView tv_complete;

    @BindView(R.id.rl_add_schedule_data) RecyclerView rl_add_schedule_data;

    /**
     * The rows the adapter displays, taken by reference from the intent. Add, edit and delete all
     * change this same list, and it is returned on completion. getItemCount reads it directly, so
     * the extra must be present.
     */
    private ArrayList<BatchScheduleTimeData> schedules;

    /**
     * The error entries passed in are returned unchanged on completion, apart from what
     * removeErrorTime trims or clears.
     */
    private ArrayList<BatchScheduleResponseData.ErrData> scheduleErrors;

    /**
     * The first error entry, or null. Its times list decides which rows are tinted red, and
     * removeErrorTime removes times from it.
     */
    BatchScheduleResponseData.ErrData errData;

    private ArrayList<String> stringList;

    private ScheduleDataAdapter adapter;

    private String week;

    private final int modeNone = 0;
    private final int modeAdd = 1;
    private final int modeEdit = 2;
    private final int modeDelete = 3;

    /**
     * Tags the launch of AddScheduleActivity so onActivityResult can tell that result apart.
     */
    private final int requestAddTime = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_schedu_set_time;
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rl_add_schedule_data.setLayoutManager(manager);

        iv_add_schedule_time.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        iv_common_back.setOnClickListener(this);

        // week must be one of the upper-case day names. A switch on a null String throws
        // NullPointerException, so a missing extra crashes here, and an unknown name gives an
        // empty label.
        week = getIntent().getStringExtra("week");
        tv_selecte_week.setText ("排课周期   " +weekToChinese(week) );
        tv_common_title.setText(weekToChinese(week) + "排课");

        schedules = (ArrayList<BatchScheduleTimeData>)getIntent().getSerializableExtra("scheduleList");
        scheduleErrors = (ArrayList<BatchScheduleResponseData.ErrData>)getIntent().getSerializableExtra("scheduleErrList");
        // Only the first error entry is ever consulted. The others are passed back untouched.
        if (scheduleErrors != null && scheduleErrors.size()>0){
            errData = scheduleErrors.get(0);
        }

        // The adapter is created only after schedules is read, because its item count and rows
        // come from that list.
        adapter = new ScheduleDataAdapter();
        rl_add_schedule_data.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_add_schedule_time:
                Intent intent  = new Intent(BatchScheduSetTimeActivity.this,AddScheduleActivity.class);
                // The label sent is the Chinese day name, not the English key received. The
                // current list goes along as well.
                intent.putExtra("week",weekToChinese(week));
                intent.putExtra("type",1);
                intent.putExtra("scheduleList",schedules);
                startActivityForResult(intent,requestAddTime);
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                // An empty or absent list blocks completion and shows a toast. A non-empty list is
                // returned with isadd set to false.
                if (schedules != null && schedules.size() > 0){
                    Intent intents = new Intent();
                    intents.putExtra("week",weekToChinese(week));
                    intents.putExtra("isadd",false);
                    intents.putExtra("scheduleList",schedules);
                    intents.putExtra("scheduleErrList",scheduleErrors);
                    setResult(RESULT_OK,intents);
                    finish();
                }else {
                    ToastUtil.showToast(this,"请添加上课时间");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new row is built from the picked start and end strings and appended at the end of the
        // list. Then every row is rebound.
        if (resultCode == RESULT_OK && requestCode ==requestAddTime){
            String startTime = data.getStringExtra("start");
            String endTime = data.getStringExtra("end");
            BatchScheduleTimeData scheduleTime = new BatchScheduleTimeData();
            scheduleTime.setBeginTime(startTime);
            scheduleTime.setEndTime(endTime);
            schedules.add(scheduleTime);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Maps the English day key to its Chinese label. For example, "FRIDAY" gives "周五". Any
     * unlisted value falls through and returns the empty string.
     */
    private String weekToChinese(String week){
        String chineseWeek = "";
        switch (week){
            case "MONDAY":
                chineseWeek =  "周一";
                break;
            case "TUESDAY":
                chineseWeek =  "周二";
                break;
            case "WEDNESDAY":
                chineseWeek =  "周三";
                break;
            case "THURSDAY":
                chineseWeek =  "周四";
                break;
            case "FRIDAY":
                chineseWeek =  "周五";
                break;
            case "SATURDAY":
                chineseWeek =  "周六";
                break;
            case "SUNDAY":
                chineseWeek =  "周日";
                break;
        }
        return chineseWeek;
    }

    /**
     * Rows are indexed straight into schedules, so position n shows schedules.get(n).
     */
    public class ScheduleDataAdapter extends RecyclerView.Adapter<BatchScheduSetTimeActivity.ScheduleDataAdapter.ScheduleDataViewHolder>{

        @Override
        public void onBindViewHolder(@NonNull BatchScheduSetTimeActivity.ScheduleDataAdapter.ScheduleDataViewHolder holder, int position) {
            bindScheduleData(holder,position);
        }

        @NonNull
        @Override
        public BatchScheduSetTimeActivity.ScheduleDataAdapter.ScheduleDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createScheduleViewHolder(parent,viewType);
        }

        @NonNull
        public BatchScheduSetTimeActivity.ScheduleDataAdapter.ScheduleDataViewHolder createScheduleViewHolder(@NonNull ViewGroup parent, int viewType){
            // Passing parent with attachToRoot false lets the row use the parent's layout
            // parameters without being added to it. The RecyclerView attaches the row itself.
            View view = LayoutInflater.from(BatchScheduSetTimeActivity.this).inflate(R.layout.item_batchschedule_time,parent,false);
            return new BatchScheduSetTimeActivity.ScheduleDataAdapter.ScheduleDataViewHolder(view);
        }
        /**
         * Each listener captures this bind's position and row object. A full notifyDataSetChanged
         * rebinds every row, which refreshes the captured position after a delete.
         */
        public void bindScheduleData(@NonNull final BatchScheduSetTimeActivity.ScheduleDataAdapter.ScheduleDataViewHolder viewHolder, final int position){
            final BatchScheduleTimeData scheduleData = schedules.get(position);
            // Both branches set a color, because recycled row views keep whatever background the
            // previous row left. A tinted row would otherwise stay red after being reused for a
            // clean row.
            if (isErrorTime(scheduleData)){
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#32ff0000"));
            }else {
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            viewHolder.et_add_begintime.setText(scheduleData.getBeginTime());
            viewHolder.et_add_endtime.setText(scheduleData.getEndTime());
            viewHolder.et_add_begintime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.et_add_begintime:
                            // The dialog opens with the row's current begin and end times, and its
                            // callback returns both times together.
                            TimePickerDialog dialog = new TimePickerDialog(BatchScheduSetTimeActivity.this,R.style.NewDialog,scheduleData.getBeginTime(),scheduleData.getEndTime());
                            dialog.setOnTimeSetListener(new TimePickerDialog.TimeSetListener() {
                                @Override
                                public void onTimeSet(String startTime, String endTime) {
                                    //修改上课时间和下课时间
                                    scheduleData.setBeginTime(startTime);
                                    scheduleData.setEndTime(endTime);
                                    // scheduleData is the same object already held at position, so
                                    // the row in schedules is updated in place. The new times are
                                    // stored before any checks, so a conflicting choice is kept
                                    // and only warned about.
                                    schedules.set(position,scheduleData);
                                    viewHolder.et_add_begintime.setText(startTime);
                                    viewHolder.et_add_endtime.setText(endTime);
                                    // removeErrorTime drops the first error time that no row still
                                    // holds. That is usually this row's old time, and the red tint
                                    // is cleared only when something was removed.
                                    if (removeErrorTime(startTime,endTime,position)){
                                        viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                                    }
                                    // The overlap check runs before the equal and reversed checks,
                                    // so a range that both overlaps and is reversed reports only
                                    // the overlap. Each else-if runs the whole check again.
                                    if (checkTimeConflict(startTime,endTime,position) == 1){
                                        ToastUtil.showToast(BatchScheduSetTimeActivity.this,"上课时间冲突，请重新选择");
                                    }else if (checkTimeConflict(startTime,endTime,position) == 2){
                                        ToastUtil.showToast(BatchScheduSetTimeActivity.this,"上课时间不能等于下课时间");
                                    }else if (checkTimeConflict(startTime,endTime,position) == 3){
                                        ToastUtil.showToast(BatchScheduSetTimeActivity.this,"下课时间必须大于上课时间");
                                    }
                                }
                            });
                            dialog.show();
                            break;
                    }
                }
            });
            // Tapping the end field opens the same picker with the same handling, so either field
            // edits both times of the row.
            viewHolder.et_add_endtime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.et_add_endtime:
                            TimePickerDialog dialog = new TimePickerDialog(BatchScheduSetTimeActivity.this,R.style.NewDialog, scheduleData.getBeginTime(),scheduleData.getEndTime());
                            dialog.setOnTimeSetListener(new TimePickerDialog.TimeSetListener() {
                                @Override
                                public void onTimeSet(String startTime, String endTime) {
                                    //修改上课时间和下课时间
                                    scheduleData.setBeginTime(startTime);
                                    scheduleData.setEndTime(endTime);
                                    schedules.set(position,scheduleData);
                                    viewHolder.et_add_begintime.setText(startTime);
                                    viewHolder.et_add_endtime.setText(endTime);
                                    if (removeErrorTime(startTime,endTime,position)){
                                        viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                                    }
                                    if (checkTimeConflict(startTime,endTime,position) == 1){
                                        ToastUtil.showToast(BatchScheduSetTimeActivity.this,"上课时间冲突，请重新选择");
                                    }else if (checkTimeConflict(startTime,endTime,position) == 2){
                                        ToastUtil.showToast(BatchScheduSetTimeActivity.this,"上课时间不能等于下课时间");
                                    }else if (checkTimeConflict(startTime,endTime,position) == 3){
                                        ToastUtil.showToast(BatchScheduSetTimeActivity.this,"下课时间必须大于上课时间");
                                    }
                                }
                            });
                            dialog.show();
                            break;
                    }
                }
            });
            // The captured position is used to delete the row. The full refresh that follows
            // rebinds the remaining rows with updated positions.
            viewHolder.iv_delete_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.iv_delete_item:
                            // Removes by the bound position and notifies the adapter, also when the
                            // last row is gone, so the list shows no rows.
                            schedules.remove(position);
                            notifyDataSetChanged();
                            break;
                    }
                }
            });

        }
        @Override
        public int getItemCount() {
            return schedules.size();
        }
        /**
         * ButterKnife.bind fills the three fields through the holder's binding class as soon as
         * the holder is built.
         */
        class ScheduleDataViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.iv_delete_item) TextView iv_delete_item;

            @BindView(R.id.et_add_begintime) EditText et_add_begintime;

            @BindView(R.id.et_add_endtime) EditText et_add_endtime;

            public ScheduleDataViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

        /**
         * A row is flagged only when its begin and end strings exactly equal a start and end pair
         * in the first error entry. When there is no error entry, the result is always false.
         */
        public boolean isErrorTime(BatchScheduleTimeData scheduleData){
            if (errData != null) {
                String start = "";
                String end = "";
                String beginTime = scheduleData.getBeginTime();
                String endTime = scheduleData.getEndTime();
                List<BatchScheduleResponseData.timeData> timeDataList = errData.getTimes();
                for (BatchScheduleResponseData.timeData timeInfo : timeDataList) {
                    start = timeInfo.getStart();
                    end = timeInfo.getEnd();
                    if ((beginTime.equals(start)) && (endTime.equals(end))) {
                        return true;
                    }
                }
            }
            return false;
        }

    //检查时间：1 与其他时间重叠，2 上下课时间相同，3 上课时间晚于下课时间
    private int checkTimeConflict(String start, String end, int id) {
        // Compares against every other row, skipping index id. Touching endpoints are no
        // overlap, so 08:00–09:00 against 09:00–10:00 does not return 1.
        try {
            // Times are parsed as HH:mm only, so every value falls on the same base day and the
            // millisecond values compare as times of day. A string that does not parse jumps to
            // the catch block, and the method returns 0.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            Date startTime = format.parse(start);
            Date endTime = format.parse(end);

            if (schedules != null && schedules.size() > 0) {
                for (int i = 0; i < schedules.size(); i++) {
                    if (id != i) {
                        BatchScheduleTimeData timeData = schedules.get(i);
                        Date startDate = format.parse(timeData.getBeginTime());
                        Date endDate = format.parse(timeData.getEndTime());
                        // Together the four tests catch any intersection of the two half-open ranges.
                        if ((startTime.getTime() <= startDate.getTime()) && (endTime.getTime() > startDate.getTime())) {
                            //时间冲突出现选择冲突
                            return 1;
                        } else if ((startTime.getTime() <= startDate.getTime()) && (endTime.getTime() >= endDate.getTime())) {
                            //时间冲突出现选择冲突
                            return 1;
                        } else if ((startTime.getTime() >= startDate.getTime()) && (endTime.getTime() <= endDate.getTime())) {
                            //时间冲突出现选择冲突
                            return 1;
                        } else if ((startTime.getTime() >= startDate.getTime()) && (startTime.getTime() < endDate.getTime())) {
                            //时间冲突出现选择冲突
                            return 1;
                        }
                    }
                }
            }

            // This point is reached only when no other row overlaps. For example, 09:00 to 09:00
            // returns 2, and 10:00 to 09:00 returns 3.
            if (startTime.getTime() == endTime.getTime()){
                //时间冲突出现选择时间相同
                return 2;
            }else if (startTime.getTime() > endTime.getTime()){
                //时间冲突出现选择时间，下课时间小于上课时间
                return 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 0 covers both a valid range and a parse failure.
        return 0;
    }

    /**
     * Removes the first error time that no row holds any more and returns true, or returns
     * false when nothing was removed. Example: with errors 08:00–09:00 and 10:00–11:00, changing
     * the 10:00–11:00 row keeps the first and removes the second.
     */
    public boolean removeErrorTime(String startTime,String endTime,int position){
        if (errData != null){
            List<BatchScheduleResponseData.timeData>  timeDataList = errData.getTimes();
            for (BatchScheduleResponseData.timeData timeInfo : timeDataList) {
                String start = timeInfo.getStart();
                String end = timeInfo.getEnd();
                //移除第一条已无对应行的冲突时间
                if (isTimeInSchedules(start,end)) {
                    continue;
                }
                // Removing inside the for-each loop is followed at once by a return, so the
                // iterator is never advanced after the change and no
                // ConcurrentModificationException follows.
                errData.getTimes().remove(timeInfo);
                // When the last error time goes, the whole error list is emptied, so the caller
                // receives no error entries. Otherwise slot 0 is set to the trimmed entry.
                if (errData.getTimes().size() <= 0){
                    scheduleErrors.clear();
                }else {
                    scheduleErrors.set(0,errData);
                }
                return true;
            }
        }else {
            // With no first entry to trim, any error list that was passed in is simply emptied.
            if (scheduleErrors != null && scheduleErrors.size() > 0){
                scheduleErrors.clear();
            }
        }
        return false;
    }

    /**
     * Exact string match against every row, including the row just edited, so an error time that
     * is still in use is kept.
     */
    private boolean isTimeInSchedules(String start,String end){
        for (BatchScheduleTimeData timeData : schedules) {
            if (timeData.getBeginTime().equals(start) && timeData.getEndTime().equals(end)) {
                return true;
            }
        }
        return false;
    }
}
