/*
 * Wires the views of a SelectImageActivity's layout into the activity's fields and routes clicks
 * on four text views to the activity's onViewClicked. The constructor finds each view by id under
 * a root view and casts it into the matching activity field. For each clickable view it installs a
 * debouncing listener and keeps the view so unbind can detach it later. unbind is meant to run
 * once after binding; it clears the activity's fields and listeners and drops every kept
 * reference.
 */
package com.valrevo.edugroup.choosepicture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.choosepicture.wedgit.ImageFolderView;

public class SelectImageActivity_ViewBinding implements Unbinder {
    /**
     * This field is used to detect a second unbind; it is null after the first call.
     */
    private SelectImageActivity target;

    /**
     * These views are kept so unbind can remove their click listeners; the activity's fields are
     * nulled separately, so these references are still needed after that.
     */
    private View tvBackView;
    private View tvOkView;
    private View tvPhotoView;
    private View tvPreviewView;

    @UiThread
    public SelectImageActivity_ViewBinding(SelectImageActivity activity) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window; the activity's content must already be set when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SelectImageActivity_ViewBinding(final SelectImageActivity activity, View source) {
        this.target = activity;

        View view;
        // findRequiredView throws if the id is absent, and this description string names the field
        // and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        activity.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvSelectCount' and method 'onViewClicked'");
        activity.mTvSelectCount = Utils.castView(view, R.id.tv_ok, "field 'mTvSelectCount'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        // The RecyclerView and the folder view get no listener, so they are not kept for unbind.
        activity.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvImage'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_photo, "field 'mTvPhoto' and method 'onViewClicked'");
        activity.mTvPhoto = Utils.castView(view, R.id.tv_photo, "field 'mTvPhoto'", TextView.class);
        tvPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_preview, "field 'mTvPreview' and method 'onViewClicked'");
        activity.mTvPreview = Utils.castView(view, R.id.tv_preview, "field 'mTvPreview'", TextView.class);
        tvPreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.mImageFolderView = Utils.findRequiredViewAsType(source, R.id.image_folder_view, "field 'mImageFolderView'", ImageFolderView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectImageActivity activity = target;
        // A second call throws instead of passing silently, because target is cleared just below.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.mTvBack = null;
        activity.mTvSelectCount = null;
        activity.mRvImage = null;
        activity.mTvPhoto = null;
        activity.mTvPreview = null;
        activity.mImageFolderView = null;

        // Removing the listeners releases the anonymous classes' references to the activity, so
        // the views no longer keep it reachable.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        tvPhotoView.setOnClickListener(null);
        tvPhotoView = null;
        tvPreviewView.setOnClickListener(null);
        tvPreviewView = null;
    }
}
