/*
 * Butter Knife binding for the activity: the constructor finds fourteen views and assigns them to
 * its fields, and unbind() sets them back to null. The one-argument constructor searches the
 * window's decor view, so the content view must already be set when it runs.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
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

public class MgClassTimeActivity_ViewBinding implements Unbinder {
	private MgClassTimeActivity target;

	@UiThread
	public MgClassTimeActivity_ViewBinding(MgClassTimeActivity target) {
		// Delegates with the decor view as root, so all lookups search the whole window hierarchy.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MgClassTimeActivity_ViewBinding(MgClassTimeActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the layout or the view is of another type.
		target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
		target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
		target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
		target.rv_class_time_mg = Utils.findRequiredViewAsType(source, R.id.rv_class_time_mg, "field 'rv_class_time_mg'", RecyclerView.class);
		// Uses the untyped lookup because rl_loading is declared as a plain View, so any view type
		// with this id can be bound.
		target.rl_loading = Utils.findRequiredView(source, R.id.rl_loading_gray, "field 'rl_loading'");
		target.rl_queshengye = Utils.findRequiredViewAsType(source, R.id.rl_queshengye, "field 'rl_queshengye'", RelativeLayout.class);
		target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
		target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
		target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
		target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
		target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
		target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
		target.rl_search_empty = Utils.findRequiredViewAsType(source, R.id.rl_search_empty, "field 'rl_search_empty'", RelativeLayout.class);
		target.tv_search_text = Utils.findRequiredViewAsType(source, R.id.tv_search_text, "field 'tv_search_text'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		MgClassTimeActivity target = this.target;
		// Reading the target and then nulling it makes a second unbind fail at once instead of
		// clearing fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_common_back = null;
		target.tv_common_title = null;
		target.rl_search = null;
		target.rv_class_time_mg = null;
		target.rl_loading = null;
		target.rl_queshengye = null;
		target.tv_empty = null;
		target.iv_empty = null;
		target.rl_get_net_again = null;
		target.btn_get_net_again = null;
		target.et_search_text = null;
		target.tv_search = null;
		target.rl_search_empty = null;
		target.tv_search_text = null;
	}
}
