/*
 * Shows a list of staff join applications fetched from the server, grouped under relative-date
 * headers and sorted newest first. loadData sets up the list and refresh controls and sends the
 * first request. Pull-to-refresh, the retry button and onResume (when the static isRefresh flag is
 * set) each reset applyList, page and isLoadMore before calling requestApplyList. A successful
 * response feeds updateApplyList, which fills the shared applyList, installs or notifies the
 * wrapped adapter and sorts the items, while the inner adapter reads that same list for its count
 * and rows. Tapping a row opens StaffApplyDetailActivity with that item.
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
import com.valrevo.edugroup.activity.home.applylistmg.StaffApplyDetailActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.applylistmg.ApplyList;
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

/*
 * 名    称: 员工申请记录Fragment
 */
public class StaffApplyFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance and can be set from outside the fragment. onResume
     * consumes it, resetting it to false and reloading only when it was true.
     */
    public static boolean isRefresh = false;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading;
    @BindView(R.id.srl_apply)
    SwipeRefreshLayout srl_apply;
    @BindView(R.id.rv_apply)
    RecyclerView rv_apply;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    /**
     * Page number sent as the page query parameter; every reload path in this class resets it to 1
     * first.
     */
    private int page = 1;
    /**
     * Chooses in updateApplyList between replacing the adapter (false) and appending to it (true);
     * each reload path here sets it to false.
     */
    private boolean isLoadMore = false;

    /**
     * Wraps the list adapter and carries its load state. It stays null until the first successful
     * page, which is why the refresh listener checks it.
     */
    private LoadMoreWrapper loadMoreWrapper;
    private String token;
    /**
     * Backing list that ApplyListAdapter reads directly, with no copy, for its size and rows.
     */
    private ArrayList<ApplyList.ApplyData> applyList = new ArrayList<>();
    /**
     * Items from the most recent 200 response, read by updateApplyList.
     */
    private ArrayList<ApplyList.ApplyData> applyDataList;

    @Override
    protected View createView() {
        // Inflated with no parent; ButterKnife then fills the @BindView fields from this view.
        View view = View.inflate(context, R.layout.fragment_staff_apply, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            applyList.clear();
            page = 1;
            isLoadMore = false;
            rl_loading.setVisibility(View.VISIBLE);
            requestApplyList();
        }
    }

    @Override
    protected void loadData() {
        // The token is read once here and reused by every later request, and it is null when none
        // is stored.
        token = SharedPrefsUtil.getString(context, "token", null);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv_apply.setLayoutManager(manager);

        srl_apply.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        srl_apply.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Resets to page one and, if a wrapper exists, sets it back to LOADING_COMPLETE. Clearing
        // applyList before the notify also empties the shown rows at once.
        srl_apply.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                applyList.clear();
                page = 1;
                isLoadMore = false;
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                    loadMoreWrapper.notifyDataSetChanged();
                }
                requestApplyList();
            }
        });

        // This panel is shown only after a failed connection check or request. Retrying shows the
        // loading cover again and restarts from page one.
        btn_get_net_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyList.clear();
                page = 1;
                isLoadMore = false;
                rl_loading.setVisibility(View.VISIBLE);
                requestApplyList();
            }
        });

        // The initial load follows the same reset steps as the retry button.
        applyList.clear();
        page = 1;
        isLoadMore = false;
        rl_loading.setVisibility(View.VISIBLE);
        requestApplyList();
    }

    /**************
     * 请求网络数据
     ************/
    private void requestApplyList() {
        // When CommonUtil reports no connection, no request is sent: the loader and spinner stop,
        // the empty text hides and the retry panel appears.
        if (!CommonUtil.isNetWifiConnect(context)) {
            rl_loading.setVisibility(View.GONE);
            srl_apply.setRefreshing(false);
            tv_empty_view.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        }
        rl_get_net_again.setVisibility(View.GONE);

        Map<String, String> params = new HashMap<>();
        // The page number is sent as a string parameter, while the page size is fixed at 200 in
        // the URL.
        params.put("page", "" + page);
        OkHttpUtil.getWithTokenAndParamsAsync("https://api.example/api/organization/memberApply/getMemberApply?pageSize=200", params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading.setVisibility(View.GONE);
                srl_apply.setRefreshing(false);
                tv_empty_view.setVisibility(View.GONE);
                rl_get_net_again.setVisibility(View.VISIBLE);

            }

            @Override
            public void onSuccess(String result) {
                rl_loading.setVisibility(View.GONE);
                srl_apply.setRefreshing(false);

                LogUtil.isE("员工申请记录的结果是：" + result);

                ApplyList list = gson.fromJson(result, ApplyList.class);
                // Only code 200 updates the list. Any other code passes the raw result to
                // ToastUtil. A 200 with a null inner list changes nothing except hiding the
                // loading cover and the refresh spinner.
                if (list.getCode() == 200) {
                    applyDataList = list.getData().getData();
                    if (applyDataList != null) {
                        updateApplyList();
                    }
                } else {
                    ToastUtil.handleErrorResponse(context, result);
                }
            }
        });
    }

    /**
     * Rebuilds or extends the shown list from applyDataList, then sorts applyList and toggles the
     * empty text.
     */
    private void updateApplyList() {
        // A first page replaces the adapter and wrapper with new ones.
        if (!isLoadMore) {
            applyList.addAll(applyDataList);
            // A new adapter and wrapper are built over the list, and setAdapter makes the
            // RecyclerView redraw from applyList.
            ApplyListAdapter listAdapter = new ApplyListAdapter();
            loadMoreWrapper = new LoadMoreWrapper(listAdapter);
            rv_apply.setAdapter(loadMoreWrapper);

            srl_apply.setRefreshing(false);
        } else {
            // On load more, an empty page sets LOADING_END. Otherwise the items are appended and
            // the state goes back to LOADING_COMPLETE.
            if (applyDataList.size() == 0) {
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
            } else {
                applyList.addAll(applyDataList);
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            }
            loadMoreWrapper.notifyDataSetChanged();
        }

        // The sort changes applyList after the adapter is set or notified. The rows still come out
        // in sorted order because the adapter reads the list by position only when it binds.
        if (applyList.size() > 0 && applyList.size() > 0) {
            //日期排序(从大到小(时间晚->时间早))
            Collections.sort(applyList, new Comparator<ApplyList.ApplyData>() {
                @Override
                public int compare(ApplyList.ApplyData applyData, ApplyList.ApplyData t1) {
                    // The arguments are reversed to put the newest first: if item A's time is
                    // earlier than item B's, B.compareTo(A) is positive and A sorts after B.
                    return t1.getApplyTime().compareTo(applyData.getApplyTime());
                }
            });
            tv_empty_view.setVisibility(View.GONE);
        } else {
            tv_empty_view.setVisibility(View.VISIBLE);
        }
    }

    /*****************
     * 员工申请记录的Adapter
     ********/
    public class ApplyListAdapter extends RecyclerView.Adapter<ApplyListAdapter.ApplyListViewHolder> {

        /**
         * Inflates a row with the parent given but not attached, leaving the RecyclerView to add
         * it.
         */
        @NonNull
        @Override
        public ApplyListAdapter.ApplyListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_apply_list, parent, false);
            return new ApplyListAdapter.ApplyListViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Reads the fragment's applyList directly, so the count tracks that list with no copy.
            return applyList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ApplyListAdapter.ApplyListViewHolder holder, final int position) {
            final ApplyList.ApplyData applyData = applyList.get(position);
            ApplyListAdapter.ApplyListViewHolder applyListViewHolder = holder;

            // An empty or null photo URL sets zhanweifu directly. Otherwise Glide loads the URL,
            // with zhanweifu as both its error and its placeholder image.
            if (!TextUtils.isEmpty(applyData.getTargetUserPhoto())) {
                Glide.with(context).load(applyData.getTargetUserPhoto()).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu).into(applyListViewHolder.civ_portrait);
            } else {
                applyListViewHolder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }

            //时间判断
            if (applyData.isToday()) {
                applyData.setType("今天");
            } else if (applyData.isNearlyThreeDays()) {
                applyData.setType("近三天");
            } else {
                applyData.setType("三天前");
            }
            // The label is written into the item with setType before it is shown, so the
            // comparison below reads the label stored on the previous item.
            applyListViewHolder.tv_letter.setText(applyData.getType());
            // A header shows on the first row and wherever the label changes from the row above.
            // For three items labelled 今天, 今天, 三天前, rows 0 and 2 show headers and row 1 hides its
            // header.
            if (position == 0) {  //当第一次出现的时候就设置成可见
                applyListViewHolder.tv_letter.setVisibility(View.VISIBLE);
            } else {
                //从position-1中取值(当前条目和上一条目比较)
                ApplyList.ApplyData data = applyList.get(position - 1);
                //判断当前与上一条的时间分组是否相同
                if (TextUtils.equals(applyData.getType(), data.getType())) {
                    applyListViewHolder.tv_letter.setVisibility(View.GONE);
                } else {
                    applyListViewHolder.tv_letter.setVisibility(View.VISIBLE);
                }
            }

            applyListViewHolder.tv_name.setText(applyData.getRemarkName()); //姓名
            applyListViewHolder.tv_operation.setText("员工入职申请");

            // Status 0 shows 已过期 in gray. Status 2 shows 已 plus the accepted result, in green when
            // that result is 同意 and in yellow otherwise. Any other status shows 查看 in gray. Every
            // branch sets the text visible, since row views are recycled.
            int applyStatus = applyData.getApplyStatus();
            if (applyStatus == 0) {
                applyListViewHolder.tv_state.setTextColor(getResources().getColor(R.color.bg_text_gray));
                applyListViewHolder.tv_state.setVisibility(View.VISIBLE);
                applyListViewHolder.tv_state.setText("已过期");
            } else if (applyStatus == 2) {
                applyListViewHolder.tv_state.setVisibility(View.VISIBLE);
                if (TextUtils.equals("同意", applyData.getAcceptedResult())) {
                    applyListViewHolder.tv_state.setTextColor(getResources().getColor(R.color.bg_green));
                } else {
                    applyListViewHolder.tv_state.setTextColor(getResources().getColor(R.color.bg_yellow_fa6400));
                }
                applyListViewHolder.tv_state.setText("已" + applyData.getAcceptedResult());
            } else {
                applyListViewHolder.tv_state.setVisibility(View.VISIBLE);
                applyListViewHolder.tv_state.setText("查看");
                applyListViewHolder.tv_state.setTextColor(getResources().getColor(R.color.bg_text_gray));
            }

            // A new listener on each bind captures this row's item, so a recycled view opens the
            // item it currently shows.
            applyListViewHolder.rl_apply_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while a pull-to-refresh is running, because applyList may
                    // have been cleared by then.
                    if (!srl_apply.isRefreshing()) {
                        Intent intent = new Intent(context, StaffApplyDetailActivity.class);
                        // The detail screen receives the whole item and, as a separate extra, its
                        // id.
                        intent.putExtra("staffApplyData", applyData);
                        intent.putExtra("applyId", applyData.getId());
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * Binds its views in the constructor through the generated binding class.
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

            public ApplyListViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
