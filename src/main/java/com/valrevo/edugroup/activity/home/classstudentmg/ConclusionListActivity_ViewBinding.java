/*
 * Looks up the conclusion list screen's views by id and assigns them into the activity's fields,
 * then clears those fields again on unbind. The one-argument constructor searches the activity's
 * whole window decor view, while the two-argument one searches any root it is given; both are
 * marked for the UI thread. Every lookup is required, so a layout missing one of these ids fails
 * at bind time with the quoted field name in the message.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ConclusionListActivity_ViewBinding implements Unbinder {
    private ConclusionListActivity target;

    @UiThread
    public ConclusionListActivity_ViewBinding(ConclusionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConclusionListActivity_ViewBinding(ConclusionListActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.rv_conclusion_list = Utils.findRequiredViewAsType(source, R.id.rv_conclusion_list, "field 'rv_conclusion_list'", RecyclerView.class);
        // rl_loading is typed as a plain View and bound to the gray loading overlay id
        // rl_loading_gray, so the field name and the layout id differ.
        target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
        target.swl_layout = Utils.findRequiredViewAsType(source, R.id.swl_layout, "field 'swl_layout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConclusionListActivity target = this.target;
        // A binding can be unbound only once; a second call finds target already null and throws
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.rv_conclusion_list = null;
        target.rl_loading = null;
        target.tv_empty = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
        target.swl_layout = null;
    }
}
