/*
 * Shows the students of a sign-in list, one row per StudentInfo, with portrait, name, number,
 * remaining lessons and a selection mark. Rows with zero remaining lessons are drawn in red and
 * their row layout is disabled. The selection mark is read from each StudentInfo, so changing a
 * selection means updating that object and notifying the adapter. The list is held by reference
 * and owned by the caller.
 */
package com.valrevo.edugroup.adapter.mgsignin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.bean.signinmg.SignIn;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 描    述：签到学生适配器
 */

public class SignInStudentAdapter extends RecyclerView.Adapter<SignInStudentAdapter.SignInStudentViewHolder> {
    private Context context;
    private ArrayList<SignIn.StudentInfo> students;

    public SignInStudentAdapter(Context context, ArrayList<SignIn.StudentInfo> students) {
        this.context = context;
        this.students = students;
    }

    @NonNull
    @Override
    public SignInStudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sign_in_student, parent, false);
        return new SignInStudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SignInStudentViewHolder holder, int position) {
        SignIn.StudentInfo studentInfo = students.get(position);
        // A null or empty portrait address skips Glide and shows the placeholder directly. A
        // failed load falls back to the same placeholder.
        if (!TextUtils.isEmpty(studentInfo.getPortraitAddress())) {
            Glide.with(context)
                    .load(studentInfo.getPortraitAddress())
                    .placeholder(R.mipmap.zhanweifu)
                    .error(R.mipmap.zhanweifu)
                    .into(holder.civ_portrait);
        } else {
            holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
        }
        holder.tv_student_name.setText(studentInfo.getRealName());
        holder.tv_student_no.setText("学生编号：" + studentInfo.getSno());
        // Only exactly 0 counts as used up. A count of 3 gives "剩余课时：3" in the normal colour with
        // an enabled row, and a negative count also takes the else branch and stays enabled.
        int remainClassTimes = studentInfo.getRemainClassTimes();
        holder.tv_class_residue.setText("剩余课时：" + remainClassTimes);
        // Both branches set the colour and enabled state because RecyclerView reuses holders.
        // Setting only one case would leave a reused row showing the previous student's state.
        if (remainClassTimes == 0) {
            holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.bg_red));
            holder.rl_student.setEnabled(false);
        } else {
            holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.dialog_bg));
            holder.rl_student.setEnabled(true);
        }
        // The icon is reset on every bind for the same reason: a recycled row would otherwise keep
        // the last student's selection mark.
        if (studentInfo.isSelect()) {
            holder.iv_student.setImageResource(R.mipmap.gy_body_kcgl_icon_xuanze_sel);
        } else {
            holder.iv_student.setImageResource(R.mipmap.gy_body_kcgl_icon_xuanze);
        }
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    class SignInStudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_student)
        RelativeLayout rl_student;
        @BindView(R.id.civ_portrait)
        CircleImageView civ_portrait;
        @BindView(R.id.tv_student_name)
        TextView tv_student_name;
        @BindView(R.id.tv_student_no)
        TextView tv_student_no;
        @BindView(R.id.tv_class_residue)
        TextView tv_class_residue;
        @BindView(R.id.iv_student)
        ImageView iv_student;

        public SignInStudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
