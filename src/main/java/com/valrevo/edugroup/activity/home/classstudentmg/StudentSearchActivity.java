/*
 * Shows a searchable list of students passed in by the launching screen and narrows it as the user
 * types. initData reads the serialized list from the "list" extra, and setupList builds the
 * adapter only when that list has entries. A text watcher sends each change of the search box to
 * the adapter's filter, which matches the trimmed query against each entry's header word and name
 * off the UI thread. publishResults then swaps the adapter's displayed list and toggles the empty
 * and no-match panels. Tapping a row opens the student detail screen with that student's id.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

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
import com.valrevo.edugroup.bean.classtimemg.OrgStaff.StaffInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 学生列表的搜索界面
 */
public class StudentSearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.et_search_text)
    EditText et_search_text;
    @BindView(R.id.iv_student_search)
    ImageView iv_student_search;
    @BindView(R.id.rv_student_list)
    RecyclerView rv_student_list;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.rl_search_empty)
    RelativeLayout rl_search_empty;
    @BindView(R.id.tv_search_text)
    TextView tv_search_text;

    /**
     * Full list from the intent; it is also the list the adapter first displays and the filter
     * searches.
     */
    private ArrayList<StaffInfo> staffList ;
    /**
     * Stays null when the incoming list is null or empty, and the text watcher relies on this to
     * skip filtering.
     */
    private StudentSearchAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_search;
    }

    @Override
    protected void initData() {

        tv_common_title.setText("学生列表");
        iv_common_back.setOnClickListener(this);
        // The cast assumes the extra holds an ArrayList of StaffInfo; a missing extra gives null,
        // which setupList handles the same way as an empty list.
        staffList = (ArrayList<StaffInfo>) getIntent().getSerializableExtra("list");
        setupList();
    }

    private void setupList(){

        if (staffList != null && staffList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            // The listener does nothing here; the adapter calls it after every filter pass.
            adapter = new StudentSearchAdapter(new SearchResultListener() {
                @Override
                public void onResultsUpdated(ArrayList<StaffInfo> displayedList) {

                }

            }, staffList);

            LinearLayoutManager manager = new LinearLayoutManager(this);
            rv_student_list.setLayoutManager(manager);
            rv_student_list.setAdapter(adapter);

        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        //监听搜索框输入变化
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (adapter != null) {
                    // Filter.filter does the matching in performFiltering on a worker thread and
                    // hands the result to publishResults on the UI thread.
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Shows whichever list the last filter pass produced. It starts with the full list and
     * implements Filterable so the search box can replace that list.
     */
    class StudentSearchAdapter extends RecyclerView.Adapter implements Filterable {

        private SearchFilter filter = null;
        private SearchResultListener listener = null;
        /**
         * Replaced as a whole by publishResults and never edited in place, so the original list
         * the filter keeps stays intact.
         */
        private ArrayList<StaffInfo> displayedList;       //过滤后用于显示的列表

        public StudentSearchAdapter(SearchResultListener mListener, ArrayList<StaffInfo> mDisplayedList) {

            this.listener = mListener;
            this.displayedList = mDisplayedList;

        }

        @NonNull
        @Override
        public SearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(StudentSearchActivity.this).inflate(R.layout.item_org_staff, null);
            SearchHolder holder = new SearchHolder(itemView);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            SearchHolder staffHolder = (SearchHolder)holder;
            // Declared final so the click listener below can capture this entry.
            final StaffInfo staff = displayedList.get(position);

            // A null or empty photo address skips the network load and shows the placeholder
            // directly; the same placeholder also covers loading and failed loads.
            if (!TextUtils.isEmpty(staff.getPhotoAddress())) {

                Glide.with(getApplicationContext()).load(staff.getPhotoAddress())
                        .placeholder(R.mipmap.zhanweifu).error(R.mipmap.zhanweifu).into(staffHolder.civ_portrait);
            } else {
                staffHolder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }

            staffHolder.tv_name.setText(staff.getName());

            staffHolder.tv_student_code.setVisibility(View.VISIBLE);
            staffHolder.tv_student_code.setText("学员编号：" + staff.getSno());

            // The row layout also holds a letter header and a staff number, and both are hidden
            // here so only the student code shows.
            staffHolder.tv_letter.setVisibility(View.GONE);
            staffHolder.tv_student_code.setVisibility(View.VISIBLE);
            staffHolder.tv_staff_number.setVisibility(View.GONE);

            // Gender 0 shows the woman icon and 1 shows the man icon. Any other value, such as 2
            // or -1, hides the icon so a recycled row does not keep an old one.
            int gender = staff.getGender();
            if (gender == 0) {
                staffHolder.iv_gender.setVisibility(View.VISIBLE);
                staffHolder.iv_gender.setImageDrawable(getResources().getDrawable(R.mipmap.woman));
            } else if (gender == 1) {
                staffHolder.iv_gender.setVisibility(View.VISIBLE);
                staffHolder.iv_gender.setImageDrawable(getResources().getDrawable(R.mipmap.man));
            } else {
                staffHolder.iv_gender.setVisibility(View.GONE);
            }

            staffHolder.rl_staff_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(StudentSearchActivity.this, OrgStudentDetailActivity.class);
                    // The detail screen receives the student's id under the "id" key.
                    intent.putExtra("id", staff.getId());
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, for example when a published filter result carries no
            // values.
            return displayedList != null && displayedList.size() > 0 ? displayedList.size() : 0;
        }

        class SearchHolder extends RecyclerView.ViewHolder {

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

            public SearchHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public Filter getFilter() {

            // The filter is created once and cached. The first call comes before any result has
            // replaced displayedList, so it captures the full original list, and every later query
            // searches all students rather than the previous result.
            if (filter == null) {
                filter = new SearchFilter(displayedList);
            }

            return filter;
        }

        class SearchFilter extends Filter {

            private ArrayList<StaffInfo> sourceList = new ArrayList<>();

            public SearchFilter(ArrayList<StaffInfo> mSourceList) {
                this.sourceList = mSourceList;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                // A null or empty query restores the full list. A query of only spaces is not
                // empty here, but it trims to "", which every string contains, so it also matches
                // everyone.
                if (TextUtils.isEmpty(constraint)) {
                    results.values = sourceList;
                    results.count = sourceList.size();
                } else {

                    final ArrayList<StaffInfo> filteredList = new ArrayList<>();

                    for (final StaffInfo bean : sourceList) {

                        // Matching is a case-insensitive substring test on either the header word
                        // or the name. For example, the query " Li " becomes "li" and matches the
                        // name "Lily", as well as any entry whose header word contains "li".
                        if (bean.getHeaderWord().toLowerCase().contains(constraint.toString().trim().toLowerCase())
                                || bean.getName().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                            filteredList.add(bean);
                        }
                    }

                    results.values = filteredList;
                    results.count = filteredList.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Runs on the UI thread, so views can be changed directly here.
                displayedList = (ArrayList<StaffInfo>) results.values;

                if (listener != null) {
                    listener.onResultsUpdated(displayedList);
                }

                // When there are results, both the general empty view and the no-match panel are
                // hidden. When there are none, a non-empty search box shows the no-match panel
                // quoting the query, so "abc" appears as "abc" in quotes. An empty search box
                // shows the general empty view instead.
                if(displayedList != null && displayedList.size() > 0 ) {
                    emptyView.setVisibility(View.GONE);
                    rl_search_empty.setVisibility(View.GONE);
                }else{
                    if(!TextUtils.isEmpty(et_search_text.getText().toString())){
                        rl_search_empty.setVisibility(View.VISIBLE);
                        tv_search_text.setText("\"" + et_search_text.getText().toString() + "\"");
                    }else{
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }

                // The whole list is refreshed because the displayed list was replaced, not edited
                // item by item.
                StudentSearchAdapter.this.notifyDataSetChanged();

            }
        }
    }

    /**
     * 接收搜索回调的方法接口
     */
    public interface SearchResultListener {
        /**
         * Receives the list just published, after displayedList is updated but before the empty
         * panels change and the list refreshes.
         */
        void onResultsUpdated(ArrayList<StaffInfo> displayedList);
    }

    @Override
    public void onClick(View v) {

        // Only the back arrow is registered with this listener, and it closes the screen.
        switch (v.getId()){

            case R.id.iv_common_back:

                finish();

                break;

            default:

                break;
        }
    }
}
