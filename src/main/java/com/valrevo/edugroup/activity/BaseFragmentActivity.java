/*
 * Same base pattern for FragmentActivity screens. onCreate sets the subclass layout, binds views
 * and calls initData, and only then creates mGson, tracks itself and registers a receiver for the
 * com.valrevo.edugroup.activity action that finishes it. Unlike BaseActivity it leaves the action
 * bar and status bar alone. The receiver is unregistered in onDestroy, and resume and pause are
 * reported to the analytics agent.
 */
package com.valrevo.edugroup.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

/**
 * 抽象的FragmentActivity
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    //数组来保存Activity的引用
    private ArrayList<Activity> activityList = new ArrayList<Activity>();

    protected Gson mGson;

    //广播接收器
    private BaseFragmentActivityFinishReceiver activityReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        //绑定到butterknife
        ButterKnife.bind(this);

        //初始化数据
        initData();

        // initData has already run by this point, so mGson is still null inside a subclass's
        // initData.
        mGson = new Gson();

        // Only this activity ever goes into this private list, so the broadcast finishes just this
        // instance.
        activityList.add(this);

        if (activityReceiver == null){
            IntentFilter filter=new IntentFilter();
            filter.addAction("com.valrevo.edugroup.activity");
            activityReceiver=new BaseFragmentActivityFinishReceiver();
            // Stays registered until onDestroy; any broadcast on this action closes the screen.
            registerReceiver(activityReceiver,filter);
        }


        //友盟统计推送
        PushAgent.getInstance(this).onAppStart();
    }

    //将资源配置重置为默认值
    @Override
    public Resources getResources() {
        // Resets the configuration to defaults on every lookup, e.g. font scale back to 1, so
        // system font settings don't resize text.
        Resources resources = super.getResources();
        Configuration configuration=new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }

    //获取布局Id
    protected abstract int getLayoutId();

    //初始化数据
    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent sees each span in which the screen is in
        // front.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field stops a repeated unregister, which Android rejects with
        // IllegalArgumentException.
        if (activityReceiver != null){
            unregisterReceiver(activityReceiver);
            activityReceiver=null;
        }
    }

    private class BaseFragmentActivityFinishReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each listed activity is finished; null entries are skipped.
            for (Activity activity:activityList){
                if (activity != null){
                    activity.finish();
                }
            }
        }
    }
}
