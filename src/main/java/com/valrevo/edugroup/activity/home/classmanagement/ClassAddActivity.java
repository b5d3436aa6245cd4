/*
 * Creates a new class from a name and an optional course. The stored token is read at start.
 * Tapping the course row opens ClassCourseSelectActivity, and its result fills courseId and the
 * course label. Submitting posts the name, plus courseId when one was chosen, with the token. On a
 * 200 code the screen closes and static fields on ClassListActivity record that a class was added.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.content.Intent;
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

public class ClassAddActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_class_course)
    TextView tv_class_course;
    @BindView(R.id.rl_course_layout)
    View rl_course_layout;
    @BindView(R.id.btn_class_complete)
    TextView btn_class_complete;
    @BindView(R.id.et_class_name)
    EditText et_class_name;

    private String token;

    /**
     * Both values stay null until a course is picked, and the chosen id is then sent with the
     * class name.
     */
    private String courseId, courseName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_add;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the course picker launched from onClick. Any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            courseName = data.getStringExtra("courseName");
            courseId = data.getStringExtra("courseId");
            tv_class_course.setText(courseName);
        }
    }

    @Override
    protected void initData() {
        // The token stays null if none is stored, and it is passed as-is with the request.
        token = SharedPrefsUtil.getString(this, "token", null);

        iv_common_back.setOnClickListener(this);
        btn_class_complete.setOnClickListener(this);
        rl_course_layout.setOnClickListener(this);

        CommonUtil.setEmojiFilter(et_class_name, 10);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_class_complete:
                submitClass();
                break;
            case R.id.rl_course_layout:
                Intent intent = new Intent(this, ClassCourseSelectActivity.class);
                intent.putExtra("type", "add");
                // The current course id, null before any pick, is sent to the picker along with
                // type "add".
                intent.putExtra("courseId", courseId);
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void submitClass() {
        String className = et_class_name.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so a name of spaces alone still
        // passes.
        if (TextUtils.isEmpty(className)) {
            ToastUtil.showToast(this, "班级名称不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("className", className);

        // courseId is left out of the request entirely when no course has been chosen.
        if (!TextUtils.isEmpty(courseId)) {
            params.put("courseId", courseId);
        }

        // The call is asynchronous. Exactly one of the two callbacks runs: onFailure on a
        // connection error, or onSuccess with the response body.
        OkHttpUtil.postWithTokenAsync("https://api.classroom.example/api/organization/class/addClass", params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ClassAddActivity.this, "连接失败,请检查网络设置");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("添加班级" +response);
                // The whole body is parsed as the base response, and only its code field decides
                // success.
                HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                if (200 == baseBean.getCode()) {
                    finish();
                    // The flags are set after finish() has been called. This still works because
                    // finish() only schedules the activity to close.
                    ClassListActivity.isRefresh = true;
                    ClassListActivity.type = "add";
                    ToastUtil.showToast(ClassAddActivity.this, "新建成功");
                } else {
                    // Any code other than 200 hands the raw response to the shared error handler.
                    ToastUtil.handleErrorResponse(ClassAddActivity.this, response);
                }
            }
        });
    }
}
