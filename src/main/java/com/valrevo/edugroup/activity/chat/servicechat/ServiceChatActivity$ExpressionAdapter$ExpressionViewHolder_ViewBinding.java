/*
 * Binds the single text view of an emoji-picker row to
 * ServiceChatActivity.ExpressionAdapter.ExpressionViewHolder and clears it on unbind. Lookup uses
 * the row view passed in, and unbind works only once.
 */
package com.valrevo.edugroup.activity.chat.servicechat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ServiceChatActivity$ExpressionAdapter$ExpressionViewHolder_ViewBinding implements Unbinder {
    private ServiceChatActivity.ExpressionAdapter.ExpressionViewHolder target;

    @UiThread
    public ServiceChatActivity$ExpressionAdapter$ExpressionViewHolder_ViewBinding(ServiceChatActivity.ExpressionAdapter.ExpressionViewHolder target, View source) {
        this.target = target;

        // This throws if the row layout lacks tv_expression or the view is not a TextView.
        target.tv_expression = Utils.findRequiredViewAsType(source, R.id.tv_expression, "field 'tv_expression'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceChatActivity.ExpressionAdapter.ExpressionViewHolder target = this.target;
        // A second unbind throws because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_expression = null;
    }
}
