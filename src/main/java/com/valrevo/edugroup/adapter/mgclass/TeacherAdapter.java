/*
 * Lists a class's teachers in a RecyclerView with a portrait and real name, and opens a screen on
 * tap. Edit mode (mode 2) applies only when the user type is not "teacher". In that case the last
 * two positions are action tiles, add second to last and remove last, and both send the class id
 * to TeacherAddActivity with a type extra. Other rows show the teacher's portrait through Glide
 * and open TeacherDetailsActivity with the teacher's id. The icon choice in onBindViewHolder and
 * the click target follow the same position rules, so they must stay aligned.
 */
package com.valrevo.edugroup.adapter.mgclass;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classmanagement.TeacherAddActivity;
import com.valrevo.edugroup.activity.home.classmanagement.TeacherDetailsActivity;
import com.valrevo.edugroup.bean.classmanagement.ClassDetail;

import java.util.List;

public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.TeacherHolder> {
    private Context context;
    private List<ClassDetail.TeacherData> teachers;
    /**
     * Only 2 enables the action tiles, and only together with a userType other than "teacher".
     */
    private int mode;// 2:编辑模式
    private String classId;
    /**
     * A value of "teacher" hides the edit tiles even when mode is 2. A null value counts as not a
     * teacher, because equals is called on the literal.
     */
    private String userType;

    public TeacherAdapter(Context context, List<ClassDetail.TeacherData> teachers, int mode,String classId, String userType) {
        this.context = context;
        this.teachers = teachers;
        this.mode = mode;
        this.classId = classId;
        this.userType = userType;
    }

    @NonNull
    @Override
    public TeacherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teacher_list_item_new, null);
        return new TeacherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherHolder holder, final int position) {
        // Clearing the recycled view first stops an earlier Glide request from landing in this row
        // after it is rebound to an action icon.
        Glide.with(context).clear(holder.ci_head_icon);
        if (mode == 2 && !"teacher".equals(userType)) {
            if (teachers != null && teachers.size() > 0) {
                // A single-entry list shows only the add icon. Example with 4 entries: positions 0
                // and 1 are teachers, 2 is add and 3 is remove.
                if (teachers.size() == 1) {
                    holder.ci_head_icon.setImageResource(R.mipmap.add_teacher);
                } else if (position == teachers.size() - 1) {
                    holder.ci_head_icon.setImageResource(R.mipmap.sub_teacher);
                } else if (position == teachers.size() - 2) {
                    holder.ci_head_icon.setImageResource(R.mipmap.add_teacher);
                } else {
                    String imgUrl = teachers.get(position).getPortraitAddress();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        Glide.with(context)
                                .load(imgUrl)
                                .placeholder(R.mipmap.zhanweifu_new)
                                .error(R.mipmap.zhanweifu_new)
                                .into(holder.ci_head_icon);
                    } else {
                        holder.ci_head_icon.setImageResource(R.mipmap.zhanweifu_new);
                    }
                }
            }
        } else {
            // Outside edit mode every row is a teacher, and a null or empty portrait address uses
            // the placeholder without starting Glide.
            String imgUrl = teachers.get(position).getPortraitAddress();
            if (!TextUtils.isEmpty(imgUrl)) {
                Glide.with(context)
                        .load(imgUrl)
                        .error(R.mipmap.zhanweifu_new)
                        .placeholder(R.mipmap.zhanweifu_new)
                        .into(holder.ci_head_icon);
            } else {
                holder.ci_head_icon.setImageResource(R.mipmap.zhanweifu_new);
            }
        }
        // Action tile rows also take their label from the entry's real name.
        holder.tv_student_name.setText(teachers.get(position).getRealName());
        holder.ll_student_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 2 && !"teacher".equals(userType)) {
                    if (teachers != null && teachers.size() > 0) {

                        // Both tiles open TeacherAddActivity, and the type extra, "add" or
                        // "delete", is what tells them apart.
                        if (teachers.size() == 1) {
                            Intent intent = new Intent(context, TeacherAddActivity.class);
                            intent.putExtra("classId",classId);
                            intent.putExtra("type","add");
                            context.startActivity(intent);
                        } else if (position == teachers.size() - 1) {
                            Intent intent = new Intent(context, TeacherAddActivity.class);
                            intent.putExtra("classId",classId);
                            intent.putExtra("type","delete");
                            context.startActivity(intent);
                        } else if (position == teachers.size() - 2) {
                            Intent intent = new Intent(context, TeacherAddActivity.class);
                            intent.putExtra("classId",classId);
                            intent.putExtra("type","add");
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, TeacherDetailsActivity.class);
                            // The details screen is keyed by "teacherId", while the add screen
                            // receives "classId".
                            intent.putExtra("teacherId", teachers.get(position).getId());
                            context.startActivity(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent(context, TeacherDetailsActivity.class);
                    intent.putExtra("teacherId", teachers.get(position).getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including the rows shown as action tiles.
        return teachers.size();
    }

    /**
     *  班级 老师界面
     */
    public class TeacherHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ci_head_icon)
        ImageView ci_head_icon;
        @BindView(R.id.tv_student_name)
        TextView tv_student_name;
        @BindView(R.id.ll_student_layout)
        View ll_student_layout;

        /**
         * bind must run here so that the annotated fields are set before onBindViewHolder uses
         * them.
         */
        public TeacherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
