/*
 * Connects InviteInfoActivity's fourteen annotated views to their ids in the layout, and later
 * releases them. The constructor looks up each id in the source view and assigns it to the
 * matching activity field. unbind clears the stored target first, then nulls every one of those
 * fields, so the activity stops holding the views.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class InviteInfoActivity_ViewBinding implements Unbinder {
  private InviteInfoActivity target;

  @UiThread
  public InviteInfoActivity_ViewBinding(InviteInfoActivity target) {
    // Searches from the window's decor view, so this works only after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteInfoActivity_ViewBinding(InviteInfoActivity target, View source) {
    // The target is kept so that unbind can find the same fields again.
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class. A layout
    // missing any of these views therefore stops binding at that line.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.et_sendInfo = Utils.findRequiredViewAsType(source, R.id.et_sendInfo, "field 'et_sendInfo'", EditText.class);
    target.et_student_name = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'et_student_name'", EditText.class);
    target.et_student_idNo = Utils.findRequiredViewAsType(source, R.id.et_student_idNo, "field 'et_student_idNo'", EditText.class);
    target.et_student_phone = Utils.findRequiredViewAsType(source, R.id.et_student_phone, "field 'et_student_phone'", EditText.class);
    target.rl_choose_job = Utils.findRequiredViewAsType(source, R.id.rl_choose_job, "field 'rl_choose_job'", RelativeLayout.class);
    target.iv_job = Utils.findRequiredViewAsType(source, R.id.iv_job, "field 'iv_job'", ImageView.class);
    target.rv_job = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rv_job'", RecyclerView.class);
    target.rl_choose_label = Utils.findRequiredViewAsType(source, R.id.rl_choose_label, "field 'rl_choose_label'", RelativeLayout.class);
    target.iv_label = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'iv_label'", ImageView.class);
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
    // tv_text_number is bound last, but the activity uses it only once text is entered, so the
    // order of lookups does not matter.
    target.tv_text_number = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tv_text_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteInfoActivity target = this.target;
    // Because the target is nulled just after this check, a repeated unbind always throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so unbind leaves no references to the
    // bound views.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;
    target.et_sendInfo = null;
    target.et_student_name = null;
    target.et_student_idNo = null;
    target.et_student_phone = null;
    target.rl_choose_job = null;
    target.iv_job = null;
    target.rv_job = null;
    target.rl_choose_label = null;
    target.iv_label = null;
    target.rv_label = null;
    target.tv_text_number = null;
  }
}
