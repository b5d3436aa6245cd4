/*
 * Butter Knife binding for BankCardListActivity. The constructor looks up every bound view id
 * under a root view and assigns it to the matching activity field, so those fields stay null until
 * it has run. unbind nulls the same fields again and may be called only once per binding.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class BankCardListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null as the marker that bindings were already cleared.
     */
    private BankCardListActivity target;

    @UiThread
    public BankCardListActivity_ViewBinding(BankCardListActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must be set
        // before this runs or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankCardListActivity_ViewBinding(BankCardListActivity target, View source) {
        this.target = target;
        // A required lookup throws, with the quoted field name in the message, when the id is
        // missing from the layout or the view is of another class, so a layout edit surfaces here.
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_add_bank = Utils.findRequiredViewAsType(source, R.id.tv_add_bank, "field 'tv_add_bank'", TextView.class);
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.rl_bank_layout = Utils.findRequiredViewAsType(source, R.id.rl_bank_layout, "field 'rl_bank_layout'", RelativeLayout.class);
        target.ll_add_sucess = Utils.findRequiredViewAsType(source, R.id.ll_add_sucess, "field 'll_add_sucess'", LinearLayout.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
        target.tv_bank_number = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tv_bank_number'", TextView.class);
        target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
        target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
        target.tv_common_text = Utils.findRequiredViewAsType(source, R.id.tv_common_text, "field 'tv_common_text'", TextView.class);
        target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
        target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankCardListActivity target = this.target;
        // A second unbind call throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each reference lets the activity stop holding its views once it is unbound.
        target.tv_common_title = null;
        target.tv_add_bank = null;
        target.iv_common_back = null;
        target.rl_bank_layout = null;
        target.ll_add_sucess = null;
        target.iv_logo = null;
        target.tv_bank = null;
        target.tv_bank_number = null;
        target.tv_update = null;
        target.rl_loading_gray = null;
        target.tv_common_text = null;
        target.rl_get_net_again = null;
        target.btn_get_net_again = null;
    }
}
