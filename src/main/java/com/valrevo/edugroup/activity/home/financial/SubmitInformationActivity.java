/*
 * Runs a form for merchant certification details, identity-card photos, an optional business
 * licence and optional bank account data, then submits it all in one request. The intent extra
 * "type" picks which sections are shown and which organisation and bank-account codes are sent;
 * the extra "tag" set to "again" first loads the stored record and pre-fills the form. Photos come
 * from a bottom popup that leads either to the camera or to a gallery picker, and each result
 * lands in a local path field. On submit, checkAndSubmit validates the fields and then starts a
 * chain of callbacks. The chain uploads each local image through OssUploader, stores the returned
 * URL, and ends in submitApplication, which posts the form fields and image URLs.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bumptech.glide.Glide;
import com.devil.library.media.MediaSelectorManager;
import com.devil.library.media.common.ImageLoader;
import com.devil.library.media.enumtype.DVMediaType;
import com.devil.library.media.listener.OnSelectMediaListener;
import com.miyouquan.library.DVPermissionUtils;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.schoolmg.ChooseProvinceActivity;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.bean.financial.CertificationInfo;
import com.valrevo.edugroup.bean.financial.SubmitBean;
import com.valrevo.edugroup.dialog.SelectBankDialog;
import com.valrevo.edugroup.dialog.schoolmg.SchoolDetailChooseDateDialog;
import com.valrevo.edugroup.utils.BitmapUtil;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.OssUploader;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交主体信息
 */
public class SubmitInformationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.et_org_name)
    EditText et_org_name;
    @BindView(R.id.et_group_name)
    EditText et_group_name;
    @BindView(R.id.rl_group_type_layout)
    RelativeLayout rl_group_type_layout;
    /**
     * A TextView set only by code in initData and fillForm, so the user cannot type the group
     * type.
     */
    @BindView(R.id.et_group_type)
    TextView et_group_type;
    @BindView(R.id.et_id)
    EditText et_id;
    @BindView(R.id.et_person_name)
    EditText et_person_name;
    @BindView(R.id.tv_id_date)
    TextView tv_id_date;
    @BindView(R.id.rl_id_layout)
    RelativeLayout rl_id_layout;
    @BindView(R.id.et_person)
    EditText et_person;
    @BindView(R.id.et_credit_code)
    EditText et_credit_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.iv_business_license)
    ImageView iv_business_license;
    @BindView(R.id.iv_id_positive)
    ImageView iv_id_positive;
    @BindView(R.id.iv_id_negative)
    ImageView iv_id_negative;
    /**
     * When checked, the bank fields become required in checkAndSubmit and are sent with
     * need_account_info "true"; when unchecked, only need_account_info "false" is sent.
     */
    @BindView(R.id.sw_check)
    Switch sw_check;
    @BindView(R.id.et_account_name)
    EditText et_account_name;
    @BindView(R.id.et_card_type)
    TextView et_card_type;
    @BindView(R.id.et_bank_number)
    EditText et_bank_number;
    @BindView(R.id.et_card_address)
    TextView et_card_address;
    /**
     * Submit button; the TextWatcher on et_org_name enables it and swaps its background whenever
     * the organisation name becomes empty or non-empty.
     */
    @BindView(R.id.tv_open)
    TextView tv_open;
    /**
     * Loading overlay shown when the submit chain starts; hidden on every upload or network
     * failure and when the server replies.
     */
    @BindView(R.id.rl_loading_green)
    RelativeLayout rl_loading_green;
    @BindView(R.id.rl_email_layout)
    RelativeLayout rl_email_layout;
    @BindView(R.id.ll_business_layout)
    LinearLayout ll_business_layout;
    @BindView(R.id.tv_person_text)
    TextView tv_person_text;
    @BindView(R.id.ll_card_layout)
    LinearLayout ll_card_layout;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.et_deposit_name)
    EditText et_deposit_name;
    @BindView(R.id.rl_bank)
    RelativeLayout rl_bank;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.rl_card_address)
    RelativeLayout rl_card_address;
    /**
     * Declared as an EditText despite its prefix; read as the subject name, which is required only
     * when applyType is not 0.
     */
    @BindView(R.id.tv_subject_name)
    EditText tv_subject_name;


    /**
     * Holds the "tag" extra; "again" switches on edit mode. Edit mode loads the stored record,
     * sends its id, and lets earlier uploaded URLs stand in for photos that were not replaced.
     */
    private String launchTag;
    /**
     * Selects the image slot for a camera result: 0 business licence, 1 ID portrait side, any
     * other value the ID emblem side. It is set in onClick before the picker opens, because the
     * camera path does not carry the target back.
     */
    private int photoTarget;
    /**
     * Holds the "type" extra, -1 when absent. 0 hides the business section and skips business
     * validation; 2 takes the individual-business branch; every other value, including -1, takes
     * the company branch.
     */
    private int applyType;
    /**
     * Region code from ChooseProvinceActivity (request 100) or from the loaded record; sent as
     * bank_address_code.
     */
    private String bankAddressCode;
    private List<String> urlList;
    /**
     * The remote URL fields hold images already on the server, either loaded by fillForm or
     * returned by an upload callback. The matching path fields hold local files that still need
     * uploading. Validation accepts either one for each image.
     */
    private String idCardNegativeUrl;
    private String idCardPositiveUrl;
    private String businessLicenseUrl;
    private List<String> pathList;
    private String businessLicensePath;
    /**
     * Target file for the current camera capture, named by the current millisecond under
     * imageDirectory; onActivityResult copies it into the chosen slot's path field.
     */
    private String capturePath;
    /**
     * Record returned by loadCertification; fillForm reads it only after a 200 response with
     * non-null data.
     */
    private CertificationInfo.Certification certification;
    /**
     * Id of the existing record; sent as "id" only in "again" mode.
     */
    private String merchantId;
    private PopupWindow popupWindow;
    private View popupView;
    private TranslateAnimation popupAnimation;
    private String idCardPositivePath;
    private String idCardNegativePath;
    /**
     * Code sent as organization_type. initData derives it from applyType, and fillForm applies the
     * stored record only when the record's code equals this one.
     */
    private String organizationType;
    /**
     * Sent as bank_account_type; initData and fillForm set it by organisation kind, one value for
     * the 2401 and individual cases and another for the company case.
     */
    private int bankAccountType;
    private File tempFile;
    /**
     * Built once at construction from the external storage root; it holds camera captures and the
     * recompressed copies made before upload.
     */
    private String imageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/app_images";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_information;
    }

    @Override
    protected void initData() {
        // Everything in initData runs once; it wires clicks, reads the intent extras, sets the
        // form layout for applyType, and only then may start the async load.
        tv_common_title.setText("认证资料");

        rl_id_layout.setOnClickListener(this);
        rl_bank.setOnClickListener(this);
        iv_business_license.setOnClickListener(this);
        iv_id_negative.setOnClickListener(this);
        iv_common_back.setOnClickListener(this);
        iv_id_positive.setOnClickListener(this);
        tv_open.setOnClickListener(this);
        tv_detail.setOnClickListener(this);
        rl_card_address.setOnClickListener(this);

        // Extras are read before the layout branch below, because the branch and every later
        // submit decision depend on applyType.
        applyType = getIntent().getIntExtra("type", -1);
        launchTag = getIntent().getStringExtra("tag");

        et_org_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(et_org_name.getText().toString())) {
                    tv_open.setEnabled(false);
                    tv_open.setBackgroundResource(R.drawable.bg_ground_22dp);
                } else {
                    tv_open.setEnabled(true);
                    tv_open.setBackgroundResource(R.drawable.bg_green_22dp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Case 0 shows the operator-ID layout with no business licence or email, and its codes
        // match the "2401" branch of fillForm. Cases 2 and others show the full business layout
        // with different codes.
        if (applyType == 0) {
            rl_group_type_layout.setVisibility(View.GONE);
            ll_business_layout.setVisibility(View.GONE);
            tv_person_text.setText("经营者身份证信息");
            rl_email_layout.setVisibility(View.GONE);

            organizationType = "2401";
            bankAccountType = 75;
        } else {
            if (applyType == 2) {
                et_group_type.setText("个体");
                organizationType = "4";
                bankAccountType = 75;
            } else {
                et_group_type.setText("企业");
                organizationType = "2";
                bankAccountType = 74;
            }
            tv_person_text.setText("负责人信息");
            rl_group_type_layout.setVisibility(View.VISIBLE);
            ll_business_layout.setVisibility(View.VISIBLE);
            rl_email_layout.setVisibility(View.VISIBLE);
        }

        // Loading runs last so that fillForm's visibility changes override the defaults set above.
        if (TextUtils.equals("again", launchTag)) {
            // 加载已有的商户信息
            loadCertification();
        }
    }

    /**
     * Posts with the stored token and no params; on a 200 code with data it fills the form, and
     * otherwise it shows the raw response through handleErrorResponse.
     */
    private void loadCertification() {
        String url = "https://server.example/api/organization/merchant/getInfo";
        String token = SharedPrefsUtil.getString(this, "token", null);
        OkHttpUtil.postWithTokenAsync(url, null, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.handleErrorResponse(SubmitInformationActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("商户信息" + response);
                // The whole response is parsed before the code check, so an error body must still
                // parse as CertificationInfo.
                CertificationInfo info = mGson.fromJson(response, CertificationInfo.class);
                int code = info.getCode();
                if (200 == code) {
                    certification = info.getData();
                    if (certification != null) {
                        fillForm();
                    }
                } else {
                    ToastUtil.handleErrorResponse(SubmitInformationActivity.this, response);
                }
            }
        });
    }

    /**
     * Applies the record only when its organization_type equals the one chosen from the intent. On
     * a mismatch, the form keeps its blank state and merchantId stays unset.
     */
    private void fillForm() {
        if (TextUtils.equals(organizationType, certification.getOrganization_type())) {
            merchantId = certification.getId();
            // This local shadows the field of the same name; the assignment below writes the field
            // explicitly through SubmitInformationActivity.this.
            String organizationType = certification.getOrganization_type();

            // Copying the stored URLs lets validation pass without new photos; a new pick sets the
            // path field, and the upload then replaces the URL.
            idCardNegativeUrl = certification.getId_card_national();
            idCardPositiveUrl = certification.getId_card_copy();

            // This mirrors initData's applyType 0 layout, then loads the stored ID photos into the
            // two card views, with a placeholder while loading and a fallback image on error.
            if (TextUtils.equals("2401", organizationType)) {
                rl_group_type_layout.setVisibility(View.GONE);
                ll_business_layout.setVisibility(View.GONE);
                tv_person_text.setText("经营者身份证信息");
                rl_email_layout.setVisibility(View.GONE);

                SubmitInformationActivity.this.organizationType = "2401";
                bankAccountType = 75;

                tv_id_date.setText(certification.getId_card_valid_time());

                iv_id_positive.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv_id_negative.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The application context ties these loads to the app rather than to this
                // activity's lifecycle.
                Glide.with(getApplicationContext()).load(certification.getId_card_copy()).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu_new).into(iv_id_positive);
                Glide.with(getApplicationContext()).load(certification.getId_card_national()).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu_new).into(iv_id_negative);
            } else {
                iv_id_positive.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv_id_negative.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getApplicationContext()).load(certification.getId_card_copy()).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu_new).into(iv_id_positive);
                Glide.with(getApplicationContext()).load(certification.getId_card_national()).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu_new).into(iv_id_negative);

                iv_business_license.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getApplicationContext()).load(certification.getBusiness_license_copy()).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu_new).into(iv_business_license);
                rl_group_type_layout.setVisibility(View.VISIBLE);
                ll_business_layout.setVisibility(View.VISIBLE);
                rl_email_layout.setVisibility(View.VISIBLE);

                tv_id_date.setText(certification.getId_card_valid_time());

                // "4" matches the applyType 2 branch of initData; every other code in this branch
                // is shown as a company, with a different person heading and account type.
                if (TextUtils.equals("4", organizationType)) {
                    et_group_type.setText("个体");
                    tv_person_text.setText("负责人信息");
                    bankAccountType = 75;
                } else {
                    tv_person_text.setText("法人信息");
                    et_group_type.setText("企业");
                    bankAccountType = 74;
                }

                et_email.setText(certification.getContact_email());

                businessLicenseUrl = certification.getBusiness_license_copy();
            }

            et_org_name.setText(certification.getStore_name());
            et_group_name.setText(certification.getStore_short_name());
            et_person_name.setText(certification.getId_card_name());
            et_phone.setText(certification.getMobile_phone());
            et_id.setText(certification.getId_card_number());
            tv_subject_name.setText(certification.getMerchant_name());
            et_person.setText(certification.getLegal_person());
            et_credit_code.setText(certification.getBusiness_license_number());

            // 填充银行账户信息
            if (!TextUtils.isEmpty(certification.getAccount_bank())) {
                sw_check.setChecked(true);
                tv_bank.setText(certification.getAccount_bank());
                et_account_name.setText(certification.getAccount_name());
                et_bank_number.setText(certification.getAccount_number());
                et_card_type.setText("储蓄卡");
                bankAddressCode = certification.getBank_address_code();
                et_deposit_name.setText(certification.getBank_name());
                et_card_address.setText(certification.getBank_address_name());
            } else {
                sw_check.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The three image views record the slot in photoTarget and open the picker; the other ids
        // open dialogs or activities whose results update the form.
        switch (v.getId()) {
            case R.id.iv_business_license:
                photoTarget = 0;
                showPickerDialog(0);
                break;

            case R.id.iv_common_back:
                finish();
                break;

            case R.id.iv_id_negative:
                photoTarget = 2;
                showPickerDialog(2);
                break;

            case R.id.iv_id_positive:
                photoTarget = 1;
                showPickerDialog(1);
                break;

            case R.id.rl_bank:
                CommonUtil.hideSoftKeyboard(this);
                // The dialog receives the current bank text, and its callback writes the chosen
                // name back into tv_bank.
                SelectBankDialog bankDialog = new SelectBankDialog(this, R.style.NewDialog, tv_bank.getText().toString());
                bankDialog.setListener(new SelectBankDialog.BankSelectListener() {
                    @Override
                    public void onBankSelected(String bankName) {
                        tv_bank.setText(bankName);
                    }
                });
                bankDialog.show();
                break;

            case R.id.rl_card_address:
                Intent intent = new Intent(this, ChooseProvinceActivity.class);
                // Request code 100 is handled in onActivityResult, which stores the region code
                // and shows the combined names.
                startActivityForResult(intent, 100);
                break;

            case R.id.rl_id_layout:
                CommonUtil.hideSoftKeyboard(this);
                // The dialog starts at the current date; the chosen value goes straight into
                // tv_id_date, which validation requires to be non-empty.
                String currentDateTime = CommonUtil.getCurrentDate();
                SchoolDetailChooseDateDialog idDialog = new SchoolDetailChooseDateDialog(this, R.style.NewDialog, currentDateTime, 0, false);
                idDialog.setDateChooseListener(new SchoolDetailChooseDateDialog.DateChooseListener() {
                    @Override
                    public void onDateChosen(String chosenDateTime) {
                        tv_id_date.setText(chosenDateTime);
                    }
                });
                idDialog.show();
                break;

            case R.id.tv_detail:
                Intent intent1 = new Intent(this, TakePhotoRequirementActivity.class);
                startActivity(intent1);
                break;

            case R.id.tv_open:
                // Validation and the upload chain both start here; the button is enabled only
                // while the organisation name is non-empty.
                checkAndSubmit();
                break;
        }

    }

    private Uri sourceUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Non-OK results, such as a cancelled camera, change nothing, so earlier paths and URLs
        // stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    // A content Uri exists only on the N and later path. When the camera wrote to
                    // the MediaStore row and not to capturePath, the bytes are copied over so that
                    // capturePath holds the photo. A file Uri before N writes there directly.
                    if (outputUri != null && "content".equals(outputUri.getScheme()) && !new File(capturePath).exists()) {
                        copyCaptureToPath();
                    }
                    // The slot is chosen from the photoTarget field set at click time; any value
                    // other than 0 or 1 fills the emblem side.
                    if (photoTarget == 0) {
                        iv_business_license.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        businessLicensePath = capturePath;
                        Glide.with(this).load(capturePath).into(iv_business_license);
                    } else if (photoTarget == 1) {
                        iv_id_positive.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        idCardPositivePath = capturePath;
                        Glide.with(this).load(capturePath).into(iv_id_positive);
                    } else {
                        iv_id_negative.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        idCardNegativePath = capturePath;
                        Glide.with(this).load(capturePath).into(iv_id_negative);
                    }
                    LogUtil.isE("path=" + capturePath);
                    break;

                case 100:
                    if (data != null) {
                        // The picker's extras give the region code, the city name and its parent
                        // name; the display is the two names joined with no separator, parent
                        // first.
                        bankAddressCode = data.getStringExtra("code");
                        String city = data.getStringExtra("city");
                        String parentName = data.getStringExtra("parentName");
                        et_card_address.setText(parentName + city);
                    }
                    break;

                case 300:
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(sourceUri));
                        iv_id_positive.setImageBitmap(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    private FileInputStream inputStream;

    /**
     * Fields are checked in screen order, and the first empty one shows a toast and stops.
     * Business fields and email apply only when applyType is not 0, and bank fields only when the
     * switch is checked. Each image passes if it has either a local path or a stored URL.
     */
    private void checkAndSubmit() {
        String orgName = et_org_name.getText().toString().trim();
        String groupName = et_group_name.getText().toString().trim();
        String subjectName = tv_subject_name.getText().toString().trim();
        String person = et_person.getText().toString().trim();
        // This value is not trimmed, unlike the others, so a code of only spaces passes the empty
        // check.
        String creditCode = et_credit_code.getText().toString();
        String personName = et_person_name.getText().toString().trim();
        String idNumber = et_id.getText().toString().trim();
        String idDate = tv_id_date.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String email = et_email.getText().toString().trim();
        String bank = tv_bank.getText().toString().trim();
        String cardName = et_account_name.getText().toString().trim();
        String cardNumber = et_bank_number.getText().toString().trim();
        String depositName = et_deposit_name.getText().toString().trim();
        String bankAddress = et_card_address.getText().toString().trim();

        if (TextUtils.isEmpty(orgName)) {
            ToastUtil.showToast(this, "机构名称不能为空");
            return;
        }

        if (TextUtils.isEmpty(groupName)) {
            ToastUtil.showToast(this, "商户简称不能为空");
            return;
        }

        if (applyType != 0) {
            if (TextUtils.isEmpty(businessLicensePath) && TextUtils.isEmpty(businessLicenseUrl)) {
                ToastUtil.showToast(this, "营业执照不能为空");
                return;
            }

            if (TextUtils.isEmpty(subjectName)) {
                ToastUtil.showToast(this, "主体名称不能为空");
                return;
            }

            if (TextUtils.isEmpty(person)) {
                ToastUtil.showToast(this, "法人/负责人不能为空");
                return;
            }

            if (TextUtils.isEmpty(creditCode)) {
                ToastUtil.showToast(this, "统一社会信用代码不能为空");
                return;
            }
        }

        if (TextUtils.isEmpty(personName)) {
            ToastUtil.showToast(this, "姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(idNumber)) {
            ToastUtil.showToast(this, "身份证号不能为空");
            return;
        }

        if (TextUtils.isEmpty(idDate)) {
            ToastUtil.showToast(this, "身份证有效期截止日期不能为空");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "手机号不能为空");
            return;
        }

        if (applyType != 0) {
            if (TextUtils.isEmpty(email)) {
                ToastUtil.showToast(this, "邮箱不能为空");
                return;
            }
        }

        if (TextUtils.isEmpty(idCardPositivePath) && TextUtils.isEmpty(idCardPositiveUrl)) {
            ToastUtil.showToast(this, "身份证人像面照片不能为空");
            return;
        }

        if (TextUtils.isEmpty(idCardNegativePath) && TextUtils.isEmpty(idCardNegativeUrl)) {
            ToastUtil.showToast(this, "身份证国徽面照片不能为空");
            return;
        }

        if (sw_check.isChecked()) {
            if (TextUtils.isEmpty(bank)) {
                ToastUtil.showToast(this, "银行不能为空");
                return;
            }

            if (TextUtils.isEmpty(cardName)) {
                ToastUtil.showToast(this, "账户名称不能为空");
                return;
            }

            if (TextUtils.isEmpty(cardNumber)) {
                ToastUtil.showToast(this, "银行卡号不能为空");
                return;
            }

            if (TextUtils.isEmpty(bankAddress)) {
                ToastUtil.showToast(this, "开户行地址不能为空");
                return;
            }

            if (TextUtils.isEmpty(depositName)) {
                ToastUtil.showToast(this, "开户行名称不能为空");
                return;
            }
        }

        // The overlay stays visible until the chain ends; each step hides it on failure.
        rl_loading_green.setVisibility(View.VISIBLE);

        // Edit mode uploads only the images that have a new local path, starting from the first
        // one in order licence, portrait, emblem. If none is set, it submits straight away with
        // the stored URLs.
        if (TextUtils.equals("again", launchTag)) {
            if (applyType == 0) {
                if (!TextUtils.isEmpty(idCardPositivePath)) {
                    uploadIdPositive();
                } else if (!TextUtils.isEmpty(idCardNegativePath)) {
                    uploadIdNegative();
                } else {
                    submitApplication();
                }
            } else {
                if (!TextUtils.isEmpty(businessLicensePath)) {
                    uploadBusinessLicense();
                } else if (!TextUtils.isEmpty(idCardPositivePath)) {
                    uploadIdPositive();
                } else if (!TextUtils.isEmpty(idCardNegativePath)) {
                    uploadIdNegative();
                } else {
                    submitApplication();
                }
            }
        } else {
            // On first submission no stored URLs exist, so validation has already guaranteed local
            // paths. The chain always starts at the first required image: the portrait for
            // applyType 0, the licence otherwise.
            if (applyType == 0) {
                uploadIdPositive();
            } else {
                uploadBusinessLicense();
            }
        }
    }

    /**
     * First link of the upload chain. On success it stores the licence URL, then moves on to the
     * portrait upload, or to the emblem upload, or straight to submitApplication, depending on
     * which local paths are set.
     */
    private void uploadBusinessLicense() {
        // When the helper rejects the file as it stands, the image is decoded and saved compressed
        // under imageDirectory with a millisecond file name, and the path field is moved to that
        // copy. A failed decode leaves the original path in place for the upload.
        if (!CommonUtil.isImageCanUpload(new File(businessLicensePath))) {
            Bitmap bitmap = BitmapFactory.decodeFile(businessLicensePath);
            if (bitmap != null) {
                String saveFileName = System.currentTimeMillis() + ".jpg";
                BitmapUtil.saveCompressedBitmap(bitmap, imageDirectory, saveFileName);
                businessLicensePath = imageDirectory + "/" + saveFileName;
            }
        }

        LogUtil.isE("businessPath=" + businessLicensePath);
        OssUploader.getInstance().upload(this, businessLicensePath, new OssUploader.UploadCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Both failure callbacks end the chain here: they hide the overlay and show a
                // toast, and no later step or submit runs.
                rl_loading_green.setVisibility(View.GONE);
                ToastUtil.showToast(SubmitInformationActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onUploadFailed(ClientException clientExcepion, ServiceException serviceException) {
                rl_loading_green.setVisibility(View.GONE);
                ToastUtil.showToast(SubmitInformationActivity.this, "营业执照上传失败");
            }

            @Override
            public void onSuccess(String url) {
                businessLicenseUrl = url;

                if (!TextUtils.isEmpty(idCardPositivePath)) {
                    uploadIdPositive();
                } else if (!TextUtils.isEmpty(idCardNegativePath)) {
                    uploadIdNegative();
                } else {
                    submitApplication();
                }
            }
        });
    }

    /**
     * Uploads the portrait image, shrinking it first in the same way as the licence, then stores
     * its URL. It goes on to the emblem upload when that side has a local path, and otherwise
     * submits.
     */
    private void uploadIdPositive() {
        if (!CommonUtil.isImageCanUpload(new File(idCardPositivePath))) {
            Bitmap bitmap = BitmapFactory.decodeFile(idCardPositivePath);
            if (bitmap != null) {
                String saveFileName = System.currentTimeMillis() + ".jpg";
                BitmapUtil.saveCompressedBitmap(bitmap, imageDirectory, saveFileName);
                idCardPositivePath = imageDirectory + "/" + saveFileName;
            }
        }

        LogUtil.isE("path=" + idCardPositivePath);
        OssUploader.getInstance().upload(this, idCardPositivePath, new OssUploader.UploadCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_green.setVisibility(View.GONE);
                ToastUtil.showToast(SubmitInformationActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onUploadFailed(ClientException clientExcepion, ServiceException serviceException) {
                rl_loading_green.setVisibility(View.GONE);
                ToastUtil.showToast(SubmitInformationActivity.this, "身份证照片上传失败");
            }

            @Override
            public void onSuccess(String url) {
                idCardPositiveUrl = url;

                if (!TextUtils.isEmpty(idCardNegativePath)) {
                    uploadIdNegative();
                } else {
                    submitApplication();
                }
            }
        });
    }

    /**
     * Last upload link: it stores the emblem URL and always goes on to submitApplication.
     */
    private void uploadIdNegative() {
        if (!CommonUtil.isImageCanUpload(new File(idCardNegativePath))) {
            Bitmap bitmap = BitmapFactory.decodeFile(idCardNegativePath);
            if (bitmap != null) {
                String saveFileName = System.currentTimeMillis() + ".jpg";
                BitmapUtil.saveCompressedBitmap(bitmap, imageDirectory, saveFileName);
                idCardNegativePath = imageDirectory + "/" + saveFileName;
            }
        }

        LogUtil.isE("id_negative_path=" + idCardNegativePath);
        OssUploader.getInstance().upload(this, idCardNegativePath, new OssUploader.UploadCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_green.setVisibility(View.GONE);
                ToastUtil.showToast(SubmitInformationActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onUploadFailed(ClientException clientExcepion, ServiceException serviceException) {
                rl_loading_green.setVisibility(View.GONE);
                ToastUtil.showToast(SubmitInformationActivity.this, "身份证照片上传失败");
            }

            @Override
            public void onSuccess(String url) {
                idCardNegativeUrl = url;
                submitApplication();
            }
        });
    }

    /**
     * Fields are read again at send time rather than passed down the chain, so edits made while
     * uploads run are included. The image parameters come from the URL fields that the chain has
     * just filled.
     */
    private void submitApplication() {
        String orgName = et_org_name.getText().toString().trim();
        String groupName = et_group_name.getText().toString().trim();
        String subjectName = tv_subject_name.getText().toString().trim();
        String person = et_person.getText().toString().trim();
        String creditCode = et_credit_code.getText().toString();
        String personName = et_person_name.getText().toString().trim();
        String idNumber = et_id.getText().toString().trim();
        String idDate = tv_id_date.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String email = et_email.getText().toString().trim();
        String bank = tv_bank.getText().toString().trim();
        String cardName = et_account_name.getText().toString().trim();
        String cardNumber = et_bank_number.getText().toString().trim();
        String depositName = et_deposit_name.getText().toString().trim();
        String bankAddress = et_card_address.getText().toString().trim();

        String url = "https://server.example/api/organization/merchant/merchantApply";
        String token = SharedPrefsUtil.getString(this, "token", null);

        Map<String, String> params = new HashMap<>();
        params.put("store_name", orgName);
        params.put("store_short_name", groupName);

        // Sending the stored id makes this an update of the loaded record; it is sent only in edit
        // mode.
        if (TextUtils.equals("again", launchTag)) {
            params.put("id", merchantId);
        }
        params.put("organization_type", organizationType);
        params.put("id_card_name", personName);
        params.put("id_card_number", idNumber);
        params.put("mobile_phone", phone);
        params.put("id_card_valid_time", idDate);
        params.put("id_card_national", idCardNegativeUrl);
        params.put("id_card_copy", idCardPositiveUrl);

        // Business fields are added only for non-zero applyType, which matches what checkAndSubmit
        // required.
        if (applyType != 0) {
            params.put("contact_email", email);
            params.put("business_license_copy", businessLicenseUrl);
            params.put("merchant_name", subjectName);
            params.put("legal_person", person);
            params.put("business_license_number", creditCode);
        }

        // With the switch on, the bank block is sent with a fixed card type of "1" and the account
        // type chosen in initData or fillForm; otherwise only the flag is sent.
        if (sw_check.isChecked()) {
            params.put("need_account_info", "true");
            params.put("account_bank", bank);
            params.put("bank_card_type", "1");
            params.put("bank_account_type", bankAccountType + "");
            params.put("account_name", "" + cardName);
            params.put("account_number", "" + cardNumber);
            params.put("bank_address_code", bankAddressCode + "");
            params.put("bank_name", "" + depositName);
        } else {
            params.put("need_account_info", "false");
        }

        OkHttpUtil.postWithTokenAsync(url, params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_green.setVisibility(View.GONE);
                ToastUtil.showToast(SubmitInformationActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                rl_loading_green.setVisibility(View.GONE);
                LogUtil.isE("认证结果" + response);
                SubmitBean submitBean = mGson.fromJson(response, SubmitBean.class);
                int code = submitBean.getCode();
                // A 200 outer code with inner code 2001 opens PayMoneyActivity. Any other inner
                // code just closes this screen. Both close paths post the same finish event for
                // listeners elsewhere. With null data nothing happens, and the screen stays open
                // with the overlay hidden.
                if (200 == code) {
                    SubmitBean.Submit submit = submitBean.getData();
                    if (submit != null) {
                        int code1 = submit.getCode();
                        if (2001 == code1) {
                            Intent intent = new Intent(SubmitInformationActivity.this, PayMoneyActivity.class);
                            startActivity(intent);
                            finish();
                            EventBus.getDefault().post(new MessageEvent("finishSubmit", "finish", "finishActivity"));
                        } else {
                            finish();
                            EventBus.getDefault().post(new MessageEvent("finishSubmit", "finish", "finishActivity"));
                        }
                    }
                } else {
                    ToastUtil.handleErrorResponse(SubmitInformationActivity.this, response);
                }
            }
        });
    }

    private void checkCameraPermission(final int target) {
        // Camera and storage permissions are joined into one request; the capture file goes under
        // external storage.
        String[] permissions = DVPermissionUtils.
                arrayConcatAll(DVPermissionUtils.PERMISSION_CAMERA, DVPermissionUtils.PERMISSION_FILE_STORAGE);
        if (!DVPermissionUtils.verifyHasPermission(this, permissions)) {
            DVPermissionUtils.requestPermissions(this, permissions, new DVPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    launchCamera(target);
                }

                @Override
                public void onPermissionDenied() {
                }
            });
        } else {
            launchCamera(target);
        }
    }

    /**
     * The target argument is not used here; the camera result is routed by the photoTarget field.
     */
    private void launchCamera(int target) {
        File imageFile = new File(imageDirectory);
        if (!imageFile.exists()) {
            // mkdir creates only the last directory level, which is enough because the external
            // storage root already exists.
            imageFile.mkdir();
        }
        capturePath = imageDirectory + "/" + System.currentTimeMillis() + ".jpg";

        // From N on, a file Uri passed to another app is refused, so a MediaStore content Uri is
        // used instead. Older versions pass a file Uri for capturePath directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String filePath = new File(capturePath).getAbsolutePath();
            startCaptureIntent(filePath);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            outputUri = Uri.fromFile(new File(capturePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            // Request code 200 is handled in onActivityResult, which reads capturePath.
            this.startActivityForResult(intent, 200);
        }
    }

    /**
     * Each call builds a new popup. Its three buttons dismiss it after acting, and take photo and
     * gallery pass the slot on.
     */
    public void showPickerDialog(final int target) {
        // 底部弹出的选图弹窗
        popupView = LayoutInflater.from(this).inflate(R.layout.select_picture_dialog, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, together with focus and outside touch, lets the popup close when
        // the user taps outside it or presses back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Slides the content up from one parent height below its place to its final position over
        // 200 ms, speeding up as it goes.
        popupAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f);
        popupAnimation.setInterpolator(new AccelerateInterpolator());
        popupAnimation.setDuration(200);

        //设置监听
        popupView.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCameraPermission(target);
                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.tv_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFromGallery(target);
                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The licence view serves only as an anchor to reach the window; the popup sits at the
        // bottom, centred horizontally.
        popupWindow.showAtLocation((View) findViewById(R.id.iv_business_license), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(popupAnimation);
        CommonUtil.hideSoftKeyboard(this);
    }


    /**
     * Set by launchCamera or startCaptureIntent and read in onActivityResult to decide whether the
     * capture must be copied.
     */
    private Uri outputUri;

    /**
     * When the insert returns null, the intent starts without an output Uri. Any exception is only
     * printed, and then no camera is launched.
     */
    private void startCaptureIntent(String imageFilePath) {
        try {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg");
            // The row's DATA column points at capturePath; where the platform ignores it,
            // onActivityResult copies the photo from outputUri to capturePath.
            contentValues.put(MediaStore.Images.ImageColumns.DATA, imageFilePath);

            outputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The grant flags let the camera app write to the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            }
            startActivityForResult(intent, 200);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Streams the captured image from outputUri into capturePath in 8192-byte blocks. A null
     * stream returns early, and the finally block closes both streams even when a read fails.
     */
    private void copyCaptureToPath() {
        try {
            InputStream in = getContentResolver().openInputStream(outputUri);
            if (in == null) {
                return;
            }
            OutputStream out = new FileOutputStream(capturePath);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a Glide-based loader for the selector on each call, then opens the photo selector with
     * a fixed configuration.
     */
    private void pickFromGallery(final int target) {
        MediaSelectorManager.getInstance().initImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView image) {
                Glide.with(context).load(path).into(image);
            }
        });

        MediaSelectorManager.openSelectMediaWithConfig(this, MediaSelectorManager.getDefaultListConfigBuilder().b(true).a(1).b(1).d(R.mipmap.icon_dv_checked).e(R.mipmap.icon_dv_unchecked).f(Color.BLUE).s(3).d(false)
                .a(DVMediaType.PHOTO).d("所有图片").t(Color.WHITE).u(Color.TRANSPARENT).a("资源选择").h(Color.WHITE).i(Color.BLUE)
                .b("确定").j(Color.WHITE).l(R.drawable.shape_btn_default).f(true).g(false).build(), new OnSelectMediaListener() {
            @Override
            public void onSelectMedia(List<String> paths) {
                // Each returned path overwrites the slot's path and image, so with several
                // selections the last one wins. The bitmap is decoded at full size only for
                // display; the upload uses the path.
                Iterator<String> iterator = paths.iterator();
                while (iterator.hasNext()) {
                    String path = iterator.next();
                    LogUtil.isE("聊天中选择的图片地址是：" + path);
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (target == 0) {
                        iv_business_license.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        businessLicensePath = path;
                        iv_business_license.setImageBitmap(bitmap);
                    } else if (target == 1) {
                        idCardPositivePath = path;
                        iv_id_positive.setImageBitmap(bitmap);
                        iv_id_positive.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        idCardNegativePath = path;
                        iv_id_negative.setImageBitmap(bitmap);
                        iv_id_negative.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
            }
        });
    }
}
