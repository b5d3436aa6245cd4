/*
 * Screen for adding teachers to a class or removing them, in a mode picked by the "type" extra:
 * "add" means add, and any other value, including none, means remove. initData reads the token,
 * mode and class id, then loadData checks the connection and starts the requests. In add mode the
 * class's current teachers (inClass=true) are fetched first, then the selectable list
 * (inClass=false); in remove mode only the class's teachers are fetched, into the selectable list.
 * showLists sorts the lists by pinyin and attaches adapters that read the activity's lists
 * directly. Row taps toggle each teacher's select flag, and confirm gathers the flagged teachers
 * and posts either an allocate request or, after a dialog, a remove request.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.classmanagement.TeacherList;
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
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 添加/移除老师
 */
public class TeacherAddActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.rv_class_teacher_list)
    RecyclerView rv_class_teacher_list;

    @BindView(R.id.rv_select_teacher_list)
    RecyclerView rv_select_teacher_list;

    /**
     * Section listing the teachers already in the class; it is shown only in add mode and is
     * hidden when that list is empty.
     */
    @BindView(R.id.ll_class_teacher_layout)
    View ll_class_teacher_layout;

    @BindView(R.id.ll_select_teacher_layout)
    View ll_select_teacher_layout;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    /**
     * Loading overlay, visible while requests are in flight.
     */
    @BindView(R.id.rl_loading_gray)
    View rl_loading;
    /**
     * Shown only when the selectable list is null or empty.
     */
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.btn_confirm)
    TextView btn_confirm;

    /**
     * "add" selects add mode; any other value, including null, selects remove mode.
     */
    private String actionType;

    /**
     * Appended to the request URLs and posted as the classId field.
     */
    private String classId;

    /**
     * Teachers already in the class; filled only in add mode and read by index in
     * TeacherClassAdapter.
     */
    private List<TeacherList.TeacherInfo> classTeachers;

    /**
     * Selectable list; each item's select flag holds the user's choice, and confirm reads those
     * flags back from this list.
     */
    private List<TeacherList.TeacherInfo> teachers;

    private String token;

    /**
     * Rebuilt on every accepted confirm tap; joinSelectedIds and buildMemberJson read it, so they
     * must run after confirm has filled it.
     */
    private List<TeacherList.TeacherInfo> chooseTeachers;

    /**
     * Time in milliseconds of the last accepted confirm tap, used for the one-second debounce.
     */
    private long lastClickTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_add;
    }

    @Override
    protected void initData() {
        // Falls back to null when no token is stored.
        token = SharedPrefsUtil.getString(this, "token", null);
        Intent intent = getIntent();
        actionType = intent.getStringExtra("type");
        classId = intent.getStringExtra("classId");
        // Calling equals on the literal keeps a missing extra from throwing and sends it to remove
        // mode.
        if ("add".equals(actionType)) {
            tv_common_title.setText("添加老师");
            ll_class_teacher_layout.setVisibility(View.VISIBLE);
        } else {
            tv_common_title.setText("移除老师");
            ll_class_teacher_layout.setVisibility(View.GONE);
        }
        loadData();
        iv_common_back.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
    }

    private void loadData() {
        // Offline: show the retry layout, whose button calls loadData again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            rl_loading.setVisibility(View.VISIBLE);
            // Add mode chains two requests, starting with the class teachers; remove mode needs
            // only one.
            if ("add".equals(actionType)) {
                requestClassTeachers();
            } else {
                requestTeachers("true");
            }
        }
    }

    /**
     * isClass goes out as the inClass parameter; remove mode passes "true", the value
     * requestClassTeachers also uses, and add mode passes "false".
     */
    private void requestTeachers(final String isClass) {
        Map<String, String> map = new HashMap<>();
        map.put("inClass", isClass);
        OkHttpUtil.getWithTokenAndParamsAsync("http://school-api.example/api/organization/class/classTeacher?classId=" + classId, map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(TeacherAddActivity.this, "网络异常,请稍后再试");
                rl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                // The overlay is hidden on every response, whatever its code.
                rl_loading.setVisibility(View.GONE);
                LogUtil.isE("班级里" + response);
                TeacherList teacherList = mGson.fromJson(response, TeacherList.class);
                // Only code 200 stores the list and builds the views; otherwise the earlier list
                // contents stay as they were.
                if (200 == teacherList.getCode()) {
                    teachers = teacherList.getData();
                    showLists();
                } else {
                    ToastUtil.handleErrorResponse(TeacherAddActivity.this, response);
                }
            }
        });
    }

    /**
     * Runs only after the selectable list arrives, so in add mode classTeachers has already been
     * set by requestClassTeachers.
     */
    private void showLists() {
        //班级老师的列表
        if (classTeachers != null && classTeachers.size() > 0) {
            // In remove mode classTeachers stays null, so this branch is reached only in add mode.
            if ("add".equals(actionType)) {
                LinearLayoutManager l = new LinearLayoutManager(this);
                rv_class_teacher_list.setLayoutManager(l);
                // Sorts in place by String.compareTo on pinyin, so the order follows UTF-16 code
                // units ("li" before "wang", and uppercase before lowercase); every item needs a
                // non-null pinyin.
                Collections.sort(classTeachers, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return comparePinyin((TeacherList.TeacherInfo) o1, (TeacherList.TeacherInfo) o2);
                    }

                    public int comparePinyin(TeacherList.TeacherInfo one, TeacherList.TeacherInfo two) {
                        return one.getPinyin().compareTo(two.getPinyin());
                    }
                });
                // The adapter holds no copy; it reads classTeachers by position.
                TeacherClassAdapter classAdapter = new TeacherClassAdapter();
                rv_class_teacher_list.setAdapter(classAdapter);
            }
        } else {
            ll_class_teacher_layout.setVisibility(View.GONE);
        }

        if (teachers != null && teachers.size() > 0) {
            // The select adapter's letter headers depend on this sort, which places teachers with
            // the same header word next to each other.
            Collections.sort(teachers, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return comparePinyin((TeacherList.TeacherInfo) o1, (TeacherList.TeacherInfo) o2);
                }

                public int comparePinyin(TeacherList.TeacherInfo one, TeacherList.TeacherInfo two) {
                    return one.getPinyin().compareTo(two.getPinyin());
                }
            });
            SelectTeacherAdapter selectAdapter = new SelectTeacherAdapter();
            LinearLayoutManager l2 = new LinearLayoutManager(this);
            rv_select_teacher_list.setLayoutManager(l2);
            rv_select_teacher_list.setAdapter(selectAdapter);
        } else {
            ll_select_teacher_layout.setVisibility(View.GONE);
            ll_class_teacher_layout.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Add mode only; on success the overlay stays visible while requestTeachers runs, and it is
     * hidden here only on failure or a non-200 code.
     */
    private void requestClassTeachers() {
        Map<String, String> map = new HashMap<>();
        map.put("inClass", "true");
        OkHttpUtil.getWithTokenAndParamsAsync("http://school-api.example/api/organization/class/classTeacher?classId=" + classId, map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(TeacherAddActivity.this, "网络异常,请稍后再试");
                rl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("班级里" + response);
                TeacherList teacherList = mGson.fromJson(response, TeacherList.class);
                if (200 == teacherList.getCode()) {
                    classTeachers = teacherList.getData();
                    // Chained so that showLists sees both lists.
                    requestTeachers("false");
                } else {
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.handleErrorResponse(TeacherAddActivity.this, response);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // Retry repeats the connection check and the mode's requests.
            case R.id.btn_get_net_again: {
                loadData();
            }
            break;
            case R.id.btn_confirm: {
                // A tap counts only if more than 1000 ms have passed since the last counted one:
                // with taps at 5000, 5800 and 6100 ms, the second is ignored and the third is
                // accepted.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    // Built fresh from the current select flags, so rows deselected since the last
                    // tap are dropped.
                    chooseTeachers = new ArrayList<>();
                    if (teachers != null && teachers.size() > 0) {
                        for (int i = 0; i < teachers.size(); i++) {
                            if (teachers.get(i).isSelect()) {
                                chooseTeachers.add(teachers.get(i));
                            }
                        }
                    }
                    if (chooseTeachers != null && chooseTeachers.size() > 0) {
                        if ("add".equals(actionType)) {
                            // Disabled at once to block a duplicate allocate; both callbacks of
                            // addTeachers enable it again.
                            btn_confirm.setEnabled(false);
                            addTeachers();
                        } else {
                            // Removal waits for the dialog; the button is disabled only once the
                            // user confirms.
                            showRemoveDialog();
                        }
                    } else {
                        // With nothing chosen, a non-empty list prompts for a choice, while an
                        // empty list simply closes the screen.
                        if (teachers!=null&&teachers.size()!=0){
                            ToastUtil.showToast(this, "请选择老师");
                        }else {
                            finish();
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Builds a confirmation dialog from a custom layout; only its sure button leads to
     * removeTeachers.
     */
    private void showRemoveDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //自定义AlertDialog.Builder对话框,
        View dialogView = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(dialogView);
        TextView tv_dialog_content = dialogView.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_text = dialogView.findViewById(R.id.tv_dialog_text);
        final TextView tv_dialog_sure = dialogView.findViewById(R.id.tv_dialog_sure);
        final TextView tv_dialog_cancel = dialogView.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_content.setText("提示");
        tv_dialog_text.setText("是否要将老师从该班级移除?");
        final AlertDialog dialog = builder.create();
        // Transparent window background, so only the custom layout's own background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//弹出的背景色
        dialog.show();
        // Back presses and outside taps cannot close it; only the two buttons dismiss it.
        dialog.setCancelable(false);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeTeachers();
                dialog.dismiss();
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Joins the chosen ids with commas and no trailing comma: ids 3, 7 and 9 give "3,7,9"; a null
     * or empty selection gives "".
     */
    private String joinSelectedIds() {
        StringBuffer buffer = new StringBuffer();
        if (chooseTeachers != null && chooseTeachers.size() > 0) {
            for (int i = 0; i < chooseTeachers.size(); i++) {
                if (i == chooseTeachers.size() - 1) {
                    buffer.append(chooseTeachers.get(i).getId());
                } else {
                    buffer.append(chooseTeachers.get(i).getId() + ",");
                }
            }
        }
        LogUtil.isE("stuIds" + buffer.toString());
        return buffer.toString();
    }

    /**
     * Sends the joined ids and classId to the remove endpoint; the request is posted only when at
     * least one id is present.
     */
    private void removeTeachers() {
        btn_confirm.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        String ids = joinSelectedIds();
        if (!TextUtils.isEmpty(ids)) {
            map.put("teacherIds", ids);
            map.put("classId", classId);
            OkHttpUtil.postWithTokenAsync("http://school-api.example/api/organization/class/removeTeacher", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    btn_confirm.setEnabled(true);
                    ToastUtil.showToast(TeacherAddActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    // Enabled again before the code is checked, so a failed response allows
                    // another try.
                    btn_confirm.setEnabled(true);
                    LogUtil.isE("删除老师" + response);
                    HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                    if (200 == baseBean.getCode()) {
                        // Static flags that tell the class list and class detail screens to
                        // reload.
                        ClassListActivity.isRefresh = true;
                        ClassDetailsActivity.isRefresh = true;
                        finish();
                        ToastUtil.showToast(TeacherAddActivity.this, "删除成功");
                    } else {
                        ToastUtil.handleErrorResponse(TeacherAddActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * Posts the member JSON with classId and fixed memberType and enterClassType values to the
     * allocate endpoint.
     */
    private void addTeachers() {
        //班级添加老师
        String json = buildMemberJson();
        Map<String, String> map = new HashMap<>();
        map.put("json", json);
        map.put("memberType", "2");
        map.put("classId", classId);
        map.put("enterClassType", "4");
        OkHttpUtil.postWithTokenAsync("http://school-api.example/api/organization/class/allocateClass", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                btn_confirm.setEnabled(true);
                ToastUtil.showToast(TeacherAddActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("添加成员" + response);
                // Enabled again on every response, so a non-200 code allows another try.
                btn_confirm.setEnabled(true);
                HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                if (200 == baseBean.getCode()) {
                    ClassListActivity.isRefresh = true;
                    ClassDetailsActivity.isRefresh = true;
                    finish();
                    ToastUtil.showToast(TeacherAddActivity.this, "添加成功");
                } else {
                    ToastUtil.handleErrorResponse(TeacherAddActivity.this, response);
                }
            }
        });
    }

    /**
     * Builds a JSON array with one object per chosen teacher, holding memberId and an empty
     * classTimes; a JSONException skips only that teacher. chooseTeachers must already be set,
     * which confirm does before calling addTeachers.
     */
    private String buildMemberJson() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < chooseTeachers.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("memberId", chooseTeachers.get(i).getId());
                object.put("classTimes", "");
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    /**
     * Read-only rows for the class's current teachers; attached only when classTeachers is
     * non-empty, because getItemCount reads its size.
     */
    class TeacherClassAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindTeacherClassHolder((TeacherClassHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createTeacherClassHolder(parent, viewType);
        }

        @NonNull
        public TeacherClassHolder createTeacherClassHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(TeacherAddActivity.this).inflate(R.layout.teacher_add_class_list_item, null);
            return new TeacherClassHolder(view);
        }

        public void bindTeacherClassHolder(@NonNull TeacherClassHolder holder, int position) {
            holder.tv_teacher_name.setText(classTeachers.get(position).getRealName());
            String portraitAddress = classTeachers.get(position).getPortraitAddress();
            // A null or empty address sets the placeholder directly; otherwise Glide shows the
            // placeholder while loading and on error.
            if (!TextUtils.isEmpty(portraitAddress)) {
                Glide.with(TeacherAddActivity.this).load(portraitAddress)
                        .error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu).into(holder.civ_teacher_portrait);
            } else {
                holder.civ_teacher_portrait.setImageResource(R.mipmap.zhanweifu);
            }
        }

        @Override
        public int getItemCount() {
            return classTeachers.size();
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor, through the matching
         * binding class.
         */
        class TeacherClassHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.civ_teacher_portrait)
            CircleImageView civ_teacher_portrait;
            @BindView(R.id.tv_teacher_name)
            TextView tv_teacher_name;

            public TeacherClassHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Selectable rows for teachers, with a letter header at the start of each header-word group.
     */
    class SelectTeacherAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindSelectTeacherHolder((SelectTeacherHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createSelectTeacherHolder(parent, viewType);
        }

        @NonNull
        public SelectTeacherHolder createSelectTeacherHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(TeacherAddActivity.this).inflate(R.layout.teacher_add_select_list_item, null);
            return new SelectTeacherHolder(view);
        }

        public void bindSelectTeacherHolder(@NonNull SelectTeacherHolder holder, int position) {
            // The row keeps the TeacherInfo object itself, so the click below changes the shared
            // item in teachers.
            final TeacherList.TeacherInfo teacher = teachers.get(position);
            holder.tv_teacher_name.setText(teacher.getRealName());
            String portraitAddress = teacher.getPortraitAddress();
            if (!TextUtils.isEmpty(portraitAddress)) {
                Glide.with(TeacherAddActivity.this).load(portraitAddress)
                        .placeholder(R.mipmap.zhanweifu).error(R.mipmap.zhanweifu).into(holder.civ_teacher_portrait);
            } else {
                holder.civ_teacher_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_letter.setText(teacher.getHeaderWord());
            // The header shows only where the header word differs from the previous row's: words
            // A, A, B show, hide, show.
            if (position == 0) {
                holder.tv_letter.setVisibility(View.VISIBLE);
            } else {
                TeacherList.TeacherInfo lastTeacherInfo = teachers.get(position - 1);
                if (TextUtils.equals(teacher.getHeaderWord(), lastTeacherInfo.getHeaderWord())) {
                    holder.tv_letter.setVisibility(View.GONE);
                } else {
                    holder.tv_letter.setVisibility(View.VISIBLE);
                }
            }
            // The selection icon mirrors the item's flag; cb_teacher_select is bound but not set
            // here.
            if (teacher.isSelect()) {
                holder.iv_xuanze.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_xuanze.setImageResource(R.mipmap.btn_unselected_circle);
            }
            holder.rl_staff_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isCheck = teacher.isSelect();
                    // The flag lives on the data item, not on the view, so it survives row
                    // recycling and confirm can read it.
                    teacher.setSelect(!isCheck);
                    // Rebinds every row so that each icon matches its flag again.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return teachers.size();
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor, through the matching
         * binding class.
         */
        class SelectTeacherHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.civ_teacher_portrait)
            CircleImageView civ_teacher_portrait;
            @BindView(R.id.tv_teacher_name)
            TextView tv_teacher_name;
            @BindView(R.id.tv_letter)
            TextView tv_letter;
            @BindView(R.id.cb_teacher_select)
            CheckBox cb_teacher_select;
            @BindView(R.id.rl_staff_item)
            View rl_staff_item;
            @BindView(R.id.iv_xuanze)
            ImageView iv_xuanze;

            public SelectTeacherHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
