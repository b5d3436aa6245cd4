/*
 * Shows the date-based chat history screen by inflating its layout and binding it to this
 * fragment. loadData does no work, so nothing is fetched.
 */
package com.valrevo.edugroup.fragment.chatrecord.homehistoryrecord;

import android.view.View;

import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.fragment.BaseFragment;

/**
 * 描述：历史聊天记录 - 时间
 */

public class HistoryRecordDateFragment extends BaseFragment {


    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_history_record_date, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {

    }
}
