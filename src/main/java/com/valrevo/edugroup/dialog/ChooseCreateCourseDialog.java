/*
 * Offers a bottom sheet with two choices that each start a course-creation screen and close the
 * dialog: the single-course row opens CourseTypeActivity and the group-course row opens
 * CreateCoursePackageActivity. The constructor sets the layout, binds the views, stretches the
 * window to full width at the bottom, then wires both rows to onClick.
 */
package com.valrevo.edugroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.coursemg.CourseTypeActivity;
import com.valrevo.edugroup.activity.home.coursemg.CreateCoursePackageActivity;

/**
 * 选择创建单课课程   还是  团课课程
 */
public class ChooseCreateCourseDialog extends Dialog implements View.OnClickListener {
    private Context context;
    @BindView(R.id.tv_single_course)
    TextView tv_single_course;
    @BindView(R.id.tv_group_course)
    TextView tv_group_course;

    public ChooseCreateCourseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_choose_create_course);
        ButterKnife.bind(this);
        this.context = context;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Full width with wrap-content height and bottom gravity make the dialog sit along the
        // screen's bottom edge.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(p);

        tv_single_course.setOnClickListener(this);
        tv_group_course.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_single_course:
                // The activity starts from the stored context with no extras, so the target screen
                // gets no preset values.
                Intent intent = new Intent(context, CourseTypeActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_group_course:
                Intent intent2 = new Intent(context, CreateCoursePackageActivity.class);
                context.startActivity(intent2);
                dismiss();
                break;
        }
    }
}
