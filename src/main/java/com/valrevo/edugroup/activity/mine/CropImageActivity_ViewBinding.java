/*
 * Fills CropImageActivity's five bound view fields by looking up each id under a root view, and
 * sets them back to null in unbind.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CropImageActivity_ViewBinding implements Unbinder {
    private CropImageActivity target;

    @UiThread
    public CropImageActivity_ViewBinding(CropImageActivity target) {
        // Uses the window's decor view as the root, so it must run after the activity's content
        // view is set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CropImageActivity_ViewBinding(CropImageActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the expected type; the description
        // string names the field in that error.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", ImageView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
        target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_green, "field 'rl_loading'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CropImageActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.iv_head_icon = null;
        target.iv_more = null;
        target.rl_loading = null;
    }
}
