/*
 * Lists the students not yet in a class, sorted by pinyin with letter headers and a side bar for
 * jumping between letters, and passes the ticked students with the class id to
 * StudentTimeActivity. initData reads the token and class id and calls loadStudents, which sends
 * an asynchronous GET with inClass=false; a 200 reply replaces students and calls populateList.
 * populateList sorts the list, builds the adapter, a letter-to-index map, the search watcher and
 * the side bar listener. Selection is kept on each Student object, so the adapter's rows and
 * openStudentTime see the same flags. Typing filters locally through StudentFilter, while the
 * search icon reloads from the server with the keyword.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.valrevo.edugroup.activity.home.classstudentmg.OrgAddStudentActivity;
import com.valrevo.edugroup.bean.classmanagement.StudentInfo;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.valrevo.edugroup.widget.PhoneBookSideBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 未加入班级中的学生，编辑上课时间
 */

public class StudentSelectActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.btn_student)
    TextView btn_student;
    @BindView(R.id.ll_student_layout)
    View ll_student_layout;
    @BindView(R.id.rv_select_student)
    RecyclerView rv_select_student;
    @BindView(R.id.et_search_text)
    EditText et_search_text;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.rv_all_student_list)
    RecyclerView rv_all_student_list;
    @BindView(R.id.sideBar)
    PhoneBookSideBar sideBar;
    @BindView(R.id.rl_search_layout)
    View rl_search_layout;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.btn_student_create)
    Button btn_student_create;//新增学生
    @BindView(R.id.rl_loading_gray)
    View rl_loading;
    @BindView(R.id.rl_search_empty)
    RelativeLayout rl_search_empty;
    @BindView(R.id.tv_search_text)
    TextView tv_search_text;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    /**
     * Read from shared preferences under "token". It may be null if that key is absent and is
     * passed to the request unchanged.
     */
    private String token;
    /**
     * Trimmed search text at the time of the last load. populateList uses it to decide whether the
     * search bar stays visible when the result is empty.
     */
    private String searchKeyword;
    /**
     * Full list from the last successful load, sorted in place by populateList. Tapping a row sets
     * selection flags on these same objects, and openStudentTime reads them from here.
     */
    private ArrayList<StudentInfo.Student> students;
    private LinearLayoutManager layoutManager;
    private StudentAdapter2 adapter;
    private ArrayList<StudentInfo.Student> selectedStudents;
    String classId;
    /**
     * Maps each header word to the index of its first student in the sorted list. It is rebuilt on
     * every populateList call.
     */
    ArrayMap<String, Integer> headerPositions;
    /**
     * Static flag read only in onResume. When it is true and the connection check passes, the list
     * reloads on returning to this screen.
     */
    public static boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sudent_select;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        iv_common_back.setOnClickListener(this);
        btn_student.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        // Class id from the launching intent. It is appended to the request URL and forwarded to
        // StudentTimeActivity under the same "id" key.
        classId = getIntent().getStringExtra("id");

        iv_search.setOnClickListener(this);
        btn_student_create.setOnClickListener(this);

        loadStudents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both conditions must hold. With isRefresh false, coming back from another screen keeps
        // the current list and its ticks.
        if(CommonUtil.isNetWifiConnect(this) && isRefresh){
            loadStudents();
        }
    }

    //加载不在班级中的学生
    private void loadStudents() {
        // Without a connection, the retry panel replaces the spinner and no request is made.
        // btn_get_net_again calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);
            return;
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            rl_loading.setVisibility(View.VISIBLE);
        }
        // The keyword is read from the search box at call time, so it is sent as studentName. An
        // empty box sends only inClass=false.
        searchKeyword = et_search_text.getText().toString().trim();
        final Map<String, String> param = new HashMap<>();
        param.put("inClass","false");
        if(!TextUtils.isEmpty(searchKeyword)){
            param.put("studentName",searchKeyword);
        }
        OkHttpUtil.getWithTokenAndParamsAsync("http://backend.example/api/organization/class/classStudent?classId=" + classId, param, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On failure, only the spinner is hidden and a toast is shown. The previously
                // loaded list and its selections stay as they were.
                rl_loading.setVisibility(View.GONE);
                ToastUtil.showToast(StudentSelectActivity.this, "加载失败");
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSuccess(String responseString) {
                LogUtil.isE("不在班级里的学生" + responseString);
                rl_loading.setVisibility(View.GONE);
                StudentInfo info = mGson.fromJson(responseString, StudentInfo.class);
                // Any other code leaves students untouched and hands the raw body to
                // ToastUtil.handleErrorResponse.
                if (200 == info.getCode()) {
                    // Gson builds fresh Student objects, so replacing the list drops every earlier
                    // tick.
                    students = info.getData();
                    populateList();
                }else{
                    ToastUtil.handleErrorResponse(StudentSelectActivity.this,responseString);
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void populateList() {
        // Reset before the branch, so header words from an earlier load do not survive. In the
        // empty branch it stays empty.
        headerPositions = new ArrayMap<>();
        if (students != null && students.size() > 0) {
            emptyView.setVisibility(View.GONE);
            sideBar.setVisibility(View.VISIBLE);
            rl_search_layout.setVisibility(View.VISIBLE);
            layoutManager = new LinearLayoutManager(this);
            // bindStudent shows a letter only when it differs from the previous row's letter, so
            // the header display depends on this order. For example, header words A, A, B in
            // sorted order show a letter at rows 0 and 2 only.
            Collections.sort(students, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByPinyin((StudentInfo.Student) o1, (StudentInfo.Student) o2);
                }

                public int compareByPinyin(StudentInfo.Student o1, StudentInfo.Student o2) {
                    return o1.getPinyin().compareTo(o2.getPinyin());
                }
            });
            // The listener given here ignores the filtered list, so filtering changes only what
            // the adapter shows.
            adapter = new StudentAdapter2(new StudentListListener() {
                @Override
                public void onStudentsChanged(ArrayList<StudentInfo.Student> students) {

                }
            }, students);
            rv_all_student_list.setLayoutManager(layoutManager);
            rv_all_student_list.setAdapter(adapter);
            //增加搜索栏监听，过滤数据
            et_search_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(adapter != null){
                        adapter.getFilter().filter(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Only the first index of each header word is kept. For example, headers A, A, B give
            // A→0 and B→2.
            for (int i = 0; i < students.size(); i++) {
                if (!headerPositions.containsKey(students.get(i).getHeaderWord())) {
                    headerPositions.put(students.get(i).getHeaderWord(), i);
                }
            }
        } else {
            // With no adapter, the RecyclerView shows nothing and the search watcher's null check
            // skips filtering.
            adapter = null;
            rv_all_student_list.setAdapter(null);
            emptyView.setVisibility(View.VISIBLE);
            // When a keyword produced no results, the search bar stays visible so the keyword can
            // be changed. With no keyword, it is hidden.
            rl_search_layout.setVisibility(TextUtils.isEmpty(searchKeyword) ? View.GONE : View.VISIBLE);
            sideBar.setVisibility(View.GONE);
        }
        sideBar.setOnTouchingLetterChangedListener(new PhoneBookSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Scrolls so that the first shown student with the touched header word sits at the
                // top.
                int position = adapter.getPositionForLetter(s);
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    /**
     * Row views of add_student_list_item. The constructor binds them through the generated
     * StudentSelectActivity$StudentHolder_ViewBinding.
     */
    class StudentHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_letter)
        TextView tv_letter;
        @BindView(R.id.iv_xuanze)
        ImageView iv_xuanze;

        public StudentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_student:
                // This checks only that the loaded list is non-empty. Whether any student is
                // ticked is checked in openStudentTime.
                if (students != null && students.size() > 0) {
                    //如果有选择的就进行提交，没有选择就提示
                    openStudentTime();
                } else {
                    ToastUtil.showToast(this, "暂无学生");
                }
                break;
            case R.id.iv_search:
                // Searching with the icon reloads from the server with the keyword, while typing
                // only filters the rows already loaded.
                loadStudents();
                break;
            case R.id.btn_student_create://新建学生
                Intent intent = new Intent(this, OrgAddStudentActivity.class);
                // OrgAddStudentActivity receives "type" set to "class". This list reloads on
                // return only if isRefresh is true.
                intent.putExtra("type", "class");
                startActivity(intent);
                break;
            case R.id.btn_get_net_again: //再次获取网络数据
                loadStudents();
                break;
        }
    }

    /*
    打开学生上课时间
     */
    private void openStudentTime() {
        // Scans the full loaded list, not the filtered one. Students ticked and then hidden by a
        // search are still included.
        selectedStudents = new ArrayList<>();
        for (int i = 0; i < students.size(); i++) {
            if (students.get(i).isSelect()) {
                selectedStudents.add(students.get(i));
            }
        }
        if (selectedStudents.size() > 0) {
            Intent intent = new Intent(this, StudentTimeActivity.class);
            // ArrayList goes through the Serializable overload of putExtra.
            intent.putExtra("list", selectedStudents);
            intent.putExtra("id",classId);
            startActivity(intent);

        } else {
            ToastUtil.showToast(this, "请选择学生");
        }

    }

    /**
     * Receives the list each time a filter run is published. populateList passes an implementation
     * that does nothing.
     */
    public interface StudentListListener {
        void onStudentsChanged(ArrayList<StudentInfo.Student> students);
    }

    /*
     * 可过滤的Adapter
     * */
    class StudentAdapter2 extends RecyclerView.Adapter implements Filterable {
        private StudentListListener callback = null;
        /**
         * The rows currently shown. It starts as the full sorted list and is replaced by each
         * filter result. getItemCount, bindStudent and getPositionForLetter all read it.
         */
        private ArrayList<StudentInfo.Student> students;
        /**
         * Created on the first getFilter call and then reused, so it keeps searching the list the
         * adapter held at that moment.
         */
        private StudentFilter filter = null;

        public StudentAdapter2(StudentListListener callback, ArrayList<StudentInfo.Student> students) {
            this.callback = callback;
            this.students = students;
        }

        @Override
        public Filter getFilter() {
            if (filter == null) {
                filter = new StudentFilter(students);
            }
            return filter;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createStudentHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindStudent(((StudentHolder) holder), position);
        }

        @Override
        public int getItemCount() {
            return students.size();
        }

        @NonNull
        public StudentHolder createStudentHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with no parent, so the inflater does not apply the row root's layout
            // parameters from XML.
            return new StudentHolder(LayoutInflater.from(StudentSelectActivity.this).inflate(R.layout.add_student_list_item, null));
        }

        public void bindStudent(@NonNull final StudentHolder holder, int position) {
            final StudentInfo.Student student = students.get(position);

            // An empty or null photo address uses the placeholder directly. Otherwise Glide shows
            // the same placeholder while loading and on error.
            if (!TextUtils.isEmpty(student.getPhotoAddress())) {
                Glide.with(getApplicationContext()).load(student.getPhotoAddress())
                        .placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }

            holder.tv_student_name.setText(student.getName());
            holder.tv_student_number.setText("编号：" + student.getSno());
            holder.tv_letter.setText(student.getHeaderWord());
            // The header letter shows on the first row and wherever the header word differs from
            // the previous row's. This relies on the shown list keeping the sorted order.
            if (position == 0) {
                holder.tv_letter.setVisibility(View.VISIBLE);
            } else {
                StudentInfo.Student pre = students.get(position - 1);
                if (TextUtils.equals(student.getHeaderWord(), pre.getHeaderWord())) {
                    holder.tv_letter.setVisibility(View.GONE);
                } else {
                    holder.tv_letter.setVisibility(View.VISIBLE);
                }
            }

            if (student.isSelect()) {
                holder.iv_xuanze.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_xuanze.setImageResource(R.mipmap.btn_unselected_circle);
            }

            // Flips the flag on the Student object itself, so the tick survives filtering and
            // openStudentTime sees it. notifyDataSetChanged rebinds every row to redraw its
            // circle.
            holder.rl_staff_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isSelect = student.isSelect();
                    student.setSelect(!isSelect);
                    notifyDataSetChanged();
                }
            });
        }

        public int getPositionForLetter(String letter) {
            // headerPositions only decides whether to search. The index comes from the currently
            // shown list, so after filtering it is a position in the filtered rows. The result is
            // -1 when the letter is unknown or has no shown row.
            if (headerPositions.containsKey(letter)) {
                for (int i = 0; i < students.size(); i++) {
                    if (students.get(i).getHeaderWord().equals(letter)) {
                        return i;
                    }
                }
            }
            return -1;
        }

        /*
         * 自定义搜索
         * */
        class StudentFilter extends Filter {
            /**
             * Unfiltered list captured when the filter is created. Every run searches it, so
             * clearing the text brings back all students.
             */
            private ArrayList<StudentInfo.Student> students = new ArrayList<StudentInfo.Student>();

            public StudentFilter(ArrayList<StudentInfo.Student> students) {
                this.students = students;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                // Empty text returns the source list itself, so the adapter is again backed by the
                // full list.
                if (TextUtils.isEmpty(constraint)) {
                    results.values = this.students;
                    results.count = this.students.size();
                } else {
                    ArrayList<StudentInfo.Student> filterStudent = new ArrayList<>();
                    for (StudentInfo.Student student : students) {
                        // Case-insensitive substring test of the trimmed text against the header
                        // word or the name. For example, typing "l" keeps a header word "L" and a
                        // name "Ali".
                        if (student.getHeaderWord().toLowerCase().contains(constraint.toString().trim().toLowerCase()) ||
                                student.getName().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                            filterStudent.add(student);
                        }
                    }
                    results.values = filterStudent;
                    results.count = filterStudent.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Both branches of performFiltering store an ArrayList, so this cast matches what
                // was produced.
                StudentAdapter2.this.students = (ArrayList<StudentInfo.Student>) results.values;
                if (callback != null){
                    callback.onStudentsChanged(StudentAdapter2.this.students);
                }
                if(StudentAdapter2.this.students != null && StudentAdapter2.this.students.size() >0){
                    emptyView.setVisibility(View.GONE);
                    rl_search_empty.setVisibility(View.GONE);
                }else{
                    // An empty result with text in the box shows the no-match panel, quoting that
                    // text. With an empty box, the general empty view is shown instead.
                    if(!TextUtils.isEmpty(et_search_text.getText().toString())){
                        rl_search_empty.setVisibility(View.VISIBLE);
                        tv_search_text.setText("\"" + et_search_text.getText().toString() + "\"");
                    }else{
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                // Redraws all rows from the new list, so the header letters are recomputed against
                // the new neighbouring rows.
                notifyDataSetChanged();
            }
        }
    }
}
