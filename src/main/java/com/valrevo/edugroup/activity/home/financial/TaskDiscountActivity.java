/*
 * Shows a fixed page with a task-reduction heading and a back icon, and has no behaviour beyond
 * closing itself.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;

public class TaskDiscountActivity extends BaseActivity {
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_discount;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("任务减免");

        // Tapping back only finishes this activity; no result or event is sent anywhere.
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
