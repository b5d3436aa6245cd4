/*
 * Inflates its layout and nothing more. loadData is empty, so BaseFragment's lazy-load trigger has
 * no effect here.
 */
package com.valrevo.edugroup.fragment.chatrecord;

import android.view.View;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.fragment.BaseFragment;

public class GoodsChatRecordFragment extends BaseFragment {
    @Override
    protected View createView() {
        return View.inflate(context, R.layout.fragment_goods_chat_record, null);
    }

    @Override
    protected void loadData() {

    }
}
