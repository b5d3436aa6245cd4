/*
 * Binds the student search screen's views to fields of ClassStudentSearchActivity and releases
 * them again. Each of the ten IDs is looked up under a root view and stored in the matching field.
 * unbind nulls those fields and drops the target, and it can run only once per binding.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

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

public class ClassStudentSearchActivity_ViewBinding implements Unbinder {
  private ClassStudentSearchActivity target;

  @UiThread
  public ClassStudentSearchActivity_ViewBinding(ClassStudentSearchActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassStudentSearchActivity_ViewBinding(ClassStudentSearchActivity target, View source) {
    this.target = target;

    // Each lookup is required and type-checked: a missing ID or a different widget class makes the
    // constructor throw, so the layout must keep these IDs with these types.
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.tv_search_cancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tv_search_cancel'", TextView.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.rl_queshengye = Utils.findRequiredViewAsType(source, R.id.rl_queshengye, "field 'rl_queshengye'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rl_search_empty = Utils.findRequiredViewAsType(source, R.id.rl_search_empty, "field 'rl_search_empty'", RelativeLayout.class);
    target.tv_search_text = Utils.findRequiredViewAsType(source, R.id.tv_search_text, "field 'tv_search_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassStudentSearchActivity target = this.target;
    // A second call throws because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that reads these fields after unbind gets null, and that includes the
    // empty-state views that publishResults updates.
    target.et_search_content = null;
    target.tv_search_cancel = null;
    target.rv_search = null;
    target.rl_queshengye = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rl_search_empty = null;
    target.tv_search_text = null;
  }
}
