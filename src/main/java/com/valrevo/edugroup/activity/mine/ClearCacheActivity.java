/*
 * Shows how much space the app cache uses and lets the user clear it. initData fills a size label
 * from CacheUtil and a share of the total size: below 0.1% it shows a fixed message, otherwise the
 * percentage with two decimals. The clear button opens a confirmation dialog that is not
 * cancelable. Confirming clears the cache, reads the size label again and sets the share text to
 * 0%.
 */
package com.valrevo.edugroup.activity.mine;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.utils.CacheUtil;

import java.text.DecimalFormat;

public class ClearCacheActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.tv_phone_percentage)
    TextView tv_phone_percentage;
    @BindView(R.id.btn_clear_cache)
    Button btn_clear_cache;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_clear_cache;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("清除缓存");
        iv_common_back.setOnClickListener(this);
        btn_clear_cache.setOnClickListener(this);

        tv_cache_size.setText(CacheUtil.getFormattedCacheSize(this));

        long totalSize = CacheUtil.getTotalSize(this);
        long cacheSize = CacheUtil.getCacheSize(this);
        // Casting to double before dividing keeps the fraction. Long division would give 0 for any
        // cache smaller than the total.
        if((double) cacheSize/totalSize < 0.001){
            tv_phone_percentage.setText("占用手机<0.1%的内存");
        }else {
            // Worked example: a 5 MB cache out of 1000 MB gives a ratio of 0.005, times 100 is
            // 0.5, which is formatted as "0.50".
            double d = (double) cacheSize/totalSize*100;
            DecimalFormat df=new DecimalFormat("0.00");
            String result = df.format(d);//保留两位
            tv_phone_percentage.setText(result);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_clear_cache:
                showClearCacheDialog();
                break;
        }
    }
    private void showClearCacheDialog() {
        // Uses the same dialog layout as the other confirmation screens, with its text set below.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);

        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);

        tv_dialog_title.setText("提示");
        tv_dialog_text.setText("确定要清空本地记录?");

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Back and touches outside do not close the dialog; only confirm or cancel does.
        dialog.setCancelable(false);


        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size is read again after clearing instead of being set to a fixed value, so
                // the label shows whatever CacheUtil reports afterwards.
                CacheUtil.clearAllCache(ClearCacheActivity.this);
                dialog.dismiss();
                tv_cache_size.setText(CacheUtil.getFormattedCacheSize(ClearCacheActivity.this));
                tv_phone_percentage.setText("占用手机0%的内存");
            }
        });

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
