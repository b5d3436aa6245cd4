/*
 * Looks up the tv_type_name TextView in a LevelOneViewHolder's item view and assigns it to the
 * holder, then clears that field on unbind. Unbind works only once: it nulls the stored target, so
 * a second call throws.
 */
package com.valrevo.edugroup.fragment.mgcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class CourseTypeFragment$LevelOneAdapter$LevelOneViewHolder_ViewBinding implements Unbinder {
  private CourseTypeFragment.LevelOneAdapter.LevelOneViewHolder target;

  @UiThread
  public CourseTypeFragment$LevelOneAdapter$LevelOneViewHolder_ViewBinding(CourseTypeFragment.LevelOneAdapter.LevelOneViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout has no tv_type_name view or that view is not a TextView.
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTypeFragment.LevelOneAdapter.LevelOneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type_name = null;
  }
}
