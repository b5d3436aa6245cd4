/*
 * Shows the students of one class in a five-column grid fetched from the class-student endpoint,
 * and lets the user search, open a student's details or, for classes with status 2, add, delete or
 * move students. initData reads the token, class id and status, wires the listeners and calls
 * loadStudents. A successful response fills students, and setupAdapter installs a fresh
 * StudentMoreAdapter. Typing in the search box sets the searching flag and runs the adapter's
 * StudentFilter, whose published result replaces the adapter's list and decides whether the three
 * action cells are appended.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class StudentMoreActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;                                               // 返回
    @BindView(R.id.tv_class_student_num)
    TextView tv_class_student_num;                                          // 绑定班级的学生人数
    @BindView(R.id.ll_search_layout)
    View ll_search_layout;                                                  // 搜索栏
    @BindView(R.id.rv_all_student_list)
    RecyclerView rv_all_student_list;                                       // 学生列表
    @BindView(R.id.et_search_text)
    EditText et_search_text;                                                // 编辑搜索信息
    @BindView(R.id.iv_search)
    ImageView iv_search;                                                    // 搜索
    @BindView(R.id.rl_loading_gray)
    View rl_loading;                                                        // 加载圈
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;                                        // 没有网络的时候
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;                                               // 重新获取数据
    @BindView(R.id.rl_queshengye)
    RelativeLayout rl_queshengye;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    /**
     * Class id from the "id" extra; it is sent as the classId query parameter and forwarded to
     * every activity opened from the grid.
     */
    private String classId;
    private String token;
    /**
     * Status from the "classStatus" extra, -1 when absent; only the value 2 enables the add,
     * delete and move cells.
     */
    private int classStatus;
    /**
     * Full list from the last successful response, handed to each new adapter; it is an empty list
     * when the response carried no data.
     */
    ArrayList<StudentInfo.Student> students;                              // 该班级的所有学生
    private StudentMoreAdapter adapter;
    private String searchText;
    ArrayList<StudentInfo.Student> filteredStudents;
    /**
     * True while the trimmed search text is non-empty; getItemCount reads it to drop the three
     * action cells during a search.
     */
    private boolean searching = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_more;
    }

    @Override
    protected void initData() {
        // 获取token
        token = SharedPrefsUtil.getString(this, "token", null);
        // 点击监听
        iv_common_back.setOnClickListener(this);
        // 搜索
        iv_search.setOnClickListener(this);
        ll_search_layout.setOnClickListener(this);
        et_search_text.setOnClickListener(this);
        // 网络获取数据
        btn_get_net_again.setOnClickListener(this);
        // 获取班级ID
        classId = getIntent().getStringExtra("id");
        // 班级状态
        classStatus = getIntent().getIntExtra("classStatus", -1);
        // 获取班级的学生信息
        rl_loading.setVisibility(View.VISIBLE);
        // The loader is shown before the request; loadStudents hides it on failure, on success, or
        // at once when the connection check fails.
        loadStudents();
        // 搜索内容
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter only exists after a successful load, so text typed before then is
                // not filtered.
                if (adapter != null) {

                    if (TextUtils.isEmpty(et_search_text.getText().toString().trim())) {
                        // 如果搜索框为空
                        searching = false;
                    } else {
                        // searching is set before filter() because the filter publishes later on
                        // the UI thread, and getItemCount, called from notifyDataSetChanged, must
                        // already see the new mode.
                        searching = true;
                    }

                    // The untrimmed text is passed and StudentFilter trims it itself; for "  "
                    // searching stays false and the filter keeps every student, since contains("")
                    // is true.
                    adapter.getFilter().filter(s);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 加载学生信息
     */
    private void loadStudents() {
        // When the CommonUtil check fails, the grid and loader are hidden and the retry panel is
        // shown; btn_get_net_again calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            // 网络连接失败
            rv_all_student_list.setVisibility(View.GONE);
            rl_loading.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rv_all_student_list.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);

            // 搜索内容
            searchText = et_search_text.getText().toString().trim();
            Map<String, String> params = new HashMap<>();
            // inClass=true is always sent, while classId travels in the URL rather than in the
            // params map.
            params.put("inClass", "true");
            if (!TextUtils.isEmpty(searchText)) {
                params.put("studentName", searchText);
            }
            String url = "https://school.example/api/organization/class/classStudent?classId=" + classId;
            OkHttpUtil.getWithTokenAndParamsAsync(url, params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // A failed request only hides the loader; the grid keeps what it showed before
                    // and no retry panel appears.
                    rl_loading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("班级里的学生" + response);
                    rl_loading.setVisibility(View.GONE);
                    StudentInfo studentInfo = mGson.fromJson(response, StudentInfo.class);
                    // Only code 200 replaces the list; any other code leaves students and the
                    // adapter unchanged and passes the raw response to
                    // ToastUtil.handleErrorResponse.
                    if (200 == studentInfo.getCode()) {
                        students = studentInfo.getData();
                        if (students == null) {
                            students = new ArrayList<>();
                        }
                        // The count label is updated only for a non-empty list, so an empty class
                        // leaves the label's earlier text in place.
                        if (students != null && students.size() > 0) {

                            filteredStudents = new ArrayList<>();
                            filteredStudents.addAll(students);

                            tv_class_student_num.setText("(" + students.size() + "人)");
                        }
                        // setupAdapter also runs for an empty list, so with status 2 the grid
                        // still shows the three action cells.
                        setupAdapter();
                    } else {
                        ToastUtil.handleErrorResponse(StudentMoreActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        // A new layout manager and adapter are made on each load, which also drops the old
        // adapter's filter and any filtered list it held.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        adapter = new StudentMoreAdapter(this, students);
        rv_all_student_list.setLayoutManager(layoutManager);
        rv_all_student_list.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        // btn_get_net_again reruns loadStudents, which rechecks the connection and resends the
        // current search text.
        switch (v.getId()) {
            case R.id.iv_common_back:               // 返回
                finish();
                break;

            case R.id.btn_get_net_again:
                // 重新获取网络数据
                loadStudents();

                break;
        }
    }

    /**
     * 学生列表adapter
     */
    public class StudentMoreAdapter extends RecyclerView.Adapter implements Filterable {

        private Context context;
        /**
         * The adapter's own list, starting as the activity's students;
         * StudentFilter.publishResults replaces it with each filter result, and every position
         * lookup reads it.
         */
        private ArrayList<StudentInfo.Student> students;
        /**
         * Created on the first getFilter call over the list the adapter held then, so later
         * searches always filter that list, not a previous result.
         */
        private StudentFilter filter = null;
        private StudentListCallback listener = null;

        public StudentMoreAdapter(Context context, ArrayList<StudentInfo.Student> students) {
            this.context = context;
            this.students = students;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @NonNull
        public StudentMoreHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with a null parent ignores the layout_ attributes on the item's root in
            // XML.
            view = inflater.inflate(R.layout.class_student_list_item, null);
            StudentMoreHolder viewHolder = new StudentMoreHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((StudentMoreHolder) holder, position);
        }

        public void bindHolder(@NonNull final StudentMoreHolder holder, final int position) {
            // Every cell hides the small icon and shows the large one, so recycled holders never
            // keep a different state.
            holder.ci_head_icon.setVisibility(View.GONE);                       // 班级图标
            holder.ci_head_icon_big.setVisibility(View.VISIBLE);                // 学生头像
            // For example, with status 2, five students and no search, positions 0 to 4 show
            // students, 5 the add icon, 6 the delete icon and 7 the move icon, matching
            // getItemCount's 5 + 3 = 8.
            if (classStatus == 2) {
                if (students != null) {
                    if (position == students.size() + 2) {                      // 更改学生所在班级
                        holder.ci_head_icon_big.setImageResource(R.mipmap.shift_student);
                        holder.tv_student_name.setText("");
                    } else if (position == students.size() + 1) {               // 删除学生
                        holder.ci_head_icon_big.setImageResource(R.mipmap.sub_student);
                        holder.tv_student_name.setText("");
                    } else if (position == students.size()) {                   // 加学生
                        holder.ci_head_icon_big.setImageResource(R.mipmap.add_student);
                        holder.tv_student_name.setText("");
                    } else {
                        // The photo is loaded through Glide with the application context, with the
                        // placeholder shown while loading and on error; an empty address sets the
                        // placeholder directly.
                        String photoAddress = students.get(position).getPhotoAddress();
                        if (!TextUtils.isEmpty(photoAddress)) {
                            Glide.with(getApplicationContext())
                                    .load(photoAddress)
                                    .error(R.mipmap.zhanweifu)
                                    .placeholder(R.mipmap.zhanweifu)
                                    .into(holder.ci_head_icon_big);
                        } else {
                            holder.ci_head_icon_big.setImageResource(R.mipmap.zhanweifu);
                        }
                        holder.tv_student_name.setText(students.get(position).getName());
                    }
                }
            } else {
                String photoAddress = students.get(position).getPhotoAddress();
                if (!TextUtils.isEmpty(photoAddress)) {
                    // Outside status 2, Glide is tied to the adapter's context, the activity,
                    // rather than to the application context.
                    Glide.with(context)
                            .load(photoAddress)
                            .placeholder(R.mipmap.zhanweifu)
                            .error(R.mipmap.zhanweifu)
                            .into(holder.ci_head_icon_big);
                } else {
                    holder.ci_head_icon_big.setImageResource(R.mipmap.zhanweifu);
                }
                holder.tv_student_name.setText(students.get(position).getName());
            }

            // The listener captures position at bind time, so the cell opens whatever the adapter
            // list held at that index when it was bound.
            holder.ll_student_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击进入学生详情
                    if (classStatus == 2) {
                        if (students != null) {
                            if (position == students.size() + 2) {          // 更改学生所在班级
                                // Moving and deleting both open StudentDeleteActivity, told apart
                                // only by the "type" extra "shift" or "delete", with the class id
                                // under "id".
                                Intent intent1 = new Intent(context, StudentDeleteActivity.class);
                                intent1.putExtra("type", "shift");
                                intent1.putExtra("id", classId);
                                context.startActivity(intent1);
                            } else if (position == students.size() + 1) {   // 删除学生
                                Intent intent2 = new Intent(context, StudentDeleteActivity.class);
                                intent2.putExtra("type", "delete");
                                intent2.putExtra("id", classId);
                                context.startActivity(intent2);
                            } else if (position == students.size()) {       // 加学生
                                Intent intent3 = new Intent(context, StudentSelectActivity.class);
                                intent3.putExtra("id", classId);
                                context.startActivity(intent3);
                            } else {
                                // The details screen receives the student's own id under "id" and
                                // the class id under "classId".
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
            // During a search only the matched students are counted, so the action cells vanish
            // and positions map directly onto the list.
            if (classStatus == 2) {
                if (searching) {
                    return students.size();
                } else {
                    // 额外的加学生、删除学生、更改班级三项
                    return students.size() + 3;
                }
            } else {
                return students.size();
            }
        }

        @Override
        public Filter getFilter() {
            // Made once per adapter; because setupAdapter creates a new adapter for each load,
            // each load gets a filter over its own list.
            if (filter == null)
                filter = new StudentFilter(students);
            return filter;
        }

        /**
         * 学生ViewHolder
         */
        public class StudentMoreHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ci_head_icon)
            CircleImageView ci_head_icon;                       // 班级图标
            @BindView(R.id.ci_head_icon_big)
            CircleImageView ci_head_icon_big;                   // 学生头像
            @BindView(R.id.tv_student_name)
            TextView tv_student_name;                           // 学生姓名
            @BindView(R.id.ll_student_layout)
            View ll_student_layout;                             // 点击进入学生详情

            public StudentMoreHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills the four view fields through the matching binding class,
                // so they are usable once the constructor returns.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * 学生列表搜索
         */
        class StudentFilter extends Filter {

            /**
             * The list the filter searches; the constructor replaces this default with the
             * adapter's list, and results never write back into it.
             */
            private ArrayList<StudentInfo.Student> sourceStudents = new ArrayList<>();

            public StudentFilter(ArrayList<StudentInfo.Student> sourceStudents) {
                this.sourceStudents = sourceStudents;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = new FilterResults();
                // An empty constraint returns the source list itself rather than a copy, which
                // restores the full list and, for status 2, the action cells.
                if (TextUtils.isEmpty(constraint)) {
                    result.values = sourceStudents;
                    result.count = sourceStudents.size();
                } else {
                    ArrayList<StudentInfo.Student> filteredSet = new ArrayList<>();
                    for (StudentInfo.Student student : sourceStudents) {

                        // 名称匹配
                        if (student.getHeaderWord().toLowerCase().contains(constraint.toString().trim().toLowerCase()) ||
                                student.getName().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                            filteredSet.add(student);
                        }
                    }

                    result.values = filteredSet;
                    result.count = filteredSet.size();
                }

                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread, as Filter does for published results, and swaps the
                // adapter's list for the result.
                students = (ArrayList<StudentInfo.Student>) results.values;
                if (listener != null) {
                    listener.onStudentsChanged(students);
                }
                // An empty result shows the empty panel with the no-results text and icon; any
                // non-empty result hides it.
                if (students != null && students.size() > 0) {
                    rl_queshengye.setVisibility(View.GONE);
                } else {
                    rl_queshengye.setVisibility(View.VISIBLE);
                    tv_empty.setText("暂无搜索结果");
                    iv_empty.setImageResource(R.mipmap.sy_xsgl_body_icon_queshengye);
                }
                // A full refresh is needed because the list object itself changed and getItemCount
                // also depends on the searching flag.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Receives each filtered list from StudentFilter.publishResults when set as the adapter's
     * listener.
     */
    public interface StudentListCallback {
        void onStudentsChanged(ArrayList<StudentInfo.Student> students);
    }
}
