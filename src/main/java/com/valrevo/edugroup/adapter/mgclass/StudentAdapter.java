/*
 * Lists a class's students in a RecyclerView, with an avatar and a name per row, and opens a
 * screen when a row is tapped. In edit mode (mode 2), the last three positions are action tiles
 * rather than students: counting from the end they are shift, remove and add, each with its own
 * icon and target screen. Earlier rows show the student's photo and open that student's details.
 * With a single entry in edit mode, that entry is the add tile. Outside edit mode every row is a
 * student. The binding code and the click handler repeat the same position rules, so the two must
 * change together.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classmanagement.StudentDeleteActivity;
import com.valrevo.edugroup.activity.home.classmanagement.StudentDetailsActivity;
import com.valrevo.edugroup.activity.home.classmanagement.StudentSelectActivity;
import com.valrevo.edugroup.bean.classmanagement.ClassDetail;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.StudentHolder> {

    private Context context;
    private List<ClassDetail.StudentData> students;
    /**
     * Only the value 2 turns on the action tiles; any other value treats every row as a student.
     */
    private int mode;// 2：编辑状态
    private String classId;

    public StudentAdapter(Context context, List<ClassDetail.StudentData> students, String classId, int mode) {
        this.context = context;
        this.students = students;
        this.classId = classId;
        this.mode = mode;
    }

    @NonNull
    @Override
    public StudentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // With a null parent, the layout root's own width and height attributes are not applied,
        // so the RecyclerView's layout manager sizes the row.
        View view = LayoutInflater.from(context).inflate(R.layout.class_student_list_item, null);
        return new StudentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentHolder holder, final int position) {
        // The small avatar is always hidden and the big one shown. Glide is cleared first so that
        // a recycled row does not keep the result of its previous load.
        holder.ci_head_icon.setVisibility(View.GONE);
        holder.ci_head_icon_big.setVisibility(View.VISIBLE);
        Glide.with(context).clear(holder.ci_head_icon_big);
        // Example with 5 entries in edit mode: positions 0 and 1 are students, 2 shows the add
        // icon, 3 the remove icon and 4 the shift icon.
        if (mode == 2) {
            if (students != null && students.size() > 0) {
                // A one-entry list shows only the add icon.
                if (students.size() == 1) {
                    holder.ci_head_icon_big.setImageResource(R.mipmap.add_student);
                } else if (position == students.size() - 1) {
                    holder.ci_head_icon_big.setImageResource(R.mipmap.shift_student);
                } else if (position == students.size() - 2) {
                    holder.ci_head_icon_big.setImageResource(R.mipmap.sub_student);
                } else if (position == students.size() - 3) {
                    holder.ci_head_icon_big.setImageResource(R.mipmap.add_student);
                } else {
                    // A null or empty photo address falls back to the placeholder without calling
                    // Glide.
                    String photoAddress = students.get(position).getPhotoAddress();
                    if (!TextUtils.isEmpty(photoAddress)) {
                        Glide.with(context)
                                .load(photoAddress)
                                .placeholder(R.mipmap.zhanweifu)
                                .error(R.mipmap.zhanweifu)
                                .into(holder.ci_head_icon_big);
                    } else {
                        holder.ci_head_icon_big.setImageResource(R.mipmap.zhanweifu);
                    }
                }
            }
        } else {
            String photoAddress = students.get(position).getPhotoAddress();
            if (!TextUtils.isEmpty(photoAddress)) {
                Glide.with(context)
                        .load(photoAddress)
                        .placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(holder.ci_head_icon_big);
            } else {
                holder.ci_head_icon_big.setImageResource(R.mipmap.zhanweifu);
            }
        }
        // Every row takes its name from its list entry, including the action tile rows.
        holder.tv_student_name.setText(students.get(position).getName());
        holder.ll_student_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same position rules as onBindViewHolder. With 5 entries, tapping
                // position 3 opens the delete screen with type "delete", and tapping position 4
                // opens it with type "shift".
                if (mode == 2) {
                    if (students != null && students.size() > 0) {
                        if (students.size() == 1) {
                            Intent intent = new Intent(context, StudentSelectActivity.class);
                            // The key "id" carries the class id for the select and delete screens
                            // but the student's own id for the details screen, which gets the
                            // class id under "classId".
                            intent.putExtra("id",classId);
                            context.startActivity(intent);
                        } else if (position == students.size() - 1) {
                            Intent intent = new Intent(context, StudentDeleteActivity.class);
                            intent.putExtra("type", "shift");
                            intent.putExtra("id", classId);
                            context.startActivity(intent);
                        } else if (position == students.size() - 2) {
                            Intent intent = new Intent(context, StudentDeleteActivity.class);
                            intent.putExtra("type", "delete");
                            intent.putExtra("id", classId);
                            context.startActivity(intent);
                        } else if (position == students.size() - 3) {
                            Intent intent = new Intent(context, StudentSelectActivity.class);
                            intent.putExtra("id",classId);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, StudentDetailsActivity.class);
                            intent.putExtra("id", students.get(position).getId());
                            intent.putExtra("classId", classId);
                            context.startActivity(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent(context, StudentDetailsActivity.class);
                    intent.putExtra("id", students.get(position).getId());
                    intent.putExtra("classId", classId);
                    context.startActivity(intent);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never reached with students
        // null.
        return students !=null&&students.size()>0? students.size():0;
    }

    public class StudentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ci_head_icon)
        CircleImageView ci_head_icon;
        @BindView(R.id.ci_head_icon_big)
        CircleImageView ci_head_icon_big;
        @BindView(R.id.tv_student_name)
        TextView tv_student_name;
        @BindView(R.id.ll_student_layout)
        View ll_student_layout;

        /**
         * ButterKnife.bind fills the annotated fields from itemView and must run before
         * onBindViewHolder touches them.
         */
        public StudentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
