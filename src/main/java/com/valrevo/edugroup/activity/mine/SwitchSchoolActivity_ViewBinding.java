/*
 * Connects the fields of SwitchSchoolActivity to views found by id in a view tree, and later
 * releases them. Construction does every lookup at once, so the activity's content view must
 * already be set. A missing id or a view of the wrong class makes the lookup throw rather than
 * leave a field null. unbind drops the activity reference, then clears every field it set, and may
 * run only once per instance.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SwitchSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private SwitchSchoolActivity target;

  @UiThread
  public SwitchSchoolActivity_ViewBinding(SwitchSchoolActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchSchoolActivity_ViewBinding(SwitchSchoolActivity target, View source) {
    this.target = target;

    // Each lookup searches the whole subtree under source; the quoted text only names the field in
    // the error raised when the id is absent or the view has another type.
    target.tv_current_org_name = Utils.findRequiredViewAsType(source, R.id.tv_current_org_name, "field 'tv_current_org_name'", TextView.class);
    target.tv_current_org_sch = Utils.findRequiredViewAsType(source, R.id.tv_current_org_sch, "field 'tv_current_org_sch'", TextView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_title_righttext = Utils.findRequiredViewAsType(source, R.id.tv_common_title_righttext, "field 'tv_common_title_righttext'", TextView.class);
    target.rv_mine_entry_institution = Utils.findRequiredViewAsType(source, R.id.rv_mine_entry_institution, "field 'rv_mine_entry_institution'", RecyclerView.class);
    target.rv_mine_other_institution = Utils.findRequiredViewAsType(source, R.id.rv_mine_other_institution, "field 'rv_mine_other_institution'", RecyclerView.class);
    target.tv_takeoffice_org_title = Utils.findRequiredViewAsType(source, R.id.tv_takeoffice_org_title, "field 'tv_takeoffice_org_title'", TextView.class);
    target.tv_apply_org_title = Utils.findRequiredViewAsType(source, R.id.tv_apply_org_title, "field 'tv_apply_org_title'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view class for this id.
    target.mine_empty_view = Utils.findRequiredView(source, R.id.mine_empty_view, "field 'mine_empty_view'");
    // Needs a CircleImageView in the layout; a plain ImageView under this id fails the type check.
    target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", CircleImageView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.rl_loading_green = Utils.findRequiredViewAsType(source, R.id.rl_loading_green, "field 'rl_loading_green'", RelativeLayout.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchSchoolActivity target = this.target;
    // A second call lands here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity once unbind returns.
    this.target = null;

    // Nulling each field lets the views be collected even while the activity object itself is
    // still referenced.
    target.tv_current_org_name = null;
    target.tv_current_org_sch = null;
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_common_title_righttext = null;
    target.rv_mine_entry_institution = null;
    target.rv_mine_other_institution = null;
    target.tv_takeoffice_org_title = null;
    target.tv_apply_org_title = null;
    target.mine_empty_view = null;
    target.iv_head_icon = null;
    target.rl_loading_gray = null;
    target.rl_loading_green = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.tv_status = null;
  }
}
