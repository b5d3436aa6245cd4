/*
 * Shows the classes a staff member is responsible for, or, with the isHistory extra, their past
 * classes, as one list fetched from the server. initData reads the token from shared preferences
 * and the memberId and isHistory extras, sets up the title bar, then calls loadClassList. Without
 * a connection loadClassList shows a retry panel; otherwise it sends an asynchronous GET. A reply
 * whose code is 200 is parsed into classList and passed to showClassList, which attaches a
 * HistoryClassAdapter or shows the empty panel. The adapter reads isHistory again to decide
 * whether each row shows a status label.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.staffmg.HistoryClassData;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class StaffCurrentClassActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_title_righttext)
    TextView tv_common_title_righttext;
    @BindView(R.id.rv_class)
    RecyclerView rv_class;
    @BindView(R.id.rl_loading_gray)
    View rl_loading;
    @BindView(R.id.rl_queshengye)
    RelativeLayout rl_queshengye;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    /**
     * Replaced by the data of each successful response; null until the first one arrives.
     */
    private List<HistoryClassData.HistoryClass> classList;
    private String memberId;
    /**
     * Read once from the intent; it is false when the extra is absent, so the screen defaults to
     * current classes.
     */
    private boolean isHistory;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_current_class;
    }

    @Override
    protected void initData() {
        // Null when no token is stored; it is passed to the request unchanged.
        token = SharedPrefsUtil.getString(this, "token", null);
        Intent intent = getIntent();
        memberId = intent.getStringExtra("memberId");
        isHistory = intent.getBooleanExtra("isHistory", false);
        // Only the current-classes view gets the right-hand title action, so the history screen
        // has no text or listener there and cannot open another history screen.
        if (isHistory) {
            tv_common_title.setText("历史班级");
        } else {
            tv_common_title.setText("负责班级");
            tv_common_title_righttext.setText("历史班级");
            tv_common_title_righttext.setOnClickListener(this);
        }
        iv_common_back.setOnClickListener(this);
        // The loading overlay is shown before the first request; the offline branch and both
        // request callbacks hide it.
        rl_loading.setVisibility(View.VISIBLE);
        btn_get_net_again.setOnClickListener(this);
        loadClassList();
    }

    private void loadClassList() {
        // Offline: the overlay is hidden and the retry panel shown; its button calls this method
        // again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_loading.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            LogUtil.isE("isHistory" + isHistory);
            // memberId is URL-encoded so characters such as & or spaces cannot split the query,
            // and isHistory is appended as the literal true or false.
            OkHttpUtil.getWithTokenAsync("http://api.example/api/organization/class/getClassList?memberId=" + Uri.encode(memberId) + "&isHistory=" + isHistory, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // A transport failure only hides the overlay and shows a toast; the list and
                    // the empty panel stay as they were.
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.showToast(StaffCurrentClassActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading.setVisibility(View.GONE);
                    LogUtil.isE("获取员工班级列表的结果是：" + response);
                    // The raw body is parsed with the activity's mGson into the response wrapper,
                    // whose code decides the branch below.
                    HistoryClassData data = mGson.fromJson(response, HistoryClassData.class);
                    // Any code other than 200 leaves classList untouched and passes the raw body
                    // to ToastUtil.handleErrorResponse.
                    if (200 == data.getCode()) {
                        classList = data.data;
                        showClassList();
                    } else {
                        ToastUtil.handleErrorResponse(StaffCurrentClassActivity.this, response);
                    }
                }
            });
        }
    }

    private void showClassList() {
        // Null and empty count the same: a reply whose data is an empty array shows the empty
        // panel with the no-class text and image.
        if (classList != null && classList.size() > 0) {
            // Each call builds a new adapter and layout manager, replacing any earlier ones on
            // rv_class.
            HistoryClassAdapter adapter = new HistoryClassAdapter(classList);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rv_class.setLayoutManager(manager);
            rv_class.setAdapter(adapter);
        } else {
            rl_queshengye.setVisibility(View.VISIBLE);
            tv_empty.setText("无班级列表");
            iv_empty.setImageResource(R.mipmap.img_empty_class);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_common_title_righttext:
                // Opens another instance of this screen for the same member with isHistory true;
                // this screen stays underneath it.
                Intent intent = new Intent(this, StaffCurrentClassActivity.class);
                intent.putExtra("isHistory", true);
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                break;
            case R.id.btn_get_net_again:
                // Retry takes the same path as the first load, including the connection check.
                loadClassList();
                break;
        }
    }

    /**
     * Adapter over the list it is given; it reads the enclosing activity's isHistory flag and
     * resources, so it exists only as an inner class of this activity.
     */
    class HistoryClassAdapter extends RecyclerView.Adapter<HistoryClassHolder> {
        public List<HistoryClassData.HistoryClass> list;

        public HistoryClassAdapter(List<HistoryClassData.HistoryClass> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public HistoryClassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(StaffCurrentClassActivity.this).inflate(R.layout.student_stay_class_item, null);
            HistoryClassHolder holder = new HistoryClassHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryClassHolder holder, final int position) {
            holder.tv_class_name.setText(list.get(position).getClassName());
            // Both branches set the text color because a recycled holder keeps the color of its
            // previous row. An empty or null course name gets the placeholder in the holder's
            // original color, and a real name gets bg_gray.
            if (TextUtils.isEmpty(list.get(position).getCourseName())) {
                holder.tv_course_name.setText("暂未设置课程");
                holder.tv_course_name.setTextColor(holder.defaultCourseColor);
            } else {
                holder.tv_course_name.setText(list.get(position).getCourseName());
                holder.tv_course_name.setTextColor(getResources().getColor(R.color.bg_gray));
            }
            // For example, a studentNumber of 25 is shown as "(25人)".
            holder.tv_class_people_num.setText("(" + list.get(position).getStudentNumber() + "人)");
            // The selection check icon is hidden on every row of this screen.
            holder.iv_class_select_check.setVisibility(View.GONE);
            holder.tv_class_status.setVisibility(View.VISIBLE);
            int classStatus = list.get(position).getClassStatus();
            // The status label shows only in history mode. There, classStatus 2 hides it, and 3
            // sets the finished label in the yellow color. Any other value leaves the label
            // visible with its existing text and color.
            if (isHistory) {
                holder.tv_class_status.setVisibility(View.VISIBLE);
                if (classStatus == 2) {
                    holder.tv_class_status.setVisibility(View.GONE);
                } else if (classStatus == 3) {//已结课
                    holder.tv_class_status.setText("结课");
                    holder.tv_class_status.setTextColor(getResources().getColor(R.color.bg_yellow_fa6400));
                }
            } else {
                holder.tv_class_status.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Gives 0 for a null or empty list; a list of 3 gives 3.
            return (list != null && list.size() > 0) ? list.size() : 0;
        }
    }

    class HistoryClassHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.tv_class_people_num)
        TextView tv_class_people_num;
        @BindView(R.id.tv_course_name)
        TextView tv_course_name;
        @BindView(R.id.tv_class_status)
        TextView tv_class_status;
        @BindView(R.id.rl_class_view)
        View rl_class_view;
        @BindView(R.id.iv_class_select)
        ImageView iv_class_select;
        @BindView(R.id.iv_class_select_check)
        ImageView iv_class_select_check;
        /**
         * Taken in the constructor, before onBindViewHolder changes any color, so it is the
         * layout's own color and lets a recycled row switch back from bg_gray.
         */
        final ColorStateList defaultCourseColor;

        public HistoryClassHolder(View view) {
            super(view);
            // Must run before defaultCourseColor is read, since tv_course_name is null until
            // binding fills it.
            ButterKnife.bind(this, view);
            defaultCourseColor = tv_course_name.getTextColors();
        }
    }

}
