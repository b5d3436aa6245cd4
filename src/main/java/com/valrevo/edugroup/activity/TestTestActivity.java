/*
 * Reads OpenInstall launch data for this screen and logs it. initData asks for wake-up parameters
 * from the launching intent and for install parameters, which are also shown in a dialog.
 * onNewIntent repeats the wake-up check for intents delivered to an instance that is already
 * running. The shared wakeUpListener is dropped in onDestroy.
 */
package com.valrevo.edugroup.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.utils.LogUtil;

public class TestTestActivity extends BaseActivity {

    /**
     * Shared by the cold-start and warm-start checks; it only logs the channel code and the bound
     * data.
     */
    AppWakeUpAdapter wakeUpListener = new AppWakeUpAdapter() {//吊起应用的Intent
        @Override
        public void onWakeUp(AppData appData) {
            LogUtil.isE("getWakeUp : wakeupData = " + appData.toString());
            String channelCode=appData.getChannel();
            LogUtil.isE("渠道数据是：" + channelCode);
            String bindData=appData.getData();
            LogUtil.isE("绑定数据是：" + bindData);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_test;
    }

    @Override
    protected void initData() {
        //判断冷启动时参数是否拉起
        OpenInstall.getWakeUp(getIntent(), wakeUpListener);

        // Install data is logged and also shown in a dialog built on this activity.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                LogUtil.isE("高级版getInstall : installData = " + appData.toString());
                String channelCode=appData.getChannel();
                LogUtil.isE("高级版渠道数据是：" + channelCode);
                String bindData=appData.getData();
                LogUtil.isE("高级版绑定数据是：" + bindData);
                AlertDialog.Builder builder = new AlertDialog.Builder(TestTestActivity.this);
                builder.setTitle("提示");
                builder.setMessage("渠道是：" + channelCode + "数据是：" + bindData);
                builder.show();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when the activity is already alive and gets a new intent, so the wake-up data comes
        // from this intent, not from getIntent().
        super.onNewIntent(intent);
        //判断热启动时参数是否拉起
        OpenInstall.getWakeUp(intent,wakeUpListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the listener after the base class has unregistered its receiver.
        wakeUpListener = null;
    }
}
