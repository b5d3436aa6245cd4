/*
 * Shows one staff member's profile. It reads the saved token and the memberId extra, requests that
 * member's record, then fills a list of education entries and a WebView with the teacher
 * introduction. Control runs from initData to loadTeacherDetail, then asynchronously to onSuccess
 * and showTeacherInfo. The fields staffData and eduExpList carry the parsed response between those
 * steps. The shown list uses ExperienceAdapter; the nested EduExpAdapter reads the same eduExpList
 * field.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.adapter.mine.ExperienceAdapter;
import com.valrevo.edugroup.bean.staffmg.StaffInfo;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

public class SchoolIndexTeacherDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rv_school_index_teacher_detail)
    RecyclerView rv_school_index_teacher_detail;

    @BindView(R.id.wv_school_index_teacher_introduction)
    WebView wv_school_index_teacher_introduction;
    /**
     * Parsed payload of the last successful response; null until onSuccess sets it.
     */
    private StaffInfo.Data staffData;
    /**
     * Education entries taken from staffData; EduExpAdapter indexes into this field directly.
     */
    private ArrayList<StaffInfo.EduExpInfo> eduExpList;
    private String memberId;
    private String token;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_index_teacher_detail;
    }

    @Override
    protected void initData() {
        // The token may be null if none is stored; it is passed on to the request as is.
        token = SharedPrefsUtil.getString(this, "token", null);
        memberId = getIntent().getStringExtra("memberId");
        tv_common_title.setText("老师简介");
        tv_complete.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The layout manager is set now, before any adapter exists, so an adapter can simply be
        // attached once data arrives.
        rv_school_index_teacher_detail.setLayoutManager(layoutManager);
        iv_common_back.setOnClickListener(this);
        // Must come after the view setup above, since the response handler writes into these
        // views.
        loadTeacherDetail();

    }

    private void loadTeacherDetail() {
        String url="http://api.campus.example/api/organization/member/selectMemberById?memberId="+memberId;
        // Asynchronous GET carrying the token; on failure only a toast is shown and the screen
        // stays empty.
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(SchoolIndexTeacherDetailActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("教师详情的结果是："+result);
                // The body is parsed with the activity's shared mGson. A code of 200 means
                // success; anything else is passed whole to handleErrorResponse.
                StaffInfo staffInfo = mGson.fromJson(result, StaffInfo.class);
                if (staffInfo.getCode()==200){
                    staffData = staffInfo.getData();
                    showTeacherInfo();
                }else{
                    ToastUtil.handleErrorResponse(SchoolIndexTeacherDetailActivity.this,result);
                }
            }
        });
    }

    private void showTeacherInfo() {
        //教育经历
        eduExpList = staffData.getMemberEduExpList();
        // The adapter is created only when there is at least one entry; with a null or empty list
        // the RecyclerView has no adapter and shows nothing.
        if (eduExpList!=null&&eduExpList.size()>0){
            ExperienceAdapter adapter = new ExperienceAdapter(this,eduExpList);
            rv_school_index_teacher_detail.setAdapter(adapter);
        }
        //老师简介
        StaffInfo.Teacher teacher = staffData.getTeacher();
        if (teacher!=null){
            String teacherIntroduction = teacher.getTeacherIntroduction();
            if (!TextUtils.isEmpty(teacherIntroduction)){
                // The introduction is inserted into an HTML template by replacing every %@
                // placeholder, e.g. a template <p>%@</p> with Hello yields <p>Hello</p>.
                String html5 = CommonUtil.getFromAssets().replace("%@", teacherIntroduction);
                WebSettings webSettings = wv_school_index_teacher_introduction.getSettings();
                // Single-column layout and overview mode fit the page to the view width so the
                // text wraps instead of needing sideways scrolling.
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setJavaScriptEnabled(true);
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to another app.
                wv_school_index_teacher_introduction.setWebViewClient(new WebViewClient());
                // Loads the assembled string as UTF-8 HTML; with a null base URL, relative
                // references in the template have no site to resolve against.
                wv_school_index_teacher_introduction.loadDataWithBaseURL(null, html5, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_common_back:
                finish();
                break;
        }

    }

    /**
     * Builds one text row per entry in eduExpList. It reads the activity's field directly, so that
     * list must be set before this adapter is attached.
     */
    public class EduExpAdapter extends RecyclerView.Adapter<EduExpAdapter.EduExpViewHolder>{

        @Override
        public void onBindViewHolder(@NonNull EduExpViewHolder holder, int position) {
            StaffInfo.EduExpInfo eduExpInfo = eduExpList.get(position);
            // Row text is entrance time, a dash, graduation time, two spaces, then 毕业于 and the
            // school, e.g. 2010-2014  毕业于 plus the school name.
            holder.tv_edu_exp.setText(eduExpInfo.getEntranceTime()+"-"+eduExpInfo.getGraduationTime()+"  毕业于"+eduExpInfo.getSchool());
        }

        @NonNull
        @Override
        public EduExpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SchoolIndexTeacherDetailActivity.this).inflate(R.layout.item_school_index_teacher_detail, parent, false);
            return new EduExpViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so later changes to eduExpList need an adapter
            // notify call before the list reflects them.
            return eduExpList.size();
        }

        class EduExpViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_edu_exp)
            TextView tv_edu_exp;

            public EduExpViewHolder(View itemView) {
                super(itemView);
                // Binding in the constructor fills tv_edu_exp from the inflated row before
                // onBindViewHolder uses it.
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
