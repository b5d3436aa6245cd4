/*
 * Screen that approves a student's application, optionally placing the student in a class with a
 * number of class hours. The launching intent supplies the application, an optional preset class,
 * preset hours and a type. With type "merge" it also carries an existing student record that the
 * application is merged into, and the screen shows that record instead of the applicant. Tapping
 * the class row, which is offered only when no class was preset, opens a class list whose result
 * updates classId. Tapping the agree button checks hours and class together and posts to one of
 * two endpoints. On success it finishes itself and the other open screens of the approval flow.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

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

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.StudentAddClassListActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.applyin.NewStudentApplyDetail;
import com.valrevo.edugroup.bean.applyin.RepeatStudentList;
import com.valrevo.edugroup.fragment.mgapplylist.StudentApplyFragment;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class SetStudentClassAndTimeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.civ_icon)
    CircleImageView civ_icon;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_sno)
    TextView tv_sno;

    @BindView(R.id.tv_birthday)
    TextView tv_birthday;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.iv_gender)
    ImageView iv_gender;


    @BindView(R.id.tv_class_name)
    TextView tv_class_name;

    @BindView(R.id.tv_agree_sign)
    TextView tv_agree_sign;

    @BindView(R.id.edit_times)
    EditText edit_times;

    @BindView(R.id.rl_class_layout)
    RelativeLayout rl_class_layout;
    @BindView(R.id.iv_class_choose)
    ImageView iv_class_choose;


    /**
     * Application passed in the intent. In merge mode it supplies only applyId and the phone
     * number compared against the chosen student.
     */
    private NewStudentApplyDetail.NewStudentApply apply;
    private String token;
    private String applyId;
    /**
     * Preset from the intent or set by the class picker. An empty value means no class is chosen,
     * and it is also what enables the picker.
     */
    private String classId;
    private String className;
    /**
     * Only "merge" changes behavior, selecting the merge display and endpoint; any other value,
     * including null, takes the plain approval path.
     */
    private String type;
    private Intent intent;
    /**
     * Existing student the application is merged into; read only in merge mode, and its id is sent
     * as orgStuId.
     */
    private RepeatStudentList.StudentInfo studentInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_student_class_and_time;
    }

    @Override
    protected void initData() {
        // Token from shared preferences, sent with each request; null when none is stored.
        token = SharedPrefsUtil.getString(this,"token",null);
        intent = getIntent();
        tv_common_title.setText("分配班级");
        tv_agree_sign.setOnClickListener(this);
        iv_common_back.setOnClickListener(this);

        classId = intent.getStringExtra("classId");
        className = intent.getStringExtra("className");
        type = intent.getStringExtra("type");
        apply = intent.getParcelableExtra("apply");
        // Hours set on the application screen come in as "classTimes" and fill the hours box.
        edit_times.setText(intent.getStringExtra("classTimes"));

        // Runs after every extra is read, because it decides visibility and content from classId,
        // type and apply.
        bindApplyInfo();
    }

    private void bindApplyInfo() {
        // With no preset class, the chooser arrow shows and the class row becomes clickable. With
        // a preset class, the row only displays its name and cannot be changed here.
        if (TextUtils.isEmpty(classId)) {
            iv_class_choose.setVisibility(View.VISIBLE);
            rl_class_layout.setOnClickListener(this);
        } else {
            iv_class_choose.setVisibility(View.GONE);
            tv_class_name.setText(className);
        }


        // Merge mode shows the existing student's record, including the student number, rather
        // than the applicant's details.
        if ("merge".equals(type)) {
            tv_sno.setVisibility(View.VISIBLE);
            tv_name.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
            studentInfo = (RepeatStudentList.StudentInfo) intent.getSerializableExtra("info");
            if (studentInfo != null) {
                String photoAddress = studentInfo.getPhotoAddress();
                if (TextUtils.isEmpty(photoAddress)) {
                    civ_icon.setImageResource(R.mipmap.zhanweifu);
                } else {
                    Glide.with(getApplicationContext()).load(photoAddress).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu).into(civ_icon);
                }
                tv_name.setText(studentInfo.getName());
                tv_birthday.setText("出生日期  " + studentInfo.getBirthday());
                tv_sno.setText("学生编号  " + studentInfo.getSno());
                tv_phone.setText("联系方式  " + studentInfo.getPhone());
                // Highlight the phone number when it matches the applicant's
                if (TextUtils.equals(studentInfo.getPhone(), apply.getPhone())) {
                    tv_phone.setTextColor(getResources().getColor(R.color.bg_yellow_fa6400));
                } else {
                    tv_phone.setTextColor(getResources().getColor(R.color.bg_black_normal));
                }
                // Gender is numeric here: 0 picks the nv icon and every other value picks the nan
                // icon, unlike the applicant branch, which compares strings.
                if (studentInfo.getGender() == 0) {
                    iv_gender.setImageResource(R.mipmap.nv);
                } else {
                    iv_gender.setImageResource(R.mipmap.nan);
                }
            }
            if (apply != null) {
                applyId = apply.getId();
            }
        } else {
            // Resets the text colors and hides the student number row, so this branch does not
            // depend on the layout's defaults.
            tv_name.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
            tv_phone.setTextColor(getResources().getColor(R.color.bg_black_normal));
            tv_sno.setVisibility(View.GONE);
            if (apply != null) {
                applyId = apply.getId();
                String photoAddress = apply.getPhotoAddress();
                if (TextUtils.isEmpty(photoAddress)) {
                    civ_icon.setImageResource(R.mipmap.zhanweifu);
                } else {
                    Glide.with(getApplicationContext()).load(photoAddress).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu).into(civ_icon);
                }
                tv_name.setText(apply.getStuName());
                tv_birthday.setText("出生日期  " + apply.getBirthday());
                tv_phone.setText("联系方式  " + apply.getPhone());
                String gender = apply.getGender();
                // Gender arrives as a string here. Only "0" and "1" set an icon; any other value
                // leaves the image as it was.
                if (TextUtils.equals("0", gender)) {
                    iv_gender.setImageResource(R.mipmap.nv);
                } else if (TextUtils.equals("1", gender)) {
                    iv_gender.setImageResource(R.mipmap.nan);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_class_layout:
                // Request code 1 ties the picker's result back to onActivityResult; the current
                // classId is passed along with type "apply".
                Intent intent = new Intent(this, StudentAddClassListActivity.class);
                intent.putExtra("type", "apply");
                intent.putExtra("classId", classId);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_agree_sign:
                // The endpoint is chosen by type alone; both submit methods run the same checks on
                // hours and class.
                if (TextUtils.equals("merge", type)) {
                    submitMergeApply();
                } else {
                    submitApply();
                }
                break;
        }
    }

    private void submitMergeApply() {
        String times = edit_times.getText().toString();
        // Hours and class must be given together or not at all. Example: times "3" with classId
        // "c1" passes and both are sent. Both empty also passes, and only the ids are sent. Times
        // "0" with no class hits the choose-class tip first, because that check comes before the
        // zero check.
        if (TextUtils.isEmpty(times) && !TextUtils.isEmpty(classId)) {
            showTipDialog("请设置课时");
        } else if (TextUtils.isEmpty(classId) && !TextUtils.isEmpty(times)) {
            showTipDialog("请选择班级");

        } else if (!TextUtils.isEmpty(times) && Integer.valueOf(times) == 0) {
            showTipDialog("课时数不能为0");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("applyId",applyId);
            // orgStuId names the existing student to merge into; it is the only field that differs
            // from submitApply's request.
            map.put("orgStuId",studentInfo.getId());
            // After the checks above, class and hours are either both set or both empty, so they
            // are sent together or not at all.
            if (!TextUtils.isEmpty(classId)&&!TextUtils.isEmpty(times)) {
                map.put("classId", classId);
                map.put("classTimes", times);
            }
            OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/studentApply/applyPassStuMerge", map, token,new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(SetStudentClassAndTimeActivity.this, "网络异常，请稍后重试");

                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.isE("同意申请：" + result);

                    // Success is judged by the code field in the parsed body, not by the HTTP
                    // status; 200 means the application was approved.
                    HttpBaseBean baseBean = mGson.fromJson(result, HttpBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        ToastUtil.showToast(SetStudentClassAndTimeActivity.this, baseBean.getMsg());
                        finish();
                        // Sets a static flag on StudentApplyFragment, then finishes the other
                        // approval screens held in static fields so they are not left in the back
                        // stack.
                        StudentApplyFragment.isRefresh = true;
                        StudentRepeatActivity.mContext.finish();
                        if(StudentApplyDetailActivity.mContext!=null)
                            StudentApplyDetailActivity.mContext.finish();
                    } else {
                        // Non-200 responses go to the shared error handler with the raw body.
                        ToastUtil.handleErrorResponse(SetStudentClassAndTimeActivity.this, result);
                    }
                }
            });
        }

    }

    /**
     * Modal tip with a single confirm button, used for every validation message in both submit
     * paths.
     */
    private void showTipDialog(String string) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.common_dialog_student, null);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_text);
        tv_content.setText(string);

        builder.setView(dialogView);
        final AlertDialog dialog1 = builder.create();
        // Touching outside does not close the tip, so the user has to press tv_sure.
        dialog1.setCanceledOnTouchOutside(false);
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog1.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog1.show();

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
    }

    private void submitApply() {
        String times = edit_times.getText().toString();
        if (TextUtils.isEmpty(times) && !TextUtils.isEmpty(classId)) {
            showTipDialog("请设置课时");
        } else if (TextUtils.isEmpty(classId) && !TextUtils.isEmpty(times)) {
            showTipDialog("请选择班级");
        } else if (!TextUtils.isEmpty(times) && Integer.valueOf(times) == 0) {
            showTipDialog("课时数不能为0");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("applyId", applyId);
            // Same pairing rule as the merge request: class and hours go together, or the
            // application is approved without a class.
            if (!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(times)) {
                map.put("classId", classId);
                map.put("classTimes", times);
            }
            OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/studentApply/applyPassStu", map, token,new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(SetStudentClassAndTimeActivity.this, "网络异常，请稍后重试");

                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.isE("同意申请：" + result);

                    HttpBaseBean baseBean = mGson.fromJson(result, HttpBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        ToastUtil.showToast(SetStudentClassAndTimeActivity.this, baseBean.getMsg());
                        finish();
                        StudentApplyFragment.isRefresh = true;
                        // Each static screen reference is checked before finishing, since either
                        // screen may not be open.
                        if(StudentRepeatActivity.mContext!=null)
                            StudentRepeatActivity.mContext.finish();
                        if(StudentApplyDetailActivity.mContext!=null)
                            StudentApplyDetailActivity.mContext.finish();
                    } else {
                        ToastUtil.handleErrorResponse(SetStudentClassAndTimeActivity.this, result);
                    }
                }
            });
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick with request code 1 updates the class; a cancelled picker keeps
        // the previous classId and label.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        className = data.getStringExtra("className");
                        // The new classId feeds the next submit's checks and request body.
                        classId = data.getStringExtra("classId");
                        tv_class_name.setText(className);
                    }
                    break;
            }
        }
    }

}
