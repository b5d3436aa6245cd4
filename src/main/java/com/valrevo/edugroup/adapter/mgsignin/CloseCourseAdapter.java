/*
 * Lists closed courses for the sign-in screens. Each row is inflated from item_close_course, its
 * views are bound by ButterKnife in the holder, and it is filled in onBindViewHolder from the
 * CourseInfo at the same index. The list is held by reference, so the caller owns it and must
 * notify the adapter after changing it.
 */
package com.valrevo.edugroup.adapter.mgsignin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.bean.signinmg.CloseCourse;

import java.util.ArrayList;

/**
 * 描    述：签到管理关闭课程适配器
 */

public class CloseCourseAdapter extends RecyclerView.Adapter<CloseCourseAdapter.CloseCourseViewHolder> {
    private Context context;
    private ArrayList<CloseCourse.CourseInfo> courseInfos;

    public CloseCourseAdapter(Context context, ArrayList<CloseCourse.CourseInfo> courseInfos) {
        this.context = context;
        this.courseInfos = courseInfos;
    }

    @NonNull
    @Override
    public CloseCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_close_course, parent, false);
        return new CloseCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CloseCourseViewHolder holder, int position) {
        CloseCourse.CourseInfo courseInfo = courseInfos.get(position);
        // Joins start and end times with a hyphen, so "09:00" and "10:30" give "09:00-10:30". A
        // null value prints as "null".
        holder.tv_time.setText(courseInfo.getBeginTime() + "-" + courseInfo.getEndTime());
        holder.tv_class_name.setText("班级名称：" + courseInfo.getClassName());
        holder.tv_course_name.setText("课程名称：" + courseInfo.getCourseName());
        // Shows the signed-in count over the total, so 12 and 20 give "签到人数：12/20".
        holder.tv_sign_in_num.setText("签到人数：" + courseInfo.getConsumeNum() + "/" + courseInfo.getAllNum());
    }

    @Override
    public int getItemCount() {
        return courseInfos.size();
    }

    class CloseCourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.tv_course_name)
        TextView tv_course_name;
        @BindView(R.id.tv_sign_in_num)
        TextView tv_sign_in_num;

        public CloseCourseViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields. This must run before onBindViewHolder touches them.
            ButterKnife.bind(this, itemView);
        }
    }
}
