/*
 * Shows a teacher's classes in two tabs, current and history, and fetches the list from the server
 * whenever the tab changes. loadData reads the token and member id, wires the clicks, shows the
 * spinner and calls loadClassList. That method either shows a retry panel when offline or sends an
 * async GET whose reply is parsed into classList and drawn by showClassList. isHistory is shared
 * state: it picks the request parameter, screens out replies for a tab that is no longer selected,
 * and tells the adapter how to draw each row when it binds.
 */
package com.valrevo.edugroup.fragment.teachermain;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classmanagement.ClassDetailsActivity;
import com.valrevo.edugroup.bean.staffmg.HistoryClassData;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * 功能：班级
 */

public class BanJiFragment extends BaseFragment implements View.OnClickListener{
    /**
     * These fields are filled by BanJiFragment_ViewBinding when createView calls ButterKnife.bind,
     * so they can only be used after createView.
     */
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;   // 转圈视图
    @BindView(R.id.tv_current_class)
    TextView tv_current_class;        // 在读班级
    @BindView(R.id.tv_history_class)
    TextView tv_history_class;        // 历史班级
    @BindView(R.id.tv_current_class_line)
    TextView tv_current_class_line;        // 在读班级下面的线
    @BindView(R.id.tv_history_class_line)
    TextView tv_history_class_line;        // 历史班级下面的线
    @BindView(R.id.rv_class)
    RecyclerView rv_class;            // 班级列表
    @BindView(R.id.rl_queshengye)
    RelativeLayout rl_queshengye;     // 缺省页
    @BindView(R.id.tv_empty)
    TextView tv_empty;                // 缺省页文字说明
    @BindView(R.id.iv_empty)
    ImageView iv_empty;               // 缺省页图片
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;  // 断网后点击重新获取网络数据
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.rl_history_class_layout)
    RelativeLayout rl_history_class_layout;        // 历史班级点击视图
    @BindView(R.id.rl_current_class_layout)
    RelativeLayout rl_current_class_layout;        // 在读班级点击视图

    /**
     * Read at three points: when loadClassList builds the query, when onSuccess compares it with
     * the value sent, and when bindHolder styles each row.
     */
    private boolean isHistory = false;        // 是否为历史班级，默认是在读班级
    /**
     * token and memberId stay null until loadData reads them, and loadClassList uses them
     * directly.
     */
    private String token;
    /**
     * If no memberId is stored, string concatenation puts the text null into the request URL.
     */
    private String memberId;
    /**
     * Replaced as a whole on each successful code-200 reply, and it may be null. The adapter
     * indexes into this field directly rather than keeping its own copy.
     */
    private List<HistoryClassData.HistoryClass> classList;    // 班级列表（在读或历史）
    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_banji, null);
        // Binding happens here so that every @BindView field is set before loadData wires
        // listeners on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        // Both values default to null when the preference was never saved.
        token  = SharedPrefsUtil.getString(context, "token", null);
        memberId  = SharedPrefsUtil.getString(context, "memberId", null);
        rl_history_class_layout.setOnClickListener(this);
        rl_current_class_layout.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        // The spinner is shown before the fetch starts. It is hidden in onFailure, in a matching
        // onSuccess, or at once when offline.
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadClassList();
    }

    /**
     * 获取班级列表
     */
    private void loadClassList(){
        LogUtil.isE("isHistory"+isHistory);
        // When offline, no request is sent: the retry panel replaces the spinner, and
        // btn_get_net_again calls this method again.
        if (!CommonUtil.isNetWifiConnect(context)){
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
        }else {
            rl_get_net_again.setVisibility(View.GONE);
            // Captures the tab at send time. For example, a user taps history and then current
            // before the first reply arrives. The history reply then sees true != false, returns
            // early, and leaves the spinner for the current tab's reply to hide.
            final boolean requestIsHistory = isHistory;
            // The boolean is concatenated as true or false into the isHistory query parameter, and
            // the token is passed to OkHttpUtil separately.
            OkHttpUtil.getWithTokenAsync("http://api.example/api/organization/class/getClassList?memberId="+memberId+"&isHistory="+isHistory, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // This path does not compare requestIsHistory, so any failed request hides the
                    // spinner and leaves classList and the list unchanged.
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.showToast(context,"网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    if (requestIsHistory != isHistory){
                        return;
                    }
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("获取员工班级列表的结果是：" + response);
                    // gson is inherited from BaseFragment and maps the whole reply onto
                    // HistoryClassData.
                    HistoryClassData historyClassData = gson.fromJson(response,HistoryClassData.class);
                    // Only code 200 updates the list. Any other code passes the raw reply text to
                    // ToastUtil.handleErrorResponse and keeps the previous list.
                    if (200 == historyClassData.getCode()){
                        // data may be null or empty, and showClassList turns either case into the
                        // empty page.
                        classList = historyClassData.data;
                        showClassList();
                    }else {
                        ToastUtil.handleErrorResponse(context,response);
                    }
                }
            });
        }
    }

    /**
     * 展示班级列表
     */
    private void showClassList(){
        // Each non-empty result builds a new adapter and layout manager instead of notifying the
        // old adapter.
        if (classList != null && classList.size() > 0){
            HistoryClassAdapter classAdapter = new HistoryClassAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rv_class.setLayoutManager(layoutManager);
            rv_class.setAdapter(classAdapter);
            rl_queshengye.setVisibility(View.GONE);
        }else {
            // In the empty branch rv_class keeps whatever adapter it had. Only the empty-page
            // overlay, its text and its image change.
            rl_queshengye.setVisibility(View.VISIBLE);
            tv_empty.setText("无班级列表");
            iv_empty.setImageResource(R.mipmap.img_empty_class);
        }
    }

    @Override
    public void onClick(View v) {
        // The retry button refetches without showing the spinner, whereas the two tab cases show
        // it first.
        switch (v.getId()){
            case R.id.btn_get_net_again:
                loadClassList();
                break;
            // The two tab cases mirror each other. Each bolds and darkens its own label, greys the
            // other, swaps the underlines, sets isHistory and then refetches.
            case R.id.rl_current_class_layout:      // 点击了在读班级
                tv_current_class.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                tv_current_class.setTypeface(Typeface.DEFAULT_BOLD);
                tv_history_class.setTextColor(getResources().getColor(R.color.bg_text_gray));
                tv_history_class.setTypeface(Typeface.DEFAULT);
                tv_current_class_line.setVisibility(View.VISIBLE);
                tv_history_class_line.setVisibility(View.GONE);
                isHistory = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadClassList();
                break;
            case R.id.rl_history_class_layout:      // 点击了历史班级
                tv_current_class.setTextColor(getResources().getColor(R.color.bg_text_gray));
                tv_current_class.setTypeface(Typeface.DEFAULT);
                tv_history_class.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                tv_history_class.setTypeface(Typeface.DEFAULT_BOLD);
                tv_current_class_line.setVisibility(View.GONE);
                tv_history_class_line.setVisibility(View.VISIBLE);
                isHistory = true;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadClassList();
                break;

        }
    }

    /**
     * 班级列表适配器
     */
    public class HistoryClassAdapter extends RecyclerView.Adapter{
        /**
         * The adapter holds no data of its own. It reads the outer classList and isHistory each
         * time a row binds, so both must match what the list is meant to show.
         */
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @NonNull
        public HistoryClassHolder createHolder(@NonNull ViewGroup parent, int viewType){
            // Inflating with a null parent means the layout_ attributes on the item layout's root
            // view are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.student_stay_class_item,null);
            HistoryClassHolder holder = new HistoryClassHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createHolder is the only place holders are made.
            bindHolder((HistoryClassHolder) holder,position);
        }

        public void bindHolder(@NonNull HistoryClassHolder holder, int position){
            // position is within the list because getItemCount returns classList.size().
            HistoryClassData.HistoryClass historyClass = classList.get(position);
            holder.tv_class_name.setText(historyClass.getClassName());
            // An empty or null course name shows the fallback text instead.
            if (TextUtils.isEmpty(historyClass.getCourseName())){
                holder.tv_course_name.setText("暂未设置课程");
            }else {
                holder.tv_course_name.setText(historyClass.getCourseName());
            }
            // For example, a studentNumber of 35 is shown as (35人).
            holder.tv_class_people_num.setText("("+historyClass.getStudentNumber()+"人)");
            // The check icon is hidden for every row in both tabs.
            holder.iv_class_select_check.setVisibility(View.GONE);      // 不展示对号图标
            holder.tv_class_status.setVisibility(View.VISIBLE);
            int classStatus = historyClass.getClassStatus();            // 获取班级状态
            // History rows hide the arrow and show the status label. Status 2 hides the label
            // again, and status 3 sets 结课 in yellow. Any other status leaves the label's text and
            // color as last set on that recycled view.
            if (isHistory){     // 如果是历史班级列表
                holder.tv_class_status.setVisibility(View.VISIBLE);
                holder.iv_class_select.setVisibility(View.GONE);
                if (classStatus == 2){
                    holder.tv_class_status.setVisibility(View.GONE);
                }else if (classStatus == 3){
                    holder.tv_class_status.setText("结课");
                    holder.tv_class_status.setTextColor(getResources().getColor(R.color.bg_yellow_fa6400));
                }
            }else {             // 如果是在读班级列表
                // Current rows hide the status label, show the arrow and are the only rows given a
                // click listener here.
                holder.tv_class_status.setVisibility(View.GONE);
                holder.iv_class_select.setVisibility(View.VISIBLE);
                // The listener captures this row's historyClass, so a tap opens the details of the
                // class that was bound at that moment.
                holder.rl_class_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.isE("跳到班级详情");
                        Intent intent = new Intent(context, ClassDetailsActivity.class);
                        intent.putExtra("classId",historyClass.getClassId());
                        // Passes classId and the tag teacher to ClassDetailsActivity.
                        intent.putExtra("tag","teacher");
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields 0, so the adapter draws no rows.
            return (classList != null && classList.size() > 0) ? classList.size() : 0;
        }


        /**
         * The holder's fields are filled by the generated
         * BanJiFragment$HistoryClassAdapter$HistoryClassHolder_ViewBinding.
         */
        class HistoryClassHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_class_name)
            TextView tv_class_name;
            @BindView(R.id.tv_class_people_num)
            TextView tv_class_people_num;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_class_status)
            TextView tv_class_status;
            @BindView(R.id.rl_class_view)
            RelativeLayout rl_class_view;
            @BindView(R.id.iv_class_select)
            ImageView iv_class_select;
            @BindView(R.id.iv_class_select_check)
            ImageView iv_class_select_check;
            public HistoryClassHolder(View itemView) {
                super(itemView);
                // Binding happens once per holder, at creation time. bindHolder then only updates
                // the views that were found here.
                ButterKnife.bind(this,itemView);
            }
        }
    }


    /**
     * 初始化沉浸式
     */
    @Override
    public void initImmersionBar() {
        // Sets a white status bar with dark icons and makes the layout fit the system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state kept for this fragment after the base class has finished
        // its own teardown.
        ImmersionBar.destroy(this);
    }
}
