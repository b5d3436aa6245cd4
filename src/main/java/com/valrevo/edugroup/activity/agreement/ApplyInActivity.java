/*
 * Collects an organization's settlement application and posts it with the stored token. initData
 * reads the token, applies emoji filters and wires the back, region and submit controls. The
 * region picker returns a region, trade area, city code and coordinates through onActivityResult
 * into fields that submitApplication later sends. Submitting is throttled to one accepted tap per
 * second and validated field by field, and the button stays disabled until validation fails or the
 * request returns. On success, confirming the dialog posts the "applyIn" event that closes
 * ApplyAgreementActivity, then either finishes (source tag "mine") or opens
 * OrganizationListActivity, while back and the back icon both ask before discarding typed input.
 */
package com.valrevo.edugroup.activity.agreement;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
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
import com.valrevo.edugroup.activity.home.schoolmg.ChooseSchoolRegionByBaiduActivity;
import com.valrevo.edugroup.activity.mine.SwitchSchoolActivity;
import com.valrevo.edugroup.bean.applyin.ApplyIn;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.choosepicture.model.Image;
import com.valrevo.edugroup.dialog.applyin.ApplyInDialog;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class ApplyInActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.et_org_name)
    EditText et_org_name;
    @BindView(R.id.et_school_name)
    EditText et_school_name;
    @BindView(R.id.rl_choose_region)
    RelativeLayout rl_choose_region;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_school_phone)
    EditText et_school_phone;
    @BindView(R.id.et_contact_name)
    EditText et_contact_name;
    @BindView(R.id.et_contact_phone)
    EditText et_contact_phone;
    @BindView(R.id.et_invitation)
    EditText et_invitation;
    @BindView(R.id.rl_loading_green)
    RelativeLayout rl_loading_green;
    @BindView(R.id.tv_notice_green)
    TextView tv_notice_green;

    private static final int REQUEST_CODE_LOCATION = 0;
    private static final int REQUEST_CODE_GALLERY = 1;
    private static final int REQUEST_CODE_PERMISSION = 1;

    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};
    private ArrayList<Image> selectedImages = new ArrayList<>();

    private Uri imageUri;
    /**
     * cityCode starts with a preset value that is sent if the picker never returns one. token is
     * read once in initData.
     */
    private String sourceTag, cityCode = "370100", token;
    /**
     * These are copied from the views at submit or exit time. tradeArea is set only from the
     * picker result and is sent only when non-empty.
     */
    private String orgName, region, orgAddress, schoolPhone, contactName, contactPhone, campusName, invitationCode, tradeArea, regionCode, schoolRegion;
    /**
     * Coordinates start at 0.0 and are replaced by the picker result. They are also handed back to
     * the picker as the "lon" and "lat" extras.
     */
    private double longitude, latitude;

    // 防止快速点击
    private long lastClickTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_in;
    }

    @Override
    protected void initData() {
        // If no token is stored, null is kept and later passed to postWithTokenAsync.
        token = SharedPrefsUtil.getString(this, "token", null);

        CommonUtil.setEmojiFilter(et_org_name, 15);
        CommonUtil.setEmojiFilter(et_school_name, 15);
        CommonUtil.setEmojiFilter(et_address, 70);
        CommonUtil.setEmojiFilter(et_contact_name, 5);

        tv_common_title.setText("申请入驻");
        tv_complete.setText("提交");
        tv_notice_green.setText("正在创建，请稍后...");

        // Decides where a confirmed success leads: "mine" finishes this screen, and any other
        // value, null included, opens the organization list.
        sourceTag = getIntent().getStringExtra("tag");

        iv_common_back.setOnClickListener(this);
        rl_choose_region.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                handleExit();
                break;
            case R.id.rl_choose_region:
                openRegionPicker();
                break;
            case R.id.tv_complete:
                // Example: an accepted tap at 5000 ms makes a tap at 5600 ms fail (600 is not over
                // 1000) and be ignored. A tap at 6100 ms passes, because lastClickTime changes
                // only on accepted taps.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    // Disabled before validation. Each failing check re-enables it, and on the
                    // submit path the network callbacks do.
                    tv_complete.setEnabled(false);
                    // invitationCode and schoolPhone are read untrimmed. The other fields
                    // are trimmed.
                    orgName = et_org_name.getText().toString().trim();
                    region = tv_region.getText().toString().trim();
                    orgAddress = et_address.getText().toString().trim();
                    contactName = et_contact_name.getText().toString().trim();
                    contactPhone = et_contact_phone.getText().toString().trim();
                    campusName = et_school_name.getText().toString().trim();
                    invitationCode = et_invitation.getText().toString();
                    schoolPhone = et_school_phone.getText().toString();

                    // Checks stop at the first empty required field, so only one toast appears.
                    // School phone and invitation code are not checked here.
                    if (TextUtils.isEmpty(orgName)) {
                        ToastUtil.showToast(this, "请输入学校名称");
                        tv_complete.setEnabled(true);
                    } else if (TextUtils.isEmpty(campusName)) {
                        tv_complete.setEnabled(true);
                        ToastUtil.showToast(this, "请输入校区名称");
                    } else if (TextUtils.isEmpty(region)) {
                        tv_complete.setEnabled(true);
                        ToastUtil.showToast(this, "请选择地区");
                    } else if (TextUtils.isEmpty(orgAddress)) {
                        tv_complete.setEnabled(true);
                        ToastUtil.showToast(this, "请输入详细地址");
                    } else if (TextUtils.isEmpty(contactName)) {
                        tv_complete.setEnabled(true);
                        ToastUtil.showToast(this, "请输入联系人姓名");
                    } else if (TextUtils.isEmpty(contactPhone)) {
                        tv_complete.setEnabled(true);
                        ToastUtil.showToast(this, "请输入联系方式");
                    } else {
                        submitApplication();
                    }// end of else
                }// end of lastClickTime
                break;
            default:
                break;
        }
    }

    /*
    退出入驻申请页面
     */
    private void handleExit() {
        // All fields here are trimmed except orgName, so a name made only of spaces still counts
        // as input and brings up the discard dialog.
        orgName = et_org_name.getText().toString();
        region = tv_region.getText().toString().trim();
        orgAddress = et_address.getText().toString().trim();
        schoolPhone = et_school_phone.getText().toString().trim();
        contactName = et_contact_name.getText().toString().trim();
        contactPhone = et_contact_phone.getText().toString().trim();
        campusName = et_school_name.getText().toString().trim();
        invitationCode = et_invitation.getText().toString().trim();
        // Only a completely empty form exits directly; anything typed leads to the confirmation
        // dialog.
        if (TextUtils.isEmpty(orgName) && TextUtils.isEmpty(region) && TextUtils.isEmpty(orgAddress) && TextUtils.isEmpty(schoolPhone)
                && TextUtils.isEmpty(contactName) && TextUtils.isEmpty(contactPhone) && TextUtils.isEmpty(campusName) && TextUtils.isEmpty(invitationCode)
                && TextUtils.isEmpty(schoolRegion)) {
            if (this != null) {
                finish();
            }
        } else {
            showDiscardDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Routing back through handleExit gives the hardware back key the same discard prompt as
        // the toolbar icon.
        handleExit();
    }

    /**
     * 显示放弃入驻申请的对话框
     */
    private void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);

        TextView dialogText = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView dialogSure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView dialogCancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);

        dialogText.setText("尚未保存,确定要放弃入驻申请吗");
        final AlertDialog alertDialog = builder.create();
        // A transparent window background lets the inflated layout's own look replace the default
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        // Not cancelable, so only the two buttons close the dialog.
        alertDialog.setCancelable(false);
        dialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (ApplyInActivity.this != null) {
                    ApplyInActivity.this.finish();
                }
            }
        });
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * 打开地区选择器
     */
    private void openRegionPicker() {
        Intent intent = new Intent(this, ChooseSchoolRegionByBaiduActivity.class);
        // The current coordinates go with the request. The answer arrives in onActivityResult
        // under request code 100.
        intent.putExtra("tag", "applyIn");
        intent.putExtra("lon", longitude);
        intent.putExtra("lat", latitude);
        startActivityForResult(intent, 100);
    }

    /**
     * 提交入驻申请
     */
    private void submitApplication() {
        Map<String, String> params = new HashMap<>();
        // Required values are always put. schoolPhone, invitationCode and tradeArea are added only
        // when non-empty, so the server gets absent keys rather than empty strings.
        params.put("orgName", orgName);// 机构名称
        params.put("cityCode", cityCode);// 城市代码
        // Coordinates that were never picked are sent as "0.0".
        params.put("lng", String.valueOf(longitude));// 经度
        params.put("lat", String.valueOf(latitude));// 纬度
        params.put("orgAddress", orgAddress);// 详细地址
        if (!TextUtils.isEmpty(schoolPhone)) {
            params.put("orgTelephone", schoolPhone);// 联系电话
        }
        params.put("campusName", campusName);// 校区名称
        params.put("contactsName", contactName);// 联系人姓名
        params.put("contactsPhone", contactPhone);// 联系人手机
        if (!TextUtils.isEmpty(invitationCode)) {
            params.put("introduceCode", invitationCode);// 邀请码
        }
        if (!TextUtils.isEmpty(tradeArea)) {
            params.put("tradeArea", tradeArea);// 商圈
        }
        LogUtil.isE("申请提交的map是：" + params);
        String url = "https://school-platform.example/api/organization/org/addOrg";
        OkHttpUtil.postWithTokenAsync(url, params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ApplyInActivity.this, "网络异常,请稍后再试");
                tv_complete.setEnabled(true);
            }

            @Override
            public void onSuccess(String response) {
                // Re-enabled on every response before the code is checked, so a rejected
                // submission can be sent again.
                tv_complete.setEnabled(true);
                LogUtil.isE("申请入驻返回的结果是：" + response);
                // mGson is inherited from BaseActivity, unlike the fresh Gson used in
                // ApplyAgreementActivity.
                ApplyIn info = mGson.fromJson(response, ApplyIn.class);
                if (info.getCode() == 200) {
                    ApplyInDialog applyInDialog = new ApplyInDialog(ApplyInActivity.this, R.style.NewDialog);
                    applyInDialog.setListener(new ApplyInDialog.OnApplyInListener() {
                        @Override
                        public void onConfirm() {
                            // 发送消息给 入驻协议页  关闭自己
                            EventBus.getDefault().post(new MessageEvent("applyIn", "applyIn", "finishActivity"));
                            // For the "mine" source, the static flag on SwitchSchoolActivity is
                            // raised before finishing. Other sources start
                            // OrganizationListActivity without finishing this screen.
                            if ("mine".equals(sourceTag)) {
                                SwitchSchoolActivity.isRefresh = true ;
                                if (ApplyInActivity.this != null) {
                                    ApplyInActivity.this.finish();
                                }
                            } else {
                                Intent intent = new Intent(ApplyInActivity.this, OrganizationListActivity.class);
                                ApplyInActivity.this.startActivity(intent);
                            }
                        }
                    });
                    applyInDialog.show();
                } else {
                    // A non-200 code leaves the form filled in and lets ToastUtil show the error
                    // from the raw response.
                    rl_loading_green.setVisibility(View.GONE);
                    ToastUtil.handleErrorResponse(ApplyInActivity.this, response);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker result is ignored, keeping the previous region, city code and
        // coordinates.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:// 地区选择
                    if (data != null) {
                        // The local region shadows the field. The label is region followed
                        // directly by tradeArea: "A" and "B" give "AB", and a missing extra shows
                        // as the text "null".
                        String region = data.getStringExtra("region");
                        tradeArea = data.getStringExtra("tradeArea");
                        tv_region.setText(region + tradeArea);
                        // cityCode is overwritten even when the extra is missing, leaving it null.
                        // Missing coordinates fall back to 0.
                        cityCode = data.getStringExtra("cityCode");
                        longitude = data.getDoubleExtra("lon", 0);
                        latitude = data.getDoubleExtra("lat", 0);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
