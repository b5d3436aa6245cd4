/*
 * Wires an OldStudentApplyInfoActivity's view fields to views found by id in its layout, and
 * clears them again on unbind. One constructor searches the activity's window decor view, the
 * other any root view it is given. Both keep the activity so that unbind can null each field it
 * set. Binding must happen after the layout is set. Unbind may run only once, because a second
 * call finds the stored activity already cleared and throws.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OldStudentApplyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private OldStudentApplyInfoActivity target;

  @UiThread
  public OldStudentApplyInfoActivity_ViewBinding(OldStudentApplyInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldStudentApplyInfoActivity_ViewBinding(OldStudentApplyInfoActivity target, View source) {
    this.target = target;

    // Each lookup searches under source for the id and casts the view to the given class. The
    // quoted text names the field in the error raised when the view is missing or is of another
    // type.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.civ_icon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civ_icon'",
        CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sno = Utils.findRequiredViewAsType(source, R.id.tv_sno, "field 'tv_sno'", TextView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
    target.rv_stay_class_list = Utils.findRequiredViewAsType(source, R.id.rv_stay_class_list, "field 'rv_stay_class_list'", RecyclerView.class);
    target.ll_stay_class_layout = Utils.findRequiredViewAsType(source, R.id.ll_stay_class_layout, "field 'll_stay_class_layout'", LinearLayout.class);
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldStudentApplyInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected even if this binder object is
    // still held somewhere.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.civ_icon = null;
    target.tv_name = null;
    target.tv_sno = null;
    target.iv_gender = null;
    target.tv_class_name = null;
    target.tv_operator = null;
    target.tv_time = null;
    target.tv_agree = null;
    target.tv_refuse = null;
    target.rv_stay_class_list = null;
    target.ll_stay_class_layout = null;
    target.ll_bottom_layout = null;
    target.tv_status = null;
    target.rl_loading_gray = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
  }
}
