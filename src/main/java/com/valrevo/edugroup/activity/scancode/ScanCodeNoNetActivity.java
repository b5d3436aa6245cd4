/*
 * Shows the activity_scan_code_no_net layout under a black status bar fitted to system windows,
 * and tapping the close icon finishes the activity.
 */
package com.valrevo.edugroup.activity.scancode;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;

public class ScanCodeNoNetActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code_no_net;
    }

    @Override
    protected void initData() {
        // reset() drops any earlier immersion settings before this screen applies its own
        // status-bar setup.
        mImmersionBar.reset().fitsSystemWindows(true).statusBarColor(R.color.bg_black).init();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
