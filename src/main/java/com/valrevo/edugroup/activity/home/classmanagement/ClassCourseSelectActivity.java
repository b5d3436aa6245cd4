/*
 * Shows a pageable list of assignable courses, lets the user mark one course id, then either
 * returns that choice to the caller or saves it on a class. initData reads the token and the
 * "type" extra, wires the refresh and scroll listeners, and starts the first load. In "detail"
 * mode, if the class has a course, loadCourseDetail fetches it first and then chains into
 * loadCourseList so that course heads displayCourses. A successful list response goes to
 * showCourseList, which either installs a new CourseListAdapter inside a LoadMoreWrapper or
 * appends a page. The fields page, loadingMore, displayCourses, courseId and isIsRefreshing carry
 * state between these callbacks and the adapter.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.classmanagement.ClassDetail;
import com.valrevo.edugroup.bean.classmanagement.SimpleCourseDetail;
import com.valrevo.edugroup.bean.coursemg.CourseMg;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.listener.LoadMoreScrollListener;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.TextAndPictureUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.valrevo.edugroup.widget.MyLinearLayoutManger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级课程的选择
 */
public class ClassCourseSelectActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.btn_course_complete)
    TextView btn_course_complete;
    @BindView(R.id.rv_course_List)
    RecyclerView rv_course_List;    //显示所有课程的列表

    @BindView(R.id.swp_layout)
    SwipeRefreshLayout swp_layout;

    /**
     * Empty-state panel: showCourseList shows it when displayCourses ends up empty, and the
     * offline paths hide it in favour of the retry panel.
     */
    @BindView(R.id.rl_queshengye)
    RelativeLayout rl_queshengye;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    /**
     * Retry panel, shown when the connectivity check fails before a request; its button restarts
     * the whole load from page 1.
     */
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    /**
     * Loading overlay: shown at start and on retry, and hidden by a successful list response, by
     * resetAfterFailedLoad or by a failed connectivity check.
     */
    @BindView(R.id.rl_loading_gray)
    View rl_loading;

    /**
     * Only the value "detail" is tested; any other value, null included, takes the pick-and-return
     * path.
     */
    private String type;        //页面从班级详情跳转过来的，还是从其它页面跳转过来的

    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Read from the "class" extra only in detail mode; every use of it sits behind a "detail"
     * check, so the other mode never touches it.
     */
    private ClassDetail.ClassData classData;

    private String token;
    /**
     * Also the selection state: bindCourseHolder checks the row whose id equals it, and tapping
     * the checked row sets it to the empty string.
     */
    private String courseId;    //选中的课程的id
    private String courseName;  //选中的课程的名称

    /**
     * Set from each successful list response that has data; onLoadMore compares page against it,
     * and it stays 0 until such a response arrives.
     */
    int totalPages;             //获取课程列表    总页数
    /**
     * Holds only the latest page; showCourseList copies it into displayCourses.
     */
    private ArrayList<CourseMg.CourseInfo> courses;     //本次请求返回的课程列表
    private int page = 1;       //获取课程列表的    当前页数
    /**
     * Tells showCourseList whether to rebuild the adapter (false) or append a page (true); every
     * restart sets it back to false.
     */
    private boolean loadingMore = false;    //是否是请求更多数据的请求标识
    /**
     * Starts true so pull-to-refresh is ignored until the first list is shown. It goes back to
     * false when showCourseList builds a new adapter, or when a load fails.
     */
    public boolean isIsRefreshing = true;
    /**
     * Backing list of the adapter, which reads it directly; each restart clears it before
     * reloading.
     */
    private ArrayList<CourseMg.CourseInfo> displayCourses = new ArrayList<>();  //列表显示的所有的课程
    /**
     * One instance, filled in place by loadCourseDetail and added to displayCourses unless the
     * list already contains it.
     */
    private CourseMg.CourseInfo selectedCourse = new CourseMg.CourseInfo();     //从课程详情中获取的课程
    private int courseStatus = 0;
    private int statusCode;

    private CourseTypeReceiver courseTypeReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_course_select;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Closes the screen when an event tagged "courseType" is posted on the default bus; it is
     * delivered on the main thread, and only while registered from initData until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCourseType(MessageEvent messageEvent){
        if (TextUtils.equals("courseType", messageEvent.getTag())){
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The isRegistered check pairs with the guarded register in initData.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {
        // The token may be null when none is stored; it is passed as is to every request.
        token = SharedPrefsUtil.getString(this, "token", null);
        type = getIntent().getStringExtra("type");

        // Registration happens before any request, so a "courseType" event that arrives during
        // loading already closes the screen.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        if ("detail".equals(type)) {   //从班级详情跳转过来
            tv_common_title.setText("修改班级课程");
            classData = (ClassDetail.ClassData) getIntent().getSerializableExtra("class");
            // In detail mode the preselected id is the class's current course, so that row starts
            // checked.
            courseStatus = classData.getCourseStatus();
            courseId = classData.getCourseId();
        } else {    //其它情况下跳转过来
            tv_common_title.setText("选择班级课程");
            // Otherwise the caller supplies the preselected id through the "courseId" extra.
            courseId = getIntent().getStringExtra("courseId");
        }

        rl_loading.setVisibility(View.VISIBLE);
        iv_common_back.setOnClickListener(this);
        btn_course_complete.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        MyLinearLayoutManger layoutManger = new MyLinearLayoutManger(MyApplication.mContext);
        rv_course_List.setLayoutManager(layoutManger);

        swp_layout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        //设置下拉刷新的背景颜色
        swp_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swp_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignores pulls while a load is still running. The wrapper is still null here after
                // a first load that failed.
                if (!isIsRefreshing) {
                    isIsRefreshing = true;
                    // Restarting from page 1 with an empty list and loadingMore false makes
                    // showCourseList install a new adapter instead of appending.
                    displayCourses.clear();
                    page = 1;
                    loadingMore = false;
                    if ("detail".equals(type)) {
                        // The current course is fetched first only when the class has one;
                        // otherwise the list alone is loaded.
                        if (!TextUtils.isEmpty(classData.getCourseId())) {
                            loadCourseDetail();
                        } else {
                            loadCourseList();
                        }
                    } else {
                        loadCourseList();
                    }
                    // Resets the old wrapper's footer so it does not stay in a loading or end
                    // state while page 1 reloads.
                    if (loadMoreWrapper != null) {
                        loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);    //加载完成
                    }
                }
            }
        });

        // 上拉加载更多
        rv_course_List.addOnScrollListener(new LoadMoreScrollListener() {

            @Override
            public void onLoadMore() {
                // Example: with totalPages 3 and page 1, two scroll-to-end events request pages 2
                // and 3, and a third sets the end footer. The listener uses loadMoreWrapper, which
                // is set once a first page has been shown.
                if (page < totalPages) {//若当前页码小于总页数，loading
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
                    // Set before the request so that showCourseList appends this page rather than
                    // rebuilding the adapter.
                    loadingMore = true;
                    page++;
                    loadCourseList();//加载更多
                } else {    //已经全部加载完成，没有数据
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                }
            }
        });

        // The first load uses the same reset-then-branch sequence as the retry button in onClick.
        page = 1;
        loadingMore = false;
        displayCourses.clear();
        rl_loading.setVisibility(View.VISIBLE);
        if ("detail".equals(type)) {
            if (!TextUtils.isEmpty(classData.getCourseId())) {
                loadCourseDetail();
            } else {
                loadCourseList();
            }
        } else {
            loadCourseList();
        }
    }

    //加载失败后恢复页面状态
    private void resetAfterFailedLoad() {
        rl_loading.setVisibility(View.GONE);
        swp_layout.setRefreshing(false);
        isIsRefreshing = false;
        // The rows a refresh cleared from displayCourses are taken off the list as well.
        if (loadMoreWrapper != null) {
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    //获取班级当前课程的详情
    private void loadCourseDetail() {
        // When offline, it shows the retry panel instead of the empty state and sends no request.
        if (!CommonUtil.isNetWifiConnect(ClassCourseSelectActivity.this)) {
            rl_queshengye.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            OkHttpUtil.getWithTokenAsync("https://school-app.example/api/organization/course/simpleDetail?courseId=" + classData.getCourseId(), token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    resetAfterFailedLoad();
                    ToastUtil.showToast(ClassCourseSelectActivity.this, "获取课程失败,请检查网络设置");
                }

                @Override
                public void onSuccess(String jsonData) {
                    LogUtil.isE(jsonData);
                    // Parsed with the base activity's Gson; only code 200 is treated as a usable
                    // detail.
                    SimpleCourseDetail courseDetail = mGson.fromJson(jsonData, SimpleCourseDetail.class);
                    if (200 == courseDetail.getCode()) {
                        SimpleCourseDetail.Course course = courseDetail.getData();
                        if (course != null) {
                            // Copied field by field into the shared selectedCourse so that the
                            // current course has the same CourseInfo type as the list rows.
                            selectedCourse.setId(course.getId());
                            selectedCourse.setCourseName(course.getCourseName());
                            selectedCourse.setCourseStatus(course.getCourseStatus());
                            selectedCourse.setSuite(course.getSuite());
                            selectedCourse.setCourseLogo(course.getCourseLogo());
                            selectedCourse.setTrialCourse(course.getTrialCourse());
                            selectedCourse.setCourseType(course.getCourseType());
                            if (!displayCourses.contains(selectedCourse)) {
                                displayCourses.add(selectedCourse); //在原有请求数据的基础上增加数据
                            }
                        }
                        // The list request is chained here rather than sent in parallel, to keep
                        // the current course at the head of displayCourses. If the detail code is
                        // not 200 (e.g. the course was deleted), the list is loaded without it.
                        loadCourseList();
                    } else {
                        ToastUtil.handleErrorResponse(ClassCourseSelectActivity.this, jsonData);
                        loadCourseList();
                    }
                }
            });
        }
    }

    //获取可分配的所有课程列表
    private void loadCourseList() {
        if (!CommonUtil.isNetWifiConnect(ClassCourseSelectActivity.this)) {
            rl_queshengye.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<>();
            map.put("allot", "false");
            // The page size is 300 and allot is sent as "false"; because page is the shared
            // counter, this one method serves both the first load and load-more.
            OkHttpUtil.getWithTokenAndParamsAsync("https://school-app.example/api/organization/course/allotCourse?pageSize=300&page=" + page, map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    resetAfterFailedLoad();
                    ToastUtil.showToast(ClassCourseSelectActivity.this, "获取课程失败,请检查网络设置");
                }

                @Override
                public void onSuccess(String jsonData) {
                    LogUtil.isE("获取可分配课程的结果是：" + jsonData);
                    // A successful response hides the loading overlay here.
                    rl_loading.setVisibility(View.GONE);
                    CourseMg courseMg = mGson.fromJson(jsonData, CourseMg.class);
                    if (courseMg.getCode() == 200) {
                        if (courseMg.getData() != null) {
                            // If data is null, courses is also null and showCourseList is skipped,
                            // so the list and empty state stay as they were.
                            totalPages = courseMg.getData().getTotalPage(); //获取总页数
                        }
                        courses = courseMg.getData() != null ? courseMg.getData().getData() : null;
                        if (courses != null) {  //如果请求结果有值
                            // In detail mode the current course is dropped from the page, because
                            // loadCourseDetail already put it at the head of the list. Example:
                            // page ids A, B, C with current id B leave A, C.
                            if (courses.size() > 0 && "detail".equals(type) && !TextUtils.isEmpty(classData.getCourseId())) {
                                for (int i = 0; i < courses.size(); i++) {
                                    if (classData.getCourseId().equals(courses.get(i).getId())) {
                                        courses.remove(i);
                                    }
                                }
                            }
                            showCourseList(); //显示课程列表
                        }
                    } else {
                        resetAfterFailedLoad();
                        ToastUtil.handleErrorResponse(ClassCourseSelectActivity.this, jsonData);
                    }
                }
            });
        }
    }

    //显示课程列表
    private void showCourseList() {
        if (!loadingMore) {     //不是加载更多的请求时
            displayCourses.addAll(courses); //在原有请求数据的基础上增加数据
            CourseListAdapter courseListAdapter = new CourseListAdapter();
            loadMoreWrapper = new LoadMoreWrapper(courseListAdapter);
            rv_course_List.setAdapter(loadMoreWrapper);
            // Pull-to-refresh is turned back on once a fresh adapter is in place.
            isIsRefreshing = false;
            swp_layout.setRefreshing(false);
        } else {
            //有更多数据要加载，且最后没有数据了
            if (courses.size() == 0) {
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
            } else {//有更多数据要加载，且最后显示了数据
                displayCourses.addAll(courses);
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            }
        }

        // Runs after both branches, so an empty first page with no current course shows the
        // empty-state panel.
        if (displayCourses == null || displayCourses.size() <= 0) {
            rl_queshengye.setVisibility(View.VISIBLE);
            tv_empty.setText("无课程列表");
            iv_empty.setImageResource(R.mipmap.img_empty_course);
        } else {
            rl_queshengye.setVisibility(View.GONE);
        }
        // loadMoreWrapper is set here, either just created above or kept from the first page that
        // load-more relies on.
        loadMoreWrapper.notifyDataSetChanged();
    }

    //处理页面点击的方法
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // Detail mode saves the choice on the server. Otherwise courseId and courseName go
            // back to the caller, both empty if the user unchecked the row. courseName is set only
            // by a tap, so a preselected course that was never tapped comes back with a null name.
            case R.id.btn_course_complete:
                if ("detail".equals(type)) {
                    updateClassCourse();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("courseName", courseName);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            // Retry restarts from page 1 exactly like the first load in initData.
            case R.id.btn_get_net_again:
                page = 1;
                loadingMore = false;
                displayCourses.clear();
                rl_loading.setVisibility(View.VISIBLE);
                if ("detail".equals(type)) {
                    if (!TextUtils.isEmpty(classData.getCourseId())) {
                        loadCourseDetail();
                    } else {
                        loadCourseList();
                    }
                } else {
                    loadCourseList();
                }
                break;
        }
    }

    //更新班级的课程
    private void updateClassCourse() {
        Map<String, String> map = new HashMap<>();
        map.put("classId", classData.getId());
        if (!TextUtils.isEmpty(courseId)) {
            map.put("courseId", courseId);
        }
        OkHttpUtil.postWithTokenAsync("https://school-app.example/api/organization/class/updateClass", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ClassCourseSelectActivity.this, "更新失败,请检查网络设置");
            }

            @Override
            public void onSuccess(String jsonData) {
                LogUtil.isE("修改课程名称" + jsonData);
                HttpBaseBean jsonbean = mGson.fromJson(jsonData, HttpBaseBean.class);
                if (200 == jsonbean.getCode()) {
                    ClassListActivity.isRefresh = true;
                    ClassDetailsActivity.isRefresh = true;
                    finish();
                    ToastUtil.showToast(ClassCourseSelectActivity.this, "更新成功");
                } else {
                    ToastUtil.handleErrorResponse(ClassCourseSelectActivity.this, jsonData);
                }
            }
        });
    }

    /**
     * Adapter over the activity's displayCourses; it keeps no copy, so getItemCount follows that
     * list at once. Each row's check mark comes from courseId on every bind rather than from
     * stored per-row state.
     */
    public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Filled once at construction with one false for each row then in displayCourses.
         */
        private List<Boolean> selectedFlags; //标识当前点击了谁

        private int selectedPosition;

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        private CourseSelectListener courseSelectListener;

        public void setCourseSelectListener(CourseSelectListener courseSelectListener) {
            this.courseSelectListener = courseSelectListener;
        }

        public CourseListAdapter() {
            selectedFlags = new ArrayList<Boolean>();
            for (int i = 0; i < displayCourses.size(); i++) {
                selectedFlags.add(false);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same holder, whatever viewType is.
            return createCourseHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindCourseHolder((CourseHolder) holder, position);
        }

        @NonNull
        public CourseHolder createCourseHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the inflater does not apply the item root's layout
            // params from the XML.
            View view = LayoutInflater.from(ClassCourseSelectActivity.this).inflate(R.layout.class_course_list_item, null);
            return new CourseHolder(view);
        }

        public void bindCourseHolder(@NonNull final CourseHolder holder, final int position) {
            // Type "normal" shows the plain name; "trial" and any other type get the name combined
            // with an image by TextAndPictureUtil.
            if (TextUtils.equals("normal", displayCourses.get(position).getCourseType())) {
                holder.tv_course_name.setText(displayCourses.get(position).getCourseName());
            } else if (TextUtils.equals("trial", displayCourses.get(position).getCourseType())) {
                holder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(MyApplication.mContext, displayCourses.get(position).getCourseName(), R.mipmap.audition_course));
            } else {
                holder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(MyApplication.mContext, displayCourses.get(position).getCourseName(), R.mipmap.group_course));
            }
            String courseLogo = displayCourses.get(position).getCourseLogo();//读取logo
            // An empty logo skips Glide and sets the placeholder directly; a load that fails also
            // ends on that placeholder.
            if (!TextUtils.isEmpty(courseLogo)) {
                Glide.with(ClassCourseSelectActivity.this).load(courseLogo).error(R.mipmap.zhanweifu_new).placeholder(R.mipmap.zhanweifu_new).into(holder.iv_head_icon);
            } else {
                holder.iv_head_icon.setImageResource(R.mipmap.zhanweifu_new);
            }

            // Each row's isSelect is rewritten here from courseId, so the click listener always
            // tests the state from the latest bind. Example: if courseId equals the id of row 2,
            // only row 2 shows the check and has isSelect true.
            if (TextUtils.equals(courseId, displayCourses.get(position).getId())) {
                displayCourses.get(position).setSelect(true);
                holder.iv_check.setImageResource(R.mipmap.btn_selected_circle); //如果是选中状态，显示勾的图片
            } else {
                holder.iv_check.setImageResource(R.mipmap.btn_unselected_circle); //如果是非选中状态，不显示勾的图片
                displayCourses.get(position).setSelect(false);
            }

            int courseStatus = displayCourses.get(position).getCourseStatus();
            // Statuses -1 and 3 show a notice label and all others hide it; the explicit hide
            // matters because holders are recycled.
            if (courseStatus == -1) {
                holder.tv_delete_course_name.setVisibility(View.VISIBLE);
                holder.tv_delete_course_name.setText("课程已删除");
            } else if (courseStatus == 3) {
                holder.tv_delete_course_name.setVisibility(View.VISIBLE);
                holder.tv_delete_course_name.setText("课程已禁售");
            } else {
                holder.tv_delete_course_name.setVisibility(View.GONE);
            }

            if ("detail".equals(type)) {
            } else {
            }

            //选择课程监听
            holder.rl_course_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the refresh spinner shows. Tapping the checked row
                    // clears the choice and tapping another row replaces it; notifying the wrapper
                    // then rebinds every row so only the new match shows a check.
                    if (!swp_layout.isRefreshing()) {
                        if (displayCourses.get(position).isSelect()) {
                            courseId = "";
                            courseName = "";
                        } else {
                            courseId = displayCourses.get(position).getId();
                            courseName = displayCourses.get(position).getCourseName();
                        }
                        loadMoreWrapper.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return displayCourses.size();
        }

        /**
         * Views are bound through ButterKnife.bind by the generated ViewBinding, which fails if
         * the row layout lacks any of the six ids.
         */
        class CourseHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_check)
            ImageView iv_check;
            @BindView(R.id.iv_head_icon)
            ImageView iv_head_icon;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_course_type)
            TextView tv_course_type;

            @BindView(R.id.tv_delete_course_name)
            TextView tv_delete_course_name;

            @BindView(R.id.rl_course_layout)
            View rl_course_layout;

            public CourseHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    //接口监听
    public interface CourseSelectListener {
        void onCourseSelected(int position);
    }

    //列表条目点击监听
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Closes the screen on any broadcast it receives, whatever the intent holds.
     */
    public class CourseTypeReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
                finish();
        }
    }
}
