/*
 * Shows an organization's service details and a horizontally scrolling list of paid time-limit
 * options, lets the user pick one, and hands the choice on to a recharge screen. initData reads
 * the saved token and the schoolId extra, wires the three click targets and requests the option
 * list once. onResume requests the organization's base data every time the screen comes to the
 * front. When the option list arrives, its first entry seeds the chosen id, name and special
 * price. Tapping a row replaces those three values and redraws the list. The open-service button
 * passes the base data and the chosen values to the recharge screen.
 */
package com.valrevo.edugroup.activity.home.servicecharge;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.orderpay.OrgTimeType;
import com.valrevo.edugroup.bean.schoolmg.SchoolBaseData;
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

public class ServiceChargeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.sv_one)
    ScrollView sv_one;
    @BindView(R.id.iv_back_one)
    ImageView iv_back_one;
    @BindView(R.id.tv_common_right_title)
    TextView tv_common_right_title;
    @BindView(R.id.tv_campus_name)
    TextView tv_campus_name;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.tv_service_term)
    TextView tv_service_term;
    @BindView(R.id.civ_head_icon)
    CircleImageView civ_head_icon;
    @BindView(R.id.rv_charge_list)
    RecyclerView rv_charge_list;
    @BindView(R.id.tv_open_service)
    TextView tv_open_service;

    /**
     * Read once in initData and sent with both requests; it stays null if no token was saved under
     * "token".
     */
    private String token;
    private boolean firstLoad = true;
    // 机构基础数据
    private SchoolBaseData.BaseData baseData;
    // 机构时限类型列表
    private ArrayList<OrgTimeType.OrgTimeTypeInfo> timeTypes;
    private int selectedPosition = 0;
    /**
     * The current choice: null until the option list loads, then set from the first option or the
     * last tapped row, and sent as intent extras.
     */
    private String chooseId;
    private String chooseDate;
    private String chooseMoney;
    /**
     * Taken from the launching intent and sent as the orgId parameter of the base data request.
     */
    private String schoolId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_chage;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        schoolId = getIntent().getStringExtra("schoolId");
        tv_common_right_title.setText("开通记录");
        iv_back_one.setOnClickListener(this);
        tv_common_right_title.setOnClickListener(this);
        tv_open_service.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the option rows out side by side.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_charge_list.setLayoutManager(layoutManager);
        // The option list is requested once per creation, unlike the base data, which onResume
        // reloads.
        loadTimeTypes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation, so the base data request
        // repeats each time the screen returns.
        loadSchoolBaseData();
    }

    // 获取机构基础数据
    private void loadSchoolBaseData() {
        Map<String, String> map = new HashMap<>();
        map.put("orgId", schoolId);
        String url = "https://service.example/api/organization/campus/simpleDetail";
        LogUtil.isE("service获取机构基础数据的id是：" + schoolId);
        OkHttpUtil.postWithTokenAsync(url, map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ServiceChargeActivity.this, "获取机构基础数据出错了");
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.isE("获取学校基础数据的结果是:" + json);
                // The whole response is parsed first; only code 200 counts as success, and any
                // other code hands the raw json to the shared error handler.
                SchoolBaseData data = mGson.fromJson(json, SchoolBaseData.class);
                if (data.getCode() == 200) {
                    baseData = data.getData();
                    // A success response with no data leaves the header views unchanged.
                    if (baseData != null) {
                        showSchoolBaseData();
                    }
                } else {
                    ToastUtil.handleErrorResponse(ServiceChargeActivity.this, json);
                }
            }
        });
    }

    private void showSchoolBaseData() {
        // The organization name gets a branch-school suffix or a head-school suffix depending on
        // isOrgBranch.
        if (baseData.isOrgBranch()) {
            tv_school_name.setText(baseData.getOrgName() + "(分校)");
        } else {
            tv_school_name.setText(baseData.getOrgName() + "(总校)");
        }
        tv_campus_name.setText(baseData.getCampusName());
        // The logo is loaded only when a URL is present; the placeholder image shows while Glide
        // loads it.
        if (!TextUtils.isEmpty(baseData.getLogoFile())) {
            Glide.with(ServiceChargeActivity.this).load(baseData.getLogoFile())
                    .placeholder(R.mipmap.zhanweifu).into(civ_head_icon);
        }
        String dateTemp = baseData.getMembershipExpireTime();
        // An empty expiry time means no service is active yet, so the label and button show
        // first-time wording; otherwise they show the expiry date and renewal wording.
        if (TextUtils.isEmpty(dateTemp)) {
            tv_service_term.setText("未开通服务");
            tv_open_service.setText("确认开通并支付");
        } else {
            tv_service_term.setText(dateTemp);
            tv_open_service.setText("确认续费并支付");
        }
    }

    // 获取机构时间类型列表
    private void loadTimeTypes() {
        String url = "https://service.example/api/organization/timeLimit/typeList";
        // This request sends no parameters, only the token.
        OkHttpUtil.postWithTokenAsync(url, null, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ServiceChargeActivity.this, "机构时限类型列表出错了");
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.isE("获取机构时限类型列表的结果是：" + json);
                OrgTimeType orgTimeType = mGson.fromJson(json, OrgTimeType.class);
                if (orgTimeType.getCode() == 200) {
                    timeTypes = orgTimeType.getData();
                    // With a null or empty list, no adapter is set, no rows appear and the chosen
                    // values stay null.
                    if (timeTypes != null && timeTypes.size() > 0) {
                        // The first option is preselected so that the button has a choice to send
                        // before any tap.
                        chooseId = timeTypes.get(0).getId();
                        chooseDate = timeTypes.get(0).getTypeName();
                        chooseMoney = timeTypes.get(0).getSpecialPrice();
                        setupChargeList();
                    }
                } else {
                    ToastUtil.handleErrorResponse(ServiceChargeActivity.this, json);
                }
            }
        });
    }

    private void setupChargeList() {
        // The adapter keeps no copy of its own; it reads timeTypes and the chosen id from the
        // activity on every bind.
        ChargeTypeAdapter adapter = new ChargeTypeAdapter();
        rv_charge_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_one:
                finish();
                break;
            case R.id.tv_common_right_title:
                Intent intent1 = new Intent(this, ServiceChargeLogActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_open_service:
                // Navigation to payment is blocked when CommonUtil reports no usable connection.
                if (!CommonUtil.isNetWifiConnect(this)) {
                    ToastUtil.showToast(this, "网络异常，请稍后再试");
                    return;
                }
                Intent intent = new Intent(this, ServiceReChargeActivity.class);
                // baseData holds the result of the last successful base data request, or null if
                // none has succeeded yet.
                intent.putExtra("data", baseData);
                intent.putExtra("chooseId", chooseId);
                intent.putExtra("chooseDate", chooseDate);
                intent.putExtra("chooseMoney", chooseMoney);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Each row shows one option's name, special price and optional crossed original price, and
     * highlights the chosen option.
     */
    public class ChargeTypeAdapter extends RecyclerView.Adapter<ChargeTypeAdapter.ChargeTypeHolder> {

        @NonNull
        @Override
        public ChargeTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is passed with attachToRoot false, so the row gets the parent's layout
            // params while RecyclerView still does the attaching.
            View view = LayoutInflater.from(ServiceChargeActivity.this).inflate(R.layout.charge_kind_item, parent, false);
            return new ChargeTypeHolder(view);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(@NonNull ChargeTypeHolder holder, int position) {
            final OrgTimeType.OrgTimeTypeInfo typeInfo = timeTypes.get(position);

            holder.tv_charge_month.setText(typeInfo.getTypeName());
            String money = typeInfo.getSpecialPrice();
            // A missing special price is shown as 0.
            if (TextUtils.isEmpty(money)) {
                money = "0";
            }
            // Whole amounts drop the decimal part: "99.00" parses to 99.0, the cast gives 99, they
            // are equal, so "99" is shown; "99.5" casts to 99, differs, and shows "99.5".
            double m = Double.parseDouble(money);
            int mm = (int) m;
            if (mm == m) {
                holder.tv_charge_money.setText("" + mm);
            } else {
                holder.tv_charge_money.setText("" + m);
            }
            CommonUtil.setPriceTextType(ServiceChargeActivity.this, holder.tv_charge_money);
            String originalPrice = typeInfo.getOriginalPrice();
            if (TextUtils.isEmpty(originalPrice)) {
                holder.tv_original_money.setVisibility(View.GONE);
                holder.v_original_price.setVisibility(View.GONE);
            } else {
                holder.tv_original_money.setVisibility(View.VISIBLE);
                holder.v_original_price.setVisibility(View.VISIBLE);

                // The original price uses the same trimming plus the yuan suffix, e.g. "128.0"
                // shows "128元".
                m = Double.parseDouble(originalPrice);
                mm = (int) m;
                if (mm == m) {
                    holder.tv_original_money.setText(mm + "元");
                } else {
                    holder.tv_original_money.setText(m + "元");
                }
            }

            // 布局完成后让 v_original_price 与原价文字等宽
            holder.tv_original_money.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so each registration adjusts the width on
                    // one layout pass only.
                    holder.tv_original_money.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The measured width is read after layout, when the label's text width is
                    // known.
                    int width = holder.tv_original_money.getMeasuredWidth();
                    ViewGroup.LayoutParams params = holder.v_original_price.getLayoutParams();
                    params.width = width;
                    holder.v_original_price.setLayoutParams(params);
                }
            });
            // The chosen option's row gets the highlighted stroke background, and the other rows
            // get the gray stroke.
            if (chooseId == typeInfo.getId()) {
                holder.ll_time_type.setBackground(getResources().getDrawable(R.drawable.bg_stroke_time_type));
            } else {
                holder.ll_time_type.setBackground(getResources().getDrawable(R.drawable.bg_stroke_gray));
            }
            // A tap copies the row's option into the chosen values, and notifyDataSetChanged
            // rebinds every visible row so the highlight moves.
            holder.ll_time_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseId = typeInfo.getId();
                    chooseDate = typeInfo.getTypeName();
                    chooseMoney = typeInfo.getSpecialPrice();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The adapter is set only after a non-empty list has been stored, so timeTypes is
            // filled by the time this is called.
            return timeTypes.size();
        }

        class ChargeTypeHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_time_type)
            LinearLayout ll_time_type;
            @BindView(R.id.tv_charge_month)
            TextView tv_charge_month;
            @BindView(R.id.tv_charge_money)
            TextView tv_charge_money;
            @BindView(R.id.tv_original_money)
            TextView tv_original_money;
            @BindView(R.id.v_original_price)
            View v_original_price;

            public ChargeTypeHolder(View itemView) {
                super(itemView);
                // Fills the five fields through the generated binding class for this holder.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
