/*
 * Shows the organisation's classes in a scrolling list and lets the user narrow it by course from
 * a right-side drawer of tags. initData reads the stored token, hooks up clicks and starts two
 * independent requests: loadCourses fills the tag drawer, and loadClasses fills the list through
 * showClassList. Filter state is held in three places: a tag click sets selectedCourseId, the
 * confirm button copies it into courseId, and loadClasses sends courseId and classStatus as post
 * parameters. Each loader first checks connectivity and shows a retry panel instead of requesting
 * when that check fails.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classmanagement.ClassCourse;
import com.valrevo.edugroup.bean.classmanagement.ClassInfo;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SpeedScheduleClassListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_class_back)
    ImageView iv_class_back;
    @BindView(R.id.iv_class_shaixuan)
    TextView iv_class_shaixuan;
    @BindView(R.id.dl_layout)
    DrawerLayout dl_layout;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.rv_class_list)
    RecyclerView rv_class_list;
    @BindView(R.id.tv_select_sure)
    TextView tv_select_sure;
    @BindView(R.id.tv_select_reset)
    TextView tv_select_reset;
    /**
     * Read once in initData and sent with both requests; null when nothing was stored under
     * "token".
     */
    private String token;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading;
    /**
     * Last class list from the server, replaced on each successful class load and also read by row
     * clicks to get the class id.
     */
    private List<ClassInfo.Class> classes;
    /**
     * Sent as the classStatus parameter unless it is 0; it starts at 2, reset restores 2, and it
     * is also passed on to the next screen.
     */
    private int classStatus = 2;
    @BindView(R.id.ll_course_emptyView)
    View ll_course_emptyView;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    /**
     * Backing list of the tag adapter; each entry's select flag decides whether its tag is drawn
     * highlighted.
     */
    private List<ClassCourse.Course> courses;
    /**
     * Course filter applied to the class request; empty or null means no courseId parameter is
     * sent.
     */
    private String courseId;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.rl_get_net_again_filter)
    RelativeLayout rl_get_net_again_filter;
    @BindView(R.id.btn_get_net_again_filter)
    Button btn_get_net_again_filter;
    /**
     * Tag picked in the drawer but not yet confirmed; it reaches courseId only when the confirm
     * button is pressed.
     */
    private String selectedCourseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed_schedule_class_list;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        iv_class_back.setOnClickListener(this);
        iv_class_shaixuan.setOnClickListener(this);
        tv_select_reset.setOnClickListener(this);
        tv_select_sure.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        // Courses are requested first, then the spinner is shown and classes are requested; the
        // two requests run independently, so their responses may arrive in either order.
        loadCourses();
        rl_loading.setVisibility(View.VISIBLE);
        btn_get_net_again_filter.setOnClickListener(this);
        loadClasses();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The list retry reloads both the classes and the course tags, while the filter retry
            // below reloads only the tags.
            case R.id.btn_get_net_again:
                loadClasses();
                loadCourses();
                break;
            case R.id.btn_get_net_again_filter:
                loadCourses();
                break;
            case R.id.iv_class_back:
                finish();
                break;
            case R.id.iv_class_shaixuan:
                dl_layout.openDrawer(Gravity.RIGHT);
                break;
            // Reset clears both the applied and the pending course and unselects every tag, then
            // reloads at once with classStatus 2 and no courseId, leaving the drawer open; the tag
            // redraw is skipped when no courses were loaded.
            case R.id.tv_select_reset:
                classStatus = 2;
                courseId = "";
                selectedCourseId = "";
                if (courses != null && courses.size() > 0) {
                    for (int i = 0; i < courses.size(); i++) {
                        courses.get(i).setSelect(false);
                    }
                    id_flowlayout.getAdapter().notifyDataChanged();
                }

                loadClasses();
                break;
            // Confirm always closes the drawer but reloads only when a course was picked; if none
            // was, courseId becomes empty and the list on screen stays as it was.
            case R.id.tv_select_sure:
                dl_layout.closeDrawer(Gravity.RIGHT);
                courseId = selectedCourseId;
                if (!TextUtils.isEmpty(courseId)) {
                    loadClasses();
                }
                break;
        }
    }

    /**
     * Builds a fresh tag adapter over the current courses plus a click handler that leaves exactly
     * one tag selected; it runs after every course load that returns data, so each such load
     * replaces the adapter.
     */
    private void initFlowLayout() {
        id_flowlayout.setAdapter(new TagAdapter<ClassCourse.Course>(courses) {
            @Override
            public View getView(FlowLayout parent, int position, ClassCourse.Course s) {
                TextView mCourseNameTextView = new TextView(SpeedScheduleClassListActivity.this);
                // Selected tags get the selected shape with green text; all others get the
                // unselected shape with the normal black text.
                if (courses.get(position).isSelect()) {
                    mCourseNameTextView.setBackgroundResource(R.drawable.class_screen_select_shape);
                    mCourseNameTextView.setTextColor(getResources().getColor(R.color.bg_green));
                } else {
                    mCourseNameTextView.setBackgroundResource(R.drawable.class_screen_unselect_shape);
                    mCourseNameTextView.setTextColor(getResources().getColor(R.color.bg_black_normal));
                }
                // Horizontal padding is converted from 10dp, while the vertical 8 is passed as raw
                // pixels.
                mCourseNameTextView.setPadding(dpToPx(SpeedScheduleClassListActivity.this, 10),8,dpToPx(SpeedScheduleClassListActivity.this, 10),8);
                mCourseNameTextView.setTextSize(13);
                String courseName;
                // Type "normal" shows the bare name, "trial" appends a trial suffix, and any other
                // type, null included, appends the group-buy suffix.
                if (TextUtils.equals("normal", courses.get(position).getCourseType())) {
                    courseName = courses.get(position).getCourseName();
                } else if (TextUtils.equals("trial", courses.get(position).getCourseType())) {
                    courseName = courses.get(position).getCourseName() + "(试听)";
                } else {
                    courseName =  courses.get(position).getCourseName() + "(团购)";
                }

                // The length test runs on the name after any suffix is added, so only short names
                // get the fixed 80dp centred width; a two-character normal name qualifies, but the
                // same name with the four-character suffix (length 6) sizes to its text.
                if (!TextUtils.isEmpty(courseName) && courseName.length() <= 4) {
                    mCourseNameTextView.setWidth(dpToPx(SpeedScheduleClassListActivity.this,80));
                    mCourseNameTextView.setGravity(Gravity.CENTER);
                }
                mCourseNameTextView.setText(courseName);
                return mCourseNameTextView;
            }
        });
        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Clicking a tag always selects it, even when it is already selected, so a single
                // tag cannot be deselected except by reset; returning true marks the click as
                // handled.
                selectedCourseId = courses.get(position).getId();
                for (int i = 0; i < courses.size(); i++) {
                    if (i == position) {
                        courses.get(i).setSelect(true);
                    } else {
                        courses.get(i).setSelect(false);
                    }
                }
                id_flowlayout.getAdapter().notifyDataChanged();
                return true;
            }
        });
    }

    /**
     * Converts dp to whole pixels by multiplying by the screen density and adding 0.5 before
     * truncating, which rounds non-negative results to the nearest pixel: 10dp at density 1.5
     * gives 15.5, cast to 15, and at density 2.75 gives 28.0, cast to 28.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        int px = (int) (dp * scale + 0.5f);

        return px;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadCourses() {
        // When the connectivity check fails, only the filter retry panel is shown and no request
        // is sent.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again_filter.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again_filter.setVisibility(View.GONE);
            OkHttpUtil.getWithTokenAsync("https://school-api.example/api/organization/class/getClassCourses?closeClass=true", token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // A failed request shows the same filter retry panel so the user can try
                    // again.
                    rl_get_net_again_filter.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.isE(result);
                    ClassCourse classCourse = mGson.fromJson(result, ClassCourse.class);
                    // Only code 200 counts as success, and any other code hands the raw body to
                    // ToastUtil; on success with a null or empty list no adapter is built and the
                    // course empty view is shown.
                    if (classCourse.getCode() == 200) {
                        courses = classCourse.getData();
                        if (courses != null && courses.size() > 0) {
                            initFlowLayout();
                            ll_course_emptyView.setVisibility(View.GONE);
                        } else {
                            ll_course_emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.handleErrorResponse(SpeedScheduleClassListActivity.this, result);
                    }
                }
            });
        }
    }

    private void loadClasses() {
        // When offline, the list, spinner and empty view are all hidden and only the retry panel
        // shows.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rv_class_list.setVisibility(View.GONE);
            rl_loading.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rv_class_list.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<>();
            // classStatus is sent as text, so 2 becomes "2"; a value of 0 leaves the parameter
            // out.
            if (classStatus != 0) {
                params.put("classStatus", classStatus + "");
            }
            if (!TextUtils.isEmpty(courseId)) {
                params.put("courseId", courseId);
            }
            OkHttpUtil.postWithTokenAsync("https://school-api.example/api/organization/class/classList", params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // On failure the spinner is hidden and a toast is shown, while the list keeps
                    // whatever it showed before.
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.showToast(SpeedScheduleClassListActivity.this, "网络异常,稍后再试");
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.isE(result);
                    rl_loading.setVisibility(View.GONE);
                    ClassInfo classInfo = mGson.fromJson(result, ClassInfo.class);
                    // A 200 code replaces classes and redraws the list; any other code keeps the
                    // previous classes and hands the body to ToastUtil.
                    if (200 == classInfo.getCode()) {
                        classes = classInfo.getData();
                        showClassList();
                    } else {
                        ToastUtil.handleErrorResponse(SpeedScheduleClassListActivity.this, result);
                    }
                }
            });
        }
    }

    /**
     * Chooses between the list and the empty view by whether classes has entries, then builds a
     * new adapter and layout manager on every call rather than updating the existing ones.
     */
    private void showClassList() {
        if ((classes != null && classes.size() > 0)) {
            emptyView.setVisibility(View.GONE);
            rv_class_list.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            rv_class_list.setVisibility(View.GONE);
        }
        ClassListAdapter adapter = new ClassListAdapter(classes);
        LinearLayoutManager manager = new LinearLayoutManager(SpeedScheduleClassListActivity.this);
        rv_class_list.setLayoutManager(manager);
        rv_class_list.setAdapter(adapter);
    }

    /**
     * Row holder whose four views are bound by id from the inflated row as soon as it is
     * constructed.
     */
    class ClassListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.tv_class_people_num)
        TextView tv_class_people_num;
        @BindView(R.id.tv_course_name)
        TextView tv_course_name;
        @BindView(R.id.rl_class_view)
        View rl_class_view;

        public ClassListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ClassListAdapter extends RecyclerView.Adapter<ClassListHolder> {

        public List<ClassInfo.Class> list;

        public ClassListAdapter(List<ClassInfo.Class> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ClassListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // No parent is passed, so the row is inflated detached and the RecyclerView attaches
            // it later.
            View itemView = LayoutInflater.from(SpeedScheduleClassListActivity.this).inflate(R.layout.class_list_item, null);
            return new ClassListHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ClassListHolder holder, final int position) {
            holder.tv_class_name.setText(list.get(position).getClassName());
            // An empty or null course name shows a placeholder saying no course is set yet.
            if (TextUtils.isEmpty(list.get(position).getCourseName())) {
                holder.tv_course_name.setText("暂未设置课程");
            } else {
                holder.tv_course_name.setText(list.get(position).getCourseName());
            }

            // The student count is wrapped in brackets with a people suffix, so 25 becomes
            // "(25人)".
            holder.tv_class_people_num.setText("(" + list.get(position).getStudentNumber() + "人)");
            // Tapping a row opens CourseArrangeActivity with the class id looked up by position in
            // classes and the current classStatus as extras.
            holder.rl_class_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SpeedScheduleClassListActivity.this, CourseArrangeActivity.class);
                    intent.putExtra("classId", classes.get(position).getId());
                    intent.putExtra("classStatus", classStatus);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so showClassList may pass null data and gets an
            // empty list.
            return list == null ? 0 : list.size();
        }
    }

    public interface PositionSelectListener {
        void onPositionSelected(int position);
    }
}
