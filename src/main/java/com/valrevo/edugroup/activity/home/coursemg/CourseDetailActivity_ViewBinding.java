/*
 * Connects a course-detail screen's view fields to the views in its layout and later releases
 * them. The constructor finds each view by its resource id in a root view and stores it in the
 * matching field of the target activity. unbind clears those same fields and the stored target, so
 * the two methods touch the same set of fields. Binding must run after the activity's content view
 * is set, because every lookup here is required. Unbinding is allowed only once per instance.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.widget.MyNestedScrollView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and call unbind to drop
 * every view reference it was given.
 */
public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that it has already
   * been called.
   */
  private CourseDetailActivity target;

  /**
   * Convenience form: binds against the activity's whole window.
   */
  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // The decor view holds the content view, so every id below is searched across the full window.
    // If the content view has not been set yet, the ids are not there and the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Also usable with any root view that contains all of the ids below, not only the activity
   * window.
   */
  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    // Stored first so that unbind can later find and clear the same activity.
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is absent under source or the
    // view is not of the given class. The quoted field text appears in that error. Binding stops
    // at the first failure, and fields after it stay unset.
    target.rl_vp = Utils.findRequiredViewAsType(source, R.id.rl_vp, "field 'rl_vp'", RelativeLayout.class);
    target.rl_share_layout = Utils.findRequiredViewAsType(source, R.id.rl_share_layout, "field 'rl_share_layout'", RelativeLayout.class);
    target.iv_course_back = Utils.findRequiredViewAsType(source, R.id.iv_course_back, "field 'iv_course_back'", ImageView.class);
    target.iv_course_more = Utils.findRequiredViewAsType(source, R.id.iv_course_more, "field 'iv_course_more'", ImageView.class);
    target.vp_course_detail = Utils.findRequiredViewAsType(source, R.id.vp_course_detail, "field 'vp_course_detail'", ViewPager.class);
    target.tv_tag_video = Utils.findRequiredViewAsType(source, R.id.tv_tag_video, "field 'tv_tag_video'", TextView.class);
    target.tv_tag_picture = Utils.findRequiredViewAsType(source, R.id.tv_tag_picture, "field 'tv_tag_picture'", TextView.class);
    target.tv_tag_picture_amount = Utils.findRequiredViewAsType(source, R.id.tv_tag_picture_amount, "field 'tv_tag_picture_amount'", TextView.class);
    target.tv_integer_lowest = Utils.findRequiredViewAsType(source, R.id.tv_integer_lowest, "field 'tv_integer_lowest'", TextView.class);
    target.tv_decimal_lowest = Utils.findRequiredViewAsType(source, R.id.tv_decimal_lowest, "field 'tv_decimal_lowest'", TextView.class);
    target.tv_number_unit = Utils.findRequiredViewAsType(source, R.id.tv_number_unit, "field 'tv_number_unit'", TextView.class);
    target.ll_price_highest = Utils.findRequiredViewAsType(source, R.id.ll_price_highest, "field 'll_price_highest'", LinearLayout.class);
    target.tv_integer_highest = Utils.findRequiredViewAsType(source, R.id.tv_integer_highest, "field 'tv_integer_highest'", TextView.class);
    target.tv_decimal_highest = Utils.findRequiredViewAsType(source, R.id.tv_decimal_highest, "field 'tv_decimal_highest'", TextView.class);
    target.tv_number_unit_highest_price = Utils.findRequiredViewAsType(source, R.id.tv_number_unit_highest_price, "field 'tv_number_unit_highest_price'", TextView.class);
    target.tv_sold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tv_sold'", TextView.class);
    target.tv_course_price_original = Utils.findRequiredViewAsType(source, R.id.tv_course_price_original, "field 'tv_course_price_original'", TextView.class);
    // No type is given here, so the value comes back as a plain View. The field's declared type
    // must accept a View.
    target.v_original_price = Utils.findRequiredView(source, R.id.v_original_price, "field 'v_original_price'");
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    // The type passed decides the check, not the field's prefix. The layout element with this id
    // must be an ImageView or a subclass, or binding fails.
    target.tv_course_share2 = Utils.findRequiredViewAsType(source, R.id.tv_course_share2, "field 'tv_course_share2'", ImageView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.rl_all_price = Utils.findRequiredViewAsType(source, R.id.rl_all_price, "field 'rl_all_price'", RelativeLayout.class);
    target.rv_course_price = Utils.findRequiredViewAsType(source, R.id.rv_course_price, "field 'rv_course_price'", RecyclerView.class);
    target.rl_recommend_course = Utils.findRequiredViewAsType(source, R.id.rl_recommend_course, "field 'rl_recommend_course'", RelativeLayout.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.rl_description_course = Utils.findRequiredViewAsType(source, R.id.rl_description_course, "field 'rl_description_course'", RelativeLayout.class);
    // The WebView is only bound here; its settings and loaded content are left to the activity.
    target.wv_course_description_use = Utils.findRequiredViewAsType(source, R.id.wv_course_description_use, "field 'wv_course_description_use'", WebView.class);
    target.rl_state = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rl_state'", RelativeLayout.class);
    target.ll_state = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    target.tv_state1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tv_state1'", TextView.class);
    target.tv_state2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tv_state2'", TextView.class);
    target.tv_state3 = Utils.findRequiredViewAsType(source, R.id.tv_state3, "field 'tv_state3'", TextView.class);
    target.rl_loading_gray = Utils.findRequiredViewAsType(source, R.id.rl_loading_gray, "field 'rl_loading_gray'", RelativeLayout.class);
    target.iv_back_toolbar = Utils.findRequiredViewAsType(source, R.id.iv_back_toolbar, "field 'iv_back_toolbar'", ImageView.class);
    target.iv_more_toolbar = Utils.findRequiredViewAsType(source, R.id.iv_more_toolbar, "field 'iv_more_toolbar'", ImageView.class);
    target.tv_course_name_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_course_name_toolbar, "field 'tv_course_name_toolbar'", TextView.class);
    target.fl_status = Utils.findRequiredViewAsType(source, R.id.fl_status, "field 'fl_status'", FrameLayout.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rl_get_net_again = Utils.findRequiredViewAsType(source, R.id.rl_get_net_again, "field 'rl_get_net_again'", RelativeLayout.class);
    target.btn_get_net_again = Utils.findRequiredViewAsType(source, R.id.btn_get_net_again, "field 'btn_get_net_again'", Button.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    // The layout must declare this custom scroll view class for this id. A stock NestedScrollView
    // in its place would fail the type check.
    target.nsv_course_detail = Utils.findRequiredViewAsType(source, R.id.nsv_course_detail, "field 'nsv_course_detail'", MyNestedScrollView.class);
    target.rl_course_top = Utils.findRequiredViewAsType(source, R.id.rl_course_top, "field 'rl_course_top'", RelativeLayout.class);
    target.ll_course_no_layout = Utils.findRequiredViewAsType(source, R.id.ll_course_no_layout, "field 'll_course_no_layout'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_common_empty_title = Utils.findRequiredViewAsType(source, R.id.tv_common_empty_title, "field 'tv_common_empty_title'", TextView.class);
    target.ll_see_more_layout = Utils.findRequiredViewAsType(source, R.id.ll_see_more_layout, "field 'll_see_more_layout'", LinearLayout.class);
    target.rl_audition_layout = Utils.findRequiredViewAsType(source, R.id.rl_audition_layout, "field 'rl_audition_layout'", RelativeLayout.class);
    target.rl_original_price = Utils.findRequiredViewAsType(source, R.id.rl_original_price, "field 'rl_original_price'", RelativeLayout.class);
    target.tv_price_text = Utils.findRequiredViewAsType(source, R.id.tv_price_text, "field 'tv_price_text'", TextView.class);
    // Last required view; reaching the end means every field above holds a view of the expected
    // type.
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the fields here
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the field can be cleared before the view fields are nulled through
    // it.
    CourseDetailActivity target = this.target;
    // A second call on the same instance fails here instead of silently doing nothing. Callers
    // should call unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so even a partial run counts as unbound.
    this.target = null;

    // Nulling each field drops the activity's hold on the views, so the view tree can be freed
    // once the window no longer uses it. Any later activity code that reads these fields gets
    // null.
    target.rl_vp = null;
    target.rl_share_layout = null;
    target.iv_course_back = null;
    target.iv_course_more = null;
    target.vp_course_detail = null;
    target.tv_tag_video = null;
    target.tv_tag_picture = null;
    target.tv_tag_picture_amount = null;
    target.tv_integer_lowest = null;
    target.tv_decimal_lowest = null;
    target.tv_number_unit = null;
    target.ll_price_highest = null;
    target.tv_integer_highest = null;
    target.tv_decimal_highest = null;
    target.tv_number_unit_highest_price = null;
    target.tv_sold = null;
    target.tv_course_price_original = null;
    target.v_original_price = null;
    target.tv_course_name = null;
    target.tv_course_share2 = null;
    target.tv_service = null;
    target.rl_all_price = null;
    target.rv_course_price = null;
    target.rl_recommend_course = null;
    target.rv_recommend = null;
    target.rl_description_course = null;
    target.wv_course_description_use = null;
    target.rl_state = null;
    target.ll_state = null;
    target.tv_state1 = null;
    target.tv_state2 = null;
    target.tv_state3 = null;
    target.rl_loading_gray = null;
    target.iv_back_toolbar = null;
    target.iv_more_toolbar = null;
    target.tv_course_name_toolbar = null;
    target.fl_status = null;
    target.iv_status = null;
    target.tv_status = null;
    target.rl_get_net_again = null;
    target.btn_get_net_again = null;
    target.tv_common_title = null;
    target.iv_common_back = null;
    target.nsv_course_detail = null;
    target.rl_course_top = null;
    target.ll_course_no_layout = null;
    target.iv_back = null;
    target.tv_common_empty_title = null;
    target.ll_see_more_layout = null;
    target.rl_audition_layout = null;
    target.rl_original_price = null;
    target.tv_price_text = null;
    // Clears the same fields, in the same order, as the constructor sets them. A field added to
    // the constructor must also be added here, or its view stays referenced after unbind.
    target.tv_free = null;
  }
}
