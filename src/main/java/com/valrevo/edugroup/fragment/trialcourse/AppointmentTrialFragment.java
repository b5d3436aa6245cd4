/*
 * Shows a paged list of trial-course enrollments from a server, with pull-to-refresh, a retry
 * button for when there is no connection, scroll-to-load-more, and a broadcast that restarts the
 * list. Every path that fetches first sets page, loadingMore and trialList, then calls
 * requestTrialList. Its success callback stores the returned page in fetchedList and hands off to
 * updateList. updateList either rebuilds the adapter for a first page or appends to trialList for
 * a later page, and TrialCourseaAdapter reads trialList directly when binding rows. Tapping a row
 * opens the details screen for that enrollment's id.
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
import com.valrevo.edugroup.activity.home.trialcourse.TrialListDetailsActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.trialcourse.TrialList;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.listener.LoadMoreScrollListener;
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

public class AppointmentTrialFragment extends BaseFragment {

    /**
     * Filled in by AppointmentTrialFragment_ViewBinding when createView binds the layout, and null
     * before that.
     */
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    /**
     * One-based server page number; each reset path sets it back to 1, and onLoadMore adds one per
     * further page.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * True while the pending request is for a further page, which makes updateList append rows
     * instead of rebuilding the adapter.
     */
    private boolean loadingMore = false;
    /**
     * All rows loaded so far, in order; the adapter uses it for both the item count and each row's
     * data.
     */
    private ArrayList<TrialList.TrialData> trialList = new ArrayList<>();
    /**
     * Rows from the latest successful response; it stays null until the first one arrives and also
     * decides whether onLoadMore may ask for another page.
     */
    private ArrayList<TrialList.TrialData> fetchedList;
    /**
     * Wraps the adapter to show a footer load state; it is null until a first page with rows
     * arrives.
     */
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Registered in loadData and unregistered in onDestroy.
     */
    private MgCourseFiltrateReceiver filterReceiver;

    @Override
    protected View createView() {
        View layout = View.inflate(context, R.layout.fragment_trial_layout, null);
        // Binds the @BindView fields against this layout, so createView must run before loadData
        // touches any of them.
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    protected void loadData() {
        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        registerFilterReceiver();

        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {// 下拉刷新
            @Override
            public void onRefresh() {
                // Starts again from page 1 and resets the footer to LOADING_COMPLETE, so a
                // LOADING_END left by an earlier list that ran out does not carry over.
                trialList.clear();
                page = 1;
                loadingMore = false;
                if (loadMoreWrapper != null)
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                requestTrialList();
            }
        });

        btn_get_net_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as a refresh, but the gray loading overlay is shown while the retry
                // request runs.
                trialList.clear();
                page = 1;
                loadingMore = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                requestTrialList();
            }
        });

        rv_list.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: page 1 returns 20 rows, so reaching the bottom asks for page 2 with
                // loadingMore set. If page 2 returns 0 rows, fetchedList is empty and further
                // scrolling sends no request. Before the first response fetchedList is null, so
                // nothing happens.
                if (fetchedList != null && fetchedList.size() > 0) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
                    loadingMore = true;
                    page++;
                    requestTrialList();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_list.setLayoutManager(layoutManager);
        trialList.clear();
        loadingMore = false;
        page = 1;
        rl_loading_gray.setVisibility(View.VISIBLE);
        // First load, with the loading overlay shown until the callback hides it.
        requestTrialList();
    }

    /**
     * 获取报名列表
     */
    private void requestTrialList() {
        boolean isnet = CommonUtil.isNetWifiConnect(context);
        // Without a connection only the retry panel is shown and no request is made.
        if (!isnet) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            // The stored token, or null if none is saved, is passed along with the request.
            String token = SharedPrefsUtil.getString(context, "token", null);
            Map<String, String> params = new HashMap<String, String>();
            // page is sent as text, status is always "2", and the page size is fixed in the query
            // string.
            params.put("page", page + "");
            params.put("status", "2");
            OkHttpUtil.getWithTokenAndParamsAsync("http://service.example/api/organization/trialCourse/getTrialEnroll?pageSize=20", params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // On a transport failure the overlay is hidden and a toast is shown; the list
                    // and counters stay as they were.
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.showToast(context, "网络异常，请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("报名列表" + response);
                    // Uses the gson instance inherited from BaseFragment.
                    final TrialList trialCourseList = gson.fromJson(response, TrialList.class);
                    // Only code 200 is treated as success. A null data object does nothing, a null
                    // row list shows the empty view, and other codes go to the shared error
                    // handler.
                    if (200 == trialCourseList.getCode()) {
                        TrialList.Data data = trialCourseList.getData();
                        if (data != null) {
                            fetchedList = data.getData();
                            if (fetchedList != null) {
                                updateList();
                            } else {
                                swl_layout.setVisibility(View.GONE);
                                tv_empty_view.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtil.handleErrorResponse(context, response);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the receiver is only set once loadData has run.
        if (filterReceiver != null)
            context.unregisterReceiver(filterReceiver);
    }

    /**
     * 注册筛选广播接收者
     */
    private void registerFilterReceiver() {
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action restarts the list from page 1.
        filter.addAction("com.valrevo.edugroup.fragment.trialcourse");
        filterReceiver = new MgCourseFiltrateReceiver();
        context.registerReceiver(filterReceiver, filter);
    }

    /**
     * 筛选广播接收者
     */
    public class MgCourseFiltrateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same reset as a refresh, then a new request.
            rl_loading_gray.setVisibility(View.GONE);
            page = 1;
            loadingMore = false;
            trialList.clear();
            requestTrialList();
        }
    }

    /**
     * 数据更新
     */
    private void updateList() {
        // First page: rows are added to the cleared trialList and a new adapter and wrapper are
        // installed. An empty first page hides the list and shows the empty view instead.
        if (!loadingMore) {
            if (fetchedList.size() > 0) {
                swl_layout.setVisibility(View.VISIBLE);
                tv_empty_view.setVisibility(View.GONE);
                trialList.addAll(fetchedList);
                // A fresh adapter and wrapper replace any previous ones, so after a refresh the
                // footer starts from the wrapper's initial state.
                TrialCourseaAdapter adapter = new TrialCourseaAdapter();
                loadMoreWrapper = new LoadMoreWrapper(adapter);
                rv_list.setAdapter(loadMoreWrapper);
                swl_layout.setRefreshing(false);
            } else {
                swl_layout.setVisibility(View.GONE);
                tv_empty_view.setVisibility(View.VISIBLE);
            }
        } else {
            // On a load-more page, an empty result sets LOADING_END and a non-empty one appends
            // and sets LOADING_COMPLETE. Either way the wrapper is then notified.
            if (fetchedList.size() == 0) {
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
            } else {
                trialList.addAll(fetchedList);
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            }
            loadMoreWrapper.notifyDataSetChanged();
        }

    }

    class TrialCourseaAdapter extends RecyclerView.Adapter {
        @Override
        @NonNull
        public TrialCourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against parent without attaching, so the row gets RecyclerView layout
            // params.
            View convertView = LayoutInflater.from(context).inflate(R.layout.trial_course_item, parent, false);
            TrialCourseHolder holder = new TrialCourseHolder(convertView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            TrialCourseHolder trialCourseHolder = (TrialCourseHolder) holder;
            final TrialList.TrialData trialCourseItem = trialList.get(position);
            // Example: course name "Piano" with subheading "Beginner" shows "Piano(Beginner)";
            // with no subheading only "Piano" is shown.
            if (TextUtils.isEmpty(trialCourseItem.getSubheading()))
                trialCourseHolder.tv_course_name.setText(trialCourseItem.getCourseName());
            else
                trialCourseHolder.tv_course_name.setText(trialCourseItem.getCourseName() + "(" + trialCourseItem.getSubheading() + ")");
            // An empty portrait address uses the local placeholder; otherwise Glide loads the
            // address and uses the same image while loading and on error.
            if (TextUtils.isEmpty(trialCourseItem.getPortraitAddress())) {
                trialCourseHolder.civ_icon.setImageResource(R.mipmap.zhanweifu);
            } else
                Glide.with(context).load(trialCourseItem.getPortraitAddress()).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu).into(trialCourseHolder.civ_icon);
            trialCourseHolder.tv_name.setText(trialCourseItem.getName());
            // Gender 0 and 1 pick different images; any other value leaves the image view
            // unchanged.
            if (trialCourseItem.getGender() == 0) {
                trialCourseHolder.iv_gender.setImageResource(R.mipmap.nv);
            } else if (trialCourseItem.getGender() == 1) {
                trialCourseHolder.iv_gender.setImageResource(R.mipmap.nan);
            }
            trialCourseHolder.tv_phone.setText("联系方式：" + trialCourseItem.getContactPhone());
            trialCourseHolder.tv_time.setText("报名时间：" + trialCourseItem.getEnrollTime());
            ArrayList<TrialList.EnrollAppoint> enrollAppoint = trialCourseItem.getEnrollAppoint();
            // Only the last entry of the appointment list is shown, as its start day and start
            // time joined by a space.
            if (enrollAppoint != null && enrollAppoint.size() > 0) {
                trialCourseHolder.tv_appointment_time.setVisibility(View.VISIBLE);
                trialCourseHolder.tv_appointment_time.setText("预约时间：" + enrollAppoint.get(enrollAppoint.size() - 1).getDayStart() + " " + enrollAppoint.get(enrollAppoint.size() - 1).getTimeStart());
            } else {
                trialCourseHolder.tv_appointment_time.setVisibility(View.GONE);
            }

            trialCourseHolder.tv_appointment.setVisibility(View.VISIBLE);
            trialCourseHolder.tv_appointment.setText("查看");
            trialCourseHolder.tv_appointment_time.setVisibility(View.VISIBLE);

            // Passes the enrollment id as the "id" extra to the details screen.
            trialCourseHolder.rl_audition_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TrialListDetailsActivity.class);
                    intent.putExtra("id", trialCourseItem.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts trialList itself, so the wrapper's footer is added on top of this count.
            return trialList.size();
        }

        class TrialCourseHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.rl_audition_layout)
            RelativeLayout rl_audition_layout;
            @BindView(R.id.civ_icon)
            CircleImageView civ_icon;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_phone)
            TextView tv_phone;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.tv_appointment_time)
            TextView tv_appointment_time;
            @BindView(R.id.iv_gender)
            ImageView iv_gender;
            @BindView(R.id.tv_appointment)
            TextView tv_appointment;

            public TrialCourseHolder(View itemView) {
                super(itemView);
                // Runs the TrialCourseHolder_ViewBinding constructor, which fills the fields below
                // from itemView.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
