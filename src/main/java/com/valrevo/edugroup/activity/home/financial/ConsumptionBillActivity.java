/*
 * Shows the organization's consumption bills as a list grouped under sticky month headers.
 * initData sets the title and click handlers and calls loadBills. loadBills either shows the retry
 * panel when CommonUtil reports no connection, or fetches the bills with the stored token and
 * passes a successful result to showBills. showBills attaches a ConsumeAdapter and writes each
 * bill's header text and header id before notifying it; the adapter reads the shared bills list
 * for every header, row and click. The retry button calls loadBills again and the back icon
 * finishes the activity.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.financial.ConsumptionBill;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ConsumptionBillActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.rv_list)
    StickyListHeadersListView rv_list;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Shared by the network callback, showBills and the adapter. It stays null until a successful
     * response, and the adapter assumes it is non-null once attached.
     */
    private ArrayList<ConsumptionBill.Bill> bills;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumption_bill;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("消费账单");
        iv_common_back.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        // The loading overlay shows before the first request; each branch of loadBills hides it
        // again.
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadBills();
    }

    /**
     * 加载账单
     */
    private void loadBills() {
        // Without a connection no request is made, and the loading overlay is swapped for the
        // retry panel.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_loading_gray.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            // The token is read from shared preferences with null as the default, so a missing
            // token is passed on to OkHttpUtil as null.
            OkHttpUtil.getWithTokenAsync("https://app.example/api/organization/fund/payRecords", SharedPrefsUtil.getString(this, "token", null), new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.showToast(ConsumptionBillActivity.this, "网络异常，请稍后重试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("消费账单" + response);
                    // mGson comes from BaseActivity. Code 200 means the data array is usable; any
                    // other code hands the raw body to ToastUtil.handleErrorResponse.
                    ConsumptionBill consumptionBill = mGson.fromJson(response, ConsumptionBill.class);
                    if (200 == consumptionBill.getCode()) {
                        bills = consumptionBill.getData();
                        // A null data field shows the empty text directly. An empty but non-null
                        // list reaches showBills, which shows the same state.
                        if (bills != null) {
                            showBills();
                        } else {
                            tv_empty.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.handleErrorResponse(ConsumptionBillActivity.this, response);
                    }

                }
            });
        }

    }

    /**
     * 展示账单内容
     */
    private void showBills() {
        if (bills.size() > 0) {
            Map<String, Integer> map = new HashMap<>();
            tv_empty.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
            // The adapter is attached before the header fields are filled. The
            // notifyDataSetChanged after the loop makes the list redraw with the finished header
            // text and ids.
            ConsumeAdapter adapter = new ConsumeAdapter();
            rv_list.setAdapter(adapter);

            // payTime must match the first pattern to be grouped. The second format reduces it to
            // a year-month key, which is both the source of the header text and the grouping key
            // in map.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM");
            String stringYear = CommonUtil.getStringYear();
            int headId = 0;
            for (int i = 0; i < bills.size(); i++) {
                String payTime = bills.get(i).getPayTime();
                try {
                    Date date = simpleDateFormat.parse(payTime);
                    // When the bill's year-month equals CommonUtil.getStringDateShort(), it gets
                    // the fixed label 本月; otherwise the key is split on the dash.
                    String stringDateShort = CommonUtil.getStringDateShort();
                    String head = simpleDateFormat2.format(date);
                    if (TextUtils.equals(stringDateShort, head)) {
                        bills.get(i).setHeadText("本月");
                    } else {
                        String[] split = head.split("-");
                        if (split != null && split.length > 1) {
                            // When the year equals CommonUtil.getStringYear(), it is dropped,
                            // leaving only the two-digit month (leading zero kept) before 月. Bills
                            // from other years keep the full year-month key in their text.
                            if (TextUtils.equals(stringYear, split[0])){
                                bills.get(i).setHeadText(split[1] + "月");
                            } else {
                                bills.get(i).setHeadText(head + "月");
                            }
                        }else {
                            bills.get(i).setHeadText(head + "月");
                        }
                    }
                    // map gives each distinct year-month a header id in order of first appearance.
                    // For example, bills at positions 0 and 1 from one month and position 2 from
                    // another get ids 0, 0 and 1. A month seen again later reuses its first id.
                    if (!map.containsKey(head)){
                        bills.get(i).setHeadId(headId);
                        map.put(head,headId);
                        headId++;
                    }else {
                        bills.get(i).setHeadId(map.get(head));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter over the shared bills list. Header views and row views are recycled through holders
     * stored as view tags, so a reused view skips inflation and lookup.
     */
    public class ConsumeAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            ConsumeTopHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ConsumptionBillActivity.this).inflate(R.layout.consume_top_item, null);
                holder = new ConsumeTopHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ConsumeTopHolder) convertView.getTag();
            }
            holder.tv_month.setText(bills.get(position).getHeadText());
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            // StickyListHeadersListView starts a new header where this id changes between adjacent
            // rows, so equal ids from showBills keep a month under one header.
            return bills.get(position).getHeadId();
        }

        @Override
        public int getCount() {
            return bills.size();
        }

        @Override
        public Object getItem(int position) {
            return bills.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ConsumeHolder holder;
            // Amounts get two decimals and a leading minus: a payMoney of 12.5 is shown as -12.50.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            if (convertView == null) {
                convertView = LayoutInflater.from(ConsumptionBillActivity.this).inflate(R.layout.consume_item, null);
                holder = new ConsumeHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ConsumeHolder) convertView.getTag();
            }
            holder.tv_date.setText(bills.get(position).getPayTime());
            CommonUtil.setPriceTextType(ConsumptionBillActivity.this, holder.tv_money);
            holder.tv_money.setText("-" + decimalFormat.format(bills.get(position).getPayMoney()));
            if (TextUtils.equals("weixin_merchant_apply", bills.get(position).getBusinessType())) {//商户认证
                holder.tv_name.setText("商户认证服务");
                holder.iv_icon.setImageResource(R.mipmap.business_authentication);
            }else if (TextUtils.equals("org_time_limit", bills.get(position).getBusinessType())) {//时限
                holder.tv_name.setText("机构时限服务");
                holder.iv_icon.setImageResource(R.mipmap.business_authentication_service);
            } else {
                holder.tv_name.setText("");
                holder.iv_icon.setImageDrawable(null);
            }
            holder.tv_type.setText("平台服务");
            // A new listener is set on every bind so it captures this call's position. The extras
            // carry the bill id and the bill object itself, which putExtra accepts only if Bill is
            // Serializable or Parcelable.
            holder.rl_bill_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ConsumptionBillActivity.this, BillDetailsActivity.class);
                    intent.putExtra("id", bills.get(position).getId());
                    intent.putExtra("data", bills.get(position));
                    startActivity(intent);
                }
            });
            return convertView;
        }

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

            public ConsumeHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class ConsumeTopHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_month)
            TextView tv_month;

            public ConsumeTopHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The back icon closes the screen. The retry button repeats loadBills, which checks the
        // connection again.
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_get_net_again:
                loadBills();
                break;
        }
    }
}
