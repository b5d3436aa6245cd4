/*
 * Connects the nine view fields of EditCoursePackageActivity's RecommendCourseViewHolder to a
 * recommended-course tile. ButterKnife.bind in the holder's constructor creates it. The fields
 * cover the logo, the remove button, the name, and two price rows, each split into an integer and
 * a decimal TextView. All nine ids must be present in the tile layout, including the highest-price
 * row, or the lookup fails when the holder is created. unbind can run once: it forgets the holder
 * and then nulls each field.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class EditCoursePackageActivity$RecommendCourseAdapter$RecommendCourseViewHolder_ViewBinding implements Unbinder {
	private EditCoursePackageActivity.RecommendCourseAdapter.RecommendCourseViewHolder target;

	@UiThread
	public EditCoursePackageActivity$RecommendCourseAdapter$RecommendCourseViewHolder_ViewBinding(EditCoursePackageActivity.RecommendCourseAdapter.RecommendCourseViewHolder target, View source) {
		this.target = target;

		target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", ImageView.class);
		target.iv_remove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'iv_remove'", ImageView.class);
		target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
		target.ll_floor_price = Utils.findRequiredViewAsType(source, R.id.ll_floor_price, "field 'll_floor_price'", LinearLayout.class);
		target.tv_integer = Utils.findRequiredViewAsType(source, R.id.tv_integer, "field 'tv_integer'", TextView.class);
		target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
		target.ll_highest_price = Utils.findRequiredViewAsType(source, R.id.ll_highest_price, "field 'll_highest_price'", LinearLayout.class);
		target.tv_integer_highest = Utils.findRequiredViewAsType(source, R.id.tv_integer_highest, "field 'tv_integer_highest'", TextView.class);
		target.tv_decimal_highest = Utils.findRequiredViewAsType(source, R.id.tv_decimal_highest, "field 'tv_decimal_highest'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		EditCoursePackageActivity.RecommendCourseAdapter.RecommendCourseViewHolder target = this.target;
		// Clearing this.target before the fields means a repeated unbind throws here instead of
		// touching a holder that has already been released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_course = null;
		target.iv_remove = null;
		target.tv_course_name = null;
		target.ll_floor_price = null;
		target.tv_integer = null;
		target.tv_decimal = null;
		target.ll_highest_price = null;
		target.tv_integer_highest = null;
		target.tv_decimal_highest = null;
	}
}
