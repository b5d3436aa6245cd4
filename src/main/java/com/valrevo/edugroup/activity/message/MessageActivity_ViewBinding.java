/*
 * Attaches the views of a MessageActivity layout to that activity's fields: back icon, title,
 * swipe-refresh container, list, empty text, loading view and retry controls. The two-argument
 * constructor resolves each id under a root view. unbind nulls every field it set and may be
 * called only once.
 */
package com.valrevo.edugroup.activity.message;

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

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // The root is the window's decor view, so the activity's layout must already be inflated
        // and set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View view) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(view, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(view, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        // findRequiredViewAsType casts to the requested class and fails with the quoted field name
        // if the id is missing or the type differs.
        target.swf_layout = Utils.findRequiredViewAsType(view, R.id.swf_layout, "field 'swf_layout'", SwipeRefreshLayout.class);
        target.rv_after = Utils.findRequiredViewAsType(view, R.id.rv_after, "field 'rv_after'", RecyclerView.class);
        target.tv_empty_view = Utils.findRequiredViewAsType(view, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
        // This field is filled from the id rl_loading_gray, not one named after the field, and
        // without a type check, so the field receives the view as a plain View.
        target.rl_loading = Utils.findRequiredView(view, R.id.rl_loading_gray, "field 'rl_loading'");
        target.rl_get_net_again = Utils.findRequiredViewAsType(view, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(view, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // Calling unbind twice throws, because the target reference was already cleared by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.swf_layout = null;
        target.rv_after = null;
        target.tv_empty_view = null;
        target.rl_loading = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
    }
}
