/*
 * Shows one tab of an organization's course management list, loaded from the backend 15 courses
 * per page, and lets the user list, unlist, ban or lift the ban on each course. The tab index from
 * the fragment arguments picks a status filter. loadCourseList builds the query from that filter,
 * the page number and the organization filter; showCourseList then either replaces the shown list
 * or appends the page. displayedCourses is the single list the adapter reads. Refresh, retry, the
 * course-type event and the filter broadcast reload from page 1; returning from the detail screen
 * refetches only the clicked course.
 */
package com.valrevo.edugroup.fragment.mgcourse;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.coursemg.CourseDetailActivity;
import com.valrevo.edugroup.activity.home.coursemg.CourseSelectTypeActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexEditActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.coursemg.CourseErroData;
import com.valrevo.edugroup.bean.coursemg.CourseMg;
import com.valrevo.edugroup.bean.coursemg.CourseState;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.listener.LoadMoreScrollListener;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the create and retry buttons through onClick. The buttons inside each row use their own
 * anonymous listeners set during binding.
 */
public class MgCourseFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rv_course_mg)
    RecyclerView rv_course_mg;

    @BindView(R.id.srl_course_mg)
    SwipeRefreshLayout srl_course_mg;

    /**
     * Shown with a tab-specific message when a replacing load returns no courses, or when the last
     * row is removed after a status change.
     */
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    /**
     * Loading overlay, shown before the first load and while reloadCourseAfterChange runs. Every
     * response callback of those requests hides it again.
     */
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    /**
     * Shown in place of the list when the connection check fails. Its button reloads from page 1.
     */
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    @BindView(R.id.tv_notice)
    TextView tv_notice;

    @BindView(R.id.btn_course_create)
    Button btn_course_create;

    /**
     * Tab index read from the arguments in loadData. Tabs 1, 2 and 3 request status 2, 1 and 3.
     * Any other value sends no status and shows every course, and only that tab offers the create
     * button when its list is empty.
     */
    private int tabPosition;
    /**
     * 1-based page number sent as 'page'. Every full reload resets it to 1, and the scroll
     * listener increments it before each load-more request.
     */
    private int pageNo = 1;
    private LoadMoreWrapper loadMoreAdapter;
    /**
     * True while pages are being appended; showCourseList appends when it is set and replaces the
     * list when it is not. It stays true after an appended page until a full reload, refresh,
     * retry or filter change resets it.
     */
    private boolean isLoadingMore = false;
    /**
     * The list the adapter reads. Every insert, removal and replacement is made here first and
     * followed by a notify on loadMoreAdapter.
     */
    private ArrayList<CourseMg.CourseInfo> displayedCourses = new ArrayList<>();
    private String token;
    /**
     * Most recent course list returned by the server, including the result of
     * reloadCourseAfterChange. An empty list stops further load-more requests.
     */
    private ArrayList<CourseMg.CourseInfo> fetchedCourses;
    /**
     * Adapter position of the last opened row. reloadCourseAfterChange removes or replaces the row
     * at this index.
     */
    private int clickedPosition = 0;
    /**
     * Id of the course last opened or acted on. reloadCourseAfterChange sends it to fetch that
     * course.
     */
    private String courseId;
    private CourseTypeReceiver courseTypeReceiver;
    private MgCourseFiltrateReceiver filtrateReceiver;
    private MgCourseChangeStateReceiver changeStateReceiver;
    /**
     * Course last opened from the list. MgCourseChangeStateReceiver removes it when the detail
     * screen reports a deletion.
     */
    private CourseMg.CourseInfo selectedCourse;
    private LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.mContext);
    /**
     * Organization id from the last filter broadcast. Null or empty means no filter was chosen.
     */
    private String filtrateId;
    /**
     * Organization of the signed-in account. onBindViewHolder compares it with each course's orgId
     * to decide which status buttons the row shows.
     */
    private String currentOrgId;

    @Override
    protected View createView() {
        // ButterKnife binds the annotated views here, so they are usable from loadData onward.
        View view = View.inflate(context, R.layout.fragment_course_mg, null);
        ButterKnife.bind(this, view);
        //滑动到底部时加载下一页
        rv_course_mg.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // No further page is requested before any response has arrived or after an empty
                // one. An empty page is how the end of the data is detected.
                if (fetchedCourses == null || fetchedCourses.size() <= 0) return;
                // Shows the loading footer and marks the load as an append, so showCourseList adds
                // the page instead of replacing the list. The page number is advanced before the
                // request is built.
                loadMoreAdapter.setLoadState(LoadMoreWrapper.LOADING);
                isLoadingMore = true;
                pageNo++;
                loadCourseList();
            }
        });
        return view;
    }

    @Override
    protected void loadData() {
        // Both values are read once here. token is sent with every request, and currentOrgId
        // drives the row buttons. loadCourseList reads the organization id again on each call.
        token = SharedPrefsUtil.getString(context, "token", null);
        currentOrgId = SharedPrefsUtil.getString(context, "currentOrgId", null);

        Bundle bundle = getArguments();
        // Requires the fragment to be created with arguments that hold 'position', which becomes
        // the tab index.
        tabPosition = bundle.getInt("position");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_course_mg.setLayoutManager(layoutManager);

        btn_course_create.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        //设置下拉刷新
        srl_course_mg.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        srl_course_mg.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // A refresh restarts from page 1 as a replacing load. Any footer state left by an earlier
        // load-more is set back to complete before the request.
        srl_course_mg.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.isE("isRefreshing是：" + srl_course_mg.isRefreshing());
                pageNo = 1;
                isLoadingMore = false;
                if (loadMoreAdapter != null) {
                    //加载完成
                    loadMoreAdapter.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                }
                loadCourseList();
            }
        });

        // Guarded because EventBus throws when the same subscriber registers twice. onDestroyView
        // undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //数据加载完成前，显示加载动画
        rl_loading_gray.setVisibility(View.VISIBLE);

        // Resets paging and empties the shown list before the first request, so the load starts
        // from page 1 as a replacing load.
        pageNo = 1;
        isLoadingMore = false;
        displayedCourses.clear();
        //课程列表
        loadCourseList();

        //筛选
        registerFiltrateReceiver();
    }

    /**
     * Unregisters from EventBus together with the view, because getCourseType touches views that
     * no longer exist after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread for every MessageEvent. Only the 'courseType' tag triggers a
     * reload from page 1; other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCourseType(MessageEvent messageEvent) {
        if (TextUtils.equals("courseType", messageEvent.getTag())) {
            pageNo = 1;
            isLoadingMore = false;
            displayedCourses.clear();
            loadCourseList();
        }
    }

    /**
     * 筛选的广播
     */
    private void registerFiltrateReceiver() {
        // Any earlier filter receiver is unregistered first, so repeated calls leave exactly one
        // registered. onDestroy removes the last one.
        if (filtrateReceiver != null) {
            context.unregisterReceiver(filtrateReceiver);
            filtrateReceiver = null;
        }
        IntentFilter filtrateFilter = new IntentFilter();
        filtrateFilter.addAction("com.valrevo.edugroup.mgcoursefiltrateactivity");
        filtrateReceiver = new MgCourseFiltrateReceiver();
        context.registerReceiver(filtrateReceiver, filtrateFilter);
    }

    //注册课程状态变化的广播接收器
    private void registerChangeStateReceiver() {
        // At most one receiver is registered at a time. It is created when a row is opened and
        // unregistered after the detail screen reports a non-delete change, or in onDestroy.
        if (changeStateReceiver == null) {
            IntentFilter getChangeStateFilter = new IntentFilter();
            // The action ends with the tab index, so a broadcast sent for tab 2 reaches only the
            // fragment showing tab 2.
            getChangeStateFilter.addAction("com.valrevo.edugroup.mgcoursedetailactivity" + tabPosition);
            changeStateReceiver = new MgCourseChangeStateReceiver();
            context.registerReceiver(changeStateReceiver, getChangeStateFilter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_course_create:
                //创建课程
                Intent intent = new Intent(context, CourseSelectTypeActivity.class);
                // Opens the course type picker. The list is not reloaded from here.
                context.startActivity(intent);
                break;
            // Retry after the no-connection screen: the same full reload as a refresh, with the
            // shown list cleared first.
            case R.id.btn_get_net_again:
                pageNo = 1;
                isLoadingMore = false;
                displayedCourses.clear();
                loadCourseList();
                break;
            default:
                break;
        }
    }

    /**
     * 修改课程状态或编辑课程后地页面更新
     */
    public void reloadCourseAfterChange() {
        // Sends courseId with page 1 and treats the first returned course as the changed one. Only
        // the row at clickedPosition is updated, so the rest of the list and the scroll position
        // stay as they are.
        rl_loading_gray.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("page", "1");
        // The page size is fixed in the URL at 15, as in loadCourseList.
        OkHttpUtil.getWithTokenAndParamsAsync("http://backend.example/api/organization/course/courseList?pageSize=15", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                ToastUtil.showToast(context, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("获取单个课程的数据是：" + response);
                rl_loading_gray.setVisibility(View.GONE);
                CourseMg courseMg = gson.fromJson(response, CourseMg.class);
                if (courseMg.getCode() == 200) {
                    // Overwrites fetchedCourses, which the scroll listener also checks before
                    // loading more.
                    fetchedCourses = courseMg.getData().getData();
                    // On a filtered tab the row is dropped when the course's status no longer
                    // matches the tab: tab 1 keeps status 2, tab 2 keeps 1, tab 3 keeps 3. On the
                    // unfiltered tab the row is replaced with the fresh data. Example: on tab 1, a
                    // course now at status 1 is removed.
                    if (fetchedCourses != null && fetchedCourses.size() > 0) {
                        //将修改的课程移除
                        if (tabPosition == 1) {
                            if (fetchedCourses.get(0).getCourseStatus() != 2) {
                                displayedCourses.remove(clickedPosition);
                            }
                        } else if (tabPosition == 2) {
                            if (fetchedCourses.get(0).getCourseStatus() != 1) {
                                displayedCourses.remove(clickedPosition);
                            }
                        } else if (tabPosition == 3) {
                            if (fetchedCourses.get(0).getCourseStatus() != 3) {
                                displayedCourses.remove(clickedPosition);
                            }
                        } else {
                            // Removing and then adding at the same index replaces the row while
                            // keeping its place in the list.
                            displayedCourses.remove(clickedPosition);
                            displayedCourses.add(clickedPosition, fetchedCourses.get(0));
                        }
                        loadMoreAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Any code other than 200 goes to the shared error handler, and the list is
                    // left as it was.
                    ToastUtil.handleErrorResponse(context, response);
                }
            }
        });
    }

    /**
     * 课程列表
     */
    private void loadCourseList() {
        // When the check reports no connection, the list, overlay and empty view are hidden and
        // only the retry layout shows. No request is made.
        if (!CommonUtil.isNetWifiConnect(context)) {
            rv_course_mg.setVisibility(View.GONE);
            rl_loading_gray.setVisibility(View.GONE);
            // Stops the refresh spinner, which would otherwise keep turning after a pull with no
            // connection.
            srl_course_mg.setRefreshing(false);
            ll_empty_view.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rv_course_mg.setVisibility(View.VISIBLE);
            ll_empty_view.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.GONE);

            // Only string keys and values go into this map. The page comes from pageNo; the page
            // size is fixed at 15 in the URL.
            Map map = new HashMap<>();
            map.put("page", pageNo + "");
            LogUtil.isE("tabPosition：" + tabPosition);

            // Tab 1 asks for status 2, tab 2 for status 1 and tab 3 for status 3. Other tabs omit
            // status and receive every status. reloadCourseAfterChange and the empty-view texts
            // follow the same mapping.
            if (tabPosition == 1) {
                map.put("status", "2");
            } else if (tabPosition == 2) {
                map.put("status", "1");
            } else if (tabPosition == 3) {
                map.put("status", "3");
            }

            // Read again on every load, unlike the currentOrgId field, which is set once in
            // loadData.
            String orgId = SharedPrefsUtil.getString(context, "currentOrgId", null);
            boolean isBranch = SharedPrefsUtil.getBoolean(context, "isBranch", false);

            // Without a chosen filter, only branch accounts send their own orgId. With a filter,
            // orgId is sent only when the chosen id differs from the current organization.
            // Example: filter 'A' with current org 'B' sends orgId=A, while filter 'B' sends no
            // orgId.
            if (TextUtils.isEmpty(filtrateId)) {
                if (isBranch) {
                    map.put("orgId", orgId);
                }
            } else {
                if (!TextUtils.equals(filtrateId, orgId)) {
                    map.put("orgId", filtrateId);
                }
            }
            LogUtil.isE("课程管理的map集合是：" + map);
            OkHttpUtil.getWithTokenAndParamsAsync("http://backend.example/api/organization/course/courseList?pageSize=15", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // A failure hides the overlay and stops the spinner but leaves the list and
                    // pageNo unchanged.
                    rl_loading_gray.setVisibility(View.GONE);
                    srl_course_mg.setRefreshing(false);
                    ToastUtil.showToast(context, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("课程管理获取的数据是：" + response);
                    rl_loading_gray.setVisibility(View.GONE);
                    srl_course_mg.setRefreshing(false);
                    CourseMg courseMg = gson.fromJson(response, CourseMg.class);
                    // A 200 code with a null course list leaves the screen unchanged. Any other
                    // code is passed to the shared error handler.
                    if (courseMg.getCode() == 200) {
                        fetchedCourses = courseMg.getData().getData();
                        if (fetchedCourses != null) {
                            showCourseList();
                        }
                    } else {
                        ToastUtil.handleErrorResponse(context, response);
                    }
                }
            });
        }
    }

    /**
     * 显示课程列表数据
     */
    private void showCourseList() {
        // A replacing load empties the list. When the page has courses, it builds a new row
        // adapter and wrapper and sets them on the RecyclerView, discarding the previous wrapper.
        if (!isLoadingMore) {
            displayedCourses.clear();

            if (fetchedCourses.size() > 0) {
                srl_course_mg.setVisibility(View.VISIBLE);
                ll_empty_view.setVisibility(View.GONE);

                for (int i = 0; i < fetchedCourses.size(); i++) {
                    // Skips a course that is already in the list, as judged by the course object's
                    // equals.
                    if (!displayedCourses.contains(fetchedCourses.get(i))) {
                        displayedCourses.add(fetchedCourses.get(i));
                    }
                }

                //适配器
                CourseListAdapter adapter = new CourseListAdapter();
                // The load-more wrapper wraps the row adapter. All later notifications go through
                // loadMoreAdapter.
                loadMoreAdapter = new LoadMoreWrapper(adapter);
                rv_course_mg.setAdapter(loadMoreAdapter);

                //加载完成
                srl_course_mg.setRefreshing(false);
            } else {
                // An empty replacing load hides the whole refresh layout and shows the empty view.
                // Its text depends on the tab, and only the unfiltered tab shows the create
                // button.
                srl_course_mg.setVisibility(View.GONE);
                ll_empty_view.setVisibility(View.VISIBLE);

                if (tabPosition == 1) {
                    tv_notice.setText("无上架课程");
                    btn_course_create.setVisibility(View.GONE);
                } else if (tabPosition == 2) {
                    tv_notice.setText("无下架课程");
                    btn_course_create.setVisibility(View.GONE);
                } else if (tabPosition == 3) {
                    tv_notice.setText("无禁售课程");
                    btn_course_create.setVisibility(View.GONE);
                } else {
                    tv_notice.setText("您还未创建课程");
                    btn_course_create.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Appending: an empty page marks the footer as the end of the data. Otherwise the page
            // is added after the shown courses, without the duplicate check used by a replacing
            // load.
            if (fetchedCourses.size() == 0) {
                //没有更多数据
                loadMoreAdapter.setLoadState(LoadMoreWrapper.LOADING_END);
            } else {
                displayedCourses.addAll(fetchedCourses);
                //加载完成
                loadMoreAdapter.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            }

            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Row adapter over displayedCourses. Each bind fills the row's content, sets the status
     * buttons and their confirm-dialog actions, and sets the click that opens the course detail.
     */
    public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseListViewHolder> {

        @NonNull
        @Override
        public CourseListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_course_mg, parent, false);
            CourseListViewHolder holder = new CourseListViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull CourseListViewHolder holder, final int position) {
            // The listeners below capture this courseInfo and position, so they act on the course
            // shown when the row was bound.
            final CourseMg.CourseInfo courseInfo = displayedCourses.get(position);

            //课程头像
            Glide.with(context).load(courseInfo.getCourseLogo())
                    .placeholder(R.mipmap.loading)
                    .error(R.mipmap.load_fail)
                    .into(holder.iv_course_icon);

            //课程名
            holder.tv_course_name.setText(courseInfo.getCourseName());

            //副标题
            String subheading = courseInfo.getSubheading();
            if (TextUtils.isEmpty(subheading)) {
                holder.tv_course_subheading.setVisibility(View.GONE);
            } else {
                holder.tv_course_subheading.setVisibility(View.VISIBLE);
                holder.tv_course_subheading.setText(subheading);
            }

            // Prices arrive as strings and are parsed with Double.valueOf. A null price counts as
            // 0.
            double highestPrice = 0;
            if (courseInfo.getHighestPrice() != null) {
                highestPrice = Double.valueOf(courseInfo.getHighestPrice());
            }
            double floorPrice = 0;
            if (courseInfo.getFloorPrice() != null) {
                floorPrice = Double.valueOf(courseInfo.getFloorPrice());
            }

            // Prices above 10000 are shown in units of ten thousand, truncated to two decimals,
            // with the unit label shown. Example: 123456 becomes 12.3456, then 12.34. The
            // BigDecimal is built from the decimal string so the truncation works on the printed
            // digits.
            if (highestPrice > 10000) {
                String str = String.valueOf(highestPrice / 10000);
                BigDecimal bigDecimal = new BigDecimal(str);
                highestPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                holder.tv_number_unit_highest_price.setVisibility(View.VISIBLE);
            } else {
                holder.tv_number_unit_highest_price.setVisibility(View.GONE);
            }

            //标签（团购课程、试听课程）
            if (TextUtils.equals("normal", courseInfo.getCourseType())) {
                // A 'normal' course shows no badge, a 'trial' course shows the audition badge, and
                // any other type, null included, shows the group badge.
                holder.iv_audition.setVisibility(View.GONE);
            } else if (TextUtils.equals("trial", courseInfo.getCourseType())) {
                holder.iv_audition.setVisibility(View.VISIBLE);
                holder.iv_audition.setImageResource(R.mipmap.audition_course);
            } else {
                holder.iv_audition.setVisibility(View.VISIBLE);
                holder.iv_audition.setImageResource(R.mipmap.group_course);
            }

            //价格
            if (TextUtils.equals("trial", courseInfo.getCourseType())) {  //试听课是价格
                // Trial courses with a floor price of 0 or less show the free label instead of any
                // price.
                if (floorPrice > 0) {
                    holder.tv_free.setVisibility(View.GONE);
                    holder.ll_price_layout.setVisibility(View.VISIBLE);

                    // Only the floor price is scaled here; the highest price was scaled above.
                    // Each price has its own unit label.
                    if (floorPrice > 10000) {
                        String str = String.valueOf(floorPrice / 10000);
                        BigDecimal bigDecimal = new BigDecimal(str);
                        floorPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }

                    // Both prices are formatted with two decimals, and each is split at the dot
                    // into integer text (dot kept) and decimal text. Example: 12.5 formats as
                    // '12.50' and shows as '12.' and '50'.
                    DecimalFormat df = new DecimalFormat("0.00");
                    String highestPriceFormat = df.format(highestPrice);
                    String floorPriceFormat = df.format(floorPrice);

                    int suite = courseInfo.getSuite();
                    // Suite 2 shows only the highest price in the main views, so the main unit
                    // label copies the highest price's unit visibility. Suite 0 shows the floor
                    // price, and adds the highest price only when the formatted values differ.
                    // Other suites leave the price texts unchanged.
                    if (suite == 2) {
                        String[] split = highestPriceFormat.split("\\.");
                        holder.tv_integer.setText(split[0] + ".");
                        holder.tv_decimal.setText(split[1]);
                        holder.ll_highest_price.setVisibility(View.GONE);
                        holder.tv_number_unit.setVisibility(holder.tv_number_unit_highest_price.getVisibility());
                        CommonUtil.setPriceTextType(context, holder.tv_integer);
                        CommonUtil.setPriceTextType(context, holder.tv_decimal);
                    } else if (suite == 0) {
                        String[] split = floorPriceFormat.split("\\.");
                        holder.tv_integer.setText(split[0] + ".");
                        holder.tv_decimal.setText(split[1]);
                        holder.ll_highest_price.setVisibility(View.GONE);
                        CommonUtil.setPriceTextType(context, holder.tv_integer);
                        CommonUtil.setPriceTextType(context, holder.tv_decimal);

                        // The comparison uses the formatted, possibly scaled strings. Prices that
                        // are equal to two decimals show as a single price.
                        if (!TextUtils.equals(floorPriceFormat, highestPriceFormat)) {
                            holder.ll_highest_price.setVisibility(View.VISIBLE);
                            String[] split1 = highestPriceFormat.split("\\.");
                            holder.tv_integer_highest.setText(split1[0] + ".");
                            holder.tv_decimal_highest.setText(split1[1]);
                            CommonUtil.setPriceTextType(context, holder.tv_integer_highest);
                            CommonUtil.setPriceTextType(context, holder.tv_decimal_highest);
                        } else {
                            holder.ll_highest_price.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.tv_free.setVisibility(View.VISIBLE);
                    holder.ll_price_layout.setVisibility(View.GONE);
                    holder.ll_highest_price.setVisibility(View.GONE);
                }
            } else {
                // Non-trial courses always show the price layout, even at a price of zero. The
                // steps below match the priced trial branch.
                holder.tv_free.setVisibility(View.GONE);
                holder.ll_price_layout.setVisibility(View.VISIBLE);

                if (floorPrice > 10000) {
                    String str = String.valueOf(floorPrice / 10000);
                    BigDecimal bigDecimal = new BigDecimal(str);
                    floorPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_number_unit.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_number_unit.setVisibility(View.GONE);
                }

                DecimalFormat df = new DecimalFormat("0.00");
                String highestPriceFormat = df.format(highestPrice);
                String floorPriceFormat = df.format(floorPrice);

                int suite = courseInfo.getSuite();
                if (suite == 2) {
                    String[] split = highestPriceFormat.split("\\.");
                    holder.tv_integer.setText(split[0] + ".");
                    holder.tv_decimal.setText(split[1]);
                    holder.ll_highest_price.setVisibility(View.GONE);
                    holder.tv_number_unit.setVisibility(holder.tv_number_unit_highest_price.getVisibility());
                    CommonUtil.setPriceTextType(context, holder.tv_integer);
                    CommonUtil.setPriceTextType(context, holder.tv_decimal);
                } else if (suite == 0) {
                    String[] split = floorPriceFormat.split("\\.");
                    holder.tv_integer.setText(split[0] + ".");
                    holder.tv_decimal.setText(split[1]);
                    holder.ll_highest_price.setVisibility(View.GONE);
                    CommonUtil.setPriceTextType(context, holder.tv_integer);
                    CommonUtil.setPriceTextType(context, holder.tv_decimal);

                    if (!TextUtils.equals(floorPriceFormat, highestPriceFormat)) {
                        holder.ll_highest_price.setVisibility(View.VISIBLE);
                        String[] split1 = highestPriceFormat.split("\\.");
                        holder.tv_integer_highest.setText(split1[0] + ".");
                        holder.tv_decimal_highest.setText(split1[1]);
                        CommonUtil.setPriceTextType(context, holder.tv_integer_highest);
                        CommonUtil.setPriceTextType(context, holder.tv_decimal_highest);
                    } else {
                        holder.ll_highest_price.setVisibility(View.GONE);
                    }
                }
            }

            //更新时间
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
            // updateTime is parsed as 'yyyy-MM-dd HH:mm:ss' and only the date part is shown. A
            // parse failure is printed and leaves the time view's existing text.
            try {
                Date date = simpleDateFormat1.parse(courseInfo.getUpdateTime());
                holder.tv_time.setText(simpleDateFormat2.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // For the account's own courses, statuses 0, 1 and 4 offer listing, status 2
            // unlisting, and status 3 only lifting the ban. Courses of another organization get
            // just ban or lift-ban. The second button reads 'ban' for every status except 3.
            final String orgId = courseInfo.getOrgId();
            final int courseStatus = courseInfo.getCourseStatus();
            //设置上架、下架、禁售
            if (TextUtils.equals(currentOrgId, orgId)) {
                if (courseStatus == 0 || courseStatus == 1 || courseStatus == 4) {
                    holder.tv_course_state.setVisibility(View.VISIBLE);
                    holder.tv_course_state.setText("上架");
                    holder.tv_course_state_current.setText("禁售");
                } else if (courseStatus == 2) {
                    holder.tv_course_state.setVisibility(View.VISIBLE);
                    holder.tv_course_state.setText("下架");
                    holder.tv_course_state_current.setText("禁售");
                } else if (courseStatus == 3) {
                    holder.tv_course_state.setVisibility(View.GONE);
                    holder.tv_course_state_current.setText("解除禁售");
                }
            } else {
                holder.tv_course_state.setVisibility(View.GONE);
                if (courseStatus == 3) {
                    holder.tv_course_state_current.setText("解除禁售");
                } else {
                    holder.tv_course_state_current.setText("禁售");
                }
            }
            // First button: statuses 0, 1 and 4 request status 2, and status 2 requests status 1,
            // each after a confirmation dialog; other statuses do nothing. courseId is recorded
            // before either dialog opens.
            holder.tv_course_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    courseId = courseInfo.getId();
                    if (courseStatus == 0 || courseStatus == 1 || courseStatus == 4) {  //上架
                        final String query = "?courseId=" + courseInfo.getId() + "&status=2";
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View view = LayoutInflater.from(context).inflate(R.layout.setting_dialog_layout, null);
                        builder.setView(view);
                        TextView text = (TextView) view.findViewById(R.id.tv_dialog_text);
                        TextView sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
                        TextView cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
                        text.setText("你正在执行课程上架操作，是否确认？");
                        final AlertDialog dialog = builder.create();
                        // A transparent window background lets the custom layout's own background
                        // show instead of the dialog's default frame.
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request is sent and the dialog is dismissed right away. The
                                // result arrives later in the callback.
                                OkHttpUtil.getWithTokenAsync("http://backend.example/api/organization/course/changeStatus" + query, token, new OkHttpUtil.ResultCallback() {
                                    @Override
                                    public void onFailure(Request request, IOException e) {
                                        ToastUtil.showToast(context, "网络异常,请稍后再试");
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        LogUtil.isE("上架返回的结果是：" + response);

                                        JSONObject jsonObject = null;
                                        try {
                                            // The code is read from the raw JSON first, because a
                                            // non-200 reply has a different shape and is parsed as
                                            // CourseErroData.
                                            jsonObject = new JSONObject(response);
                                            int code = jsonObject.optInt("code");
                                            if (code == 200) {
                                                CourseState courseState = gson.fromJson(response, CourseState.class);
                                                if (courseState.getCode() == 200) {
                                                    // On a filtered tab the course no longer matches the
                                                    // tab's status, so it is removed, and the empty view
                                                    // shows if it was the last row. On the unfiltered
                                                    // tab the row stays, takes the server's new status,
                                                    // and rebinds its buttons on notify.
                                                    if (tabPosition == 1 || tabPosition == 2 || tabPosition == 3) {
                                                        displayedCourses.remove(courseInfo);
                                                        if (displayedCourses.size() == 0) {
                                                            ll_empty_view.setVisibility(View.VISIBLE);
                                                            if (tabPosition == 1) {
                                                                tv_notice.setText("无上架课程");
                                                                btn_course_create.setVisibility(View.GONE);
                                                            } else if (tabPosition == 2) {
                                                                tv_notice.setText("无下架课程");
                                                                btn_course_create.setVisibility(View.GONE);
                                                            } else if (tabPosition == 3) {
                                                                tv_notice.setText("无禁售课程");
                                                                btn_course_create.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    } else {
                                                        courseInfo.setCourseStatus(courseState.getData().getCourseStatus());
                                                    }
                                                    loadMoreAdapter.notifyDataSetChanged();
                                                    ToastUtil.showToast(context, "上架成功");
                                                } else {
                                                    ToastUtil.handleErrorResponse(context, response);
                                                }
                                            } else {
                                                CourseErroData courseErroData = gson.fromJson(response, CourseErroData.class);
                                                // Code 600 explains why listing failed. Type 0 opens
                                                // a dialog leading to the campus editor, with the
                                                // server's reason as the title. Any other type shows
                                                // the support phone from extendData; nothing is
                                                // shown when extendData is null.
                                                if (courseErroData.getCode() == 600) {
                                                    CourseErroData.ErroData erroData = courseErroData.getData();
                                                    if (erroData != null) {
                                                        if (erroData.getType() == 0) {  //前往校区编辑
                                                            String reason = erroData.getReason();
                                                            showStateDialog("请前往校区管理完成机构发布", reason, 0, "");
                                                        } else {  //拨打客服电话
                                                            CourseErroData.ExtendData extendData = erroData.getExtendData();
                                                            if (extendData != null) {
                                                                String phone = extendData.getPhone();
                                                                showStateDialog("机构被下架，请联系客服，电话：" + phone, "无法上架课程", -1, phone);
                                                            }
                                                        }
                                                    } else {
                                                        ToastUtil.handleErrorResponse(context, response);
                                                    }
                                                } else {
                                                    ToastUtil.handleErrorResponse(context, response);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else if (courseStatus == 2) {  //下架
                        // Unlisting from status 2 requests status 1 and handles a 200 reply like
                        // the list action. Every other code goes straight to the shared error
                        // handler.
                        final String query = "?courseId=" + courseInfo.getId() + "&status=1";
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View view = LayoutInflater.from(context).inflate(R.layout.setting_dialog_layout, null);
                        builder.setView(view);
                        TextView text = (TextView) view.findViewById(R.id.tv_dialog_text);
                        TextView sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
                        TextView cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
                        text.setText("下架后，用户将不能再看到和购买该课程，您确定要下架吗？");
                        final AlertDialog dialog = builder.create();
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OkHttpUtil.getWithTokenAsync("http://backend.example/api/organization/course/changeStatus" + query, token, new OkHttpUtil.ResultCallback() {
                                    @Override
                                    public void onFailure(Request request, IOException e) {
                                        ToastUtil.showToast(context, "网络异常,请稍后再试");
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        LogUtil.isE("下架返回的结果是：" + response);
                                        CourseState courseState = gson.fromJson(response, CourseState.class);
                                        if (courseState.getCode() == 200) {
                                            if (tabPosition == 1 || tabPosition == 2 || tabPosition == 3) {
                                                // On a filtered tab an unlisted course is removed
                                                // from this list. The equality-based remove finds it
                                                // even if rows shifted after binding.
                                                displayedCourses.remove(courseInfo);
                                                if (displayedCourses.size() == 0) {
                                                    ll_empty_view.setVisibility(View.VISIBLE);
                                                    if (tabPosition == 1) {
                                                        tv_notice.setText("无上架课程");
                                                        btn_course_create.setVisibility(View.GONE);
                                                    } else if (tabPosition == 2) {
                                                        tv_notice.setText("无下架课程");
                                                        btn_course_create.setVisibility(View.GONE);
                                                    } else if (tabPosition == 3) {
                                                        tv_notice.setText("无禁售课程");
                                                        btn_course_create.setVisibility(View.GONE);
                                                    }
                                                }
                                            } else {
                                                courseInfo.setCourseStatus(courseState.getData().getCourseStatus());
                                            }
                                            loadMoreAdapter.notifyDataSetChanged();
                                            ToastUtil.showToast(context, "下架成功");
                                        } else {
                                            ToastUtil.handleErrorResponse(context, response);
                                        }
                                    }
                                });
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
            // Second button: status 3 requests status 4, and the dialog says the course must be
            // listed again afterwards. Any other status requests status 3, the ban.
            holder.tv_course_state_current.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (courseStatus == 3) {
                        final String query = "?courseId=" + courseInfo.getId() + "&status=4";
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View view = LayoutInflater.from(context).inflate(R.layout.setting_dialog_layout, null);
                        builder.setView(view);
                        TextView text = (TextView) view.findViewById(R.id.tv_dialog_text);
                        TextView sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
                        TextView cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
                        text.setText("解除禁售后，商品需重新上架");
                        final AlertDialog dialog = builder.create();
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OkHttpUtil.getWithTokenAsync("http://backend.example/api/organization/course/changeStatus" + query, token, new OkHttpUtil.ResultCallback() {
                                    @Override
                                    public void onFailure(Request request, IOException e) {
                                        ToastUtil.showToast(context, "网络异常,请稍后再试");
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        LogUtil.isE("解除禁售返回的结果是：" + response);
                                        CourseState courseState = gson.fromJson(response, CourseState.class);
                                        if (courseState.getCode() == 200) {
                                            if (tabPosition == 1 || tabPosition == 2 || tabPosition == 3) {
                                                displayedCourses.remove(courseInfo);
                                                if (displayedCourses.size() == 0) {
                                                    ll_empty_view.setVisibility(View.VISIBLE);
                                                    if (tabPosition == 1) {
                                                        tv_notice.setText("无上架课程");
                                                        btn_course_create.setVisibility(View.GONE);
                                                    } else if (tabPosition == 2) {
                                                        tv_notice.setText("无下架课程");
                                                        btn_course_create.setVisibility(View.GONE);
                                                    } else if (tabPosition == 3) {
                                                        tv_notice.setText("无禁售课程");
                                                        btn_course_create.setVisibility(View.GONE);
                                                    }
                                                }
                                            } else {
                                                // On the unfiltered tab the returned status replaces
                                                // the row's status, so the rebound row shows the
                                                // buttons for that status.
                                                courseInfo.setCourseStatus(courseState.getData().getCourseStatus());
                                            }
                                            loadMoreAdapter.notifyDataSetChanged();
                                            ToastUtil.showToast(context, "解除禁售成功");
                                        } else {
                                            ToastUtil.handleErrorResponse(context, response);
                                        }
                                    }
                                });
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        final String query = "?courseId=" + courseInfo.getId() + "&status=3";
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        View view = LayoutInflater.from(context).inflate(R.layout.setting_dialog_layout, null);
                        builder.setView(view);
                        TextView text = (TextView) view.findViewById(R.id.tv_dialog_text);
                        TextView sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
                        TextView cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
                        text.setText("禁售后，将自动下架且推荐中不再继续展示，确定禁售吗?");
                        final AlertDialog dialog = builder.create();
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OkHttpUtil.getWithTokenAsync("http://backend.example/api/organization/course/changeStatus" + query, token, new OkHttpUtil.ResultCallback() {
                                    @Override
                                    public void onFailure(Request request, IOException e) {
                                        ToastUtil.showToast(context, "网络异常,请稍后再试");
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        LogUtil.isE("禁售返回的结果是：" + response);
                                        CourseState courseState = gson.fromJson(response, CourseState.class);
                                        if (courseState.getCode() == 200) {
                                            if (tabPosition == 1 || tabPosition == 2 || tabPosition == 3) {
                                                displayedCourses.remove(courseInfo);
                                                if (displayedCourses.size() == 0) {
                                                    ll_empty_view.setVisibility(View.VISIBLE);
                                                    if (tabPosition == 1) {
                                                        tv_notice.setText("无上架课程");
                                                        btn_course_create.setVisibility(View.GONE);
                                                    } else if (tabPosition == 2) {
                                                        tv_notice.setText("无下架课程");
                                                        btn_course_create.setVisibility(View.GONE);
                                                    } else if (tabPosition == 3) {
                                                        tv_notice.setText("无禁售课程");
                                                        btn_course_create.setVisibility(View.GONE);
                                                    }
                                                }
                                            } else {
                                                courseInfo.setCourseStatus(courseState.getData().getCourseStatus());
                                            }
                                            loadMoreAdapter.notifyDataSetChanged();
                                            ToastUtil.showToast(context, "禁售成功");
                                        } else {
                                            ToastUtil.handleErrorResponse(context, response);
                                        }
                                    }
                                });
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });

            //课程管理item点击
            holder.rl_course_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen opens only when no refresh is running and the footer is
                    // not in the loading state.
                    if (!srl_course_mg.isRefreshing()) {
                        //正在加载更多
                        if (loadMoreAdapter.getLoadState() != LoadMoreWrapper.LOADING) {
                            // The change-state receiver is registered before leaving, and the
                            // clicked course, its id and its position are stored.
                            // MgCourseChangeStateReceiver and reloadCourseAfterChange read them
                            // when the detail screen reports back.
                            registerChangeStateReceiver();
                            selectedCourse = courseInfo;
                            courseId = courseInfo.getId();
                            clickedPosition = position;
                            Intent intent = new Intent(context, CourseDetailActivity.class);
                            intent.putExtra("courseId", courseInfo.getId());
                            intent.putExtra("tabPosition", tabPosition);
                            // The detail screen receives the tab index, which it can use in the
                            // action of the broadcast it sends back.
                            intent.putExtra("courseFrom", "fragment");
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return displayedCourses.size();
        }

        /**
         * Holds the views of one row; ButterKnife fills the annotated fields in the constructor.
         */
        class CourseListViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.rl_course_item)
            RelativeLayout rl_course_item;

            @BindView(R.id.iv_course_icon)
            ImageView iv_course_icon;

            @BindView(R.id.tv_course_name)
            TextView tv_course_name;

            @BindView(R.id.tv_course_subheading)
            TextView tv_course_subheading;

            @BindView(R.id.tv_integer)
            TextView tv_integer;

            @BindView(R.id.tv_decimal)
            TextView tv_decimal;

            @BindView(R.id.ll_highest_price)
            LinearLayout ll_highest_price;

            @BindView(R.id.tv_integer_highest)
            TextView tv_integer_highest;

            @BindView(R.id.tv_decimal_highest)
            TextView tv_decimal_highest;

            @BindView(R.id.tv_time)
            TextView tv_time;

            @BindView(R.id.tv_course_state)
            TextView tv_course_state;

            @BindView(R.id.tv_course_state_current)
            TextView tv_course_state_current;

            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;

            @BindView(R.id.tv_number_unit_highest_price)
            TextView tv_number_unit_highest_price;

            @BindView(R.id.iv_audition)
            ImageView iv_audition;

            @BindView(R.id.tv_free)
            TextView tv_free;

            @BindView(R.id.ll_price_layout)
            LinearLayout ll_price_layout;

            public CourseListViewHolder(View itemView) {
                super(itemView);
                // Fills every annotated field from the row view; a missing view makes this throw.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 显示状态修改的对话框
     *
     * @param message     对话框内容
     * @param dialogTitle 对话框标题
     * @param type        0: 前往校区管理，其他: 联系客服
     * @param phone       客服电话
     */
    private void showStateDialog(String message, String dialogTitle, final int type, final String phone) {
        // Builds a dialog that cannot be cancelled. Its confirm button opens the campus editor
        // (type 0) or dials the given phone, and its cancel button only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_course_layout, null);
        builder.setView(view);
        TextView title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView text = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        title.setText(dialogTitle);
        text.setText(message);
        if (type == 0) {
            sure.setText("前往校区管理");
        } else {
            sure.setText("联系客服");
        }
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Only the two buttons close the dialog; back presses and taps outside do not.
        dialog.setCancelable(false);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The organization id is read from preferences at click time and passed to the
                // editor as the school id.
                String currentOrgId = SharedPrefsUtil.getString(context, "currentOrgId", null);
                if (type == 0) {
                    Intent intent = new Intent(context, SchoolIndexEditActivity.class);
                    intent.putExtra("schoolId", currentOrgId);
                    startActivity(intent);
                } else {
                    // An empty or null phone shows a toast instead of opening the dialer.
                    // ACTION_DIAL only fills in the number and does not place the call.
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showToast(context, "暂无号码");
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Unregisters whichever receivers are still registered. The null checks cover a
        // change-state receiver that already unregistered itself or was never created.
        super.onDestroy();
        LogUtil.isE("onDestroy");
        if (filtrateReceiver != null) {
            context.unregisterReceiver(filtrateReceiver);
            filtrateReceiver = null;
        }
        if (changeStateReceiver != null) {
            context.unregisterReceiver(changeStateReceiver);
            changeStateReceiver = null;
        }
    }

    /**
     * 下架和禁售的广播接收器
     */
    public class MgCourseChangeStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.isE("MgCourseChangeStateReceiver");
            // A deletion removes the stored selectedCourse and keeps the receiver registered. Any
            // other change refetches that one course and unregisters the receiver, so the next row
            // click registers it again.
            boolean isDelete = intent.getBooleanExtra("isDelete", false);
            if (isDelete) {
                displayedCourses.remove(selectedCourse);
                loadMoreAdapter.notifyDataSetChanged();
            } else {
                reloadCourseAfterChange();
                if (changeStateReceiver != null) {
                    // Uses the fragment's context, where the receiver was registered, rather than
                    // the context passed to onReceive.
                    MgCourseFragment.this.context.unregisterReceiver(changeStateReceiver);
                    changeStateReceiver = null;
                }
            }
        }
    }

    public class MgCourseFiltrateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.isE("MgCourseFiltrateReceiver");
            // filtrateId becomes null when the intent lacks the extra, and loadCourseList then
            // treats it as no filter. The reload starts from page 1.
            filtrateId = intent.getStringExtra("filtrateId");
            pageNo = 1;
            isLoadingMore = false;
            displayedCourses.clear();
            loadCourseList();
        }
    }

    public class CourseTypeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.isE("CourseTypeReceiver");
            // Any broadcast it receives resets paging and reloads from page 1, just as the
            // 'courseType' EventBus event does.
            pageNo = 1;
            isLoadingMore = false;
            displayedCourses.clear();
            loadCourseList();
        }
    }
}
