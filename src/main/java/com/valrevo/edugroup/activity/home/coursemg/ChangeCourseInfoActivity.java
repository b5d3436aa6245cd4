/*
 * Lets the user edit one text property of a course, its name or its subtitle, as chosen by the
 * "tag" extra, and posts the new value to the course-update API. initData reads the token from
 * shared preferences and reads the tag, current value and course id from the intent. It sets the
 * title and hint and installs a TextWatcher that shows or hides the clear button and cuts
 * over-long input. Tapping complete runs submitChange, which rejects empty or unchanged text
 * before an async post. On a 200 code it sets the static EditCourseActivity.isRefresh flag and
 * closes.
 */
package com.valrevo.edugroup.activity.home.coursemg;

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
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ChangeCourseInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.et_course_info)
    EditText et_course_info;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    /**
     * Expected to be "name" or "subTitle". With any other value, the title and hint stay as in the
     * layout, the watcher applies the 25-character limit, and submitChange sends only the id.
     */
    private String tag;
    /**
     * The value before editing; submitChange compares against it to detect "no change".
     */
    private String courseInfo;
    private String courseId;

    /**
     * Read with a null default, so it may be null when no token has been saved.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_course_info;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        courseInfo = intent.getStringExtra("courseInfo");
        courseId = intent.getStringExtra("courseId");
        if (TextUtils.equals(tag, "name")) {
            tv_common_title.setText("修改名称");
            et_course_info.setHint("请输入课程名称");
            CommonUtil.setEmojiFilter(et_course_info, 100);
        } else if(TextUtils.equals(tag, "subTitle")) {
            tv_common_title.setText("修改副标题");
            et_course_info.setHint("请输入课程副标题");
            CommonUtil.setEmojiFilter(et_course_info, 100);
        }

        // Prefills the field and puts the cursor at the end. The clear button starts visible only
        // when there is existing text.
        et_course_info.setText(courseInfo);
        if (!TextUtils.isEmpty(courseInfo)) {
            et_course_info.setSelection(courseInfo.length());
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
        }

        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        et_course_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is re-read from the field and trimmed, so whitespace-only input counts
                // as empty and hides the clear button.
                String txtNotTrim = et_course_info.getText().toString().trim();
                if (TextUtils.isEmpty(txtNotTrim)) {
                    iv_delete.setVisibility(View.GONE);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                }

                if (TextUtils.equals("name", tag)) {
                    // For example, a 12-character name is cut to its first 10 trimmed characters,
                    // a toast is shown and the field is reset. That setText fires this callback
                    // again, but at length 10 no further cut happens, so it stops.
                    if (txtNotTrim.length() > 10) {
                    String newTxt = txtNotTrim.substring(0, 10);
                    ToastUtil.showToast(ChangeCourseInfoActivity.this, "课程名称已达到上限");
                    et_course_info.setText(newTxt);
                    et_course_info.setSelection(newTxt.length());
                }

                } else {
                    // Subtitles, and any tag other than "name", use a 25-character limit with the
                    // same cut-and-reset steps.
                    if (txtNotTrim.length() > 25) {
                        String newTxt = txtNotTrim.substring(0, 25);
                        ToastUtil.showToast(ChangeCourseInfoActivity.this, "副标题已达到上限");
                        et_course_info.setText(newTxt);
                        et_course_info.setSelection(newTxt.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                // Hides the keyboard so it does not stay open after leaving the screen.
                CommonUtil.hideSoftKeyboard(this);
                break;
            case R.id.iv_delete:
                // Clearing the field triggers the watcher, which then hides this clear button.
                et_course_info.setText("");
                break;
            case R.id.tv_complete:
                submitChange();
                break;
        }
    }

    private void submitChange() {
        // The trimmed text is what gets checked and sent.
        String etContent = et_course_info.getText().toString().trim();
        if (TextUtils.isEmpty(etContent)) {
            ToastUtil.showToast(ChangeCourseInfoActivity.this, "内容不能为空");
            return;
        }
        // The trimmed text is compared with the original exactly as it was passed in, so an
        // original with surrounding spaces never counts as unchanged.
        if (TextUtils.equals(etContent, courseInfo)) {
            ToastUtil.showToast(ChangeCourseInfoActivity.this, "数据无变化");
            return;
        }

        Map<String, String> contentMap = new HashMap<>();
        // Only the id plus the one edited property is sent, under the key that matches the tag.
        contentMap.put("id", courseId);
        if (TextUtils.equals(tag, "name")) {
            contentMap.put("courseName", etContent);
        } else if (TextUtils.equals(tag, "subTitle")) {
            contentMap.put("subheading", etContent);
        }

        // Runs asynchronously with the saved token; the screen stays open until a callback
        // decides.
        OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/course/updateCourse", contentMap,
                token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // On a network failure only a toast is shown, and the edit stays on screen
                        // for another try.
                        ToastUtil.showToast(ChangeCourseInfoActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.isE("更改课程信息的结果是：" + response);
                        // Success is judged only by the code in the parsed body. Code 200 shows
                        // the server's message and marks the edit screen for refresh.
                        HttpBaseBean updateCourse = mGson.fromJson(response, HttpBaseBean.class);
                        if (updateCourse.getCode() == 200) {
                            ToastUtil.showToast(ChangeCourseInfoActivity.this, updateCourse.getMsg());
                            finish();
                            EditCourseActivity.isRefresh = true;
                            CommonUtil.hideSoftKeyboard(ChangeCourseInfoActivity.this);
                        } else {
                            // Any other code passes the raw response to
                            // ToastUtil.handleErrorResponse, and the activity stays open.
                            ToastUtil.handleErrorResponse(ChangeCourseInfoActivity.this, response);
                        }

                    }
                });
    }

}
