/*
 * Assigns the one class-name TextView of a ClassHolder row from its item view and nulls it on
 * unbind. A row layout without a TextView for tv_class_name makes the constructor throw.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class OldStudentApplyInfoActivity$ClassAdapter$ClassHolder_ViewBinding implements Unbinder {
    private OldStudentApplyInfoActivity.ClassAdapter.ClassHolder target;

    @UiThread
    public OldStudentApplyInfoActivity$ClassAdapter$ClassHolder_ViewBinding(OldStudentApplyInfoActivity.ClassAdapter.ClassHolder target, View source) {
        this.target = target;

        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OldStudentApplyInfoActivity.ClassAdapter.ClassHolder target = this.target;
        // target is cleared right after this check, so any later call to unbind throws here
        // instead of touching the holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_class_name = null;
    }
}
