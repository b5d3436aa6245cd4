/*
 * Shows how much space the app's own folder under Android/data on external storage takes, and lets
 * the user delete that folder after a confirmation. initData measures the folder once, compares it
 * with the total size from CacheUtil and fills the size label and a share-of-storage line. The
 * confirm button in showClearCacheDialog deletes the folder, measures it again and rewrites both
 * labels.
 */
package com.valrevo.edugroup.activity.mine;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.utils.CacheUtil;
import com.valrevo.edugroup.utils.CommonUtil;

import java.io.File;
import java.text.DecimalFormat;

/*
 * 清除聊天中的数据
 * */
public class ClearChatDataActivity extends BaseActivity implements View.OnClickListener{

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
        return R.layout.activity_clear_chat_data;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("清除聊天中的数据");
        iv_common_back.setOnClickListener(this);
        btn_clear_cache.setOnClickListener(this);
        CommonUtil.setPriceTextType(this,tv_cache_size);
        // mAvailable ends up holding only the folder size, so both labels describe that one folder
        // and not free space.
        long mAvailable = 0;
        long mTotal =  CacheUtil.getTotalSize(ClearChatDataActivity.this);
        // The same path is rebuilt in the dialog's confirm handler, so the two strings must be
        // changed together.
        String moneyPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.valrevo.edugroup/";
        long moneyCache = CacheUtil.getFolderSize(new File(moneyPath));
        mAvailable = moneyCache;
        tv_cache_size.setText(CacheUtil.formatSize(mAvailable));
        // Ratios below 0.001 get a fixed text instead of a number. For example, 500 KB out of 1000
        // MB is about 0.0005, so it takes this branch.
        if ((double) mAvailable/mTotal <0.001){
            tv_phone_percentage.setText("占用手机<0.1%的储存空间");
        }else{
            // Worked case: 5 MB used out of 1000 MB gives 0.005 × 100 = 0.5, which the "0.00"
            // pattern prints as 0.50.
            double percentage = (((double) mAvailable / mTotal) * 100);
            DecimalFormat fnum  =   new DecimalFormat("0.00");
            tv_phone_percentage.setText(fnum.format(percentage));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();break;
            case R.id.btn_clear_cache:
                showClearCacheDialog();break;
        }
    }

    private void showClearCacheDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout,null);
        builder.setView(v);
        TextView tv_dialog_title = (TextView) v.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_text = (TextView) v.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = (TextView) v.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = (TextView) v.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_title.setText("");
        tv_dialog_text.setText("确定要清空聊天中的数据（包括图片，视频，语音）?");
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The dialog is not cancelable, so back presses and outside taps do nothing and only the
        // two buttons close it.
        dialog.setCancelable(false);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.valrevo.edugroup/";
                File file = new File(path);
                CacheUtil.deleteFolder(file);
                // The folder is measured again rather than assumed empty, so the size label shows
                // whatever deleteFolder left behind. The percentage line is set to a fixed 0%
                // text.
                long moneyCache = CacheUtil.getFolderSize(file);
                tv_cache_size.setText(CacheUtil.formatSize(moneyCache));
                tv_phone_percentage.setText("占用手机0%的储存空间");
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
