/*
 * Lets the user pick one suitable-people label, either an age range or a school stage, and hands
 * it back to the caller as a result. initData reads the incoming type and text, styles the two
 * tabs, fills peopleList with that tab's fixed labels and attaches StageAdapter. Tapping a tab
 * refills the same list and redraws it. Tapping a row toggles selectedText, which the adapter
 * compares by name to draw each checkmark. Save returns selectType and selectedText under the same
 * "type" and "text" extras that were read at start.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.valrevo.edugroup.bean.trialcourse.FitPeople;

import java.util.ArrayList;

public class FitPeopleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_edu_age)
    TextView tv_edu_age;
    @BindView(R.id.tv_select_hint)
    TextView tv_select_hint;

    private StageAdapter stageAdapter;
    /**
     * The single chosen label, matched against row names by exact text. With an empty value no row
     * is checked.
     */
    private String selectedText = "";
    /**
     * Shared between the activity and StageAdapter; it is refilled in place so the adapter keeps
     * reading the same list instance.
     */
    private ArrayList<FitPeople> peopleList = new ArrayList<>();
    /**
     * Either "age" or "edu_age". The display and list code treat any value other than "age" as the
     * stage tab.
     */
    private String selectType = "age";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fit_people;
    }

    @Override
    protected void initData() {
        tv_complete.setText("保存");
        tv_common_title.setText("适用人群");
        iv_common_back.setOnClickListener(this);
        tv_age.setOnClickListener(this);
        tv_edu_age.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        // Either extra may be absent and come back null; the checks below go through TextUtils,
        // which accepts null.
        selectType = getIntent().getStringExtra("type");
        selectedText = getIntent().getStringExtra("text");
        // With no type given, the type is inferred from the text. Every age label contains the
        // character checked here and no stage label does, so "7-12岁" selects the age tab and "初中"
        // the stage tab. With no text either, the age tab is the default.
        if (TextUtils.isEmpty(selectType)) {
            if (!TextUtils.isEmpty(selectedText)) {
                if (selectedText.contains("岁")) {
                    selectType = "age";
                } else {
                    selectType = "edu_age";
                }
            } else {
                selectType = "age";
            }
        }
        // The active tab gets the white background and dark text and the other gets the grey pair;
        // onClick repeats the same styling when tabs change.
        if (TextUtils.equals("age", selectType)) {
            tv_select_hint.setText("选择年龄段");
            tv_age.setBackgroundResource(R.drawable.bg_white_3dp);
            tv_age.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
            tv_edu_age.setBackgroundResource(R.drawable.bg_ground_3dp);
            tv_edu_age.setTextColor(getResources().getColor(R.color.bg_text_gray));
        } else {
            tv_select_hint.setText("选择阶段");
            tv_edu_age.setBackgroundResource(R.drawable.bg_white_3dp);
            tv_edu_age.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
            tv_age.setBackgroundResource(R.drawable.bg_ground_3dp);
            tv_age.setTextColor(getResources().getColor(R.color.bg_text_gray));
        }
        // Filled before the adapter is attached, so the first layout already sees the rows.
        fillPeopleList();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(manager);
        stageAdapter = new StageAdapter();
        rv_list.setAdapter(stageAdapter);
    }

    /**
     * Replaces the list contents with six age ranges or seven stages, depending on selectType.
     * Clearing first keeps repeated tab taps from appending duplicates.
     */
    private void fillPeopleList() {
        peopleList.clear();
        if (TextUtils.equals("age", selectType)) {
            FitPeople people = new FitPeople();
            people.setName("0-6岁");
            peopleList.add(people);
            FitPeople people2 = new FitPeople();
            people2.setName("7-12岁");
            peopleList.add(people2);
            FitPeople people3 = new FitPeople();
            people3.setName("13-17岁");
            peopleList.add(people3);
            FitPeople people4 = new FitPeople();
            people4.setName("18-45岁");
            peopleList.add(people4);
            FitPeople people5 = new FitPeople();
            people5.setName("46-69岁");
            peopleList.add(people5);
            FitPeople people6 = new FitPeople();
            people6.setName(">69岁");
            peopleList.add(people6);
        } else {
            FitPeople people = new FitPeople();
            people.setName("学龄前");
            peopleList.add(people);
            FitPeople people2 = new FitPeople();
            people2.setName("小学");
            peopleList.add(people2);
            FitPeople people3 = new FitPeople();
            people3.setName("初中");
            peopleList.add(people3);
            FitPeople people4 = new FitPeople();
            people4.setName("高中");
            peopleList.add(people4);
            FitPeople people5 = new FitPeople();
            people5.setName("大学");
            peopleList.add(people5);
            FitPeople people6 = new FitPeople();
            people6.setName("研究生");
            peopleList.add(people6);
            FitPeople people7 = new FitPeople();
            people7.setName("成年");
            peopleList.add(people7);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_age:
                // Switching tabs leaves selectedText unchanged, so a label from the other tab is
                // what Save returns until a row here is tapped.
                selectType = "age";
                tv_select_hint.setText("选择年龄段");
                tv_age.setBackgroundResource(R.drawable.bg_white_3dp);
                tv_age.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                tv_edu_age.setBackgroundResource(R.drawable.bg_ground_3dp);
                tv_edu_age.setTextColor(getResources().getColor(R.color.bg_text_gray));
                fillPeopleList();
                // A full refresh is used because the row count changes between six and seven.
                stageAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_edu_age:
                selectType = "edu_age";
                tv_select_hint.setText("选择阶段");
                tv_edu_age.setBackgroundResource(R.drawable.bg_white_3dp);
                tv_edu_age.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                tv_age.setBackgroundResource(R.drawable.bg_ground_3dp);
                tv_age.setTextColor(getResources().getColor(R.color.bg_text_gray));
                fillPeopleList();
                stageAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_complete:
                // A fresh intent carries only the two extras, under the same keys initData reads.
                Intent intent = new Intent();
                intent.putExtra("type", selectType);
                intent.putExtra("text", selectedText);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Single-selection list over peopleList. Each row's checkmark comes from comparing its name
     * with selectedText, not from the bean's select flag.
     */
    class StageAdapter extends RecyclerView.Adapter<StageAdapter.StageHolder> {

        @Override
        public void onBindViewHolder(@NonNull FitPeopleActivity.StageAdapter.StageHolder holder, int position) {
            FitPeopleActivity.StageAdapter.StageHolder cHold = holder;
            cHold.tv_text.setText(peopleList.get(position).getName());
            // With selectedText empty or null no name matches, so every row shows the unchecked
            // image.
            if (TextUtils.equals(selectedText, peopleList.get(position).getName())) {
                cHold.iv_select.setImageResource(R.mipmap.check);
            } else {
                cHold.iv_select.setImageResource(R.mipmap.feather_check);
            }
            cHold.ll_people_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the checked row clears the choice, and tapping any other row
                    // replaces the previous choice with it.
                    if (TextUtils.equals(selectedText, peopleList.get(position).getName())) {
                        peopleList.get(position).setSelect(false);
                        selectedText = "";
                    } else {
                        peopleList.get(position).setSelect(true);
                        selectedText = peopleList.get(position).getName();
                    }
                    // Redraws every row so the previously checked row loses its checkmark too.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return peopleList.size();
        }

        @NonNull
        @Override
        public FitPeopleActivity.StageAdapter.StageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return createStageHolder(viewGroup, i);
        }

        /**
         * Inflates the row without attaching it, since RecyclerView attaches it itself. viewType
         * is ignored because all rows share one layout.
         */
        @NonNull
        public FitPeopleActivity.StageAdapter.StageHolder createStageHolder(@NonNull ViewGroup group, int viewType) {
            View item = LayoutInflater.from(FitPeopleActivity.this).inflate(R.layout.fit_people_item, group, false);
            FitPeopleActivity.StageAdapter.StageHolder holder = new FitPeopleActivity.StageAdapter.StageHolder(item);
            return holder;
        }

        class StageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_text)
            TextView tv_text;
            @BindView(R.id.iv_select)
            ImageView iv_select;
            @BindView(R.id.ll_people_layout)
            View ll_people_layout;
            public StageHolder(View itemView) {
                super(itemView);
                // Fills the three fields through the StageHolder binding class, which throws if
                // the row layout lacks any of them.
                ButterKnife.bind(this, itemView);
            }

        }

    }
}
