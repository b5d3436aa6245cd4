package com.valrevo.edugroup.activity;

import android.support.annotation.as;
import android.support.annotation.i;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e;

import com.valrevo.edugroup.R;

public class TestVideoActivity_ViewBinding implements Unbinder {
  private TestVideoActivity target;

  @as
  public TestVideoActivity_ViewBinding(TestVideoActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @as
  public TestVideoActivity_ViewBinding(TestVideoActivity target, View source) {
    this.target = target;

    target.tv_video = e.b(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.pb_video = e.b(source, R.id.pb_video, "field 'pb_video'", ProgressBar.class);
  }

  @Override
  @i
  public void unbind() {
    TestVideoActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view references so the activity no longer holds them after unbind.
    target.tv_video = null;
    target.pb_video = null;
  }
}
