/*
 * Shows a member's education history. initData reads the token and the memberId extra and wires
 * the title bar, then loadExperiences fetches the list over HTTP and hands it to showExperiences,
 * which fills the RecyclerView or shows the empty text. The add link opens
 * AddEduExperienceActivity in "add" mode and each row opens it in "edit" mode. experienceList is
 * shared by the request callback, showExperiences and the adapter. The static isRefresh flag lets
 * onResume reload the list when the user comes back.
 */
package com.valrevo.edugroup.activity.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.mine.EduExperience;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 教育经历界面
 */

public class EductionExperienceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_title_righttext)
    TextView tv_common_text;
    @BindView(R.id.rv_edu_experience_list)
    RecyclerView rv_edu_experience_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    private String memberId;
    private String token;
    private List<EduExperience.Experience> experienceList;

    /**
     * Public and static, so it can be set without an instance. onResume reloads only while it is
     * true and clears it first, so each set causes at most one reload.
     */
    public static boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eduction_experience;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);

        tv_common_title.setText("教育经历");
        tv_common_text.setTextColor(getResources().getColor(R.color.bg_green));
        tv_common_text.setText("添加");
        iv_common_back.setOnClickListener(this);
        tv_common_text.setOnClickListener(this);

        // memberId comes only from the launching intent. It goes into the request URL and is
        // passed on to the add screen. A missing extra leaves it null, which string concatenation
        // turns into the text "null" in the URL.
        memberId = getIntent().getStringExtra("memberId");

        btn_get_net_again.setOnClickListener(this);

        loadExperiences();
    }

    // 加载教育经历
    private void loadExperiences() {
        // If the connectivity check fails, the retry layout is shown and no request is made.
        // btn_get_net_again calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        } else {
            rl_get_net_again.setVisibility(View.GONE);
        }
        Map<String, String> params = new HashMap<>();
        LogUtil.isE("memberid" + memberId);
        params.put("memberId", memberId);
        OkHttpUtil.getWithTokenAsync("http://service.example/api/organization/member/getMemberEduExpList?memberId=" + memberId, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(EductionExperienceActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE(response);
                EduExperience eduExperience = mGson.fromJson(response, EduExperience.class);
                // Only code 200 replaces experienceList. Any other code leaves the previous list
                // and screen as they were and passes the raw response to the error handler.
                if (200 == eduExperience.getCode()) {
                    experienceList = eduExperience.getData();
                    showExperiences();
                } else {
                    ToastUtil.handleErrorResponse(EductionExperienceActivity.this, response);
                }
            }
        });
    }

    // 展示教育经历列表
    private void showExperiences() {
        // A null or empty list shows tv_empty and keeps the add link visible, so the first entry
        // can be created.
        if (experienceList != null && experienceList.size() > 0) {
            rv_edu_experience_list.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on every successful load, so the
            // adapter always holds the list from the latest response.
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rv_edu_experience_list.setLayoutManager(manager);
            EduExpAdapter expAdapter = new EduExpAdapter(experienceList);
            rv_edu_experience_list.setAdapter(expAdapter);
            tv_empty.setVisibility(View.GONE);

            // Caps entries at ten by hiding the add link: with 10 or more items it is gone, with 9
            // it is shown.
            if (experienceList.size() >= 10) {
                tv_common_text.setVisibility(View.GONE);
            } else {
                tv_common_text.setVisibility(View.VISIBLE);
            }
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            rv_edu_experience_list.setVisibility(View.GONE);
            tv_common_text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload also needs the connectivity check. If the check fails, isRefresh stays true
        // and the next onResume tries again.
        if (CommonUtil.isNetWifiConnect(this) && isRefresh) {
            isRefresh = false;
            loadExperiences();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_common_title_righttext:
                Intent intent = new Intent(this, AddEduExperienceActivity.class);
                // "add" passes memberId, while the row click in the adapter passes "edit" together
                // with the Experience object itself.
                intent.putExtra("type", "add");
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                break;
            case R.id.btn_get_net_again:
                loadExperiences();
                break;
        }
    }

    /**
     * A non-static inner class, so it can use the activity as its context and start the edit
     * screen. It keeps a reference to the list it is given.
     */
    public class EduExpAdapter extends RecyclerView.Adapter<EduExpAdapter.EduExpHolder> {
        List<EduExperience.Experience> experiences;

        public EduExpAdapter(List<EduExperience.Experience> experiences) {
            this.experiences = experiences;
        }

        @NonNull
        @Override
        public EduExpHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(EductionExperienceActivity.this).inflate(R.layout.education_experience_list_item, parent, false);
            return new EduExpHolder(view);
        }

        public void onBindViewHolder(@NonNull EduExpHolder holder, final int position) {
            holder.tv_edu_school.setText(experiences.get(position).getSchool());
            // Joins entrance and graduation time with a dash; for example, 2015 and 2019 give
            // "2015-2019".
            holder.tv_edu_time.setText(experiences.get(position).getEntranceTime() + "-" + experiences.get(position).getGraduationTime());

            // A new listener is set on each bind, replacing the one from the holder's previous
            // item, and it captures the bound position. putExtra with an Experience compiles only
            // because Experience is Serializable or Parcelable.
            holder.edu_exp_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EductionExperienceActivity.this, AddEduExperienceActivity.class);
                    intent.putExtra("type", "edit");
                    intent.putExtra("experience", experiences.get(position));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return experiences.size();
        }

        class EduExpHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_edu_school)
            TextView tv_edu_school;
            @BindView(R.id.tv_edu_time)
            TextView tv_edu_time;
            @BindView(R.id.edu_exp_layout)
            View edu_exp_layout;

            public EduExpHolder(View itemView) {
                super(itemView);
                // Fills the three annotated fields from itemView through EduExpHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
