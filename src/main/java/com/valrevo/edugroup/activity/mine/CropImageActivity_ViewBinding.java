package com.valrevo.edugroup.activity.mine;

import android.support.annotation.as;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e;

import com.valrevo.edugroup.R;

/**
 * Binds the back, title, head image and more views, plus the loading view, of CropImageActivity by
 * resource id. unbind clears them.
 */
public class CropImageActivity_ViewBinding implements Unbinder {
    private CropImageActivity target;

    @as
    public CropImageActivity_ViewBinding(CropImageActivity target) {
        // Binds against the activity's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @as
    public CropImageActivity_ViewBinding(CropImageActivity target, View source) {
        this.target = target;

        target.iv_common_back = e.b(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = e.b(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.iv_head_icon = e.b(source, R.id.iv_head_icon, "field 'iv_head_icon'", ImageView.class);
        target.iv_more = e.b(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
        target.rl_loading = e.a(source, R.id.rl_loading_green, "field 'rl_loading'");
    }

    @Override
    @i
    public void unbind() {
        CropImageActivity target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.iv_head_icon = null;
        target.iv_more = null;
        target.rl_loading = null;
    }
}
