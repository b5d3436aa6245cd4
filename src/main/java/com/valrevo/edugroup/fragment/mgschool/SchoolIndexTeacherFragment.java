/*
 * Loads a school's member list with isStar set to true and shows each member as a teacher row that
 * opens a detail activity when tapped. createView inflates the layout and binds the view fields;
 * loadData, which needs those fields, reads the token from shared preferences and the school id
 * from the host SchoolIndexActivity, then starts the first request. loadTeachers checks
 * connectivity, posts the request, parses the reply with gson and either shows an empty message or
 * attaches a TeacherAdapter. The teachers field is shared: the callback replaces it and the
 * adapter reads it on every count and bind.
 */
package com.valrevo.edugroup.fragment.mgschool;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexActivity;
import com.valrevo.edugroup.activity.home.schoolmg.SchoolIndexTeacherDetailActivity;
import com.valrevo.edugroup.bean.schoolmg.SchoolIndexTeacher;
import com.valrevo.edugroup.fragment.BaseFragment;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class SchoolIndexTeacherFragment extends BaseFragment {
    @BindView(R.id.rv_school_index_teacher)
    RecyclerView rv_school_index_teacher;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    private String token;
    private String schoolId;
    /**
     * Stays null until a reply with code 200 arrives; it is then replaced by that reply's data on
     * each such load.
     */
    private ArrayList<SchoolIndexTeacher.TeacherInfo> teachers;

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_school_index_teacher, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        // A missing token yields null, which is passed on unchanged to every request.
        token = SharedPrefsUtil.getString(context, "token", null);
        // The cast assumes the host activity is SchoolIndexActivity; any other host throws
        // ClassCastException here.
        schoolId = ((SchoolIndexActivity) getActivity()).schoolId;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_school_index_teacher.setLayoutManager(layoutManager);

        //设置重新获取按钮
        btn_get_net_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reuses the token and schoolId read in loadData and repeats the same
                // connectivity check and request.
                loadTeachers();
            }
        });

        loadTeachers();
    }

    private void loadTeachers(){
        // When CommonUtil reports no connection, only the retry panel is shown and no request is
        // sent.
        if (!CommonUtil.isNetWifiConnect(context)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            // The panel is hidden before each request so a failing retry can show it again from
            // onFailure.
            rl_get_net_again.setVisibility(View.GONE);
            final Map<String, String> params = new HashMap<>();
            params.put("orgId", schoolId);
            params.put("isStar", "true");
            OkHttpUtil.postWithTokenAsync("https://school.example/api/organization/member/starMembers", params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // A transport failure only reveals the retry panel; the list and empty text
                    // are left as they were.
                    rl_get_net_again.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取校区主页中教师列表的数据是：" + response);
                    SchoolIndexTeacher schoolTeacher = gson.fromJson(response, SchoolIndexTeacher.class);
                    if (schoolTeacher.getCode() == 200) {
                        teachers = schoolTeacher.getData();
                        // Null or empty data shows tv_empty instead of the list, and no adapter is
                        // set in that case.
                        if (teachers != null && teachers.size() > 0) {
                            tv_empty.setVisibility(View.GONE);
                            showTeacherList();
                        } else {
                            tv_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any code other than 200 hands the raw response body to ToastUtil and
                        // changes no views.
                        ToastUtil.handleErrorResponse(context, response);
                    }
                }
            });
        }
    }

    private void showTeacherList() {
        // A new adapter is built on each successful load; it keeps no list of its own and reads
        // the teachers field at each call.
        TeacherAdapter adapter = new TeacherAdapter();

        rv_school_index_teacher.setAdapter(adapter);
    }

    /**
     * Rows come straight from the enclosing fragment's teachers field, so the adapter is only
     * attached after that field holds a non-empty list.
     */
    public class TeacherAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return teachers.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createTeacherViewHolder(parent, viewType);
        }

        @NonNull
        public TeacherViewHolder createTeacherViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the row its layout params from the
            // RecyclerView without adding it there yet.
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_school_index_teacher, parent, false);
            return new TeacherViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns a TeacherViewHolder.
            bindTeacher((TeacherViewHolder) holder, position);
        }

        public void bindTeacher(@NonNull TeacherViewHolder holder, final int position) {
            final SchoolIndexTeacher.TeacherInfo teacherInfo = teachers.get(position);
            String portraitAddress = teacherInfo.getPortraitAddress();
            // A null or empty portrait address sets the placeholder image directly; otherwise
            // Glide shows that same image while loading and on error.
            if (TextUtils.isEmpty(portraitAddress)) {
                holder.civ_teacher_portrait.setImageResource(R.mipmap.zhanweifu);
            } else {
                Glide.with(context).load(portraitAddress).error(R.mipmap.zhanweifu)
                        .placeholder(R.mipmap.zhanweifu).into(holder.civ_teacher_portrait);
            }
            String realName = teacherInfo.getRealName();
            String nickName = teacherInfo.getNickName();
            // The real name wins; the nickname is shown only when the real name is null or empty.
            if (TextUtils.isEmpty(realName)) {
                holder.tv_teacher_name.setText(nickName);
            } else {
                holder.tv_teacher_name.setText(realName);
            }
            String recordSchooling = teacherInfo.getRecordSchooling();
            int teacherAge = teacherInfo.getTeacherAge();
            // Visibility is set in every branch because a recycled row may still be GONE from an
            // earlier item. For example, age 5 with schooling text gives "5年教龄  " plus that text,
            // age 5 alone gives "5年教龄", and age 0 shows only the schooling, hiding the view when
            // that is empty too.
            if (teacherAge == 0) {
                if (!TextUtils.isEmpty(recordSchooling)) {
                    holder.tv_teacher_teach_age.setVisibility(View.VISIBLE);
                    holder.tv_teacher_teach_age.setText(recordSchooling);
                } else {
                    holder.tv_teacher_teach_age.setVisibility(View.GONE);
                }
            } else {
                holder.tv_teacher_teach_age.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(recordSchooling)) {
                    holder.tv_teacher_teach_age.setText(teacherAge + "年教龄  " + recordSchooling);
                } else {
                    holder.tv_teacher_teach_age.setText(teacherAge + "年教龄");
                }
            }
            // The listener captures this row's teacherInfo and sends its id as the memberId extra;
            // rebinding a recycled row replaces the listener.
            holder.rl_school_index_teacher_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent teacherDetailIntent = new Intent(context, SchoolIndexTeacherDetailActivity.class);
                    teacherDetailIntent.putExtra("memberId", teacherInfo.getId());
                    startActivity(teacherDetailIntent);
                }
            });
        }

        class TeacherViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_school_index_teacher_item)
            RelativeLayout rl_school_index_teacher_item;
            @BindView(R.id.civ_teacher_portrait)
            CircleImageView civ_teacher_portrait;
            @BindView(R.id.tv_teacher_name)
            TextView tv_teacher_name;
            @BindView(R.id.tv_teacher_teach_age)
            TextView tv_teacher_teach_age;

            public TeacherViewHolder(View itemView) {
                super(itemView);
                // Fills the four row view fields through the holder's generated binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent at 0.4 alpha with light icons and lets the layout draw
        // beneath it.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarAlpha(0.4f).statusBarDarkFont(false).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state tied to this fragment after the base class teardown.
        ImmersionBar.destroy(this);
    }
}
