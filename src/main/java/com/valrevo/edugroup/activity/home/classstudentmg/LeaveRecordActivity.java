/*
 * Shows one student's leave records in a list, with a right-side drawer that filters by class and
 * by leave type. initData reads the token and the student id and name from the intent, then builds
 * the leave-type tags. It then starts two async requests: one for the records and one for the
 * student's classes, which become filter tags. Filter state is shared through classId,
 * leaveTypeFilter and the isSelect flags on the LeaveType and ClassInfo.Class items.
 * loadLeaveRecords sends whatever classId and leaveTypeFilter hold when it is called, so tag taps
 * take effect only on the next load. Tapping a row opens LeaveDetailActivity with that record.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classmanagement.ClassInfo;
import com.valrevo.edugroup.bean.studentmg.LeaveRecordData;
import com.valrevo.edugroup.bean.studentmg.LeaveType;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class LeaveRecordActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.iv_common_back)
  ImageView iv_common_back;
  @BindView(R.id.tv_student_name)
  TextView tv_student_name;
  @BindView(R.id.iv_leave_select)
  TextView iv_leave_select;
  @BindView(R.id.rv_leave_list)
  RecyclerView rv_leave_list;
  @BindView(R.id.dl_layout)
  DrawerLayout dl_layout;
  @BindView(R.id.tv_select_reset)
  TextView tv_select_reset;
  @BindView(R.id.tv_select_sure)
  TextView tv_select_sure;
  @BindView(R.id.tf_leaveType_list)
  TagFlowLayout tf_leaveType_list;
  @BindView(R.id.tv_empty)
  TextView tv_empty;
  @BindView(R.id.rl_loading_gray)
  View rl_loading;
  @BindView(R.id.btn_get_net_again)
  Button btn_get_net_again;
  @BindView(R.id.rl_get_net_again)
  RelativeLayout rl_get_net_again;
  @BindView(R.id.btn_get_net_again_filter)
  Button btn_get_net_again_filter;
  @BindView(R.id.rl_get_net_again_filter)
  RelativeLayout rl_get_net_again_filter;
  @BindView(R.id.ll_opreation_layout)
  LinearLayout ll_opreation_layout;
  @BindView(R.id.tf_class_course_list)
  TagFlowLayout tf_class_course_list;
  @BindView(R.id.tv_class_title)
  TextView tv_class_title;

  /**
   * Replaced as a whole on each successful load. LeaveAdapter reads this field directly, so the
   * adapter must be replaced or notified after each assignment.
   */
  private List<LeaveRecordData.LeaveRecord> leaveRecords;
  private String studentId;
  private String studentName;
  private String token;

  /**
   * Comma-joined leave-type codes from the selected tags. An empty value means no "types"
   * parameter is sent.
   */
  private String leaveTypeFilter = "";
  private List<LeaveType> leaveTypes;
  private List<ClassInfo.Class> classes;
  /**
   * Set by a class tag tap. Null or empty means no "classId" parameter is sent.
   */
  private String classId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_leave_record;
  }

  @Override
  protected void initData() {
    // Read before any request, because both loads send it.
    this.token = SharedPrefsUtil.getString(this, "token", null);
    //设置view的点击事件
    iv_common_back.setOnClickListener(this);
    iv_leave_select.setOnClickListener(this);
    tv_select_sure.setOnClickListener(this);
    tv_select_reset.setOnClickListener(this);
    ll_opreation_layout.setOnClickListener(this);


    studentId = getIntent().getStringExtra("studentId");
    studentName = getIntent().getStringExtra("studentName");
    tv_student_name.setText(studentName);

    // Shown at once; loadLeaveRecords hides it again if there is no connection.
    rl_loading.setVisibility(View.VISIBLE);
    //设置再次加载的点击事件
    btn_get_net_again.setOnClickListener(this);
    btn_get_net_again_filter.setOnClickListener(this);
    //初始化筛选的请假类型List数据
    initLeaveTypeFilter();
    //加载数据
    loadLeaveRecords();
    loadClasses();
  }

  private void loadClasses() {
    // With no connection, shows the filter panel's retry view and sends nothing. A failed request
    // shows the same view.
    if (!CommonUtil.isNetWifiConnect(this)) {
      rl_get_net_again_filter.setVisibility(View.VISIBLE);
      return;
    }
    rl_get_net_again_filter.setVisibility(View.GONE);
    String url = "http://edu.example/api/organization/class/getAllClassByStuId?stuId=" + studentId;
    OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
      @Override
      public void onFailure(Request request, IOException e) {
        rl_get_net_again_filter.setVisibility(View.VISIBLE);
      }

      @Override
      public void onSuccess(String response) {
        LogUtil.isE("学生所在班级列表" + response);
        ClassInfo classInfo = mGson.fromJson(response, ClassInfo.class);
        // Class tags are built only when the list is non-empty, so tf_class_course_list has no
        // adapter otherwise. The reset case relies on this. Codes other than 200 go to
        // handleErrorResponse.
        if (200 == classInfo.getCode()) {
          classes = classInfo.getData();
          if (classes != null && classes.size() > 0) {
            initClassFilter();
            tv_class_title.setVisibility(View.VISIBLE);
          } else {
            tv_class_title.setVisibility(View.GONE);
          }

        } else {
          ToastUtil.handleErrorResponse(LeaveRecordActivity.this, response);
        }
      }
    });
  }

  private void initClassFilter() {

    // notifyDataChanged rebuilds every tag view from its isSelect flag. Selection appears only
    // through those flags.
    tf_class_course_list.setAdapter(new com.zhy.view.flowlayout.TagAdapter<ClassInfo.Class>(classes) {

      @Override
      public View getView(FlowLayout parent, int position, ClassInfo.Class aClass) {

        TextView tv = new TextView(LeaveRecordActivity.this);
        if (classes.get(position).isSelect()) {
          tv.setBackgroundResource(R.drawable.class_screen_select_shape);
          tv.setTextColor(getResources().getColor(R.color.bg_green));
        } else {
          tv.setBackgroundResource(R.drawable.class_screen_unselect_shape);
          tv.setTextColor(getResources().getColor(R.color.bg_black_normal));
        }
        // Horizontal padding is 10dp converted to pixels; vertical padding is a raw 8 pixels.
        tv.setPadding(dpToPx(LeaveRecordActivity.this, 10f), 8, dpToPx(LeaveRecordActivity.this, 10f), 8);
        tv.setTextSize(13);
        if (!TextUtils.isEmpty(classes.get(position).getClassName())) {
          // Names of up to 4 characters get a fixed centered 80dp width so short tags line up.
          // Longer names size to their text.
          if (classes.get(position).getClassName().length() <= 4) {
            tv.setWidth(dpToPx(LeaveRecordActivity.this, 80f));
            tv.setGravity(Gravity.CENTER);
          }
        }
        tv.setText(classes.get(position).getClassName());
        return tv;
      }
    });

    tf_class_course_list.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Single select: the tapped class is marked and all others are cleared. Tapping the same
        // class again leaves it selected, and nothing deselects it short of reset.
        classId = classes.get(position).getId();
        for (int i = 0; i < classes.size(); i++) {
          if (i == position) {
            classes.get(i).setSelect(true);
          } else {
            classes.get(i).setSelect(false);
          }
        }
        tf_class_course_list.getAdapter().notifyDataChanged();
        return true;
      }
    });
  }

  public static int dpToPx(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds to the nearest pixel. At density 1.5, 10dp gives 15.5
    // and then 15; at 2.75 it gives 28.0 and then 28.
    return (int) (dpValue * scale + 0.5f);
  }

  private void initLeaveTypeFilter() {
    // Builds a new two-item list on every call, so the retry buttons that call this also clear any
    // leave-type selection. The codes "leave" and "revoke" are what the request's types parameter
    // carries.
    leaveTypes = new ArrayList<>();
    LeaveType leaveType = new LeaveType();
    leaveType.setLeaveName("请假");
    leaveType.setLeaveType("leave");
    LeaveType leaveType2 = new LeaveType();
    leaveType2.setLeaveName("撤销请假");
    leaveType2.setLeaveType("revoke");
    leaveTypes.add(leaveType);
    leaveTypes.add(leaveType2);
    tf_leaveType_list.setAdapter(new com.zhy.view.flowlayout.TagAdapter<LeaveType>(leaveTypes) {

      @Override
      public View getView(FlowLayout parent, int position, LeaveType s) {

        TextView tv = new TextView(LeaveRecordActivity.this);
        if (leaveTypes.get(position).isSelect()) {
          tv.setBackgroundResource(R.drawable.class_screen_select_shape);
          tv.setTextColor(getResources().getColor(R.color.bg_green));
        } else {
          tv.setBackgroundResource(R.drawable.class_screen_unselect_shape);
          tv.setTextColor(getResources().getColor(R.color.bg_black_normal));
        }
        tv.setPadding(dpToPx(LeaveRecordActivity.this, 10f), 8, dpToPx(LeaveRecordActivity.this, 10f), 8);
        tv.setTextSize(13);
        // getLeaveName is safe to call here because both items set a name above.
        if (leaveTypes.get(position).getLeaveName().length() <= 4) {
          tv.setWidth(dpToPx(LeaveRecordActivity.this, 80f));
          tv.setGravity(Gravity.CENTER);
        }
        tv.setText(leaveTypes.get(position).getLeaveName());
        return tv;
      }
    });

    tf_leaveType_list.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Multi select: each tap toggles one type. leaveTypeFilter is not updated here;
        // updateLeaveTypeFilter does that on confirm.
        if (leaveTypes.get(position).isSelect()) {
          leaveTypes.get(position).setSelect(false);
        } else {
          leaveTypes.get(position).setSelect(true);
        }
        tf_leaveType_list.getAdapter().notifyDataChanged();
        return true;
      }
    });
  }

  private void loadLeaveRecords() {
    // Offline, the list, loading overlay and empty text are all hidden so only the retry panel
    // shows.
    if (!CommonUtil.isNetWifiConnect(this)) {
      rv_leave_list.setVisibility(View.GONE);
      rl_loading.setVisibility(View.GONE);
      tv_empty.setVisibility(View.GONE);
      rl_get_net_again.setVisibility(View.VISIBLE);
      return;
    }
    rv_leave_list.setVisibility(View.VISIBLE);
    rl_loading.setVisibility(View.VISIBLE);
    rl_get_net_again.setVisibility(View.GONE);
    // studentId goes in the URL; the optional filters go through the params map.
    String url = "http://edu.example/api/organization/leave/getLeaveRecord?memberId=" + studentId;
    Map<String, String> params = new HashMap<>();
    if (!TextUtils.isEmpty(classId)) {
      params.put("classId", classId);
    }
    if (!TextUtils.isEmpty(leaveTypeFilter)) {
      params.put("types", leaveTypeFilter);
      LogUtil.isE("types=" + leaveTypeFilter);
    }
    OkHttpUtil.getWithTokenAndParamsAsync(url, params, token, new OkHttpUtil.ResultCallback() {
      @Override
      public void onFailure(Request request, IOException e) {
        // On failure the list keeps whatever it showed before; only the overlay is hidden.
        rl_loading.setVisibility(View.GONE);
        ToastUtil.showToast(LeaveRecordActivity.this, "加载失败");
      }

      @Override
      public void onSuccess(String response) {
        LogUtil.isE("请假记录" + response);
        rl_loading.setVisibility(View.GONE);
        LeaveRecordData recordData = mGson.fromJson(response, LeaveRecordData.class);
        // Only code 200 replaces leaveRecords; any other code leaves the old records in place.
        if (200 == recordData.getCode()) {
          leaveRecords = recordData.getData();
          showLeaveList();
        } else {
          ToastUtil.handleErrorResponse(LeaveRecordActivity.this, response);
        }
      }
    });
  }

  /**
   * Rebuilds the filter from scratch on each call. With both tags selected it gives
   * "leave,revoke"; with only the second, "revoke"; with none, "" so no types parameter is sent.
   */
  private void updateLeaveTypeFilter() {
    leaveTypeFilter = "";
    if (leaveTypes != null && leaveTypes.size() > 0) {
      for (int i = 0; i < leaveTypes.size(); i++) {
        if (leaveTypes.get(i).isSelect()) {
          if (TextUtils.isEmpty(leaveTypeFilter)) {
            leaveTypeFilter = leaveTypes.get(i).getLeaveType();
          } else {
            leaveTypeFilter = leaveTypeFilter + "," + leaveTypes.get(i).getLeaveType();
          }
        }
      }
    }
  }

  /**
   * A non-empty result installs a new adapter and layout manager each time. An empty or null
   * result notifies the existing adapter so its rows drop to zero, hides the list and student
   * name, and shows the empty text.
   */
  private void showLeaveList() {
    if (leaveRecords != null && leaveRecords.size() > 0) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      LeaveAdapter adapter = new LeaveAdapter();
      rv_leave_list.setLayoutManager(layoutManager);
      rv_leave_list.setAdapter(adapter);
      tv_empty.setVisibility(View.GONE);
      tv_student_name.setVisibility(View.VISIBLE);
    } else {
      if (rv_leave_list.getAdapter() != null) {
        rv_leave_list.getAdapter().notifyDataSetChanged();
      }
      rv_leave_list.setVisibility(View.GONE);
      tv_empty.setVisibility(View.VISIBLE);
      tv_student_name.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_common_back:
        finish();
        break;
      case R.id.iv_leave_select:
        dl_layout.openDrawer(Gravity.RIGHT);
        break;
      // updateLeaveTypeFilter must run before loadLeaveRecords, or the request carries the
      // previous leave-type filter.
      case R.id.tv_select_sure:
        updateLeaveTypeFilter();
        dl_layout.closeDrawer(Gravity.RIGHT);
        loadLeaveRecords();
        break;
      case R.id.tv_select_reset:
        // Clears both filters' flags and values, then reloads without filters. The class adapter
        // is notified only when classes is non-empty, because that is the only case where it was
        // set.
        for (int i = 0; i < leaveTypes.size(); i++) {
          leaveTypes.get(i).setSelect(false);
        }
        if(classes!=null&&classes.size()>0){
          for (int i = 0; i < classes.size(); i++) {
            classes.get(i).setSelect(false);
          }
          tf_class_course_list.getAdapter().notifyDataChanged();
        }
        tf_leaveType_list.getAdapter().notifyDataChanged();
        classId="";
        leaveTypeFilter = "";
        loadLeaveRecords();
        break;
      case R.id.btn_get_net_again:
        // The main retry clears both filters, requests both lists again and rebuilds the
        // leave-type tags.
        classId="";
        leaveTypeFilter = "";
        loadLeaveRecords();
        loadClasses();
        initLeaveTypeFilter();
        break;
      case R.id.btn_get_net_again_filter:
        // The filter-panel retry refetches the classes and rebuilds the leave-type tags.
        loadClasses();
        initLeaveTypeFilter();
        break;
    }
  }

  /**
   * Uses a single view type. Row count and content come straight from the outer leaveRecords
   * field.
   */
  class LeaveAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      LeaveHolder leaveHolder = (LeaveHolder) holder;
      bindLeaveHolder(leaveHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder = createLeaveHolder(parent, viewType);
      return holder;
    }

    @NonNull
    public LeaveHolder createLeaveHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(LeaveRecordActivity.this)
          .inflate(R.layout.student_leave_list_item, null);
      return new LeaveHolder(view);
    }

    public void bindLeaveHolder(@NonNull LeaveHolder holder, int position) {
      final LeaveRecordData.LeaveRecord record = leaveRecords.get(position);
      holder.tv_class_name.setText(record.getClassName());
      holder.tv_leave_time.setText(record.getTime());
      // A leaveType of 1 shows the first filter tag's label; any other value shows the revocation
      // label.
      if (record.getLeaveType() == 1) {
        holder.tv_leave_type.setText("请假");
      } else {
        holder.tv_leave_type.setText("撤销请假");
      }
      holder.tv_leave_people.setText(record.getOperationName());
      holder.ll_leave_item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(LeaveRecordActivity.this, LeaveDetailActivity.class);
          // Passes both the record id and the record object to the detail screen.
          intent.putExtra("id",record.getId());
          intent.putExtra("data", record);
          startActivity(intent);
        }
      });
    }

    @Override
    public int getItemCount() {
      // A null or empty list gives 0 rows, which lets showLeaveList's notify call blank the list.
      return leaveRecords != null && leaveRecords.size() > 0 ? leaveRecords.size() : 0;
    }

    class LeaveHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.tv_class_name)
      TextView tv_class_name;
      @BindView(R.id.tv_leave_type)
      TextView tv_leave_type;
      @BindView(R.id.tv_leave_time)
      TextView tv_leave_time;
      @BindView(R.id.tv_leave_people)
      TextView tv_leave_people;
      @BindView(R.id.ll_leave_item)
      View ll_leave_item;

      /**
       * ButterKnife.bind fills the four fields through the holder's binding class, and throws if
       * the item layout lacks any of those ids.
       */
      public LeaveHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }
    }
  }

  public  interface OnPositionSelectListener{
    void onPositionSelected(int position);
  }
}
