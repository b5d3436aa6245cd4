/*
 * Lets the user pick one of three course kinds and opens CourseTypeActivity with the matching
 * "type" extra: "normal", "trial" or "groupon". The activity registers with the default EventBus
 * in initData and unregisters in onDestroy. While it is registered, a MessageEvent tagged
 * "courseType" closes it.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseSelectTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.ll_common_layout)
    LinearLayout ll_common_layout;
    @BindView(R.id.ll_listening_layout)
    LinearLayout ll_listening_layout;
    @BindView(R.id.ll_group_layout)
    LinearLayout ll_group_layout;

    private CourseTypeReceiver courseTypeReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_select_type;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("新建课程");

        iv_common_back.setOnClickListener(this);
        ll_common_layout.setOnClickListener(this);
        ll_listening_layout.setOnClickListener(this);
        ll_group_layout.setOnClickListener(this);

        // The isRegistered check matters because EventBus throws when the same subscriber is
        // registered twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.ll_common_layout: // 普通课程
                // Each option starts the same activity and only the "type" string differs. This
                // screen stays open beneath it until a courseType event arrives or the user goes
                // back.
                Intent intent=new Intent(this,CourseTypeActivity.class);
                intent.putExtra("type","normal");
                startActivity(intent);
                break;
            case R.id.ll_listening_layout: // 试听课
                Intent intent2=new Intent(this,CourseTypeActivity.class);
                intent2.putExtra("type","trial");
                startActivity(intent2);
                break;
            case R.id.ll_group_layout: // 团购
                Intent intent3=new Intent(this,CourseTypeActivity.class);
                intent3.putExtra("type","groupon");
                startActivity(intent3);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy stops the bus from keeping and calling a finished activity.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread whatever thread posted the event. Events with any other tag are
     * ignored, so this screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCourseType(MessageEvent messageEvent) {
        if(TextUtils.equals("courseType",messageEvent.getTag())) {
            finish();
        }
    }

    /**
     * Finishes the activity on any broadcast it receives, without looking at the intent's action
     * or extras.
     */
    public class CourseTypeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
