/*
 * Looks up the activity's views by resource id and stores them in its fields, then clears those
 * fields on unbind. The one-argument constructor searches under the window's decor view, and the
 * two-argument one searches under the view it is given.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.widget.PhoneBookSideBar;

public class StudentSelectActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs. Null afterwards marks the bindings as cleared.
     */
    private StudentSelectActivity target;

    @UiThread
    public StudentSelectActivity_ViewBinding(StudentSelectActivity target) {
        // Searching from the decor view covers the whole window, so this form works once the
        // activity's content is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentSelectActivity_ViewBinding(StudentSelectActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has the wrong class.
        // The quoted field name identifies the field in that error.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.btn_student = Utils.findRequiredViewAsType(source, R.id.btn_student, "field 'btn_student'", TextView.class);
        target.rv_select_student = Utils.findRequiredViewAsType(source, R.id.rv_select_student, "field 'rv_select_student'", RecyclerView.class);
        // Fields declared as plain View are looked up without a class check.
        target.ll_student_layout = Utils.findRequiredView(source, R.id.ll_student_layout, "field 'll_student_layout'");
        target.rv_all_student_list = Utils.findRequiredViewAsType(source, R.id.rv_all_student_list, "field 'rv_all_student_list'", RecyclerView.class);
        target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.rl_search_layout = Utils.findRequiredView(source, R.id.rl_search_layout, "field 'rl_search_layout'");
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.btn_student_create = Utils.findRequiredViewAsType(source, R.id.btn_student_create, "field 'btn_student_create'", Button.class);
        // The field rl_loading is filled from the id rl_loading_gray, so renaming either side must
        // keep this pairing.
        target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
        target.rl_search_empty = Utils.findRequiredViewAsType(source, R.id.rl_search_empty, "field 'rl_search_empty'", RelativeLayout.class);
        target.tv_search_text = Utils.findRequiredViewAsType(source, R.id.tv_search_text, "field 'tv_search_text'", TextView.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", PhoneBookSideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentSelectActivity target = this.target;
        // Calling unbind a second time fails here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so even a half-finished unbind counts as done.
        this.target = null;

        target.iv_common_back = null;
        target.btn_student = null;
        target.rv_select_student = null;
        target.ll_student_layout = null;
        target.rv_all_student_list = null;
        target.et_search_text = null;
        target.iv_search = null;
        target.rl_search_layout = null;
        target.emptyView = null;
        target.btn_student_create = null;
        target.rl_loading = null;
        target.rl_search_empty = null;
        target.tv_search_text = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
        target.sideBar = null;
    }
}
