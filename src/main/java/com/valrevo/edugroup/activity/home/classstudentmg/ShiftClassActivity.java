/*
 * Assigns one student to a class chosen on another screen, with a number of class hours typed by
 * the user. initData reads the stored token and the incoming student id. Tapping the class row
 * opens DistributionClassActivity for a result, and onActivityResult keeps the returned class id
 * and name. The submit button builds a JSON array from the student id and the hours, checks the
 * class, the hours and that JSON, and only then posts the allocation. A response code of 200
 * closes the screen.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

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
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShiftClassActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.btn_student)
    TextView btn_student;
    @BindView(R.id.rl_class_time_item)
    View rl_class_time_item;
    @BindView(R.id.et_class_time)
    EditText et_class_time;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;

    /**
     * Read once in initData and sent as the token on the allocation request; it is null when
     * nothing was stored under "token".
     */
    private String token; // token
    /**
     * Null until the picker returns a result; submitAllocate refuses to post while it is empty.
     */
    private String classId; //班级ID
    private String studentId;//学生ID

    /**
     * Kept with classId so both can be passed back into the picker each time it is reopened.
     */
    private String className;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_shift_class2;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        iv_common_back.setOnClickListener(this);
        btn_student.setOnClickListener(this);
        rl_class_time_item.setOnClickListener(this);
        // May be null if the launching intent did not carry "studentId"; it is sent as memberId as
        // it stands.
        studentId = getIntent().getStringExtra("studentId");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_class_time_item:
                //选择班级
                Intent intent = new Intent(this, DistributionClassActivity.class);
                intent.putExtra("type", "shift");
                intent.putExtra("studentId", studentId);
                // Passes the current choice, or null before anything is picked.
                intent.putExtra("classId", classId);
                intent.putExtra("className", className);
                // Request code 0 must stay equal to the requestCode check in onActivityResult, or
                // the picked class is never stored.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_student:
                submitAllocate();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a null result intent fails this check and leaves the earlier
        // selection unchanged.
        if (resultCode == RESULT_OK && requestCode == 0 && data != null) {
            classId = data.getStringExtra("classId");
            className = data.getStringExtra("className");
            tv_class_name.setText(data.getStringExtra("className"));
        }
    }

    /**
     * Returns a one-element array. For hours text "12" it gives
     * [{"memberId":studentId,"classTimes":12}]. For "1a", or digits too large for an int, it shows
     * a toast and leaves classTimes out. Empty text adds no classTimes and shows no toast.
     */
    private String buildAllocateJson() {
        JSONArray jArray = new JSONArray();
        JSONObject jAllocate = new JSONObject();
        try {
            jAllocate.put("memberId", studentId);
            String tips = et_class_time.getText().toString();
            if (!TextUtils.isEmpty(tips)) {
                // With matches() the whole text must be digits; the empty string would also match,
                // but the isEmpty check above stops it first.
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher m = pattern.matcher(tips);
                if (m.matches()) {
                    // Digit strings beyond int range make valueOf throw NumberFormatException,
                    // which is caught here so classTimes is left out.
                    try {
                        Integer i = Integer.valueOf(tips);
                        jAllocate.put("classTimes", i);
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast(this, "课时数过大");
                    }
                } else {
                    ToastUtil.showToast(this, "课时数只能输入数字");
                }
            }
            // The object is added even when classTimes was left out; submitAllocate detects this
            // from the JSON text.
            jArray.put(jAllocate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jArray.toString();
    }

    //分班
    private void submitAllocate() {
        // The JSON is built before the checks below, so its digit or range toast can appear even
        // when a later check rejects the input first.
        String content = buildAllocateJson();
        LogUtil.isE("json" + content);

        Map<String, String> params = new HashMap<>();
        // The checks run in order and the first failure shows its toast; only if every check
        // passes is a request sent.
        if (TextUtils.isEmpty(classId)) {
            ToastUtil.showToast(this, "请选择班级");
        } else if (TextUtils.isEmpty(et_class_time.getText().toString())) {
            ToastUtil.showToast(this, "课时数不能为空");
        } else if (et_class_time.getText().toString().matches("0+")) { //判断是否为0，0是不行的
            ToastUtil.showToast(this, "课时数不能为0");
        } else if (!content.contains("\"classTimes\":")) {
            // buildAllocateJson has already shown why the hours entry was rejected
        } else {
            params.put("json", content);
            params.put("memberType", "1");
            params.put("classId", classId);
            // StayClassDetailActivity labels enterClassType 5 as "学生管理分班".
            params.put("enterClassType", "5");

            OkHttpUtil.postWithTokenAsync("http://edu.example/api/organization/class/allocateClass", params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(ShiftClassActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("添加成员" + response);
                    // mGson is inherited from BaseActivity; only a code of exactly 200 counts as
                    // success.
                    HttpBaseBean getSuccess = mGson.fromJson(response, HttpBaseBean.class);
                    if (200 == getSuccess.getCode()) {
                        // The toast is shown after finish() and still uses this activity as its
                        // context.
                        finish();
                        ToastUtil.showToast(ShiftClassActivity.this, "分班成功");
                    } else {
                        ToastUtil.handleErrorResponse(ShiftClassActivity.this, response);
                    }
                }
            });
        }
    }
}
