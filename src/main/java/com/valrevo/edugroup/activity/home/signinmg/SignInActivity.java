/*
 * Shows the user's classes for sign-in management, fetched from a server, and opens a detail
 * screen for the tapped class. initData reads the saved token, sets up the list and calls
 * loadClassList. When the network check fails, loadClassList shows a reconnect panel; otherwise it
 * shows the loading view while an async GET runs with the token. The success callback parses the
 * JSON, stores the classes in classInfos and attaches a ClassAdapter, or shows the empty page when
 * there are none. The adapter reads classInfos directly, so it is created only after that field is
 * set, and the reconnect button reruns loadClassList.
 */
package com.valrevo.edugroup.activity.home.signinmg;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.signinmg.ClassList;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

/**
 * 签到管理
 */

public class SignInActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 返回
     */
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    /**
     * 标题
     */
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    /**
     * 班级列表
     */
    @BindView(R.id.rv_class)
    RecyclerView rv_class;
    /**
     * 加载中
     */
    @BindView(R.id.rl_loading_gray)
    View rl_loading;
    /**
     * 缺省页
     */
    @BindView(R.id.rl_queshengye)
    RelativeLayout rl_queshengye;
    /**
     * 缺省页内容
     */
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * 缺省页图片
     */
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    /**
     * 请检查网络设置
     */
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    /**
     * 重新连接按钮
     */
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    /**
     * token
     */
    private String token;
    /**
     * Classes from the last response with code 200. The adapter indexes into this list, so it is
     * non-null and non-empty before setupAdapter runs.
     */
    private ArrayList<ClassList.ClassInfo> classInfos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initData() {
        // Null when no token is saved, and passed as-is to the request.
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("签到管理");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_class.setLayoutManager(manager);

        iv_common_back.setOnClickListener(this);
        rl_loading.setVisibility(View.VISIBLE);
        btn_get_net_again.setOnClickListener(this);
        loadClassList();
    }

    private void loadClassList() {
        // When the network check fails, no request is made and only the reconnect panel is left
        // visible.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rv_class.setVisibility(View.GONE);
            rl_loading.setVisibility(View.GONE);
            rl_queshengye.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            // Hides the reconnect panel so that a retry from btn_get_net_again replaces it with
            // the list and the loading view.
            rl_get_net_again.setVisibility(View.GONE);
            rv_class.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.VISIBLE);
            OkHttpUtil.getWithTokenAsync("https://api.example/api/organization/class/consumeClassList", token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rv_class.setVisibility(View.GONE);
                    rl_loading.setVisibility(View.GONE);
                    rl_queshengye.setVisibility(View.GONE);
                    rl_get_net_again.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String result) {
                    // The loading view is hidden for every response, before the code is checked.
                    rl_loading.setVisibility(View.GONE);
                    LogUtil.isE("班级管理列表的结果是：" + result);
                    // The body is mapped onto ClassList with the inherited mGson instance.
                    ClassList classList = mGson.fromJson(result, ClassList.class);
                    // Only code 200 counts as success. Any other code hands the raw body to
                    // ToastUtil for an error message and leaves the list unchanged.
                    if (classList.getCode() == 200) {
                        classInfos = classList.getData();
                        // A null or empty data list shows the empty page with its own text and
                        // image, and no adapter is created.
                        if (classInfos != null && classInfos.size() > 0) {
                            setupAdapter();
                        } else {
                            rl_queshengye.setVisibility(View.VISIBLE);
                            tv_empty.setText("无班级列表");
                            iv_empty.setImageResource(R.mipmap.img_empty_class);
                        }
                    } else {
                        ToastUtil.handleErrorResponse(SignInActivity.this, result);
                    }
                }
            });
        }
    }

    /**
     * A new adapter is created for each successful load, and it reads the current classInfos.
     */
    private void setupAdapter() {
        ClassAdapter classAdapter = new ClassAdapter();
        rv_class.setAdapter(classAdapter);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, and the reconnect button reruns loadClassList.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_get_net_again:
                loadClassList();
                break;
            default:
                break;
        }
    }

    /**
     * Adapter with a single row type over the outer classInfos list. It holds no data of its own,
     * so its row count and contents follow that field.
     */
    public class ClassAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only returns ClassViewHolder.
            bindClassViewHolder((ClassViewHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createClassViewHolder(parent, viewType);
        }

        @NonNull
        public ClassViewHolder createClassViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated against its parent but not attached, because RecyclerView
            // attaches rows itself.
            View view = LayoutInflater.from(SignInActivity.this).inflate(R.layout.item_class, parent, false);
            return new ClassViewHolder(view);
        }

        public void bindClassViewHolder(@NonNull ClassViewHolder holder, int position) {
            // Declared final so the click listener below can capture this row's class.
            final ClassList.ClassInfo classInfo = classInfos.get(position);
            holder.tv_class_name.setText(classInfo.getClassName());
            String courseName = classInfo.getCourseName();
            // An empty or null course name shows a placeholder in the row's original text colors;
            // otherwise the gray color is applied. Rows are reused, so both branches set the
            // color.
            if (TextUtils.isEmpty(courseName)) {
                holder.tv_course_name.setText("暂未设置课程");
                holder.tv_course_name.setTextColor(holder.courseNameColors);
            } else {
                holder.tv_course_name.setText(courseName);
                holder.tv_course_name.setTextColor(getResources().getColor(R.color.bg_gray));
            }
            // The student count is wrapped in full-width parentheses: for example, 30 becomes
            // （30人）.
            holder.tv_people_amount.setText("（" + classInfo.getStudentNumber() + "人）");
            // Schedule type 0 shows the no-schedule label, and any other value hides it. This
            // matters when a recycled row had the label shown.
            if (classInfo.getScheduleType() == 0) {
                holder.tv_course_state.setVisibility(View.VISIBLE);
                holder.tv_course_state.setText("无课程安排");
            } else {
                holder.tv_course_state.setVisibility(View.GONE);
            }

            holder.ll_class_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SignInActivity.this, SignInDetailActivity.class);
                    // The detail screen receives only the class id, under the key classId.
                    intent.putExtra("classId", classInfo.getClassId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count comes straight from classInfos.
            return classInfos.size();
        }

        class ClassViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_class_item)
            LinearLayout ll_class_item;
            @BindView(R.id.tv_class_name)
            TextView tv_class_name;
            @BindView(R.id.tv_people_amount)
            TextView tv_people_amount;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_course_state)
            TextView tv_course_state;
            /**
             * The inflated text colors of tv_course_name, captured before any binding changes
             * them, so the placeholder can restore them on a reused row.
             */
            ColorStateList courseNameColors;

            public ClassViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields above. This must run before tv_course_name is read on
                // the next line.
                ButterKnife.bind(this, itemView);
                courseNameColors = tv_course_name.getTextColors();
            }
        }
    }
}
