/*
 * Looks up the four views of one history-student row by resource ID and stores them in the row
 * holder's fields, then nulls those fields on unbind. The constructor fills the holder; unbind
 * works only once per instance, because it clears its target reference before the fields and a
 * second call finds that reference null and throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassHistoryStudentctivity$HistoryStudentAdapter$HistoryStudentHolder_ViewBinding implements Unbinder {
    private ClassHistoryStudentctivity.HistoryStudentAdapter.HistoryStudentHolder target;

    @UiThread
    public ClassHistoryStudentctivity$HistoryStudentAdapter$HistoryStudentHolder_ViewBinding(ClassHistoryStudentctivity.HistoryStudentAdapter.HistoryStudentHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the row layout lacks the ID or the view is not of the given
        // class; the quoted field name labels that failure.
        target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
        target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
        target.tv_student_number = Utils.findRequiredViewAsType(source, R.id.tv_student_number, "field 'tv_student_number'", TextView.class);
        target.tv_input_time = Utils.findRequiredViewAsType(source, R.id.tv_input_time, "field 'tv_input_time'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClassHistoryStudentctivity.HistoryStudentAdapter.HistoryStudentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civ_portrait = null;
        target.tv_student_name = null;
        target.tv_student_number = null;
        target.tv_input_time = null;
    }
}
