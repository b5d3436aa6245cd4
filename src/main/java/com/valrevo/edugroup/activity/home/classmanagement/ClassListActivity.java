/*
 * Shows a list of classes that can be refreshed by pulling down, and lets the user filter it by
 * course and by open or finished status from a right-hand drawer. Two independent requests feed
 * the screen: loadClassList fills classes and builds a new adapter, while loadCourses fills
 * courses and the drawer's tag layout. Filter choices are staged in selectedCourseId and
 * pendingStatus. They are copied into filterCourseId and classStatus, which loadClassList sends,
 * only when the user confirms; reset clears both sets and reloads at once. Tapping a row records
 * its position and id, then opens the detail screen, and loadClassDetail uses those to patch that
 * single row.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.valrevo.edugroup.bean.classmanagement.ClassCourse;
import com.valrevo.edugroup.bean.classmanagement.ClassDetail;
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

/**
 * getLayoutId and initData override hooks of BaseActivity, and mGson, used to parse every reply,
 * is not declared here, so it is inherited.
 */
public class ClassListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_class_add)
    TextView iv_class_add;
    @BindView(R.id.iv_class_back)
    ImageView iv_class_back;
    @BindView(R.id.iv_class_shaixuan)
    TextView iv_class_shaixuan;
    @BindView(R.id.btn_class_create)
    Button btn_class_create;
    @BindView(R.id.rv_class_list)
    RecyclerView rv_class_list;

    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.dl_layout)
    DrawerLayout dl_layout;

    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;

    @BindView(R.id.tv_course_text)
    TextView tv_course_text;

    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;

    @BindView(R.id.tv_begin_course)
    TextView tv_begin_course;//开课中
    @BindView(R.id.tv_conclusion)
    TextView tv_conclusion;//已结课

    @BindView(R.id.tv_select_reset)
    TextView tv_select_reset;//重置
    @BindView(R.id.tv_select_sure)
    TextView tv_select_sure;//确定
    //重新获取网络
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;//网络异常展示
    //加载数据的层
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading;
    //重新获取网络
    @BindView(R.id.btn_get_net_again_filter)
    Button btn_get_net_again_filter;
    @BindView(R.id.rl_get_net_again_filter)
    RelativeLayout rl_get_net_again_filter;//网络异常展示
    private ClassListAdapter classAdapter;
    /**
     * Static, so it can be set without a reference to this activity; onResume consumes it only
     * while connected, clearing it and reloading both lists.
     */
    public static boolean isRefresh = false;
    private List<ClassInfo.Class> classes;//班级列表
    private List<ClassCourse.Course> courses;//所有课程的数据

    private String token;
    private String selectedCourseId;//课程数据中标记选中的那一个
    private String filterCourseId;//选中的那个课程数据，点击确定，就是传给接口里面的数据
    private int classStatus;//开课状态 0:全部  2:已开课  3:已结课
    /**
     * Status tapped in the drawer (2, 3, or 0 after reset); it becomes classStatus only when
     * confirm is pressed, so closing the drawer without confirming leaves the active filter
     * unchanged.
     */
    private int pendingStatus;
    /**
     * Latest detail fetched by loadClassDetail; updateClassInfo copies its fields into the row at
     * classPosition.
     */
    private ClassDetail.ClassData classDetail;
    /**
     * Index into classes of the last tapped row, set together with classId in the row click
     * listener.
     */
    private int classPosition;

    public static String type;

    private String action;
    private String classId;
    /**
     * Starts true, so pull-to-refresh is ignored until the first class list load has finished.
     * Every end of a class list load clears it.
     */
    public boolean isIsRefreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_management;
    }

    @Override
    protected void initData() {
        // The token is read once here and attached to every request below; if none is stored, it
        // stays null.
        token = SharedPrefsUtil.getString(this, "token", null);

        iv_class_add.setOnClickListener(this);
        iv_class_back.setOnClickListener(this);
        iv_class_shaixuan.setOnClickListener(this);
        btn_class_create.setOnClickListener(this);

        tv_begin_course.setOnClickListener(this);
        tv_conclusion.setOnClickListener(this);

        tv_select_reset.setOnClickListener(this);
        tv_select_sure.setOnClickListener(this);

        btn_get_net_again.setOnClickListener(this);
        // onClick has no case for this id, so a tap on it reaches the default branch and does
        // nothing.
        ll_opreation_layout.setOnClickListener(this);
        btn_get_net_again_filter.setOnClickListener(this);

        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a running class list load is dropped; the course reload started
                // here never touches the flag, so only the class list callbacks decide when the
                // next pull is accepted.
                if (!isIsRefreshing) {
                    isIsRefreshing = true;
                    loadClassList();
                    loadCourses();
                }
            }
        });

        // Only the class list paths hide this overlay; loadCourses never touches it.
        rl_loading.setVisibility(View.VISIBLE);
        loadClassList();
        loadCourses();

    }

    /**
     * Loads the courses offered in the filter drawer. When offline, or when the request fails in
     * transport, it shows the filter retry layer, whose button reloads both lists.
     */
    private void loadCourses() {
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again_filter.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again_filter.setVisibility(View.GONE);
            OkHttpUtil.getWithTokenAsync("https://api.school-app.example/api/organization/class/getClassCourses?closeClass=false", token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_get_net_again_filter.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE(response);
                    ClassCourse course = mGson.fromJson(response, ClassCourse.class);
                    // A non-200 code in the body goes to the shared error handler and leaves
                    // courses and the tags as they were.
                    if (course.getCode() == 200) {
                        courses = course.getData();

                        // A null or empty list hides the course heading, and the existing tag
                        // adapter is not replaced.
                        if (courses != null && courses.size() > 0) {
                            tv_course_text.setVisibility(View.VISIBLE);
                            // Removes null entries in place; i-- re-checks the index the next
                            // element shifted into, so [A, null, null, B] becomes [A, B] without
                            // skipping the second null.
                            for (int i = 0; i < courses.size(); i++) {
                                if (courses.get(i) == null) {
                                    courses.remove(i);
                                    i--;
                                }
                            }
                            // bindCourseTags reads the courses field, so it must run after the
                            // cleanup above.
                            bindCourseTags();
                        } else {
                            tv_course_text.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.handleErrorResponse(ClassListActivity.this, response);
                    }


                }
            });

        }
    }

    /**
     * Installs a new tag adapter over courses, plus the click listener that picks one course.
     * getView looks each item up in the courses field by position rather than using its course
     * argument.
     */
    private void bindCourseTags() {
        id_flowlayout.setAdapter(new TagAdapter<ClassCourse.Course>(courses) {
            @Override
            public View getView(FlowLayout parent, int position, ClassCourse.Course course) {
                TextView tv = new TextView(ClassListActivity.this);

                // The highlight follows selectedCourseId, not the select flag set on each course,
                // so setting the id to empty and redrawing clears every highlight.
                if (TextUtils.equals(selectedCourseId, courses.get(position).getId())) {
                    tv.setBackgroundResource(R.drawable.class_screen_select_shape);
                    tv.setTextColor(getResources().getColor(R.color.bg_green));
                } else {
                    tv.setBackgroundResource(R.drawable.class_screen_unselect_shape);
                    tv.setTextColor(getResources().getColor(R.color.bg_black_normal));
                }
                // Horizontal padding is 10dp converted by dip2px, while the vertical 8 is raw
                // pixels; the text size of 13 is in sp, the TextView default unit.
                tv.setPadding(dip2px(ClassListActivity.this, 10), 8, dip2px(ClassListActivity.this, 10), 8);
                tv.setTextSize(13);
                String courseTypeName = "";
                // A normal course shows its bare name, a trial course adds the '(试听)' suffix, and
                // any other type, null included, adds '(团购)'.
                if (TextUtils.equals("normal", courses.get(position).getCourseType())) {
                    courseTypeName = courses.get(position).getCourseName();
                } else if (TextUtils.equals("trial", courses.get(position).getCourseType())) {
                    courseTypeName = courses.get(position).getCourseName() + "(试听)";
                } else {
                    courseTypeName = courses.get(position).getCourseName() + "(团购)";
                }
                // Only labels of up to four characters get a fixed, centred 80dp width; a
                // two-character normal name qualifies, while the same name with a four-character
                // suffix is six characters and wraps its text.
                if (!TextUtils.isEmpty(courseTypeName) && courseTypeName.length() <= 4) {
                    tv.setWidth(dip2px(ClassListActivity.this, 80));
                    tv.setGravity(Gravity.CENTER);
                }
                tv.setText(courseTypeName);
                return tv;
            }
        });

        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Selecting is not a toggle: tapping the highlighted tag again keeps it selected.
                // The choice is only staged, and filterCourseId changes on confirm.
                selectedCourseId = courses.get(position).getId();
                for (int i = 0; i < courses.size(); i++) {
                    if (i == position) {
                        courses.get(i).setSelect(true);
                    } else {
                        courses.get(i).setSelect(false);
                    }
                }
                // Rebuilds every tag view, so getView recolours them all from the new
                // selectedCourseId.
                id_flowlayout.getAdapter().notifyDataChanged();
                return true;
            }
        });

    }

    /**
     * Converts dp to pixels and rounds to nearest by adding 0.5 before truncating: at density 1.5,
     * 10dp gives 15.5 and so 15; at density 2.75, 10dp gives 28.0 and so 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline, the flag is left set, so the reload happens on a later resume that has a
        // connection.
        if (CommonUtil.isNetWifiConnect(ClassListActivity.this)) {
            if (isRefresh) {
                isRefresh = false;
                rl_loading.setVisibility(View.VISIBLE);
                loadCourses();
                loadClassList();
            }
        }
    }

    /**
     * Refreshes one row from the server using the classId and classPosition recorded by the last
     * row tap, so a row must have been tapped first. A transport failure only shows a toast and
     * hides the overlay; a 200 reply goes to updateClassInfo.
     */
    private void loadClassDetail() {
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_loading.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_loading.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);
            OkHttpUtil.getWithTokenAsync("https://api.school-app.example/api/organization/class/classDetail?classId=" + classId, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(ClassListActivity.this, "网络异常,请稍后在试");
                    rl_loading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("班级详情" + response);
                    rl_loading.setVisibility(View.GONE);
                    ClassDetail detail = mGson.fromJson(response, ClassDetail.class);
                    if (200 == detail.getCode()) {
                        // The org class taken from a 200 reply may be null, and updateClassInfo
                        // then changes nothing.
                        classDetail = detail.getData().getOrgClass();
                        updateClassInfo();
                    } else {
                        ToastUtil.handleErrorResponse(ClassListActivity.this, response);
                    }
                }
            });
        }
    }

    @BindView(R.id.ll_opreation_layout)
    LinearLayout ll_opreation_layout;

    /**
     * Patches the tapped row in place instead of reloading the whole list. It needs classes and
     * classAdapter from an earlier list load, and classPosition still within range of that list.
     */
    private void updateClassInfo() {
        if (classDetail != null) {
            ClassInfo.Class aClass = classes.get(classPosition);
            aClass.setClassName(classDetail.getClassName());
            aClass.setStudentNumber(classDetail.getStudentNumber());
            aClass.setCourseName(classDetail.getCourseName());
            aClass.setCourseId(classDetail.getCourseId());
            aClass.setClassStatus(classDetail.getClassStatus());

            classAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Sends the committed filters. classStatus is omitted when it is 0, and courseId when
     * filterCourseId is null or empty, so status 3 with course "12" sends classStatus=3 and
     * courseId=12, while after a reset no parameter is sent.
     */
    private void loadClassList() {
        // When offline, only the network retry layer stays visible, and the refresh flag and
        // spinner are cleared so another pull is accepted.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rv_class_list.setVisibility(View.GONE);
            rl_loading.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            isIsRefreshing = false;
            swl_layout.setRefreshing(false);
        } else {
            rv_class_list.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> parameter = new HashMap<>();
            if (classStatus != 0) {//0代表查询全部
                parameter.put("classStatus", classStatus + "");
            }
            if (!TextUtils.isEmpty(filterCourseId)) {
                parameter.put("courseId", filterCourseId);
            }

            OkHttpUtil.postWithTokenAsync("https://api.school-app.example/api/organization/class/classList", parameter, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // A transport failure keeps whatever the list showed before and only stops the
                    // overlay and spinner.
                    rl_loading.setVisibility(View.GONE);
                    swl_layout.setRefreshing(false);
                    isIsRefreshing = false;
                    ToastUtil.showToast(ClassListActivity.this, "网络异常，请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE(response);
                    rl_loading.setVisibility(View.GONE);
                    // Loading state ends before the body is parsed, so even a non-200 reply lets
                    // the user pull again.
                    isIsRefreshing = false;
                    swl_layout.setRefreshing(false);
                    ClassInfo classInfo = mGson.fromJson(response, ClassInfo.class);
                    if (200 == classInfo.getCode()) {
                        classes = classInfo.getData();
                        // A 200 reply with null data leaves classes null and skips showClassList.
                        if (classes != null) {
                            showClassList();
                        }

                    } else {
                        ToastUtil.handleErrorResponse(ClassListActivity.this, response);
                    }

                }
            });
        }
    }

    /**
     * Sets a new layout manager on each load, and for a non-empty result a new adapter, rather
     * than notifying the old adapter.
     */
    private void showClassList() {
        isIsRefreshing = false;
        swl_layout.setRefreshing(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_class_list.setLayoutManager(layoutManager);
        if (classes != null && classes.size() > 0) {
            emptyView.setVisibility(View.GONE);
            classAdapter = new ClassListAdapter();
            rv_class_list.setAdapter(classAdapter);
        } else {
            // An empty result splits on whether a filter is committed: with none, the text asks
            // the user to create a class and the create button shows; otherwise a no-results text
            // shows and the button is hidden.
            if (TextUtils.isEmpty(filterCourseId) && classStatus == 0) {
                emptyView.setVisibility(View.VISIBLE);
                rv_class_list.setVisibility(View.GONE);
                rv_class_list.setVisibility(View.VISIBLE);
                btn_class_create.setVisibility(View.VISIBLE);
                tv_empty.setText("您还未创建班级");
            } else {
                emptyView.setVisibility(View.VISIBLE);
                tv_empty.setText("暂无筛选结果");
                btn_class_create.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The status buttons only set pendingStatus and recolour the two buttons; nothing is
            // requested until confirm.
            case R.id.tv_begin_course://开课中
                pendingStatus = 2;
                tv_conclusion.setBackgroundResource(R.drawable.class_screen_unselect_shape);
                tv_begin_course.setBackgroundResource(R.drawable.class_screen_select_shape);
                tv_begin_course.setTextColor(getResources().getColor(R.color.bg_green));
                tv_conclusion.setTextColor(getResources().getColor(R.color.bg_black_normal));
                break;
            case R.id.tv_conclusion://已结课
                pendingStatus = 3;
                tv_conclusion.setBackgroundResource(R.drawable.class_screen_select_shape);
                tv_begin_course.setBackgroundResource(R.drawable.class_screen_unselect_shape);
                tv_conclusion.setTextColor(getResources().getColor(R.color.bg_green));
                tv_begin_course.setTextColor(getResources().getColor(R.color.bg_black_normal));
                break;
            // Reset applies at once: committed and staged filters are cleared, the list reloads
            // with no filter, and the drawer stays open.
            case R.id.tv_select_reset://重置
                classStatus = 0;
                filterCourseId = "";
                selectedCourseId = "";
                pendingStatus = 0;
                tv_conclusion.setBackgroundResource(R.drawable.class_screen_unselect_shape);
                tv_begin_course.setBackgroundResource(R.drawable.class_screen_unselect_shape);
                tv_conclusion.setTextColor(Color.parseColor("#333333"));
                tv_begin_course.setTextColor(Color.parseColor("#333333"));
                loadClassList();//进行一下数据的重置和请求
                // A non-empty courses list means bindCourseTags has already run, so getAdapter()
                // is set; the redraw removes the highlights because selectedCourseId is now empty.
                if (courses != null && courses.size() > 0) {
                    for (int i = 0; i < courses.size(); i++) {
                        courses.get(i).setSelect(false);
                    }
                    id_flowlayout.getAdapter().notifyDataChanged();
                }
                break;
            // Commits the staged choices and closes the drawer. If neither a course nor a status
            // is chosen, no request is made and the current list stays.
            case R.id.tv_select_sure://确定
                dl_layout.closeDrawer(Gravity.RIGHT);
                filterCourseId = selectedCourseId;
                classStatus = pendingStatus;
                if (TextUtils.isEmpty(filterCourseId) && classStatus == 0) {
                    return;
                } else {
                    loadClassList();//进行数据的请求
                }
                break;
            // Both retry buttons reload the class list and the courses together, whichever request
            // failed.
            case R.id.btn_get_net_again://网络异常时，重新获取数据
                loadClassList();
                loadCourses();
                break;
            case R.id.btn_get_net_again_filter:
                loadClassList();
                loadCourses();
                break;
            case R.id.iv_class_add://添加班级
                action = "add";
                Intent intent = new Intent(ClassListActivity.this, ClassAddActivity.class);
                startActivity(intent);
                break;
            // Opens the same add screen as the top add button, without extras and without setting
            // action.
            case R.id.btn_class_create://创建班级
                Intent intent_ = new Intent(ClassListActivity.this, ClassAddActivity.class);
                startActivity(intent_);
                break;
            case R.id.iv_class_back://返回
                finish();
                break;
            case R.id.iv_class_shaixuan://筛选
                dl_layout.openDrawer(Gravity.RIGHT);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the activity's classes list directly, so a new adapter is built whenever that list is
     * replaced by a load.
     */
    class ClassListAdapter extends RecyclerView.Adapter<ClassListHolder> {

        @NonNull
        @Override
        public ClassListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = View.inflate(ClassListActivity.this, R.layout.class_list_item, null);
            return new ClassListHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ClassListHolder holder, final int position) {
            holder.tv_class_name.setText(classes.get(position).getClassName());
            if (TextUtils.isEmpty(classes.get(position).getCourseName())) {
                holder.tv_course_name.setText("暂未设置课程");
            } else {
                holder.tv_course_name.setText(classes.get(position).getCourseName());
            }
            // Only status 3 shows the finished label; 2 and any other value hide it.
            if (classes.get(position).getClassStatus() == 3/*已结课*/) {
                holder.tv_class_status.setVisibility(View.VISIBLE);
            } else {
                holder.tv_class_status.setVisibility(View.GONE);
            }
            // A row with 25 students shows "(25人)".
            holder.tv_class_people_num.setText("(" + classes.get(position).getStudentNumber() + "人)");
            holder.rl_class_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // classPosition and classId are stored so that loadClassDetail can later
                    // refresh just this row.
                    classPosition = position;
                    classId = classes.get(position).getId();
                    Intent intent = new Intent(ClassListActivity.this, ClassDetailsActivity.class);
                    action = "detail";
                    intent.putExtra("classId", classes.get(position).getId());
                    intent.putExtra("tag","student");
                    startActivity(intent);
                }
            });

        }


        @Override
        public int getItemCount() {
            return classes.size();
        }
    }

    /**
     * Holder whose five fields are filled by ClassListActivity$ClassListHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    class ClassListHolder extends RecyclerView.ViewHolder {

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

        public ClassListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnPositionSelectedListener {
        public void onPositionSelected(int CoursePosition);
    }
}
