/*
 * Looks up the seven child views of one repeat-student row by id and stores them in the holder's
 * fields, then sets those fields back to null on unbind. ButterKnife.bind in the holder's
 * constructor creates this binding, with the inflated row view as the search root. Each lookup
 * throws if its id is missing or the view has a different type, so the row layout must contain all
 * seven ids with matching view types.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentRepeatActivity$RepeatStudentAdapter$RepeatStudentHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which is how a cleared binding is recognised.
   */
  private StudentRepeatActivity.RepeatStudentAdapter.RepeatStudentHolder target;

  @UiThread
  public StudentRepeatActivity$RepeatStudentAdapter$RepeatStudentHolder_ViewBinding(StudentRepeatActivity.RepeatStudentAdapter.RepeatStudentHolder target,
      View source) {
    this.target = target;

    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sno = Utils.findRequiredViewAsType(source, R.id.tv_sno, "field 'tv_sno'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_merge = Utils.findRequiredViewAsType(source, R.id.tv_merge, "field 'tv_merge'", TextView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentRepeatActivity.RepeatStudentAdapter.RepeatStudentHolder target = this.target;
    // A second unbind call throws rather than doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_icon = null;
    target.tv_name = null;
    target.tv_sno = null;
    target.tv_birthday = null;
    target.tv_phone = null;
    target.tv_merge = null;
    target.iv_gender = null;
  }
}
