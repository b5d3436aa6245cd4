/*
 * Fills PhraseListDialog's settings icon and phrase list fields from its window and clears them on
 * unbind. The one-argument constructor searches the dialog's decor view, so the content view must
 * already be set, which is why the dialog binds only after setContentView.
 */
package com.valrevo.edugroup.dialog.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class PhraseListDialog_ViewBinding implements Unbinder {
  private PhraseListDialog target;

  @UiThread
  public PhraseListDialog_ViewBinding(PhraseListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhraseListDialog_ViewBinding(PhraseListDialog target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view has another
    // type.
    target.iv_phrase_set = Utils.findRequiredViewAsType(source, R.id.iv_phrase_set, "field 'iv_phrase_set'", ImageView.class);
    target.rv_phrase = Utils.findRequiredViewAsType(source, R.id.rv_phrase, "field 'rv_phrase'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhraseListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_phrase_set = null;
    target.rv_phrase = null;
  }
}
