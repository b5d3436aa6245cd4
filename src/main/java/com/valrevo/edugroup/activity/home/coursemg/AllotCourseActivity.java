/*
 * Shows a pull-to-refresh, paged list of courses fetched from the server with the stored token,
 * lets the user tick courses, and hands the ticked ids to AllotOrganizationActivity. initData
 * wires the listeners and starts the first loadCourses. On success, loadCourses stores the page in
 * fetchedCourses and calls showCourses, which either replaces courseList and builds a new adapter
 * or appends to the existing one. pageNum and loadingMore are shared by the listeners and the
 * network callback, and each caller sets them before loadCourses because the callback branches on
 * loadingMore. The adapter reads courseList directly and keeps the tick state on each CourseInfo,
 * which submitSelectedCourses later collects.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.coursemg.CourseMg;
import com.valrevo.edugroup.listener.LoadMoreScrollListener;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

public class AllotCourseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.srl_allot_course)
    SwipeRefreshLayout srl_allot_course;
    @BindView(R.id.rv_allot_course)
    RecyclerView rv_allot_course;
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
     * Declared as a plain View and bound to the gray loading id; it is the overlay shown while the
     * first request runs.
     */
    @BindView(R.id.rl_loading_gray)
    View rl_loading;
    /**
     * 1-based page that loadCourses requests; load-more raises it before the request and a failed
     * load-more lowers it again, so the same page is asked for next time.
     */
    private int pageNum = 1;
    /**
     * Tells showCourses and onFailure whether the pending response appends to the list or replaces
     * it; set true by load-more and reset only by refresh, retry and initData.
     */
    private boolean loadingMore = false;
    /**
     * Wraps the course adapter and carries the footer load state; null until the first successful
     * load and replaced on every refresh.
     */
    private LoadMoreWrapper loadMoreWrapper;
    private String token;
    /**
     * The adapter's backing list; cleared and refilled in place, never reassigned, so a live
     * adapter keeps seeing the current rows.
     */
    private ArrayList<CourseMg.CourseInfo> courseList = new ArrayList<>();
    /**
     * The page from the latest successful response, read by showCourses.
     */
    private ArrayList<CourseMg.CourseInfo> fetchedCourses;
    /**
     * Comma-joined ids of the ticked courses, rebuilt on each submit.
     */
    private String selectedCourseIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allot_course;
    }

    @Override
    protected void initData() {
        // The token is sent with every course request; null when none is stored.
        token = SharedPrefsUtil.getString(this, "token",null);

        iv_common_back.setOnClickListener(this);
        // The overlay stays visible until the first response or failure hides it.
        rl_loading.setVisibility(View.VISIBLE);
        tv_complete.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        tv_complete.setText("下一步");
        tv_common_title.setText("分配课程");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_allot_course.setLayoutManager(layoutManager);
        srl_allot_course.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        srl_allot_course.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // A refresh goes back to page 1 and clears any end or loading footer state left by
        // load-more; the null check covers a refresh before any load has created the wrapper.
        srl_allot_course.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadingMore = false;
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                }
                loadCourses();
            }
        });
        //滚动监听，上啦加载更多
        rv_allot_course.addOnScrollListener(new LoadMoreScrollListener() {
            // Sets the footer to loading and asks for the next page; if page 2 fails, onFailure
            // sets pageNum back to 1.
            @Override
            public void onLoadMore() {
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
                loadingMore = true;
                pageNum++;
                loadCourses();
            }
        });

        //请求网络获取数据
        pageNum = 1 ;
        loadingMore = false;
        loadCourses();
    }

    private void loadCourses() {
        // Without a connection only the retry panel is shown and no request is sent; the retry
        // button resets to page 1 and calls this again.
        if (!CommonUtil.isNetWifiConnect(this)) {//判断网络是否连接
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            // The request filters with haltSale=false, and the query string fixes the page size at
            // 300.
            Map paramsMap = new HashMap<>();
            paramsMap.put("haltSale","false");
            OkHttpUtil.getWithTokenAndParamsAsync("https://school.example/api/organization/course/allotCourse?pageSize=300&page=" + pageNum, paramsMap, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading.setVisibility(View.GONE);
                    srl_allot_course.setRefreshing(false);
                    if (loadingMore) {
                        pageNum--;
                        loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                    }
                    ToastUtil.showToast(AllotCourseActivity.this, "网络异常,请稍后再试");
                }
                @Override
                public void onSuccess(String result) {
                    rl_loading.setVisibility(View.GONE);
                    LogUtil.isE("获取可分配课程的结果是：" + result);
                    CourseMg courseMg = mGson.fromJson(result, CourseMg.class);
                    if (courseMg.getCode() == 200) {
                        fetchedCourses = courseMg.getData().getData();
                        if (fetchedCourses != null) {
                            showCourses();
                        }
                    } else {
                        srl_allot_course.setRefreshing(false);
                        ToastUtil.handleErrorResponse(AllotCourseActivity.this, result);
                    }
                }
            });
        }
    }

    /**
     * A refresh builds a new adapter and wrapper so footer state starts over. A load-more adds the
     * page to the existing list, or marks the end when the page is empty, for example when page 3
     * returns no items. Both paths go through the wrapper so its footer row stays in step.
     */
    private void showCourses() {
        if (!loadingMore) {
            //是加载最新数据
            courseList.clear();
            courseList.addAll(fetchedCourses);
            AllotCourseAdapter courseAdapter = new AllotCourseAdapter();
            loadMoreWrapper = new LoadMoreWrapper(courseAdapter);
            rv_allot_course.setAdapter(loadMoreWrapper);

            srl_allot_course.setRefreshing(false);
        } else {
            //是上啦加载更多
            if (fetchedCourses.size() == 0) {
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
            } else {
                courseList.addAll(fetchedCourses);
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            }
            loadMoreWrapper.notifyDataSetChanged();
        }

        // The empty placeholder depends on the whole list, not on the last page, so an empty
        // load-more page never hides rows already shown.
        if (courseList!=null && courseList.size()>0){
            rl_queshengye.setVisibility(View.GONE);
        }else {
            rl_queshengye.setVisibility(View.VISIBLE);
            tv_empty.setText("无可分配课程");
            iv_empty.setImageResource(R.mipmap.img_empty_course);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete:
                // Going to the next step needs at least one listed course; whether any are ticked
                // is checked inside submitSelectedCourses.
                if (courseList!=null && courseList.size() > 0) {
                    submitSelectedCourses();
                } else {
                    ToastUtil.showToast(this, "暂无可分配的课程");
                }
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_get_net_again:
                // Retry behaves like the first load: page 1, replacing the list.
                pageNum = 1 ;
                loadingMore = false;
                loadCourses();
                break;
        }
    }

    /**
     * Joins the ids of ticked rows in list order, so ticked ids 3 and 7 give "3,7". The field is
     * reset first so ids from an earlier submit do not carry over. With nothing ticked it shows a
     * toast and stays on this screen.
     */
    private void submitSelectedCourses() {
        selectedCourseIds = null;
        for (int i = 0; i < courseList.size(); i++) {
            if (courseList.get(i).isSelect()) {
                if (TextUtils.isEmpty(selectedCourseIds)) {
                    selectedCourseIds = courseList.get(i).getId();
                } else {
                    selectedCourseIds = selectedCourseIds + "," + courseList.get(i).getId();
                }
            }
        }
        if (TextUtils.isEmpty(selectedCourseIds)) {
            ToastUtil.showToast(this, "请选择要分配的课程");
        } else {
            Intent intent = new Intent(this, AllotOrganizationActivity.class);
            intent.putExtra("courseIds", selectedCourseIds);
            startActivity(intent);
        }
    }

    /**
     * Adapter over the outer courseList; every row uses the same layout and holder.
     */
    public class AllotCourseAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AllotCourseViewHolder viewHolder = inflateCourseViewHolder(parent, viewType);
            return viewHolder;
        }

        @NonNull
        public AllotCourseViewHolder inflateCourseViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AllotCourseActivity.this).inflate(R.layout.item_recommend_course, parent, false);
            return new AllotCourseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindCourseItem((AllotCourseViewHolder) holder, position);
        }

        /**
         * Sets every visible part of the row from its CourseInfo, including hiding parts, because
         * holders are reused for other positions.
         */
        public void bindCourseItem(@NonNull AllotCourseViewHolder holder, final int position) {
            final CourseMg.CourseInfo courseInfo = courseList.get(position);
            //加载课程ICON
            Glide.with(AllotCourseActivity.this.getApplicationContext()).load(courseInfo.getCourseLogo()).placeholder(R.mipmap.loading).error(R.mipmap.load_fail).into(holder.iv_course_icon);
            //课程名称
            holder.tv_course_name.setText(courseInfo.getCourseName());
            // An empty subheading is hidden so it takes no space; otherwise it is shown again,
            // since a reused holder may have hidden it.
            if(TextUtils.isEmpty(courseInfo.getSubheading())) {
                holder.tv_course_subheading.setVisibility(View.GONE);
            }else {
                holder.tv_course_subheading.setVisibility(View.VISIBLE);
                holder.tv_course_subheading.setText(courseInfo.getSubheading());
            }
            // Both prices are converted to double before they are scaled and formatted below.
            double maxPrice = Double.valueOf(courseInfo.getHighestPrice());
            double floorPrice = Double.valueOf(courseInfo.getFloorPrice());
            // Badge by course type: "normal" shows none, "trial" shows the audition image, and any
            // other type shows the group image.
            if(TextUtils.equals("normal",courseInfo.getCourseType())) {
                holder.iv_status.setVisibility(View.GONE);
            }else if(TextUtils.equals("trial",courseInfo.getCourseType())) {
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.iv_status.setImageResource(R.mipmap.audition_course);
            }else {
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.iv_status.setImageResource(R.mipmap.group_course);
            }
            // Courses that are not trials always show the price layout and never the free label.
            if(!TextUtils.equals("trial",courseInfo.getCourseType())){
                holder.tv_free.setVisibility(View.GONE);
                holder.ll_price_layout.setVisibility(View.VISIBLE);
                // Prices above 10000 are shown in units of ten thousand, truncated to two
                // decimals: 12345 becomes 1.2345 and then 1.23, and the unit label is shown.
                // Exactly 10000 is not scaled and is shown as 10000.00.
                if(maxPrice>10000){
                    String s = String.valueOf(maxPrice / 10000);
                    maxPrice = new BigDecimal(s).setScale(2,BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_number_unit_highest_price.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_number_unit_highest_price.setVisibility(View.GONE);
                }
                if(floorPrice>10000){
                    String s = String.valueOf(floorPrice / 10000);
                    floorPrice = new BigDecimal(s).setScale(2,BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_number_unit.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_number_unit.setVisibility(View.GONE);
                }
                // US symbols make the separator '.', and the "0.00" pattern always gives two
                // fraction digits, so split("\\.") yields the integer and decimal parts, for
                // example 99.5 gives "99.50", then "99." and "50".
                DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                String maxPriceString = decimalFormat.format(maxPrice);
                String floorPriceString = decimalFormat.format(floorPrice);

                // suite 2 shows only the highest price. suite 0 shows the lowest price, plus the
                // highest as a second price when they differ. Other suite values leave the price
                // text unchanged.
                int suite = courseInfo.getSuite();
                //设置最低价，根据套餐设置不同选项卡的价格文字显示
                if(suite==2){//最高价
                    String[] split = maxPriceString.split("\\.");
                    holder.tv_integer.setText(split[0]+".");
                    holder.tv_decimal.setText(split[1]);
                    holder.ll_highest_price.setVisibility(View.GONE);
                    CommonUtil.setPriceTextType(AllotCourseActivity.this, holder.tv_integer);
                    CommonUtil.setPriceTextType(AllotCourseActivity.this, holder.tv_decimal);
                }else if(suite==0){//最低价
                    String[] split = floorPriceString.split("\\.");
                    holder.tv_integer.setText(split[0]+".");
                    holder.tv_decimal.setText(split[1]);
                    CommonUtil.setPriceTextType(AllotCourseActivity.this, holder.tv_integer);
                    CommonUtil.setPriceTextType(AllotCourseActivity.this, holder.tv_decimal);
                    // The comparison is made on the formatted strings after scaling, so a lowest
                    // price of 5000 and a highest of 12345 compare "5000.00" with "1.23" and both
                    // prices are shown.
                    if(!TextUtils.equals(floorPriceString,maxPriceString)){
                        holder.ll_highest_price.setVisibility(View.VISIBLE);
                        String[] split1 = maxPriceString.split("\\.");
                        holder.tv_integer_highest.setText(split1[0]+".");
                        holder.tv_decimal_highest.setText(split1[1]);
                        CommonUtil.setPriceTextType(AllotCourseActivity.this, holder.tv_integer_highest);
                        CommonUtil.setPriceTextType(AllotCourseActivity.this, holder.tv_decimal_highest);
                    }else {
                        holder.ll_highest_price.setVisibility(View.GONE);
                    }
                }
            }else {
                // A trial shows a price only when its lowest price is above zero, using the same
                // scaling and suite rules as above; otherwise the free label replaces both price
                // layouts.
                if(floorPrice>0){
                    holder.tv_free.setVisibility(View.GONE);
                    holder.ll_price_layout.setVisibility(View.VISIBLE);
                    if(maxPrice>10000){
                        String s = String.valueOf(maxPrice / 10000);
                        maxPrice = new BigDecimal(s).setScale(2,BigDecimal.ROUND_DOWN).doubleValue();
                        holder.tv_number_unit_highest_price.setVisibility(View.VISIBLE);
                    }else {
                        holder.tv_number_unit_highest_price.setVisibility(View.GONE);
                    }
                    if(floorPrice>10000){
                        String s = String.valueOf(floorPrice / 10000);
                        floorPrice = new BigDecimal(s).setScale(2,BigDecimal.ROUND_DOWN).doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    }else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    String maxPriceString = decimalFormat.format(maxPrice);
                    String floorPriceString = decimalFormat.format(floorPrice);

                    int suite = courseInfo.getSuite();
                    //设置最低价，根据套餐设置不同选项卡的价格文字显示
                    if(suite==2){//最高价
                        String[] split = maxPriceString.split("\\.");
                        holder.tv_integer.setText(split[0]+".");
                        holder.tv_decimal.setText(split[1]);
                        holder.ll_highest_price.setVisibility(View.GONE);
                        CommonUtil.setPriceTextType(AllotCourseActivity.this, holder.tv_integer);
                        CommonUtil.setPriceTextType(AllotCourseActivity.this, holder.tv_decimal);
                    }else if(suite==0){//最低价
                        String[] split = floorPriceString.split("\\.");
                        holder.tv_integer.setText(split[0]+".");
                        holder.tv_decimal.setText(split[1]);
                        CommonUtil.setPriceTextType(AllotCourseActivity.this, holder.tv_integer);
                        CommonUtil.setPriceTextType(AllotCourseActivity.this, holder.tv_decimal);
                        if(!TextUtils.equals(floorPriceString,maxPriceString)){
                            holder.ll_highest_price.setVisibility(View.VISIBLE);
                            String[] split1 = maxPriceString.split("\\.");
                            holder.tv_integer_highest.setText(split1[0]+".");
                            holder.tv_decimal_highest.setText(split1[1]);
                            CommonUtil.setPriceTextType(AllotCourseActivity.this, holder.tv_integer_highest);
                            CommonUtil.setPriceTextType(AllotCourseActivity.this, holder.tv_decimal_highest);
                        }else {
                            holder.ll_highest_price.setVisibility(View.GONE);
                        }
                    }
                }else {
                    holder.tv_free.setVisibility(View.VISIBLE);
                    holder.ll_price_layout.setVisibility(View.GONE);
                    holder.ll_highest_price.setVisibility(View.GONE);
                }
            }

            //时间
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                if (!TextUtils.isEmpty(courseInfo.getUpdateTime())) {
                    Date date = f.parse(courseInfo.getUpdateTime());
                    holder.tv_time.setText(f2.format(date));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The check icon reflects the select flag stored on the CourseInfo, not on the holder.
            if (courseInfo.isSelect()) {
                holder.iv_course.setImageResource(R.mipmap.wd_kaitong_button_sle);
            } else {
                holder.iv_course.setImageResource(R.mipmap.wd_kaitong_button_no);
            }

            // Toggling flips the flag on the CourseInfo itself, so it survives rebinding and
            // submitSelectedCourses sees it. Taps are ignored during a refresh because courseList
            // is about to be cleared and refilled. The whole wrapper is notified, so the icon is
            // redrawn through bindCourseItem.
            holder.ll_course_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!srl_allot_course.isRefreshing()) {
                        if (courseInfo.isSelect()) {
                            courseInfo.setSelect(false);
                        } else {
                            courseInfo.setSelect(true);
                        }
                        loadMoreWrapper.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count covers course rows only and is read live from courseList.
            return courseList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is reported as its own view type; onCreateViewHolder ignores viewType
            // and inflates the same layout for every row.
            return position;
        }

        /**
         * Holds the views of one course row; the fields are filled when the constructor calls
         * ButterKnife.bind.
         */
        class AllotCourseViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_course_item)
            LinearLayout ll_course_item;
            @BindView(R.id.iv_course)
            ImageView iv_course;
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
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.ll_highest_price)
            LinearLayout ll_highest_price;
            @BindView(R.id.tv_integer_highest)
            TextView tv_integer_highest;
            @BindView(R.id.tv_decimal_highest)
            TextView tv_decimal_highest;
            @BindView(R.id.tv_number_unit_highest_price)
            TextView tv_number_unit_highest_price;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.iv_status)
            ImageView iv_status;
            @BindView(R.id.ll_price_layout)
            LinearLayout ll_price_layout;
            @BindView(R.id.tv_free)
            TextView tv_free;

            public AllotCourseViewHolder(View itemView) {
                super(itemView);
                // Binding here fills every field before onBindViewHolder can use the holder.
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
