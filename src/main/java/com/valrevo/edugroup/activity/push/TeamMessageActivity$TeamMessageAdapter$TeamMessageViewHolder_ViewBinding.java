/*
 * Binds the two text views of a team message row holder to the views with matching ids inside the
 * row, checking their types, and nulls those fields again on unbind. The holder is kept in target
 * between the two calls, and unbind may run only once.
 */
package com.valrevo.edugroup.activity.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class TeamMessageActivity$TeamMessageAdapter$TeamMessageViewHolder_ViewBinding implements Unbinder {
  private com.valrevo.edugroup.activity.push.TeamMessageActivity.TeamMessageAdapter.TeamMessageViewHolder target;

  @UiThread
  public TeamMessageActivity$TeamMessageAdapter$TeamMessageViewHolder_ViewBinding(com.valrevo.edugroup.activity.push.TeamMessageActivity.TeamMessageAdapter.TeamMessageViewHolder target, View source) {
    this.target = target;
    target.tv_team_time = Utils.findRequiredViewAsType(source, R.id.tv_team_time, "field 'tv_team_time'", TextView.class);
    target.tv_team_message = Utils.findRequiredViewAsType(source, R.id.tv_team_message, "field 'tv_team_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.valrevo.edugroup.activity.push.TeamMessageActivity.TeamMessageAdapter.TeamMessageViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a second unbind call fail with IllegalStateException
    // instead of repeating silently.
    this.target = null;

    target.tv_team_time = null;
    target.tv_team_message = null;
  }
}
