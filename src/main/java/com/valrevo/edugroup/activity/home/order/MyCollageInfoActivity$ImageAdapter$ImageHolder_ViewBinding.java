/*
 * Connects one avatar tile of the horizontal strip to its two views, the round avatar and the
 * iv_head badge, and clears them again on unbind. Only these two ids are looked up, so the tile
 * layout must contain both with matching view types.
 */
package com.valrevo.edugroup.activity.home.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyCollageInfoActivity$ImageAdapter$ImageHolder_ViewBinding implements Unbinder {
    private MyCollageInfoActivity.ImageAdapter.ImageHolder target;

    @UiThread
    public MyCollageInfoActivity$ImageAdapter$ImageHolder_ViewBinding(MyCollageInfoActivity.ImageAdapter.ImageHolder target, View source) {
        this.target = target;

        target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A null target means unbind already ran, so a repeated call throws.
        MyCollageInfoActivity.ImageAdapter.ImageHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.civ_icon = null;
        target.iv_head = null;
    }
}
