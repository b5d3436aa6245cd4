/*
 * Displays a text string passed in the "text" extra under the fixed title "扫描内容"; the back arrow
 * finishes the activity.
 */
package com.valrevo.edugroup.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;

/**
 * 扫码显示的文本
 */
public class ScanTextActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_text)
    TextView tv_text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_text;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("扫描内容");
        iv_common_back.setOnClickListener(this);

        // A missing extra yields null, and TextView shows null as empty text, so the screen then
        // shows only the title.
        String text = getIntent().getStringExtra("text");
        tv_text.setText(text);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_common_back:
                finish();
                break;
        }
    }
}
