/*
 * Moves a set of students from one class to another. It reads the old class id, the new class id
 * and the student id list from the launching intent, then fetches each student's remaining lesson
 * count. The students are listed with an editable count for those not yet in the new class. The
 * adapter writes edits straight back into the shared students list, which buildStudentJson reads
 * when submit is pressed. On a successful post it opens the class details screen, raises the class
 * screens' static refresh flags and closes itself.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.classmanagement.StudentInfo;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.SpaceItemDecoration;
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

/**
 * 描述：学生转班2
 */

public class StudentShiftClassActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.btn_student)
    TextView btn_student;
    @BindView(R.id.rv_select_student_list)
    RecyclerView rv_all_student_list;
    @BindView(R.id.rl_loading_gray)
    View rl_loading;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    /**
     * Read once from shared preferences and sent with both requests.
     */
    private String token;
    private String classId;
    private String newClassId;
    private String stuIds;

    /**
     * Filled from the fetch response and shared with the adapter; row edits change these objects
     * in place, so buildStudentJson sees the edited counts.
     */
    private List<StudentInfo.Student> students;

    /**
     * Time of the last accepted submit click, used to drop clicks that arrive within one second of
     * it.
     */
    private long lastClickTime;
    /**
     * Recomputed by buildStudentJson as the number of listed students whose count is zero or
     * empty; submitShift refuses to post while it is above zero.
     */
    private int invalidTimeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_shift_class;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);

        iv_common_back.setOnClickListener(this);
        btn_student.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        Intent intent = getIntent();
        classId = intent.getStringExtra("classId");
        newClassId = intent.getStringExtra("newClassId");
        stuIds = intent.getStringExtra("stuIds");

        // The loading overlay is hidden only inside the fetch callbacks.
        rl_loading.setVisibility(View.VISIBLE);

        fetchRemainingTimes();

    }

    /**
     * Without a connection this shows the retry panel and disables submit, and the retry button
     * calls it again; otherwise the request is sent only when stuIds is non-empty.
     */
    private void fetchRemainingTimes() {
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            btn_student.setEnabled(false);
            return;
        }

        btn_student.setEnabled(true);
        rl_get_net_again.setVisibility(View.GONE);

        // classId travels in the query string, while stuIds and newClassId go in the params map.
        String url = "https://api.example/api/organization/class/stuClassTimes?classId=" + classId;
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(stuIds)) {
            params.put("stuIds", stuIds);
            params.put("newClassId", newClassId);


            OkHttpUtil.getWithTokenAndParamsAsync(url, params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.showToast(StudentShiftClassActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading.setVisibility(View.GONE);
                    LogUtil.isE("剩余课程数" + response);
                    // A response code of 200 means success; any other code is passed with the raw
                    // response to the shared error handler.
                    StudentInfo studentInfo = mGson.fromJson(response, StudentInfo.class);
                    if (200 == studentInfo.getCode()) {
                        students = studentInfo.getData();

                        // The list is built only here, after students has been set, because the
                        // adapter reads that field directly.
                        setupRecyclerView();

                    } else {
                        ToastUtil.handleErrorResponse(StudentShiftClassActivity.this, response);

                    }
                }
            });
        }
    }

    private void setupRecyclerView() {
        // Guarded because getItemCount calls students.size(), so an adapter must not be attached
        // before data exists.
        if (students != null && students.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rv_all_student_list.setLayoutManager(linearLayoutManager);
            rv_all_student_list.addItemDecoration(new SpaceItemDecoration(5));
            ShiftClassAdapter adapter = new ShiftClassAdapter();
            rv_all_student_list.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_student:
                // For example, a click at 5000 ms is accepted, one at 5800 ms is ignored (800 is
                // not above 1000), and one at 6100 ms is accepted.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    // Disabled before submitting; every exit of submitShift, including both
                    // request callbacks, re-enables it.
                    btn_student.setEnabled(false);
                    submitShift();
                }

                break;
            case R.id.btn_get_net_again:
                fetchRemainingTimes();

                break;
        }
    }

    private void submitShift() {
        String url = "https://api.example/api/organization/class/changeClass";
        // buildStudentJson also resets and recounts invalidTimeCount, so it must run before the
        // check below.
        String json = buildStudentJson();
        Map<String, String> params = new HashMap<>();
        // An empty array means every listed student is already in the new class, or no students
        // were loaded.
        if (TextUtils.isEmpty(json)) {
            ToastUtil.showToast(this, "无可转班的学生");
            btn_student.setEnabled(true);
        } else if(invalidTimeCount > 0) {
            ToastUtil.showToast(this, "新班级课时不能为0");
            btn_student.setEnabled(true);
        } else {
            // The collected per-student counts go as one JSON string together with both class ids.
            params.put("json", json);
            params.put("newClassId", newClassId);
            params.put("oldClassId", classId);
            OkHttpUtil.postWithTokenAsync(url, params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(StudentShiftClassActivity.this, "网络异常,请稍后再试");
                    btn_student.setEnabled(true);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("转班" + response);
                    btn_student.setEnabled(true);
                    HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                    if (200 == httpBaseBean.getCode()) {
                        // The details screen is opened for the old class id, showing its student
                        // section.
                        Intent intent = new Intent(StudentShiftClassActivity.this, ClassDetailsActivity.class);
                        intent.putExtra("classId", classId);
                        intent.putExtra("tag", "student");
                        startActivity(intent);

                        // These static flags tell the class list and details screens to reload
                        // when they next check them.
                        ClassListActivity.isRefresh = true;
                        ClassDetailsActivity.isRefresh = true;
                        ClassListActivity.type = "shift";

                        finish();
                        ToastUtil.showToast(StudentShiftClassActivity.this, "转班成功");
                    } else {
                        ToastUtil.handleErrorResponse(StudentShiftClassActivity.this, response);
                    }
                }
            });

        }
    }

    /**
     * 收集转班的学生数据
     */
    private String buildStudentJson() {
        // Adds one object with memberId and classTimes for each student not already in the new
        // class, and counts the zero ones. For example, students with counts "3", "" and an
        // in-new-class student yield two objects, the second with 0, and invalidTimeCount becomes
        // 1.
        JSONArray jsonArray = new JSONArray();
        // Reset here so a count fixed since the last submit no longer blocks it.
        invalidTimeCount = 0;
        for(int i = 0;students != null && i < students.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (!students.get(i).isInNewClass()) {
                    // An empty count is taken as 0.
                    int classTimes = TextUtils.isEmpty(students.get(i).getClassTimes()) ? 0 : Integer.valueOf(students.get(i).getClassTimes());
                    if (classTimes > 0) {
                        jsonObject.put("memberId", students.get(i).getId());
                        jsonObject.put("classTimes", classTimes);
                        jsonArray.put(jsonObject);
                    } else {
                        // Zero counts are still added to the array, but counting them makes
                        // submitShift reject the whole submission.
                        ++invalidTimeCount;
                        jsonObject.put("memberId", students.get(i).getId());
                        jsonObject.put("classTimes", classTimes);
                        jsonArray.put(jsonObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Returns an empty result when no student qualifies, which submitShift reports as nothing
        // to move.
        return jsonArray != null && jsonArray.length() > 0 ? jsonArray.toString() : "";
    }

    /**
     * 转班的适配器
     */
    class ShiftClassAdapter extends RecyclerView.Adapter<ShiftClassHolder> {

        @NonNull
        @Override
        public ShiftClassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for layout parameters but not attached; the RecyclerView
            // attaches it.
            View view = LayoutInflater.from(StudentShiftClassActivity.this).inflate(R.layout.student_shift_class_item, parent, false);
            return new ShiftClassHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ShiftClassHolder holder, int position) {
            // The row binds to the shared list object itself, so the watcher below edits the same
            // instance that buildStudentJson reads.
            final StudentInfo.Student student = students.get(position);
            if (!TextUtils.isEmpty(student.getPhotoAddress())) {
                // 加载头像
                Glide.with(getApplicationContext()).load(student.getPhotoAddress())
                        .placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(holder.civ_portrait);

            } else {
                // Setting the placeholder explicitly also clears an avatar left on a recycled row.
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            // Students already in the new class get the marker text and no count input; others get
            // the input.
            if (student.isInNewClass()) {
                holder.tv_isInNewClass.setVisibility(View.VISIBLE);
                holder.ll_new_time_layout.setVisibility(View.GONE);
            } else {

                holder.tv_isInNewClass.setVisibility(View.GONE);
                holder.ll_new_time_layout.setVisibility(View.VISIBLE);
            }

            holder.tv_student_name.setText(student.getName());
            holder.tv_student_number.setText("编号：" + student.getSno());
            if (!TextUtils.isEmpty(student.getClassTimes())) {
                // For example, "5" shows 5 in the holder's original colour, while "0" or an empty
                // count shows 0 in a fixed colour.
                if (Integer.valueOf(student.getClassTimes()) > 0) {
                    holder.tv_input_time.setText("剩余课时 " + student.getClassTimes());
                    holder.tv_input_time.setTextColor(holder.defaultTimeColors);
                } else {
                    holder.tv_input_time.setText("剩余课时 " + "0");
                    holder.tv_input_time.setTextColor(Color.parseColor("#FF4444"));
                }
            } else {
                holder.tv_input_time.setText("剩余课时 " + "0");
                holder.tv_input_time.setTextColor(Color.parseColor("#FF4444"));
            }

            // 判断是否有设置过TextWatcher，有则先移除
            if (holder.et_new_classTimes.getTag() instanceof TextWatcher) {
                // A recycled holder still carries the watcher of its previous student; removing it
                // first stops the setText below from writing this student's count into that other
                // student.
                holder.et_new_classTimes.removeTextChangedListener((TextWatcher) holder.et_new_classTimes.getTag());
            }

            // Filled before the new watcher is attached, so binding itself triggers no write to
            // the model.
            holder.et_new_classTimes.setText(student.getClassTimes());

            // 为EditText添加TextWatch
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is ignored, so clearing the field keeps the last non-empty value
                    // in the model.
                    if (!TextUtils.isEmpty(holder.et_new_classTimes.getText().toString())) {
                        student.setClassTimes(holder.et_new_classTimes.getText().toString());
                    }
                }
            };
            // 把TextWatcher保存为EditText的tag
            holder.et_new_classTimes.setTag(textWatcher);

            holder.et_new_classTimes.addTextChangedListener(textWatcher);
            // Places the cursor after the existing text.
            holder.et_new_classTimes.setSelection(holder.et_new_classTimes.getText().toString().length());


        }

        @Override
        public int getItemCount() {
            // Relies on students being non-null, which setupRecyclerView ensures before creating
            // the adapter.
            return students.size();
        }
    }

    class ShiftClassHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_portrait)
        CircleImageView civ_portrait;
        @BindView(R.id.tv_student_name)
        TextView tv_student_name;
        @BindView(R.id.tv_student_number)
        TextView tv_student_number;
        @BindView(R.id.tv_input_time)
        TextView tv_input_time;
        @BindView(R.id.tv_isInNewClass)
        TextView tv_isInNewClass;
        @BindView(R.id.ll_new_time_layout)
        View ll_new_time_layout;
        @BindView(R.id.et_new_classTimes)
        EditText et_new_classTimes;
        /**
         * Captured before any bind changes the colour, so recycled rows with a positive count can
         * return to the layout's own colour.
         */
        ColorStateList defaultTimeColors;

        public ShiftClassHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultTimeColors = tv_input_time.getTextColors();
        }
    }


}
