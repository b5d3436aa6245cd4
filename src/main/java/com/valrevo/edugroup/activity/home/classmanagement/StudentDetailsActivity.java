/*
 * Shows one student's profile. initData reads the saved token and the student and class ids from
 * the launching intent, then loadStudentInfo checks connectivity and requests the student record
 * with that token. A response with code 200 is parsed into studentInfo, and bindStudentInfo fills
 * the text views and caches the name, photo, student number, id and interaction count in fields.
 * Those cached fields are set only after a successful load, so onClick forwards whatever they hold
 * to the relation and code screens: null strings and a zero count if the data has not arrived yet.
 * The retry button reruns the whole load.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classmanagement.StudentDetail;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

public class StudentDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 返回
     */
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    /**
     * title
     */
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    /**
     * 学生姓名
     */
    @BindView(R.id.tv_student_name)
    TextView tv_student_name;
    /**
     * 学生证件号码
     */
    @BindView(R.id.tv_student_number)
    TextView tv_student_number;
    /**
     * 学生性别
     */
    @BindView(R.id.tv_student_gender)
    TextView tv_student_gender;
    /**
     * 学生生日
     */
    @BindView(R.id.tv_student_birthday)
    TextView tv_student_birthday;
    /**
     * 学生年龄
     */
    @BindView(R.id.tv_student_age)
    TextView tv_student_age;
    /**
     * 学生电话
     */
    @BindView(R.id.tv_student_phone)
    TextView tv_student_phone;
    /**
     * 学生互动数量
     */
    @BindView(R.id.tv_student_hudongnum)
    TextView tv_student_hudongnum;
    /**
     * 学号
     */
    @BindView(R.id.tv_student_sno)
    TextView tv_student_sno;
    /**
     * 学生紧急联系人
     */
    @BindView(R.id.tv_student_urgent_contact)
    TextView tv_student_urgent_contact;
    /**
     * 联系电话
     */
    @BindView(R.id.tv_contact_phone)
    TextView tv_contact_phone;
    /**
     * 学生信息
     */
    StudentDetail.StudentInfo studentInfo;

    /**
     * 学生码
     */
    @BindView(R.id.rl_student_code_item)
    View rl_student_code_item;
    /**
     * Filled by bindStudentInfo and forwarded to the student code screen.
     */
    String studentName;
    String photoAddress;

    @BindView(R.id.rl_student_relation_item)
    View rl_student_relation_item;
    /**
     * Comes from the intent extra "id" and is used both as the request parameter and as the id
     * passed to the relation screen. It is separate from studentId, which is read from the
     * response.
     */
    String stuId;
    private String studentSno;
    /**
     * 统一的token
     */
    private String token;
    /**
     * 班级Id
     */
    private String classId;
    /**
     * 学生ID
     */
    private String studentId;
    /**
     * 学生详情loading
     */
    @BindView(R.id.rl_loading_gray)
    View rl_loading;
    //没有网络时的布局
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    //重新加载数据的按钮
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    /**
     * Stays 0 until a load succeeds, and is sent to the relation screen as "interNum".
     */
    private long interactionNum;

    /**
     * 布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_details;
    }

    @Override
    protected void initData() {
        // Null if no token was ever saved; the value is handed to the request unchanged.
        token = SharedPrefsUtil.getString(StudentDetailsActivity.this, "token", null);
        tv_common_title.setText("学生资料");
        iv_common_back.setOnClickListener(this);
        rl_student_relation_item.setOnClickListener(this);
        rl_student_code_item.setOnClickListener(this);
        stuId = getIntent().getStringExtra("id");
        classId = getIntent().getStringExtra("classId");
        // The loading view is hidden only by the request callbacks.
        rl_loading.setVisibility(View.VISIBLE);
        btn_get_net_again.setOnClickListener(this);
        loadStudentInfo();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取学生数据
     */
    private void loadStudentInfo() {
        // Without connectivity no request is sent and the retry layout is shown instead; the retry
        // button calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        } else {
            rl_get_net_again.setVisibility(View.GONE);
        }
        // The intent's student id is appended as the stuId query parameter, and the token is sent
        // with the request.
        OkHttpUtil.getWithTokenAsync("https://school.example/api/organization/student/getOrgStuInfo?stuId=" + stuId, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading.setVisibility(View.GONE);
                ToastUtil.showToast(StudentDetailsActivity.this, "网络异常,请稍后再试");
                rl_loading.setVisibility(View.GONE);
                rl_get_net_again.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.isE("学生信息" + json);
                // The whole body is parsed, and only a code of exactly 200 counts as success.
                StudentDetail studentDetail = mGson.fromJson(json, StudentDetail.class);
                if (200 == studentDetail.getCode()) {
                    rl_loading.setVisibility(View.GONE);
                    studentInfo = studentDetail.getData();
                    bindStudentInfo();
                } else {
                    // On a non-200 code the server message and the retry layout are shown, and the
                    // current field values are kept.
                    rl_loading.setVisibility(View.GONE);
                    rl_get_net_again.setVisibility(View.VISIBLE);
                    ToastUtil.handleErrorResponse(StudentDetailsActivity.this, json);
                }
            }
        });
    }

    /**
     * 绑定学生数据
     */
    private void bindStudentInfo() {
        // Null data leaves every view and cached field as it was.
        if (studentInfo != null) {
            tv_student_name.setText(studentInfo.getName());
            String idNo = studentInfo.getIdNo();
            studentSno = studentInfo.getSno();
            // Only ids longer than 16 characters are masked, so maskIdNo always gets a string long
            // enough for its fixed positions. Null, empty or shorter ids are shown unmasked.
            if (!TextUtils.isEmpty(idNo) && idNo.length() > 16) {
                tv_student_number.setText(maskIdNo(idNo));
            } else {
                tv_student_number.setText(studentInfo.getIdNo());
            }
            studentName = studentInfo.getName();
            photoAddress = studentInfo.getPhotoAddress();
            interactionNum = studentInfo.getInteractionNumber();
            int gender = studentInfo.getGender();
            studentId = studentInfo.getId();
            // A gender of 0 maps to one label, and every other value, including unexpected ones,
            // maps to the other.
            if (gender == 0) {
                tv_student_gender.setText("女");
            } else {
                tv_student_gender.setText("男");
            }
            tv_student_birthday.setText(studentInfo.getBirthday());
            tv_student_age.setText(studentInfo.getAge() + "岁");

            // This replaces the plain text set just above: for age 7 the markup is "7" followed by
            // the unit wrapped in a bold tag, and Html.fromHtml renders that unit in bold.
            String age = studentInfo.getAge() + "<b>岁</b>";
            tv_student_age.setText(Html.fromHtml(age));
            tv_student_phone.setText(studentInfo.getPhone());
            long interactionNumber = studentInfo.getInteractionNumber();
            // A count of zero or less shows a dash instead of a number.
            if (interactionNumber > 0) {
                tv_student_hudongnum.setText(interactionNumber + "");
            } else {
                tv_student_hudongnum.setText("-");
            }
            tv_student_sno.setText(studentInfo.getSno());
            // A null or empty emergency phone or name shows a dash.
            if (TextUtils.isEmpty(studentInfo.getUrgentPhone())) {
                tv_contact_phone.setText("-");
            } else {
                tv_contact_phone.setText(studentInfo.getUrgentPhone());
            }
            if (TextUtils.isEmpty(studentInfo.getUrgentName())) {
                tv_student_urgent_contact.setText("-");
            } else {
                tv_student_urgent_contact.setText(studentInfo.getUrgentName());
            }
        }
    }

    /**
     * 变成星号
     **/
    public static String maskIdNo(String id) {
        // For an 18-character id, the ten characters at indexes 4 through 13 become four
        // asterisks. That leaves the first four and last four characters visible and returns 4 + 4
        // + 4 = 12 characters.
        StringBuilder sb = new StringBuilder(id);
        sb.replace(4, 14, "****");
        return sb.toString();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an unmatched id does nothing.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_student_relation_item:
                // The relation screen gets the id from the launching intent, so it works even
                // before the load finishes, but the interaction count is 0 until then.
                Intent intent = new Intent(StudentDetailsActivity.this, RelationUserActivity.class);
                intent.putExtra("id", stuId);
                intent.putExtra("interNum",interactionNum);
                startActivity(intent);
                break;
            case R.id.rl_student_code_item:
                // Every value except classId comes from the last successful bind.
                Intent codeIntent = new Intent(StudentDetailsActivity.this, StudentCodeActivity.class);
                codeIntent.putExtra("name", studentName);
                codeIntent.putExtra("photoAddress", photoAddress);
                codeIntent.putExtra("classId", classId);
                codeIntent.putExtra("studentId", studentId);
                codeIntent.putExtra("code", studentSno);
                startActivity(codeIntent);
                break;
            case R.id.btn_get_net_again:
                // Retrying reruns the connectivity check before sending a new request.
                loadStudentInfo();
                break;
        }
    }
}
