/*
 * Shows one campus's details, fetched from the server using the schoolId extra, and lets each row
 * open an editor or a region map picker. initData wires the clicks and calls loadSchoolData, whose
 * success callback stores the response in baseData and fills the views through showSchoolInfo.
 * Edit screens are started with plain startActivity, so new values appear only when onResume finds
 * the static isRefresh flag true, which triggers one reload. The unbind row is shown only when the
 * caller allows it; it asks for confirmation in a dialog, posts the unbind request and, on
 * success, returns RESULT_OK and closes.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.schoolmg.SchoolBaseData;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 校区信息
 */

public class SchoolChangeInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;

    @BindView(R.id.rl_school_name)
    RelativeLayout rl_school_name;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;

    @BindView(R.id.rl_campus_name)
    RelativeLayout rl_campus_name;
    @BindView(R.id.tv_campus_name)
    TextView tv_campus_name;

    @BindView(R.id.rl_campus_ID)
    RelativeLayout rl_campus_ID;
    @BindView(R.id.tv_campus_ID)
    TextView tv_campus_ID;

    @BindView(R.id.rl_region)
    RelativeLayout rl_region;
    @BindView(R.id.tv_region)
    TextView tv_region;

    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.rl_campus_phone)
    RelativeLayout rl_campus_phone;
    @BindView(R.id.tv_campus_phone)
    TextView tv_campus_phone;

    @BindView(R.id.rl_contact_name)
    RelativeLayout rl_contact_name;
    @BindView(R.id.tv_contact_name)
    TextView tv_contact_name;

    @BindView(R.id.rl_contact_phone)
    RelativeLayout rl_contact_phone;
    @BindView(R.id.tv_contact_phone)
    TextView tv_contact_phone;

    @BindView(R.id.tv_unbind)
    TextView tv_unbind;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    //用于从外部控制是否需要刷新的开关
    public static boolean isRefresh = false;

    /**
     * Campus id from the "schoolId" extra; it is sent as "orgId" when loading and as "campusId"
     * when unbinding.
     */
    private String schoolId;
    /**
     * Token read from shared preferences under "token", null if absent, and passed with both
     * requests.
     */
    private String token;
    /**
     * Null until a load succeeds with code 200 and a non-null data object; openRegionPicker
     * returns early while it is null.
     */
    private SchoolBaseData.BaseData baseData;
    /**
     * Set from the "isCanDeleteBranch" extra, default false; it decides whether the unbind row is
     * visible, and a GONE row cannot receive its click.
     */
    private boolean canDeleteBranch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_change_info;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("校区信息");
        tv_complete.setVisibility(View.GONE);

        Intent intent = getIntent();
        schoolId = intent.getStringExtra("schoolId");
        canDeleteBranch = intent.getBooleanExtra("isCanDeleteBranch", false);
        if (canDeleteBranch) {
            tv_unbind.setVisibility(View.VISIBLE);
        } else {
            tv_unbind.setVisibility(View.GONE);
        }

        iv_common_back.setOnClickListener(this);
        rl_school_name.setOnClickListener(this);
        rl_campus_name.setOnClickListener(this);
        rl_region.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_campus_phone.setOnClickListener(this);
        rl_contact_name.setOnClickListener(this);
        rl_contact_phone.setOnClickListener(this);
        tv_unbind.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        // The first load runs here; later reloads come only from onResume via isRefresh or from
        // the retry button.
        loadSchoolData();
    }

    //在onResume中判断是否需要刷新
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is checked only when CommonUtil.isNetWifiConnect returns true, so without a
        // connection a pending refresh stays set until a later resume.
        if (CommonUtil.isNetWifiConnect(this)) {
            if (isRefresh) {
                //如果静态变量为true，则刷新页面并将其改为false
                isRefresh = false;
                loadSchoolData();
            }
        }
    }

    private void loadSchoolData() {
        // With no connection nothing is sent and the retry layout is shown; its button calls this
        // method again, which hides the layout once a connection is reported.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);

            Map<String, String> map = new HashMap<>();
            map.put("orgId", schoolId);

            OkHttpUtil.postWithTokenAsync("https://api.campus-service.example/api/organization/campus/simpleDetail", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // A failed request only shows a toast; the views keep what they showed before
                    // and baseData keeps its previous value.
                    ToastUtil.showToast(SchoolChangeInfoActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取学校基础数据的结果是:" + response);
                    SchoolBaseData data = mGson.fromJson(response, SchoolBaseData.class);
                    // Only code 200 counts as success; any other code passes the raw body to
                    // ToastUtil.handleErrorResponse. A 200 with null data changes nothing on
                    // screen.
                    if (data.getCode() == 200) {
                        baseData = data.getData();
                        if (baseData != null) {
                            showSchoolInfo();
                        }
                    } else {
                        ToastUtil.handleErrorResponse(SchoolChangeInfoActivity.this, response);
                    }
                }
            });
        }
    }

    private void showSchoolInfo() {
        tv_school_name.setText(baseData.getOrgName());
        tv_campus_name.setText(baseData.getCampusName());
        tv_campus_ID.setText(baseData.getOrgNumber());

        // With province "P", city "C", cityName "N" and trade area "T" the region text is "PCN"
        // and "T" on two lines; with an empty or null trade area it is just "PCN".
        String tradeArea = baseData.getTradeArea();
        if (!TextUtils.isEmpty(tradeArea)) {
            String regionAndArea = baseData.getProvince() + baseData.getCity() + baseData.getCityName() + "\n" + tradeArea;
            tv_region.setText(regionAndArea);
        } else {
            String region = baseData.getProvince() + baseData.getCity() + baseData.getCityName();
            tv_region.setText(region);
        }

        tv_address.setText(baseData.getOrgAddress());

        // An empty or null telephone shows "-", and that "-" is what the campus phone row then
        // passes as content to the editor.
        if (TextUtils.isEmpty(baseData.getOrgTelephone())) {
            tv_campus_phone.setText("-");
        } else {
            tv_campus_phone.setText(baseData.getOrgTelephone());
        }

        tv_contact_name.setText(baseData.getContactsName());
        tv_contact_phone.setText(baseData.getContactsPhone());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // Each edit row passes its current trimmed displayed text as "content" and a field key
            // as "type"; no result is awaited, so the page picks up changes only through
            // isRefresh.
            case R.id.rl_school_name:
                //学校名称
                String schoolName = tv_school_name.getText().toString().trim();
                Intent i1 = new Intent(SchoolChangeInfoActivity.this, SchoolUpdateInfoActivity.class);
                i1.putExtra("content", schoolName);
                i1.putExtra("type", "schoolName");
                startActivity(i1);
                break;
            case R.id.rl_campus_name:
                //校区名
                String schoolNamee = tv_campus_name.getText().toString().trim();
                Intent i2 = new Intent(SchoolChangeInfoActivity.this, SchoolUpdateInfoActivity.class);
                i2.putExtra("content", schoolNamee);
                i2.putExtra("type", "campusName");
                startActivity(i2);
                break;
            case R.id.rl_region:
                //校区所在地区
                openRegionPicker();
                break;
            case R.id.rl_address:
                //详细地址
                String address = tv_address.getText().toString().trim();
                Intent i3 = new Intent(SchoolChangeInfoActivity.this, SchoolUpdateInfoActivity.class);
                i3.putExtra("content", address);
                i3.putExtra("type", "address");
                startActivity(i3);
                break;
            case R.id.rl_campus_phone:
                //联系电话
                String campusPhone = tv_campus_phone.getText().toString().trim();
                Intent i4 = new Intent(SchoolChangeInfoActivity.this, SchoolUpdateInfoActivity.class);
                i4.putExtra("content", campusPhone);
                i4.putExtra("type", "schoolPhone");
                startActivity(i4);
                break;
            case R.id.rl_contact_name:
                //联系人
                String contactName = tv_contact_name.getText().toString().trim();
                Intent i5 = new Intent(SchoolChangeInfoActivity.this, SchoolUpdateInfoActivity.class);
                i5.putExtra("content", contactName);
                i5.putExtra("type", "contact");
                startActivity(i5);
                break;
            case R.id.rl_contact_phone:
                //联系人电话
                String contactPhone = tv_contact_phone.getText().toString().trim();
                Intent i6 = new Intent(SchoolChangeInfoActivity.this, SchoolUpdateInfoActivity.class);
                i6.putExtra("content", contactPhone);
                i6.putExtra("type", "contactPhone");
                startActivity(i6);

                break;
            case R.id.tv_unbind:
                //解绑此校区
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
                builder.setView(dialogView);
                TextView dialogText = (TextView) dialogView.findViewById(R.id.tv_dialog_text);
                TextView dialogSure = (TextView) dialogView.findViewById(R.id.tv_dialog_sure);
                TextView dialogCancel = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
                dialogText.setText("解绑后，校区将不再和您有关联，您确定要解绑码？");
                final AlertDialog dialog = builder.create();
                // Transparent window background so only the inflated dialog layout is drawn.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();

                // Listeners are attached after show; dialog is final so these inner classes can
                // dismiss it. Confirming dismisses first, then sends the unbind request.
                dialogSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        unbindSchool();
                    }
                });
                dialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_get_net_again:
                loadSchoolData();
                break;
        }
    }

    private void openRegionPicker() {
        // Longitude, latitude and city all come from baseData, so before a successful load there
        // is nothing to pass.
        if (baseData == null) {
            return;
        }
        Intent intent = new Intent(this, ChooseSchoolRegionByBaiduActivity.class);
        intent.putExtra("lon", baseData.getPositionLongitude());
        intent.putExtra("lat", baseData.getPositionLatitude());
        // The "cityName" extra takes getCity, not getCityName.
        intent.putExtra("cityName", baseData.getCity());
        intent.putExtra("tag", "schoolEdit");//用于在百度地图activity中区分是在哪个页面进行的操作
        startActivity(intent);
    }


    private void unbindSchool() {
        Map<String, String> map = new HashMap<>();
        // The same schoolId used for loading is sent here under the key "campusId".
        map.put("campusId", schoolId);
        OkHttpUtil.postWithTokenAsync("https://api.campus-service.example/api/organization/org/unBind", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(SchoolChangeInfoActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                if (httpBaseBean.getCode() == 200) {
                    ToastUtil.showToast(SchoolChangeInfoActivity.this, "解绑成功");
                    // setResult comes before finish so the result code reaches an activity that
                    // started this one for a result; on failure or a non-200 code the screen stays
                    // open.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.handleErrorResponse(SchoolChangeInfoActivity.this, response);
                }
            }
        });

    }
}
