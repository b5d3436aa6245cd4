/*
 * Wires a ClassStateViewHolder to its row views. The constructor looks up five required views by
 * id and casts them into the holder's fields. unbind nulls those fields again and may run only
 * once; a second call finds the target already null and throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class StaffClassActivity$ClassStateAdapter$ClassStateViewHolder_ViewBinding implements Unbinder {
    private StaffClassActivity.ClassStateAdapter.ClassStateViewHolder target;

    @UiThread
    public StaffClassActivity$ClassStateAdapter$ClassStateViewHolder_ViewBinding(StaffClassActivity.ClassStateAdapter.ClassStateViewHolder holder, View view) {
        // Keeping the holder lets unbind reach the same fields later, and a null target marks the
        // bindings as cleared.
        this.target = holder;
        // findRequiredViewAsType throws, naming the field from the description string, if the id
        // is missing from the row or the view has another type.
        holder.rl_class_item = Utils.findRequiredViewAsType(view, R.id.rl_class_item, "field 'rl_class_item'", RelativeLayout.class);
        holder.tv_class_name = Utils.findRequiredViewAsType(view, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        holder.tv_class_close_type = Utils.findRequiredViewAsType(view, R.id.tv_class_close_type, "field 'tv_class_close_type'", TextView.class);
        holder.tv_class_amount = Utils.findRequiredViewAsType(view, R.id.tv_class_amount, "field 'tv_class_amount'", TextView.class);
        holder.iv_choose = Utils.findRequiredViewAsType(view, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffClassActivity.ClassStateAdapter.ClassStateViewHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled before the fields, so any repeated call trips the check above.
        this.target = null;
        holder.rl_class_item = null;
        holder.tv_class_name = null;
        holder.tv_class_close_type = null;
        holder.tv_class_amount = null;
        holder.iv_choose = null;
    }
}
