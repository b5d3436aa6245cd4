/*
 * Lets the user rename a class. initData takes the token from shared preferences and classId,
 * className and courseId from the Intent, shows the current name with the cursor at its end,
 * applies CommonUtil.setEmojiFilter to the box and recolors the save text as the box becomes empty
 * or non-empty. Save posts the three values with the token. On a 200 code the screen closes, sets
 * the isRefresh flags of ClassListActivity and ClassDetailsActivity and shows a toast; other codes
 * go to handleErrorResponse, and a network failure leaves the screen open.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.graphics.Color;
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
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/*
* 修改班级名称
* */
public class EditClassNameActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_class_save)
    TextView tv_class_save;
    @BindView(R.id.edit_class_name)
    EditText edit_class_name;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    private String token;
    /**
     * These are read from the Intent in initData; className is overwritten with the box text on
     * every save attempt, so it holds the name last sent.
     */
    String classId;
    String className;
    private String courseId;//课程id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_class_name;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(EditClassNameActivity.this, "token", null);
        CommonUtil.setEmojiFilter(edit_class_name,10);
        classId = getIntent().getStringExtra("classId");
        className = getIntent().getStringExtra("className");
        courseId = getIntent().getStringExtra("courseId");
        edit_class_name.setText(className);
        // The cursor is moved only when there is text; a null or empty name leaves the box empty
        // with its default cursor.
        if (!TextUtils.isEmpty(className)) {
            edit_class_name.setSelection(edit_class_name.getText().length());
        }
        iv_common_back.setOnClickListener(this);
        tv_class_save.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        // The watcher is added after the initial setText, so the first recolor happens on the
        // user's first edit, not on opening.
        edit_class_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change sets one of two colors on the save text: the first while the box
                // holds any text, the second while it is empty.
                if (!TextUtils.isEmpty(edit_class_name.getText().toString())) {
                    tv_class_save.setTextColor(Color.parseColor("#51BB64"));
                } else {
                    tv_class_save.setTextColor(Color.parseColor("#606266"));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_delete:
                // Clearing an already empty box is skipped; a real clear fires afterTextChanged
                // and switches the save text to the empty color.
                if (!TextUtils.isEmpty(edit_class_name.getText().toString())) {
                    edit_class_name.setText("");
                }
                break;
            case R.id.tv_class_save:
                saveClassName();
                break;
            default:
                break;
        }
    }

    /**
     * 修改班级名字
     */
    private void saveClassName() {
        className = edit_class_name.getText().toString();
        // An empty name stops here with a toast and sends nothing; the non-empty text is posted as
        // given.
        if (TextUtils.isEmpty(className)) {
            ToastUtil.showToast(EditClassNameActivity.this, "班级名称不能为空");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("classId", classId);
            params.put("className", className);
            params.put("courseId", courseId);
            OkHttpUtil.postWithTokenAsync("https://school.example/api/organization/class/updateClass", params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(EditClassNameActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(final String response) {
                    LogUtil.isE("修改班级名称" + response);
                    HttpBaseBean bean = mGson.fromJson(response, HttpBaseBean.class);
                    if (200 == bean.getCode()) {
                        // The rest of the callback still runs after finish(); the flags are set
                        // and the toast is shown from the closing activity.
                        finish();
                        ClassListActivity.isRefresh = true;
                        ClassDetailsActivity.isRefresh = true;
                        ToastUtil.showToast(EditClassNameActivity.this, "修改成功");
                    } else {
                        ToastUtil.handleErrorResponse(EditClassNameActivity.this, response);
                    }
                }
            });
        }
    }
}
