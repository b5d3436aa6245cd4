/*
 * Lists the price options handed over as "coursePriceList" in a vertical RecyclerView, one
 * item_course_detail_price row per entry. PriceAdapter reads the activity's priceList and
 * courseType directly. For "groupon" each row shows the group price against the single-purchase
 * price, and otherwise the current price against the original. The main price is split into
 * integer and decimal text views, amounts over 10000 are shown in units of ten thousand, and after
 * layout the comparison price gets a line sized to its text.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.coursemg.CourseDetail;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 更多课程价格详情
 */
public class MoreCoursePriceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_course_price)
    RecyclerView rv_course_price;

    /**
     * Read once from the Intent; getItemCount and onBindViewHolder index into it, so its size is
     * the row count.
     */
    private ArrayList<CourseDetail.PriceInfo> priceList;
    private String courseType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_course_price;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        priceList = intent.getParcelableArrayListExtra("coursePriceList");
        courseType = intent.getStringExtra("courseType");

        tv_common_title.setText("价格");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_course_price.setLayoutManager(manager);

        iv_common_back.setOnClickListener(this);
        // Installed after priceList and courseType are read, since the adapter uses both fields
        // directly.
        PriceAdapter adapter = new PriceAdapter();
        rv_course_price.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }

    public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceViewHolder> {

        @NonNull
        @Override
        public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(MoreCoursePriceActivity.this).inflate(R.layout.item_course_detail_price, parent, false);
            return new PriceViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final PriceViewHolder holder, int position) {
            CourseDetail.PriceInfo priceInfo = priceList.get(position);
            holder.tv_price_name.setText(priceInfo.getPriceName());
            holder.tv_amount.setText(priceInfo.getClassTimeCount() + "课时");

            double sumMoney;
            double originalMoney;
            // TextUtils.equals accepts a null courseType, which takes the non-groupon branch.
            if(TextUtils.equals("groupon", courseType)) {
                sumMoney = priceInfo.getGrouponPrice();
                originalMoney = priceInfo.getCurrentPrice();
                holder.tv_group_price_text.setVisibility(View.VISIBLE);
                holder.tv_original_money_text.setText("单购价：");
            } else {
                sumMoney = priceInfo.getCurrentPrice();
                originalMoney = priceInfo.getOriginalPrice();
                holder.tv_group_price_text.setVisibility(View.GONE);
                holder.tv_original_money_text.setText("原价：");
            }

            // Strictly above 10000 the amount is divided by 10000 and truncated, not rounded, to
            // two decimals, with the unit label shown: 12345.678 becomes 1.2345678, then 1.23.
            // Going through String.valueOf keeps BigDecimal from taking on the double's binary
            // expansion. Exactly 10000 stays 10000.00 with no unit.
            if(sumMoney > 10000) {
                String str = String.valueOf(sumMoney / 10000);
                BigDecimal bigDecimal = new BigDecimal(str);
                sumMoney = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                holder.tv_number_unit.setVisibility(View.VISIBLE);
            } else {
                holder.tv_number_unit.setVisibility(View.GONE);
            }

            // Locale.US fixes '.' as the separator, so the split on a dot yields two parts, e.g.
            // 1.23 gives "1" and ".23", and 5 gives "5" and ".00".
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String[] split = df.format(sumMoney).split("\\.");
            holder.tv_integer.setText(split[0]);
            holder.tv_decimal.setText("." + split[1]);

            // Same truncating scale-down, but here the unit is appended to the text itself: 25000
            // shows as ¥2.50万, 9800 as ¥9800.00.
            if(originalMoney > 10000) {
                String str2 = String.valueOf(originalMoney / 10000);
                BigDecimal bigDecimal2 = new BigDecimal(str2);
                double money2 = bigDecimal2.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                holder.tv_course_price_original.setText("¥" + df.format(money2) + "万");
            } else {
                holder.tv_course_price_original.setText("¥" + df.format(originalMoney));
            }

            //让原价线条的宽度与原价文字一致
            ViewTreeObserver vto = holder.tv_course_price_original.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on its first call, so the width is copied once per bind, after the
                    // text has been measured.
                    holder.tv_course_price_original.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width = holder.tv_course_price_original.getMeasuredWidth();
                    ViewGroup.LayoutParams params = holder.v_original_price.getLayoutParams();
                    params.width = width;
                    holder.v_original_price.setLayoutParams(params);
                }
            });
        }

        @Override
        public int getItemCount() {
            return priceList.size();
        }

        class PriceViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_price_name)
            TextView tv_price_name;
            @BindView(R.id.tv_amount)
            TextView tv_amount;
            @BindView(R.id.tv_course_price_original)
            TextView tv_course_price_original;
            @BindView(R.id.v_original_price)
            View v_original_price;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.tv_original_money_text)
            TextView tv_original_money_text;
            @BindView(R.id.tv_group_price_text)
            TextView tv_group_price_text;

            public PriceViewHolder(View itemView) {
                super(itemView);
                // Fills the fields above from the row view through the matching _ViewBinding
                // class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
