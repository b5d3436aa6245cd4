/*
 * Lets the user type a number of class hours and hands it back to the screen that opened this one.
 * Tapping complete returns the trimmed text as the classTimes extra with RESULT_OK. Tapping back
 * closes without setting a result.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.utils.ToastUtil;

/**
 * 输入课时界面：学员报名审核时设置课时，返回给上一页（extra classTimes）
 */
public class InputClassTimesActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.et_class_times)
    EditText et_class_times;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_class_times;
    }

    @Override
    protected void initData() {
        tv_complete.setText("完成");
        // Asks for a numeric keyboard for the class-hours entry.
        et_class_times.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Both clicks are handled in this activity's onClick, which switches on the view id.
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                // Closing without setResult leaves the caller with a cancelled result.
                finish();
                break;
            case R.id.tv_complete:
                // Trimmed so that input of only spaces counts as empty and triggers the prompt.
                String classTimes = et_class_times.getText().toString().trim();
                if (TextUtils.isEmpty(classTimes)) {
                    ToastUtil.showToast(this, "请输入课时");
                    return;
                }
                Intent intent = new Intent();
                // Returned as text, not as a number, so the receiving screen has to parse it.
                intent.putExtra("classTimes", classTimes);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
