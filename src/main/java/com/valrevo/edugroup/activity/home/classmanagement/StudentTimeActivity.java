/*
 * Lets the user type a class-hours count for each student in a list passed in by intent, then
 * posts all counts to the server to place those students in the class. initData reads the token,
 * class id and student list, and shows the list in a RecyclerView whose rows write typed hours
 * back into each StudentInfo.Student. A tap on the submit button disables it and runs
 * checkClassTimes, then submitClassTimes, which builds the JSON payload and posts it. The button
 * is enabled again when a check fails or the request returns; on success the activity opens the
 * class details screen and finishes.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.classmanagement.StudentInfo;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentTimeActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_common_back)
    TextView iv_common_back;
    @BindView(R.id.btn_student)
    TextView btn_student;
    @BindView(R.id.rv_select_student_list)
    RecyclerView rv_all_student_list;

    /**
     * Shared by the adapter and the submit path: rows store typed hours into these objects and
     * buildTimesJson reads them back, so this list is both display data and form state.
     */
    private List<StudentInfo.Student> students;
    String classId;

    private String token;
    /**
     * Time of the last accepted submit tap in milliseconds. It starts at 0, so the first tap
     * passes the 1000 ms check.
     */
    private long lastClickTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_time;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this,"token",null);
        iv_common_back.setOnClickListener(this);
        btn_student.setOnClickListener(this);

        classId = getIntent().getStringExtra("id");
        // Unchecked cast of the "list" extra into the list that the adapter and the submit path
        // share.
        students = ( List<StudentInfo.Student>) getIntent().getSerializableExtra("list");

        StudentTimeAdapter adapter = new StudentTimeAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_all_student_list.setLayoutManager(manager);
        rv_all_student_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_student:
                // Taps closer than 1000 ms are ignored; with an accepted tap at 5000 ms, a tap at
                // 5600 ms does nothing and a tap at 6100 ms is accepted.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    // Disabled here and enabled again by every path that does not finish the
                    // activity: a failed check, a network failure, or any response.
                    btn_student.setEnabled(false);
                    checkClassTimes();
                }
                break;
        }
    }

    /**
     * buildTimesJson must run before the invalidTimeCount check because it resets and recounts
     * that field; one count of 0 or less blocks the whole request.
     */
    private void submitClassTimes() {
        String addStu = buildTimesJson();
        Map<String, String> mapType = new HashMap<>();
        if (invalidTimeCount > 0) {
            ToastUtil.showToast(StudentTimeActivity.this, "课时不能为0");
            btn_student.setEnabled(true);
            return;
        }
        // memberType and enterClassType are sent as the fixed strings shown; classId comes from
        // the launching intent.
        mapType.put("json", addStu);
        mapType.put("memberType", "1");
        mapType.put("classId", classId);
        mapType.put("enterClassType", "4");
        OkHttpUtil.postWithTokenAsync("https://school.example/api/organization/class/allocateClass", mapType, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(StudentTimeActivity.this, "网络异常,请稍后再试");
                btn_student.setEnabled(true);
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("添加成员" + response);
                btn_student.setEnabled(true);
                HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                // Code 200 opens ClassDetailsActivity on this class, sets both static refresh
                // flags so those screens reload, and finishes this screen.
                if (200 ==baseBean.getCode()) {
                    // 跳转到班级详情
                    Intent intent = new Intent(StudentTimeActivity.this, ClassDetailsActivity.class);
                    intent.putExtra("classId", classId);
                    intent.putExtra("tag", "student");
                    startActivity(intent);
                    ClassListActivity.isRefresh = true;
                    ClassDetailsActivity.isRefresh = true;
                    StudentTimeActivity.this.finish();
                    ToastUtil.showToast(StudentTimeActivity.this, "添加成功");
                } else {
                    // Any other code passes the raw response to ToastUtil.handleErrorResponse for
                    // display.
                    ToastUtil.handleErrorResponse(StudentTimeActivity.this, response);
                }
            }
        });
    }

    /**
     * First check: counts students with no hours entered; any empty entry shows a toast,
     * re-enables the button and stops. An empty list counts 0 and goes on to post an empty array.
     */
    private void checkClassTimes() {
        int invalidCount = 0;
        if (students != null && students.size() > 0) {
            for (int i = 0; i < students.size(); i++) {
                String time = students.get(i).getClassTimes();
                if (TextUtils.isEmpty(time)) {
                    invalidCount ++;
                }
            }
        }
        if (invalidCount > 0) {
            ToastUtil.showToast(this, "课时不能为空");
            btn_student.setEnabled(true);
            return;
        }

        submitClassTimes();
    }

    //构建提交的json
    private int invalidTimeCount;
    /**
     * Turns every stored count into a memberId/classTimes object and counts the rest in
     * invalidTimeCount. For example, counts "3", "0" and "5" give a two-object array and
     * invalidTimeCount 1.
     */
    private String buildTimesJson() {
        invalidTimeCount = 0;
        JSONArray array = new JSONArray();
        for (int i = 0; i < students.size(); i++) {
            String time = students.get(i).getClassTimes();
            // Parses the stored text as a decimal int; only non-empty text reaches this point
            // after checkClassTimes.
            int classTimes = Integer.valueOf(time).intValue();
            if (classTimes > 0) {
                JSONObject object = new JSONObject();
                try {
                    object.put("memberId", students.get(i).getId());
                    object.put("classTimes", classTimes);
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                invalidTimeCount++;
            }
        }
        return  array.toString();
    }

    /**
     * Row data comes straight from students by position, so the item count and each row follow
     * that list's current contents.
     */
    class StudentTimeAdapter extends RecyclerView.Adapter<StudentTimeHolder>{

        @NonNull
        @Override
        public StudentTimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull StudentTimeHolder holder, int position) {
            bindHolder(holder,position);
        }

        @NonNull
        public StudentTimeHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(StudentTimeActivity.this).inflate(R.layout.add_student_time_item, null);
            StudentTimeHolder holder = new StudentTimeHolder(view);
            return holder;
        }

        public void bindHolder(@NonNull final StudentTimeHolder holder, int position){

            final StudentInfo.Student student = students.get(position);
            if (!TextUtils.isEmpty(student.getPhotoAddress())) {
                Glide.with(getApplicationContext())
                        .load(student.getPhotoAddress())
                        .placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(holder.  civ_portrait);
            } else {
                holder.  civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_student_name.setText(student.getName());
            holder.tv_student_number.setText("编号：" + student.getSno());

            // RecyclerView reuses holders, so the watcher from the row's previous student, kept in
            // the view tag, is removed. Without this, typing would also write into that earlier
            // student's object.
            if (holder.et_input_time.getTag() instanceof TextWatcher) {
                holder.et_input_time.removeTextChangedListener((TextWatcher) holder.et_input_time.getTag());
            }
            TextWatcher tx = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only non-empty text is stored; clearing the field keeps the student's last
                    // stored value.
                    if (!TextUtils.isEmpty(holder.et_input_time.getText().toString())) {
                        student.setClassTimes(holder.et_input_time.getText().toString());
                    }
                }
            };
            holder.et_input_time.addTextChangedListener(tx);
            holder.et_input_time.setTag(tx);
            // setText runs after the new watcher is attached, so a non-empty stored value is
            // written back into the same student. The empty case clears leftover text from the
            // row's previous student without storing anything.
            if (TextUtils.isEmpty(student.getClassTimes())) {
                holder.et_input_time.setText("");
            } else {
                holder.et_input_time.setText(student.getClassTimes());
            }
        }

        @Override
        public int getItemCount() {
            return students.size();
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through
     * StudentTimeActivity$StudentTimeHolder_ViewBinding, once for each inflated row.
     */
    class StudentTimeHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.civ_portrait)
        CircleImageView  civ_portrait;
        @BindView(R.id.tv_student_name)
        TextView tv_student_name;   //成员名称
        @BindView(R.id.tv_student_number)
        TextView tv_student_number;   //编号
        @BindView(R.id.et_input_time)
        EditText et_input_time;   //输入课时
        @BindView(R.id.tv_time_text)
        TextView tv_time_text;
         public StudentTimeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
