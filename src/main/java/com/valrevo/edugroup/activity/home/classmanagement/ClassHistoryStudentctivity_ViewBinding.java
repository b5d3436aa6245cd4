/*
 * Finds the history-student screen's seven views by resource ID, assigns them to the activity's
 * fields, and nulls them all on unbind. The one-argument constructor searches the activity
 * window's decor view, while the two-argument form searches any given root. Unbind works only once
 * per instance: it clears its target reference first, so a second call throws
 * IllegalStateException.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassHistoryStudentctivity_ViewBinding implements Unbinder {
    private ClassHistoryStudentctivity target;

    @UiThread
    public ClassHistoryStudentctivity_ViewBinding(ClassHistoryStudentctivity target) {
        // The decor view must already contain the content layout, so this form works only after
        // the activity's layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassHistoryStudentctivity_ViewBinding(ClassHistoryStudentctivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.rv_history_student_list = Utils.findRequiredViewAsType(source, R.id.rv_history_student_list, "field 'rv_history_student_list'", RecyclerView.class);
        // rl_loading is looked up under the rl_loading_gray ID and without a type check, because
        // the field is declared as a plain View.
        target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClassHistoryStudentctivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.rv_history_student_list = null;
        target.rl_loading = null;
        target.tv_empty = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
    }
}
