/*
 * Edits one text value in two modes chosen by the Intent's "type" extra. With "edu" the field
 * holds a school name of up to 18 characters, and saving only returns it to the caller with
 * RESULT_OK. Otherwise it holds a nickname of up to 10 characters, and saving posts it with the
 * stored token. On a 200 code the screen stores the returned nickname, returns it with result code
 * 1, sets MineFragment.isRefresh and finishes. The back icon returns result code 1 with the
 * nickname read at start.
 */
package com.valrevo.edugroup.activity.mine;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.mine.UpdateUserInfo;
import com.valrevo.edugroup.fragment.main.MineFragment;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 修改昵称
 *
 */
public class ModifyNickNameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_nickname_save)
    TextView tv_nickname_save;
    @BindView(R.id.edit_nick_name)
    EditText edit_nick_name;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    /**
     * nickName keeps the value from the launching Intent for the back icon and stays null in edu
     * mode; type selects the mode for both initData() and saving.
     */
    private String nickName, type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        tv_common_title.setText("修改昵称");
        iv_common_back.setOnClickListener(this);
        tv_nickname_save.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        // Any type other than "edu", including null, falls into nickname mode.
        if (TextUtils.equals("edu", type)) {
            // The limit is 18 characters in school mode against 10 for nicknames.
            edit_nick_name.setFilters(new InputFilter[]
                    {new InputFilter.LengthFilter(18)});
            tv_common_title.setText("毕业院校");
            edit_nick_name.setHint("请输入毕业院校");
            String schoolName = getIntent().getStringExtra("schoolName");
            if (!TextUtils.isEmpty(schoolName)) {
                edit_nick_name.setText(schoolName);
                edit_nick_name.setSelection(schoolName.length());
            }
        } else {
            edit_nick_name.setHint("请输入昵称");
            edit_nick_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            tv_common_title.setText("修改昵称");
            nickName = getIntent().getStringExtra("nickName");
            if (!TextUtils.isEmpty(nickName)) {
                edit_nick_name.setText(nickName);
                edit_nick_name.setSelection(nickName.length());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                // Back returns the starting nickname, not the edited text, so unsaved edits are
                // dropped; in edu mode the extra is null.
                Intent intent = new Intent();
                intent.putExtra("nickName", nickName);
                // Result code 1 is also what a successful nickname save returns.
                setResult(1, intent);
                finish();
                break;
            case R.id.tv_nickname_save:
                if (TextUtils.equals("edu", type)) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("schoolName", edit_nick_name.getText().toString());
                    // The school name is not posted here. The text, even when empty, goes back to
                    // the caller with RESULT_OK.
                    setResult(RESULT_OK, intent1);
                    finish();
                } else {
                    submitNickName();
                }
                break;
            case R.id.iv_delete:
                // setText is skipped when the field is already empty.
                if (!TextUtils.isEmpty(edit_nick_name.getText().toString())) {
                    edit_nick_name.setText("");
                }
                break;
        }
    }

    /**
     * Only an empty string is rejected; text made only of spaces is posted unchanged.
     */
    private void submitNickName() {
        Map<String, String> paramsMap = new HashMap<>();
        if (TextUtils.isEmpty(edit_nick_name.getText().toString())) {
            ToastUtil.showToast(this, "昵称不能为空");
        } else {
            paramsMap.put("nickName", edit_nick_name.getText().toString());
            // The token is read from prefs at call time. The request is asynchronous, so the
            // screen stays open until a callback runs.
            OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/orgUser/updateUserInfo", paramsMap, SharedPrefsUtil.getString(this, "token", null),
                    new OkHttpUtil.ResultCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            ToastUtil.showToast(ModifyNickNameActivity.this, "网络异常,请稍后再试");
                        }

                        @Override
                        public void onSuccess(String result) {
                            LogUtil.isE(result);
                            // An empty body is ignored without a toast, and the screen stays open.
                            if (!TextUtils.isEmpty(result)) {
                                UpdateUserInfo infoBean = mGson.fromJson(result, UpdateUserInfo.class);
                                if (200 == infoBean.getCode()) {
                                    // Stores and returns the nickname echoed by the server, not
                                    // the typed text, so any change the server makes is what is
                                    // kept.
                                    SharedPrefsUtil.saveString(ModifyNickNameActivity.this,
                                            "nickname", infoBean.getData().getNickName());
                                    Intent intent = new Intent();
                                    intent.putExtra("nickName", infoBean.getData().getNickName());
                                    setResult(1, intent);
                                    MineFragment.isRefresh = true;
                                    ModifyNickNameActivity.this.finish();
                                    // The toast still runs after finish() is requested, because
                                    // finish() doesn't stop this method.
                                    ToastUtil.showToast(ModifyNickNameActivity.this, infoBean.getMsg());
                                } else {
                                    ToastUtil.handleErrorResponse(ModifyNickNameActivity.this, result);
                                }
                            }
                        }
                    });
        }
    }
}
