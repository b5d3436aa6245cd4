/*
 * Binds MgTrialManagerActivity's back button, tab strip and view pager to their layout views, by
 * default searching the window's decor view. Each lookup throws if its id is missing or the view
 * has the wrong type. unbind nulls all three fields and throws IllegalStateException if called
 * again after the bindings were cleared.
 */
package com.valrevo.edugroup.activity.home.trialcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class MgTrialManagerActivity_ViewBinding implements Unbinder {
    private MgTrialManagerActivity target;

    @UiThread
    public MgTrialManagerActivity_ViewBinding(MgTrialManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MgTrialManagerActivity_ViewBinding(MgTrialManagerActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tl_trail_course = Utils.findRequiredViewAsType(source, R.id.tl_trail_course, "field 'tl_trail_course'", TabLayout.class);
        target.vp_trial_course = Utils.findRequiredViewAsType(source, R.id.vp_trial_course, "field 'vp_trial_course'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MgTrialManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above instead of nulling
        // the fields again.
        this.target = null;

        target.iv_common_back = null;
        target.tl_trail_course = null;
        target.vp_trial_course = null;
    }
}
