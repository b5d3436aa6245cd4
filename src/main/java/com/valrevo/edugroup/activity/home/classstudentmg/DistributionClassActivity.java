/*
 * Lets the user pick one class to assign a student to: it fetches the classes the server allows
 * for that student, lists them with single-choice marks, filters them as the search box changes,
 * and returns the chosen class to the caller. initData reads the token and the intent extras, then
 * loadClassList checks the network and makes the request; a response with code 200 feeds
 * showClassList, which builds the adapter. The selection lives in the activity's classId and
 * className, written both from the intent and by row taps, and read by the adapter when drawing
 * checks and by onClick when returning the result.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.content.Intent;
import android.content.res.ColorStateList;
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

import okhttp3.Request;

public class DistributionClassActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.btn_student)
    TextView btn_student;
    @BindView(R.id.et_search_text)
    EditText et_search_text;
    @BindView(R.id.iv_search)
    ImageView iv_search;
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
    @BindView(R.id.rl_search_empty)
    RelativeLayout rl_search_empty;
    @BindView(R.id.tv_search_text)
    TextView tv_search_text;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    private String type;
    private String studentId;
    /**
     * className and classId hold the current choice; they start from the intent extras, possibly
     * null, and are overwritten whenever a row is tapped.
     */
    String className;
    private String classId;
    private String token;
    /**
     * Full server list as received; the adapter starts from the same list, but its own list field
     * is replaced by filter results while this one keeps the original size that onClick checks.
     */
    private ArrayList<ClassInfo.Class> classList;
    private DistributionClassAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_class;
    }

    @Override
    protected void initData() {
        // The saved token, or null if none was stored, is sent with the class-list request.
        token = SharedPrefsUtil.getString(this, "token", null);
        iv_common_back.setOnClickListener(this);
        btn_student.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        type = getIntent().getStringExtra("type");
        studentId = getIntent().getStringExtra("studentId");
        // A classId passed in marks that class as already chosen, so pressing the confirm button
        // returns it unchanged even if no row is tapped.
        classId = getIntent().getStringExtra("classId");
        className = getIntent().getStringExtra("className");
        loadClassList();
    }

    private void loadClassList() {
        // Without a connection the retry panel replaces the loader and no request is made; its
        // button calls loadClassList again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            rl_loading.setVisibility(View.VISIBLE);
            // The request asks for the classes this student can be allocated to, identified by
            // studentId from the intent.
            OkHttpUtil.getWithTokenAsync("https://app-api.example/api/organization/class/getAllocatableClass?stuId=" + studentId, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // On failure only the loader is hidden and a toast shown; the list stays as it
                    // was and the retry panel does not appear.
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.showToast(DistributionClassActivity.this, "加载失败");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("可分班列表" + response);
                    rl_loading.setVisibility(View.GONE);
                    ClassInfo classInfo = mGson.fromJson(response, ClassInfo.class);
                    // Only code 200 counts as success; any other code passes the raw response to
                    // the shared error handler and the list is not built.
                    if (200 == classInfo.getCode()) {
                        classList = classInfo.getData();
                        showClassList();
                    } else {
                        ToastUtil.handleErrorResponse(DistributionClassActivity.this, response);
                    }
                }
            });
        }
    }

    private void showClassList() {
        // Filtering is wired up even when the list is empty; while no adapter exists the watcher
        // ignores typing.
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    // Each keystroke filters the full source list, not the previous result,
                    // because the filter keeps the list it was created with.
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A null or empty list shows the empty-state panel with the class illustration instead of
        // creating an adapter, so adapter stays null.
        if (classList != null && classList.size() > 0) {
            rl_queshengye.setVisibility(View.GONE);
            adapter = new DistributionClassAdapter(classList);
            LinearLayoutManager classLayoutManager = new LinearLayoutManager(this);
            rv_all_class_list.setLayoutManager(classLayoutManager);
            rv_all_class_list.setAdapter(adapter);
        } else {
            rl_queshengye.setVisibility(View.VISIBLE);
            tv_empty.setText("无可选择班级");
            iv_empty.setImageResource(R.mipmap.img_empty_class);
        }
        // Touching or dragging the list hides the soft keyboard; returning false leaves the event
        // to the RecyclerView so scrolling and row taps still work.
        rv_all_class_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        CommonUtil.hideSoftKeyboard(DistributionClassActivity.this);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        CommonUtil.hideSoftKeyboard(DistributionClassActivity.this);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_student:
                // A non-empty classId, from the intent or a tap, is returned with its name as
                // RESULT_OK data. With none chosen the user is asked to pick when classes exist;
                // with no classes the screen closes without setting a result.
                if (!TextUtils.isEmpty(classId)) {
                    Intent intent = new Intent();
                    intent.putExtra("classId", classId);
                    intent.putExtra("className", className);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (classList != null && classList.size() > 0) {
                    //有可选班级但尚未选择
                    ToastUtil.showToast(this, "请选择要分配的班级");
                } else {
                    finish();
                }
                break;
            case R.id.btn_get_net_again:
                loadClassList();
                break;
        }
    }

    /**
     * Draws the class rows from list, which starts as the server list and is replaced with each
     * filter result; it implements Filterable so the search box can drive it through getFilter.
     */
    class DistributionClassAdapter extends RecyclerView.Adapter<DistributionClassListHolder> implements Filterable {
        public ArrayList<ClassInfo.Class> list;
        private ClassListCallback listener = null;

        public DistributionClassAdapter(ArrayList<ClassInfo.Class> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public DistributionClassListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(DistributionClassActivity.this).inflate(R.layout.class_list_item, null);
            DistributionClassListHolder listHolder = new DistributionClassListHolder(view);
            return listHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull DistributionClassListHolder holder,final int position) {
            holder.tv_class_name.setText(list.get(position).getClassName());
            if (TextUtils.isEmpty(list.get(position).getCourseName())) {
                holder.tv_course_name.setText("暂未设置课程");
                // defaultCourseColor restores the layout's original color for the placeholder,
                // undoing the gray set when a recycled holder last showed a real course.
                holder.tv_course_name.setTextColor(holder.defaultCourseColor);
            } else {
                holder.tv_course_name.setText(list.get(position).getCourseName());
                holder.tv_course_name.setTextColor(getResources().getColor(R.color.bg_gray));
            }
            holder.tv_class_people_num.setText("(" + list.get(position).getStudentNumber() + "人)");
            // The plain select icon is always hidden and the check icon always shown; only the
            // check's image changes, filled for the row whose id equals classId.
            holder.iv_class_select.setVisibility(View.GONE);
            holder.iv_class_select_check.setVisibility(View.VISIBLE);
            if (TextUtils.equals(classId, list.get(position).getId())) {
                holder.iv_class_select_check.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_class_select_check.setImageResource(R.mipmap.btn_unselected_circle);
            }
            // The tap stores this row's id and name in the activity and redraws every row, so the
            // old check clears and the new one fills. Because notifyDataSetChanged rebinds all
            // rows, the captured position refers to the current list even after filtering.
            holder.rl_class_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classId = list.get(position).getId();
                    className = list.get(position).getClassName();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            if (list == null || list.size() <= 0) {
                return 0;
            } else {
                return list.size();
            }
        }

        private ClassFilter filter = null;

        @Override
        public Filter getFilter() {
            // Created lazily on first use, so it captures whatever list is current then; the
            // watcher's first call comes before any filter result is published, which makes this
            // the full server list.
            if (filter == null) filter = new ClassFilter(list);
            return filter;
        }

        class ClassFilter extends Filter {
            /**
             * Holds the unfiltered list that every query is matched against.
             */
            private ArrayList<ClassInfo.Class> sourceList = new ArrayList<>();

            public ClassFilter(ArrayList<ClassInfo.Class> sourceList) {
                this.sourceList = sourceList;
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // An empty query returns the source list itself, restoring all rows.
                if (TextUtils.isEmpty(charSequence)) {
                    filterResults.values = sourceList;
                    filterResults.count = sourceList.size();
                } else {
                    ArrayList<ClassInfo.Class> filterSnapshot = new ArrayList<>();
                    for (ClassInfo.Class classStuBean : sourceList) {
                        // The query is trimmed and lowercased, and a class matches if it occurs in
                        // either its lowercased header word or class name; for example " Math "
                        // becomes "math" and keeps a class named "Math 2".
                        if (classStuBean.getHeaderWord().toLowerCase().contains(charSequence.toString().trim().toLowerCase()) ||
                                classStuBean.getClassName().toLowerCase().contains(charSequence.toString().trim().toLowerCase())) {
                            filterSnapshot.add(classStuBean);
                        }
                    }
                    filterResults.values = filterSnapshot;
                    filterResults.count = filterSnapshot.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // On the UI thread, the result replaces the adapter's list and is handed to the
                // callback when one is set.
                list = (ArrayList<ClassInfo.Class>) filterResults.values;
                if (listener != null) listener.onClassesFiltered(list);
                // With rows to show, both empty panels are hidden. With none, a non-empty search
                // box shows the search-empty panel quoting the query, so typing abc shows "abc";
                // an empty box shows the general empty panel instead.
                if (list != null && list.size() > 0) {
                    rl_queshengye.setVisibility(View.GONE);
                    rl_search_empty.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(et_search_text.getText().toString())) {
                        rl_search_empty.setVisibility(View.VISIBLE);
                        tv_search_text.setText("\"" + et_search_text.getText().toString() + "\"");
                    } else {
                        rl_queshengye.setVisibility(View.VISIBLE);
                        tv_empty.setText("无可分配班级");
                        iv_empty.setImageResource(R.mipmap.img_empty_class);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Row views for one class; binding happens in the constructor so the fields are ready before
     * the adapter's first bind.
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
        ColorStateList defaultCourseColor;

        public DistributionClassListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Captures the layout's original course-name colors once, before any bind changes
            // them, so onBindViewHolder can restore them.
            defaultCourseColor = tv_course_name.getTextColors();
        }
    }

    /**
     * Receives the filtered list each time publishResults runs, if the adapter's listener is set.
     */
    public interface ClassListCallback {
        void onClassesFiltered(ArrayList<ClassInfo.Class> classInfoList);
    }
}
