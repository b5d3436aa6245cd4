/*
 * Edits a student's emergency contact name and phone together on one screen. initData prefills
 * both inputs from the "urgentName" and "urgentPhone" extras and keeps "studentId" for the
 * request. Save runs submitUpdate, which requires both inputs to be non-empty and then posts
 * orgStuId, urgentName and urgentPhone with the stored token to the same update endpoint used by
 * ModifyStudentInfoActivity. A response code of 200 closes the screen.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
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
 * 修改紧急联系人
 */

public class ModifyUrgentInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.btn_urgent_save)
    TextView btn_urgent_save;

    @BindView(R.id.et_contanct_name)
    EditText et_contanct_name;

    @BindView(R.id.et_contact_phone)
    EditText et_contact_phone;

    /**
     * Sent as "orgStuId" to identify the student being updated.
     */
    private String studentId;
    /**
     * The initial contact name and phone from the intent. They are used only to prefill the
     * inputs.
     */
    private String urgentName;
    private String urgentPhone;
    /**
     * Read from preferences in initData, with null as the default when none is stored.
     */
    private String token;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_urgent_info;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        iv_common_back.setOnClickListener(this);
        btn_urgent_save.setOnClickListener(this);

        studentId = getIntent().getStringExtra("studentId");
        urgentName = getIntent().getStringExtra("urgentName");
        urgentPhone = getIntent().getStringExtra("urgentPhone");

        et_contanct_name.setText(urgentName);
        et_contact_phone.setText(urgentPhone);
        // Only the name input goes through CommonUtil.setEditTextInhibitInputSpace, called with 5.
        // The phone input gets no filter in this class.
        CommonUtil.setEditTextInhibitInputSpace(et_contanct_name, 5);
        // The guard keeps a null name from reaching length(). A name of three characters places
        // the cursor at index 3.
        if (!TextUtils.isEmpty(urgentName)) {
            et_contanct_name.setSelection(urgentName.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_urgent_save:
                //保存
                submitUpdate();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            default:
                break;
        }
    }


    private void submitUpdate() {

        Map<String, String> map = new HashMap<>();
        map.put("orgStuId", studentId);
        String nameText = et_contanct_name.getText().toString();
        String phoneText = et_contact_phone.getText().toString();
        // The name is checked first, so at most one toast appears. If both inputs are empty, only
        // the name message is shown.
        if (TextUtils.isEmpty(nameText)) {
            ToastUtil.showToast(ModifyUrgentInfoActivity.this, "紧急联系人姓名不能为空");
        } else if (TextUtils.isEmpty(phoneText)) {
            ToastUtil.showToast(ModifyUrgentInfoActivity.this, "紧急联系方式不能为空");
        } else {
            // The text is read again from the inputs; it holds the same values as nameText and
            // phoneText above.
            map.put("urgentName", et_contanct_name.getText().toString());
            map.put("urgentPhone", et_contact_phone.getText().toString());
            // The post is asynchronous, and the result is handled in the callback below.
            OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/student/updateStudent", map, token, new OkHttpUtil.ResultCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            ToastUtil.showToast(ModifyUrgentInfoActivity.this, "网络异常,请稍后再试");
                        }

                        @Override
                        public void onSuccess(String response) {
                            LogUtil.isE("学生信息修改" + response);
                            HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                            // Code 200 finishes the screen. Any other code passes the raw response
                            // to handleErrorResponse, and the screen stays open.
                            if (200 == (httpBaseBean.getCode())) {
                                ModifyUrgentInfoActivity.this.finish();
                                ToastUtil.showToast(ModifyUrgentInfoActivity.this, "更新成功");
                            } else {
                                ToastUtil.handleErrorResponse(ModifyUrgentInfoActivity.this, response);
                            }
                        }
                    }
            );
        }
    }

}
