/*
 * Connects PreviewImageActivity's three @BindView fields to views in its layout and clears them
 * again. The constructor fills each field by id. unbind nulls them and may run only once per
 * binding.
 */
package com.valrevo.edugroup.choosepicture.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class PreviewImageActivity_ViewBinding implements Unbinder {
    private PreviewImageActivity activity;

    @UiThread
    public PreviewImageActivity_ViewBinding(PreviewImageActivity activity) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PreviewImageActivity_ViewBinding(PreviewImageActivity activity, View source) {
        this.activity = activity;
        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has a
        // different type; the quoted field name goes into that error message.
        activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        activity.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
        activity.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewImageActivity activity = this.activity;
        // A second unbind on the same binding throws rather than passing silently.
        if (null == activity) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the activity reference before nulling the fields, which is what makes a repeat
        // call fail at the check above.
        this.activity = null;

        activity.mViewPager = null;
        activity.mCount = null;
        activity.tv_back = null;
    }
}
