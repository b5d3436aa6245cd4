/*
 * Lists the students passed in as repeats of a new-student application and lets the user either
 * add the applicant as a new student or merge the application with one listed student. initData
 * reads the class id, name and times, the application and the repeat list from the launching
 * Intent, then attaches the adapter that renders one row per listed student. A row's merge button
 * opens a confirmation dialog. The add button and the dialog's confirm button both start
 * SetStudentClassAndTimeActivity with the same class extras and the application; they differ in
 * the "type" extra ("add" or "merge"), and merge also sends the chosen student under "info".
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.applyin.NewStudentApplyDetail;
import com.valrevo.edugroup.bean.applyin.RepeatStudentList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 学员重复
 */
public class StudentRepeatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static field set to the current instance in initData, so other classes can reach it without
     * holding a reference; each newly initialised instance overwrites it.
     */
    public static  Activity mContext;

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_student_list)
    RecyclerView rv_student_list;
    @BindView(R.id.tv_add)
    TextView tv_add;

    /**
     * Copied from the launching Intent and forwarded unchanged to the next screen; each is null if
     * the launcher did not supply that extra.
     */
    private String classId, className, classTimes;
    private ArrayList<RepeatStudentList.StudentInfo> repeatStudents;
    /**
     * The application being handled: it is forwarded in both the add and merge flows, and each row
     * compares its phone against this one's.
     */
    private NewStudentApplyDetail.NewStudentApply apply;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_repeat;
    }

    @Override
    protected void initData() {
        mContext = this;
        iv_common_back.setOnClickListener(this);
        tv_common_title.setText("申请信息");
        tv_add.setOnClickListener(this);
        classId = getIntent().getStringExtra("classId");
        className = getIntent().getStringExtra("className");
        classTimes = getIntent().getStringExtra("classTimes");
        apply = getIntent().getParcelableExtra("apply");
        // The cast only checks that the extra is an ArrayList; the element type is unchecked, so a
        // wrong element type fails later, when a row is bound.
        repeatStudents = (ArrayList<RepeatStudentList.StudentInfo>) getIntent().getSerializableExtra("data");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_student_list.setLayoutManager(manager);
        // The adapter is attached only when the list is non-null and non-empty, so getItemCount
        // can call size() without a null check; otherwise the list shows nothing.
        if (repeatStudents != null && repeatStudents.size() > 0) {
            RepeatStudentAdapter adapter = new RepeatStudentAdapter();
            rv_student_list.setAdapter(adapter);
        }
    }

    /**
     * 重复学员列表适配器
     */
    class RepeatStudentAdapter extends RecyclerView.Adapter {
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createRepeatStudentHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // This cast holds because onCreateViewHolder only ever creates RepeatStudentHolder.
            bindStudentItem((RepeatStudentHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return repeatStudents.size();
        }

        @NonNull
        public RepeatStudentHolder createRepeatStudentHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false takes the layout params from the RecyclerView
            // without attaching the row, since RecyclerView adds it itself.
            View view = LayoutInflater.from(StudentRepeatActivity.this).inflate(R.layout.student_repeat_student_item, parent, false);
            return new RepeatStudentHolder(view);
        }

        public void bindStudentItem(@NonNull RepeatStudentHolder holder, int position) {
            final RepeatStudentList.StudentInfo studentInfo = repeatStudents.get(position);
            String photoAddress = studentInfo.getPhotoAddress();
            // A null or empty address shows the default image directly; otherwise Glide loads the
            // address and uses the same image as placeholder while loading and as fallback on
            // error.
            if (TextUtils.isEmpty(photoAddress)) {
                holder.civ_icon.setImageResource(R.mipmap.zhanweifu);
            } else {
                Glide.with(getApplicationContext()).load(photoAddress)
                        .error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu).into(holder.civ_icon);
            }
            holder.tv_name.setText(studentInfo.getName());
            holder.tv_birthday.setText("出生日期  " + studentInfo.getBirthday());
            holder.tv_sno.setText("学生编号  " + studentInfo.getSno());
            holder.tv_phone.setText("联系方式  " + studentInfo.getPhone());
            // A row whose phone equals the application's phone is drawn in bg_yellow_fa6400, and
            // the else branch restores bg_black_normal because a recycled holder keeps its
            // previous row's color. TextUtils.equals treats two null phones as equal, so they are
            // highlighted too.
            if (TextUtils.equals(studentInfo.getPhone(), apply.getPhone())) {
                holder.tv_phone.setTextColor(getResources().getColor(R.color.bg_yellow_fa6400));
            } else {
                holder.tv_phone.setTextColor(getResources().getColor(R.color.bg_black_normal));
            }
            // Gender 0 shows R.mipmap.nv; any other value shows R.mipmap.nan.
            if (studentInfo.getGender() == 0) {
                holder.iv_gender.setImageResource(R.mipmap.nv);
            } else {
                holder.iv_gender.setImageResource(R.mipmap.nan);
            }
            // The listener is replaced on every bind, so a recycled row merges with the student it
            // now shows, captured here as the final studentInfo.
            holder.tv_merge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMergeDialog("", "", studentInfo);
                }
            });
        }

        class RepeatStudentHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.civ_icon)
            CircleImageView civ_icon;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_sno)
            TextView tv_sno;
            @BindView(R.id.tv_birthday)
            TextView tv_birthday;
            @BindView(R.id.tv_phone)
            TextView tv_phone;
            @BindView(R.id.tv_merge)
            TextView tv_merge;
            @BindView(R.id.iv_gender)
            ImageView iv_gender;

            public RepeatStudentHolder(View view) {
                super(view);
                // Fills the seven row fields through the generated holder binding; the returned
                // unbinder is not kept, so these fields are never cleared.
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // The add flow sends the class extras, the application and type "add", with no "info"
            // extra.
            case R.id.tv_add:
                Intent intent = new Intent(this, SetStudentClassAndTimeActivity.class);
                intent.putExtra("classId", classId);
                intent.putExtra("className", className);
                intent.putExtra("classTimes", classTimes);
                intent.putExtra("apply", apply);
                intent.putExtra("type", "add");
                startActivity(intent);
                break;

        }
    }

    /**
     * 合并确认对话框
     */
    private void showMergeDialog(String className, String teacherNames, final RepeatStudentList.StudentInfo studentInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        tv_text.setText("合并后,将使用学校原有学生信息,可在学生管理中修改");
        tv_title.setText("确定合并学生信息吗?");
        final AlertDialog dialog = builder.create();
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.setCancelable(false);      //设置不可以按返回键取消
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(StudentRepeatActivity.this, SetStudentClassAndTimeActivity.class);
                intent.putExtra("classId", classId);
                // The qualified field reference is needed because this method's className
                // parameter shadows the field.
                intent.putExtra("className", StudentRepeatActivity.this.className);
                intent.putExtra("classTimes", classTimes);
                intent.putExtra("apply", apply);
                intent.putExtra("type", "merge");
                // The row's student is passed with type "merge"; putExtra with it compiles only if
                // StudentInfo is Serializable or Parcelable.
                intent.putExtra("info", studentInfo );

                startActivity(intent);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
