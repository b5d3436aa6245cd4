/*
 * Shows the organization's students in a sorted, searchable list and opens a follow-up screen when
 * a row is tapped. initData reads the token and the "type" extra, then calls loadStaffs. When the
 * connectivity check passes, loadStaffs fetches the student list asynchronously. On success,
 * setupStaffList sorts it by pinyin and attaches a new StaffAdapter. Text typed in the search box
 * goes to StaffFilter, which replaces the shared staffList field with the matching rows. The
 * adapter always renders from that field, and the surrounding layouts switch between the loading,
 * retry, empty and no-match states.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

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

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classtimemg.OrgStaff;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Request;

/**
 * 课时管理模块
 */
public class MgClassTimeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are filled by MgClassTimeActivity_ViewBinding, so each id must exist in the
     * screen's layout.
     */
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.rv_class_time_mg)
    RecyclerView rv_class_time_mg;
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

    @BindView(R.id.rl_search_empty)
    RelativeLayout rl_search_empty;
    @BindView(R.id.tv_search_text)
    TextView tv_search_text;
    @BindView(R.id.et_search_text)
    EditText et_search_text;
    @BindView(R.id.tv_search)
    TextView tv_search;

    /**
     * Read from shared preferences and sent with the list request; it stays null if no token was
     * stored.
     */
    private String token;
    /**
     * Shared by the adapter and the filter: it first holds the full sorted list, and after each
     * search it is replaced by the filter's result list.
     */
    private ArrayList<OrgStaff.StaffInfo> staffList;
    /**
     * Holds "add", "sub" or "mg". It picks the title here and the target screen when a row is
     * tapped; any other value leaves the title unchanged.
     */
    private String mode;
    /**
     * Stays null until the first successful, non-empty load, so search input typed before then is
     * ignored.
     */
    private StaffAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_time_mg;
    }

    @Override
    protected void initData() {
        //1.获取当前登录用户的token
        token = SharedPrefsUtil.getString(this, "token", null);
        mode = getIntent().getStringExtra("type");
        // "add" and "sub" share the same title and differ only in the mode passed on to
        // StaffClassActivity.
        if (TextUtils.equals("add",mode)){
            tv_common_title.setText("选择学生");
        }else if (TextUtils.equals("sub",mode)){
            tv_common_title.setText("选择学生");
        }else if (TextUtils.equals("mg",mode)){
            tv_common_title.setText("课时管理记录");
        }
        //2.初始化基本信息
        iv_common_back.setOnClickListener(this);
        rl_loading.setVisibility(View.VISIBLE);
        btn_get_net_again.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        //3.获取机构下的所有学生
        loadStaffs();
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs on every keystroke, so results update without pressing a search
                // key.
                if (adapter != null)
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadStaffs() {
        boolean isNetWorkComplete = CommonUtil.isNetWifiConnect(MgClassTimeActivity.this);
        // With no connection, the list, loading and empty layouts are hidden and only the retry
        // layout is shown. Its button calls this method again.
        if (!isNetWorkComplete) {
            rv_class_time_mg.setVisibility(View.GONE);
            rl_loading.setVisibility(View.GONE);
            rl_queshengye.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rv_class_time_mg.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);
            //4.获取机构下的学生列表
            OkHttpUtil.getWithTokenAsync("https://server.example/api/organization/student/orgStudents?pageSize=200&page=1", token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // The retry layout is shown on failure, so btn_get_net_again can start the
                    // request over.
                    rv_class_time_mg.setVisibility(View.GONE);
                    rl_loading.setVisibility(View.GONE);
                    rl_get_net_again.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading.setVisibility(View.GONE);
                    LogUtil.isE("获取机构下学生列表的结果是：" + response);
                    // mGson comes from BaseActivity. The response is parsed before the code check,
                    // so a body that does not fit OrgStaff fails here.
                    OrgStaff orgStaff = mGson.fromJson(response, OrgStaff.class);
                    // Only code 200 fills the list; any other code leaves staffList as it was and
                    // passes the raw response to ToastUtil.
                    if (orgStaff.getCode() == 200) {
                        staffList = orgStaff.getData().getData();
                        // A null or empty data list shows the empty page and never builds an
                        // adapter, so search stays inactive.
                        if (staffList != null && staffList.size() > 0) {
                            //6.设置学生列表
                            setupStaffList();
                        } else {
                            rl_queshengye.setVisibility(View.VISIBLE);
                            tv_empty.setText("您还未添加学生");
                            iv_empty.setImageResource(R.mipmap.img_empty_teacher);
                        }
                    } else {
                        ToastUtil.handleErrorResponse(MgClassTimeActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * Runs after each successful non-empty load. It builds a new adapter, and with it a new
     * filter, so a retry never filters an older list.
     */
    private void setupStaffList() {
        //1.构建StaffAdapter
        adapter = new StaffAdapter();
        //2.按拼音排序学生列表
        Collections.sort(staffList, new Comparator<OrgStaff.StaffInfo>() {
            @Override
            public int compare(OrgStaff.StaffInfo lhs, OrgStaff.StaffInfo rhs) {
                return compareByPinyin(lhs, rhs);
            }

            public int compareByPinyin(OrgStaff.StaffInfo lhs, OrgStaff.StaffInfo rhs) {
                // Ascending order of the pinyin strings.
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });
        LinearLayoutManager staffListLayoutManager = new LinearLayoutManager(MgClassTimeActivity.this);
        rv_class_time_mg.setLayoutManager(staffListLayoutManager);
        rv_class_time_mg.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_get_net_again:
                //网络错误，重新获取学生列表
                loadStaffs();
                break;
            case R.id.tv_search:
                // Clearing the text fires the TextWatcher with an empty constraint, and the filter
                // then restores the full list.
                et_search_text.setText("");
                break;
        }
    }

    /**
     * 学员列表的Adapter
     */
    public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.StaffViewHolder> implements Filterable {
        /**
         * Created lazily on the first getFilter call. It captures staffList as it is at that
         * moment, the full sorted list, and keeps searching that list even after staffList is
         * replaced by results.
         */
        private StaffFilter staffFilter = null;
        private StaffListListener listener = null;

        @NonNull
        @Override
        public StaffViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // is passed only so the row's layout params apply.
            View rootView = LayoutInflater.from(MgClassTimeActivity.this).inflate(R.layout.item_org_staff, parent, false);
            StaffViewHolder staffViewHolder = new StaffViewHolder(rootView);
            return staffViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull StaffViewHolder viewHolder, int position) {
            // Declared final so the click listener below can capture this row's student.
            final OrgStaff.StaffInfo staffInfo = staffList.get(position);
            //1.加载头像
            if (!TextUtils.isEmpty(staffInfo.getPhotoAddress()))
                Glide.with(getApplicationContext())
                        .load(staffInfo.getPhotoAddress())
                        .placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(viewHolder.civ_portrait);
            else
                viewHolder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            //2.加载姓名
            viewHolder.tv_name.setText(staffInfo.getName());
            //3.加载学员编号
            viewHolder.tv_student_code.setVisibility(View.VISIBLE);
            // The row layout also serves staff lists, so the staff number is hidden and the
            // student code shown instead.
            viewHolder.tv_staff_number.setVisibility(View.GONE);
            viewHolder.tv_student_code.setText("学员编号：" + staffInfo.getSno());
            //4.加载首字母
            viewHolder.tv_letter.setText(staffInfo.getHeaderWord());
            // A letter header appears only on the first row of each group. For header words A, A,
            // B, rows 0 and 2 show a header and row 1 hides it. This works because both the sort
            // and the filter keep rows in pinyin order.
            if (position == 0) {
                viewHolder.tv_letter.setVisibility(View.VISIBLE);
            } else {
                OrgStaff.StaffInfo lastStaffInfo = staffList.get(position - 1);
                if (TextUtils.equals(staffInfo.getHeaderWord(), lastStaffInfo.getHeaderWord())) {
                    viewHolder.tv_letter.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_letter.setVisibility(View.VISIBLE);
                }
            }
            //5.加载性别
            int gender = staffInfo.getGender();
            // 复用的条目可能之前被隐藏了性别图标
            viewHolder.iv_gender.setVisibility(View.VISIBLE);
            // 0 selects the woman icon and 1 the man icon; any other value hides the icon.
            if (gender == 0)
                viewHolder.iv_gender.setImageDrawable(getResources().getDrawable(R.mipmap.woman));
            else if (gender == 1)
                viewHolder.iv_gender.setImageDrawable(getResources().getDrawable(R.mipmap.man));
            else {
                viewHolder.iv_gender.setVisibility(View.GONE);
            }
            viewHolder.rl_staff_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "mg" opens the operation record screen. "add" and "sub" open
                    // StaffClassActivity with the whole StaffInfo as an extra, which requires it
                    // to be Serializable or Parcelable, and pass the mode on.
                    if (TextUtils.equals("mg",mode)) {
                        Intent intent = new Intent(MgClassTimeActivity.this, ClassOperationDetailActivity.class);
                        intent.putExtra("staffId", staffInfo.getId());
                        intent.putExtra("staffName", staffInfo.getName());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MgClassTimeActivity.this, StaffClassActivity.class);
                        intent.putExtra("staffId", staffInfo.getId());
                        intent.putExtra("staffName", staffInfo.getName());
                        intent.putExtra("data", staffInfo);
                        intent.putExtra("type", mode);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return staffList.size();
        }

        @Override
        public Filter getFilter() {
            // Reusing one filter keeps sourceList fixed, so narrowing and widening the search both
            // start from the full list.
            if (staffFilter == null) {
                staffFilter = new StaffFilter(staffList);
            }
            return staffFilter;
        }

        /**
         * 学生列表过滤器
         */
        class StaffFilter extends Filter {
            private ArrayList<OrgStaff.StaffInfo> sourceList = new ArrayList<>();

            public StaffFilter(ArrayList<OrgStaff.StaffInfo> sourceList) {
                this.sourceList = sourceList;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // An empty constraint returns sourceList itself, not a copy, which brings back
                // every student.
                if (TextUtils.isEmpty(constraint)) {
                    results.values = sourceList;
                    results.count = sourceList.size();
                } else {
                    final ArrayList<OrgStaff.StaffInfo> arrayList = new ArrayList<>();
                    for (OrgStaff.StaffInfo onlineReportListInfo : sourceList) {
                        // The constraint is trimmed and lowercased, then matched as a substring of
                        // the header word or the name. For example, " Li " becomes "li" and
                        // matches a name such as "Lily" or a header word "L i" only if it contains
                        // "li".
                        if (onlineReportListInfo.getHeaderWord().toLowerCase().contains(constraint.toString().trim().toLowerCase()) || onlineReportListInfo.getName().toLowerCase().contains(constraint.toString().trim().toLowerCase()))
                            arrayList.add(onlineReportListInfo);
                    }
                    results.values = arrayList;
                    results.count = arrayList.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replacing the shared field is what changes the rows shown, since getItemCount
                // and onBindViewHolder both read staffList.
                staffList = (ArrayList<OrgStaff.StaffInfo>) results.values;
                if (listener != null)
                    listener.onStaffListChanged(staffList);

                if (staffList != null && staffList.size() > 0) {
                    rl_queshengye.setVisibility(View.GONE);
                    rl_search_empty.setVisibility(View.GONE);
                } else {
                    // An empty result with text in the box means nothing matched, and the quoted
                    // search text is shown. With an empty box it means there are no students at
                    // all.
                    if (!TextUtils.isEmpty(et_search_text.getText().toString())) {
                        rl_search_empty.setVisibility(View.VISIBLE);
                        tv_search_text.setText("\"" + et_search_text.getText().toString() + "\"");
                    } else {
                        rl_queshengye.setVisibility(View.VISIBLE);
                        tv_empty.setText("您还未添加学生");
                        iv_empty.setImageResource(R.mipmap.sy_xsgl_body_icon_queshengye);
                    }
                }
                // The whole list is swapped, so every row is rebound and the letter headers are
                // worked out again.
                StaffAdapter.this.notifyDataSetChanged();
            }
        }

        class StaffViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_letter)
            TextView tv_letter;
            @BindView(R.id.rl_staff_item)
            RelativeLayout rl_staff_item;
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.iv_gender)
            ImageView iv_gender;
            @BindView(R.id.tv_staff_number)
            TextView tv_staff_number;
            @BindView(R.id.tv_student_code)
            TextView tv_student_code;

            public StaffViewHolder(View itemView) {
                super(itemView);
                // Uses the generated MgClassTimeActivity$StaffAdapter$StaffViewHolder_ViewBinding
                // to fill the fields above.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Receives the list published by each filter run. It is called only when the adapter's
     * listener field is set.
     */
    public interface StaffListListener {
        void onStaffListChanged(ArrayList<OrgStaff.StaffInfo> staffList);
    }
}
