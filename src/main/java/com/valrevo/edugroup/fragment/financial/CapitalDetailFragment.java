/*
 * Shows a paged, month-grouped list of account transactions for one tab (all, income, expenditure
 * or withdrawal), chosen by the "position" argument. loadData installs retry, pull-to-refresh and
 * scroll-to-bottom listeners, then calls requestPayDetails, which builds a query from the tab and
 * the lastPayTime cursor and fetches it asynchronously. On success refreshList merges the page
 * into allPayList and allMonthList, removes duplicates, sorts newest first, and stamps each row
 * with month header text, month totals and a header id. ConsumeAdapter then renders allPayList as
 * rows under sticky month headers. Every fresh load resets isLoadingMore, lastPayTime and both
 * accumulated lists before requesting.
 */
package com.valrevo.edugroup.fragment.financial;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.valrevo.edugroup.activity.home.financial.BillDetailsActivity;
import com.valrevo.edugroup.bean.financial.PayDetailList;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 资金明细
 */
public class CapitalDetailFragment extends BaseFragment {

    /**
     * Grey loading overlay, shown in loadData and hidden on the first response or failure.
     */
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rv_list)
    StickyListHeadersListView rv_list;

    /**
     * Recreated on every fresh load in refreshList; pages fetched by scrolling reuse the existing
     * instance.
     */
    private ConsumeAdapter adapter;
    /**
     * Tab index read from the fragment arguments. It selects the query filter and decides whether
     * headers show the money summary.
     */
    private int position;
    /**
     * Rows of the most recent page only. Its last row's payTime becomes the next paging cursor,
     * and an empty page ends paging.
     */
    private ArrayList<PayDetailList.PayList> pagePayList;
    private ArrayList<PayDetailList.MonthList> pageMonthList;
    /**
     * True while the current request fetches a next page rather than a fresh list. refreshList
     * uses it to choose between appending and rebuilding the adapter.
     */
    private boolean isLoadingMore = false;
    /**
     * Paging cursor sent as the time parameter; empty means the first page. It is set to null
     * after a failed page so the same cursor can be sent again.
     */
    private String lastPayTime;
    private ArrayList<PayDetailList.PayList> allPayList = new ArrayList<>();
    private ArrayList<PayDetailList.MonthList> allMonthList = new ArrayList<>();
    /**
     * Written by onScroll on every scroll frame and read only when scrolling settles.
     */
    private boolean reachedBottom;
    private Map<String, ArrayList<PayDetailList.PayList>> monthGroups = new HashMap<>();
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    /**
     * Two-decimal pattern used for row amounts, e.g. 12.5 is shown as 12.50.
     */
    DecimalFormat moneyFormat = new DecimalFormat("0.00");

    @Override
    protected View createView() {
        // bind must follow inflate so the annotated fields are set before loadData touches them.
        View view = View.inflate(context, R.layout.capital_detail, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        rl_loading_gray.setVisibility(View.VISIBLE);
        Bundle bundle = getArguments();
        position = bundle.getInt("position");
        btn_get_net_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry restarts from the first page: it clears the cursor and both accumulated
                // lists, and notifies the adapter so it stops drawing rows that no longer exist
                // while the request runs.
                isLoadingMore = false;
                lastPayTime = "";
                allMonthList.clear();
                allPayList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                requestPayDetails();
            }
        });
        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Pull-to-refresh resets exactly the same state as the retry button before requesting.
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadingMore = false;
                lastPayTime = "";
                allMonthList.clear();
                allPayList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                requestPayDetails();
            }
        });
        rv_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // State 0 is SCROLL_STATE_IDLE, so a page is fetched only once scrolling settles
                // at the bottom, not on every scroll frame.
                if (i == 0 && reachedBottom) {
                    if (pagePayList != null && pagePayList.size() > 0) {
                        ToastUtil.showToast(context,"正在加载");
                        // The request is skipped when the cursor equals the one already sent, so
                        // settling at the bottom twice without new data does not fetch the same
                        // page again.
                        if(!TextUtils.equals(lastPayTime, pagePayList.get(pagePayList.size()-1).getPayTime())) {
                            lastPayTime = pagePayList.get(pagePayList.size()-1).getPayTime();
                            isLoadingMore = true;
                            requestPayDetails();
                        }
                    } else {
                        // An empty or missing last page means the previous fetch returned nothing
                        // more.
                        ToastUtil.showToast(context,"没有更多数据了");
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // the last visible item is the last item of the list
                if (i + i1 == i2) {
                    reachedBottom = true;
                } else {
                    reachedBottom = false;
                }
            }
        });
        // The initial load uses the same reset as refresh and retry, so running loadData again
        // starts from empty lists.
        isLoadingMore = false;
        lastPayTime = "";
        allMonthList.clear();
        allPayList.clear();
        requestPayDetails();
    }

    /*
     * 请求资金明细
     **/
    private void requestPayDetails() {
        // When the connectivity check returns false, the retry panel replaces the spinner, the
        // refresh indicator stops, and no request is sent.
        if (!CommonUtil.isNetWifiConnect(context)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
            swl_layout.setRefreshing(false);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            String token = SharedPrefsUtil.getString(context, "token", null);
            String url = "https://api.example/api/organization/merchant/getPayDetailList";
            // tab的位置 0:全部 1:收入 2:支出 3:提现
            if (position == 1) {
                if(!TextUtils.isEmpty(lastPayTime)) {
                    url = "https://api.example/api/organization/merchant/getPayDetailList?selectType=income&time=" + lastPayTime;
                } else {
                    url = "https://api.example/api/organization/merchant/getPayDetailList" + "?selectType=income";
                }
            } else if (position == 2) {
                if(!TextUtils.isEmpty(lastPayTime)) {
                    url = "https://api.example/api/organization/merchant/getPayDetailList?selectType=expend&time=" + lastPayTime;
                } else {
                    url = "https://api.example/api/organization/merchant/getPayDetailList" + "?selectType=expend";
                }
            } else if (position == 3) {
                if(!TextUtils.isEmpty(lastPayTime)) {
                    url = "https://api.example/api/organization/merchant/getPayDetailList?selectType=withdrawal&time=" + lastPayTime;
                } else {
                    url = "https://api.example/api/organization/merchant/getPayDetailList" + "?selectType=withdrawal";
                }
            } else if(position==0) {
                if(!TextUtils.isEmpty(lastPayTime)) {
                    url = "https://api.example/api/organization/merchant/getPayDetailList?time="+lastPayTime;
                }
            }

            LogUtil.isE("url=" + url);
            OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    swl_layout.setRefreshing(false);
                    // Clearing the cursor after a failed page makes the equality check in
                    // onScrollStateChanged pass, so the next settle at the bottom retries the same
                    // page.
                    if (isLoadingMore) {
                        lastPayTime = null;
                    }
                    ToastUtil.showToast(context, "网络异常，请稍后再试");
                }

                @Override
                public void onSuccess(String result) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.loge("TAG", "资金明细" + result);
                    PayDetailList payDetailList = gson.fromJson(result, PayDetailList.class);
                    // Only code 200 is treated as success; any other code goes to the error toast
                    // below.
                    if (200 == payDetailList.getCode()) {
                        PayDetailList.PayData data = payDetailList.getData();
                        if(data!=null) {
                            pagePayList = data.getList();
                            pageMonthList = data.getMonthList();
                            if (pagePayList != null) {
                                refreshList();
                            } else {
                                // A null list is replaced by empty lists so refreshList can still
                                // run. On a fresh load that shows the empty view; on a paging load
                                // it adds nothing.
                                pagePayList = new ArrayList<>();
                                pageMonthList = new ArrayList<PayDetailList.MonthList>();
                                refreshList();
                            }
                        } else {
                            // Null data shows the empty view but leaves allPayList and the adapter
                            // as they were.
                            tv_empty.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                            swl_layout.setRefreshing(false);
                        }
                    } else {
                        swl_layout.setRefreshing(false);
                        if (isLoadingMore) {
                            lastPayTime = null;
                        }
                        ToastUtil.handleErrorResponse(context, result);
                    }
                }
            });
        }
    }

    /**
     * Merges the current page into the accumulated lists, then recomputes order, header text,
     * month totals and header ids over the whole list.
     */
    private void refreshList() {
        if (isLoadingMore) {
            // An empty next page adds nothing. pagePayList stays empty, so the next settle at the
            // bottom shows the no-more-data toast instead of requesting.
            if (pagePayList.size() != 0) {
                allPayList.addAll(pagePayList);
                allMonthList.addAll(pageMonthList);
            }
        } else {
            allPayList.addAll(pagePayList);
            allMonthList.addAll(pageMonthList);
            // A fresh load replaces the adapter, and the refresh indicator is stopped only on this
            // path.
            adapter = new ConsumeAdapter();
            rv_list.setAdapter(adapter);
            swl_layout.setRefreshing(false);
        }
        // Duplicates collapse only as far as PayList's equals and hashCode treat rows as equal.
        // The HashSet loses order, which the sort below restores.
        Set<PayDetailList.PayList> distinctSet = new HashSet<PayDetailList.PayList>(allPayList);
        allPayList = new ArrayList<PayDetailList.PayList>(distinctSet);
        // The comparison runs from payList2 to payList1, giving descending order: newest first,
        // because "yyyy-MM-dd HH:mm:ss" strings sort by text in time order. A null payTime
        // compares as the text "null".
        Collections.sort(allPayList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return comparePayTime((PayDetailList.PayList)o1, (PayDetailList.PayList)o2);
            }
            public int comparePayTime(PayDetailList.PayList payList1, PayDetailList.PayList payList2) {
                String s1 = String.valueOf(payList2.getPayTime());
                String s2 = String.valueOf(payList1.getPayTime());
                return s1.compareTo(s2);
            }
        });
        if(allPayList.size()>0){
            monthGroups = new HashMap<String, ArrayList<PayDetailList.PayList>>();
            // Maps a "yyyy-MM" key to a header id. Ids are given in order of first appearance in
            // the sorted list, so the newest month gets 0, the next 1, and so on.
            Map<String, Integer> IdMap = new HashMap<>();
            tv_empty.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Each full timestamp is parsed, then reformatted to year-month, which serves as the
            // grouping key, the header label source and the match key for month totals.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
            String year = CommonUtil.getStringYear();
            int currentHeaderId = 0;
            for (int i = 0; i < allPayList.size(); i++) {
                String time=allPayList.get(i).getPayTime();
                try {
                    Date date= simpleDateFormat.parse(time);
                    String currentMonth = CommonUtil.getStringDateShort();
                    String payTime = f.format(date);
                    // Header text is "本月" when the key equals CommonUtil.getStringDateShort().
                    // Otherwise it is the month part plus "月" when the year matches
                    // CommonUtil.getStringYear(), or else the whole year-month plus "月".
                    if (TextUtils.equals(currentMonth, payTime)) {
                        allPayList.get(i).setHeadText("本月");
                    } else {
                        String[] split = payTime.split("-");
                        if (split != null&&split.length>1) {
                            if (TextUtils.equals(year, split[0])) {
                                allPayList.get(i).setHeadText(split[1] + "月");
                            } else {
                                allPayList.get(i).setHeadText(payTime + "月");
                            }
                        } else {
                            allPayList.get(i).setHeadText(payTime + "月");
                        }
                    }

                    // Totals from every allMonthList entry with the same month are copied onto the
                    // row, so if a month appears more than once across pages, the last match wins.
                    for (int j = 0; j < allMonthList.size(); j++) {
                        if(TextUtils.equals(payTime, allMonthList.get(j).getMonth())) {
                            allPayList.get(i).setIncome(allMonthList.get(j).getIncome());
                            allPayList.get(i).setExpend(allMonthList.get(j).getExpend());
                            allPayList.get(i).setWithdrawal(allMonthList.get(j).getWithdrawal());
                        }
                    }

                    if(!IdMap.containsKey(payTime)) {
                        allPayList.get(i).setHeadId(currentHeaderId);
                        IdMap.put(payTime, currentHeaderId);
                        currentHeaderId++;
                    } else {
                        allPayList.get(i).setHeadId(IdMap.get(payTime));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // With no rows at all, the list is hidden and the empty view shown.
            tv_empty.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Backs the sticky list. Rows and headers both read allPayList by position, so the adapter
     * must be notified after every change to that list or its indexes go stale.
     */
    public class ConsumeAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        /**
         * Called for the row that starts a header group. The header shows that row's month text
         * and the month totals refreshList copied onto it.
         */
        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.consume_top_item, null);
                ConsumeTopHolder topHolder = new ConsumeTopHolder(convertView);
                convertView.setTag(topHolder);
            }
            ConsumeTopHolder topHolder = (ConsumeTopHolder) convertView.getTag();
            // The income, expenditure and withdrawal summary is shown only on the all tab.
            if(CapitalDetailFragment.this.position==0) {
                topHolder.ll_money_layout.setVisibility(View.VISIBLE);
            } else {
                topHolder.ll_money_layout.setVisibility(View.GONE);
            }
            topHolder.tv_month.setText(allPayList.get(position).getHeadText());
            // An empty or null total shows zero; any other value is shown as the server's text,
            // without formatting.
            if (TextUtils.isEmpty(allPayList.get(position).getIncome())) {
                topHolder.tv_income.setText("收入¥0.00");
            } else {
                topHolder.tv_income.setText("收入¥" + allPayList.get(position).getIncome());
            }
            if (TextUtils.isEmpty(allPayList.get(position).getExpend())) {
                topHolder.tv_expenditure.setText("支出¥0.00");
            } else {
                topHolder.tv_expenditure.setText("支出¥" + allPayList.get(position).getExpend());
            }
            if (TextUtils.isEmpty(allPayList.get(position).getWithdrawal())) {
                topHolder.tv_withdrawal.setText("提现¥0.00");
            } else {
                topHolder.tv_withdrawal.setText("提现¥" + allPayList.get(position).getWithdrawal());
            }

            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            return allPayList.get(position).getHeadId();
        }

        @Override
        public int getCount() {
            return allPayList.size();
        }

        @Override
        public Object getItem(int position) {
            return allPayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids change whenever the list is reordered or
            // reloaded.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.consume_item, null);
                ConsumeHolder holder = new ConsumeHolder(convertView);
                convertView.setTag(holder);
            }
            ConsumeHolder holder = (ConsumeHolder) convertView.getTag();
            // tv_name is reset to payTitle on every bind so a recycled view does not keep the
            // previous row's composed name; some branches below overwrite it.
            holder.tv_date.setText(allPayList.get(position).getPayTime());
            holder.tv_name.setText(allPayList.get(position).getPayTitle());
            CommonUtil.setPriceTextType(context, holder.tv_money);
            // A businessSign of -1 shows a minus and the dark color; any other value shows a plus
            // and the yellow color.
            if (allPayList.get(position).getBusinessSign() == -1) {
                holder.tv_money.setText("-" + moneyFormat.format(allPayList.get(position).getRealMoney()));
                holder.tv_money.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
            } else {
                holder.tv_money.setText("+" + moneyFormat.format(allPayList.get(position).getRealMoney()));
                holder.tv_money.setTextColor(getResources().getColor(R.color.bg_yellow_f7b500));
            }

            // Types 1, 2, 7 and 8 show "subtitle(title)" as the name, and type 3 a fixed name. Any
            // unmatched type shows payRemark as its type label.
            int businessType = allPayList.get(position).getBusinessType();
            if (1 == businessType) {
                holder.tv_type.setText("订单支付");
                holder.iv_icon.setImageResource(R.mipmap.order_pay);
                holder.tv_name.setText(allPayList.get(position).getPaySubtitle() + "(" + allPayList.get(position).getPayTitle() + ")");
            } else if (2 == businessType) {
                holder.tv_type.setText("订单退款");
                holder.iv_icon.setImageResource(R.mipmap.img_refund_icon);
                holder.tv_name.setText(allPayList.get(position).getPaySubtitle() + "(" + allPayList.get(position).getPayTitle() + ")");
            } else if (3 == businessType) {
                holder.tv_type.setText("提现");
                holder.iv_icon.setImageResource(R.mipmap.img_money);
                holder.tv_name.setText("余额提现");
            } else if (4 == businessType) {
                holder.tv_type.setText("充值");
                holder.iv_icon.setImageResource(R.mipmap.order_pay);
            } else if (5 == businessType) {
                holder.tv_type.setText("认证服务");
                holder.iv_icon.setImageResource(R.mipmap.business_authentication);
            } else if (6 == businessType) {
                holder.tv_type.setText("认证服务退款");
                holder.iv_icon.setImageResource(R.mipmap.business_authentication);
            } else if (7 == businessType) {
                holder.tv_type.setText("机构端订单收款");
                holder.iv_icon.setImageResource(R.mipmap.order_pay);
                holder.tv_name.setText(allPayList.get(position).getPaySubtitle() + "(" + allPayList.get(position).getPayTitle() + ")");
            } else if (8 == businessType) {
                holder.tv_type.setText("机构端订单退款");
                holder.iv_icon.setImageResource(R.mipmap.img_refund_icon);
                holder.tv_name.setText(allPayList.get(position).getPaySubtitle() + "(" + allPayList.get(position).getPayTitle() + ")");
            } else if (9 == businessType) {
                holder.tv_type.setText("机构端服务时限购买");
                holder.iv_icon.setImageResource(R.mipmap.business_authentication_service);
            } else if (10 == businessType) {
                holder.tv_type.setText("机构端服务时限退款");
                holder.iv_icon.setImageResource(R.mipmap.business_authentication_service);
            } else {
                holder.tv_type.setText(allPayList.get(position).getPayRemark());
                holder.iv_icon.setImageResource(R.mipmap.business_authentication_service);
            }

            // The listener is replaced on each bind. It reads allPayList at click time, using the
            // position captured for this bind.
            holder.rl_bill_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, BillDetailsActivity.class);
                    intent.putExtra("id", allPayList.get(position).getId());
                    intent.putExtra("tag","capital");
                    startActivity(intent);
                }
            });

            return convertView;
        }
        /**
         * Holds one header's views, reached through the view tag. The RecyclerView.ViewHolder base
         * only serves as the container for itemView.
         */
        class ConsumeTopHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_month)
            TextView tv_month;
            @BindView(R.id.tv_income)
            TextView tv_income;
            @BindView(R.id.tv_expenditure)
            TextView tv_expenditure;
            @BindView(R.id.tv_withdrawal)
            TextView tv_withdrawal;
            @BindView(R.id.ll_money_layout)
            LinearLayout ll_money_layout;

            /**
             * bind fills the fields through ConsumeTopHolder_ViewBinding, so all five ids must
             * exist in consume_top_item.
             */
            public ConsumeTopHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holds one transaction row's views, reached through the view tag set in getView.
         */
        class ConsumeHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView iv_icon;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_type)
            TextView tv_type;
            @BindView(R.id.tv_date)
            TextView tv_date;
            @BindView(R.id.tv_money)
            TextView tv_money;
            @BindView(R.id.rl_bill_item)
            RelativeLayout rl_bill_item;

            /**
             * bind fills the six fields through ConsumeHolder_ViewBinding. It throws if
             * consume_item lacks any of those ids.
             */
            public ConsumeHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
