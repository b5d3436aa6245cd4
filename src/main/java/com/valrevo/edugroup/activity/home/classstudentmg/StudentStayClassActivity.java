/*
 * Lists the classes a given student belongs to, each showing its remaining class hours or how the
 * student's membership ended. initData reads the saved token and the "studentId" extra.
 * loadClasses then checks connectivity and either shows a retry panel or requests the class list
 * with that token. A response with code 200 stores the classes, and showClasses puts them in a new
 * adapter or shows an empty panel when there are none. The retry button runs loadClasses again,
 * and tapping a row opens the class detail screen for that student and class.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classmanagement.ClassInfo;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * 学生所在班级列表界面
 */
public class StudentStayClassActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_class_list)
    RecyclerView rv_class_list;
    @BindView(R.id.rl_queshengye)
    RelativeLayout rl_queshengye;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.rl_loading_gray)
    View rl_loading;

    /**
     * Read once in initData; any retry request reuses this value.
     */
    private String token;
    private List<ClassInfo.Class> classList ;
    /**
     * Appended as the stuId query parameter and passed on to the class detail screen.
     */
    private String studentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_stay_class;
    }

    @Override
    protected void initData() {

        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("所在班级");
        iv_common_back.setOnClickListener(this);
        studentId = getIntent().getStringExtra("studentId");

        // The spinner shows before the network check, and loadClasses hides it again when offline.
        rl_loading.setVisibility(View.VISIBLE);
        btn_get_net_again.setOnClickListener(this);
        loadClasses();
    }

    private void loadClasses(){

        // With no connection no request is sent, and the retry panel stays until btn_get_net_again
        // starts another attempt.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);
        } else {

            rl_get_net_again.setVisibility(View.GONE);
            rl_loading.setVisibility(View.VISIBLE);

            //获取学生所在班级列表
            OkHttpUtil.getWithTokenAsync("https://service.example/api/organization/class/getAllClassByStuId?stuId=" + studentId, token, new OkHttpUtil.ResultCallback() {

                @Override
                public void onSuccess(String response) {
                    rl_loading.setVisibility(View.GONE);
                    LogUtil.isE("学生所在班级列表" + response);
                    // mGson comes from BaseActivity. If parsing gives null, a load-failure toast
                    // is shown and classList is left unchanged.
                    ClassInfo info = mGson.fromJson(response, ClassInfo.class);
                    if (info == null) {
                        ToastUtil.showToast(StudentStayClassActivity.this, "加载失败");
                        return;
                    }

                    // Only code 200 fills the list; any other code passes the raw response to
                    // ToastUtil.handleErrorResponse.
                    if (200 == info.getCode()) {
                        if( info != null )
                            classList = info.getData();

                        showClasses();
                    } else {
                        ToastUtil.handleErrorResponse(StudentStayClassActivity.this, response);
                    }
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    // A transport failure hides the spinner and shows only a toast; the retry
                    // panel is not shown on this path.
                    rl_loading.setVisibility(View.GONE);

                    ToastUtil.showToast(StudentStayClassActivity.this, "加载失败");
                }
            });
        }

    }

    private void showClasses(){

        if (classList != null && classList.size() > 0) {

            // A fresh adapter is attached on each successful load, so a later retry replaces the
            // previous one.
            StudentStayClassAdapter adapter = new StudentStayClassAdapter(classList);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rv_class_list.setLayoutManager(manager);
            rv_class_list.setAdapter(adapter);
        } else {
            // The empty panel shows both when the data is null and when it is an empty list.
            rl_queshengye.setVisibility(View.VISIBLE);
            tv_empty.setText("无班级信息");
            iv_empty.setImageResource(R.mipmap.img_empty_class);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_common_back:
                finish();
                break;

            case R.id.btn_get_net_again:

                loadClasses();
                break;

            default:
                break;
        }
    }

    class StudentStayClassAdapter extends RecyclerView.Adapter<StudentStayHolder> {

        public List<ClassInfo.Class> list;

        public StudentStayClassAdapter(List<ClassInfo.Class> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public StudentStayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(StudentStayClassActivity.this).inflate(R.layout.student_stay_class_item, null);
            StudentStayHolder holder = new StudentStayHolder(itemView);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull StudentStayHolder holder, int position) {

            holder.tv_class_name.setText(list.get(position).getClassName());

            // A null or empty course name shows text saying no course has been set yet.
            if(TextUtils.isEmpty(list.get(position).getCourseName())){
                holder.tv_course_name.setText("暂未设置课程");
            }else{
                holder.tv_course_name.setText(list.get(position).getCourseName());
            }
            // The head count is shown in parentheses, so 25 becomes "(25人)".
            holder.tv_class_people_num.setText("(" + list.get(position).getStudentNumber() + "人)");
            // On this screen the selection check mark is always hidden and the status text is
            // always shown.
            holder.iv_class_select_check.setVisibility(View.GONE);
            holder.tv_class_status.setVisibility(View.VISIBLE);

            // Member status 0 shows the remaining class hours, in green for 10 or more and in the
            // yellow shade below that, so 9 is yellow and 10 is green. Any other status shows how
            // the class ended.
            if(list.get(position).getMemberStatus()==0){
                int classTimes = list.get(position).getClass_times();
                holder.tv_class_status.setText("剩余课时:" + list.get(position).getClass_times());
                if(classTimes>=10){
                    holder.tv_class_status.setTextColor(getResources().getColor(R.color.bg_green));
                }else{
                    holder.tv_class_status.setTextColor(getResources().getColor(R.color.bg_yellow_fa6400));
                }
            }else{
                // Conclusion types 1, 2 and 3 each get their own label in the same black; other
                // values set neither text nor color in this method.
                int conclusionClassType = list.get(position).getConclusionClassType();
                if(conclusionClassType == 1){
                    holder.tv_class_status.setText("个人结课");
                    holder.tv_class_status.setTextColor(getResources().getColor(R.color.bg_black_normal));

                }else if(conclusionClassType == 2){
                    holder.tv_class_status.setText("班级结课");
                    holder.tv_class_status.setTextColor(getResources().getColor(R.color.bg_black_normal));

                }else if(conclusionClassType == 3){
                    holder.tv_class_status.setText("转班结课");
                    holder.tv_class_status.setTextColor(getResources().getColor(R.color.bg_black_normal));
                }
            }

            // The listener reads list.get(position) when tapped, using the position passed to this
            // bind.
            holder.rl_class_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(StudentStayClassActivity.this, StayClassDetailActivity.class);
                    intent.putExtra("studentId",studentId);
                    // The detail screen receives the student id, the class id and the remaining
                    // class hours of the tapped class.
                    intent.putExtra("classId",list.get(position).getId());
                    intent.putExtra("classTimes",list.get(position).getClass_times());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null.
            return list != null && list.size() > 0 ? list.size() : 0 ;
        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they are usable as soon as
     * the holder exists.
     */
    class StudentStayHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.tv_class_people_num)
        TextView tv_class_people_num;
        @BindView(R.id.tv_course_name)
        TextView tv_course_name;
        @BindView(R.id.tv_class_status)
        TextView tv_class_status;
        @BindView(R.id.rl_class_view)
        View rl_class_view;
        @BindView(R.id.iv_class_select)
        ImageView iv_class_select;
        @BindView(R.id.iv_class_select_check)
        ImageView iv_class_select_check;

        public StudentStayHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
