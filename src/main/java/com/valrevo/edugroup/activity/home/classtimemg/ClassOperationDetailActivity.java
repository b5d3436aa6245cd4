/*
 * Lists one member's class-time operation records in pages, grouped under sticky headers by month
 * or by a chosen date range, with a right-hand drawer for filtering by operation type and by
 * class. initData reads the token and intent extras, builds the type grid, requests the class
 * list, attaches the refresh and scroll listeners and then loads page 1. loadRecords sends the
 * current filters asynchronously, and on success refreshRecordList merges the page into allDetails
 * and recomputes header ids. Every new query clears allDetails, sets page to 1 and isLoadingMore
 * to false before calling loadRecords. The period comes back from ChooseDateActivity under request
 * code 100.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.ClassTimesDetailActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.classmanagement.ClassInfo;
import com.valrevo.edugroup.bean.classtimemg.ClassDetail;
import com.valrevo.edugroup.bean.studentmg.LeaveType;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 班级操作明细
 */
public class ClassOperationDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    /**
     * Shown only when a query returns no rows while a month or date range is set, and hidden
     * whenever rows exist.
     */
    @BindView(R.id.rl_month_select_layout)
    RelativeLayout rl_month_select_layout;
    /**
     * Shows the selected period; tapping it opens the period chooser with the current choice.
     */
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading;//加载框
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;//再次联网
    @BindView(R.id.rl_get_net_again_filter)
    RelativeLayout rl_get_net_again_filter;//筛选列表再次联网
    @BindView(R.id.rv_detail)
    StickyListHeadersListView rv_detail;//明细列表
    @BindView(R.id.tv_empty)
    TextView tv_empty;//暂无数据
    @BindView(R.id.ll_opreation_layout)
    LinearLayout ll_opreation_layout;
    //侧边栏
    @BindView(R.id.tv_filtrate)
    TextView tv_filtrate;//筛选
    @BindView(R.id.dl_layout)
    DrawerLayout dl_layout;//侧边栏滑动
    @BindView(R.id.rv_classType_list)
    RecyclerView rv_classType_list;//老师操作
    @BindView(R.id.tv_class_title)
    TextView tv_class_title;//班级标题
    @BindView(R.id.tf_class_course_list)
    TagFlowLayout tf_class_course_list;//班级列表
    @BindView(R.id.tv_select_sure)
    TextView tv_select_sure;
    @BindView(R.id.tv_select_reset)
    TextView tv_select_reset;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.btn_get_net_again_filter)
    Button btn_get_net_again_filter;

    /**
     * Read from shared preferences with a null default and sent with both the record and
     * class-list requests.
     */
    private String token;
    /**
     * Sent as memberId in record queries and as stuId in the class-list URL.
     */
    private String staffId;
    private String staffName;
    /**
     * page is 1-based and sent with each request; it is incremented before a load-more request and
     * decremented when that request fails.
     */
    private int pageSize, page = 1;//page为当前页数
    /**
     * Decides whether refreshRecordList replaces the adapter or appends, and whether a failure
     * rolls page back.
     */
    private boolean isLoadingMore = false;
    /**
     * Comma-separated type codes from buildLeaveTypeFilter; when empty, no types parameter is
     * sent.
     */
    private String leaveTypeIds = "";
    private LoadMoreWrapper loadMoreWrapper;

    private TimesAdapter timesAdapter;
    /**
     * details holds only the last page received and is null before the first success; allDetails
     * accumulates every page and is the adapter's data.
     */
    private ArrayList<ClassDetail.DataDetail> details, allDetails = new ArrayList<>();
    /**
     * Written by onScroll and read when scrolling stops, to decide whether to fetch the next page.
     */
    private boolean hasReachedBottom;
    private TypeAdapter typeAdapter;
    /**
     * The eight drawer filter types; each bean carries its own selection flag.
     */
    private ArrayList<LeaveType> leaveTypeList = new ArrayList<>();
    /**
     * Classes from loadClassList; each entry's select flag drives its tag colors and the reset
     * logic.
     */
    private List<ClassInfo.Class> classInfoList;
    private List<String> pendingKeys = new ArrayList<>();
    /**
     * Id of the selected class tag, sent as classId when non-empty.
     */
    private String classId;
    /**
     * true means beginDate and endDate define the period; false means month does. All three are
     * set together from the chooser result.
     */
    private boolean isDay = false;
    private String month, beginDate, endDate;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_operation_detail;
    }

    @Override
    protected void initData() {
        // A null token is passed on as is to the requests.
        token = SharedPrefsUtil.getString(this, "token", null);

        Intent intent = getIntent();
        staffId = intent.getStringExtra("staffId");
        staffName = intent.getStringExtra("staffName");

        tv_name.setText(staffName);
        // month is still null at this point, so the first request sends no month parameter and the
        // period is left to the server.
        tv_date.setText("本月");

        //点击事件
        iv_common_back.setOnClickListener(this);
        tv_filtrate.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_select_sure.setOnClickListener(this);
        tv_select_reset.setOnClickListener(this);
        ll_opreation_layout.setOnClickListener(this);
        initLeaveTypes();

        btn_get_net_again.setOnClickListener(this);
        btn_get_net_again_filter.setOnClickListener(this);

        loadClassList();

        //刷新样式设置
        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Pull-to-refresh restarts from page 1: the list is cleared and redrawn empty before the
        // request, so rows from the old query are not shown while waiting.
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            //刷新时候回调
            @Override
            public void onRefresh() {
                isLoadingMore = false;
                page = 1;
                allDetails.clear();
                if (timesAdapter != null) {
                    timesAdapter.notifyDataSetChanged();
                }
                loadRecords();
            }
        });

        //将滚动监听添加到ListView上。
        rv_detail.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page is requested only when scrolling stops at the bottom. A last page
                // with rows counts as a sign that more may exist. With pageSize 30, a page of 12
                // rows still allows one more request; if that returns 0 rows, later scrolls only
                // show the no-more-data toast.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && hasReachedBottom) {//在滑动完毕后监测是否滑动到ListView最低端
                    if (details != null && details.size() > 0) {
                        ToastUtil.showToast(ClassOperationDetailActivity.this, "正在加载");
                        isLoadingMore = true;
                        page++;
                        loadRecords();
                    } else {
                        ToastUtil.showToast(ClassOperationDetailActivity.this, "没有更多数据了");
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last visible position reaching the total means the end is on screen; an
                // empty list also gives 0 + 0 == 0.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {//数据已经滑动到最底端
                    hasReachedBottom = true;
                } else {
                    hasReachedBottom = false;
                }
            }
        });
        // The full-screen loading view is shown only for this first load and is hidden by either
        // callback.
        rl_loading.setVisibility(View.VISIBLE);
        allDetails.clear();
        page = 1;
        isLoadingMore = false;
        loadRecords();
    }

    //老师操作的类型
    private void initLeaveTypes() {
        // Rebuilding the list and the adapter on every call drops any selections made in the grid.
        leaveTypeList.clear();
        for (int i = 0; i < 8; i++) {
            LeaveType bean = new LeaveType();
            // Codes "1" to "8" are string forms of i + 1, the same codes that getView maps to
            // labels for classTimeType.
            bean.setLeaveType((i + 1) + "");
            if (i == 0) {
                bean.setLeaveName("签到");
            } else if (i == 1) {
                bean.setLeaveName("撤销签到");
            } else if (i == 2) {
                bean.setLeaveName("补签");
            } else if (i == 3) {
                bean.setLeaveName("增加课时");
            } else if (i == 4) {
                bean.setLeaveName("扣除课时");
            } else if (i == 5) {
                bean.setLeaveName("班级转入");
            } else if (i == 6) {
                bean.setLeaveName("班级转出");
            } else if (i == 7) {
                bean.setLeaveName("分班课时");
            }
            leaveTypeList.add(bean);
        }
        // Three columns, so the eight types fill three rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_classType_list.setLayoutManager(manager);
        typeAdapter = new TypeAdapter();
        rv_classType_list.setAdapter(typeAdapter);
    }

    //根据月份或日期获取操作明细
    private void loadRecords() {
        // When offline, no request is made: the list and empty text are hidden, the retry layout
        // is shown and the refresh spinner stops.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rv_detail.setVisibility(View.GONE);
            rl_loading.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            swl_layout.setRefreshing(false);
        } else {
            rv_detail.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);
            // Parameters are memberId and page, plus types and classId only when set, plus either
            // begin and end or month depending on isDay. The page size of 30 is fixed in the URL
            // query.
            Map<String, String> map = new HashMap<>();
            map.put("memberId", staffId);
            map.put("page", page + "");//当前页数
            if (!TextUtils.isEmpty(leaveTypeIds)) {
                map.put("types", leaveTypeIds);//明细类型
            }
            LogUtil.isE("type" + leaveTypeIds);
            if (!TextUtils.isEmpty(classId)) {
                map.put("classId", classId);
            }

            if (isDay) {
                // Both dates must be non-empty, otherwise no date parameters are sent at all.
                boolean isHasDate = !TextUtils.isEmpty(beginDate) & !TextUtils.isEmpty(endDate);
                if (isHasDate) {
                    map.put("begin", beginDate);//开始日期
                    map.put("end", endDate);//结束日期
                }
            } else {
                if (!TextUtils.isEmpty(month)) {
                    map.put("month", month);
                }
            }
            LogUtil.isE("请求课时管理明细的map是：" + map);

            String url = "http://school.example/api/organization/classTime/getClassTimeRecordPage?pageSize=30";
            OkHttpUtil.getWithTokenAndParamsAsync(url, map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading.setVisibility(View.GONE);
                    swl_layout.setRefreshing(false);
                    // Only a load-more request moves page back, so the next scroll asks for the
                    // same page again; a first-page failure keeps page at 1.
                    if (isLoadingMore) {
                        page--;
                    }
                    ToastUtil.showToast(ClassOperationDetailActivity.this, "连接失败,请检查网络设置");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading.setVisibility(View.GONE);
                    LogUtil.isE("课时管理明细是：" + response);
                    // Parsed with mGson, which is provided by BaseActivity.
                    ClassDetail bean = mGson.fromJson(response, ClassDetail.class);
                    if (bean.getCode() == 200) {
                        if (bean.getData() != null) {
                            // details is replaced by this page; refreshRecordList runs only when
                            // the nested list is present.
                            details = bean.getData().getData();

                            if (details != null) {
                                refreshRecordList();
                            }
                        }
                    } else {
                        // A non-200 code stops the spinner, rolls back a load-more page and shows
                        // the error taken from the response body.
                        swl_layout.setRefreshing(false);
                        if (isLoadingMore) {
                            page--;
                        }
                        ToastUtil.handleErrorResponse(ClassOperationDetailActivity.this, response);
                    }
                }
            });
        }
    }

    //页面刷新
    private void refreshRecordList() {
        // A fresh query appends its first page to the already cleared allDetails and installs a
        // new adapter. A load-more appends only when the page has rows.
        if (!isLoadingMore) {
            //下拉刷新控件停止刷新
            allDetails.addAll(details);
            timesAdapter = new TimesAdapter();
            rv_detail.setAdapter(timesAdapter);
            swl_layout.setRefreshing(false);
        } else {
            //正在加载更多
            if (details.size() == 0) {
                //表示没有更多数据了
            } else {
                allDetails.addAll(details);
            }
        }
        //展示分组解释头部
        Map<String, Integer> timesMap = new HashMap<>();
        if (allDetails != null && allDetails.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            rl_month_select_layout.setVisibility(View.GONE);
            // createTime must match yyyy-MM-dd HH:mm:ss. A row that fails to parse only prints the
            // stack trace and keeps its earlier head text and id.
            SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            int headId = 0;
            for (int i = 0; i < allDetails.size(); i++) {
                String dateTime = allDetails.get(i).getCreateTime();
                try {
                    Date date = formats.parse(dateTime);
                    String head;
                    // In range mode every row gets the same head, either the single date or begin
                    // and end on two lines, so all rows fall under header id 0.
                    if (isDay) {
                        if (TextUtils.equals(beginDate, endDate)) {
                            head = beginDate;
                        } else {
                            head = beginDate + "\n" + endDate;
                        }
                        allDetails.get(i).setHeadText(head);
                    } else {
                        String stringDateShort = CommonUtil.getStringDateShort();
                        head = format.format(date);
                        // The key stays the yyyy-MM string; only the displayed text becomes the
                        // current-month label when it equals CommonUtil.getStringDateShort().
                        if (TextUtils.equals(stringDateShort, head)) {
                            allDetails.get(i).setHeadText("本月");
                        } else {
                            allDetails.get(i).setHeadText(head);
                        }
                    }
                    //开始构造头部
                    if (!timesMap.containsKey(head)) {
                        allDetails.get(i).setHeadId(headId);
                        timesMap.put(head, headId);
                        headId++;
                    } else {
                        allDetails.get(i).setHeadId(timesMap.get(head));
                    }

                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
            }
            // The header ids set above must be in place before this redraw, because getHeaderId
            // reads them.
            timesAdapter.notifyDataSetChanged();
        } else {
            // The empty text always shows; the month selector also appears only when a month or
            // date range has been chosen.
            if (TextUtils.isEmpty(month) && TextUtils.isEmpty(beginDate) && TextUtils.isEmpty(endDate)) {
                tv_empty.setVisibility(View.VISIBLE);
                rl_month_select_layout.setVisibility(View.GONE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
                rl_month_select_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Full-screen retry rebuilds the type grid and the class list, clears the type and
            // class filters and reloads from page 1; the chosen period is kept.
            case R.id.btn_get_net_again:
                initLeaveTypes();
                loadClassList();
                leaveTypeIds = "";
                allDetails.clear();
                if (timesAdapter != null) {
                    timesAdapter.notifyDataSetChanged();
                }
                page = 1;
                isLoadingMore = false;
                classId = "";
                loadRecords();
                break;
            // Drawer retry only reloads the type grid and the class list, without fetching
            // records.
            case R.id.btn_get_net_again_filter:
                initLeaveTypes();
                loadClassList();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_date:
                //时间选择器
                Intent dateIntent = new Intent(this, ChooseDateActivity.class);
                // The current period is passed along so the chooser can start from it; the result
                // arrives in onActivityResult under code 100.
                dateIntent.putExtra("isDay", isDay);
                if (isDay) {
                    dateIntent.putExtra("begin", beginDate);
                    dateIntent.putExtra("end", endDate);
                } else {
                    dateIntent.putExtra("month", month);
                }
                startActivityForResult(dateIntent, 100);
                break;
            case R.id.tv_filtrate:
                //侧边栏打开
                dl_layout.openDrawer(Gravity.RIGHT);
                break;
            // Confirm turns the grid selection into leaveTypeIds and reloads from page 1. classId
            // was already set when a tag was clicked.
            case R.id.tv_select_sure:
                buildLeaveTypeFilter();
                allDetails.clear();
                if (timesAdapter != null) {
                    timesAdapter.notifyDataSetChanged();
                }
                page = 1;
                isLoadingMore = false;
                loadRecords();
                dl_layout.closeDrawer(Gravity.RIGHT);
                break;
            // Reset clears the type codes and classId, rebuilds the type grid and unselects every
            // class tag, then reloads from page 1.
            case R.id.tv_select_reset:
                //重置条件筛选
                buildLeaveTypeFilter();
                leaveTypeIds = "";
                allDetails.clear();
                if (timesAdapter != null) {
                    timesAdapter.notifyDataSetChanged();
                }
                page = 1;
                isLoadingMore = false;
                classId = "";
                //表示选择的老师操作类型
                initLeaveTypes();
                if (classInfoList != null && classInfoList.size() > 0) {
                    for (int i = 0; i < classInfoList.size(); i++) {
                        classInfoList.get(i).setSelect(false);
                    }
                    // The tag layout has an adapter here, because a non-empty classInfoList is
                    // only stored together with a call to initClassTags.
                    tf_class_course_list.getAdapter().notifyDataChanged();
                }
                loadRecords();
                break;
        }
    }

    //构建请求的类型字符串
    private void buildLeaveTypeFilter() {
        // Joins the codes of selected types in list order with commas. For example, selecting the
        // fifth, first and fourth types gives "1,4,5", and selecting none leaves "", so no types
        // parameter is sent.
        leaveTypeIds = "";
        if (leaveTypeList != null && leaveTypeList.size() > 0) {
            for (int i = 0; i < leaveTypeList.size(); i++) {
                if (leaveTypeList.get(i).isSelect()) {
                    if (TextUtils.isEmpty(leaveTypeIds)) {
                        leaveTypeIds = leaveTypeList.get(i).getLeaveType();
                    } else {
                        leaveTypeIds = leaveTypeIds + "," + leaveTypeList.get(i).getLeaveType();
                    }
                }
            }
        }
    }

    //加载该学生所在班级
    private void loadClassList() {
        // Offline or a failed request shows the drawer's retry layout; the class tags only appear
        // after a successful response.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again_filter.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again_filter.setVisibility(View.GONE);
            //获取班级
            String classListUrl = "http://school.example/api/organization/class/getAllClassByStuId?stuId=" + staffId;
            OkHttpUtil.getWithTokenAsync(classListUrl, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_get_net_again_filter.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("学生所在班级列表" + response);
                    ClassInfo bean = mGson.fromJson(response, ClassInfo.class);
                    if (200 == bean.getCode()) {
                        // On code 200 the list is replaced; the class title is shown only when at
                        // least one class came back.
                        classInfoList = bean.getData();
                        if (classInfoList != null && classInfoList.size() > 0) {
                            //展示班级
                            initClassTags();
                            tv_class_title.setVisibility(View.VISIBLE);
                        } else {
                            tv_class_title.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.handleErrorResponse(ClassOperationDetailActivity.this, response);
                    }
                }
            });
        }
    }

    //初始化该学生所在班级的标签
    private void initClassTags() {
        // 适配器
        tf_class_course_list.setAdapter(new TagAdapter<ClassInfo.Class>(classInfoList) {
            @Override
            public View getView(FlowLayout parent, int position, ClassInfo.Class s) {
                TextView mTvTag = new TextView(ClassOperationDetailActivity.this);
                //判断是否为选中的标签
                if (classInfoList.get(position).isSelect()) {
                    //选中
                    mTvTag.setBackgroundResource(R.drawable.class_screen_select_shape);
                    mTvTag.setTextColor(getResources().getColor(R.color.bg_green));
                } else {
                    //未选中
                    mTvTag.setBackgroundResource(R.drawable.class_screen_unselect_shape);
                    mTvTag.setTextColor(getResources().getColor(R.color.bg_black_normal));
                }
                // Horizontal padding is 10 dp converted to pixels, while vertical padding is 8 raw
                // pixels.
                mTvTag.setPadding(dpToPx(ClassOperationDetailActivity.this, 10), 8, dpToPx(ClassOperationDetailActivity.this, 10), 8);
                mTvTag.setTextSize(13);
                // Names of one to four characters get a fixed 80 dp centered width so short tags
                // line up; longer names size to their text.
                if (!TextUtils.isEmpty(classInfoList.get(position).getClassName()) && classInfoList.get(position).getClassName().length() <= 4) {
                    mTvTag.setWidth(dpToPx(ClassOperationDetailActivity.this, 80));
                    mTvTag.setGravity(Gravity.CENTER);
                }
                mTvTag.setText(classInfoList.get(position).getClassName());
                return mTvTag;
            }
        });
        tf_class_course_list.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Single selection: the clicked class becomes classId and every other flag is
                // cleared. The filter is sent with the next loadRecords call, such as after
                // confirm or a pull-to-refresh.
                classId = classInfoList.get(position).getId();
                for (int i = 0; i < classInfoList.size(); i++) {
                    if (i == position) {
                        //表示实际选中的
                        classInfoList.get(i).setSelect(true);
                    } else {
                        classInfoList.get(i).setSelect(false);
                    }
                }
                tf_class_course_list.getAdapter().notifyDataChanged();
                return true;
            }
        });
    }

    public static int dpToPx(Context context, float dp) {
        // Multiplies by the screen density and adds 0.5 before truncating, which rounds to the
        // nearest pixel; for example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnPositionSelectedListener {
        void onPositionSelected(int position);
    }

    /**
     * Backs the sticky list with allDetails, reading the head text and head id that
     * refreshRecordList assigns to each row.
     */
    public class TimesAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeadHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(ClassOperationDetailActivity.this).inflate(R.layout.class_times_head_item, null);
                viewHolder = new HeadHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HeadHolder) convertView.getTag();
            }
            String stringDateShort = CommonUtil.getStringDateShort();
            if (TextUtils.equals(stringDateShort, allDetails.get(position).getHeadText())) {
                viewHolder.tv_date.setText("本月");
            } else {
                viewHolder.tv_date.setText(allDetails.get(position).getHeadText());
            }
            viewHolder.tv_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //时间选择器
                    Intent dateIntent = new Intent(ClassOperationDetailActivity.this, ChooseDateActivity.class);
                    dateIntent.putExtra("isDay", isDay);
                    if (isDay) {
                        dateIntent.putExtra("begin", beginDate);
                        dateIntent.putExtra("end", endDate);
                    } else {
                        dateIntent.putExtra("month", month);
                    }
                    startActivityForResult(dateIntent, 100);
                }
            });
            viewHolder.tv_name.setText(staffName);
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            return allDetails.get(position).getHeadId();
        }

        @Override
        public int getCount() {
            return allDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return allDetails.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DetailViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(ClassOperationDetailActivity.this).inflate(R.layout.item_class_mg_detail, null);
                viewHolder = new DetailViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DetailViewHolder) convertView.getTag();
            }
            String stringDateShort = CommonUtil.getStringDateShort();

            ClassDetail.DataDetail detail = allDetails.get(position);
            //班级名称
            viewHolder.tv_name.setText(detail.getClassName());

            String stringYear = CommonUtil.getStringYear();
            //展示创建时间
            SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM");
            try {
                Date startDate = formats.parse(detail.getCreateTime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                String year = calendar.get(Calendar.YEAR) + "";
                Date date2 = new Date();
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(date2);
                String dateTimeAfter = String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d", calendar.get(Calendar.MINUTE));
                // Time labels: within the current year and month, today's day gives the today
                // label plus HH:mm, the day before gives the yesterday label, and any other day
                // gives MM-dd HH:mm. Other months of this year give MM-dd HH:mm, and other years
                // give yyyy-MM-dd HH:mm. For example, 14:05 on day 5 seen on day 6 shows the
                // yesterday label and 14:05.
                if (TextUtils.equals(stringYear, year)) {
                    if (TextUtils.equals(stringDateShort, format1.format(startDate))) {
                        if (calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)) {
                            viewHolder.tv_date.setText("今天 " + dateTimeAfter);
                        } else if (calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH) - 1) {
                            viewHolder.tv_date.setText("昨天 " + dateTimeAfter);
                        } else {
                            viewHolder.tv_date.setText(String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)) + " " + dateTimeAfter);
                        }
                    } else {
                        viewHolder.tv_date.setText(String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)) + " " + dateTimeAfter);
                    }
                } else {
                    viewHolder.tv_date.setText(format.format(startDate));
                }
            } catch (ParseException e2) {
                e2.printStackTrace();
            }

            //展示老师操作的课时
            String classTimes = detail.getClassTimes();
            // A value containing "-" is shown as is in green; any other value gets a "+" prefix
            // and the yellow color. For example, "-2" stays "-2" and "3" becomes "+3".
            if (classTimes.contains("-")) {
                viewHolder.tv_operation.setText(classTimes);
                viewHolder.tv_operation.setTextColor(getResources().getColor(R.color.bg_green));
            } else {
                viewHolder.tv_operation.setText("+" + classTimes);
                viewHolder.tv_operation.setTextColor(getResources().getColor(R.color.bg_yellow_fa6400));
            }
            CommonUtil.setPriceTextType(ClassOperationDetailActivity.this, viewHolder.tv_operation);
            //展示类型
            String classTimeType = detail.getClassTimeType();
            // Codes 1 to 10 map to labels; only 1 to 8 can be chosen as filters in the drawer.
            if (TextUtils.equals(classTimeType, "1")) {
                viewHolder.tv_type.setText("签到");
            } else if (TextUtils.equals(classTimeType, "2")) {
                viewHolder.tv_type.setText("撤销签到");
            } else if (TextUtils.equals(classTimeType, "3")) {
                viewHolder.tv_type.setText("补签");
            } else if (TextUtils.equals(classTimeType, "4")) {
                viewHolder.tv_type.setText("增加课时");
            } else if (TextUtils.equals(classTimeType, "5")) {
                viewHolder.tv_type.setText("扣除课时");
            } else if (TextUtils.equals(classTimeType, "6")) {
                viewHolder.tv_type.setText("班级转入");
            } else if (TextUtils.equals(classTimeType, "7")) {
                viewHolder.tv_type.setText("班级转出");
            } else if (TextUtils.equals(classTimeType, "8")) {
                viewHolder.tv_type.setText("分班课时");
            } else if (TextUtils.equals(classTimeType, "9")) {
                viewHolder.tv_type.setText("班级续费");
            } else if (TextUtils.equals(classTimeType, "10")) {
                viewHolder.tv_type.setText("班级赠送");
            }
            // Tapping the row opens ClassTimesDetailActivity with this record's id under the extra
            // "id".
            viewHolder.rl_class_times_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ClassOperationDetailActivity.this, ClassTimesDetailActivity.class);
                    intent.putExtra("id", detail.getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class DetailViewHolder {
            @BindView(R.id.rl_class_times_layout)
            View rl_class_times_layout;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_type)
            TextView tv_type;
            @BindView(R.id.tv_operation)
            TextView tv_operation;
            @BindView(R.id.tv_date)
            TextView tv_date;

            public DetailViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }

        class HeadHolder {

            @BindView(R.id.tv_date)
            TextView tv_date;
            @BindView(R.id.tv_name)
            TextView tv_name;

            public HeadHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result under code 100 changes anything; a cancelled chooser leaves the period
        // and the list as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    //时间选择器返回的数据
                    isDay = data.getBooleanExtra("isDay", false);
                    month = data.getStringExtra("date");
                    beginDate = data.getStringExtra("begin");
                    endDate = data.getStringExtra("end");

                    if (isDay) {
                        if (TextUtils.equals(beginDate, endDate)) {
                            tv_date.setText(beginDate);
                        } else {
                            tv_date.setText(beginDate + "\n" + endDate);
                        }
                    } else {
                        // The label keeps the first two dash-separated parts of month, which must
                        // contain at least one dash.
                        String[] split = month.split("-");
                        tv_date.setText(split[0] + "-" + split[1]);
                    }
                    // A new period restarts paging from page 1 with an empty list.
                    allDetails.clear();
                    if (timesAdapter != null) {
                        timesAdapter.notifyDataSetChanged();
                    }
                    page = 1;
                    isLoadingMore = false;
                    loadRecords();
                    break;
            }
        }
    }

    /**
     * Backs the drawer grid with leaveTypeList. A tap flips the bean's flag and restyles the cell
     * in place without notifying the adapter.
     */
    public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeHolder> {

        @Override
        public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
            bindHolder(holder, position);
        }

        @NonNull
        @Override
        public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @NonNull
        public TypeHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ClassOperationDetailActivity.this).inflate(R.layout.select_course_list_item, null);
            return new TypeHolder(view);
        }

        public void bindHolder(@NonNull TypeHolder holder, int position) {
            // The bean is captured by the click listener, so the toggle writes straight into
            // leaveTypeList, where buildLeaveTypeFilter reads it.
            final LeaveType leaveType = leaveTypeList.get(position);
            holder.tv_type.setText(leaveType.getLeaveName());
            holder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leaveType.isSelect()) {
                        //保存已经选中的直接反选
                        leaveType.setSelect(false);
                        //将背景设置为未选中的
                        holder.tv_type.setBackground(getResources().getDrawable(R.drawable.class_screen_unselect_shape));
                        holder.tv_type.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    } else {
                        //未选中则设置为选中
                        leaveType.setSelect(true);
                        holder.tv_type.setBackground(getResources().getDrawable(R.drawable.class_screen_select_shape));
                        holder.tv_type.setTextColor(getResources().getColor(R.color.bg_green));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always eight after initLeaveTypes has run.
            return leaveTypeList.size();
        }

        class TypeHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_begin_course)
            TextView tv_type;

            public TypeHolder(View convertView) {
                super(convertView);
                ButterKnife.bind(this, convertView);
            }
        }
    }

}
