/*
 * Shows a screen with a back button and a vertical list of item_card_time rows. initData sets the
 * header title, hides the header's complete button, attaches a LinearLayoutManager and a
 * CardTimeAdapter, and wires the back button to finish. The adapter reports a fixed count of ten
 * rows. onActivityResult reads a date string from a successful result of request code 100 and logs
 * it.
 */
package com.valrevo.edugroup.activity.service;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.utils.LogUtil;

/**
 * 打卡的时间列表
 */

public class ServiceCardTimeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rv_card_time)
    RecyclerView rv_card_time;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_card_time;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("客服-打卡时间");
        // The shared header's complete button is not shown on this screen.
        tv_complete.setVisibility(View.GONE);
        // A RecyclerView lays out no rows until it has a layout manager; this one stacks rows
        // vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_card_time.setLayoutManager(linearLayoutManager);
        CardTimeAdapter adapter = new CardTimeAdapter();
        rv_card_time.setAdapter(adapter);

        iv_common_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
                default:
                    break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so data is read only for successful results.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    String date = data.getStringExtra("date");
                    LogUtil.isE("获取的date是：" + date);
                    break;
                    default:
                        break;
            }
        }
    }

    /**
     * Adapter whose row count is fixed at ten, independent of any data.
     */
    public class CardTimeAdapter extends RecyclerView.Adapter<CardTimeAdapter.CardTimeViewHolder> {
        @NonNull
        @Override
        public CardTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ServiceCardTimeActivity.this).inflate(R.layout.item_card_time,parent,false);
            return new CardTimeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CardTimeViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 10;
        }

        class CardTimeViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.fl_date)
            FrameLayout fl_date;
            @BindView(R.id.tv_date)
            TextView tv_date;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.tv_state)
            TextView tv_state;
            /**
             * Fills the four row fields from itemView; each must exist in item_card_time.
             */
            public CardTimeViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
