/*
 * Shows a paged list of trial-course enrollments in a RecyclerView, with pull-to-refresh, a retry
 * panel, an empty view and loading of more pages at the bottom. loadData wires the listeners,
 * registers a broadcast receiver, resets paging state and starts the first request. Each trigger
 * (refresh, retry, broadcast, scroll to bottom, first load) sets page, loadingMore and trialList
 * and then calls loadTrialList. loadTrialList checks the network, fetches one page asynchronously
 * and passes it to updateList. updateList uses loadingMore to choose between building a new
 * adapter for a first page and appending to the existing one, and the adapter reads the shared
 * trialList.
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

public class AllTrialFragment extends BaseFragment {

    /**
     * Page number sent with the request, starting at 1; the load-more listener adds one, and every
     * other trigger resets it to 1.
     */
    private int page = 1;

    /**
     * Sent in the URL query string, so every request asks for pages of 20 items.
     */
    private int pageSize = 20;

    /**
     * Set true by the load-more listener and false by every other trigger; updateList reads it to
     * decide whether to append or rebuild.
     */
    private boolean loadingMore = false;

    /**
     * The most recent page from the server; it is null until a response with data arrives, and the
     * load-more listener does nothing while it is null or empty.
     */
    private ArrayList<TrialList.TrialData> fetchedTrials;

    /**
     * Created only in updateList's first-page path, so it is null before the first non-empty page,
     * which is why refresh checks it.
     */
    private LoadMoreWrapper loadMoreWrapper;

    private MgCourseFiltrateReceiver filtrateReceiver;

    /**
     * Every item loaded so far across pages; the adapter reads it by position and for its count.
     */
    private ArrayList<TrialList.TrialData> trialList = new ArrayList<>();

    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;
    //空数据的View
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;

    @Override
    protected View createView() {
        // ButterKnife.bind fills the @BindView fields from this view, so they are null until it
        // runs.
        View view = View.inflate(context, R.layout.fragment_trial_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // The receiver registered here is the one onDestroy unregisters.
        registerFiltrateReceiver();
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //设置刷新监听事件
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from page 1; setting LOADING_COMPLETE replaces a LOADING or
                // LOADING_END state left by earlier paging.
                trialList.clear();
                page = 1;
                loadingMore = false;
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                }
                loadTrialList();
            }
        });
        //重新加载数据
        btn_get_net_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trialList.clear();
                page = 1;
                loadingMore = false;
                // Retry shows the loading overlay, and both request callbacks hide it again.
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadTrialList();
            }
        });
        //滑动到底部时加载下一页
        rv_list.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // An empty last page leaves fetchedTrials empty, so scrolling to the bottom after
                // it sends no more requests.
                if (fetchedTrials == null || fetchedTrials.size() <= 0) return;

                // updateList later changes this state to LOADING_END or LOADING_COMPLETE,
                // depending on whether the next page has items.
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);

                // With loadingMore true, updateList appends instead of rebuilding; for example,
                // after page 1 this requests page 2 and adds its items after the first 20.
                loadingMore = true;
                page += 1;
                loadTrialList();
            }
        });

        // First load uses the same reset as refresh and retry, and shows the overlay while the
        // request runs.
        trialList.clear();
        loadingMore = false;
        page = 1;
        rl_loading_gray.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv_list.setLayoutManager(manager);
        loadTrialList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //广播的注销
        if (filtrateReceiver != null) {
            context.unregisterReceiver(filtrateReceiver);
        }
    }
    //注册广播
    private void registerFiltrateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valrevo.edugroup.fragment.trialcourse");
        filtrateReceiver = new MgCourseFiltrateReceiver();
        context.registerReceiver(filtrateReceiver, filter);
    }

    //报名列表的网络请求
    private void loadTrialList() {
        // Without a connection, the retry panel is shown and no request is sent; the panel is
        // hidden again once a request can go out.
        if (!CommonUtil.isNetWifiConnect(context)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        } else {
            rl_get_net_again.setVisibility(View.GONE);
        }

        // The token is read from shared preferences and is null if none was saved.
        String token = SharedPrefsUtil.getString(context, "token", null);
        Map<String, String> params = new HashMap<>();
        // Page and status go in the params map, while pageSize is already in the URL.
        params.put("page", page + "");
        params.put("status", "-10");

        String url = "https://edu.example/api/organization/trialCourse/getTrialEnroll?pageSize=" + pageSize;
        OkHttpUtil.getWithTokenAndParamsAsync(url, params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A failed request only hides the overlay and shows a toast; page, loadingMore and
                // the list keep their values.
                rl_loading_gray.setVisibility(View.GONE);
                ToastUtil.showToast(context, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.isE("报名列表" + response);
                // The response is parsed with gson; code 200 counts as success, and any other code
                // is handed to handleErrorResponse.
                TrialList list = gson.fromJson(response, TrialList.class);
                if (200 == list.getCode()) {
                    TrialList.Data data = list.getData();
                    // If data is null, only the overlay change above takes effect and the list
                    // stays as it was.
                    if (data != null) {
                        fetchedTrials = data.getData();
                        if (fetchedTrials != null) {
                            updateList();
                        } else {
                            // A null item list is shown as the empty view, the same as an empty
                            // first page.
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

    //报名列表的适配器设置
    private void updateList() {
        // First page: a non-empty page fills trialList and sets a fresh adapter and wrapper,
        // replacing any earlier one, then stops the refresh spinner; an empty page hides the list
        // and shows the empty view.
        if (!loadingMore) {
            if (fetchedTrials.size() > 0) {
                swl_layout.setVisibility(View.VISIBLE);
                tv_empty_view.setVisibility(View.GONE);
                trialList.addAll(fetchedTrials);
                TrialCourseaAdapter adapter = new TrialCourseaAdapter();
                loadMoreWrapper = new LoadMoreWrapper(adapter);
                rv_list.setAdapter(loadMoreWrapper);
                swl_layout.setRefreshing(false);
            } else {
                swl_layout.setVisibility(View.GONE);
                tv_empty_view.setVisibility(View.VISIBLE);
            }
        } else {
            // Later-page path: an empty page sets LOADING_END, a page with items appends and sets
            // LOADING_COMPLETE, and the wrapper is redrawn either way.
            if (fetchedTrials.size() == 0) {
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
            } else {
                trialList.addAll(fetchedTrials);
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            }
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    //接收课程筛选的广播
    public class MgCourseFiltrateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A filter broadcast resets to page 1 and reloads; it hides the loading overlay
            // instead of showing it.
            rl_loading_gray.setVisibility(View.GONE);
            page = 1;
            loadingMore = false;
            trialList.clear();
            loadTrialList();
        }
    }
    //适配器实现体
    class TrialCourseaAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int i) {
            // createHolder only returns TrialCourseHolder, so this cast holds for holders this
            // adapter creates.
            bindHolder((TrialCourseHolder) viewholder, i);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @NonNull
        public TrialCourseHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflating with the parent but attachToRoot false uses the parent's layout params and
            // leaves attaching to the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.trial_course_item, viewGroup, false);
            TrialCourseHolder holder = new TrialCourseHolder(view);
            return holder;
        }

        public void bindHolder(@NonNull TrialCourseHolder holder, final int i) {
            // Positions index trialList directly, so the list must already hold the item at this
            // position.
            final TrialList.TrialData trial = trialList.get(i);
            // A subheading is added in parentheses; for example, course "Piano" with subheading
            // "Level 1" shows as "Piano(Level 1)".
            if (TextUtils.isEmpty(trial.getSubheading())) {
                holder.tv_course_name.setText(trial.getCourseName());
            } else {
                holder.tv_course_name.setText(trial.getCourseName() + "(" + trial.getSubheading() + ")");
            }
            // An empty portrait address shows the local placeholder; otherwise Glide loads the
            // address and uses the same image while loading and on error.
            if (TextUtils.isEmpty(trial.getPortraitAddress())) {
                holder.civ_icon.setImageResource(R.mipmap.zhanweifu);
            } else {
                Glide.with(context).load(trial.getPortraitAddress())
                        .error(R.mipmap.zhanweifu)
                        .placeholder(R.mipmap.zhanweifu)
                        .into(holder.civ_icon);
            }
            holder.tv_name.setText(trial.getName());
            // Gender 0 and 1 each pick an icon; any other value leaves iv_gender as it was.
            if (trial.getGender() == 0) {
                holder.iv_gender.setImageResource(R.mipmap.nv);
            } else if (trial.getGender() == 1) {
                holder.iv_gender.setImageResource(R.mipmap.nan);
            }
            holder.tv_phone.setText("联系方式：" + trial.getContactPhone());
            holder.tv_time.setText("报名时间：" + trial.getEnrollTime());
            // The last appointment in the list is shown; with three appointments, index 2 supplies
            // its day and start time.
            final ArrayList<TrialList.EnrollAppoint> enrollAppoint = trial.getEnrollAppoint();
            if (enrollAppoint != null && enrollAppoint.size() > 0) {
                holder.tv_appointment_time.setVisibility(View.VISIBLE);
                holder.tv_appointment_time.setText("预约时间：" + enrollAppoint.get(enrollAppoint.size() - 1).getDayStart()
                        + " " + enrollAppoint.get(enrollAppoint.size() - 1).getTimeStart());
            } else {
                holder.tv_appointment_time.setVisibility(View.GONE);
            }
            // This block runs after the appointment-time block, so its visibility choices win:
            // status 1 and not expired hides the time even when appointments exist.
            int enrollStatus = trial.getEnrollStatus();
            if (enrollStatus == 2) {
                holder.tv_appointment.setVisibility(View.VISIBLE);
                holder.tv_appointment.setText("查看");
                holder.tv_appointment_time.setVisibility(View.VISIBLE);
            } else if(enrollStatus == 1) {
                if (trial.isExpired()) {
                    holder.tv_appointment.setVisibility(View.VISIBLE);
                    holder.tv_appointment.setText("查看");
                    holder.tv_appointment_time.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_appointment.setVisibility(View.VISIBLE);
                    holder.tv_appointment.setText("预约");
                    holder.tv_appointment_time.setVisibility(View.GONE);
                }
            } else {
                holder.tv_appointment.setVisibility(View.VISIBLE);
                holder.tv_appointment.setText("查看");
                holder.tv_appointment_time.setVisibility(View.GONE);
            }
            //=========预约的点击事件=======
            holder.rl_audition_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, TrialListDetailsActivity.class);
                    i.putExtra("id", trial.getId());
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The item count comes from the same trialList that bindHolder reads.
            return trialList.size();
        }
        //绑定ButterKnife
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
                // Binding in the constructor fills all view fields once per holder, so later binds
                // only update content.
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
