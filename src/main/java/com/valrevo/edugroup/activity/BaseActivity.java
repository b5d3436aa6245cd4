/*
 * Base for screens that supply a layout id and an initData hook. onCreate sets the layout, hides
 * the action bar, binds views with ButterKnife, styles the status bar and creates mGson, then
 * calls initData last. Each instance registers a receiver for the com.valrevo.edugroup.activity
 * action in onCreate and unregisters it in onDestroy; receiving that broadcast finishes the
 * activity. Resume and pause are reported to the analytics agent.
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
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.valrevo.edugroup.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

/**
 * 抽象的Activity
 */
public abstract class BaseActivity extends AppCompatActivity {
    //数组来保存Activity的引用
    public ArrayList<Activity> activityList = new ArrayList<Activity>();

    //广播接收器
    private BaseActivityFinishReceiver activityReceiver;

    protected Gson mGson;

    protected ImmersionBar mImmersionBar;//沉浸式状态栏

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        //隐藏标题栏
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        //绑定到butterknife
        ButterKnife.bind(this);

        //沉浸式状态栏
        mImmersionBar = ImmersionBar.with(this);
        // White status bar with dark icons, and content padded so it sits below the system bars.
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();

        //Gson
        mGson = new Gson();

        // The list belongs to this instance, so it only ever holds this activity; the broadcast
        // therefore closes each registered screen through its own receiver.
        activityList.add(this);


        // The receiver stays registered until onDestroy, which must unregister it.
        if (activityReceiver == null){
            //动态注册
            IntentFilter filter=new IntentFilter();
            filter.addAction("com.valrevo.edugroup.activity");
            activityReceiver=new BaseActivityFinishReceiver();
            registerReceiver(activityReceiver,filter);
        }

        //友盟统计推送
        PushAgent.getInstance(this).onAppStart();

        // Runs after view binding and mGson setup, so subclasses may use bound views and the Gson
        // instance here.
        initData();
    }

    //将资源配置重置为默认值
    @Override
    public Resources getResources() {
        // Every resource lookup resets the configuration to defaults, e.g. font scale back to 1,
        // so system font settings don't resize text.
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics());

        return res;
    }

    //获取布局Id
    protected abstract int getLayoutId();

    //初始化数据
    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent sees each span in which this screen is in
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
        // Clearing the field after unregistering guards against a second unregister, which Android
        // rejects with IllegalArgumentException.
        if (activityReceiver != null){
            unregisterReceiver(activityReceiver);
            activityReceiver=null;
        }
    }

    private class BaseActivityFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each activity in the owning instance's list is finished; null entries are skipped.
            for (Activity activity:activityList){
                if (activity != null){
                    activity.finish();
                }
            }
        }
    }
}
