/*
 * Shows a class's students as a sorted, lettered list. The user ticks some of them, and the screen
 * then either hands them to a conclusion screen or sends their ids to a class-transfer list,
 * depending on the intent's "type" extra. initData reads the token, class id and mode, wires the
 * listeners and calls loadStudents. loadStudents queries the server, filtered by the search box
 * when it has text, and on a code of 200 stores the list and calls showStudents. showStudents
 * sorts the list by pinyin and builds a fresh adapter and the header-word index used by the side
 * bar. Each selection lives in the Student's own select flag, so a reload drops it.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.valrevo.edugroup.widget.PhoneBookSideBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class StudentDeleteActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.btn_student)
    TextView btn_student;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_select_student)
    RecyclerView rv_select_student;
    @BindView(R.id.ll_student_layout)
    View ll_student_layout;
    @BindView(R.id.rl_student_layout)
    View rl_student_layout;
    @BindView(R.id.rv_all_student_list)
    RecyclerView rv_all_student_list;
    @BindView(R.id.et_search_text)
    EditText et_search_text;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.rl_loading_gray)
    View rl_loading;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.sideBar)
    PhoneBookSideBar sideBar;
    /**
     * Holds the list from the last successful load. The adapter, the side-bar lookup and both
     * forward actions all read it, and each reload replaces it wholesale, which clears any
     * selection.
     */
    private List<StudentInfo.Student> students;
    private LinearLayoutManager layoutManager;
    private StudentDeleteAdapter adapter;
    private String classId;
    /**
     * "delete" selects the conclusion path; any other value, including a missing extra, selects
     * the class-transfer path.
     */
    String operationType;
    /**
     * Maps each header word to the index of its first student in the sorted list. It is recreated
     * empty on every showStudents call, and getPositionForLetter uses it only to test whether a
     * letter exists.
     */
    ArrayMap<String, Integer> headerIndexMap;//索引

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_delete;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Read once in initData and passed unchanged to every student request.
     */
    private String token;
    /**
     * Rebuilt from scratch by whichever forward action runs, so it never carries students over
     * from an earlier tap.
     */
    private ArrayList<StudentInfo.Student> selectedStudents;

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        rl_loading.setVisibility(View.VISIBLE);
        iv_common_back.setOnClickListener(this);
        btn_student.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        classId = getIntent().getStringExtra("id");
        operationType = getIntent().getStringExtra("type");
        // Sets the title and button text for the mode; onClick repeats the same check to choose
        // the next screen.
        if("delete".equals(operationType)){
            tv_common_title.setText("选择结课学生");
            btn_student.setText("下一步");
        }else{
            tv_common_title.setText("选择转班学生");
            btn_student.setText("确定");
        }
        iv_search.setOnClickListener(this);
        et_search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload, and returning true consumes
                // it. Any other action returns false, so the editor handles it normally.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    loadStudents();
                    // Hides the soft keyboard once a search starts, but only when the input method
                    // reports itself active.
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), 0);
                    }
                    return true;
                }else{
                    return false;
                }

            }
        });
        loadStudents();
    }
    private String searchText;


    /**
     * When CommonUtil.isNetWifiConnect reports false, this only shows the retry panel and sends no
     * request; the retry button calls back here. Otherwise the search text is trimmed and sent as
     * studentName only when it is non-empty, so an empty or all-space query loads every student.
     * inClass is always sent as true.
     */
    private void loadStudents() {
        if(!CommonUtil.isNetWifiConnect(this)){
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);
        }else{
            rl_get_net_again.setVisibility(View.GONE);
            rl_loading.setVisibility(View.VISIBLE);
            searchText = et_search_text.getText().toString().trim();
            Map params = new HashMap<>();
            params.put("inClass","true");
            if(!TextUtils.isEmpty(searchText)){
                params.put("studentName",searchText);
            }
            // The class id is URL-encoded before it joins the query string, so characters such as
            // spaces or & in it cannot break the URL.
            OkHttpUtil.getWithTokenAndParamsAsync("https://school.example/api/organization/class/classStudent?classId=" + Uri.encode(classId), params, token, new OkHttpUtil.ResultCallback() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onSuccess(String response) {
                    rl_loading.setVisibility(View.GONE);
                    StudentInfo studentInfo = mGson.fromJson(response, StudentInfo.class);
                    // Only code 200 replaces the list. Any other code keeps the previous list and
                    // adapter and reports the response, and a network failure also keeps the
                    // current list.
                    if (200 == studentInfo.getCode()) {
                        students = studentInfo.getData();
                        showStudents();
                    } else {
                        ToastUtil.handleErrorResponse(StudentDeleteActivity.this, response);
                    }
                }

                @Override
                public void onFailure(Request request, IOException exception) {
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.showToast(StudentDeleteActivity.this, "加载失败");
                }
            });
        }


    }
    /**
     * With a non-empty list, this sorts it in place by pinyin using String.compareTo, so "li"
     * comes before "wang". It then installs a new adapter and layout manager and records the first
     * index of each header word: header words A, A, B give A→0 and B→2. With a null or empty list
     * it only refreshes an existing adapter, which then shows no rows. The map is still cleared in
     * that case.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showStudents() {
        headerIndexMap = new ArrayMap<>();
        if (students != null && students.size() > 0) {
            Collections.sort(students, new Comparator<StudentInfo.Student>() {
                @Override
                public int compare(StudentInfo.Student lhs, StudentInfo.Student rhs) {
                    return lhs.getPinyin().compareTo(rhs.getPinyin());
                }
            });
            adapter = new StudentDeleteAdapter();
            layoutManager = new LinearLayoutManager(this);
            rv_all_student_list.setLayoutManager(layoutManager);
            rv_all_student_list.setAdapter(adapter);
            for (int i=0;i<students.size();i++){
                // containsKey keeps only the first index for each header word, so later students
                // with the same word do not overwrite it.
                if(!headerIndexMap.containsKey(students.get(i).getHeaderWord())){
                    headerIndexMap.put(students.get(i).getHeaderWord(),i);

                }
            }
            sideBar.setOnTouchingLetterChangedListener(new PhoneBookSideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // Scrolls so the first student with the touched header word sits at the top.
                    // adapter and layoutManager are the ones from the latest non-empty
                    // showStudents call.
                    layoutManager.scrollToPositionWithOffset(adapter.getPositionForLetter(s),0);
                }
            });
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // The bottom button's action depends on the mode fixed in initData.
            case R.id.btn_student:
                if("delete".equals(operationType)){
                    gotoStudentConclusion();
                }else{
                    gotoShiftClass();
                }
                break;
            case R.id.iv_search:
                loadStudents();
                break;
            case R.id.btn_get_net_again:
                loadStudents();
                break;
        }
    }

    private void gotoShiftClass() {
        // Collects the students whose select flag is set, in list order. With no loaded list the
        // result stays empty and the user is asked to select.
        selectedStudents = new ArrayList<>();
        if (students != null) {
            for (int i = 0; i < students.size(); i++) {
                if (students.get(i).isSelect()) {
                    selectedStudents.add(students.get(i));
                }
            }
        }
        if(selectedStudents.size()>0){
            Intent intent = new Intent(this, ShiftClassListActivity.class);
            // The ids go as one comma-joined string under stuIds, together with the current class
            // id.
            intent.putExtra("stuIds",getSelectedStudentIds());
            intent.putExtra("id", classId);
            startActivity(intent);
        }else{
            ToastUtil.showToast(this,"请选择学生");
        }

    }

    /**
     * Joins the selected ids with commas and no trailing separator: ids 12, 15, 20 give
     * "12,15,20", a single id 7 gives "7", and no selection gives an empty string.
     */
    private String getSelectedStudentIds() {
        StringBuffer sb = new StringBuffer();
        if(selectedStudents!=null&&selectedStudents.size()>0){
            for (int i=0;i<selectedStudents.size();i++){
               if(i==selectedStudents.size()-1){
                   sb.append(selectedStudents.get(i).getId());
               }else{
                   sb.append(selectedStudents.get(i).getId()+",");
               }
            }
        }
        LogUtil.isE("stuIds"+sb.toString());
        return sb.toString();
    }

    private void gotoStudentConclusion() {
        selectedStudents = new ArrayList<>();
        if (students != null) {
            for (int i = 0; i < students.size(); i++) {
                if (students.get(i).isSelect()) {
                    selectedStudents.add(students.get(i));
                }
            }
        }
        if(selectedStudents.size()>0){
            Intent intent = new Intent(this, StudentConclusionActivity.class);
            // Unlike the transfer path, the conclusion screen receives the selected Student
            // objects themselves under the list extra.
            intent.putExtra("list", selectedStudents);
            intent.putExtra("id", classId);
            startActivity(intent);
        }else{
            ToastUtil.showToast(this,"请选择学生");
        }

    }

    /**
     * Reads the activity's students field directly, so every bind shows whatever list that field
     * holds at that moment.
     */
    class StudentDeleteAdapter extends RecyclerView.Adapter<StudentDeleteHolder> {

        @Override
        public void onBindViewHolder(@NonNull StudentDeleteHolder holder, int position) {
            bindHolder(holder, position);
        }

        @NonNull
        @Override
        public StudentDeleteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            StudentDeleteHolder holder = createHolder(parent, viewType);
            return holder;
        }

        @NonNull
        public StudentDeleteHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(StudentDeleteActivity.this).inflate(R.layout.add_student_list_item, null);
            StudentDeleteHolder holder = new StudentDeleteHolder(view);
            return holder;
        }

        public void bindHolder(@NonNull StudentDeleteHolder holder, int position) {
            final StudentInfo.Student student = students.get(position);
            // Both branches set the portrait, so a recycled row never keeps an earlier student's
            // photo. The fallback image covers loading, load errors and a missing address.
            if(!TextUtils.isEmpty(student.getPhotoAddress())){
                Glide.with(StudentDeleteActivity.this).load(student.getPhotoAddress()).placeholder(R.mipmap.zhanweifu).error(R.mipmap.zhanweifu).into(holder.civ_portrait);
            }else{
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_student_name.setText(student.getName());
            holder.tv_student_number.setText("编号："+student.getSno());
            holder.tv_letter.setText(student.getHeaderWord());
            // The letter header shows on the first row and on any row whose header word differs
            // from the row above; header words A, A, B show it on rows 0 and 2. Rows with equal
            // header words are grouped only when they sit next to each other in the list.
            if(position == 0){
                holder.tv_letter.setVisibility(View.VISIBLE);
            }else{
                StudentInfo.Student preStudent = students.get(position - 1);
                if(TextUtils.equals(student.getHeaderWord(), preStudent.getHeaderWord())){
                    holder.tv_letter.setVisibility(View.GONE);
                }else{
                    holder.tv_letter.setVisibility(View.VISIBLE);
                }
            }
            if(student.isSelect()){
                holder.iv_xuanze.setImageResource(R.mipmap.btn_selected_circle);
            }else{
                holder.iv_xuanze.setImageResource(R.mipmap.btn_unselected_circle);
            }
            // Tapping a row flips that student's own select flag and rebinds every row, which
            // redraws the selected or unselected circle.
            holder.rl_staff_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean select = student.isSelect();
                    student.setSelect(!select);
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Returns the index of the first student whose header word equals letter, or -1 when no
         * student has it. The map only decides whether the linear scan runs.
         */
        public int getPositionForLetter(String letter) {
            if (headerIndexMap.containsKey(letter)) { //当前的首字母包含在map的key中则说明存在
                for (int i = 0; i < students.size(); i++) {
                    StudentInfo.Student student = students.get(i);
                    if (student.getHeaderWord().equals(letter)) {
                        return i;
                    }
                }
            }
            return -1;
        }

        @Override
        public int getItemCount() {
            // students is null before the first successful load, so the list starts with no rows.
            return students == null ? 0 : students.size();
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated binding, so the row layout
     * must contain each of these ids.
     */
    class StudentDeleteHolder extends RecyclerView.ViewHolder {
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

        public StudentDeleteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
