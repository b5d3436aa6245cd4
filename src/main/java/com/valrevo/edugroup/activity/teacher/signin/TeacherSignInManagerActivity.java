/*
 * Hosts the sign-in management screen for one lesson. It reads the lesson ID, class ID and class
 * name from the launching Intent and shows the name as the title. It then wires a ViewPager of
 * TeacherSignInPagerAdapter pages to the TabLayout. The two IDs are kept in fields and exposed
 * through public getters, and the back icon closes the screen with RESULT_OK.
 */
package com.valrevo.edugroup.activity.teacher.signin;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.teacher.TeacherSignInPagerAdapter;

/**
 * 教师的签到管理：签到、撤销签到、请假、撤销请假 四个页面（额外参数 classTimeId、classId、className）
 */
public class TeacherSignInManagerActivity extends BaseActivity {
    ImageView iv_common_back;
    TextView tv_common_title;
    TabLayout tl_sign_in;
    ViewPager vp_sign_in;
    private String classTimeId; //课时Id
    private String classId; //班级Id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_sign_in_manager;
    }

    @Override
    protected void initData() {
        iv_common_back = findViewById(R.id.iv_common_back);
        tv_common_title = findViewById(R.id.tv_common_title);
        tl_sign_in = findViewById(R.id.tl_sign_in);
        vp_sign_in = findViewById(R.id.vp_sign_in);
        // getStringExtra returns null when an extra is absent, so both IDs and the title can be
        // null.
        classTimeId = getIntent().getStringExtra("classTimeId");
        classId = getIntent().getStringExtra("classId");
        tv_common_title.setText(getIntent().getStringExtra("className"));
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK to a caller that started this screen for a result, then closes
                // it.
                setResult(RESULT_OK);
                finish();
            }
        });
        vp_sign_in.setAdapter(new TeacherSignInPagerAdapter(getSupportFragmentManager()));
        // Keeps three pages alive on each side of the current one, so a pager of four or fewer
        // pages keeps every page's fragment when the user switches tabs.
        vp_sign_in.setOffscreenPageLimit(3);
        // Builds one tab per adapter page, labelled with the adapter's page titles, and keeps tab
        // selection in step with swiping.
        tl_sign_in.setupWithViewPager(vp_sign_in);
    }

    public String getClassTimeId() {
        return classTimeId;
    }

    public String getClassId() {
        return classId;
    }
}
