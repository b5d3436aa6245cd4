/*
 * Shows a paged list of trial sign-ups in a RecyclerView, with pull-to-refresh, a retry button,
 * loading more on scroll, and reloading when a broadcast arrives. The first load, a refresh, a
 * retry and the broadcast all reset pageNum to 1, clear dataList and isLoadingMore, and call
 * loadTrialList. loadTrialList requests the current page with the stored token and passes the
 * parsed page to updateList. updateList either rebuilds the adapter for the first page or appends
 * to dataList and sets the footer state of the load-more wrapper. The adapter reads the shared
 * dataList directly, and tapping a row opens the detail screen with that item's id.
 */
package com.valrevo.edugroup.fragment.trialcourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.listener.LoadMoreScrollListener;
import com.valrevo.edugroup.activity.home.trialcourse.TrialListDetailsActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.trialcourse.TrialList;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 *报名试听
 */

public class SignUpTrialFragment extends BaseFragment {
    /**
     * The page number sent to the server, starting at 1; onLoadMore increments it and every reload
     * resets it.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Chooses the updateList branch: false rebuilds the adapter from the first page, true appends
     * a further page.
     */
    private boolean isLoadingMore = false;
    private MgCourseFiltrateReceiver receiver;
    /**
     * All rows loaded so far across pages; the adapter binds and counts from this list.
     */
    private ArrayList<TrialList.TrialData> dataList = new ArrayList<>();
    /**
     * Holds the most recently received page. onLoadMore asks for another page only while it is
     * non-empty, so an empty page stops paging.
     */
    private ArrayList<TrialList.TrialData> trialList;
    /**
     * Null until the first non-empty page arrives, which is why onRefresh checks it for null.
     */
    private LoadMoreWrapper loadMoreWrapper;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;//灰色区域
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;//没网络加载失败
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;//重新加载
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;

    @Override
    protected View createView() {
        // Binding here fills the view fields that loadData and every callback rely on.
        View view = View.inflate(context, R.layout.fragment_trial_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        //设置刷新时动画的颜色
        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light
                );
        // The receiver is registered here and unregistered in onDestroy.
        registerReceiver();
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and resetting the page before requesting makes the refreshed
                // first page replace the old rows rather than add to them.
                dataList.clear();
                pageNum = 1;
                isLoadingMore = false;
                if (loadMoreWrapper != null) {
                    // Sets the footer back to complete, so that a list that reached its end can
                    // page again after the refresh.
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                }
                loadTrialList();
            }
        });
        /*
        * 点击重新加载
        * */
        btn_get_net_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as a refresh, but it also shows the gray loading overlay while the
                // first page is requested again.
                dataList.clear();
                pageNum = 1;
                isLoadingMore = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadTrialList();
            }
        });
        /*
        * 加载更多
        * */
        rv_list.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: page 1 returned 20 rows, so pageNum becomes 2, the footer shows
                // loading, and the response takes the append branch of updateList.
                if (trialList != null && trialList.size() > 0) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                    isLoadingMore = true;
                    pageNum = pageNum + 1;
                    loadTrialList();
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv_list.setLayoutManager(manager);
        // Starts the first load with a clean state and with the gray overlay shown until a
        // response arrives.
        dataList.clear();
        isLoadingMore = false;
        pageNum = 1;
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadTrialList();
    }
    private void loadTrialList() {
        // Without a connection only the retry panel is shown and no request is made.
        if (!CommonUtil.isNetWifiConnect(context)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        }else {
            rl_get_net_again.setVisibility(View.GONE);
            // The token falls back to null when none is stored.
            String token = SharedPrefsUtil.getString(context, "token", null);
            Map map = new HashMap<>();
            // The page goes out as a string and the status filter is always "1"; the page size of
            // 20 is fixed in the query string.
            map.put("page", pageNum + "");
            map.put("status", "1");
            OkHttpUtil.getWithTokenAndParamsAsync("http://api.example/api/organization/trialCourse/getTrialEnroll?pageSize=20", map, token, new OkHttpUtil.ResultCallback() {

                @Override
                public void onFailure(Request request, IOException e) {
                    // On a network failure the overlay is hidden and a toast is shown; the list
                    // keeps whatever it already had.
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.showToast(context, "网络异常，请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("报名列表" + response);
                    TrialList trialBean = gson.fromJson(response, TrialList.class);
                    // Only code 200 is treated as success. Any other code is handed to ToastUtil
                    // along with the raw response.
                    if (200 == trialBean.getCode()) {
                        TrialList.Data message = trialBean.getData();
                        if (message != null) {
                            trialList = message.getData();
                            if (trialList != null) {
                                updateList();
                            }else {
                                // A null list in the response shows the empty-text view in place
                                // of the list.
                                swl_layout.setVisibility(View.GONE);
                                tv_empty_view.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        ToastUtil.handleErrorResponse(context, response);
                    }
                }
            });
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
    public class MgCourseFiltrateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads from page 1 for any broadcast with the registered action, without showing
            // the gray overlay.
            rl_loading_gray.setVisibility(View.GONE);
            pageNum = 1;
            isLoadingMore = false;
            dataList.clear();
            loadTrialList();
        }
    }
    private void registerReceiver() {
        // Only broadcasts carrying exactly this action reach the receiver.
        final String BROADCAST_ACTION = "com.valrevo.edugroup.fragment.trialcourse";
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ACTION);
        receiver = new MgCourseFiltrateReceiver();
        context.registerReceiver(receiver, filter);
    }

    /**
     * First-page branch: a non-empty page is copied into dataList, and a new adapter and wrapper
     * are attached, which also resets the scroll. An empty first page shows the empty view. Append
     * branch example: after 20 rows, a page of 5 makes dataList 25 and sets the footer to
     * complete. A later empty page sets the footer to end and adds nothing.
     */
    private void updateList() {
        if (!isLoadingMore) {
            if (trialList.size() > 0) {
                swl_layout.setVisibility(View.VISIBLE);
                tv_empty_view.setVisibility(View.GONE);
                dataList.addAll(trialList);
                TrialCourseaAdapter adapter = new TrialCourseaAdapter();
                loadMoreWrapper = new LoadMoreWrapper(adapter);
                rv_list.setAdapter(loadMoreWrapper);
                // Stops the pull-to-refresh spinner; this is the only place in this class that
                // does so.
                swl_layout.setRefreshing(false);
            }else {
                swl_layout.setVisibility(View.GONE);
                tv_empty_view.setVisibility(View.VISIBLE);
            }
        }else {
            if (trialList.size() == 0) {
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
            }else {
                dataList.addAll(trialList);
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
            }
            // The whole wrapper is notified so that both the appended rows and the footer state
            // are redrawn.
            loadMoreWrapper.notifyDataSetChanged();
        }
    }
    /**
     * Holds no data of its own; the item count and row contents come from the outer dataList.
     */
    class TrialCourseaAdapter extends RecyclerView.Adapter<TrialCourseaAdapter.TrialCourseHolder> {
        @NonNull
        @Override
        public TrialCourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.trial_course_item, parent, false);
            return new TrialCourseHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TrialCourseHolder holder, int position) {
            final TrialList.TrialData trialData = dataList.get(position);
            // When a subheading is present it is added in parentheses, for example "Piano" plus
            // "Beginner" gives "Piano(Beginner)".
            if (TextUtils.isEmpty(trialData.getSubheading())) {
                holder.tv_course_name.setText(trialData.getCourseName());
            }else {
                holder.tv_course_name.setText(trialData.getCourseName() + "(" + trialData.getSubheading() + ")");
            }
            // An empty portrait address shows the placeholder image directly. Otherwise Glide
            // loads the address and uses the same placeholder while loading and on error.
            if (TextUtils.isEmpty(trialData.getPortraitAddress())) {
                holder.civ_icon.setImageResource(R.mipmap.zhanweifu);
            }else {
                Glide.with(context)
                        .load(trialData.getPortraitAddress())
                        .error(R.mipmap.zhanweifu)
                        .placeholder(R.mipmap.zhanweifu)
                        .into(holder.civ_icon);
            }
            holder.tv_name.setText(trialData.getName());
            // Gender 0 and 1 each pick an icon; any other value leaves the image the recycled
            // holder already had.
            if (trialData.getGender() == 0) {
                holder.iv_gender.setImageResource(R.mipmap.nv);
            }else if (trialData.getGender() == 1) {
                holder.iv_gender.setImageResource(R.mipmap.nan);
            }
            holder.tv_phone.setText("联系方式：" + trialData.getContactPhone());
            holder.tv_time.setText("报名时间：" + trialData.getEnrollTime());
            // Every row shows the appointment label and hides the appointment time.
            holder.tv_appointment.setVisibility(View.VISIBLE);
            holder.tv_appointment.setText("预约");
            holder.tv_appointment_time.setVisibility(View.GONE);
            // trialData is final so the listener can use it; the tap opens the detail screen with
            // this row's id under the extra key "id".
            holder.rl_audition_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TrialListDetailsActivity.class);
                    intent.putExtra("id", trialData.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
        class TrialCourseHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.civ_icon)
            CircleImageView civ_icon;
            @BindView(R.id.iv_gender)
            ImageView iv_gender;
            @BindView(R.id.rl_audition_layout)
            RelativeLayout rl_audition_layout;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_phone)
            TextView tv_phone;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.tv_appointment_time)
            TextView tv_appointment_time;
            @BindView(R.id.tv_appointment)
            TextView tv_appointment;

            /**
             * Binding in the constructor fills the row's view fields once per holder, and those
             * views are reused when the row is rebound.
             */
            public TrialCourseHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }
}
