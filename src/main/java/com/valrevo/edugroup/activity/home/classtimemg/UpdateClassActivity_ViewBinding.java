/*
 * Looks up the header, remark, amount, student detail and type-row views of the class-update
 * screen by resource id under a root view and stores each in the matching field of the activity.
 * Construction does all lookups at once, and unbind later nulls the same fields so the activity
 * stops holding those views. Each required lookup throws if the id is missing from the root view,
 * so the layout must contain every id listed here.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdateClassActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; null once unbind has run, which marks the
   * binding as cleared.
   */
  private UpdateClassActivity target;

  @UiThread
  public UpdateClassActivity_ViewBinding(UpdateClassActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set into its window before this is called, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateClassActivity_ViewBinding(UpdateClassActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);

    target.et_class_amount = Utils.findRequiredViewAsType(source, R.id.et_class_amount, "field 'et_class_amount'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);

    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civ_portrait'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // Fetched as a plain View with no type check, so any view kind under this id is accepted.
    target.ll_class_add_type_layout = Utils.findRequiredView(source, R.id.ll_class_add_type_layout, "field 'll_class_add_type_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateClassActivity target = this.target;
    // A second unbind call lands here, since the first one set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding drops its own reference to the activity even
    // though the activity fields are nulled afterwards.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_complete = null;

    target.et_class_amount = null;
    target.et_remark = null;

    target.civ_portrait = null;
    target.tv_name = null;
    target.tv_class_name = null;
    target.iv_gender = null;
    target.tv_type = null;
    target.ll_class_add_type_layout = null;
  }
}
