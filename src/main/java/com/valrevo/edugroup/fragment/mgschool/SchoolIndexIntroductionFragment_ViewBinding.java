package com.valrevo.edugroup.fragment.mgschool;

import android.support.annotation.as;
import android.support.annotation.i;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e;

import com.valrevo.edugroup.R;

public class SchoolIndexIntroductionFragment_ViewBinding implements Unbinder {
  private SchoolIndexIntroductionFragment target;

  @as
  public SchoolIndexIntroductionFragment_ViewBinding(SchoolIndexIntroductionFragment target,
      View source) {
    this.target = target;

    target.wv_school_index_introduction = e.b(source, R.id.wv_school_index_introduction, "field 'wv_school_index_introduction'", WebView.class);
    target.tv_empty = e.b(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @i
  public void unbind() {
    SchoolIndexIntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_school_index_introduction = null;
    target.tv_empty = null;
  }
}
