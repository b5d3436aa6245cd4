/*
 * Collects free-text feedback and posts it with the stored token. A TextWatcher keeps a live
 * character count and recolours it. The title-bar submit link checks that the trimmed text is
 * non-empty before submitFeedback sends it, and the response code picks which result dialog to
 * show. Confirming the success dialog also closes the activity; after a failure the typed text
 * stays for another try.
 */
package com.valrevo.edugroup.activity.mine;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_text)
    TextView tv_common_text;
    @BindView(R.id.tv_all_num)
    TextView tv_all_num;
    @BindView(R.id.mine_feesback_edittext)
    EditText mine_feesback_edittext;
    @BindView(R.id.tv_text_number)
    TextView tv_text_number;
    @BindView(R.id.mine_feedback_submit)
    Button mine_feedback_submit;

    private String token;

    /**
     * Set to the Editable's length after every change, counting spaces and newlines, and used only
     * for the counter display.
     */
    private int wordCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);

        // 500 is the same limit the TextWatcher checks in afterTextChanged.
        CommonUtil.setEmojiFilter(mine_feesback_edittext, 500);

        tv_common_title.setText("意见反馈");
        tv_common_text.setText("提交");
        tv_common_text.setTextColor(getResources().getColor(R.color.bg_green));
        iv_common_back.setOnClickListener(this);
        tv_common_text.setOnClickListener(this);

        // The three fields live on the watcher so that text captured in beforeTextChanged can be
        // read in afterTextChanged for the same edit.
        mine_feesback_edittext.addTextChangedListener(new TextWatcher() {
            private int selStart;
            private int selEnd;
            private CharSequence beforeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is grey while the trimmed text is empty (for example, only spaces)
                // and black once any visible character exists. The count itself still includes the
                // spaces.
                if (TextUtils.isEmpty(mine_feesback_edittext.getText().toString().trim())) {
                    tv_text_number.setTextColor(getResources().getColor(R.color.bg_text_gray));
                    tv_all_num.setTextColor(getResources().getColor(R.color.bg_text_gray));
                } else {
                    tv_text_number.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    tv_all_num.setTextColor(getResources().getColor(R.color.bg_black_normal));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                wordCount = s.length();
                tv_text_number.setText(wordCount + "");
                selStart = mine_feesback_edittext.getSelectionStart();
                selEnd = mine_feesback_edittext.getSelectionEnd();
                // When the text captured in beforeTextChanged is longer than 500 characters, the
                // range from one before the cursor up to the selection end is deleted. The text is
                // then set again and the cursor put back at the start read before the delete,
                // because setText resets the selection.
                if(beforeText.length() > 500) {
                    s.delete(selStart - 1, selEnd);
                    int tempSelection = selStart;
                    mine_feesback_edittext.setText(s);
                    mine_feesback_edittext.setSelection(tempSelection);
                }
            }
        });
    }

    // 提交反馈
    private void submitFeedback() {

        Map<String, String> params = new HashMap<>();
        // Sends the untrimmed text; trimming is only used for the empty check in onClick.
        params.put("content", mine_feesback_edittext.getText().toString());

        OkHttpUtil.postWithTokenAsync("https://service.example/api/organization/orgUser/feedback", params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(FeedbackActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE(response);
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                // Code 200 shows the thank-you dialog with status "成功"; any other code shows the
                // server's msg in a failure dialog.
                if (200 == httpBaseBean.getCode()) {
                    showResultDialog("提交成功", "感谢您提出的宝贵意见", "成功");
                } else {
                    showResultDialog("提交失败", httpBaseBean.getMsg(), "失败");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_common_text:
                // Input that is only whitespace counts as empty and only shows a toast.
                if (!TextUtils.isEmpty(mine_feesback_edittext.getText().toString().trim())) {
                    submitFeedback();
                } else {
                    ToastUtil.showToast(this, "输入内容不能为空");
                }
                break;
        }
    }

    // 展示提交结果对话框
    private void showResultDialog(String title, String strText, final String status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_feed_back_finish, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_text.setText(strText);
        tv_title.setText(title);

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // Touches outside the dialog do not close it, so it is normally left through tv_sure.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.show();
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status is compared with the literal "成功": success finishes the activity as well,
                // while failure only closes the dialog.
                if ("成功".equals(status)) {
                    finish();
                }
                dialog.dismiss();
            }
        });
    }
}
