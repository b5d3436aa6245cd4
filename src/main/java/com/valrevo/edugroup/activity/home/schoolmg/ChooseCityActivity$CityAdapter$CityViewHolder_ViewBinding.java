/*
 * Butter Knife binding for a city row holder in ChooseCityActivity. It fills the header-letter and
 * name text views from the inflated row and nulls them on unbind, and it offers only the
 * view-taking constructor because a holder has no window of its own.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;

public class ChooseCityActivity$CityAdapter$CityViewHolder_ViewBinding implements Unbinder {
    private ChooseCityActivity.CityAdapter.CityViewHolder target;

    @UiThread
    public ChooseCityActivity$CityAdapter$CityViewHolder_ViewBinding(ChooseCityActivity.CityAdapter.CityViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout lacks either id or if the view found is not a TextView.
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
        target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCityActivity.CityAdapter.CityViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_header = null;
        target.tv_province = null;
    }
}
