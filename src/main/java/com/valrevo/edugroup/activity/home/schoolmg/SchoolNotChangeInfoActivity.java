/*
 * Shows a campus's basic information read-only and, when the caller allows it, lets the user
 * unbind that campus. initData reads the token and the schoolId and isCanDeleteBranch extras,
 * shows or hides the unbind button, and starts a POST whose result fillSchoolInfo writes into the
 * text views. Tapping unbind opens a confirm dialog. Confirming posts the same id as campusId to
 * the unbind endpoint, and on success the activity returns RESULT_OK and closes.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.schoolmg.SchoolBaseData;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class SchoolNotChangeInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_unbind)
    TextView tv_unbind;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.tv_campus_name)
    TextView tv_campus_name;
    @BindView(R.id.tv_campus_ID)
    TextView tv_campus_ID;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_campus_phone)
    TextView tv_campus_phone;
    @BindView(R.id.tv_contact_name)
    TextView tv_contact_name;
    @BindView(R.id.tv_contact_phone)
    TextView tv_contact_phone;
    private String token;
    /**
     * Campus id from the schoolId extra; it is sent as orgId when loading and as campusId when
     * unbinding.
     */
    private String schoolId;
    /**
     * Defaults to false when the extra is absent, which hides the unbind action.
     */
    private boolean canDeleteBranch;
    /**
     * Last loaded campus data; fillSchoolInfo reads it and is only called once it is non-null.
     */
    private SchoolBaseData.BaseData baseData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_not_change_info;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("校区信息");
        tv_complete.setVisibility(View.GONE);
        Intent intent = getIntent();
        schoolId = intent.getStringExtra("schoolId");
        canDeleteBranch = intent.getBooleanExtra("isCanDeleteBranch",false);
        // The button's visibility is the only gate on unbinding here; a view that is GONE receives
        // no clicks, so its listener cannot fire.
        if (canDeleteBranch){
            tv_unbind.setVisibility(View.VISIBLE);
        }else{
            tv_unbind.setVisibility(View.GONE);
        }


        iv_common_back.setOnClickListener(this);
        tv_unbind.setOnClickListener(this);
        loadSchoolBaseData();

    }

    private void loadSchoolBaseData() {
        // Form fields for the load request; only orgId is sent.
        Map<String,String> map = new HashMap<>();
        map.put("orgId",schoolId);
        OkHttpUtil.postWithTokenAsync("http://api.campus.example/api/organization/campus/simpleDetail", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(SchoolNotChangeInfoActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("获取学校基础数据的结果是:"+result);
                SchoolBaseData schoolBaseData = mGson.fromJson(result, SchoolBaseData.class);
                // Filling the views needs both code 200 and a data object; a 200 with no data
                // leaves the views as laid out, with no message.
                if (schoolBaseData.getCode()==200) {
                    baseData = schoolBaseData.getData();
                    if (baseData != null) {
                        fillSchoolInfo();
                    }
                }else{
                    ToastUtil.handleErrorResponse(SchoolNotChangeInfoActivity.this,result);
                }
            }
        });
    }

    private void fillSchoolInfo() {
        tv_school_name.setText(baseData.getOrgName());
        // An empty or null campus name shows a dash, as does the telephone below; the other fields
        // are set as returned.
        if (TextUtils.isEmpty(baseData.getCampusName())){
            tv_campus_name.setText("-");
        }else{
            tv_campus_name.setText(baseData.getCampusName());
        }
        tv_campus_ID.setText(baseData.getOrgNumber());
        String tradeArea = baseData.getTradeArea();
        // Region is province, city and city name run together, with the trade area on a second
        // line when present. For example, A, B, C and D give ABC, then D on the next line.
        if (!TextUtils.isEmpty(tradeArea)){
            tv_region.setText(baseData.getProvince()+baseData.getCity()+baseData.getCityName()+"\n"+tradeArea);
        }else{
            tv_region.setText(baseData.getProvince()+baseData.getCity()+baseData.getCityName());
        }
        tv_address.setText(baseData.getOrgAddress());
        if (TextUtils.isEmpty(baseData.getOrgTelephone())){
            tv_campus_phone.setText("-");
        }else {
            tv_campus_phone.setText(baseData.getOrgTelephone());
        }
        tv_contact_name.setText(baseData.getContactsName());
        tv_contact_phone.setText(baseData.getContactsPhone());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_unbind:
                // The dialog uses a custom layout, so its text and buttons are found and wired by
                // hand below instead of through builder buttons.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
                builder.setView(dialogView);
                TextView tvText = (TextView) dialogView.findViewById(R.id.tv_dialog_text);
                TextView tvSure = (TextView) dialogView.findViewById(R.id.tv_dialog_sure);
                TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
                tvText.setText("解绑后，校区将不再和您有关联，您确定要解绑码？");
                final AlertDialog dialog = builder.create();
                // A transparent window background lets the custom layout's own background show
                // instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes before the request starts, so it cannot be confirmed a
                        // second time while the request is pending.
                        dialog.dismiss();
                        unbindCampus();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    private void unbindCampus() {
        Map<String,String> map = new HashMap<>();
        // The campus to unbind is the same id the screen loaded its data with.
        map.put("campusId",schoolId);
        OkHttpUtil.postWithTokenAsync("http://api.campus.example/api/organization/org/unBind", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(SchoolNotChangeInfoActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                // Only the common code is read from this response; on success the rest of the body
                // is not used.
                HttpBaseBean httpBaseBean = mGson.fromJson(result, HttpBaseBean.class);
                if (httpBaseBean.getCode()==200){
                    ToastUtil.showToast(SchoolNotChangeInfoActivity.this,"解绑成功");
                    // RESULT_OK is set before finish() so the calling screen receives it; on an
                    // error code the screen stays open with the error shown.
                    setResult(RESULT_OK);
                    finish();
                }else{
                    ToastUtil.handleErrorResponse(SchoolNotChangeInfoActivity.this,result);
                }
            }
        });
    }
}
