/*
 * Shows a history screen: a ViewPager whose pages come from HistoryRecordAdapter, with a TabLayout
 * kept in step with it. initData sets the title, attaches the adapter, and links the tabs to the
 * pager. The back arrow closes the activity.
 */
package com.valrevo.edugroup.activity.service;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.chat.HistoryRecordAdapter;

public class HistoryRecordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.et_search_course)
    EditText et_search_course;
    @BindView(R.id.tl_history_record)
    TabLayout tl_history_record;
    @BindView(R.id.vp_history_record)
    ViewPager vp_history_record;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_record;
    }

    @Override
    protected void initData() {
        iv_common_back.setOnClickListener(this);
        tv_common_title.setText("历史记录");
        // The adapter is built on the support fragment manager, which owns the fragments for each
        // page.
        HistoryRecordAdapter adapter = new HistoryRecordAdapter(getSupportFragmentManager());
        vp_history_record.setAdapter(adapter);
        // This must run after setAdapter, because the tabs are created from the pages the adapter
        // supplies.
        tl_history_record.setupWithViewPager(vp_history_record);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }
}
