/*
 * Lets the user pick how long a registration stays valid (forever, a number of months or a number
 * of days) and hands that choice back to the screen that opened it. initData reads the incoming
 * "type" and "count" extras, fills in defaults and calls refreshTypeViews to highlight the
 * matching option. Clicks on the three option views change type and count and restyle the views
 * directly. Save runs confirmSelection, which parses the edited number and returns "type" and
 * "count" with RESULT_OK. The fields type and count carry the state between these steps.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.utils.ToastUtil;

public class RegistrationValidityActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;//标题
    @BindView(R.id.tv_complete)
    TextView tv_complete;//完成
    @BindView(R.id.tv_long_term)
    TextView tv_long_term;//长期有效
    @BindView(R.id.tv_month)
    TextView tv_month;//按个月
    @BindView(R.id.tv_day)
    TextView tv_day;//按天
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    @BindView(R.id.tv_count)
    EditText tv_count;
    @BindView(R.id.tv_count_type)
    TextView tv_count_type;
    /**
     * Holds "FOREVER", "MONTHS" or "DAYS" as set by this class; starts as FOREVER and is replaced
     * from the intent in initData.
     */
    private String type = "FOREVER";
    /**
     * Number of months or days; on save it is taken from the text field, not from this field.
     */
    private int count;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration_validity;
    }

    @Override
    protected void initData() {

        tv_common_title.setText("报名有效期");
        tv_complete.setText("保存");
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        tv_long_term.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_day.setOnClickListener(this);
        // A missing or empty extra falls back to FOREVER, so type is never empty after this.
        type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "FOREVER";
        }
        // -1 marks that no count was passed. Example: MONTHS with no count gives 3; DAYS or
        // FOREVER with no count gives 90.
        count = getIntent().getIntExtra("count", -1);
        if (count == -1) {
            if (TextUtils.equals("MONTHS", type)) {
                count = 3;
            } else {
                count = 90;
            }
        }
        refreshTypeViews();
    }

    /**
     * Restyles the views to match type: the selected option gets the white background and dark
     * text, the other two gray, and the count row is hidden only for FOREVER. Any type other than
     * FOREVER or MONTHS is shown as days.
     */
    private void refreshTypeViews() {
        if (TextUtils.equals("FOREVER", type)) {
            tv_long_term.setBackgroundResource(R.drawable.bg_white_3dp);
            tv_long_term.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));

            tv_month.setBackgroundResource(R.drawable.bg_ground_3dp);
            tv_month.setTextColor(getResources().getColor(R.color.bg_text_gray));

            tv_day.setBackgroundResource(R.drawable.bg_ground_3dp);
            tv_day.setTextColor(getResources().getColor(R.color.bg_text_gray));

            ll_bottom_layout.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals("MONTHS", type)) {
                // Month input is limited to two digits, so at most 99 months can be typed.
                tv_count.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

                tv_month.setBackgroundResource(R.drawable.bg_white_3dp);
                tv_month.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));

                tv_long_term.setBackgroundResource(R.drawable.bg_ground_3dp);
                tv_long_term.setTextColor(getResources().getColor(R.color.bg_text_gray));

                tv_day.setBackgroundResource(R.drawable.bg_ground_3dp);
                tv_day.setTextColor(getResources().getColor(R.color.bg_text_gray));

                ll_bottom_layout.setVisibility(View.VISIBLE);
                tv_count_type.setText("个月");
                tv_count.setText(count + "");
            } else {
                // Day input is limited to three digits, so at most 999 days can be typed.
                tv_count.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

                tv_day.setBackgroundResource(R.drawable.bg_white_3dp);
                tv_day.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));

                tv_long_term.setBackgroundResource(R.drawable.bg_ground_3dp);
                tv_long_term.setTextColor(getResources().getColor(R.color.bg_text_gray));

                tv_month.setBackgroundResource(R.drawable.bg_ground_3dp);
                tv_month.setTextColor(getResources().getColor(R.color.bg_text_gray));

                ll_bottom_layout.setVisibility(View.VISIBLE);
                tv_count.setText(count + "");
                tv_count_type.setText("天");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                confirmSelection();
                break;
            // Unlike the month and day cases, count and the text field are left as they are; the
            // row is only hidden.
            case R.id.tv_long_term:
                type = "FOREVER";

                tv_long_term.setBackgroundResource(R.drawable.bg_white_3dp);
                tv_long_term.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));

                tv_month.setBackgroundResource(R.drawable.bg_ground_3dp);
                tv_month.setTextColor(getResources().getColor(R.color.bg_text_gray));

                tv_day.setBackgroundResource(R.drawable.bg_ground_3dp);
                tv_day.setTextColor(getResources().getColor(R.color.bg_text_gray));

                ll_bottom_layout.setVisibility(View.GONE);
                break;
            case R.id.tv_month:
                // Switching option resets the number to that unit's default rather than converting
                // it, so 90 days becomes 3 months, not 90 months.
                count = 3;
                type = "MONTHS";
                tv_count.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

                tv_month.setBackgroundResource(R.drawable.bg_white_3dp);
                tv_month.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));

                tv_long_term.setBackgroundResource(R.drawable.bg_ground_3dp);
                tv_long_term.setTextColor(getResources().getColor(R.color.bg_text_gray));

                tv_day.setBackgroundResource(R.drawable.bg_ground_3dp);
                tv_day.setTextColor(getResources().getColor(R.color.bg_text_gray));

                ll_bottom_layout.setVisibility(View.VISIBLE);
                tv_count.setText("3");
                tv_count_type.setText("个月");
                break;
            case R.id.tv_day:
                count = 90;
                tv_count.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                type = "DAYS";
                tv_day.setBackgroundResource(R.drawable.bg_white_3dp);
                tv_day.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));

                tv_long_term.setBackgroundResource(R.drawable.bg_ground_3dp);
                tv_long_term.setTextColor(getResources().getColor(R.color.bg_text_gray));

                tv_month.setBackgroundResource(R.drawable.bg_ground_3dp);
                tv_month.setTextColor(getResources().getColor(R.color.bg_text_gray));

                ll_bottom_layout.setVisibility(View.VISIBLE);
                tv_count.setText("90");
                tv_count_type.setText("天");
                break;
        }
    }

    /**
     * Parses the field's text into count and returns it with type. The zero check applies only to
     * months and days; for FOREVER the hidden field's text is still parsed and returned as count.
     * Example: MONTHS with "0" or empty text shows a toast and keeps the screen open, while MONTHS
     * with "6" returns type MONTHS and count 6.
     */
    private void confirmSelection() {
        String countText = tv_count.getText().toString();
        // an empty input counts as 0
        count = TextUtils.isEmpty(countText) ? 0 : Integer.valueOf(countText);
        if (!TextUtils.equals("FOREVER", type) && count == 0) {
            ToastUtil.showToast(this, "报名有效期不能为0");
        } else {
            Intent intent = new Intent();
            intent.putExtra("type", type);
            intent.putExtra("count", count);
            // The caller gets the choice through the "type" and "count" extras of this result
            // intent.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
