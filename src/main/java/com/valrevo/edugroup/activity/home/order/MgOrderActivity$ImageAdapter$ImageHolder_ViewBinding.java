/*
 * Binds the two views of one avatar cell, a circular image and a second image, into an
 * ImageAdapter.ImageHolder, and releases them again when unbind is called.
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

/**
 * Butter Knife Unbinder for ImageHolder; it holds the filled holder only from construction until
 * unbind.
 */
public class MgOrderActivity$ImageAdapter$ImageHolder_ViewBinding implements Unbinder {
    private MgOrderActivity.ImageAdapter.ImageHolder target;

    /**
     * Looks up both views in the cell's root view; Butter Knife throws if either id is missing or
     * has another type, and names the quoted field in the message.
     */
    @UiThread
    public MgOrderActivity$ImageAdapter$ImageHolder_ViewBinding(MgOrderActivity.ImageAdapter.ImageHolder target, View source) {
        this.target = target;

        target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MgOrderActivity.ImageAdapter.ImageHolder target = this.target;
        // A second unbind fails fast instead of clearing a holder that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civ_icon = null;
        target.iv_head = null;
    }
}
