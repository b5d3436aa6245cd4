/*
 * Attaches a TypeHolder to the single TextView of one cell in the operation-type grid. unbind
 * clears that field and the target, and throws IllegalStateException if the binding was already
 * cleared.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassOperationDetailActivity$TypeAdapter$TypeHolder_ViewBinding implements Unbinder {
    private ClassOperationDetailActivity.TypeAdapter.TypeHolder target;

    @UiThread
    public ClassOperationDetailActivity$TypeAdapter$TypeHolder_ViewBinding(ClassOperationDetailActivity.TypeAdapter.TypeHolder target, View source) {
        this.target = target;

        // The holder's tv_type field is filled from the view whose id is tv_begin_course, the text
        // view of the select_course_list_item cell layout.
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_begin_course, "field 'tv_type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassOperationDetailActivity.TypeAdapter.TypeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_type = null;
    }
}
