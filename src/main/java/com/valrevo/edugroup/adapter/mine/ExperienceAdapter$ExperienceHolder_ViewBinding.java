/*
 * Looks up the two TextViews of an ExperienceHolder by id in the row view and assigns them to the
 * holder, then clears them on unbind. findRequiredViewAsType throws if a view is missing or has
 * another type, and the description string names the field in that error.
 */
package com.valrevo.edugroup.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ExperienceAdapter$ExperienceHolder_ViewBinding implements Unbinder {
	private ExperienceAdapter.ExperienceHolder target;

	@UiThread
	public ExperienceAdapter$ExperienceHolder_ViewBinding(ExperienceAdapter.ExperienceHolder target, View source) {
		this.target = target;

		target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
		target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ExperienceAdapter.ExperienceHolder target = this.target;
		// Unbinding twice throws, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_school = null;
		target.tv_time = null;
	}
}
