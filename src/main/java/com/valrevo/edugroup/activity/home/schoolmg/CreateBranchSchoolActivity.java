/*
 * Collects the details of a new branch campus, checks them and posts them with the stored token to
 * the server's add-campus endpoint. initData sets input limits and click listeners. The region and
 * super-manager rows open picker screens, and their results come back through onActivityResult,
 * which fills the region label, city code, coordinates, tradeArea and manager id. The complete
 * button runs validateAndSubmit, which copies the trimmed text into the fields that createCampus
 * then reads, so those two must run in that order. Both the back arrow and the system back key go
 * through confirmExit, which asks before throwing away typed input.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.choosepicture.model.Image;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * description: 创建分校界面
 */

public class CreateBranchSchoolActivity extends BaseActivity implements View.OnClickListener {

    private static final int MODE_NORMAL = 0;
    private static final int MODE_EDIT = 1;
    private static final int REQUEST_CODE_LOCATION = 1;
    private static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION"};

    @BindView(R.id.iv_common_back) ImageView iv_common_back;
    @BindView(R.id.tv_common_title) TextView tv_common_title;
    @BindView(R.id.tv_complete) TextView tv_complete;

    @BindView(R.id.et_school_name) EditText et_school_name;
    @BindView(R.id.et_campus_name) EditText et_campus_name;
    @BindView(R.id.rl_choose_region) RelativeLayout rl_choose_region;
    @BindView(R.id.tv_region) TextView tv_region;
    @BindView(R.id.et_address) EditText et_address;
    @BindView(R.id.et_school_phone) EditText et_school_phone;
    @BindView(R.id.et_contact_name) EditText et_contact_name;
    @BindView(R.id.et_contact_type) EditText et_contact_type;
    @BindView(R.id.rl_choose_super_manager) RelativeLayout rl_choose_super_manager;
    @BindView(R.id.tv_super_manager) TextView tv_super_manager;
    @BindView(R.id.rl_loading_green) RelativeLayout rl_loading_green;
    @BindView(R.id.tv_notice_green) TextView tv_notice_green;

    private String remark, schoolName, campusName, region, address, schoolPhone, contactName, contactType, token, superManagerId;
    private double latitude, longitude;
    /**
     * City code sent with the request; onActivityResult replaces it with the region picker's
     * cityCode extra.
     */
    private String cityCode = "370100";
    /**
     * Time of the last accepted tap on the complete button; it starts at 0, so the first tap
     * always passes the 1000 ms check.
     */
    private long lastClickTime;
    private ArrayList<Image> selectedImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_branch_school;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);

        // Each filter gets its own number: 15 for the school and campus names, 70 for the address
        // and 5 for the contact name; the phone and contact-type fields get no filter.
        CommonUtil.setEmojiFilter(et_school_name, 15);
        CommonUtil.setEmojiFilter(et_campus_name, 15);
        CommonUtil.setEmojiFilter(et_address, 70);
        CommonUtil.setEmojiFilter(et_contact_name, 5);

        tv_common_title.setText("创建分校");
        tv_notice_green.setText("正在创建，请稍后...");

        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        rl_choose_region.setOnClickListener(this);
        rl_choose_super_manager.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                confirmExit();
                break;
            case R.id.tv_complete:
                // Drops repeat taps: a tap at 5000 ms is accepted, one at 5800 ms is ignored (800
                // is not over 1000), and one at 6100 ms is accepted again.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    validateAndSubmit();
                }
                break;
            case R.id.rl_choose_region:
                chooseRegion();
                break;
            case R.id.rl_choose_super_manager:
                chooseSuperManager();
                break;
            default:
                break;
        }
    }

    /**
     * Re-reads every input into the shared fields and finishes at once only if all eight values
     * are empty. A picked region or super manager on its own is enough to bring up the discard
     * prompt. The manager name is not trimmed.
     */
    private void confirmExit() {
        schoolName = et_school_name.getText().toString().trim();
        campusName = et_campus_name.getText().toString().trim();
        region = tv_region.getText().toString().trim();
        address = et_address.getText().toString().trim();
        schoolPhone = et_school_phone.getText().toString().trim();
        contactName = et_contact_name.getText().toString().trim();
        contactType = et_contact_type.getText().toString().trim();
        String superManagerName = tv_super_manager.getText().toString();
        if (TextUtils.isEmpty(schoolName)
                && TextUtils.isEmpty(campusName)
                && TextUtils.isEmpty(region)
                && TextUtils.isEmpty(address)
                && TextUtils.isEmpty(schoolPhone)
                && TextUtils.isEmpty(contactName)
                && TextUtils.isEmpty(contactType)
                && TextUtils.isEmpty(superManagerName)) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final LayoutInflater inflater = LayoutInflater.from(this);
            View settingLayout = inflater.inflate(R.layout.setting_dialog_layout, null);
            builder.setView(settingLayout);
            TextView tv_dialog_text = (TextView) settingLayout.findViewById(R.id.tv_dialog_text);
            TextView tv_dialog_sure = (TextView) settingLayout.findViewById(R.id.tv_dialog_sure);
            TextView tv_dialog_cancel = (TextView) settingLayout.findViewById(R.id.tv_dialog_cancel);
            tv_dialog_text.setText("内容尚未保存，确定要放弃吗？");
            final AlertDialog dialog = builder.create();
            // The window exists only after create(); the transparent background lets the custom
            // layout's own shape show instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            // The buttons belong to the inflated layout, not to the dialog, so each listener
            // dismisses the final dialog reference itself before acting.
            tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * super is not called, so the back key never closes the screen directly; it always goes
     * through the same unsaved-input check.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Checks fields in a fixed order, and only the first empty one gets a toast. School phone and
     * super manager are optional. The loading overlay is shown before the asynchronous request,
     * and both callbacks hide it again.
     */
    private void validateAndSubmit() {
        schoolName = et_school_name.getText().toString().trim();
        campusName = et_campus_name.getText().toString().trim();
        region = tv_region.getText().toString().trim();
        address = et_address.getText().toString().trim();
        schoolPhone = et_school_phone.getText().toString().trim();
        contactName = et_contact_name.getText().toString().trim();
        contactType = et_contact_type.getText().toString().trim();

        if (TextUtils.isEmpty(schoolName)) {
            ToastUtil.showToast(this, "请输入学校名称");
        } else if (TextUtils.isEmpty(campusName)) {
            ToastUtil.showToast(this, "请输入校区名称");
        } else if(TextUtils.isEmpty(region)) {
            ToastUtil.showToast(this, "请输入选择地区");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(this, "请输入详细地址");
        } else if (TextUtils.isEmpty(contactName)) {
            ToastUtil.showToast(this, "请输入联系人");
        } else if (TextUtils.isEmpty(contactType)) {
            ToastUtil.showToast(this, "请输入联系方式");
        } else {
            rl_loading_green.setVisibility(View.VISIBLE);
            createCampus();
        }
    }

    /**
     * Longitude and latitude become strings by concatenation, e.g. 117.5 gives "117.5", and 0.0 if
     * no region was picked. School phone, super manager id and tradeArea are added only when
     * non-empty, so the server never receives empty values for them.
     */
    private void createCampus() {
        Map<String, String> params = new HashMap<>();
        params.put("orgName", schoolName);
        params.put("campusName", campusName);
        params.put("cityCode", cityCode);
        params.put("lng", longitude + "");
        params.put("lat", latitude + "");
        params.put("orgAddress", address);
        if (!TextUtils.isEmpty(schoolPhone)) {
            params.put("orgTelephone", schoolPhone);
        }
        params.put("contactsName", contactName);
        params.put("contactsPhone", contactType);
        if (!TextUtils.isEmpty(superManagerId)) {
            params.put("orgAdminId", superManagerId);
        }
        if (!TextUtils.isEmpty(tradeArea)) {
            params.put("tradeArea", tradeArea);
        }

        final String url = "https://campus-service.example/api/organization/campus/addCampus";
        // On a code of 200, RESULT_OK tells the opening screen that a campus was created. Any
        // other code hands the raw response to handleErrorResponse. A transport failure shows a
        // generic network toast, and the form stays filled so the user can retry.
        OkHttpUtil.postWithTokenAsync(url, params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onSuccess(String content) {
                HttpBaseBean httpBaseBean = mGson.fromJson(content, HttpBaseBean.class);
                rl_loading_green.setVisibility(View.GONE);
                if (httpBaseBean.getCode() == 200) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.handleErrorResponse(CreateBranchSchoolActivity.this, content);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_green.setVisibility(View.GONE);
                ToastUtil.showToast(CreateBranchSchoolActivity.this, "网络异常,请稍后再试");
            }
        });
    }

    /**
     * Trade area returned by the region picker; it is added to the region label and sent with the
     * request only when non-empty.
     */
    private String tradeArea;
    private void chooseRegion() {
        // Passes the current coordinates (0.0, 0.0 before any pick) and a tag to the picker; its
        // result returns under request code 100.
        Intent intent = new Intent(this, ChooseSchoolRegionByBaiduActivity.class);
        intent.putExtra("tag", "schoolCreate");
        intent.putExtra("lon", longitude);
        intent.putExtra("lat", latitude);
        startActivityForResult(intent, 100);
    }

    private void chooseSuperManager() {
        // The chosen manager's id and name come back under request code 200.
        Intent intent = new Intent(this, ChooseSuperManagerActivity.class);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves all earlier selections unchanged.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 100:
                String cityName = data.getStringExtra("region");
                tradeArea = data.getStringExtra("tradeArea");
                // The label joins city name and trade area with no separator, e.g. "A" and "B"
                // show as "AB".
                tv_region.setText(cityName + tradeArea);
                cityCode = data.getStringExtra("cityCode");
                // Missing extras fall back to 0.
                longitude = data.getDoubleExtra("lon", 0);
                latitude = data.getDoubleExtra("lat", 0);
                break;
            case 200:
                superManagerId = data.getStringExtra("managerId");
                String superManagerName = data.getStringExtra("managerName");
                tv_super_manager.setText(superManagerName);
                break;
        }

    }
}
