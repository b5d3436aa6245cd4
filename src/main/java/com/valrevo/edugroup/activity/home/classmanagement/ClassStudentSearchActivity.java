/*
 * Shows the students of one class and narrows the list as the user types. initData reads the
 * stored token, the class ID and the student list passed in the Intent, then setupRecyclerView
 * builds a ClassStuSearchAdapter over that list, and text changes feed the adapter's
 * StudentFilter. The filter always searches the list the adapter held when getFilter was first
 * called. It swaps the matches into the adapter on the main thread and switches between the two
 * empty-state panels. Tapping a row opens StudentDetailsActivity for that student and class, and
 * both back and cancel close the screen.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 班级学生搜索
 */
public class ClassStudentSearchActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.tv_search_cancel)
    TextView tv_search_cancel;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.rl_queshengye)
    RelativeLayout rl_queshengye;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rl_search_empty)
    RelativeLayout rl_search_empty;
    @BindView(R.id.tv_search_text)
    TextView tv_search_text;
        private ClassStuSearchAdapter adapter;
        /**
         * Read in initData from shared preferences under the key "token" and sent with the
         * class-student request in loadStudents.
         */
        private String token;
        /**
         * Taken from the "classId" Intent extra; it is appended to the class-student request and
         * forwarded to StudentDetailsActivity when a row is tapped.
         */
        private String classId;
        /**
         * The list from the "data" Intent extra; the adapter and its filter are built over this
         * reference.
         */
        private ArrayList<StudentInfo.Student> students;
        /**
         * Trimmed contents of the search box as of the last loadStudents call.
         */
        private String searchText;

        @Override
        protected int getLayoutId() {
            return R.layout.activity_class_student_search;
        }

        @Override
        protected void onResume() {
            super.onResume();
        }

        @Override
        protected void initData() {
            token = SharedPrefsUtil.getString(ClassStudentSearchActivity.this, "token", null);
            iv_common_back.setOnClickListener(this);
            tv_common_title.setText("学生列表");
            classId = getIntent().getStringExtra("classId");
            // The cast expects an ArrayList of StudentInfo.Student under "data"; if the extra is
            // absent, students stays null, which getItemCount treats as zero rows.
            students = (ArrayList<StudentInfo.Student>) getIntent().getSerializableExtra("data");
            tv_search_cancel.setOnClickListener(this);
            // Must come after students is read, so that the adapter is built over the passed list
            // rather than null.
            setupRecyclerView();
            et_search_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (adapter != null) {
                        // Each keystroke hands the whole current text to the filter, which works
                        // off the main thread and posts its result back through publishResults.
                        adapter.getFilter().filter(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        /**
         * Requests the students of classId, always with inClass=true and with studentName added
         * only when the trimmed search text is not empty. The code field parsed from the reply,
         * not the HTTP status, decides the outcome: 200 puts the reply's data into the students
         * field, and any other code passes the raw JSON to ToastUtil.handleErrorResponse.
         */
        private void loadStudents() {
            searchText = et_search_content.getText().toString().trim();
            final Map<String, String> param = new HashMap<>();
            param.put("inClass", "true");
            if (!TextUtils.isEmpty(searchText)) {
                param.put("studentName", searchText);
            }
            String url = "http://api.school.example/api/organization/class/classStudent?classId=" + classId;
            OkHttpUtil.getWithTokenAndParamsAsync(url, param, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onSuccess(String json) {
                    LogUtil.isE("班级里的学生" + json);
                    StudentInfo studentInfo = mGson.fromJson(json, StudentInfo.class);
                    if (200 == studentInfo.getCode()) {
                        students = studentInfo.getData();
                    } else {
                        ToastUtil.handleErrorResponse(ClassStudentSearchActivity.this, json);
                    }
                }

                @Override
                public void onFailure(Request request, IOException e) {

                }
            });
        }

        /**
         * Attaches a vertical LinearLayoutManager and an adapter over students, hides the soft
         * keyboard when the list is pressed or dragged, and wires text changes to the filter.
         */
        private void setupRecyclerView() {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rv_search.setLayoutManager(layoutManager);
            // The listener given here ignores list changes, so filtering only affects what the
            // adapter itself shows.
            adapter = new ClassStuSearchAdapter(new StudentListListener() {
                @Override
                public void onStudentsChanged(ArrayList<StudentInfo.Student> students) {
                }
            }, students);

            rv_search.setAdapter(adapter);
            //监听搜索页面里的手势事件
            rv_search.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The keyboard is hidden on both press and drag so that it does not cover rows
                    // while the user scrolls; lifting the finger does nothing.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            CommonUtil.hideSoftKeyboard(ClassStudentSearchActivity.this);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            CommonUtil.hideSoftKeyboard(ClassStudentSearchActivity.this);
                            break;

                        case MotionEvent.ACTION_UP:
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the RecyclerView still
                    // scrolls and rows still receive their clicks.
                    return false;
                }
            });
            et_search_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (adapter != null) {
                        adapter.getFilter().filter(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        @Override
        public void onClick(View v) {
            // The back arrow and cancel behave the same: each just finishes the activity.
            switch (v.getId()) {
                case R.id.iv_common_back:
                    finish();
                    break;
                case R.id.tv_search_cancel:
                    finish();
                    break;
            }
        }

        /**
         * Shows a list of students and offers a filter that swaps in the matching subset. Its
         * students field starts as the constructor's list and is replaced by each filter result.
         * The filter keeps the list from the time it was created as the source for every search.
         */
        class ClassStuSearchAdapter extends RecyclerView.Adapter implements Filterable {

            private StudentListListener listener = null;
            private ArrayList<StudentInfo.Student> students;
            private StudentFilter filter = null; // 学生过滤器

            public ClassStuSearchAdapter(StudentListListener listener, ArrayList<StudentInfo.Student> students) {
                this.listener = listener;
                this.students = students;
            }

            @NonNull
            @Override
            public ClassStuSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(ClassStudentSearchActivity.this).inflate(R.layout.add_student_list_item, null);
                return new ClassStuSearchHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The cast holds because onCreateViewHolder only ever creates ClassStuSearchHolder
                // instances.
                bindHolder((ClassStuSearchHolder) holder, position);
            }

            /**
             * Fills one row from students at position and hides the letter header, checkbox and
             * iv_xuanze, so a row shows only portrait, name and number. It also sets a click that
             * opens the details screen.
             */
            public void bindHolder(@NonNull final ClassStuSearchHolder holder, final int position) {

                // 设置首字母控件的可见性
                holder.tv_letter.setVisibility(View.GONE);

                holder.cb_select.setVisibility(View.GONE);
                final StudentInfo.Student student = students.get(position);

                // A null or empty photo address shows zhanweifu directly; otherwise Glide loads
                // the address with zhanweifu as both placeholder and error image.
                if (!TextUtils.isEmpty(student.getPhotoAddress())) {
                    Glide.with(ClassStudentSearchActivity.this).load(student.getPhotoAddress()).placeholder(R.mipmap.zhanweifu).error(R.mipmap.zhanweifu).into(holder.civ_portrait);
                } else {
                    holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
                }
                holder.iv_xuanze.setVisibility(View.GONE);
                holder.tv_student_name.setText(student.getName());
                holder.tv_student_number.setText("编号：" + student.getSno());
                // student is captured on each bind, so a recycled row gets a fresh listener for
                // its new student and never opens the previous one.
                holder.rl_staff_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ClassStudentSearchActivity.this, StudentDetailsActivity.class);
                        intent.putExtra("id", student.getId());
                        intent.putExtra("classId", classId);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A null list counts as zero rows, so a screen started without "data" shows
                // nothing instead of failing here.
                return students != null && students.size() > 0 ? students.size() : 0;
            }

            @Override
            public Filter getFilter() {
                // The filter is created lazily once and then reused, so its source list is
                // whatever students held on the first call, before any filter result replaced it.
                if (filter == null) {
                    filter = new StudentFilter(students);
                }
                return filter;
            }

            /**
             * Holds one row's views; ButterKnife.bind fills the annotated fields from itemView
             * when the holder is built.
             */
            class ClassStuSearchHolder extends RecyclerView.ViewHolder {
                @BindView(R.id.tv_letter)
                TextView tv_letter;
                @BindView(R.id.civ_portrait)
                CircleImageView civ_portrait;
                @BindView(R.id.tv_student_name)
                TextView tv_student_name;
                @BindView(R.id.tv_student_number)
                TextView tv_student_number;
                @BindView(R.id.cb_select)
                CheckBox cb_select;
                @BindView(R.id.rl_staff_item)
                View rl_staff_item;
                @BindView(R.id.iv_xuanze)
                ImageView iv_xuanze;
                public ClassStuSearchHolder(View itemView) {
                    super(itemView);
                    ButterKnife.bind(this, itemView);
                }
            }

            /**
             * 学生过滤器
             */
            class StudentFilter extends Filter {

                /**
                 * Every search runs over this list, not the adapter's current one, so deleting
                 * characters widens the result again. The empty initializer is overwritten by the
                 * constructor.
                 */
                private ArrayList<StudentInfo.Student> sourceStudents = new ArrayList<>(); // 原始数据集合

                public StudentFilter(ArrayList<StudentInfo.Student> sourceStudents) {
                    this.sourceStudents = sourceStudents;
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    FilterResults filterResults = new FilterResults();

                    // 根据首字母或姓名进行过滤
                    if (TextUtils.isEmpty(constraint)) {
                        // The source list itself is returned, not a copy, so after an empty search
                        // the adapter and the filter hold the same list object.
                        filterResults.values = sourceStudents;
                        filterResults.count = sourceStudents.size();
                    } else {
                        ArrayList<StudentInfo.Student> tempFilterStudents = new ArrayList<>();
                        for (StudentInfo.Student noticeStudent : sourceStudents) {
                            if (noticeStudent.getHeaderWord().toLowerCase().contains(constraint.toString().trim().toLowerCase())
                                    || noticeStudent.getName().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                                tempFilterStudents.add(noticeStudent);
                            }
                        }
                        filterResults.values = tempFilterStudents;
                        filterResults.count = tempFilterStudents.size();
                    }

                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // The adapter's students now points at the result, and that list drives
                    // getItemCount and bindHolder.
                    students = (ArrayList<StudentInfo.Student>) filterResults.values; // 更新过滤数据集合
                    if (listener != null) {
                        listener.onStudentsChanged(students); // 回调学生列表更改监听器
                    }
                    // There are three display states. When there are matches, both empty panels
                    // are hidden. When there are no matches and the box has text, rl_search_empty
                    // quotes that text. When there are no matches and the box is empty,
                    // rl_queshengye says the student list is empty.
                    if (students != null && students.size() > 0) {
                        rl_queshengye.setVisibility(View.GONE);
                        rl_search_empty.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(et_search_content.getText().toString())) {
                            rl_queshengye.setVisibility(View.GONE);
                            rl_search_empty.setVisibility(View.VISIBLE);
                            // The untrimmed box text is quoted, so typing wang shows "wang" inside
                            // quotation marks.
                            tv_search_text.setText("\"" + et_search_content.getText().toString()+"\"");
                        } else {
                            rl_search_empty.setVisibility(View.GONE);
                            rl_queshengye.setVisibility(View.VISIBLE);
                            tv_empty.setText("学生列表为空");
                            iv_empty.setImageResource(R.mipmap.img_head_student);
                        }
                    }
                    // Comes after the list swap so that the RecyclerView redraws from the new
                    // list.
                    notifyDataSetChanged();
                }
            }
        }
        /**
         * Receives the adapter's list after each filter pass; the instance created in
         * setupRecyclerView does nothing with it.
         */
        public interface StudentListListener {

            void onStudentsChanged(ArrayList<StudentInfo.Student> noticeStudents);
        }
    }
