/*
 * Shows a paged list of trial course enrollments fetched with status 3, with pull-to-refresh, a
 * retry button, scroll-to-end paging and a broadcast that forces a reload. Every reload path
 * resets pageNum, isLoadMore and trialDataList, then calls loadTrialList. Its success callback
 * stores the page in fetchedData and hands off to updateList. updateList either builds a fresh
 * adapter wrapped in LoadMoreWrapper for page one, or appends to trialDataList and updates the
 * wrapper's footer state. The inner adapter reads its rows straight from trialDataList, the state
 * shared by all of these steps.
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

public class OverdueTrialFragment extends BaseFragment {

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
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;

    /**
     * Page requested next; it starts at 1, and only onLoadMore increments it, before the request
     * is sent.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Tells updateList whether the reply is page one (rebuild the adapter) or a further page
     * (append and update the footer).
     */
    private boolean isLoadMore = false; // 加载更多
    /**
     * Rows from the latest successful reply. onLoadMore asks for another page only while this list
     * is non-empty, so one empty page stops paging until a reload brings a non-empty one.
     */
    private ArrayList<TrialList.TrialData> fetchedData;
    /**
     * Backing list the adapter reads by position; every reset clears it and updateList extends it.
     */
    private ArrayList<TrialList.TrialData> trialDataList = new ArrayList<>();
    /**
     * Null until a non-empty first page arrives; onLoadMore's fetchedData check keeps it from
     * being used before then.
     */
    private LoadMoreWrapper loadMoreWrapper;
    private MgCourseFiltrateReceiver filtrateReceiver;

    @Override
    protected View createView() {
        // Inflated without a parent; ButterKnife.bind then fills the @BindView fields, so they are
        // usable only after createView returns.
        View view = View.inflate(context,R.layout.fragment_trial_layout,null);
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    protected void loadData() {
        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // 注册广播接收类
        registerFiltrateReceiver();
        // 设置背景颜色
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 下拉刷新的监听
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // 下拉刷新的具体逻辑
            @Override
            public void onRefresh() {
                // Pull-down reset: drops old rows and restarts at page 1, so updateList treats the
                // reply as page one and rebuilds the adapter.
                trialDataList.clear();
                pageNum = 1;
                isLoadMore = false;
                if(loadMoreWrapper != null){
                    // Same state updateList sets after a non-empty extra page, so a footer left in
                    // LOADING_END no longer blocks paging.
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                }
                loadTrialList();
            }
        });
        // 重新获取事件
        btn_get_net_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as pull-down, plus the gray loading layer, which the request
                // callbacks hide again on success or failure.
                trialDataList.clear();
                pageNum = 1;
                isLoadMore = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadTrialList();
            }
        });
        // 滑动监听
        rv_list.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Skips paging when nothing has loaded yet or the last page was empty. Example:
                // page 1 returned 20 rows, so scrolling to the end sets pageNum to 2 and shows the
                // LOADING footer.
                if(fetchedData != null && fetchedData.size()>0){
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
                    isLoadMore = true;
                    pageNum = pageNum + 1;
                    loadTrialList();
                }
            }
        });
        // 为RecyclerView设置LayoutManager(必须设置,真正管理RV的角色)
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_list.setLayoutManager(layoutManager);
        // 刚初始化时
        trialDataList.clear();
        isLoadMore = false;
        pageNum = 1;
        // Gray layer covers the list until the first reply arrives. With no network, loadTrialList
        // shows the retry layout and this layer stays visible.
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadTrialList();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerFiltrateReceiver in loadData; the null check covers a fragment
        // destroyed before loadData ran.
        if(filtrateReceiver != null){
            context.unregisterReceiver(filtrateReceiver);
        }
    }

    /**
     * 注册广播接受者
     */
    private void registerFiltrateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with exactly this action string reach the receiver, so a sender must use
        // the same string to trigger a reload.
        intentFilter.addAction("com.valrevo.edugroup.fragment.trialcourse");
        // 动态注册广播
        filtrateReceiver = new MgCourseFiltrateReceiver();
        // 注册广播
        context.registerReceiver(filtrateReceiver, intentFilter);
    }

    /**
     * 广播接收类  刷新页面
     */
    public class MgCourseFiltrateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlike the retry button, this path hides the gray layer instead of showing it, then
            // reloads from page one.
            rl_loading_gray.setVisibility(View.GONE);
            pageNum = 1;
            isLoadMore = false;
            trialDataList.clear();
            loadTrialList();
        }
    }

    /**
     * 加载列表
     */
    private void loadTrialList() {
        // 1.判断网络是否连接
        boolean result = CommonUtil.isNetWifiConnect(context);
        if(!result){
            // Without a connection no request is sent, and only the retry layout is shown.
            rl_get_net_again.setVisibility(View.VISIBLE);
        }else{
            rl_get_net_again.setVisibility(View.GONE);
            // 2.获取网络
            String token = SharedPrefsUtil.getString(context, "token", null);
            Map<String,String> params = new HashMap<>();
            // Page number goes as a parameter. Status is always 3, and the page size of 20 is
            // written into the URL itself.
            params.put("page",pageNum + "");
            params.put("status", "3");
            OkHttpUtil.getWithTokenAndParamsAsync("http://api.example/api/organization/trialCourse/getTrialEnroll?pageSize=20", params,token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // Failure only hides the layer and shows a toast; pageNum and isLoadMore keep
                    // the values set before the request.
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.showToast(context,"网络异常，请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("报名列表" + response);
                    TrialList list = gson.fromJson(response,TrialList.class);
                    // Only code 200 changes the list. A 200 reply with null data leaves every view
                    // as it was, and a null row list shows the empty view without touching the
                    // adapter.
                    if(200 == list.getCode()){
                        TrialList.Data data = list.getData();
                        if(data != null){
                            fetchedData = data.getData();
                            if(fetchedData != null){
                                updateList();
                            }else{
                                swl_layout.setVisibility(View.GONE);
                                tv_empty_view.setVisibility(View.VISIBLE);
                            }
                        }
                    }else{
                        ToastUtil.handleErrorResponse(context,response);
                    }
                }
            });
        }
    }

    /**
     * 更新列表
     */
    private void updateList() {
        // Page one: a non-empty page gets a new adapter and wrapper, so old rows and footer state
        // are dropped. An empty page hides the list and shows the empty view.
        if(!isLoadMore){
            if(fetchedData.size() > 0){
                swl_layout.setVisibility(View.VISIBLE);
                tv_empty_view.setVisibility(View.GONE);
                trialDataList.addAll(fetchedData);
                TrialCourseaAdapter adapter = new TrialCourseaAdapter();
                loadMoreWrapper = new LoadMoreWrapper(adapter);
                rv_list.setAdapter(loadMoreWrapper);
                // Stops the pull-down spinner; this is the only place it is stopped.
                swl_layout.setRefreshing(false);
            }else{
                swl_layout.setVisibility(View.GONE);
                tv_empty_view.setVisibility(View.VISIBLE);
            }
        }else{
            // Further page: an empty reply sets the footer to LOADING_END, otherwise rows are
            // appended and the footer returns to LOADING_COMPLETE. The wrapper is notified rather
            // than the inner adapter, because the wrapper is what rv_list holds.
            if(fetchedData.size() == 0){
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
            }else{
                trialDataList.addAll(fetchedData);
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            }
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * 适配器类
     */
    class TrialCourseaAdapter extends RecyclerView.Adapter<TrialCourseaAdapter.TrialCourseHolder> {

        @NonNull
        @Override
        public TrialCourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TrialCourseHolder holder = createHolder(parent, viewType);
            return holder;
        }

        @NonNull
        public TrialCourseHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached, since RecyclerView adds
            // the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.trial_course_item, parent, false);
            TrialCourseHolder holder = new TrialCourseHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull TrialCourseHolder holder, int position) {
            bindHolder(holder, position);
        }

        public void bindHolder(@NonNull TrialCourseHolder holder, int position) {
            final TrialList.TrialData trialData = trialDataList.get(position);
            // A subheading, when present, is appended in parentheses; for example, course "Piano"
            // with subheading "Level 1" shows "Piano(Level 1)".
            if(TextUtils.isEmpty(trialData.getSubheading())){
                holder.tv_course_name.setText(trialData.getCourseName());
            }else{
                holder.tv_course_name.setText(trialData.getCourseName()+"("+trialData.getSubheading()+")");
            }
            // With no avatar address the placeholder is set directly; otherwise Glide shows the
            // same image while loading and on error.
            if(TextUtils.isEmpty(trialData.getPortraitAddress())){
                holder.civ_icon.setImageResource(R.mipmap.zhanweifu);
            }else{
                Glide.with(context).load(trialData.getPortraitAddress()).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu).into(holder.civ_icon);
            }
            holder.tv_name.setText(trialData.getName());
            // 0 and 1 choose the two gender icons; any other value leaves whatever image the
            // recycled row showed before.
            if(trialData.getGender() == 0){
                holder.iv_gender.setImageResource(R.mipmap.nv);
            }else if(trialData.getGender() == 1){
                holder.iv_gender.setImageResource(R.mipmap.nan);
            }
            holder.tv_phone.setText("联系方式："+trialData.getContactPhone());
            holder.tv_time.setText("报名时间："+trialData.getEnrollTime());
            ArrayList<TrialList.EnrollAppoint> enrollAppoint = trialData.getEnrollAppoint();
            // Shows only the last appointment, as dayStart and timeStart joined by a space; with
            // two entries, the second one's values appear. With no appointments the line is
            // hidden, so a recycled row does not keep old text.
            if(enrollAppoint != null && enrollAppoint.size() > 0){
                holder.tv_appointment_time.setVisibility(View.VISIBLE);
                holder.tv_appointment_time.setText("预约时间："+enrollAppoint.get(enrollAppoint.size()-1).getDayStart()+" "+enrollAppoint.get(enrollAppoint.size()-1).getTimeStart());
            }else{
                holder.tv_appointment_time.setVisibility(View.GONE);
            }
            holder.tv_appointment.setVisibility(View.VISIBLE);
            holder.tv_appointment.setText("查看");
            // A new listener is set on each bind and captures this row's data, so a recycled row
            // opens the item it currently shows.
            holder.rl_audition_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转到详情页
                    Intent intent = new Intent(context, TrialListDetailsActivity.class);
                    // The detail screen receives only the id, under the extra key "id".
                    intent.putExtra("id", trialData.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the data rows in trialDataList.
            return trialDataList.size();
        }

        class TrialCourseHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_course_name)
            TextView tv_course_name; // 课程名称
            @BindView(R.id.rl_audition_layout)
            RelativeLayout rl_audition_layout; // 点击区域
            @BindView(R.id.civ_icon)
            CircleImageView civ_icon; // 头像
            @BindView(R.id.tv_name)
            TextView tv_name; // 姓名
            @BindView(R.id.tv_phone)
            TextView tv_phone; // 联系电话
            @BindView(R.id.tv_time)
            TextView tv_time; // 报名时间
            @BindView(R.id.tv_appointment_time)
            TextView tv_appointment_time; // 预约时间
            @BindView(R.id.iv_gender)
            ImageView iv_gender; // 性别
            @BindView(R.id.tv_appointment)
            TextView tv_appointment; // 查看

            public TrialCourseHolder(View view) {
                super(view);
                // Fills the annotated fields through the matching binding class before any bind
                // call reads them.
                ButterKnife.bind(this, view);
            }
        }
    }
}
