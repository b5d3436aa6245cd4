/*
 * Edits one field of a student's record on a shared screen, chosen by the "type" intent extra.
 * initData prefills the input from "content", keeps the save button and clear icon in step with
 * whether the input is empty, and then calls setupInputByType to set the title, hint, input type
 * and length limit. Pressing save runs submitUpdate, which posts the student id plus a single
 * field to the update endpoint with the stored token. On a response code of 200 it closes the
 * screen and sets the static isRefresh flags on the student list and detail activities.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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
 * 修改学生基本信息
 */

public class ModifyStudentInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The save button. It is enabled and green only while the input is non-empty, and grey and
     * disabled otherwise.
     */
    @BindView(R.id.tv_nickname_save)
    TextView tv_nickname_save;

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.edit_nick_name)
    EditText edit_nick_name;

    /**
     * The clear icon. It is visible only while the input holds text.
     */
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    //类型
    private String fieldType;
    /**
     * The field's current value, passed in as the "content" extra and shown as the initial text.
     */
    private String content;
    /**
     * The student id from the intent, sent to the server as "orgStuId".
     */
    private String studentId;
    /**
     * The token read in initData and passed with the update request. Its default is null when no
     * "token" preference is stored.
     */
    private String token;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_student_info;
    }


    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        iv_common_back.setOnClickListener(this);
        tv_nickname_save.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        // fieldType selects the branch both in setupInputByType and in submitUpdate. An
        // unrecognised or missing type leaves the input unconfigured and sends only orgStuId.
        fieldType = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");
        studentId = getIntent().getStringExtra("studentId");

        edit_nick_name.setText(content);
        // The guard keeps a null extra from reaching content.length(). For content "张三" the cursor
        // goes to index 2, after the last character.
        if (!TextUtils.isEmpty(content)) {
            edit_nick_name.setSelection(content.length());
        }
        // The watcher below is added after setText, so the prefill does not trigger it. This block
        // sets the same initial state by hand.
        if (TextUtils.isEmpty(content)) {
            tv_nickname_save.setEnabled(false);
            tv_nickname_save.setTextColor(getResources().getColor(R.color.bg_black_normal));
            iv_delete.setVisibility(View.GONE);
        } else {
            tv_nickname_save.setEnabled(true);
            tv_nickname_save.setTextColor(getResources().getColor(R.color.bg_green));
            iv_delete.setVisibility(View.VISIBLE);
        }

        edit_nick_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check reads the EditText's text, not s; both hold the same text once the
                // edit has finished. Clearing the field therefore disables save and hides the
                // clear icon again.
                if (!TextUtils.isEmpty(edit_nick_name.getText().toString())) {
                    tv_nickname_save.setTextColor(getResources().getColor(R.color.bg_green));
                    tv_nickname_save.setEnabled(true);
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    tv_nickname_save.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    tv_nickname_save.setEnabled(false);
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
        // This runs last, after the prefill and the watcher are in place.
        setupInputByType();

    }


    /**
     * Configures the input for the chosen field. Phone and emergency phone use number input capped
     * at 11 characters, interaction number uses number input capped at 10, and ID number uses text
     * input capped at 18. Name and emergency name use text input and pass the EditText with 5 to
     * CommonUtil.setEditTextInhibitInputSpace.
     */
    private void setupInputByType() {
        if ("name".equals(fieldType)) {
            //姓名
            tv_common_title.setText("修改姓名");
            edit_nick_name.setInputType(InputType.TYPE_CLASS_TEXT);
            CommonUtil.setEditTextInhibitInputSpace(edit_nick_name, 5);
            edit_nick_name.setHint("请输入学生姓名");
        } else if ("phone".equals(fieldType)) {
            tv_common_title.setText("修改手机号");
            edit_nick_name.setHint("请输入手机号");
            edit_nick_name.setInputType(InputType.TYPE_CLASS_NUMBER);
            // setFilters replaces any existing filters with this one, so input longer than 11
            // characters is refused.
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            edit_nick_name.setFilters(filters);
        } else if ("interNum".equals(fieldType)) {
            tv_common_title.setText("修改互动号");
            edit_nick_name.setHint("请输入互动号");
            edit_nick_name.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters = {new InputFilter.LengthFilter(10)};
            edit_nick_name.setFilters(filters);
        } else if ("idNo".equals(fieldType)) {
            tv_common_title.setText("修改身份证号");
            edit_nick_name.setHint("请输入身份证号");
            edit_nick_name.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] filters = {new InputFilter.LengthFilter(18)};
            edit_nick_name.setFilters(filters);
        } else if ("urgentName".equals(fieldType)) {
            tv_common_title.setText("紧急联系人");
            edit_nick_name.setHint("请输入紧急联系人姓名");
            edit_nick_name.setInputType(InputType.TYPE_CLASS_TEXT);
            CommonUtil.setEditTextInhibitInputSpace(edit_nick_name, 5);
        } else if ("urgentPhone".equals(fieldType)) {
            tv_common_title.setText("紧急联系人电话");
            edit_nick_name.setHint("请输入紧急联系人电话");
            edit_nick_name.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            edit_nick_name.setFilters(filters);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_delete:
                // Clearing goes through the text watcher, which then greys out save and hides this
                // icon.
                if (!TextUtils.isEmpty(edit_nick_name.getText().toString())) {
                    edit_nick_name.setText("");
                }
                break;
            case R.id.tv_nickname_save:
                submitUpdate();
                break;
            default:
                break;
        }
    }


    /**
     * Builds the request body from orgStuId plus one key chosen by fieldType. Empty input shows a
     * toast and sends nothing. This check holds even if the disabled button is somehow bypassed.
     */
    private void submitUpdate() {

        Map<String, String> map = new HashMap<>();
        map.put("orgStuId", studentId);
        String text = edit_nick_name.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(ModifyStudentInfoActivity.this, "输入内容不能为空");
        } else {
            // The request keys match the types except "interNum", which the server receives as
            // "interactionNumber".
            if ("name".equals(fieldType)) {
                //姓名
                map.put("name", text);
            } else if ("phone".equals(fieldType)) {
                //手机号
                map.put("phone", text);
            } else if ("interNum".equals(fieldType)) {
                //互动号
                map.put("interactionNumber", text);
            } else if ("idNo".equals(fieldType)) {
                //身份证号
                map.put("idNo", text);
            } else if ("urgentName".equals(fieldType)) {
                //紧急联系人
                map.put("urgentName", text);
            } else if ("urgentPhone".equals(fieldType)) {
                //紧急联系人 电话
                map.put("urgentPhone", text);
            }
            // The post runs asynchronously. The result arrives in the callback, and this method
            // returns before it.
            OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/student/updateStudent", map, token, new OkHttpUtil.ResultCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            // On a network failure only a toast is shown. The screen stays open,
                            // so the user can retry.
                            ToastUtil.showToast(ModifyStudentInfoActivity.this, "网络异常,请稍后再试");
                        }

                        @Override
                        public void onSuccess(String response) {
                            LogUtil.isE("学生信息修改" + response);
                            // The response is parsed with the base activity's mGson. A code of 200
                            // means success, and anything else is handed to handleErrorResponse
                            // with the raw response.
                            HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                            if (200 == (httpBaseBean.getCode())) {
                                // The screen finishes first, and then the static isRefresh flags
                                // on both student activities are set to true for those screens to
                                // read. The toast still uses this activity as its context.
                                ModifyStudentInfoActivity.this.finish();
                                OrgStudentListActivity.isRefresh = true;
                                OrgStudentDetailActivity.isRefresh = true;
                                ToastUtil.showToast(ModifyStudentInfoActivity.this, "更新成功");
                            } else {
                                ToastUtil.handleErrorResponse(ModifyStudentInfoActivity.this, response);
                            }
                        }
                    }
            );
        }
    }
}
