/*
 * Wires the views of a rich-text editing screen into fields of a RichEditorActivity and later
 * releases them. A constructor looks up each view by its resource id under a root view and assigns
 * it straight to the matching activity field, so the activity reads these fields directly rather
 * than calling findViewById itself. unbind reverses this by setting every one of those fields back
 * to null. The binding object's only state is its reference to the activity, which also records
 * whether unbind has already run.
 */
package com.valrevo.edugroup.richeditor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.customcontrol.CircleLayout;

/**
 * One instance binds one activity once; construct it after the layout is inflated and call unbind
 * once, typically when the activity is being destroyed.
 */
public class RichEditorActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null value to detect a second call.
     */
    private RichEditorActivity target;

    @UiThread
    public RichEditorActivity_ViewBinding(RichEditorActivity target) {
        // Uses the window's decor view as the search root so that every id anywhere in the
        // activity's window can be found; this only works after the content view has been set,
        // otherwise the lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RichEditorActivity_ViewBinding(RichEditorActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing under source or the view is not
        // of the given class; the quoted string names the field in that error, so rename it
        // together with the field.
        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        // The web view is bound as the RichEditor type, so the layout element with this id must be
        // a RichEditor or subclass, not a plain WebView.
        target.mwebView = Utils.findRequiredViewAsType(source, R.id.wv_richeditor_edit, "field 'mwebView'", RichEditor.class);
        target.picture_select = Utils.findRequiredViewAsType(source, R.id.tv_picture_select, "field 'picture_select'", TextView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.video_select = Utils.findRequiredViewAsType(source, R.id.tv_video_select, "field 'video_select'", TextView.class);
        target.tv_font_control = Utils.findRequiredViewAsType(source, R.id.tv_font_control, "field 'tv_font_control'", TextView.class);
        target.iv_keyboard_control = Utils.findRequiredViewAsType(source, R.id.iv_keyboard_control, "field 'iv_keyboard_control'", ImageView.class);
        // From here the font-style panel container is bound first, then each of its controls, and
        // the same container-then-children pattern repeats for alignment and both colour panels.
        target.font_style = Utils.findRequiredViewAsType(source, R.id.ll_font_style, "field 'font_style'", LinearLayout.class);
        target.iv_font_style_bold = Utils.findRequiredViewAsType(source, R.id.iv_font_style_bold, "field 'iv_font_style_bold'", ImageView.class);
        target.iv_font_style_underline = Utils.findRequiredViewAsType(source, R.id.iv_font_style_underline, "field 'iv_font_style_underline'", ImageView.class);
        target.iv_font_style_shanchuxian = Utils.findRequiredViewAsType(source, R.id.iv_font_style_shanchuxian, "field 'iv_font_style_shanchuxian'", ImageView.class);
        target.iv_font_style_xieti = Utils.findRequiredViewAsType(source, R.id.iv_font_style_xieti, "field 'iv_font_style_xieti'", ImageView.class);
        target.tv_font_style_small = Utils.findRequiredViewAsType(source, R.id.tv_font_style_small, "field 'tv_font_style_small'", TextView.class);
        target.tv_font_style_default = Utils.findRequiredViewAsType(source, R.id.tv_font_style_default, "field 'tv_font_style_default'", TextView.class);
        target.tv_font_style_big = Utils.findRequiredViewAsType(source, R.id.tv_font_style_big, "field 'tv_font_style_big'", TextView.class);
        target.ll_font_alignment = Utils.findRequiredViewAsType(source, R.id.ll_font_alignment, "field 'll_font_alignment'", LinearLayout.class);
        target.iv_font_alignment_left = Utils.findRequiredViewAsType(source, R.id.iv_font_alignment_left, "field 'iv_font_alignment_left'", ImageView.class);
        target.iv_font_alignment_center = Utils.findRequiredViewAsType(source, R.id.iv_font_alignment_center, "field 'iv_font_alignment_center'", ImageView.class);
        target.iv_font_alignment_right = Utils.findRequiredViewAsType(source, R.id.iv_font_alignment_right, "field 'iv_font_alignment_right'", ImageView.class);
        target.tv_fontcolor = Utils.findRequiredViewAsType(source, R.id.tv_fontcolor, "field 'tv_fontcolor'", TextView.class);
        target.ll_font_color = Utils.findRequiredViewAsType(source, R.id.ll_font_color, "field 'll_font_color'", LinearLayout.class);
        // Seven CircleLayout swatches follow for the text-colour panel; adding a swatch to the
        // layout needs both a field in the activity and a matching line here and in unbind.
        target.cl_text_color_000000 = Utils.findRequiredViewAsType(source, R.id.cl_text_color_000000, "field 'cl_text_color_000000'", CircleLayout.class);
        target.cl_text_color_666666 = Utils.findRequiredViewAsType(source, R.id.cl_text_color_666666, "field 'cl_text_color_666666'", CircleLayout.class);
        target.cl_text_color_CC0033 = Utils.findRequiredViewAsType(source, R.id.cl_text_color_CC0033, "field 'cl_text_color_CC0033'", CircleLayout.class);
        target.cl_text_color_0066CC = Utils.findRequiredViewAsType(source, R.id.cl_text_color_0066CC, "field 'cl_text_color_0066CC'", CircleLayout.class);
        target.cl_text_color_999933 = Utils.findRequiredViewAsType(source, R.id.cl_text_color_999933, "field 'cl_text_color_999933'", CircleLayout.class);
        target.cl_text_color_FF9966 = Utils.findRequiredViewAsType(source, R.id.cl_text_color_FF9966, "field 'cl_text_color_FF9966'", CircleLayout.class);
        target.cl_text_color_FFFFFF = Utils.findRequiredViewAsType(source, R.id.cl_text_color_FFFFFF, "field 'cl_text_color_FFFFFF'", CircleLayout.class);
        target.tv_background_color = Utils.findRequiredViewAsType(source, R.id.tv_background_color, "field 'tv_background_color'", TextView.class);
        target.background_color = Utils.findRequiredViewAsType(source, R.id.ll_background_color, "field 'background_color'", LinearLayout.class);
        // These swatches mirror the text-colour set one for one but belong to the
        // background-colour panel, with their own ids.
        target.cl_bg_color_000000 = Utils.findRequiredViewAsType(source, R.id.cl_bg_color_000000, "field 'cl_bg_color_000000'", CircleLayout.class);
        target.cl_bg_color_666666 = Utils.findRequiredViewAsType(source, R.id.cl_bg_color_666666, "field 'cl_bg_color_666666'", CircleLayout.class);
        target.cl_bg_color_CC0033 = Utils.findRequiredViewAsType(source, R.id.cl_bg_color_CC0033, "field 'cl_bg_color_CC0033'", CircleLayout.class);
        target.cl_bg_color_0066CC = Utils.findRequiredViewAsType(source, R.id.cl_bg_color_0066CC, "field 'cl_bg_color_0066CC'", CircleLayout.class);
        target.cl_bg_color_999933 = Utils.findRequiredViewAsType(source, R.id.cl_bg_color_999933, "field 'cl_bg_color_999933'", CircleLayout.class);
        target.cl_bg_color_FF9966 = Utils.findRequiredViewAsType(source, R.id.cl_bg_color_FF9966, "field 'cl_bg_color_FF9966'", CircleLayout.class);
        target.cl_bg_color_FFFFFF = Utils.findRequiredViewAsType(source, R.id.cl_bg_color_FFFFFF, "field 'cl_bg_color_FFFFFF'", CircleLayout.class);
        // Bound as a LinearLayout, so the layout element with this id must be a LinearLayout
        // whatever its name suggests.
        target.framelayout_fill = Utils.findRequiredViewAsType(source, R.id.framelayout_fill, "field 'framelayout_fill'", LinearLayout.class);
        // The loading overlay and its notice text are required like every other view, so a layout
        // without them fails at bind time rather than when first shown.
        target.rl_loading_green = Utils.findRequiredViewAsType(source, R.id.rl_loading_green, "field 'rl_loading_green'", RelativeLayout.class);
        target.tv_notice_green = Utils.findRequiredViewAsType(source, R.id.tv_notice_green, "field 'tv_notice_green'", TextView.class);
    }

    /**
     * Subclasses that override this must call super, or the activity's fields stay pointing at its
     * views.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local so the activity can still be reached after the field itself
        // is cleared on the next lines.
        RichEditorActivity target = this.target;
        // A second call, or a call after a failed construction left target unset, throws here
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields so that any later call hits the check above even if a
        // line below throws.
        this.target = null;

        // Nulling each field drops the activity's references to its views; any activity code that
        // runs after unbind and touches these fields will get null, so it must check for that or
        // run only while bound.
        target.iv_common_back = null;
        target.mwebView = null;
        target.picture_select = null;
        target.tv_common_title = null;
        target.tv_complete = null;
        target.video_select = null;
        target.tv_font_control = null;
        target.iv_keyboard_control = null;
        target.font_style = null;
        target.iv_font_style_bold = null;
        target.iv_font_style_underline = null;
        target.iv_font_style_shanchuxian = null;
        target.iv_font_style_xieti = null;
        target.tv_font_style_small = null;
        target.tv_font_style_default = null;
        target.tv_font_style_big = null;
        target.ll_font_alignment = null;
        target.iv_font_alignment_left = null;
        target.iv_font_alignment_center = null;
        target.iv_font_alignment_right = null;
        target.tv_fontcolor = null;
        target.ll_font_color = null;
        target.cl_text_color_000000 = null;
        target.cl_text_color_666666 = null;
        target.cl_text_color_CC0033 = null;
        target.cl_text_color_0066CC = null;
        target.cl_text_color_999933 = null;
        target.cl_text_color_FF9966 = null;
        target.cl_text_color_FFFFFF = null;
        target.tv_background_color = null;
        target.background_color = null;
        target.cl_bg_color_000000 = null;
        target.cl_bg_color_666666 = null;
        target.cl_bg_color_CC0033 = null;
        target.cl_bg_color_0066CC = null;
        target.cl_bg_color_999933 = null;
        target.cl_bg_color_FF9966 = null;
        target.cl_bg_color_FFFFFF = null;
        // Each field assigned in the constructor has a matching null here; keep the two lists in
        // step when adding or removing a view.
        target.framelayout_fill = null;
        target.rl_loading_green = null;
        target.tv_notice_green = null;
    }
}
