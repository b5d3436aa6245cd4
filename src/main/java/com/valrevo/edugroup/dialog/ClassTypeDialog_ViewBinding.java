/*
 * Fills and clears the four bound fields of the class-type dialog: the back icon, the title text
 * and the two class rows. ButterKnife.bind(dialog) finds this class by the dialog's class name and
 * calls its one-argument constructor, which looks the views up in the window's decor view.
 */
package com.valrevo.edugroup.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ClassTypeDialog_ViewBinding implements Unbinder {
    private ClassTypeDialog target;

    @UiThread
    public ClassTypeDialog_ViewBinding(ClassTypeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassTypeDialog_ViewBinding(ClassTypeDialog target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        // The rows are required as RelativeLayout; changing their tag in the layout to another
        // type makes this lookup throw.
        target.rl_current_class = Utils.findRequiredViewAsType(source, R.id.rl_current_class, "field 'rl_current_class'", RelativeLayout.class);
        target.rl_history_class = Utils.findRequiredViewAsType(source, R.id.rl_history_class, "field 'rl_history_class'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClassTypeDialog target = this.target;
        // A repeat unbind() throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.rl_current_class = null;
        target.rl_history_class = null;
    }
}
