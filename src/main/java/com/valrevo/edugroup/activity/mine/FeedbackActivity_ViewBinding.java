/*
 * Binds FeedbackActivity's seven annotated views. The constructor looks up each id under the given
 * root, by default the window's decor view, and fails at once if one is absent or has the wrong
 * type. unbind() clears target and the fields so the activity no longer holds the views.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // Here tv_common_text is bound to R.id.tv_common_text, unlike the education screen, which
    // binds a field of the same name to tv_common_title_righttext.
    target.tv_common_text = Utils.findRequiredViewAsType(source, R.id.tv_common_text, "field 'tv_common_text'", TextView.class);
    target.tv_all_num = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tv_all_num'", TextView.class);
    target.mine_feesback_edittext = Utils.findRequiredViewAsType(source, R.id.mine_feesback_edittext, "field 'mine_feesback_edittext'", EditText.class);
    target.tv_text_number = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tv_text_number'", TextView.class);
    target.mine_feedback_submit = Utils.findRequiredViewAsType(source, R.id.mine_feedback_submit, "field 'mine_feedback_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_common_text = null;
    target.tv_all_num = null;
    target.mine_feesback_edittext = null;
    target.tv_text_number = null;
    target.mine_feedback_submit = null;
  }
}
