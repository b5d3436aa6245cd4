/*
 * Shows student application records as a pull-to-refresh list. loadData wires up the list and
 * listeners and starts the first request. Every reload path resets applies, page and loadingMore
 * before calling loadApplies: a pull, the retry button, and onResume when the static isRefresh
 * flag is set. A successful response reaches updateList, which appends the fetched records to
 * applies, sorts them newest first and attaches or updates the adapter. The nested
 * ApplyListAdapter reads applies by index and groups the rows under today, last three days and
 * older headers.
 */
package com.valrevo.edugroup.fragment.mgapplylist;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.applylistmg.OldStudentApplyInfoActivity;
import com.valrevo.edugroup.activity.home.applylistmg.StudentApplyDetailActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.applylistmg.StudentApplyData;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * The fields annotated with BindView are null until ButterKnife.bind in createView fills them, so
 * every method that touches views depends on createView having run.
 */
public class StudentApplyFragment extends BaseFragment {

    @BindView(R.id.srl_apply)
    SwipeRefreshLayout srl_apply;
    @BindView(R.id.rv_apply)
    RecyclerView rv_apply;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    /**
     * Read once in loadData and sent with every request.
     */
    private String token;
    /**
     * Sent as the page parameter of each request; every reload path sets it back to 1.
     */
    private int page = 1;
    /**
     * Chooses the path in updateList: false rebuilds the adapter from scratch, true appends to the
     * list and updates the load-more footer state.
     */
    private boolean loadingMore = false;//是否加载过更多了
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Holds the last page from the server; onSuccess hands it to updateList through this field, so
     * updateList must only run after it is assigned.
     */
    private ArrayList<StudentApplyData.StudentApply> fetchedApplies;
    /**
     * Backs both the on-screen list and the adapter, which indexes into it directly.
     */
    private ArrayList<StudentApplyData.StudentApply> applies = new ArrayList();
    /**
     * Static, so one flag is shared by every instance of this fragment; onResume consumes it and
     * sets it back to false.
     */
    public static boolean isRefresh = false;

    @Override
    protected View createView() {
        // The view is inflated without a parent, and the bind call fills the annotated fields from
        // it.
        View view = View.inflate(context, R.layout.fragment_student_apply, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so a single set triggers exactly one reload.
        if (isRefresh) {
            isRefresh = false;
            applies.clear();
            page = 1;
            loadingMore = false;
            rl_loading.setVisibility(View.VISIBLE);
            loadApplies();
        }
    }

    @Override
    protected void loadData() {
        // Falls back to null when no token is stored, and that null is then passed with the
        // request.
        token = SharedPrefsUtil.getString(context, "token", null);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv_apply.setLayoutManager(manager);
        srl_apply.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        srl_apply.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //允许下拉刷新
        srl_apply.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Footer reset is skipped while loadMoreWrapper is still null, which is the case
                // until the first successful response has built it.
                applies.clear();
                page = 1;
                loadingMore = false;
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                    loadMoreWrapper.notifyDataSetChanged();
                }
                loadApplies();
            }
        });

        btn_get_net_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applies.clear();
                page = 1;
                loadingMore = false;
                rl_loading.setVisibility(View.VISIBLE);
                loadApplies();
            }
        });

        // The first load follows the same reset sequence as the pull and retry paths, then shows
        // the loading overlay.
        applies.clear();
        page = 1;
        loadingMore = false;
        rl_loading.setVisibility(View.VISIBLE);
        loadApplies();
    }

    /**
     * Requests the current page. Without a network it shows the retry view, hides the empty view
     * and sends nothing.
     */
    private void loadApplies() {
            //检查是否有可用网络
            if (!CommonUtil.isNetWifiConnect(context)) {
                rl_loading.setVisibility(View.GONE);
                srl_apply.setRefreshing(false);
                tv_empty_view.setVisibility(View.GONE);
                rl_get_net_again.setVisibility(View.VISIBLE);
                return;
            }else {
                // The retry view is hidden as soon as a connection is found, before any answer
                // arrives.
                rl_get_net_again.setVisibility(View.GONE);
            }

            Map<String, String> map = new HashMap<>();
            // Request parameters are strings, so page is converted; the page size is fixed in the
            // request address.
            map.put("page", page + "");
            OkHttpUtil.getWithTokenAndParamsAsync("https://school.example/api/organization/studentApply/getApplyPage?pageSize=200", map, token, new OkHttpUtil.ResultCallback() {

                @Override
                public void onFailure(Request request, IOException e) {
                    // A failed request leaves the same views showing as the no-network case, so
                    // the user can press the retry button, which resets the paging state and loads
                    // again.
                    rl_loading.setVisibility(View.GONE);
                    srl_apply.setRefreshing(false);
                    tv_empty_view.setVisibility(View.GONE);
                    rl_get_net_again.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading.setVisibility(View.GONE);
                    srl_apply.setRefreshing(false);
                    LogUtil.isE("学员申请记录的结果是：" + response);
                    // The gson instance is not declared here; it comes from BaseFragment.
                    StudentApplyData studentApplyData = gson.fromJson(response, StudentApplyData.class);
                    // Only code 200 with a non-null list goes to updateList and returns. Every
                    // other outcome falls through, notifies the wrapper and shows the empty view
                    // if nothing is loaded. For example, code 200 with a null list gives no toast
                    // and an empty view on first load.
                    if (studentApplyData.getCode() == 200) {
                        fetchedApplies = studentApplyData.getData().getData();
                        if (fetchedApplies != null) {
                            updateList();
                            return;
                        }
                    } else {
                        // The raw response text is passed on, and ToastUtil turns it into the
                        // error shown to the user.
                        ToastUtil.handleErrorResponse(context, response);
                    }
                    if (loadMoreWrapper != null) {
                        loadMoreWrapper.notifyDataSetChanged();
                    }
                    tv_empty_view.setVisibility(applies.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });
    }

    private void updateList() {
        if (!loadingMore) {
            // On this path a new adapter and wrapper are created every time and replace whatever
            // the RecyclerView showed; the pull-to-refresh handler later resets that new wrapper.
            applies.addAll(fetchedApplies);
            ApplyListAdapter adapter = new ApplyListAdapter();
            loadMoreWrapper = new LoadMoreWrapper(adapter);
            rv_apply.setAdapter(loadMoreWrapper);
            srl_apply.setRefreshing(false);//停止刷新动画
        } else {
            //说明已经是第二次或以上加载了
            if (fetchedApplies.size() == 0) {
                //说明当前是倒数第一页
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
            } else {
                //说明不是倒数第一页
                applies.addAll(fetchedApplies);
                // An empty page sets the footer to LOADING_END, and a non-empty one is appended
                // with the footer set to LOADING_COMPLETE.
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            }
            // The wrapper is notified in both cases so its footer reflects the new state.
            loadMoreWrapper.notifyDataSetChanged();
        }
        //对list进行按时间排序
        if (applies.size() > 0) {
            // The whole list is sorted after appending, not just the new page. Comparing g2 with
            // g1 puts a later applyTime first, so records from today come before older ones.
            if (applies.size() > 0) {
                // The raw Comparator receives Objects and casts each one to StudentApply before
                // comparing.
                Collections.sort(applies, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareApplyTime((StudentApplyData.StudentApply) o1, (StudentApplyData.StudentApply) o2);
                    }

                    public int compareApplyTime(StudentApplyData.StudentApply g1, StudentApplyData.StudentApply g2) {
                        //按申请时间倒序排序
                        return g2.getApplyTime().compareTo(g1.getApplyTime());
                    }
                });
                tv_empty_view.setVisibility(View.GONE);
            }
        } else {
            // Reached when the list is still empty after appending, for example when the first
            // page returns an empty array.
            tv_empty_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-static inner class, so it reads the fragment's applies, context and resources
     * directly.
     */
    public class ApplyListAdapter extends RecyclerView.Adapter<ApplyListAdapter.ApplyListViewHolder> {

        @NonNull
        @Override
        public ApplyListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_apply_list, parent, false);
            return new ApplyListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ApplyListViewHolder holder, int position) {
            // The position indexes applies without an offset; getItemCount also uses
            // applies.size(), which keeps the two in step.
            final StudentApplyData.StudentApply apply = applies.get(position);
            // Glide shows the placeholder while loading and on error. An empty address sets the
            // placeholder directly, so a recycled row never keeps an earlier portrait.
            if (!TextUtils.isEmpty(apply.getPhotoAddress())) {
                Glide.with(context).load(apply.getPhotoAddress()).placeholder(R.mipmap.zhanweifu).error(R.mipmap.zhanweifu).into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_name.setText(apply.getStuName());
            //若该申请是报名申请则显示操作为“学生报名--班级名”，若该申请为其它则显示为学生报名
            if ("class".equals(apply.getTargetType())) {
                // Only a targetType of "class" appends the target name to the operation text.
                holder.tv_operation.setText("学生报名--" + apply.getTargetName());
            } else {
                holder.tv_operation.setText("学生报名");
            }
            final String applyType = apply.getApplyType();
            // Both branches set visibility because holders are recycled and would otherwise keep
            // the previous row's state.
            if (TextUtils.equals("intoClass", applyType)) {
                holder.tv_status.setVisibility(View.VISIBLE);
            } else {
                holder.tv_status.setVisibility(View.GONE);
            }
            //设置申请时间信息
            if (apply.isToday()) {
                // The label is computed at bind time and stored on the record, so the next row can
                // compare its own label against it.
                apply.setType("今天");
            } else if (apply.isNearlyThreeDays()) {
                apply.setType("近三天");
            } else {
                apply.setType("三天前");
            }
            holder.tv_letter.setText(apply.getType());
            //设置或者隐藏申请时间控件
            if (position == 0) {
                // A header shows on the first row and wherever the label changes. For example,
                // labels today, today, last three days give headers on rows 0 and 2. Because the
                // list is sorted newest first, equal labels sit together.
                holder.tv_letter.setVisibility(View.VISIBLE);
            } else {
                StudentApplyData.StudentApply oldApply = applies.get(position - 1);
                String oldType = oldApply.getType();
                if (TextUtils.equals(apply.getType(), oldType)) {
                    holder.tv_letter.setVisibility(View.GONE);
                } else {
                    holder.tv_letter.setVisibility(View.VISIBLE);
                }
            }
            //设置操作状态
            int applyStatus = apply.getApplyStatus();
            // Status 0 shows the expired text in gray. Status 2 shows the processed result. Any
            // other value, including 1, shows the view prompt in gray.
            if (applyStatus == 0) {
                //已失效
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setTextColor(getResources().getColor(R.color.bg_text_gray));
                holder.tv_state.setText("已过期");
            } else if (applyStatus == 2) {
                //已处理
                holder.tv_state.setVisibility(View.VISIBLE);
                // The result text is prefixed, so a result of 拒绝 displays as 已拒绝 in the
                // bg_yellow_fa6400 color, and only 同意 is drawn green.
                holder.tv_state.setText("已" + apply.getAcceptedResult());
                if (TextUtils.equals("同意", apply.getAcceptedResult())) {
                    holder.tv_state.setTextColor(getResources().getColor(R.color.bg_green));
                } else {
                    holder.tv_state.setTextColor(getResources().getColor(R.color.bg_yellow_fa6400));
                }
            } else {
                //未处理
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setText("查看");
                holder.tv_state.setTextColor(getResources().getColor(R.color.bg_text_gray));
            }
            // A new listener is made on each bind and captures this row's final apply and
            // applyType.
            holder.rl_apply_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while the refresh spinner runs, because a refresh clears
                    // and refills applies.
                    if (!srl_apply.isRefreshing()) {
                        // Records of type "intoClass" open OldStudentApplyInfoActivity and all
                        // others open StudentApplyDetailActivity, each receiving the record id as
                        // the "applyId" extra.
                        if (TextUtils.equals("intoClass", applyType)) {
                            Intent intent = new Intent(context, OldStudentApplyInfoActivity.class);
                            intent.putExtra("applyId", apply.getId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, StudentApplyDetailActivity.class);
                            intent.putExtra("applyId", apply.getId());
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return applies.size();
        }

        /**
         * Its view fields are filled by the ButterKnife.bind call in its constructor.
         */
        class ApplyListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_apply_item)
            RelativeLayout rl_apply_item;
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_operation)
            TextView tv_operation;
            @BindView(R.id.tv_state)
            TextView tv_state;
            @BindView(R.id.tv_letter)
            TextView tv_letter;
            @BindView(R.id.tv_status)
            TextView tv_status;

            public ApplyListViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
