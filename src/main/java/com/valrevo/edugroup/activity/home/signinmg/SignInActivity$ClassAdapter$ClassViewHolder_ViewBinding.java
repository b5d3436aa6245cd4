/*
 * Binds the row views of a class-list item to a ClassViewHolder's fields by id, and clears them
 * again. The constructor looks up each view under the row's root view and stores it in the holder.
 * unbind nulls the same fields and can run only once, because a second call finds no target and
 * throws.
 */
package com.valrevo.edugroup.activity.home.signinmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SignInActivity$ClassAdapter$ClassViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields are filled. unbind sets this to null, which marks the binding as
     * cleared.
     */
    private SignInActivity.ClassAdapter.ClassViewHolder target;


    @UiThread
    public SignInActivity$ClassAdapter$ClassViewHolder_ViewBinding(SignInActivity.ClassAdapter.ClassViewHolder target, View source) {
        this.target = target;

        // Each lookup uses ButterKnife's required variant, so a layout that lacks the id or holds
        // a view of another type fails here instead of leaving a null field. The quoted text names
        // the field in that error.
        target.ll_class_item = Utils.findRequiredViewAsType(source, R.id.ll_class_item, "field 'll_class_item'", LinearLayout.class);
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        target.tv_people_amount = Utils.findRequiredViewAsType(source, R.id.tv_people_amount, "field 'tv_people_amount'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_course_state = Utils.findRequiredViewAsType(source, R.id.tv_course_state, "field 'tv_course_state'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInActivity.ClassAdapter.ClassViewHolder target = this.target;
        // A null target means unbind already ran, so this throws instead of clearing a second
        // time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are nulled, so this binding no longer refers to
        // the holder.
        this.target = null;

        target.ll_class_item = null;
        target.tv_class_name = null;
        target.tv_people_amount = null;
        target.tv_course_name = null;
        target.tv_course_state = null;
    }
}
