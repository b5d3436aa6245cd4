/*
 * Lets the user choose whether refunds are allowed and returns that choice to the caller. initData
 * reads the boolean "service" extra (false if absent) into canReturn and highlights the matching
 * option. Each option click updates canReturn and swaps the two backgrounds. Save returns
 * canReturn under the same "service" key with RESULT_OK, while back finishes without setting a
 * result.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;

public class ServiceDescribeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;//标题
    @BindView(R.id.tv_complete)
    TextView tv_complete;//完成
    @BindView(R.id.tv_can_return)
    TextView tv_can_return;//可以
    @BindView(R.id.tv_can_not_return)
    TextView tv_can_not_return;//不可以
    /**
     * True while the refund option is selected; this single flag is both the screen state and the
     * returned value.
     */
    private boolean canReturn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_describe;
    }

    @Override
    protected void initData() {
        canReturn = getIntent().getBooleanExtra("service", false);
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        tv_can_not_return.setOnClickListener(this);
        tv_can_return.setOnClickListener(this);
        tv_common_title.setText("退款说明");
        // The selected option gets feedback_submit_shape and the other complete_gray_shape;
        // onClick uses the same pairing.
        if (canReturn) {
            tv_can_not_return.setBackgroundResource(R.drawable.complete_gray_shape);
            tv_can_return.setBackgroundResource(R.drawable.feedback_submit_shape);
        } else {
            tv_can_not_return.setBackgroundResource(R.drawable.feedback_submit_shape);
            tv_can_return.setBackgroundResource(R.drawable.complete_gray_shape);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                // The result reuses the input key "service", so a caller can pass the returned
                // value back in to reopen the screen with the same selection.
                Intent intent = new Intent();
                intent.putExtra("service", canReturn);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_can_not_return:
                canReturn = false;
                tv_can_not_return.setBackgroundResource(R.drawable.feedback_submit_shape);
                tv_can_return.setBackgroundResource(R.drawable.complete_gray_shape);
                break;
            case R.id.tv_can_return:
                canReturn = true;
                tv_can_not_return.setBackgroundResource(R.drawable.complete_gray_shape);
                tv_can_return.setBackgroundResource(R.drawable.feedback_submit_shape);
                break;
        }
    }
}
