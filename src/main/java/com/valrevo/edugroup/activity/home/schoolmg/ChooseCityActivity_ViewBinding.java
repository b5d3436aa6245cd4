/*
 * Butter Knife binding for ChooseCityActivity that assigns its back button, title, city
 * RecyclerView and PhoneBookSideBar fields, then nulls them on unbind. Both constructors fail at
 * once if a required id is missing or the view has the wrong type.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.widget.PhoneBookSideBar;

public class ChooseCityActivity_ViewBinding implements Unbinder {
    private ChooseCityActivity target;

    @UiThread
    public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
        // Searches the activity's full decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCityActivity_ViewBinding(ChooseCityActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        target.rv_city = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rv_city'", RecyclerView.class);
        // The view with this id must really be a PhoneBookSideBar in the layout; any other class
        // fails the type check.
        target.pbs_letter = Utils.findRequiredViewAsType(source, R.id.pbs_letter, "field 'pbs_letter'", PhoneBookSideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCityActivity target = this.target;
        // Guards against unbinding twice by throwing once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_common_back = null;
        target.tv_common_title = null;
        target.rv_city = null;
        target.pbs_letter = null;
    }
}
