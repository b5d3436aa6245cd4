/*
 * Wires the list screen's views into its fields and releases them again. The one-argument
 * constructor searches the window's decor view, while the two-argument one searches any given
 * root. Both assign thirteen views by id, three of them as plain View with no type check. unbind
 * clears its target reference before nulling the fields, so a second call throws instead of
 * running twice.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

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

public class OrgStudentListActivity_ViewBinding implements Unbinder {
    private OrgStudentListActivity target;

    @UiThread
    public OrgStudentListActivity_ViewBinding(OrgStudentListActivity target) {
        // Uses the decor view as root, so the layout must already be set on the window before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrgStudentListActivity_ViewBinding(OrgStudentListActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, when the id is missing or, for typed
        // lookups, when the view has another class. Note that R.id.btn_create fills
        // btn_student_create and R.id.rl_loading_gray fills rl_loading.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.iv_student_search = Utils.findRequiredViewAsType(source, R.id.iv_student_search, "field 'iv_student_search'", ImageView.class);
        target.iv_student_shaixuan = Utils.findRequiredViewAsType(source, R.id.iv_student_shaixuan, "field 'iv_student_shaixuan'", ImageView.class);
        target.iv_student_add = Utils.findRequiredViewAsType(source, R.id.iv_student_add, "field 'iv_student_add'", TextView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.rv_student_list = Utils.findRequiredViewAsType(source, R.id.rv_student_list, "field 'rv_student_list'", RecyclerView.class);
        target.btn_student_create = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'btn_student_create'", Button.class);
        target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", TextView.class);
        target.ll_student_layout = Utils.findRequiredView(source, R.id.ll_student_layout, "field 'll_student_layout'");
        target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading'", RelativeLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
        target.rl_student_layout = Utils.findRequiredView(source, R.id.rl_student_layout, "field 'rl_student_layout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrgStudentListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call fails the null check above.
        this.target = null;

        target.iv_common_back = null;
        target.iv_student_search = null;
        target.iv_student_shaixuan = null;
        target.iv_student_add = null;
        target.emptyView = null;
        target.rv_student_list = null;
        target.btn_student_create = null;
        target.et_search_text = null;
        target.ll_student_layout = null;
        target.rl_loading = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
        target.rl_student_layout = null;
    }
}
