/*
 * Connects the search screen's eight views to its fields and later clears them. The one-argument
 * constructor uses the activity window's decor view as the root, so it works only after the
 * content view is set; the two-argument form searches any given root. Each lookup fails at once on
 * a missing id or a wrong view type. unbind nulls every field and may run only once.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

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

public class StudentSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses it to reach the fields to clear.
   */
  private StudentSearchActivity target;

  @UiThread
  public StudentSearchActivity_ViewBinding(StudentSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentSearchActivity_ViewBinding(StudentSearchActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    target.iv_student_search = Utils.findRequiredViewAsType(source, R.id.iv_student_search, "field 'iv_student_search'", ImageView.class);
    target.rv_student_list = Utils.findRequiredViewAsType(source, R.id.rv_student_list, "field 'rv_student_list'", RecyclerView.class);
    // emptyView is fetched with findRequiredView, without a type check, because its field is
    // declared as a plain View.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.rl_search_empty = Utils.findRequiredViewAsType(source, R.id.rl_search_empty, "field 'rl_search_empty'", RelativeLayout.class);
    target.tv_search_text = Utils.findRequiredViewAsType(source, R.id.tv_search_text, "field 'tv_search_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentSearchActivity target = this.target;
    // A second call sees the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.et_search_text = null;
    target.iv_student_search = null;
    target.rv_student_list = null;
    target.emptyView = null;
    target.rl_search_empty = null;
    target.tv_search_text = null;
  }
}
