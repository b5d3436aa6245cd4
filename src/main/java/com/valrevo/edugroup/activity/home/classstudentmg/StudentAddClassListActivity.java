/*
 * Shows a list of classes fetched from the server so one can be picked, either to assign a student
 * (type "apply") or just to choose a class, and hands the pick back to the caller as an activity
 * result. initData reads the token and the "type" and "classId" extras, then loadClassList posts
 * the request, and on a 200 code showClassList builds the adapter and marks the preselected class.
 * The pick lives in selectedClassId and selectedClassName: the row click listener changes them,
 * and onBindViewHolder reads them to draw check marks. Typing in the search box runs the adapter's
 * filter over class names and header words.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * description: 学生分配班级
 */
public class StudentAddClassListActivity extends BaseActivity implements View.OnClickListener {

    @BindView (R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView (R.id.btn_student)
    TextView btn_student;

    @BindView (R.id.et_search_text)
    EditText et_search_text;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.rv_all_class_list)
    RecyclerView rv_all_class_list;

    @BindView(R.id.rl_student_layout)
    View rl_student_layout;

    @BindView(R.id.line_view)
    View line_view;

    @BindView(R.id.rl_loading_gray)
    View rl_loading;

    @BindView(R.id.rl_queshengye)
    RelativeLayout rl_queshengye;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    private String pageType,token,pendingText;

    /**
     * Id of the class currently picked. It starts from the "classId" extra, becomes the empty
     * string when the picked row is tapped again, and is what btn_student returns.
     */
    private String selectedClassId;

    /**
     * Full list from the last successful load. The adapter and its filter both hold this same list
     * object.
     */
    private ArrayList<ClassInfo.Class> classList;

    private DistributionClassAdapter classAdapter;

    /**
     * Name of the picked class, kept in step with selectedClassId so the result carries both. It
     * stays null until a row is tapped or the preselected id is found in the loaded list.
     */
    String selectedClassName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_add_class_list;
    }

    @Override
    protected void initData() {
        // Read once and sent with each list request; null when nothing is stored under "token".
        token = SharedPrefsUtil.getString(this, "token", null);
        iv_common_back.setOnClickListener(this);
        btn_student.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        // Either extra may be absent and so null. Any type other than "apply", null included, gets
        // the choose-class title and later shows the confirm area.
        pageType = getIntent().getStringExtra("type");
        selectedClassId = getIntent().getStringExtra("classId");
        if ("apply".equals(pageType)) {//分配班级
            tv_common_title.setText("分配班级");
        } else {//选择班级
            tv_common_title.setText("选择班级");
        }
        loadClassList();

        //监听文本改变
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Before the first successful load there is no adapter, so typed text is ignored,
                // and it is not applied when the adapter is created later.
                if(classAdapter != null){
                    // Filter runs performFiltering off the main thread and then publishResults on
                    // it, so the list changes shortly after each keystroke rather than at once.
                    classAdapter.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * With no connection reported by CommonUtil, this shows the retry area and returns without a
     * request. Otherwise it shows the loading view and posts classStatus "2" with the token. A 200
     * code stores the data and calls showClassList, any other code passes the raw JSON to
     * ToastUtil, and a transport failure swaps the loading view for the retry area.
     */
    private void loadClassList() {
        if (!CommonUtil.isNetWifiConnect(this)){
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);
            return;
        }
        rl_get_net_again.setVisibility(View.GONE);
        rl_loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("classStatus", "2");
        OkHttpUtil.postWithTokenAsync("https://app.example/api/organization/class/classList", params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading.setVisibility(View.GONE);
                rl_get_net_again.setVisibility(View.VISIBLE);

            }

            @Override
            public void onSuccess(String json) {
                LogUtil.isE(json);
                rl_loading.setVisibility(View.GONE);
                // mGson comes from BaseActivity. A body that does not parse as ClassInfo makes
                // fromJson throw inside this callback.
                ClassInfo classInfo = mGson.fromJson(json,ClassInfo.class);
                if(200 == classInfo.getCode()){
                    classList = classInfo.getData();
                    showClassList();
                }else {
                    ToastUtil.handleErrorResponse(StudentAddClassListActivity.this, json);
                }
            }
        });
    }

    /**
     * Each successful load builds a new adapter over classList, so any earlier filter result is
     * dropped and the full list shows. An empty or null list shows the empty-state text and image
     * instead, and the RecyclerView keeps whatever adapter it had.
     */
    private void showClassList() {
        if (classList != null && classList.size() > 0) {
            // The confirm area is revealed only in choose mode. In "apply" mode it keeps the
            // visibility the layout gives it.
            if (!"apply".equals(pageType)){
                rl_student_layout.setVisibility(View.VISIBLE);
            }
            rl_queshengye.setVisibility(View.GONE);
            classAdapter = new DistributionClassAdapter(classList);
            LinearLayoutManager manager = new LinearLayoutManager(StudentAddClassListActivity.this);
            rv_all_class_list.setLayoutManager(manager);
            // Marks the preselected class and captures its name, so confirming without a tap still
            // returns a name. For example, a classId "7" that matches the third class sets only
            // that one selected and all others unselected. With no preselected id, the flags are
            // left as parsed, and onBindViewHolder rewrites them anyway.
            if (!TextUtils.isEmpty(selectedClassId)){
                for (ClassInfo.Class c : classList) {
                    if (TextUtils.equals(selectedClassId,c.getId())){
                        c.setSelect(true);
                        selectedClassName = c.getClassName();
                    }else {
                        c.setSelect(false);
                    }
                }
            }
            rv_all_class_list.setAdapter(classAdapter);
        } else {
            rl_queshengye.setVisibility(View.VISIBLE);
            tv_empty.setText("无可选择班级");
            iv_empty.setImageResource(R.mipmap.img_empty_class);
        }
    }

    /**
     * Back finishes without setResult, so the caller gets RESULT_CANCELED. btn_student returns the
     * picked id and name, which are empty strings after a deselect or null if nothing was ever
     * picked. The search icon and the retry button both reload from the server rather than filter
     * locally.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_student:
                Intent intent = new Intent();
                intent.putExtra("classId", selectedClassId);
                intent.putExtra("className", selectedClassName);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_search://搜索
                loadClassList();
                break;
            case R.id.btn_get_net_again:
                loadClassList();
                break;
        }
    }

    /**
     * Draws the classes in list, which the filter replaces with each result. Selection is not
     * stored per row but derived from selectedClassId on every bind.
     */
    class DistributionClassAdapter extends RecyclerView.Adapter<DistributionClassListHolder> implements  Filterable{

        private ClassFilter classFilter = null;

        public ArrayList<ClassInfo.Class> list;

        private ClassFilterListener filterCallback = null;


        public DistributionClassAdapter(ArrayList<ClassInfo.Class> list) {
            this.list = list;
        }

        @Override
        @NonNull
        public DistributionClassListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(StudentAddClassListActivity.this).inflate(R.layout.class_list_item, null);
            DistributionClassListHolder vh = new DistributionClassListHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull DistributionClassListHolder holder, final int position) {
            final ClassInfo.Class item = list.get(position);
            holder.tv_class_name.setText(list.get(position).getClassName());
            if (TextUtils.isEmpty(list.get(position).getCourseName())) {
                holder.tv_course_name.setText("暂未设置课程");
            } else {
                holder.tv_course_name.setText(list.get(position).getCourseName());
            }
            // A class with 30 students shows "(30人)".
            holder.tv_class_people_num.setText("(" + list.get(position).getStudentNumber() + "人)");
            // The plain select icon is always hidden and the check icon always shown, so only the
            // check image carries the state.
            holder.iv_class_select.setVisibility(View.GONE);
            holder.iv_class_select_check.setVisibility(View.VISIBLE);
            // isSelect is rewritten here from selectedClassId, so each drawn row's flag follows
            // the activity's pick.
            if (TextUtils.equals(selectedClassId, item.getId())){
                item.setSelect(true);
                holder.iv_class_select_check.setImageResource(R.mipmap.btn_selected_circle);
            }else {
                holder.iv_class_select_check.setImageResource(R.mipmap.btn_unselected_circle);
                item.setSelect(false);
            }


            // Tapping the picked row clears the pick to empty strings, and tapping any other row
            // moves the pick there, which gives single selection. notifyDataSetChanged then
            // rebinds all rows so the old check mark goes away.
            holder.rl_class_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (list.get(position).isSelect()) {
                        selectedClassId = "";
                        selectedClassName = "";
                    } else {
                        selectedClassId = item.getId();
                        selectedClassName = item.getClassName();
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 when list is null or empty.
            if (list != null && list.size() > 0){
                return list.size();
            }else {
                return 0;
            }
        }

        @Override
        public Filter getFilter() {
            // Created once, on first request, with the list the adapter holds at that moment,
            // which is the full loaded list. Later searches therefore scan all classes, not the
            // previous result.
            if(classFilter == null){
                classFilter = new ClassFilter(list);
            }
            return classFilter;
        }

        class ClassFilter extends Filter{
            private ArrayList<ClassInfo.Class> sourceList = new ArrayList<>();

            public ClassFilter(ArrayList<ClassInfo.Class> sourceList){
                this.sourceList = sourceList;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Empty or null text restores the full source list.
                if(TextUtils.isEmpty(constraint)){
                    filterResults.values = sourceList;
                    filterResults.count = sourceList.size();
                }else {
                    ArrayList<ClassInfo.Class> temp = new ArrayList<>();
                    for(ClassInfo.Class teacher : sourceList){
                        // The text is trimmed and lowercased, and a class matches when it occurs
                        // in either its lowercased header word or its lowercased class name. For
                        // example, " ma " matches a class named "Math A" through "ma".
                        if (teacher.getHeaderWord().toLowerCase().contains(constraint.toString().trim().toLowerCase()) || teacher.getClassName().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                            temp.add(teacher);
                        }
                    }
                    filterResults.values = temp;
                    filterResults.count = temp.size();
                }
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread and swaps the adapter's list for the filtered one before
                // redrawing.
                list = (ArrayList<ClassInfo.Class>) results.values;
                if(filterCallback != null){
                    filterCallback.onFiltered(list);
                }
                // An empty result shows the same empty-state view as an empty load.
                if(list != null && list.size() > 0){
                    rl_queshengye.setVisibility(View.GONE);
                }else {
                    rl_queshengye.setVisibility(View.VISIBLE);
                    tv_empty.setText("无可选择班级");
                    iv_empty.setImageResource(R.mipmap.img_empty_class);
                }

                notifyDataSetChanged();
            }
        }
    }

    /**
     * ButterKnife.bind finds the row's binding class and fills these fields from itemView.
     */
    class DistributionClassListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_class_name)
        TextView tv_class_name;

        @BindView(R.id.tv_class_people_num)
        TextView tv_class_people_num;

        @BindView(R.id.tv_course_name)
        TextView tv_course_name;

        @BindView(R.id.rl_class_view)
        View rl_class_view;

        @BindView(R.id.iv_class_select)
        ImageView iv_class_select;

        @BindView(R.id.iv_class_select_check)
        ImageView iv_class_select_check;


        public DistributionClassListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives each filtered list that publishResults installs in the adapter.
     */
    public interface ClassFilterListener{
        void onFiltered(ArrayList<ClassInfo.Class> list);
    }
}
