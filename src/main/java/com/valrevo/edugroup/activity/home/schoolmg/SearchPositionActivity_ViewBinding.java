/*
 * Binds the seven views of SearchPositionActivity, from the back button to the result
 * RecyclerView, to its fields through ButterKnife. The one-argument constructor searches under the
 * window's decor view, so it must run after the layout is set. Each lookup throws when the id is
 * missing or the view has another type. unbind nulls every bound field and may run only once,
 * because a second call throws IllegalStateException.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class SearchPositionActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is what the guard in unbind checks.
   */
  private SearchPositionActivity target;

  @UiThread
  public SearchPositionActivity_ViewBinding(SearchPositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPositionActivity_ViewBinding(SearchPositionActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_choose_city = Utils.findRequiredViewAsType(source, R.id.ll_choose_city, "field 'll_choose_city'", LinearLayout.class);
    target.tv_choose_city = Utils.findRequiredViewAsType(source, R.id.tv_choose_city, "field 'tv_choose_city'", TextView.class);
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // The refresh layout and the list must be these exact types, or the lookup throws.
    target.srl_search = Utils.findRequiredViewAsType(source, R.id.srl_search, "field 'srl_search'", SwipeRefreshLayout.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPositionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding stops holding the activity.
    this.target = null;

    target.iv_back = null;
    target.ll_choose_city = null;
    target.tv_choose_city = null;
    target.et_search_content = null;
    target.tv_cancel = null;
    target.srl_search = null;
    target.rv_search = null;
  }
}
