/*
 * Lets the user pick teachers to add to or remove from a school, with the mode chosen by the tag
 * extra. In add mode, initData fetches the organisation's members, and showAddableTeachers drops
 * those already passed in and shows the rest; in remove mode, initRemoveList shows the passed-in
 * teachers. Both paths fill the shared teachers list, sort it by pinyin and attach the inner
 * adapter, whose row taps flip each item's select flag. Tapping complete runs submitSelection,
 * which hands the selected teachers back to the caller as a result or posts the change to the
 * server, depending on isSchoolIndexEdit.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.content.Intent;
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
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.schoolmg.SchoolIndexTeacher;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * desc:添加或删除教师的页面
 */

public class AddOrRemoveTeacherActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rv_teacher)
    RecyclerView rv_teacher;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_queshengye)
    RelativeLayout rl_queshengye;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    /**
     * Mode, either "add" or "remove"; initData handles only these two values, and with any other
     * value no title is set and no list is built.
     */
    private String tag;
    /**
     * netTeachers holds the server response in add mode; existingTeachers comes from the data
     * extra and lists the teachers the caller already has.
     */
    private ArrayList<SchoolIndexTeacher.TeacherInfo> netTeachers, existingTeachers;
    /**
     * Backing list of the adapter; selection state lives on its elements through their select
     * flag, which submitSelection and refreshCompleteButton read.
     */
    private ArrayList<SchoolIndexTeacher.TeacherInfo> teachers = new ArrayList<>();
    private AddOrRemoveTeacherAdapter adapter;
    private String token;
    private int currentTeacherSize;
    /**
     * Rebuilt on every submit; on the result path it is the list returned to the caller.
     */
    private ArrayList<SchoolIndexTeacher.TeacherInfo> selectedTeachers = new ArrayList<>();
    private boolean isSchoolIndexEdit;//是否是校区主页的活动跳转过来的
    private String schoolId;
    /**
     * Time of the last accepted tap on complete, in milliseconds; it starts at 0, so the first tap
     * always passes the one-second check.
     */
    private long lastClickTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_or_remove_teacher;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        isSchoolIndexEdit = intent.getBooleanExtra("isSchoolIndexEdit", false);
        schoolId = intent.getStringExtra("schoolId");
        // Null when the caller passes no data extra; both list builders check for that before
        // using it.
        existingTeachers = intent.getParcelableArrayListExtra("data");

        btn_get_net_again.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_teacher.setLayoutManager(layoutManager);
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        if (TextUtils.equals(tag, "add")) {
            tv_common_title.setText("添加教师");
            currentTeacherSize = intent.getIntExtra("currentTeacherSize", 0);
            // The loading overlay stays up until the request in loadNetTeachers reports failure or
            // success.
            rl_loading_gray.setVisibility(View.VISIBLE);
            loadNetTeachers();
        } else if (TextUtils.equals(tag, "remove")) {
            tv_common_title.setText("删除教师");
            initRemoveList();
        }
    }

    //初始化删除操作的列表
    private void initRemoveList() {
        // Cleared first so a repeated call does not append the same teachers twice.
        teachers.clear();
        if (existingTeachers != null && existingTeachers.size() > 0) {
            teachers.addAll(existingTeachers);
        }
        // Shows the empty-state layout with its message and image when there is nothing to list,
        // and hides it otherwise.
        if (teachers == null || teachers.size() == 0) {
            rl_queshengye.setVisibility(View.VISIBLE);
            tv_empty.setText("无可选择的老师列表");
            iv_empty.setImageResource(R.mipmap.img_empty_teacher);
        } else {
            rl_queshengye.setVisibility(View.GONE);
        }

        //对老师列表的集合进行排序
        Collections.sort(teachers, new Comparator<SchoolIndexTeacher.TeacherInfo>() {
            @Override
            public int compare(SchoolIndexTeacher.TeacherInfo lhs, SchoolIndexTeacher.TeacherInfo rhs) {
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });

        // The adapter is created on the first build and reused afterwards; it reads teachers
        // directly, so a refresh is enough on later calls.
        if (adapter == null) {
            adapter = new AddOrRemoveTeacherAdapter();
            rv_teacher.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载所有的教师列表数据
     */
    private void loadNetTeachers() {
        // Without a connection, as judged by CommonUtil, only the retry layout is shown and no
        // request is made; its button calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            // The organisation id is read from shared preferences at call time and sent as a query
            // parameter, together with the stored token.
            OkHttpUtil.getWithTokenAsync("http://school.example/api/organization/member/getOrgMember?orgId=" + SharedPrefsUtil.getString(this, "currentOrgId", null), token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.showToast(AddOrRemoveTeacherActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String json) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("获取校区主页中教师列表的数据是：" + json);
                    // Parsed with the base activity's Gson instance; only a code of 200 counts as
                    // success, and any other code passes the raw JSON to the shared error handler.
                    SchoolIndexTeacher bean = mGson.fromJson(json, SchoolIndexTeacher.class);
                    if (bean.getCode() == 200) {
                        netTeachers = bean.getData();
                        // A successful reply with a null or empty data list goes straight to the
                        // empty-state layout without building the adapter.
                        if (netTeachers != null && netTeachers.size() > 0) {
                            showAddableTeachers();
                        } else {
                            rl_queshengye.setVisibility(View.VISIBLE);
                            tv_empty.setText("无可选择的老师列表");
                            iv_empty.setImageResource(R.mipmap.img_empty_teacher);
                        }
                    } else {
                        ToastUtil.handleErrorResponse(AddOrRemoveTeacherActivity.this, json);
                    }
                }
            });
        }
    }

    //显示可以添加的老师列表
    private void showAddableTeachers() {
        // Drops every teacher the caller already has from the server list, so only teachers that
        // can still be added remain. contains and remove compare with equals, so matching follows
        // how TeacherInfo defines equality. Example: the server returns A, B and C, the caller
        // passed B, and A and C are left.
        if (existingTeachers != null && existingTeachers.size() > 0) {
            for (int i = 0; i < existingTeachers.size(); i++) {
                if (netTeachers.contains(existingTeachers.get(i))) {
                    netTeachers.remove(existingTeachers.get(i));
                }
            }
        }
        if (netTeachers != null) {
            teachers.addAll(netTeachers);
        }
        // Same empty-state, sort and adapter steps as initRemoveList.
        if (teachers == null || teachers.size() == 0) {
            rl_queshengye.setVisibility(View.VISIBLE);
            tv_empty.setText("无可选择的老师列表");
            iv_empty.setImageResource(R.mipmap.img_empty_teacher);
        } else {
            rl_queshengye.setVisibility(View.GONE);
        }

        //对老师列表的集合进行排序
        Collections.sort(teachers, new Comparator<SchoolIndexTeacher.TeacherInfo>() {
            @Override
            public int compare(SchoolIndexTeacher.TeacherInfo lhs, SchoolIndexTeacher.TeacherInfo rhs) {
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });

        if (adapter == null) {
            adapter = new AddOrRemoveTeacherAdapter();
            rv_teacher.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                // Taps on complete that come one second or less after the last accepted one are
                // ignored. Example: a tap accepted at 5000 ms; a tap at 5600 ms is dropped because
                // 600 is not above 1000; a tap at 6200 ms runs because 1200 is above 1000.
                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastClickTime) > 1000) {
                    lastClickTime = currentTime;
                    // With an empty list there is nothing to choose, so complete just closes the
                    // page.
                    if (teachers != null && teachers.size() > 0) {
                        submitSelection();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.btn_get_net_again:
                loadNetTeachers();
                break;
        }
    }

    /**
     * Collects the selected teachers and their ids, then either returns them to the caller or
     * sends them to the server.
     */
    private void submitSelection() {
        selectedTeachers.clear();
        String userIds = "";
        // Builds a comma-separated id string in list order. Example: selected ids 7 and 9 give "7"
        // first, then "7,9".
        for (int i = 0; i < teachers.size(); i++) {
            if (teachers.get(i).isSelect()) {
                selectedTeachers.add(teachers.get(i));
                userIds = TextUtils.isEmpty(userIds) ? teachers.get(i).getId() : userIds + "," + teachers.get(i).getId();
            }
        }
        // With no selection the page stays open and shows a prompt to choose a teacher.
        if (TextUtils.isEmpty(userIds)) {
            ToastUtil.showToast(this, "请选择老师");
        } else {
            // The caller gets the selected teachers and the mode back through setResult and
            // applies them itself; nothing is sent to the server on this path.
            if (isSchoolIndexEdit) {//是从校区主页的进入此页面
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("chooseTeacherList", selectedTeachers);
                intent.putExtra("tag", tag);
                AddOrRemoveTeacherActivity.this.setResult(RESULT_OK, intent);
                finish();
            } else {
                // The request carries the school id, the joined ids and a star flag that is true
                // for add and false for remove.
                Map changeMap = new HashMap();
                changeMap.put("orgId", schoolId);
                changeMap.put("memberIds", userIds);
                if (TextUtils.equals(tag, "add")) {
                    changeMap.put("star", "true");
                } else if (TextUtils.equals(tag, "remove")) {
                    changeMap.put("star", "false");
                }
                LogUtil.isE("changeMap是：" + changeMap);
                OkHttpUtil.postWithTokenAsync("http://school.example/api/organization/member/updateMemberStar", changeMap, SharedPrefsUtil.getString(this, "token", null), new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(AddOrRemoveTeacherActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String json) {
                        LogUtil.isE("操作结果是：" + json);
                        HttpBaseBean bean = mGson.fromJson(json, HttpBaseBean.class);
                        // On a 200 code the page closes and both static isRefresh flags are set;
                        // on any other code the page stays open and the error handler gets the raw
                        // JSON.
                        if (bean.getCode() == 200) {
                            ToastUtil.showToast(AddOrRemoveTeacherActivity.this, "操作成功");
                            finish();
                            //刷新前面的页面
                            SchoolIndexEditActivity.isRefresh = true;
                            SchoolIndexActivity.isRefresh = true;
                        } else {
                            ToastUtil.handleErrorResponse(AddOrRemoveTeacherActivity.this, json);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the activity's teachers list and holds no data of its own, so every change to that
     * list needs a refresh of this adapter.
     */
    public class AddOrRemoveTeacherAdapter extends RecyclerView.Adapter<AddOrRemoveTeacherAdapter.AddOrRemoveTeacherViewHolder> {
        @NonNull
        @Override
        public AddOrRemoveTeacherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached, since RecyclerView adds the row view
            // itself.
            View view = LayoutInflater.from(AddOrRemoveTeacherActivity.this).inflate(R.layout.item_add_or_remove_teacher, parent, false);
            return new AddOrRemoveTeacherViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AddOrRemoveTeacherViewHolder holder, int position) {
            SchoolIndexTeacher.TeacherInfo info = teachers.get(position);
            holder.tv_head_word.setText(info.getHeaderWord());

            // An empty or missing portrait address shows the placeholder directly; otherwise Glide
            // loads the address and shows the same placeholder while loading and on error. Setting
            // the placeholder in the else branch also replaces a portrait left over from the row
            // this recycled holder showed before.
            String portraitAddress = info.getPortraitAddress();
            if (!TextUtils.isEmpty(portraitAddress)) {
                Glide.with(getApplicationContext())
                        .load(portraitAddress)
                        .placeholder(R.mipmap.zhanweifu_new)
                        .error(R.mipmap.zhanweifu_new)
                        .into(holder.civ_teacher_portrait);
            } else {
                holder.civ_teacher_portrait.setImageResource(R.mipmap.zhanweifu_new);
            }

            holder.tv_teacher_name.setText(info.getRealName());

            // The check icon follows the item's select flag on every bind, so a recycled row never
            // keeps another teacher's state.
            if (info.isSelect()) {
                holder.iv_teacher.setImageResource(R.mipmap.wd_kaitong_button_sle);
            } else {
                holder.iv_teacher.setImageResource(R.mipmap.wd_kaitong_button_no);
            }

            // The header word is shown on the first row and wherever it differs from the row
            // above. Example: header words A, A, B show headers on rows 0 and 2 only.
            if (position == 0) {
                holder.tv_head_word.setVisibility(View.VISIBLE);
            } else {
                SchoolIndexTeacher.TeacherInfo lastInfo = teachers.get(position - 1);
                if (TextUtils.equals(info.getHeaderWord(), lastInfo.getHeaderWord())) {
                    holder.tv_head_word.setVisibility(View.GONE);
                } else {
                    holder.tv_head_word.setVisibility(View.VISIBLE);
                }
            }

            // A new listener is set on each bind and captures this row's item, so a tap toggles
            // that teacher's flag; notifyDataSetChanged then rebinds the visible rows to redraw
            // the icon.
            holder.rl_add_or_remove_teacher_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.isSelect()) {
                        info.setSelect(false);
                    } else {
                        info.setSelect(true);
                    }
                    refreshCompleteButton();
                    notifyDataSetChanged();
                }
            });

        }

        /**
         * 刷新完成按钮
         */
        private void refreshCompleteButton() {
            // Counts the selected items across teachers and sets the complete button's enabled
            // state from that count.
            int selectCount = 0;
            for (int i = 0; i < teachers.size(); i++) {
                if (teachers.get(i).isSelect()) {
                    selectCount++;
                }
            }

            if (selectCount == 0) {
                tv_complete.setEnabled(true);
            } else {
                tv_complete.setEnabled(true);
            }
        }

        @Override
        public int getItemCount() {
            // The size of the shared teachers list, which stays 0 until one of the list builders
            // has filled it.
            return teachers.size();
        }

        /**
         * Holds the five views of one row; ButterKnife fills these fields from the row view in the
         * constructor through the generated binding class.
         */
        class AddOrRemoveTeacherViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_add_or_remove_teacher_item)
            RelativeLayout rl_add_or_remove_teacher_item;
            @BindView(R.id.tv_head_word)
            TextView tv_head_word;
            @BindView(R.id.civ_teacher_portrait)
            CircleImageView civ_teacher_portrait;
            @BindView(R.id.tv_teacher_name)
            TextView tv_teacher_name;
            @BindView(R.id.iv_teacher)
            ImageView iv_teacher;

            public AddOrRemoveTeacherViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
