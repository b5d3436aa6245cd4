/*
 * Lets the user add a new label or rename an existing one, depending on the "tag" extra: "add" or
 * "edit". initData reads the token and the extras. It sets the title and the visibility of the
 * clear icon, then attaches a watcher that removes spaces as they are typed. Tapping the
 * right-hand title text runs submit, which trims the input and posts it to the insert or update
 * endpoint with the token. On code 200 it sends the change broadcast, sets LabelActivity.isRefresh
 * so the list reloads on resume, and closes the screen.
 */
package com.valrevo.edugroup.activity.home.joblabelmg;

import android.content.Intent;
import android.text.Editable;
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
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ChangeLabelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in initData and sent with every insert or update request.
     */
    private String token;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_title_righttext)
    TextView tv_common_title_righttext;
    @BindView(R.id.et_label)
    EditText et_label;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    /**
     * Expected to be "add" or "edit"; with any other value, submit sends nothing after the blank
     * check.
     */
    private String tag;
    /**
     * Only sent in edit mode; null when the screen is opened for adding.
     */
    private String labelId;
    /**
     * The label's name when the screen opened, compared against the input in edit mode so an
     * unchanged name sends no request.
     */
    private String labelName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_label;
    }

    @Override
    protected void initData() {
        // Passes null as the default, so a missing token reaches the requests as null.
        token = SharedPrefsUtil.getString(ChangeLabelActivity.this, "token", null);
        final Intent intent = getIntent();
        //判断当前Activity操作类型
        tag = intent.getStringExtra("tag");

        // Registered before the mode check so the clear icon works in both modes once it becomes
        // visible.
        iv_delete.setOnClickListener(this);


        // The same view acts as the "done" button; its clicks are routed to submit through
        // onClick.
        tv_common_title_righttext.setText("完成");
        // Both extras are absent when opened from the add button, so these stay null in add mode.
        labelId = intent.getStringExtra("currentLabelId");
        labelName = intent.getStringExtra("currentLabelName");

        // Edit mode needs currentLabelName, because its length is read on the next lines to place
        // the cursor after the existing text.
        if (TextUtils.equals(tag, "edit")) {
            et_label.setText(labelName);
            et_label.setSelection(labelName.length());//设置光标位置
            tv_common_title.setText("编辑标签");
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_common_title.setText("添加标签");
            // In add mode the field starts empty, so the clear icon stays hidden until
            // afterTextChanged sees non-blank text.
            iv_delete.setVisibility(View.GONE);
        }

        et_label.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space as soon as one appears. For example, typing a space after
                // "ab" gives s = "ab ", start = 2; split yields ["ab"], the text becomes "ab" and
                // the cursor returns to 2. The setText call fires this watcher again, but the new
                // text has no space, so it stops there.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    // Joining the split parts with nothing between them drops the spaces. Empty
                    // parts from leading or repeated spaces add nothing.
                    StringBuffer htmlValue = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        htmlValue.append(str[i]);
                    }

                    str1 = htmlValue.toString();
                    et_label.setText(str1);
                    // start is where the edit began, so the cursor lands just before the removed
                    // space.
                    et_label.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows the trimmed text, so it hides when the field is empty or
                // contains only blanks.
                if (TextUtils.isEmpty(et_label.getText().toString().trim())) {
                    iv_delete.setVisibility(View.GONE);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                }
            }
        });

        iv_common_back.setOnClickListener(this);
        tv_common_title_righttext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears the field only when it holds visible text; the resulting text change hides
            // the icon through afterTextChanged.
            case R.id.iv_delete:
                //清空输入框
                if (!TextUtils.isEmpty(et_label.getText().toString().trim())) {
                    et_label.setText("");
                }
                break;
            case R.id.iv_common_back:
                finish();
                break;
            // Tapping "done" starts the add or edit request.
            case R.id.tv_common_title_righttext:
                //完成按钮
                submit();
                break;
        }
    }

    private void submit() {
        // Trimming here, together with the watcher's space removal, means the name sent never has
        // leading or trailing blanks.
        String label = et_label.getText().toString().trim();
        if (TextUtils.isEmpty(label)) {
            ToastUtil.showToast(ChangeLabelActivity.this, "请输入非空格标签名称");
            return;
        }

        //如果是添加新标签
        if (TextUtils.equals(tag, "add")) {
            if (TextUtils.isEmpty(label)) {
                ToastUtil.showToast(ChangeLabelActivity.this, "请输入非空格标签名称");
                return;
            }
            // The add request body carries only the new name; the server assigns the id.
            Map<String, String> map = new HashMap<>();
            map.put("labelName", label);
            LogUtil.isE("添加标签的map是：" + map);
            // Asynchronous POST with the token. The activity stays open until the callback reports
            // success.
            OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/label/insertLabel", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(ChangeLabelActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.isE("添加标签返回的结果是：" + result);
                    // Only the response code is inspected; code 200 counts as success and any
                    // other code is passed with the raw body to handleErrorResponse.
                    HttpBaseBean httpBaseBean = mGson.fromJson(result, HttpBaseBean.class);
                    if (httpBaseBean.getCode() == 200) {
                        //发送广播
                        Intent intent = new Intent();
                        // The action string is broadcast so any registered receiver can react to
                        // the label change.
                        intent.setAction("com.valrevo.edugroup.changelabelactivity");
                        sendBroadcast(intent);
                        // Static flag read and reset by LabelActivity.onResume, which then reloads
                        // the list from the server.
                        LabelActivity.isRefresh = true;
                        ToastUtil.showToast(ChangeLabelActivity.this, "添加成功");
                        // Closing returns to the list, whose onResume picks up the flag set above.
                        ChangeLabelActivity.this.finish();
                    } else {
                        ToastUtil.handleErrorResponse(ChangeLabelActivity.this, result);
                    }
                }
            });
        }

        //如果是编辑标签名称
        else if (TextUtils.equals(tag, "edit")) {
            if (TextUtils.isEmpty(label)) {
                ToastUtil.showToast(ChangeLabelActivity.this, "请输入标签名称");
                return;
            }
            // Compares the trimmed input with the original name. For example, an original "Math"
            // and input "Math " trim to equal strings, so no update is sent.
            if (TextUtils.equals(labelName, label)) {
                ToastUtil.showToast(ChangeLabelActivity.this, "标签名无变化");
                return;
            }

            // The update body pairs the existing id with the new name.
            Map<String, String> map = new HashMap<>();
            map.put("labelId", labelId);
            map.put("labelName", label);
            OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/label/updateLabel", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(ChangeLabelActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String result) {
                    // Same success path as adding: broadcast, refresh flag, toast, close.
                    HttpBaseBean httpBaseBean = mGson.fromJson(result, HttpBaseBean.class);
                    if (httpBaseBean.getCode() == 200) {
                        Intent intent = new Intent();
                        intent.setAction("com.valrevo.edugroup.changelabelactivity");
                        sendBroadcast(intent);
                        LabelActivity.isRefresh = true;
                        ToastUtil.showToast(ChangeLabelActivity.this, "修改成功");
                        ChangeLabelActivity.this.finish();
                    } else {
                        ToastUtil.handleErrorResponse(ChangeLabelActivity.this, result);
                    }
                }
            });
        }
    }
}
