/*
 * Connects one phrase row's views to its PhraseViewHolder. The constructor is reached through
 * ButterKnife.bind in the holder's constructor, looks up the row layout, and stores the container
 * and the text view. unbind releases both.
 */
package com.valrevo.edugroup.dialog.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class PhraseListDialog$PhraseAdapter$PhraseViewHolder_ViewBinding implements Unbinder {
  private PhraseListDialog.PhraseAdapter.PhraseViewHolder target;

  @UiThread
  public PhraseListDialog$PhraseAdapter$PhraseViewHolder_ViewBinding(
      PhraseListDialog.PhraseAdapter.PhraseViewHolder target, View source) {
    this.target = target;

    target.ll_phrase = Utils.findRequiredViewAsType(source, R.id.ll_phrase, "field 'll_phrase'", LinearLayout.class);
    target.tv_phrase = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'tv_phrase'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhraseListDialog.PhraseAdapter.PhraseViewHolder target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_phrase = null;
    target.tv_phrase = null;
  }
}
