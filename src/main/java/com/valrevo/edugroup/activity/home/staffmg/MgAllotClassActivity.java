/*
 * Lets a manager choose which classes a staff member is allocated to, then posts that choice.
 * initData reads the token and staff id, wires the clicks and the search box, then loadClasses
 * fetches the allocatable classes and seeds selectedClasses with those the server marks selected.
 * The adapter shows classList, and its filter swaps classList for the matches while keeping the
 * full list it captured, so clearing the search restores it. Row taps flip a class's select flag,
 * and rebinding keeps selectedClasses in step. The complete button joins the selected ids and
 * submits them, with a one-second gap and the canSubmit flag blocking repeats.
 */
package com.valrevo.edugroup.activity.home.staffmg;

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
import android.widget.CheckBox;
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
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.staffmg.AllotClass;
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

/*
* 给员工分配班级
* */
public class MgAllotClassActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;//返回按钮

    @BindView(R.id.tv_complete)
    TextView tv_complete;//完成按钮

    @BindView(R.id.rv_class)
    RecyclerView rv_class;//班级列表View

    @BindView(R.id.et_search_text)
    EditText et_search_text; //搜索文字

    @BindView(R.id.rl_loading_gray)
    View rl_loading;//加载动画

    @BindView(R.id.rl_queshengye)
    RelativeLayout rl_queshengye; //缺省页

    @BindView(R.id.tv_empty)
    TextView tv_empty;//缺省页面的文字

    @BindView(R.id.iv_empty)
    ImageView iv_empty;//缺省页面的图片

    @BindView(R.id.rl_student_layout)
    RelativeLayout rl_student_layout; //学生列表

    @BindView(R.id.rl_search_empty)
    RelativeLayout rl_search_empty; //搜索时的空布局

    @BindView(R.id.tv_search_text)
    TextView tv_search_text; //搜索时的空布局里的提示

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;//重新获取数据布局

    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;//重新获取数据按钮

    /**
     * Read from the intent extra "mCurrentStaffId" and sent as memberId both when loading and when
     * submitting.
     */
    private String staffId;//要分配班级的员工/机构ID
    private String token;
    private String searchText; //搜索文本
    private AllotClassAdapter adapter;//班级列表适配器
    /**
     * Holds whatever the adapter currently shows: the full server list after loading, then the
     * filtered matches after each search.
     */
    private ArrayList<AllotClass.ClassInfo> classList; //可以分配的班级列表
    /**
     * Classes currently marked selected. It is filled from the server's flags on load and kept in
     * step by bindItem, and its ids are what submitAllot sends.
     */
    private ArrayList<AllotClass.ClassInfo> selectedClasses = new ArrayList<>(); //已经选择了的班级
    /**
     * Time of the last accepted tap on the complete button, used to ignore taps less than 1000 ms
     * apart.
     */
    private long lastClickTime;
    /**
     * Cleared when a submit starts and set back on each outcome, so a second submit cannot start
     * while one is pending.
     */
    private boolean canSubmit = true;//是否可以提交
    private String classIds; //分配给该员工/机构的班级

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mg_allot_class;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        Intent intent = getIntent();
        selectedClasses.clear();
        staffId = intent.getStringExtra("mCurrentStaffId");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_class.setLayoutManager(manager);
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        // The loading overlay is shown here and hidden only by the request callbacks in
        // loadClasses.
        rl_loading.setVisibility(View.VISIBLE);
        et_search_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int Count) {

                // Text typed before the list has loaded is not filtered, since the adapter only
                // exists after a successful load.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadClasses();
    }
/*
    * 加载班级列表
    * */
    private void loadClasses() {
        // Without a connection only the retry layout is shown, and its button calls this method
        // again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            searchText = et_search_text.getText().toString();
            Map<String, String> params = new HashMap<>();
            // The member id travels in the query string, so the params map stays empty.
            OkHttpUtil.getWithTokenAndParamsAsync("http://school.example/api/organization/class/getMemberAllocatableClass?memberId=" + staffId, params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.showToast(MgAllotClassActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading.setVisibility(View.GONE);
                    LogUtil.isE("获取机构分配班级列表的结果是：" + response);
                    AllotClass allotClass = mGson.fromJson(response, AllotClass.class);
                    // Any code other than 200 goes to the shared error handler, and no list is
                    // shown.
                    if (200 == allotClass.getCode()) {
                        classList = allotClass.getData();
                        if (null != classList && classList.size() > 0) {
                            // Seeds the selection with classes the server already reports as
                            // selected, skipping any that contains finds already present.
                            for (AllotClass.ClassInfo info : classList) {
                                if (info.isSelect() && !selectedClasses.contains(info)) {
                                    selectedClasses.add(info);
                                }
                            }
                            showClassList();
                        } else {
                            rl_queshengye.setVisibility(View.VISIBLE);
                            tv_empty.setText("无班级列表");
                            iv_empty.setImageResource(R.mipmap.img_empty_class);
                        }
                    } else {
                        ToastUtil.handleErrorResponse(MgAllotClassActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * Builds a new adapter over classList on each call, or shows the empty page when there is
     * nothing to list.
     */
    private void showClassList() {
        if (classList != null && classList.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(MgAllotClassActivity.this);
            adapter = new AllotClassAdapter();
            rv_class.setLayoutManager(manager);
            rv_class.setAdapter(adapter);
        } else {
            rl_queshengye.setVisibility(View.VISIBLE);
            tv_empty.setText("无班级列表");
            iv_empty.setImageResource(R.mipmap.img_empty_class);
        }
        // Touching or dragging the list hides the keyboard. Returning false leaves the event to
        // the list, so scrolling and row taps still work.
        rv_class.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        CommonUtil.hideSoftKeyboard(MgAllotClassActivity.this);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        CommonUtil.hideSoftKeyboard(MgAllotClassActivity.this);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Shows the selected count in the label. For example, three selected classes give "完成(3)", and
     * none gives plain "完成".
     */
    private void updateCompleteButton() {
        if (selectedClasses.size() == 0) {
            tv_complete.setTextColor(getResources().getColor(R.color.bg_green));
            tv_complete.setText("完成");
        } else {
            tv_complete.setText("完成(" + selectedClasses.size() + ")");
            tv_complete.setTextColor(getResources().getColor(R.color.bg_green));
            tv_complete.setEnabled(true);
        }
    }

    /*
    * 点击事件
    * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_net_again: //重新加载网络
                loadClasses();
                break;
            case R.id.iv_common_back: //返回
                finish();
                break;
            case R.id.tv_complete: //完成
                // Taps within 1000 ms of the last accepted one are dropped. canSubmit then blocks
                // further taps while a request is pending.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    if (canSubmit) {
                        canSubmit = false;
                        // With an empty search box and no classes there is nothing to allocate, so
                        // the screen closes. With search text present it submits even if the
                        // filtered list is empty, because selectedClasses is kept apart from the
                        // filtered list.
                        if (TextUtils.isEmpty(et_search_text.getText().toString())) {
                            if (null != classList && classList.size() > 0) {
                                submitAllot(); //提交分配结果
                            } else {
                                canSubmit = true;
                                finish();
                            }
                        } else {
                            submitAllot();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 提交分配接口
     */
    private void submitAllot() {
        // Joins the selected ids with commas: the first id starts the string and each later one is
        // appended after a comma. For example, ids a, b and c give "a,b,c".
        classIds = "";
        for (int i = 0; i < selectedClasses.size(); i++) {
            if (TextUtils.isEmpty(classIds)) {
                classIds = selectedClasses.get(i).getId();
            } else {
                classIds = classIds + "," + selectedClasses.get(i).getId();
            }
        }
        // With nothing selected no request is sent, and canSubmit is restored so the user can
        // choose and tap again.
        if (TextUtils.isEmpty(classIds)) {
            canSubmit = true;
            ToastUtil.showToast(MgAllotClassActivity.this, "请选择要分配的班级");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("memberId", staffId);
            params.put("classIds", classIds);
            OkHttpUtil.postWithTokenAsync("http://school.example/api/organization/class/putTeacherToClasses", params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // Each callback path resets canSubmit; otherwise the complete button would
                    // stay blocked after a failure or an error code.
                    canSubmit = true;
                    ToastUtil.showToast(MgAllotClassActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    canSubmit = true;
                    HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                    if (baseBean.getCode() == 200) {
                        ToastUtil.showToast(MgAllotClassActivity.this, "分配成功");
                        // Raises the static refresh flag on StaffInfoActivity, then closes this
                        // screen.
                        StaffInfoActivity.isRefresh = true;
                        finish();
                    } else {
                        ToastUtil.handleErrorResponse(MgAllotClassActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * 从适配器返回班级列表数据,更新适配器之后会调用这个接口返回过滤后的班级列表
     */
    public interface ClassListListener {
        /**
         * Receives the list left after each filter pass. publishResults calls it only when a
         * listener has been set.
         */
        public void onClassListUpdated(ArrayList<AllotClass.ClassInfo> classList);
    }

    /**
     * 班级选择的列表适配器
     */
    public class AllotClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

        /**
         * Created on the first getFilter call and reused after that.
         */
        private ClassFilter filter = null;
        private ClassListListener listener = null;

        /**
         * Filters against the list it was given at creation, not against classList, so each search
         * starts from the full set even after classList has been narrowed.
         */
        class ClassFilter extends Filter {
            private ArrayList<AllotClass.ClassInfo> classes = new ArrayList<>();

            public ClassFilter(ArrayList<AllotClass.ClassInfo> classes) {
                super();
                this.classes = classes;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (TextUtils.isEmpty(constraint)) {
                    results.values = classes;
                    results.count = classes.size();
                } else {
                    ArrayList<AllotClass.ClassInfo> mfilterList = new ArrayList<>();
                    for (AllotClass.ClassInfo info : classes) {
                        if (info.getHeaderWord().toLowerCase().contains(constraint.toString().trim().toLowerCase()) || info.getClassName().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                            //首字母或班级名匹配的班级保留
                            mfilterList.add(info);
                        }
                    }
                    results.values = mfilterList;
                    results.count = mfilterList.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. getItemCount and bindItem read classList, so replacing it
                // here makes the matches the shown rows.
                classList = (ArrayList<AllotClass.ClassInfo>) results.values;
                if (listener != null) listener.onClassListUpdated(classList);
                if (classList != null && classList.size() > 0) {
                    rl_queshengye.setVisibility(View.GONE);
                    rl_search_empty.setVisibility(View.GONE);
                } else {
                    // An empty result with search text shows the search-empty layout quoting that
                    // text. With no text, it shows the general empty page instead.
                    if (!TextUtils.isEmpty(et_search_text.getText().toString())) {
                        rl_search_empty.setVisibility(View.VISIBLE);
                        tv_search_text.setText("\"" + et_search_text.getText().toString() + "\"");
                    } else {
                        rl_queshengye.setVisibility(View.VISIBLE);
                        tv_empty.setText("无可选择班级");
                        iv_empty.setImageResource(R.mipmap.sy_bjgl_body_icon_queshengye);
                    }
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            // Every holder comes from inflateViewHolder, so the cast to AllotClassViewHolder
            // holds.
            bindItem((AllotClassViewHolder) viewHolder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return inflateViewHolder(viewGroup, viewType);
        }

        @NonNull
        public AllotClassViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(MgAllotClassActivity.this).inflate(R.layout.item_allot_class, viewGroup, false);
            return new AllotClassViewHolder(view);
        }

        public void bindItem(@NonNull AllotClassViewHolder holder, final int pos) {
            // pos indexes the current classList, which may be the filtered list.
            final AllotClass.ClassInfo info = classList.get(pos);
            holder.tv_class_name.setText(info.getClassName());
            holder.tv_class_num.setText("（" + info.getStudentNumber() + "人）");
            if (TextUtils.isEmpty(info.getCourseName())) {
                holder.tv_course_name.setText("暂未设置课程");
                // A recycled row may still carry the gray colour from an earlier bind, so the
                // colour captured when the holder was made is restored for the placeholder.
                holder.tv_course_name.setTextColor(holder.defaultCourseColor);
            } else {
                holder.tv_course_name.setText(info.getCourseName());
                holder.tv_course_name.setTextColor(getResources().getColor(R.color.bg_gray));
            }
            // Binding also syncs selectedClasses with the item's flag, so toggling a row and
            // rebinding adds that class to the selection or removes it.
            if (info.isSelect()) {
                holder.iv_select.setImageResource(R.mipmap.btn_selected_circle);
                if (!selectedClasses.contains(info)) {
                    selectedClasses.add(info);
                }
            } else {
                holder.iv_select.setImageResource(R.mipmap.btn_unselected_circle);
                if (selectedClasses.contains(info)) {
                    selectedClasses.remove(info);
                }
            }
            // Selecting a class while a search is active clears the search box, and the text
            // watcher then refilters back to the full list; deselecting leaves the search as it
            // is. The flag flip followed by notifyDataSetChanged rebinds the rows, and that rebind
            // updates selectedClasses and the button label.
            holder.rl_class_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelect = info.isSelect();
                    if (!info.isSelect()) {
                        if (!TextUtils.isEmpty(et_search_text.getText().toString().trim())) {
                            et_search_text.setText("");
                        }
                        CommonUtil.hideSoftKeyboard(MgAllotClassActivity.this);
                    }
                    info.setSelect(!isSelect);
                    notifyDataSetChanged();
                }
            });
            updateCompleteButton();
        }

        @Override
        public int getItemCount() {
            // Reads classList on every call, so the count tracks the latest filter result.
            return classList.size();
        }

        @Override
        public Filter getFilter() {
            // The filter is built once from classList as it stands at the first call. That is the
            // full loaded list, because only publishResults narrows classList afterwards.
            if (null == filter) {
                filter = new ClassFilter(classList);
            }
            return filter;
        }


        /**
         * 班级列表的ViewHolder
         */
        class AllotClassViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.cb_allot_class)
            CheckBox cb_allot_class;

            @BindView(R.id.tv_class_name)
            TextView tv_class_name;

            @BindView(R.id.tv_course_name)
            TextView tv_course_name;

            @BindView(R.id.tv_class_num)
            TextView tv_class_num;

            @BindView(R.id.rl_class_item)
            RelativeLayout rl_class_item;

            @BindView(R.id.iv_select)
            ImageView iv_select;

            ColorStateList defaultCourseColor;

            public AllotClassViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // Captures the layout's original course-name colours before any bind changes them,
                // for use by the placeholder text.
                defaultCourseColor = tv_course_name.getTextColors();
            }


        }
    }

}
