/*
 * Collects a new student's details on a form, keeps the save button enabled only while the
 * required fields are filled, checks the name and phone against the server and then posts the
 * student. initData wires the click listeners, the emergency-contact switch and the text watchers,
 * which all recompute the save button's state. A save tap is throttled and needs
 * CommonUtil.isNetWifiConnect to pass before it reaches checkStudentName. Its GET reply either
 * leads to submitStudent or opens a duplicate dialog, whose confirm button can also call
 * submitStudent. The class picker returns through onActivityResult and sets classId, which
 * submitStudent then reads.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.dialog.schoolmg.SchoolDetailChooseDateDialog;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Request;

public class OrgAddStudentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Save button; each watcher and the switch listener set its background and enabled state
     * together, gray and disabled until the required fields hold text.
     */
    @BindView(R.id.btn_urgent_save)
    TextView btn_urgent_save;
    @BindView(R.id.et_class_time)
    EditText et_class_time;
    @BindView(R.id.et_student_idno)
    EditText et_student_idno;
    @BindView(R.id.et_student_internum)
    EditText et_student_internum;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.ll_set_time_layout)
    RelativeLayout ll_set_time_layout;
    @BindView(R.id.et_student_name)
    EditText et_student_name;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.et_student_phone)
    EditText et_student_phone;
    @BindView(R.id.ll_gender_layout)
    RelativeLayout ll_gender_layout;
    @BindView(R.id.tv_student_gender)
    TextView tv_student_gender;
    @BindView(R.id.ll_birthDay_layout)
    RelativeLayout ll_birthDay_layout;
    @BindView(R.id.tv_student_birthday)
    TextView tv_student_birthday;
    /**
     * Row that opens the class picker; the chosen class comes back through onActivityResult with
     * request code 1.
     */
    @BindView(R.id.rl_class_time_item)
    View rl_class_time_item;
    @BindView(R.id.tv_student_age)
    TextView tv_student_age;
    @BindView(R.id.sw_check)
    Switch sw_check;
    /**
     * Emergency-contact section; the switch listener makes it visible while sw_check is on and
     * removes it from layout (GONE) while off.
     */
    @BindView(R.id.ll_urgent_layout)
    View ll_urgent_layout;
    @BindView(R.id.et_urgent_phone)
    EditText et_urgent_phone;
    @BindView(R.id.et_urgent_name)
    EditText et_urgent_name;
    /**
     * Time in milliseconds of the last accepted save tap, used by onClick to drop repeated taps
     * within one second.
     */
    private long lastClickTime;
    /**
     * Class chosen in the picker; null until a result arrives, and an empty value means no class,
     * in which case the lesson count must also be empty for submitStudent to proceed.
     */
    private String classId;
    /**
     * Auth token read once in initData and passed to both the name check and the add request.
     */
    private String token;
    /**
     * Selected gender: -1 until chosen, 1 for the first popup option and 0 for the second;
     * submitStudent refuses -1 and sends the number as a string.
     */
    private int gender = -1;
    private View genderPopupView;
    private PopupWindow genderPopup;
    private String entryType;
    /**
     * Last birthday accepted by the date dialog, the same text that is written into
     * tv_student_birthday.
     */
    private String birthday;
    /**
     * Slide-in animation, rebuilt each time the gender popup opens.
     */
    private TranslateAnimation popupAnimation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_add_student;
    }

    @Override
    protected void initData() {
        // A missing "token" preference yields null, which is then passed on unchanged to both
        // requests.
        token = SharedPrefsUtil.getString(this, "token", null);
        iv_common_back.setOnClickListener(this);
        rl_class_time_item.setOnClickListener(this);
        btn_urgent_save.setOnClickListener(this);
        ll_gender_layout.setOnClickListener(this);
        ll_birthDay_layout.setOnClickListener(this);
        entryType = getIntent().getStringExtra("type");
        //设置编辑框输入规则
        CommonUtil.setEditTextInhibitInputSpace(et_student_name,5);
        CommonUtil.setEditTextInhibitInputSpace(et_urgent_name,5);
        // Toggling the switch changes whether the emergency fields count as required, so the
        // listener recomputes the whole save rule here instead of waiting for a text change.
        sw_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    ll_urgent_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_urgent_layout.setVisibility(View.GONE);
                }
                // Name, phone, gender and birthday must be non-empty; emergency name and phone
                // count only when checked. Example: with the four base fields filled and the
                // emergency phone empty, checking the switch gives filled false (gray, disabled)
                // and unchecking it gives true.
                boolean filled = !TextUtils.isEmpty(et_student_name.getText().toString()) && !TextUtils.isEmpty(et_student_phone.getText().toString()) &&
                        !TextUtils.isEmpty(tv_student_gender.getText().toString()) && !TextUtils.isEmpty(tv_student_birthday.getText().toString()) &&
                        (!isChecked || (!TextUtils.isEmpty(et_urgent_name.getText().toString()) && !TextUtils.isEmpty(et_urgent_phone.getText().toString())));
                btn_urgent_save.setBackgroundResource(filled ? R.drawable.feedback_submit_shape : R.drawable.complete_gray_shape);
                btn_urgent_save.setEnabled(filled);
            }
        });
        // Attaching the watchers here makes later setText calls from the gender popup and the date
        // dialog update the save button as well as typed edits.
        setupTextWatchers();
    }

    /**
     * Adds six watchers. The name, phone, gender and birthday watchers apply the full save rule.
     * The two emergency-field watchers act only when the switch is on and the four base fields are
     * filled, and otherwise leave the button as it was.
     */
    private void setupTextWatchers() {
        et_student_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same rule as the switch listener: the four base fields first, then, if the
                // switch is on, both emergency fields.
                if(!TextUtils.isEmpty(et_student_name.getText().toString()) && !TextUtils.isEmpty(et_student_phone.getText().toString())  &&
                        !TextUtils.isEmpty(tv_student_gender.getText().toString())   && !TextUtils.isEmpty(tv_student_birthday.getText().toString())) {
                    if(sw_check.isChecked()) {
                        if(!TextUtils.isEmpty(et_urgent_name.getText().toString()) && !TextUtils.isEmpty(et_urgent_phone.getText().toString())) {
                            btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                            btn_urgent_save.setEnabled(true);
                        } else {
                            btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                            btn_urgent_save.setEnabled(false);
                        }
                    } else {
                        btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                        btn_urgent_save.setEnabled(true);
                    }
                } else {
                    btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                    btn_urgent_save.setEnabled(false);
                }
            }
        });
        et_student_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(et_student_name.getText().toString()) && !TextUtils.isEmpty(et_student_phone.getText().toString())  &&
                        !TextUtils.isEmpty(tv_student_gender.getText().toString())   && !TextUtils.isEmpty(tv_student_birthday.getText().toString())) {
                    if(sw_check.isChecked()) {
                        if(!TextUtils.isEmpty(et_urgent_name.getText().toString()) && !TextUtils.isEmpty(et_urgent_phone.getText().toString())) {
                            btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                            btn_urgent_save.setEnabled(true);
                        } else {
                            btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                            btn_urgent_save.setEnabled(false);
                        }
                    } else {
                        btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                        btn_urgent_save.setEnabled(true);
                    }
                } else {
                    btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                    btn_urgent_save.setEnabled(false);
                }
            }
        });
        et_urgent_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only with the switch on and the base fields filled; in any other case this
                // watcher does not touch the button, and the base-field watchers or the switch
                // listener decide its state.
                if(sw_check.isChecked() && !TextUtils.isEmpty(et_student_name.getText().toString()) && !TextUtils.isEmpty(et_student_phone.getText().toString())  &&
                        !TextUtils.isEmpty(tv_student_gender.getText().toString())   && !TextUtils.isEmpty(tv_student_birthday.getText().toString())) {
                    if(!TextUtils.isEmpty(et_urgent_name.getText().toString()) && !TextUtils.isEmpty(et_urgent_phone.getText().toString())) {
                        btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                        btn_urgent_save.setEnabled(true);
                    } else {
                        btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                        btn_urgent_save.setEnabled(false);
                    }
                }
            }
        });
        et_urgent_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the emergency-name watcher, so editing either emergency field
                // re-evaluates the button once the rest of the form is complete.
                if(sw_check.isChecked() && !TextUtils.isEmpty(et_student_name.getText().toString()) && !TextUtils.isEmpty(et_student_phone.getText().toString())  &&
                        !TextUtils.isEmpty(tv_student_gender.getText().toString())   && !TextUtils.isEmpty(tv_student_birthday.getText().toString())) {
                    if(!TextUtils.isEmpty(et_urgent_name.getText().toString()) && !TextUtils.isEmpty(et_urgent_phone.getText().toString())) {
                        btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                        btn_urgent_save.setEnabled(true);
                    } else {
                        btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                        btn_urgent_save.setEnabled(false);
                    }
                }
            }
        });
        // The gender TextView is filled only by the popup's setText, so this watcher is what lets
        // picking a gender enable the save button.
        tv_student_gender.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(et_student_name.getText().toString()) && !TextUtils.isEmpty(et_student_phone.getText().toString())  &&
                        !TextUtils.isEmpty(tv_student_gender.getText().toString())   && !TextUtils.isEmpty(tv_student_birthday.getText().toString())) {
                    if(sw_check.isChecked()) {
                        if(!TextUtils.isEmpty(et_urgent_name.getText().toString()) && !TextUtils.isEmpty(et_urgent_phone.getText().toString())) {
                            btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                            btn_urgent_save.setEnabled(true);
                        } else {
                            btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                            btn_urgent_save.setEnabled(false);
                        }
                    } else {
                        btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                        btn_urgent_save.setEnabled(true);
                    }
                } else {
                    btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                    btn_urgent_save.setEnabled(false);
                }
            }
        });
        // Fires when the date dialog writes an accepted birthday, so choosing a date can enable
        // the save button.
        tv_student_birthday.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(et_student_name.getText().toString()) && !TextUtils.isEmpty(et_student_phone.getText().toString())  &&
                        !TextUtils.isEmpty(tv_student_gender.getText().toString())   && !TextUtils.isEmpty(tv_student_birthday.getText().toString())) {
                    if(sw_check.isChecked()) {
                        if(!TextUtils.isEmpty(et_urgent_name.getText().toString()) && !TextUtils.isEmpty(et_urgent_phone.getText().toString())) {
                            btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                            btn_urgent_save.setEnabled(true);
                        } else {
                            btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                            btn_urgent_save.setEnabled(false);
                        }
                    } else {
                        btn_urgent_save.setBackgroundResource(R.drawable.feedback_submit_shape);
                        btn_urgent_save.setEnabled(true);
                    }
                } else {
                    btn_urgent_save.setBackgroundResource(R.drawable.complete_gray_shape);
                    btn_urgent_save.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches every registered click by view id; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_class_time_item:
                CommonUtil.hideSoftKeyboard(this);
                // Passes the current classId (null before any choice) to the picker; its reply
                // arrives in onActivityResult under request code 1.
                Intent intent = new Intent(this, StudentAddClassListActivity.class);
                intent.putExtra("classId", classId);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_urgent_save:
                // Accepts a tap only if more than 1000 ms passed since the last accepted one.
                // Example: with lastClickTime 5000, a tap at 5800 is dropped (800 ≤ 1000) and a
                // tap at 6100 proceeds and becomes the new lastClickTime.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    // The name check starts only when CommonUtil.isNetWifiConnect returns true;
                    // otherwise a network toast is shown and nothing is sent.
                    if(CommonUtil.isNetWifiConnect(this)) {
                        checkStudentName();
                    } else {
                        ToastUtil.showToast(this, "网络异常,请稍后再试");
                    }
                }
                break;
            case R.id.ll_gender_layout:
                CommonUtil.hideSoftKeyboard(this);
                showGenderPopup();
                break;
            case R.id.ll_birthDay_layout:
                CommonUtil.hideSoftKeyboard(this);
                //选择出生日期
                String currentDate = CommonUtil.getCurrentDate();
                // The dialog opens at today's date from CommonUtil.getCurrentDate; the 0 and true
                // arguments are passed to it unchanged.
                SchoolDetailChooseDateDialog dateDialog = new SchoolDetailChooseDateDialog(this,R.style.NewDialog,currentDate,0,true);
                dateDialog.setDateChooseListener(new SchoolDetailChooseDateDialog.DateChooseListener() {
                    @Override
                    public void onDateChosen(String selectText) {
                        //校验出生日期不能大于当前日期
                        SimpleDateFormat formatter  = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // A parsed date is midnight of the chosen day, so picking today gives
                            // a time at or before now and is accepted, while tomorrow is rejected
                            // with a toast and leaves the fields unchanged.
                            Date date = formatter.parse(selectText);
                            if(date.getTime() > System.currentTimeMillis()) {
                                ToastUtil.showToast(OrgAddStudentActivity.this,"出生日期不能大于当前日期");
                            } else {
                                birthday = selectText;
                                tv_student_birthday.setText(selectText);
                                // Age is worked out from the accepted date by
                                // CommonUtil.BirthdayToAge and shown with a suffix; on a
                                // ParseException neither the birthday nor the age is updated.
                                String age = CommonUtil.BirthdayToAge(selectText);
                                tv_student_age.setText(age+" 岁");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
                dateDialog.show();
                break;
        }
    }

    /**
     * Checks only that name and phone are non-empty before the server check; gender, birthday,
     * emergency contact and class rules are checked later in submitStudent.
     */
    private void checkStudentName() {
        final String name = et_student_name.getText().toString();
        String phone = et_student_phone.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "学生姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "联系方式不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The organization id comes from the "currentOrgId" preference and is sent with the phone
        // as request parameters.
        params.put("orgId", SharedPrefsUtil.getString(OrgAddStudentActivity.this, "currentOrgId", null));
        params.put("phone", phone);
        // The name goes into the query string through Uri.encode, so spaces and non-ASCII
        // characters are percent-encoded, while the phone travels in the params map.
        OkHttpUtil.getWithTokenAndParamsAsync("https://campus.example/api/organization/student/checkNameAndPhone?name=" + Uri.encode(name), params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(OrgAddStudentActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("姓名检测" + response);
                // The reply's code decides the path: 200 submits directly, 221 and 222 open the
                // duplicate dialog in its two modes, and any other code goes to the shared error
                // handler.
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                if (200 == httpBaseBean.getCode()) {
                    submitStudent();
                } else if (221 == httpBaseBean.getCode()) {
                    //学生姓名重复，弹出对话框
                    showDuplicateDialog(0);
                } else if (222 == httpBaseBean.getCode()) {
                    //该学生已报名，弹出提示
                    showDuplicateDialog(1);
                } else {
                    //其他异常错误码
                    ToastUtil.handleErrorResponse(OrgAddStudentActivity.this, response);
                }
            }
        });
    }

    /**
     * Inflates and configures a new popup on every call, so the gender listeners below always
     * refer to the popup now being shown.
     */
    private void showGenderPopup() {
        genderPopupView = LayoutInflater.from(this).inflate(R.layout.popwindow_select_sex, null);
        genderPopup = new PopupWindow(genderPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable set together with focusable and outside-touchable lets a tap
        // outside the popup or the back key close it.
        genderPopup.setBackgroundDrawable(new BitmapDrawable());
        genderPopup.setFocusable(true);
        genderPopup.setOutsideTouchable(true);
        // Moves the content from one parent height below its resting place (Y from 1 to 0) up into
        // place over 200 ms, speeding up as it goes.
        popupAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        popupAnimation.setInterpolator(new AccelerateInterpolator());
        popupAnimation.setDuration(200);

        genderPopupView.findViewById(R.id.tv_select_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the numeric gender and the label together; setting the label triggers the
                // gender watcher, which re-evaluates the save button before the popup closes.
                gender = 1;
                tv_student_gender.setText("男");
                genderPopup.dismiss();
            }
        });
        genderPopupView.findViewById(R.id.tv_select_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 0;
                tv_student_gender.setText("女");
                genderPopup.dismiss();
            }
        });
        genderPopupView.findViewById(R.id.tv_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the popup without changing gender, so an earlier choice stays in
                // place.
                genderPopup.dismiss();
            }
        });
        // Pins the popup to the bottom center of the window, using the gender row only to find the
        // window it belongs to.
        genderPopup.showAtLocation((View) findViewById(R.id.ll_gender_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        genderPopupView.startAnimation(popupAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1 that carries data updates the class; a cancelled
        // picker leaves classId and the shown name as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 && data != null) {
                classId = data.getStringExtra("classId");
                tv_class_name.setText(data.getStringExtra("className"));
                // With a class chosen, the lesson-count row is shown. Clearing the class also
                // empties et_class_time, so submitStudent's rule that class and lesson count come
                // together is not broken by a leftover count.
                if(!TextUtils.isEmpty(classId)) {
                    ll_set_time_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_set_time_layout.setVisibility(View.GONE);
                    et_class_time.setText("");
                }
            }
        }
    }

    /**
     * Shows a one-button notice that a touch outside cannot dismiss; the confirm button only
     * closes it.
     */
    private void showTipDialog(String text) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.common_dialog_student, null);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        TextView tv_text = (TextView) dialogView.findViewById(R.id.tv_text);
        tv_text.setText(text);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Re-reads and re-checks every field because it runs both after a 200 name check and from the
     * duplicate dialog's confirm button, and the form may have changed since the save tap.
     */
    private void submitStudent() {
        String studentName = et_student_name.getText().toString();
        String phone = et_student_phone.getText().toString();
        String lessonNum = et_class_time.getText().toString();
        String studentBrithday = tv_student_birthday.getText().toString();
        String urgentName = et_urgent_name.getText().toString();
        String urgentPhone = et_urgent_phone.getText().toString();
        if (TextUtils.isEmpty(studentName)) {
            ToastUtil.showToast(OrgAddStudentActivity.this, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(OrgAddStudentActivity.this, "请输入联系方式");
            return;
        }
        if (gender == -1) {
            ToastUtil.showToast(OrgAddStudentActivity.this, "请选择性别");
            return;
        }
        // The birthday is taken from its TextView, which holds only dates the dialog accepted, so
        // a future date cannot reach this point.
        if(TextUtils.isEmpty(studentBrithday)) {
            ToastUtil.showToast(OrgAddStudentActivity.this, "请选择出生日期");
            return;
        }
        // Emergency name and phone are required only while the switch is on; with it off they are
        // neither checked nor sent.
        if(sw_check.isChecked()) {
            if(TextUtils.isEmpty(urgentName)) {
                ToastUtil.showToast(OrgAddStudentActivity.this, "请输入紧急联系人姓名");
                return;
            }
            if(TextUtils.isEmpty(urgentPhone)) {
                ToastUtil.showToast(OrgAddStudentActivity.this, "请输入紧急联系人电话");
                return;
            }
        }
        // Class and lesson count must be given together or both left empty; either half alone
        // stops here with a tip dialog.
        if (!TextUtils.isEmpty(classId) && TextUtils.isEmpty(lessonNum)) {
            showTipDialog("请设置课时");
            return;
        }
        if (TextUtils.isEmpty(classId) && !TextUtils.isEmpty(lessonNum)) {
            showTipDialog("请选择班级");
            return;
        }
        if (!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(lessonNum)) {
            // [0-9]* matches digit-only text, and BigInteger compares it with zero without
            // overflowing on long input. Example: "000" has signum 0 and is rejected, while "12"
            // passes; text with other characters skips this check and is sent as entered.
            Pattern pattern = Pattern.compile("[0-9]*");
            if (pattern.matcher(lessonNum).matches()) {
                if(new BigInteger(lessonNum).signum() == 0) {
                    ToastUtil.showToast(OrgAddStudentActivity.this, "课时数必须大于0");
                    return;
                }
            }
        }
        Map<String, String> parmas = new HashMap<>();
        parmas.put("name", studentName);
        parmas.put("phone", phone);
        // classId and classTimes are sent only as a pair, matching the checks above.
        if (!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(lessonNum)) {
            parmas.put("classId", classId);
            parmas.put("classTimes", lessonNum);
        }
        // The interaction number is optional and is sent even when empty, as an empty string.
        parmas.put("interactionNumber", et_student_internum.getText().toString());
        parmas.put("gender", gender +"");
        parmas.put("birthday", studentBrithday +"");
        // Emergency fields are added only with the switch on and both filled, which the checks
        // above already ensure in that case.
        if(sw_check.isChecked() && !TextUtils.isEmpty(urgentName) && !TextUtils.isEmpty(urgentPhone)) {
            parmas.put("urgentName", urgentName);
            parmas.put("urgentPhone", urgentPhone);
        }

        OkHttpUtil.postWithTokenAsync("https://campus.example/api/organization/student/addStudent", parmas, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(OrgAddStudentActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("添加学生" + response);
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                if (200 == httpBaseBean.getCode()) {
                    // Sets the static flag on OrgStudentListActivity so the student list knows to
                    // refresh, then closes this screen; the toast still shows, using this activity
                    // as its context.
                    OrgStudentListActivity.isRefresh = true;
                    finish();
                    ToastUtil.showToast(OrgAddStudentActivity.this, "添加成功");
                } else {
                    ToastUtil.handleErrorResponse(OrgAddStudentActivity.this, response);
                }
            }
        });
    }

    /**
     * type 0 (name repeated, code 221) shows confirm and cancel, and confirm continues the
     * submission; type 1 (already enrolled, code 222) hides cancel and its divider, so the only
     * button just closes the dialog.
     */
    private void showDuplicateDialog(final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        TextView tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        View view_line = view.findViewById(R.id.view_line);
        if(type == 1) {
            tv_dialog_text.setText("该学生已经报名，请检查姓名以及联系人是否正确");
            tv_dialog_cancel.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        } else {
            tv_dialog_text.setText("姓名重复，确定要继续创建学生吗？");
            tv_dialog_cancel.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        }
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Not cancelable, so the back key cannot close the dialog and the user must press one of
        // its buttons.
        dialog.setCancelable(false);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the repeated-name case goes on to submitStudent, which posts without
                // checking the name again, so the user's confirmation is what lets the duplicate
                // name through.
                if (type == 0) {
                    submitStudent();
                }
                dialog.dismiss();
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
