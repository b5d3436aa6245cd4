/*
 * Lets the user enter trial-class settings (price, class hours, validity period, class size,
 * repeat sign-up, applicable stage and people) in one of two modes picked by the "tag" extra.
 * initData wires the listeners and calls fillForm, which prefills the form from a parcelable
 * TrialSetting in edit mode, or from a JSON string otherwise. The validity and people pickers are
 * started for result with request codes 100 and 101, and onActivityResult copies their answers
 * into shared fields. On save, submitSetting validates the form. Edit mode then posts the fields
 * to the server through updateSettingRemote; add mode returns the settings as JSON in the "data"
 * extra of the result intent.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.coursemg.AuditionBean;
import com.valrevo.edugroup.bean.coursemg.CourseDetail;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/**
 * 试听设置
 */
public class AuditionCourseSettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    //有效期布局
    @BindView(R.id.rl_date_layout)
    View rl_date_layout;
    //适用人群
    @BindView(R.id.rl_course_people_layout)
    View rl_course_people_layout;
    //适用阶段
    @BindView(R.id.rl_stage_layout)
    View rl_stage_layout;
    //重复报名
    @BindView(R.id.ll_repeat_layout)
    View ll_repeat_layout;
    //分期报名
    @BindView(R.id.ll_term_layout)
    View ll_term_layout;
    //重复报名说明
    @BindView(R.id.tv_repeat_hint)
    TextView tv_repeat_hint;
    //分期报名说明
    @BindView(R.id.tv_term_hint)
    TextView tv_term_hint;
    //有效期
    @BindView(R.id.tv_date)
    TextView tv_date;
    //适用阶段
    @BindView(R.id.tv_stage)
    EditText tv_stage;
    //适用人群
    @BindView(R.id.tv_course_people)
    TextView tv_course_people;
    //试听课价格
    @BindView(R.id.et_course_price)
    EditText et_course_price;
    //试听课课时
    @BindView(R.id.et_course_times)
    EditText et_course_times;
    //班级人数
    @BindView(R.id.et_class_count)
    EditText et_class_count;
    @BindView(R.id.sw_check)
    Switch sw_check;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_count_text)
    TextView tv_count_text;
    @BindView(R.id.tv_times_text)
    TextView tv_times_text;
    @BindView(R.id.tv_price_text)
    TextView tv_price_text;
    //价格的格式化对象
    private DecimalFormat priceFormat;
    //重复报名说明是否显示
    private boolean repeatChecked = false;
    //分期报名说明是否显示
    private boolean termChecked = false;
    //有效期类型（DAYS按天、MONTHS按月）
    private String validityType;
    //有效期数量
    private int validityNumber;
    /**
     * Id of the setting being edited, sent as "id" in the update request; it is only set in edit
     * mode.
     */
    private String trialSettingId;
    /**
     * Launching intent, cached in initData so fillForm can read its extras.
     */
    private Intent intent;
    /**
     * Only the exact value "edit" selects edit mode in fillForm and submitSetting; any other
     * value, including null, means add mode.
     */
    private String editTag;
    /**
     * Setting read from the "data" parcelable extra in edit mode; stays null in add mode.
     */
    private CourseDetail.TrialSetting trialSetting;
    /**
     * Prefilled by fillForm, then overwritten from tv_stage on every save, so the text the user
     * typed is what gets sent.
     */
    private String applyStudentStage;
    /**
     * Captured from sw_check in submitSetting before updateSettingRemote reads it, so that order
     * must be kept.
     */
    private boolean repeatTrial;
    //适用人群类型
    private String peopleType;
    //传递进来的当前试听课设置的数据源
    private String sourceJson;
    //人群名称
    private String applyStudentType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audition_course_setting;
    }

    /**
     * priceFormat must exist before fillForm runs. The TextWatchers are attached only after
     * fillForm, so its setText calls do not fire them; that is why fillForm sets the unit labels'
     * visibility itself.
     */
    @Override
    protected void initData() {
        intent = getIntent();
        // US symbols force "." as the decimal separator, so a formatted value such as 12.5 ->
        // "12.50" parses back with Double.valueOf and splits correctly in the price watcher.
        priceFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        tv_complete.setText("保存");
        tv_common_title.setText("试听设置");
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        rl_date_layout.setOnClickListener(this);
        rl_course_people_layout.setOnClickListener(this);
        ll_repeat_layout.setOnClickListener(this);
        ll_term_layout.setOnClickListener(this);

        //传入的试听课设置json
        sourceJson = intent.getStringExtra("json");
        //获取操作类型标识，edit为修改
        editTag = intent.getStringExtra("tag");
        //填充表单
        fillForm();
        //价格编辑监听
        et_course_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rewrites the field in place; each setText re-enters this method with the
                // corrected text, which then passes the checks unchanged.
                String priceStr = et_course_price.getText().toString().trim();
                if (!TextUtils.isEmpty(priceStr)) {
                    if (priceStr.length() == 1) {
                        //文本只有1位且是"."的情况
                        if (TextUtils.equals(".", priceStr)) {
                            // A lone "." becomes "0.", so the field never starts with a bare
                            // separator.
                            et_course_price.setText("0.");
                        }
                    } else if (priceStr.length() == 2) {
                        //文本有两位且是以0开头的整数时，去掉开头的0
                        if (!priceStr.contains(".")) {
                            // A two-character integer with a leading zero drops it, e.g. "05" ->
                            // "5"; "0." contains a dot and is left alone.
                            if (TextUtils.equals("0", priceStr.substring(0, 1))) {
                                String temp = priceStr.substring(1, priceStr.length());
                                et_course_price.setText(temp);
                            }
                        }
                    } else {
                        //判断是不是小数
                        if (priceStr.contains(".")) {
                            //按照.分割字符串
                            String[] strArr = priceStr.split("\\.");
                            // String.split drops trailing empty strings, so "12." yields one
                            // element and xiaoshu stays empty.
                            LogUtil.isE("数组的长度是：" + strArr.length);
                            //数组的第一个元素代表整数部分
                            String zhengshu = strArr[0];
                            //数组第二个元素代表小数部分
                            String xiaoshu = "";
                            if (strArr.length > 1) {
                                xiaoshu = strArr[1];
                            }
                            //整数部分最多8位
                            if (zhengshu.length() > 8) {
                                // Keeps the first 8 integer digits and reattaches the decimals,
                                // e.g. "123456789.5" -> "12345678.5".
                                String temp = zhengshu.substring(0, 8);
                                ToastUtil.showToast(AuditionCourseSettingActivity.this, "最多8位整数");
                                et_course_price.setText(temp + "." + xiaoshu);
                            }
                            //小数最多两位，大于2位直接截取
                            if (strArr.length > 1) {
                                if (xiaoshu.length() > 2) {
                                    // Keeps two decimal places, e.g. "3.456" -> "3.45".
                                    String temp = xiaoshu.substring(0, 2);
                                    ToastUtil.showToast(AuditionCourseSettingActivity.this, "最多2位小数");
                                    et_course_price.setText(zhengshu + "." + temp);
                                }
                            }
                        } else {
                            //是整数的话，大于8位的话，做截取
                            if (priceStr.length() > 8) {
                                // An integer longer than 8 digits is cut, e.g. "123456789" ->
                                // "12345678".
                                String temp = priceStr.substring(0, 8);
                                ToastUtil.showToast(AuditionCourseSettingActivity.this, "最多8位整数");
                                et_course_price.setText(temp);
                            }
                        }
                    }
                }

                //把光标移动到末尾
                String temp = et_course_price.getText().toString().trim();
                // After a rewrite, puts the cursor back at the end so typing continues to append.
                if (!TextUtils.isEmpty(temp)) {
                    et_course_price.setSelection(temp.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The price unit label is shown only while the field has text; the other two
                // fields' watchers follow the same rule for their labels.
                String hit = et_course_price.getText().toString().trim();
                if (TextUtils.isEmpty(hit)) {
                    tv_price_text.setVisibility(View.GONE);
                } else {
                    tv_price_text.setVisibility(View.VISIBLE);
                }
            }
        });
        et_course_times.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String hit=et_course_times.getText().toString().trim();
                if (TextUtils.isEmpty(hit)){
                    tv_times_text.setVisibility(View.GONE);
                }else{
                    tv_times_text.setVisibility(View.VISIBLE);
                }
            }
        });
        et_class_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String hit=et_class_count.getText().toString().trim();
                if (TextUtils.isEmpty(hit)){
                    tv_count_text.setVisibility(View.GONE);
                }else{
                    tv_count_text.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 填充表单
     */
    private void fillForm() {
        // Edit mode reads the parcelable "data" extra; otherwise the form is built from the "json"
        // extra. If neither gives data, the fields keep their layout defaults and validityType
        // stays null.
        if (TextUtils.equals("edit", editTag)) {
            //从intent中获取试听课设置
            trialSetting = intent.getParcelableExtra("data");
            if (trialSetting != null) {
                trialSettingId = trialSetting.getId();
                //试听课价格
                et_course_price.setText(priceFormat.format(trialSetting.getTrialPrice()));
                tv_price_text.setVisibility(View.VISIBLE);
                //课时数量
                et_course_times.setText("" + trialSetting.getClassTimeCount());
                // A count of 0 is still written into the field, but its unit label is hidden.
                if (trialSetting.getClassTimeCount()==0){
                    tv_times_text.setVisibility(View.GONE);
                }else{
                    tv_times_text.setVisibility(View.VISIBLE);
                }
                //是否重复报名
                if (trialSetting.isRepeatTrial()) {
                    sw_check.setChecked(true);
                } else {
                    sw_check.setChecked(false);
                }
                //有效期
                validityType = trialSetting.getRegistrationValidityType();
                validityNumber = trialSetting.getValidityNumber();

                // MONTHS with 3 shows "3个月", DAYS with 7 shows "7天"; any other type, including
                // null, shows "长期有效".
                if (TextUtils.equals("MONTHS", validityType)) {
                    tv_date.setText(validityNumber + "个月");
                }else if (TextUtils.equals("DAYS",validityType)){
                    tv_date.setText(validityNumber + "天");
                }else{
                    tv_date.setText("长期有效");
                }
                //班级人数
                if (trialSetting.getClassMemberNumber()==0){
                    et_class_count.setText("");
                    tv_count_text.setVisibility(View.GONE);
                }else{
                    tv_count_text.setVisibility(View.VISIBLE);
                    et_class_count.setText(""+trialSetting.getClassMemberNumber());
                }
                //适用人群
                tv_course_people.setText(trialSetting.getApplyStudentType());
                // peopleType is not prefilled here; only a result from the people picker sets it.
                applyStudentStage=trialSetting.getApplyStudentStage();
                tv_stage.setText(trialSetting.getApplyStudentStage());
                applyStudentType=trialSetting.getApplyStudentType();
            }
        } else {
            //把json的数据转换成bean对象，进行表单的填写
            if (!TextUtils.isEmpty(sourceJson)) {
                // The same fields as the edit branch are filled from the JSON, using the same
                // display rules.
                AuditionBean auditionBean = mGson.fromJson(sourceJson, AuditionBean.class);
                if (auditionBean != null) {
                    et_course_price.setText(priceFormat.format(auditionBean.getTrialPrice()));
                    tv_price_text.setVisibility(View.VISIBLE);
                    et_course_times.setText("" + auditionBean.getClassTimeCount());
                    if (auditionBean.getClassTimeCount()==0){
                        tv_times_text.setVisibility(View.GONE);
                    }else{
                        tv_times_text.setVisibility(View.VISIBLE);
                    }
                    //是否重复报名
                    if (auditionBean.isRepeatTrial()) {
                        sw_check.setChecked(true);
                    } else {
                        sw_check.setChecked(false);
                    }
                    //有效期
                    validityType = auditionBean.getRegistrationValidityType();
                    validityNumber = auditionBean.getValidityNumber();

                    if (TextUtils.equals("MONTHS", validityType)) {
                        tv_date.setText(validityNumber + "个月");
                    }else if (TextUtils.equals("DAYS",validityType)){
                        tv_date.setText(validityNumber + "天");
                    }else{
                        tv_date.setText("长期有效");
                    }
                    //班级人数
                    if (auditionBean.getClassMemberNumber()==0){
                        et_class_count.setText("");
                        tv_count_text.setVisibility(View.GONE);

                    }else{
                        et_class_count.setText(""+auditionBean.getClassMemberNumber());
                        tv_count_text.setVisibility(View.VISIBLE);
                    }
                    tv_course_people.setText(auditionBean.getApplyStudentType());
                    applyStudentStage=auditionBean.getApplyStudentStage();
                    applyStudentType=auditionBean.getApplyStudentType();
                    tv_stage.setText(auditionBean.getApplyStudentStage());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Routes each clickable view bound in initData to its action.
        switch (v.getId()) {
            case R.id.iv_common_back:
                //隐藏软键盘
                CommonUtil.hideSoftKeyboard(this);
                finish();
                break;
            case R.id.rl_date_layout:
                //有效期
                Intent intent = new Intent(AuditionCourseSettingActivity.this, RegistrationValidityActivity.class);
                // Passes the current validity as "type"/"count"; the answer comes back to
                // onActivityResult with request code 100.
                intent.putExtra("type", validityType);
                intent.putExtra("count", validityNumber);
                startActivityForResult(intent, 100);
                break;

            case R.id.rl_course_people_layout:
                //适用人群
                Intent intent2 = new Intent(AuditionCourseSettingActivity.this, FitPeopleActivity.class);
                // Passes the current people type and text; the answer comes back with request code
                // 101.
                intent2.putExtra("type", peopleType);
                intent2.putExtra("text", applyStudentType);
                startActivityForResult(intent2, 101);
                break;
            case R.id.ll_repeat_layout:
                //重复报名
                if (repeatChecked) {
                    // These toggles only show or hide the hint text; they do not change sw_check
                    // or any saved value.
                    repeatChecked = false;
                    tv_repeat_hint.setVisibility(View.GONE);
                } else {
                    repeatChecked = true;
                    tv_repeat_hint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_term_layout:
                //分期报名
                if (termChecked) {
                    termChecked = false;
                    tv_term_hint.setVisibility(View.GONE);
                } else {
                    termChecked = true;
                    tv_term_hint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_complete:
                //保存设置
                submitSetting();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker keeps the previous values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    //有效期设置
                    if (data != null) {
                        validityType = data.getStringExtra("type");
                        // A missing "count" extra becomes 0; the label is rebuilt with the same
                        // rules as fillForm.
                        validityNumber = data.getIntExtra("count", 0);
                        if (TextUtils.equals("MONTHS", validityType)) {
                            tv_date.setText(validityNumber + "个月");
                        }else if(TextUtils.equals("DAYS",validityType)){
                            tv_date.setText(validityNumber + "天");
                        }else{
                            tv_date.setText("长期有效");
                        }
                    }
                    break;
                case 101:
                    //适用人群设置
                    if (data != null) {
                        // Both the display text and the type are kept; the type is passed back to
                        // the picker on its next launch.
                        applyStudentType = data.getStringExtra("text");
                        peopleType = data.getStringExtra("type");
                        tv_course_people.setText(applyStudentType);
                    }
                    break;
            }
        }
    }

    /**
     * 提交保存设置
     */
    private void submitSetting() {
        //金额、课时，有效期不能为空
        String priceStr = et_course_price.getText().toString().trim();
        String courseTimesStr = et_course_times.getText().toString().trim();
        String dateHint = tv_date.getText().toString();
        // The checks run in order, and the first one that fails shows a toast and stops the save.
        // Only the exact text "0" is rejected as a class count.
        if (TextUtils.isEmpty(priceStr)) {
            ToastUtil.showToast(this, "请输入价格");
            return;
        } else if (TextUtils.isEmpty(courseTimesStr)) {
            ToastUtil.showToast(this, "请输入课时");
            return;
        } else if (TextUtils.equals("0", courseTimesStr)) {
            ToastUtil.showToast(this, "课时数不能为0");
            return;
        } else if (TextUtils.isEmpty(dateHint)) {
            ToastUtil.showToast(this, "请选择有效期");
            return;
        }
        // The switch state and stage text are copied into fields here because updateSettingRemote
        // reads those fields, not the views.
        repeatTrial = sw_check.isChecked();
        applyStudentStage = tv_stage.getText().toString().trim();
        Double priceValue = Double.valueOf(priceStr);
        int courseTimes = Integer.valueOf(courseTimesStr);

        // Edit mode shows the loading overlay and saves remotely; add mode saves nothing remotely
        // and hands the settings back to the caller.
        if (TextUtils.equals("edit", editTag)) {
            //修改操作
            rl_loading_gray.setVisibility(View.VISIBLE);
            updateSettingRemote();
        } else {
            //新增操作
            AuditionBean auditionBean = new AuditionBean();
            auditionBean.setTrialPrice(priceValue);
            auditionBean.setClassTimeCount(courseTimes);
            auditionBean.setValidityNumber(validityNumber);
            // Class size is set only when the field has text; otherwise the bean keeps its own
            // default.
            if (!TextUtils.isEmpty(et_class_count.getText().toString().trim())) {
                auditionBean.setClassMemberNumber(Integer.valueOf(et_class_count.getText().toString().trim()));
            }
            auditionBean.setRepeatTrial(repeatTrial);
            auditionBean.setRegistrationValidityType(validityType);
            auditionBean.setApplyStudentStage(applyStudentStage);
            auditionBean.setApplyStudentType(applyStudentType);
            //返回设置结果
            Intent intent = new Intent();
            // The settings go back as a JSON string in the "data" extra of the RESULT_OK intent.
            intent.putExtra("data", mGson.toJson(auditionBean));
            setResult(RESULT_OK, intent);
            //隐藏软键盘
            CommonUtil.hideSoftKeyboard(this);
            finish();
        }
    }

    /**
     * 修改试听课设置
     */
    private void updateSettingRemote() {
        // Token read from shared preferences, null if absent.
        String token = SharedPrefsUtil.getString(this, "token", null);
        String priceStr = et_course_price.getText().toString().trim();
        String courseTimesStr = et_course_times.getText().toString().trim();
        // Reparses the already validated price and class-count text rather than receiving them
        // from submitSetting.
        Double priceValue = Double.valueOf(priceStr);
        int courseTimes = Integer.valueOf(courseTimesStr);
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", trialSettingId);
        // Double's own string form is sent, e.g. "12.50" typed becomes "12.5".
        map.put("price", priceValue + "");
        map.put("classTimes", courseTimes + "");
        map.put("repeatTrial", repeatTrial + "");
        // validityType is sent only when set; validityNumber is always sent and is 0 if never
        // chosen.
        if (validityType != null) {
            map.put("validityType", validityType);
        }
        map.put("validityNumber", validityNumber + "");
        // Class size, people type and stage are added only when non-empty.
        if (!TextUtils.isEmpty(et_class_count.getText().toString())) {
            map.put("memberNumber", Integer.valueOf(et_class_count.getText().toString().trim()) + "");
        }
        if (!TextUtils.isEmpty(applyStudentType)) {
            map.put("applyStudentType", applyStudentType);
        }
        if (!TextUtils.isEmpty(applyStudentStage)) {
            map.put("applyStudentStage", applyStudentStage);
        }
        // Asynchronous POST; both callbacks hide the loading overlay shown by submitSetting.
        OkHttpUtil.postWithTokenAsync("https://edu.example/api/organization/trialCourse/updateSetting", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                ToastUtil.showToast(AuditionCourseSettingActivity.this, "网络异常，请稍后");
            }

            @Override
            public void onSuccess(String response) {
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.isE("更新试听课设置" + response);
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                // Code 200 counts as success: it raises EditCourseActivity.isRefresh and closes
                // the screen. Any other code is passed to ToastUtil.handleErrorResponse and the
                // screen stays open for another try.
                if (200 == httpBaseBean.getCode()) {
                    ToastUtil.showToast(AuditionCourseSettingActivity.this, "更新成功");
                    //刷新状态
                    EditCourseActivity.isRefresh=true;
                    //隐藏软键盘
                    CommonUtil.hideSoftKeyboard(AuditionCourseSettingActivity.this);
                    finish();
                } else {
                    ToastUtil.handleErrorResponse(AuditionCourseSettingActivity.this, response);
                }
            }
        });
    }
}
