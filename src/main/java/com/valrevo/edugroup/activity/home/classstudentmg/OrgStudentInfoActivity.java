/*
 * Shows one organization student's profile and lets staff change it: gender and birthday are
 * edited in place, while the name, ID number, phone, interaction number, emergency contact,
 * relations and QR code each open another screen. initData reads the token from shared preferences
 * and the student id from the launching Intent. onResume then calls loadStudentInfo, whose success
 * callback stores the parsed StudentInfo and calls showStudentInfo to fill the labels and cache
 * its values in fields. onClick builds the Intents for the editing screens from those cached
 * fields, so they carry whatever the last successful load returned. Gender and birthday edits go
 * through updateStudentInfo, which posts one field and changes the label only after a 200 reply.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.classmanagement.RelationUserActivity;
import com.valrevo.edugroup.activity.home.classmanagement.StudentCodeActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.classmanagement.StudentDetail;
import com.valrevo.edugroup.dialog.schoolmg.SchoolDetailChooseDateDialog;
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
 * 描述：机构端-修改学员信息
 */
public class OrgStudentInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Back arrow in the shared title bar; onClick finishes the activity when it is tapped.
     */
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    /**
     * The name and ID number labels are filled by showStudentInfo; their rows below open
     * ModifyStudentInfoActivity.
     */
    @BindView(R.id.tv_student_name)
    TextView tv_student_name;
    @BindView(R.id.tv_student_number)
    TextView tv_student_number;
    @BindView(R.id.tv_student_gender)
    TextView tv_student_gender;
    @BindView(R.id.tv_student_birthday)
    TextView tv_student_birthday;
    @BindView(R.id.tv_student_age)
    TextView tv_student_age;
    @BindView(R.id.tv_student_phone)
    TextView tv_student_phone;
    @BindView(R.id.tv_student_hudongnum)
    TextView tv_student_hudongnum;
    @BindView(R.id.tv_student_sno)
    TextView tv_student_sno;
    @BindView(R.id.tv_student_urgent_contact)
    TextView tv_student_urgent_contact;
    @BindView(R.id.tv_contact_phone)
    TextView tv_contact_phone;
    /**
     * Clickable rows; each id is handled by a case in onClick, and the id decides which screen
     * opens.
     */
    @BindView(R.id.rl_student_code_item)
    View rl_student_code_item;
    @BindView(R.id.rl_student_relation_item)
    View rl_student_relation_item;
    @BindView(R.id.rl_personal_info_name_item)
    View rl_personal_info_name_item;
    @BindView(R.id.rl_student_idno_item)
    View rl_student_idno_item;
    @BindView(R.id.rl_student_phone_item)
    View rl_student_phone_item;
    @BindView(R.id.rl_student_internum_item)
    View rl_student_internum_item;
    @BindView(R.id.rl_student_number_item)
    View rl_student_number_item;
    /**
     * Bound to rl_loading_gray; initData makes it visible, and either fetch callback hides it.
     */
    @BindView(R.id.rl_loading_gray)
    View rl_loading;
    @BindView(R.id.rl_gender_layout)
    View rl_gender_layout;
    @BindView(R.id.rl_birthday_layout)
    View rl_birthday_layout;
    @BindView(R.id.rl_urgent_layout)
    RelativeLayout rl_urgent_layout;
    /**
     * Retry panel, shown when loadStudentInfo finds no connection; its button calls
     * loadStudentInfo again.
     */
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    private String classId;
    /**
     * Popup state, rebuilt from scratch on every showGenderPopup call and kept so the option
     * listeners can dismiss the window.
     */
    private TranslateAnimation slideAnimation;
    private PopupWindow sexPopupWindow;
    private View popupView;
    /**
     * 0 for woman and 1 for man, the same codes showStudentInfo reads from the server.
     */
    private int selectedGender;
    /**
     * Date string returned by the picker dialog; it is posted as is and shown once the server
     * accepts it.
     */
    private String selectedBirthday;
    /**
     * Server id from StudentInfo.getId(), separate from stuId; it is sent as orgStuId and as the
     * studentId extra, and it stays null until a load succeeds.
     */
    private String orgStudentId;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_student_details;
    }

    /**
     * Reloads every time the screen comes back, so changes saved in the editing screens that
     * onClick starts show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadStudentInfo();
    }

    @Override
    protected void initData() {

        token = SharedPrefsUtil.getString(this, "token", null);

        rl_urgent_layout.setOnClickListener(this);
        tv_common_title.setText("学生资料");
        iv_common_back.setOnClickListener(this);

        rl_student_relation_item.setOnClickListener(this);
        rl_student_code_item.setOnClickListener(this);
        rl_personal_info_name_item.setOnClickListener(this);
        rl_student_idno_item.setOnClickListener(this);
        rl_student_internum_item.setOnClickListener(this);
        rl_student_phone_item.setOnClickListener(this);
        // Keeps the loading overlay up until the first fetch answers.
        rl_loading.setVisibility(View.VISIBLE);
        rl_gender_layout.setOnClickListener(this);
        rl_birthday_layout.setOnClickListener(this);

        btn_get_net_again.setOnClickListener(this);

        // The student id arrives under the key "id"; it is used in the fetch query and passed on
        // to RelationUserActivity.
        stuId = getIntent().getStringExtra("id");
        classId = getIntent().getStringExtra("classId");

    }

    String stuId;
    /**
     * Fetches the student record by stuId with the saved token, then hands the parsed data to
     * showStudentInfo.
     */
    private void loadStudentInfo() {
        // With no connection no request is sent; only the retry panel is shown.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        }else {
            rl_get_net_again.setVisibility(View.GONE);
            OkHttpUtil.getWithTokenAsync("https://api.example/api/organization/student/getOrgStuInfo?stuId=" + stuId, token, new OkHttpUtil.ResultCallback(){

                @Override
                public void onFailure(final Request request, final IOException e) {
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.showToast(OrgStudentInfoActivity.this, "获取学生信息失败,请检查网络设置");
                }

                @Override
                public void onSuccess(final String response) {

                    rl_loading.setVisibility(View.GONE);
                    LogUtil.isE("学生信息" + response);
                    // A code of 200 means success; any other code passes the raw body to
                    // ToastUtil.handleErrorResponse and leaves the shown data unchanged.
                    StudentDetail baseBean = mGson.fromJson(response,StudentDetail.class);
                    if (200 == baseBean.getCode()) {
                        studentInfo = baseBean.getData();
                        showStudentInfo();
                    }else {
                        ToastUtil.handleErrorResponse(OrgStudentInfoActivity.this, response);
                    }

                }
            });
        }
    }

    /**
     * Last loaded record; it stays null before the first successful load, which is why the QR code
     * case checks it.
     */
    StudentDetail.StudentInfo studentInfo;
    String studentName;
    String photoAddress;
    private String idNo;
    private String phone;
    private String urgentName;
    private String urgentPhone;
    private long interactionNumber;
    /**
     * Text handed to the interaction-number editor; it is empty when the number is not positive.
     */
    private String interactionNumText;
    /**
     * Copies the loaded record into the labels and into the fields that onClick passes to other
     * screens; it does nothing while studentInfo is null.
     */
    private void showStudentInfo() {
        if (studentInfo != null) {
            tv_student_name.setText(studentInfo.getName());
            tv_student_number.setText(studentInfo.getIdNo());
            studentName = studentInfo.getName();
            photoAddress = studentInfo.getPhotoAddress();
            idNo = studentInfo.getIdNo();
            phone = studentInfo.getPhone();
            urgentName = studentInfo.getUrgentName();
            urgentPhone = studentInfo.getUrgentPhone();
            interactionNumber = studentInfo.getInteractionNumber();
            int gender = studentInfo.getGender();
            orgStudentId = studentInfo.getId();
            // Gender 0 shows 女; any other value, 1 included, shows 男.
            if (gender == 0) {
                tv_student_gender.setText("女");
            }else {
                tv_student_gender.setText("男");
            }

            tv_student_birthday.setText(studentInfo.getBirthday());
            tv_student_age.setText(studentInfo.getAge() + "岁");
            // Shows the age followed by a bold 岁 through Html.fromHtml; this is the text that
            // stays in the label.
            tv_student_age.setText(Html.fromHtml(studentInfo.getAge() + "<b>岁</b>"));

            tv_student_phone.setText(studentInfo.getPhone());
            long interactionNumber = studentInfo.getInteractionNumber();
            // For example, 1024 shows "1024" and gives the editor "1024"; 0 shows "-" and gives
            // the editor an empty string.
            if (interactionNumber > 0) {
                interactionNumText = ""+studentInfo.getInteractionNumber();
                tv_student_hudongnum.setText(""+interactionNumber);
            }else {
                tv_student_hudongnum.setText("-");
                interactionNumText = "";
            }
            tv_student_sno.setText(studentInfo.getSno());

            urgentName = studentInfo.getUrgentName();
            urgentPhone = studentInfo.getUrgentPhone();

            // An empty or null name shows the placeholder "紧急联系人：-"; an empty phone below shows
            // "-".
            if (TextUtils.isEmpty(studentInfo.getUrgentName())) {
                tv_student_urgent_contact.setText("紧急联系人：-");
            }else {
                tv_student_urgent_contact.setText("紧急联系人:" + studentInfo.getUrgentName());
            }

            if (TextUtils.isEmpty(studentInfo.getUrgentPhone())) {
                tv_contact_phone.setText("-");
            }else {
                tv_contact_phone.setText(studentInfo.getUrgentPhone());
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_student_relation_item:// 跳转关联用户界面
                Intent relationIntent = new Intent(OrgStudentInfoActivity.this, RelationUserActivity.class);
                relationIntent.putExtra("id", stuId);
                // Passed as a long, because interactionNumber is a long field.
                relationIntent.putExtra("interNum", interactionNumber);
                startActivity(relationIntent);
                break;

            case R.id.rl_student_code_item:// 跳转个人二维码界面
                // Skips the tap until data has loaded, since the serial number is read directly
                // from studentInfo.
                if (studentInfo == null) break;
                Intent codeIntent = new Intent(OrgStudentInfoActivity.this, StudentCodeActivity.class);
                codeIntent.putExtra("name", studentName);
                codeIntent.putExtra("photoAddress", photoAddress);
                codeIntent.putExtra("studentId", orgStudentId);
                codeIntent.putExtra("code", studentInfo.getSno());
                startActivity(codeIntent);
                break;

            case R.id.rl_personal_info_name_item:// 跳转修改姓名界面
                // ModifyStudentInfoActivity takes the current value, a type key ("name", "idNo",
                // "phone" or "interNum") and the server student id.
                Intent nameIntent = new Intent(OrgStudentInfoActivity.this, ModifyStudentInfoActivity.class);
                nameIntent.putExtra("content", studentName);
                nameIntent.putExtra("type", "name");
                nameIntent.putExtra("studentId", orgStudentId);
                startActivity(nameIntent);
                break;

            case R.id.rl_student_idno_item:// 跳转修改证件号界面
                Intent idNoIntent = new Intent(OrgStudentInfoActivity.this, ModifyStudentInfoActivity.class);
                idNoIntent.putExtra("content", idNo);
                idNoIntent.putExtra("type", "idNo");
                idNoIntent.putExtra("studentId", orgStudentId);
                startActivity(idNoIntent);
                break;

            case R.id.rl_student_phone_item:// 跳转修改手机号界面
                Intent phoneIntent = new Intent(OrgStudentInfoActivity.this, ModifyStudentInfoActivity.class);
                phoneIntent.putExtra("content", phone);
                phoneIntent.putExtra("type", "phone");
                phoneIntent.putExtra("studentId", orgStudentId);
                startActivity(phoneIntent);
                break;

            case R.id.rl_student_internum_item:// 跳转修改互动编号界面
                Intent interNumIntent = new Intent(OrgStudentInfoActivity.this, ModifyStudentInfoActivity.class);
                interNumIntent.putExtra("content", interactionNumText);
                interNumIntent.putExtra("type", "interNum");
                interNumIntent.putExtra("studentId", orgStudentId);
                startActivity(interNumIntent);
                break;

            case R.id.rl_gender_layout:
                showGenderPopup();
                break;

            case R.id.rl_birthday_layout:

                // The picker opens at today's date, and the chosen date is saved right away
                // through updateStudentInfo.
                String currentDate = CommonUtil.getCurrentDate();
                SchoolDetailChooseDateDialog dialog = new SchoolDetailChooseDateDialog(
                        OrgStudentInfoActivity.this, R.style.NewDialog, currentDate, 0, true);

                dialog.setDateChooseListener(new SchoolDetailChooseDateDialog.DateChooseListener() {
                    @Override
                    public void onDateChosen(String returnDate) {
                        selectedBirthday = returnDate;
                        updateStudentInfo("birthday");
                    }
                });

                dialog.show();

                break;

            case R.id.rl_urgent_layout:
                Intent urgentIntent = new Intent(OrgStudentInfoActivity.this, ModifyUrgentInfoActivity.class);
                urgentIntent.putExtra("studentId", orgStudentId);
                urgentIntent.putExtra("urgentName", urgentName);
                urgentIntent.putExtra("urgentPhone", urgentPhone);
                startActivity(urgentIntent);
                break;

            case R.id.btn_get_net_again:
                loadStudentInfo();
                break;
        }
    }

    // 性别选择
    private void showGenderPopup() {
        // Inflates a fresh bottom popup on each tap with man, woman and cancel options.
        popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_select_sex, null);

        sexPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touch lets a tap outside the popup close it.
        sexPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        sexPopupWindow.setFocusable(true);
        sexPopupWindow.setOutsideTouchable(true);

        // Slides the content up from one parent height below into place, accelerating, over 200
        // ms.
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1,Animation.RELATIVE_TO_PARENT, 0);

        slideAnimation.setInterpolator(new AccelerateInterpolator());
        slideAnimation.setDuration(200);

        popupView.findViewById(R.id.tv_select_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking an option posts the change at once and closes the popup before the reply
                // arrives.
                selectedGender = 1;
                updateStudentInfo("gender");
                sexPopupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.tv_select_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGender = 0;
                updateStudentInfo("gender");
                sexPopupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.tv_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexPopupWindow.dismiss();
            }
        });
        // 在底部居中显示
        sexPopupWindow.showAtLocation((View) findViewById(R.id.rl_gender_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(slideAnimation);
    }

    /**
     * Posts orgStuId plus one changed field; any field name other than "gender" or "birthday"
     * sends only the id.
     */
    private void updateStudentInfo(final String field) {

        Map<String, String> params = new HashMap<>();
        params.put("orgStuId",orgStudentId);
        if ("gender".equals(field)) {
            params.put("gender",selectedGender+"");
        }else if ("birthday".equals(field)) {
            params.put("birthday",selectedBirthday+"");
        }

        OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/student/updateStudent", params, token, new OkHttpUtil.ResultCallback(){
            @Override
            public void onFailure(final Request request, final IOException e) {
                ToastUtil.showToast(OrgStudentInfoActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(final String response) {

                LogUtil.isE("学生信息修改" + response);
                HttpBaseBean baseBean = mGson.fromJson(response,HttpBaseBean.class);
                // Labels change only on code 200, so a rejected edit leaves the old value on
                // screen.
                if (200 == baseBean.getCode()) {

                    if ("gender".equals(field)) {
                        if (selectedGender == 0) {
                            tv_student_gender.setText("女");
                        }else if (selectedGender == 1) {
                            tv_student_gender.setText("男");
                        }
                    }else if ("birthday".equals(field)) {
                        tv_student_birthday.setText(selectedBirthday);
                        // Recomputes the age from the new birthday with CommonUtil.BirthdayToAge
                        // instead of reloading the record.
                        String age = CommonUtil.BirthdayToAge(selectedBirthday);
                        tv_student_age.setText(age + "岁");
                    }

                    // Sets the static isRefresh flags on the list and detail screens only after a
                    // save succeeds.
                    OrgStudentListActivity.isRefresh = true;
                    OrgStudentDetailActivity.isRefresh = true;
                    // Shows the server's own message as confirmation.
                    ToastUtil.showToast(OrgStudentInfoActivity.this, baseBean.getMsg());
                }else {
                    ToastUtil.handleErrorResponse(OrgStudentInfoActivity.this, response);
                }
            }
        });
    }
}
