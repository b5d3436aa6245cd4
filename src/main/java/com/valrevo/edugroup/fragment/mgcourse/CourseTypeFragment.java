/*
 * Shows the second-level course categories under one first-level category as a four-column grid of
 * clickable names, and opens the third-level category screen for a tapped name. createView
 * inflates the layout, binds the views and keeps the host activity, which must be a
 * CourseTypeActivity. loadData then reads the "position" argument, takes that entry's sub-list
 * from the activity's levelOneList and gives it to an adapter. Tapping a name passes that
 * category's own sub-list and its name to LevelThreeCourseTypeActivity, which is started for a
 * result with request code 300.
 */
package com.valrevo.edugroup.fragment.mgcourse;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.coursemg.CourseTypeActivity;
import com.valrevo.edugroup.activity.home.coursemg.LevelThreeCourseTypeActivity;
import com.valrevo.edugroup.bean.coursemg.AllCourseType;
import com.valrevo.edugroup.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * @description: 类描述:  课程类别Fragment
 */
public class CourseTypeFragment extends BaseFragment {

    @BindView(R.id.rv_course_type)
    RecyclerView rv_course_type;
    /**
     * Set by a cast in createView, so a host of any other type throws ClassCastException there.
     */
    private CourseTypeActivity activity;

    private ArrayList<AllCourseType.LevelTwo> levelTwoList;     //二级分类列表

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_course_type, null);
        ButterKnife.bind(this, view);
        activity = (CourseTypeActivity) getActivity();
        return view;
    }

    @Override
    protected void loadData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rv_course_type.setLayoutManager(gridLayoutManager);
        // With no arguments Bundle this throws NullPointerException. A missing "position" key
        // makes getInt return 0, so the first category is shown.
        int position = getArguments().getInt("position");
        // If getSubCourse gives null, getItemCount returns 0 and the grid stays empty instead of
        // failing.
        levelTwoList = ((CourseTypeActivity) getActivity()).levelOneList.get(position).getSubCourse();
        LevelOneAdapter levelOneAdapter = new LevelOneAdapter();
        rv_course_type.setAdapter(levelOneAdapter);
    }

    public class LevelOneAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindLevelOneViewHolder((LevelOneViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createLevelOneViewHolder(parent, viewType);
        }

        @NonNull
        public LevelOneViewHolder createLevelOneViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_course_type, parent, false);
            return new LevelOneViewHolder(itemView);
        }

        public void bindLevelOneViewHolder(@NonNull LevelOneViewHolder holder, int position) {
            // Declared final so the anonymous click listener can capture this row's entry. A
            // reused holder gets a fresh listener on each bind.
            final AllCourseType.LevelTwo levelTwo = levelTwoList.get(position);
            holder.tv_type_name.setText(levelTwo.getTypeName());
            holder.tv_type_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LevelThreeCourseTypeActivity.class);
                    intent.putParcelableArrayListExtra("levelThree", levelTwo.getSubCourse());    //传递课程三级分类数据
                    intent.putExtra("levelTwoName", levelTwo.getTypeName());
                    // Called on the fragment, so the result for request code 300 comes back to
                    // this fragment's onActivityResult.
                    startActivityForResult(intent, 300);       //跳转至三级分类界面
                }
            });

        }

        @Override
        public int getItemCount() {
            return levelTwoList != null ? levelTwoList.size() : 0;
        }

        class LevelOneViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_type_name)
            TextView tv_type_name;

            public LevelOneViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
