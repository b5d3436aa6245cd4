/*
 * Shows the attendance breakdown for one class session in three sections: signed in, not signed in
 * and on leave. initData reads the token from shared preferences and the class ids and name from
 * the launching intent. It then sets up three RecyclerViews, shows the loading overlay and calls
 * loadSignDetail. That method requests the record with the token; on code 200, showSignDetail
 * fills each section through its own ConsumesAdapter, and any other code goes to ToastUtil's error
 * handler. The retry button runs loadSignDetail again, so the method must stay safe to call more
 * than once.
 */
package com.valrevo.edugroup.activity.home.signinmg;

import android.content.Intent;
import android.net.Uri;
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

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.signinmg.ClassSignDetail;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

public class ClassSignDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_consumes)
    TextView tv_consumes;
    @BindView(R.id.rv_consumes)
    RecyclerView rv_consumes;
    @BindView(R.id.tv_not_consumes)
    TextView tv_not_consumes;
    @BindView(R.id.rv_not_consumes)
    RecyclerView rv_not_consumes;
    @BindView(R.id.tv_leaves)
    TextView tv_leaves;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    @BindView(R.id.rv_leaves)
    RecyclerView rv_leaves;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    /**
     * classTimeId and classId are read once from the intent and reused by every retry.
     */
    private String classTimeId;
    private String classId;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_sign_detail;
    }

    @Override
    protected void initData() {
        // Falls back to null when no token is stored; the value is passed to the request as it is.
        token = SharedPrefsUtil.getString(this,"token",null);
        Intent intent = getIntent();
        classTimeId = intent.getStringExtra("classTimeId");
        classId = intent.getStringExtra("classId");
        String className = intent.getStringExtra("className");
        iv_common_back.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        // The title is the class name plus a fixed suffix. If the extra is missing, string
        // concatenation turns the null into the text "null".
        tv_common_title.setText(className + "签到");
        // Each RecyclerView gets its own LayoutManager, because one manager instance cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        rv_consumes.setLayoutManager(layoutManager1);
        rv_not_consumes.setLayoutManager(layoutManager2);
        rv_leaves.setLayoutManager(layoutManager3);
        // The overlay is shown only here, before the first request; both request callbacks hide
        // it.
        rl_loading.setVisibility(View.VISIBLE);
        loadSignDetail();
    }

    private void loadSignDetail() {
        // With no connection, only the retry layout is shown and no request is made; the overlay's
        // visibility is left as it was.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        }
        rl_get_net_again.setVisibility(View.GONE);
        LogUtil.isE("classTimeId是："+classTimeId);
        LogUtil.isE("classId是："+classId);
        // Both ids are URL-encoded before going into the query string, so characters such as & or
        // spaces cannot break the parameters.
        String url = "https://school-api.example/api/organization/classConsumeRecord/consumeRecordInfo?classTimeId=" + Uri.encode(classTimeId) + "&classId=" + Uri.encode(classId);
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading.setVisibility(View.GONE);
                ToastUtil.showToast(ClassSignDetailActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String json) {
                rl_loading.setVisibility(View.GONE);
                LogUtil.isE("签到详情获取的数据是："+json);
                // The whole response is parsed into ClassSignDetail, and only code 200 goes on to
                // read its data.
                ClassSignDetail signDetail = mGson.fromJson(json, ClassSignDetail.class);
                int code = signDetail.getCode();
                if (code == 200) {
                    ClassSignDetail.Data data = signDetail.getData();
                    showSignDetail(data);
                } else {
                    ToastUtil.handleErrorResponse(ClassSignDetailActivity.this, json);
                }
            }
        });
    }

    /**
     * Each of the three sections follows one rule. A count above zero shows the header with that
     * count and a list filled from infos; otherwise both are hidden. For example, counts 3, 0 and
     * 1 show the signed-in and leave sections, hide the not-signed-in one, and keep tv_empty_view
     * hidden.
     */
    private void showSignDetail(ClassSignDetail.Data data) {
        ClassSignDetail.Consumes consumes = data.getConsumes();
        int number1 = consumes.getNumber();
        if (number1 > 0){
            tv_consumes.setText("已签到：" + number1);
            tv_consumes.setVisibility(View.VISIBLE);
            rv_consumes.setVisibility(View.VISIBLE);
            ArrayList<ClassSignDetail.Infos> infos1 = consumes.getInfos();
            // A fresh adapter is created on every load, which replaces any adapter from an earlier
            // request.
            ConsumesAdapter consumesAdapter1 = new ConsumesAdapter(infos1);
            rv_consumes.setAdapter(consumesAdapter1);
        }else {
            tv_consumes.setVisibility(View.GONE);
            rv_consumes.setVisibility(View.GONE);
        }
        ClassSignDetail.NotConsumes notConsumes = data.getNotConsumes();
        int number2 = notConsumes.getNumber();
        if (number2 > 0) {
            tv_not_consumes.setText("未签到：" + number2);
            tv_not_consumes.setVisibility(View.VISIBLE);
            rv_not_consumes.setVisibility(View.VISIBLE);
            ArrayList<ClassSignDetail.Infos> infos2 = notConsumes.getInfos();
            ConsumesAdapter consumesAdapter2 = new ConsumesAdapter(infos2);
            rv_not_consumes.setAdapter(consumesAdapter2);
        }else {
            tv_not_consumes.setVisibility(View.GONE);
            rv_not_consumes.setVisibility(View.GONE);
        }
        ClassSignDetail.Leaves leaves = data.getLeaves();
        int number3 = leaves.getNumber();
        if (number3 > 0) {
            tv_leaves.setText("已请假：" + number3);
            tv_leaves.setVisibility(View.VISIBLE);
            rv_leaves.setVisibility(View.VISIBLE);
            ArrayList<ClassSignDetail.Infos> infos3 = leaves.getInfos();
            ConsumesAdapter consumesAdapter3 = new ConsumesAdapter(infos3);
            rv_leaves.setAdapter(consumesAdapter3);
        }else {
            tv_leaves.setVisibility(View.GONE);
            rv_leaves.setVisibility(View.GONE);
        }

        // The empty view shows only when all three counts are zero; any non-zero count hides it.
        if (number1 == 0 && number2 == 0 && number3 == 0) {
            tv_empty_view.setVisibility(View.VISIBLE);
        } else {
            tv_empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both listeners registered in initData are routed here by view id.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_get_net_again:
                // Retry reuses the stored ids and token and rebuilds all three sections on
                // success.
                loadSignDetail();
                break;
            default:
                break;
        }
    }

    // ViewHolder —— ConsumesViewHolder
    // 创建 ViewHolder ，加载 人员item的布局
    // Adapter(是以ViewHolder为泛型，管理ViewHolder)
    // 创建 ViewHolder：onCreateViewHolder()
    // 加载 人员item的布局：onCreateViewHolder()
    // findViewById：ViewHolder里面找
    // 注册 Adapter：setAdapter(adapter);
    public class ConsumesAdapter extends RecyclerView.Adapter<ConsumesAdapter.ConsumesViewHolder> {

        /**
         * The list passed to the constructor is kept as it is. getItemCount reads its size, so it
         * must not be null.
         */
        private ArrayList<ClassSignDetail.Infos> infoList;

        /**
         * One adapter class serves all three sections; only the list passed in differs.
         */
        public ConsumesAdapter(ArrayList<ClassSignDetail.Infos> infos1) {
            this.infoList = infos1;
        }

        @NonNull
        @Override
        public ConsumesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but not attaching picks up the parent's layout params;
            // RecyclerView attaches the view itself.
            View view  = LayoutInflater.from(ClassSignDetailActivity.this).inflate(R.layout.item_class_sign_detail, parent, false);
            ConsumesViewHolder holder = new ConsumesViewHolder(view);
            return holder;
        }

        class ConsumesViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_date)
            TextView tv_date;
            @BindView(R.id.tv_state)
            TextView tv_state;
            @BindView(R.id.tv_teacher_name)
            TextView tv_teacher_name;
            @BindView(R.id.tv_not_consumes_name)
            TextView tv_not_consumes_name;
            @BindView(R.id.tv_not_consumes)
            TextView tv_not_consumes;
            @BindView(R.id.civ_icon)
            CircleImageView civ_icon;

            public ConsumesViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields from itemView, so they are ready before
                // onBindViewHolder uses this holder.
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ConsumesViewHolder holder, int position) {
            // position indexes directly into infoList, which has exactly getItemCount entries.
            ClassSignDetail.Infos info = infoList.get(position);
            int recordsType = info.getRecordsType();
            String studentAvatar = info.getStudentAvatar();

            // A null or empty avatar sets the placeholder directly; otherwise Glide loads the URL
            // and uses the same image as placeholder and error fallback. Both branches set an
            // image because rows are recycled and would otherwise keep a previous avatar.
            if (!TextUtils.isEmpty(studentAvatar)){
                Glide.with(getApplicationContext())
                        .load(info.getStudentAvatar())
                        .error(R.mipmap.zhanweifu)
                        .placeholder(R.mipmap.zhanweifu)
                        .into(holder.civ_icon);
            }else {
                holder.civ_icon.setImageResource(R.mipmap.zhanweifu);
            }

            // Types 3 and 5 show only the name and tv_not_consumes; every other type shows date,
            // state and teacher instead. Each branch sets the visibility of all four views,
            // because a recycled holder may still carry the other layout.
            if (recordsType == 3 || recordsType == 5) {
                holder.tv_date.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.GONE);
                holder.tv_teacher_name.setVisibility(View.GONE);
                holder.tv_not_consumes.setVisibility(View.VISIBLE);
                holder.tv_name.setText(info.getName());
            }else{
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_teacher_name.setVisibility(View.VISIBLE);
                holder.tv_not_consumes.setVisibility(View.GONE);

                holder.tv_name.setText(info.getName());
                holder.tv_date.setText(info.getDate());
                holder.tv_teacher_name.setText(info.getTeacher());
                // Values -1, 0, 1, 2 and 4 each set their own label; for any other value
                // tv_state's text is not touched.
                if (recordsType == -1) {
                    holder.tv_state.setText("撤销请假");
                } else if (recordsType == 0) {
                    holder.tv_state.setText("撤销签到");
                } else if (recordsType == 1) {
                    holder.tv_state.setText("签到");
                } else if (recordsType == 2) {
                    holder.tv_state.setText("补签");
                } else if (recordsType == 4) {
                    holder.tv_state.setText("请假");
                } else if (recordsType == 5) {
                    holder.tv_state.setText("结课");
                }
            }
        }

        @Override
        public int getItemCount() {
            // The row count comes from the infos list, not from the count that showSignDetail
            // displays in the header.
            return infoList.size();
        }

    }
}
