/*
 * Shows the third-level course types passed in by the caller as a four-column grid, lets the user
 * highlight one, and returns that choice. initData reads the list and the parent level's name from
 * the intent, then sets up the grid and the click listeners. Tapping a row stores its code and
 * name in the activity and rewrites every item's selection flag. The complete button returns the
 * code and name with RESULT_OK, or shows a toast if no row was tapped.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.coursemg.AllCourseType;
import com.valrevo.edugroup.utils.ToastUtil;

import java.util.ArrayList;

public class LevelThreeCourseTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rv_course_three_level)
    RecyclerView rv_course_three_level;

    /**
     * The adapter reads these items by position, and the tap handler rewrites each item's select
     * flag in place. The highlight state therefore lives in these objects rather than in the
     * views.
     */
    private ArrayList<AllCourseType.LevelThree> levelThreeList;
    /**
     * These are set only by a row tap and stay null until then, which onClick treats as no choice
     * made.
     */
    private String typeCode, typeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level_three_course_type;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // If the caller sent no levelThree extra, this is null and getItemCount reports zero rows
        // instead of failing.
        levelThreeList = intent.getParcelableArrayListExtra("levelThree");
        String levelTwoName = intent.getStringExtra("levelTwoName");

        tv_common_title.setText(levelTwoName);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rv_course_three_level.setLayoutManager(gridLayoutManager);
        ThreeLevelAdapter threeLevelAdapter = new ThreeLevelAdapter();
        rv_course_three_level.setAdapter(threeLevelAdapter);

        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                // Completing without having tapped a row keeps the screen open and shows a prompt
                // instead.
                if (TextUtils.isEmpty(typeCode)) {
                    ToastUtil.showToast(this, "请选择课程");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("typeCode", typeCode);
                    intent.putExtra("typeName", typeName);
                    // The caller receives typeCode and typeName through its activity result
                    // handler.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    public class ThreeLevelAdapter extends RecyclerView.Adapter<ThreeLevelAdapter.ThreeLevelViewHolder> {

        @NonNull
        @Override
        public ThreeLevelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(LevelThreeCourseTypeActivity.this).inflate(R.layout.item_course_type, parent, false);
            ThreeLevelViewHolder threeLevelViewHolder = new ThreeLevelViewHolder(itemView);
            return threeLevelViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ThreeLevelViewHolder holder, int position) {
            final AllCourseType.LevelThree level = levelThreeList.get(position);
            holder.tv_type_name.setText(level.getTypeName());
            // The background and text colour are set on every bind, not only for selected rows,
            // because a recycled holder keeps whatever styling its previous row left.
            if (level.isSelect()) {
                holder.tv_type_name.setBackground(getResources().getDrawable(R.drawable.bg_green_5dp));
                holder.tv_type_name.setTextColor(getResources().getColor(R.color.bg_white));
            } else {
                holder.tv_type_name.setBackground(getResources().getDrawable(R.drawable.bg_stroke_gray));
                holder.tv_type_name.setTextColor(getResources().getColor(R.color.bg_gray));
            }

            // A new listener is attached on each bind and captures this row's item, so a recycled
            // holder reports the item it currently shows.
            holder.tv_type_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typeCode = level.getCode();
                    typeName = level.getTypeName();
                    // Every item's flag is rewritten by comparing its code with the tapped item's
                    // code, which clears earlier highlights. notifyDataSetChanged then rebinds all
                    // rows so they show the new colours.
                    for (AllCourseType.LevelThree levelThree : levelThreeList) {
                        if (levelThree.getCode() == level.getCode()) {
                            levelThree.setSelect(true);
                        } else {
                            levelThree.setSelect(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return levelThreeList != null ? levelThreeList.size() : 0;
        }

        class ThreeLevelViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_type_name)
            TextView tv_type_name;

            public ThreeLevelViewHolder(View itemView) {
                super(itemView);
                // This fills tv_type_name from the inflated row through the nested holder's
                // binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
