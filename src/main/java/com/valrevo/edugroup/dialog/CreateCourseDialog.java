/*
 * Shows a full-width sheet near the bottom of the screen with three choices. Each tap opens
 * CourseTypeActivity with a "type" extra naming the choice and then closes the sheet. The
 * constructor sets window features, inflates and binds the layout, positions the window, and then
 * wires the click handler.
 */
package com.valrevo.edugroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.coursemg.CourseTypeActivity;
import com.valrevo.edugroup.utils.CommonUtil;

public class CreateCourseDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.tv_trial)
    TextView tv_trial;
    @BindView(R.id.tv_group)
    TextView tv_group;

    private Context context;

    public CreateCourseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Title removal is requested before setContentView because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setContentView(R.layout.create_course_diallog);
        // Binding must follow setContentView so that the three text views exist to be found.
        ButterKnife.bind(this);
        this.context = context;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // With bottom gravity, y lifts the window 80 dp above the bottom edge, converted to pixels
        // for the current screen density.
        params.y = CommonUtil.dip2px(context, 80.0F);
        onWindowAttributesChanged(params);

        bindClickListeners();
    }

    private void bindClickListeners() {
        tv_normal.setOnClickListener(this);
        tv_trial.setOnClickListener(this);
        tv_group.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The extra values are "normal", "trial" and "groupon"; any other id matches no case and
        // does nothing. Dismissing after startActivity closes the sheet while the new screen
        // opens.
        switch (v.getId()) {
            case R.id.tv_normal:
                Intent intentNormal = new Intent(context, CourseTypeActivity.class);
                intentNormal.putExtra("type", "normal");
                context.startActivity(intentNormal);
                dismiss();
                break;
            case R.id.tv_trial:
                Intent intentTrial = new Intent(context, CourseTypeActivity.class);
                intentTrial.putExtra("type", "trial");
                context.startActivity(intentTrial);
                dismiss();
                break;
            case R.id.tv_group:
                Intent intentGroup = new Intent(context, CourseTypeActivity.class);
                intentGroup.putExtra("type", "groupon");
                context.startActivity(intentGroup);
                dismiss();
                break;
        }
    }
}
