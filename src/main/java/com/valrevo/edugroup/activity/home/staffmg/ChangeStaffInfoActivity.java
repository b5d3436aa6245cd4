/*
 * Edits one text attribute of a staff member and posts it to the member-update endpoint; the "tag"
 * extra picks which one (realName, phoneNum, teachAge or nickName). initData reads the token, tag,
 * current value, staff id and "from" extra, then shapes the single EditText for that tag (title,
 * hint, input type, length filter) and pre-fills it. A TextWatcher keeps the clear icon in step
 * with the text, and the complete button runs submit, which validates per tag and sends teacherId
 * plus one tag-specific field. On code 200 it either flags several staff screens for refresh or,
 * when opened from "serviceDetail", returns the new value as a result.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.content.Intent;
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
import com.valrevo.edugroup.activity.mine.JobInfoActivity;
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

public class ChangeStaffInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    /**
     * Value to edit, read from the "content" extra; for teachAge it is reset to an empty string
     * when it is empty or "0".
     */
    private String contentExtra;
    /**
     * Selects the field being edited; a tag that matches none of the four branches leaves the view
     * at its layout defaults, and submit then sends only teacherId.
     */
    private String tagExtra;
    private String token;
    private String staffId;
    /**
     * Origin screen from the "from" extra; only "serviceDetail" changes how a successful save is
     * reported.
     */
    private String fromPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_staff_info;
    }

    @Override
    protected void initData() {
        // Token from shared preferences, null when no "token" key is stored; it is passed
        // unchanged to the request.
        token = SharedPrefsUtil.getString(ChangeStaffInfoActivity.this, "token", null);
        Intent intent = getIntent();
        tagExtra = intent.getStringExtra("tag");
        contentExtra = intent.getStringExtra("content");
        staffId = intent.getStringExtra("staffId");
        fromPage = intent.getStringExtra("from");
        // Each branch configures the same EditText for one tag; setFilters replaces any earlier
        // filters, and realName hands its input restriction to CommonUtil instead of using a
        // LengthFilter.
        if (TextUtils.equals(tagExtra, "realName")) {
            et_content.setHint("请输入姓名");
            tv_common_title.setText("修改姓名");
            tv_notice.setVisibility(View.VISIBLE);
            et_content.setInputType(InputType.TYPE_CLASS_TEXT);//设置软键盘文字类型
            CommonUtil.setEditTextInhibitInputSpace(et_content, 5);
        } else if (TextUtils.equals(tagExtra, "phoneNum")) {
            tv_common_title.setText("修改手机号");
            et_content.setHint("请输入手机号");
            tv_notice.setVisibility(View.GONE);
            et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Caps a phone number at 11 characters; the number input type only limits the
            // keyboard, and submit sends whatever digits were typed.
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            et_content.setFilters(filters);
        } else if (TextUtils.equals(tagExtra, "teachAge")) {
            tv_common_title.setText("设置教龄");
            et_content.setHint("请输入教龄");
            tv_notice.setVisibility(View.GONE);
            et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Two characters allow teaching ages from 1 up to 99.
            InputFilter[] filters = {new InputFilter.LengthFilter(2)};
            et_content.setFilters(filters);
        } else if (TextUtils.equals(tagExtra, "nickName")) {
            tv_common_title.setText("修改昵称");
            tv_notice.setVisibility(View.VISIBLE);
            tv_notice.setText("用户昵称用于校内称呼或在校区主页展示");
            et_content.setInputType(InputType.TYPE_CLASS_TEXT);//设置软键盘文字类型
            InputFilter[] filters = {new InputFilter.LengthFilter(15)};
            et_content.setFilters(filters);
        }
        // The clear icon starts visible only when there is an initial value; the watcher added
        // below takes over once the user types.
        if (TextUtils.isEmpty(contentExtra)) {
            iv_close.setVisibility(View.GONE);
        } else {
            iv_close.setVisibility(View.VISIBLE);
        }
        // A teaching age of "0" counts as unset, so the field starts empty with the clear icon
        // hidden.
        if(TextUtils.equals(tagExtra,"teachAge")){
            if(TextUtils.isEmpty(contentExtra)||"0".equals(contentExtra)){
                et_content.setText("");
                contentExtra = "";
                iv_close.setVisibility(View.GONE);
            }else {
                et_content.setText(contentExtra);
                if (!TextUtils.isEmpty(contentExtra)) {
                    // Moves the cursor to the end of the pre-filled text so typing appends to it.
                    et_content.setSelection(contentExtra.length());
                }
            }
        }else {
            et_content.setText(contentExtra);
            if (!TextUtils.isEmpty(contentExtra)) {
                et_content.setSelection(contentExtra.length());
            }
        }
        iv_common_back.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        // Added after the initial setText, so pre-filling does not fire it; from here each edit
        // toggles the clear icon on the trimmed text, so whitespace-only content hides it.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    iv_close.setVisibility(View.GONE);
                } else {
                    iv_close.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_close:
                // Clearing the text fires the watcher, which then hides this icon.
                et_content.setText(null);
                break;
            case R.id.tv_complete:
                submit();
                break;
        }
    }

    /**
     * Works on the trimmed text; empty input is rejected locally with a toast and no request is
     * made.
     */
    private void submit() {
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(ChangeStaffInfoActivity.this, "内容不能为空");
        } else {
            Map<String, String> params = new HashMap<>();
            // teacherId is sent in every request; the other key depends on the tag, so each
            // request carries at most one editable field.
            params.put("teacherId", staffId);
            if (TextUtils.equals(tagExtra, "realName")) {
                //姓名中不能包含"超级管理员"
                if(content.contains("超级管理员")){
                    ToastUtil.showToast(this,"姓名中不能包含超级管理员");
                    return;
                }
                params.put("realName", content);
            } else if (TextUtils.equals(tagExtra, "phoneNum")) {
                params.put("mobilePhone", content);
            } else if (TextUtils.equals(tagExtra, "teachAge")) {
                // The check compares strings, so only the exact text "0" is refused; input such as
                // "05" is sent unchanged.
                if ("0".equals(content)) {
                    ToastUtil.showToast(ChangeStaffInfoActivity.this, "教龄不能为0");
                    return;
                } else {
                    params.put("teacherAge", content);
                }
            } else if (TextUtils.equals(tagExtra, "nickName")) {
                params.put("nickName", content);
            }
            // Posts the params with the token; on failure it only shows a network toast and leaves
            // the screen open so the user can tap complete again.
            OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/member/updateMember", params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(ChangeStaffInfoActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("员工修改返回的结果是：" + response);
                    // The response is parsed into HttpBaseBean with the inherited mGson; only code
                    // 200 counts as success.
                    HttpBaseBean baseBean = mGson.fromJson(response,HttpBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        ToastUtil.showToast(ChangeStaffInfoActivity.this, "修改成功");
                        // Outside "serviceDetail" the change is signalled through the static
                        // isRefresh flags of four other activities; from "serviceDetail" the
                        // trimmed text goes back through setResult under "nickName", whichever tag
                        // was edited.
                        if(!TextUtils.equals("serviceDetail",fromPage)){
                            MgStaffActivity.isRefresh=true;
                            JobInfoActivity.isRefresh=true;
                            StaffDetailActivity.isRefresh=true;
                            StaffInfoActivity.isRefresh=true;
                        }else {
                            Intent intent = new Intent();
                            intent.putExtra("nickName",content);//带回去修改的昵称信息
                            setResult(RESULT_OK,intent);
                        }
                        finish();
                    } else {
                        // Non-200 responses are passed whole to ToastUtil.handleErrorResponse, and
                        // the screen stays open.
                        ToastUtil.handleErrorResponse(ChangeStaffInfoActivity.this, response);
                    }
                }
            });
        }
    }
}
