/*
 * Shows the former students of one class, read from the server with the saved token and the class
 * ID passed in the intent. loadStudents drives the screen states: a retry panel when there is no
 * connection or the request fails, a loading overlay while waiting, and on code 200 the parsed
 * list goes to showStudents. showStudents then either attaches HistoryStudentAdapter or shows the
 * empty text. The adapter reads the shared students field whenever a row binds, so that field must
 * be set before the adapter is attached.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.graphics.Color;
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

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classmanagement.StudentInfo;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ClassHistoryStudentctivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_history_student_list)
    RecyclerView rv_history_student_list;
    @BindView(R.id.rl_loading_gray)
    View rl_loading;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;


    /**
     * Set only from a successful response and null until then; the adapter reads this field
     * directly and keeps no list of its own.
     */
    private List<StudentInfo.Student> students;
    private String classId;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_history_studentctivity;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("历史学员");
        iv_common_back.setOnClickListener(this);
        // getStringExtra returns null when the caller sent no classId, and that null is put into
        // the request map unchanged.
        classId = getIntent().getStringExtra("classId");
        rl_loading.setVisibility(View.VISIBLE);
        btn_get_net_again.setOnClickListener(this);
        loadStudents();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Both the back arrow and the retry button route here; retry re-runs the whole load, so
        // the panels are reset the same way as on the first load.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_get_net_again:
                loadStudents();
                break;
        }
    }


    /**
     * 加载学生
     */
    private void loadStudents() {
        // Without a connection no request is made; the retry panel replaces the loading overlay,
        // and its button calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            rl_loading.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            map.put("classId", classId);
            OkHttpUtil.postWithTokenAsync("https://school.example/api/organization/class/getHistoryStudent", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // On an IO failure the overlay is hidden and the retry panel shown, and any
                    // list already on screen stays in place.
                    rl_loading.setVisibility(View.GONE);
                    rl_get_net_again.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("历史学员" + response);
                    rl_loading.setVisibility(View.GONE);
                    // The body is parsed before its code is checked, so a body that is not valid
                    // JSON for StudentInfo makes Gson throw here instead of reaching the error
                    // branch.
                    StudentInfo studentInfo = mGson.fromJson(response, StudentInfo.class);
                    // Only code 200 counts as success; any other code, for example 500, hands the
                    // raw response to the toast helper and leaves the list unchanged.
                    if (200 == studentInfo.getCode()){
                        students = studentInfo.getData();
                        showStudents();
                    }else {
                        ToastUtil.handleErrorResponse(ClassHistoryStudentctivity.this,response);
                    }
                }
            });
        }
    }

    /**
     * 显示查询到的历史学生列表
     */
    private void showStudents() {
        // A null or empty list shows the empty text; otherwise every call attaches a new adapter
        // and layout manager, so a retry replaces the old adapter instead of notifying it.
        if (students !=null && students.size()>0){
            HistoryStudentAdapter historyStudentAdapter = new HistoryStudentAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rv_history_student_list.setLayoutManager(manager);
            rv_history_student_list.setAdapter(historyStudentAdapter);
            tv_empty.setVisibility(View.GONE);
        }else {
            tv_empty.setVisibility(View.VISIBLE);
        }
    }


    class HistoryStudentAdapter extends RecyclerView.Adapter{

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @NonNull
        public HistoryStudentHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(ClassHistoryStudentctivity.this).inflate(R.layout.student_conclusion_list_item,null);
            return new HistoryStudentHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            bindHolder((HistoryStudentHolder) viewHolder, i);
        }

        public void bindHolder(@NonNull HistoryStudentHolder viewHolder, int i) {
            StudentInfo.Student student = students.get(i);
            // A null or empty photo address skips Glide and sets the placeholder directly; a
            // non-empty one shows that same placeholder while loading and on failure.
            if (!TextUtils.isEmpty(student.getPhotoAddress())){
                Glide.with(getApplicationContext())
                        .load(student.getPhotoAddress())
                        .placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(viewHolder.civ_portrait);
            }else {
                viewHolder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            viewHolder.tv_student_name.setText(student.getName());
            viewHolder.tv_student_number.setText("编号：" + student.getSno());
            // The label is made visible up front and only the default case hides it again, which
            // matters because holders are reused across rows.
            viewHolder.tv_input_time.setVisibility(View.VISIBLE);
            int type = student.getConclusionClassType();
            // Types 1 and 2 share the 结课 label, 3 shows 转班 in another colour, and any other value,
            // for example 0, hides the label while keeping its space (INVISIBLE, not GONE).
            switch (type){
                case 1:
                case 2:
                    viewHolder.tv_input_time.setText("结课");
                    viewHolder.tv_input_time.setVisibility(View.VISIBLE);
                    viewHolder.tv_input_time.setTextColor(Color.parseColor("#FE890E"));
                    break;
                case 3:
                    viewHolder.tv_input_time.setText("转班");
                    viewHolder.tv_input_time.setTextColor(Color.parseColor("#3BB371"));
                    viewHolder.tv_input_time.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewHolder.tv_input_time.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list, so no row is bound before data arrives.
            return (students !=null && students.size()>0) ? students.size():0;
        }

        class HistoryStudentHolder extends RecyclerView.ViewHolder{


            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_student_name)
            TextView tv_student_name;
            @BindView(R.id.tv_student_number)
            TextView tv_student_number;
            @BindView(R.id.tv_input_time)
            TextView tv_input_time;

            public HistoryStudentHolder(View itemView) {
                super(itemView);
                // Binding runs in the constructor, so the four view fields are set before
                // bindHolder first uses the holder.
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
