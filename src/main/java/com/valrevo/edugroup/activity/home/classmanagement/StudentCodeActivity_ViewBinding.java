/*
 * Connects each annotated field of StudentCodeActivity to its view by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one searches any root it is given. unbind nulls the same eleven fields that the constructor
 * sets.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class StudentCodeActivity_ViewBinding implements Unbinder {
    private StudentCodeActivity target;

    @UiThread
    public StudentCodeActivity_ViewBinding(StudentCodeActivity target) {
        // The views are found only once the layout is in the window, so this must be called after
        // the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentCodeActivity_ViewBinding(StudentCodeActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type; the quoted field
        // name goes into that error message.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", ImageView.class);
        target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        target.rl_code_layout = Utils.findRequiredViewAsType(source, R.id.rl_code_layout, "field 'rl_code_layout'", RelativeLayout.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StudentCodeActivity target = this.target;
        // A second call throws, because the first one clears target before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.iv_head_icon = null;
        target.iv_code = null;
        target.tv_name = null;
        target.tv_describe = null;
        target.tv_save = null;
        target.tv_code = null;
        target.rl_code_layout = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
        target.iv_head = null;
    }
}
