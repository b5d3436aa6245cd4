/*
 * Shows a read-only list of a staff member's labels, each row showing one post name, from a list
 * the caller passes in. initData reads the "currentLabel" parcelable list from the intent, then
 * attaches a vertical LinearLayoutManager and an inner adapter to the list view. The adapter keeps
 * no copy of the data and reads the activity's labelList by position for both its count and its
 * rows. The back arrow only finishes the activity.
 */
package com.valrevo.edugroup.activity.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.staffmg.StaffInfo;

import java.util.ArrayList;

/**
 * 展示教职工多个岗位
 */
public class PersonalLabelShowActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.rv_label)
    RecyclerView rv_label;

    private ArrayList<StaffInfo.LabelInfo> labelList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_label_show;
    }

    @Override
    protected void initData() {
        // getParcelableArrayListExtra gives null when the extra is absent, and getItemCount and
        // bindHolder use this list with no null check, so callers must always supply
        // "currentLabel".
        labelList = getIntent().getParcelableArrayListExtra("currentLabel");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_label.setLayoutManager(manager);
        StaffLabelAdapter adapter = new StaffLabelAdapter();
        rv_label.setAdapter(adapter);
        iv_common_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();
                break;
        }
    }

    public class StaffLabelAdapter extends RecyclerView.Adapter<StaffLabelAdapter.StaffLabelViewHolder> {
        @NonNull
        @Override
        public StaffLabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateHolder(parent,viewType);
        }

        @NonNull
        public StaffLabelViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false lets the row take layout params from the
            // RecyclerView while leaving the RecyclerView to add the view itself.
            View view = LayoutInflater.from(PersonalLabelShowActivity.this).inflate(R.layout.item_job_list,parent,false);
            return new StaffLabelViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull StaffLabelViewHolder holder, int position) {
            bindHolder(holder,position);
        }

        public void bindHolder(@NonNull StaffLabelViewHolder holder, int position) {
            StaffInfo.LabelInfo label = labelList.get(position);
            holder.tv_job.setText(label.getPostName());
            // The row image is hidden for every label, so a row shows only the post name.
            holder.iv_job.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return labelList.size();
        }

        /**
         * The holder's fields are filled by ButterKnife.bind in its constructor, which uses the
         * matching generated binding class.
         */
        class StaffLabelViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_job)
            TextView tv_job;
            @BindView(R.id.iv_job)
            ImageView iv_job;

            public StaffLabelViewHolder(View view) {
                super(view);
                ButterKnife.bind(this,view);
            }
        }
    }
}
