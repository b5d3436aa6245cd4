/*
 * Lists the students of one class session so a teacher can check them and submit a sign-in against
 * their remaining class times. loadData reads the token and the classTimeId and classId from the
 * host activity, then loadSignInList fetches the members and showSignInData builds a fresh
 * StudentAdapter and records which students have zero times left. The header check icon and the
 * row taps both edit the shared selectedStudents list, the students' select flags and allSelected.
 * submitSignIn posts the selected member ids, then resets that state and redraws from the data the
 * server returns.
 */
package com.valrevo.edugroup.fragment.teachermain.signin;

import android.app.AlertDialog;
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
import com.bumptech.glide.RequestBuilder;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.teacher.signin.TeacherSignInManagerActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.signinmg.SignIn;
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

/**
 * 老师首页的课时消费签到的页面
 */
public class TeacherSingInFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Select-all icon bound to the iv_check view; its image follows allSelected.
     */
    @BindView(R.id.iv_check)
    ImageView iv_choose_student;
    @BindView(R.id.rv_student)
    RecyclerView rv_student;
    @BindView(R.id.tv_operation)
    TextView tv_operation;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout rl_bottom_layout;
    @BindView(R.id.rl_choose_student)
    RelativeLayout rl_choose_student;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    /**
     * True only while the header icon shows the selected circle; the header click reads it to
     * decide between unchecking all and checking all.
     */
    private boolean allSelected = false;
    /**
     * students stays null until the first successful load and is replaced by each response;
     * selectedStudents holds the checked students in tap order, which becomes the order of
     * memberIds in submitSignIn.
     */
    private ArrayList<SignIn.StudentInfo> students,selectedStudents = new ArrayList<>();
    /**
     * Students with 0 remaining class times; a row tap compares its size plus the selected count
     * against the total to know when every selectable student is checked.
     */
    private ArrayList<SignIn.StudentInfo> zeroRemainStudents = new ArrayList<>();
    private StudentAdapter studentAdapter;
    private String token;
    private String classTimeId,classId;

    @Override
    protected View createView() {
        // Inflated without a parent; the bind call fills every @BindView field that loadData and
        // the click handlers use.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_teacher_sing_in,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void loadData() {
        // Token saved under the key "token", or null if absent; it is sent with both requests.
        token = SharedPrefsUtil.getString(context,"token",null);

        // The host must be a TeacherSignInManagerActivity or this cast throws ClassCastException;
        // it supplies the ids sent in both requests.
        TeacherSignInManagerActivity activity = (TeacherSignInManagerActivity) getActivity();
        classTimeId = activity.getClassTimeId();
        classId = activity.getClassId();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv_student.setLayoutManager(manager);
        iv_choose_student.setOnClickListener(this);
        tv_operation.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        loadSignInList();
    }

    /**
     * 获取签到列表数据
     */
    private void loadSignInList() {
        // When CommonUtil.isNetWifiConnect reports false, only the retry layout is shown and
        // nothing is requested; btn_get_net_again calls this method again.
        if (!CommonUtil.isNetWifiConnect(context)){
            rl_get_net_again.setVisibility(View.VISIBLE);
        }else {

            rl_get_net_again.setVisibility(View.GONE);
            // Selection is reset before requesting so old flags and the header icon do not carry
            // into the reloaded list; the old adapter, if any, redraws its rows unchecked.
            iv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
            allSelected = false;
            for (SignIn.StudentInfo student : selectedStudents) {
                student.setSelect(false);
            }
            selectedStudents.clear();
            if (studentAdapter != null) {
                studentAdapter.notifyDataSetChanged();
            }
            // Emptied here because showSignInData appends to this list instead of replacing it.
            zeroRemainStudents.clear();
            rl_loading_gray.setVisibility(View.VISIBLE);
            OkHttpUtil.getWithTokenAsync("https://school.example/api/organization/classConsumeRecord/consumeGetMembers"
                            +"?classTimeId="+classTimeId+"&classId="+classId,
                    token, new OkHttpUtil.ResultCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            rl_loading_gray.setVisibility(View.GONE);
                            ToastUtil.showToast(context, "加载失败");
                        }

                        @Override
                        public void onSuccess(String response) {
                            LogUtil.isE("获取签到列表的结果是：" + response);
                            rl_loading_gray.setVisibility(View.GONE);
                            // Only code 200 counts as success; any other code goes to
                            // ToastUtil.handleErrorResponse and the current list stays on screen.
                            SignIn signIn = gson.fromJson(response, SignIn.class);
                            //成功获得数据后展示学生列表
                            if (signIn.getCode() == 200) {

                                SignIn.Data data = signIn.getData();

                                showSignInData(data);

                            } else {
                                ToastUtil.handleErrorResponse(context, response);
                            }
                        }
                    });
        }


    }

    /**
     * 展示签到的数据
     */
    private void showSignInData(SignIn.Data data) {
        // A null data leaves the list, adapter and buttons as they were.
        if (data!=null){
            // The button reads 签到 when isConsumeType is true and 补签 otherwise; both run the same
            // submitSignIn.
            if (data.isConsumeType()){
                tv_operation.setText("签到");
            }else {
                tv_operation.setText("补签");
            }
            students = data.getStudents();
            // A new adapter is set on every load, so the rows always read the list just assigned
            // to students.
            studentAdapter = new StudentAdapter();
            rv_student.setAdapter(studentAdapter);

            // An empty list hides the bottom bar and the select-all row and shows tv_empty
            // instead.
            if (students.size()>0){
                rl_bottom_layout.setVisibility(View.VISIBLE);
                rl_choose_student.setVisibility(View.VISIBLE);
                tv_empty.setVisibility(View.GONE);
            }else {
                rl_bottom_layout.setVisibility(View.GONE);
                rl_choose_student.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
            }
            //把所有的剩余课时为0的学生，添加到集合当中
            for (SignIn.StudentInfo student:students) {
                // Example: remaining counts 3, 0, 1, 0 add the second and fourth students, so
                // zeroRemainStudents.size() becomes 2.
                int remainTimes = student.getRemainClassTimes();
                if (remainTimes==0){
                    zeroRemainStudents.add(student);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_check:
                selectedStudents.clear();
                int num = 0;
                // Pressed while all are selected, every student is unchecked; otherwise every
                // student with times left is checked and the rest are counted in num.
                if (allSelected){
                    for (SignIn.StudentInfo student:students) {
                        student.setSelect(false);
                    }
                    allSelected = false;
                    selectedStudents.clear();
                    iv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                }else {
                    //遍历所有的学生列表，选择所有课时不为0的学生
                    for (SignIn.StudentInfo student:students) {
                        int remainTimes = student.getRemainClassTimes();
                        // Example: remaining counts 2, 0, 1, 0, 4 check three students, num is 2,
                        // the header turns selected and the dialog reports 2; if all five were 0,
                        // nothing is checked, allSelected stays false and only the dialog shows.
                        if (remainTimes>0){
                            student.setSelect(true);
                            if (!selectedStudents.contains(student)){
                                selectedStudents.add(student);
                            }
                        }else {
                            num+=1;
                        }
                    }

                    if (selectedStudents.size()>0){
                        allSelected = true;
                        iv_choose_student.setImageResource(R.mipmap.btn_selected_circle);
                    }
                    if (num>0){
                        showDialog("剩余课时为0的"+num+"个学生,不能签到", "提示");
                    }
                }

                // Redraws every row so each row icon matches the new select flags.
                studentAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_operation://点击进行签到
                submitSignIn();
                break;
            case R.id.btn_get_net_again:
                loadSignInList();
                break;
        }
    }

    /**
     * One-button notice built from a custom layout; the transparent window background leaves only
     * the layout's own drawing visible, and outside touches do not close it, while tv_sure
     * dismisses it.
     */
    private void showDialog(String strText, String strTitle) {
        //初始化dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_feed_back_finish, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_text.setText(strText);
        tv_title.setText(strTitle);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择学生后点击签到的实现
     */
    private void submitSignIn() {
        String memberIds = null;
        for (SignIn.StudentInfo student:selectedStudents) {
            // Joins member ids with commas in selection order, e.g. ids 11, 12 and 15 give
            // "11,12,15"; memberIds stays null when nothing is selected.
            memberIds = TextUtils.isEmpty(memberIds)?student.getMemberId():memberIds+","+student.getMemberId();
        }


        // An empty selection only shows a toast and sends no request.
        if (TextUtils.isEmpty(memberIds)){
            ToastUtil.showToast(context,"请选择签到人员");
        }else {

            Map<String,String> map = new HashMap<String, String>();
            map.put("classId",classId);
            map.put("classTimeId",classTimeId);
            map.put("memberIds",memberIds);

            LogUtil.isE("memberIds是："+memberIds);

            // The loading overlay covers the list until either callback hides it.
            rl_loading_gray.setVisibility(View.VISIBLE);
            OkHttpUtil.postWithTokenAsync("https://school.example/api/organization/classConsumeRecord/add", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.showToast(context,"加载失败");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("签到返回的结果是："+response);
                    HttpBaseBean httpBaseBean = gson.fromJson(response, HttpBaseBean.class);
                    SignIn signIn = gson.fromJson(response, SignIn.class);
                    // On code 200 the selection state is reset before showSignInData, which
                    // rebuilds the adapter and zeroRemainStudents from the returned data so the
                    // new remaining counts appear; on other codes the selection is kept.
                    if (signIn.getCode()==200){
                        ToastUtil.showToast(context, "签到成功");

                        SignIn.Data data = signIn.getData();

                        iv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                        allSelected = false;
                        selectedStudents.clear();
                        zeroRemainStudents.clear();
                        showSignInData(data);

                    }else {
                        ToastUtil.handleErrorResponse(context, response);
                    }
                }
            });
        }
    }

    /**
     * One row per entry of the fragment's students list; rows read and write the fragment's
     * selectedStudents, zeroRemainStudents, allSelected and header icon directly.
     */
    public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.StudentHolder>{

        @Override
        public void onBindViewHolder(@NonNull StudentHolder holder, int position) {
            bindHolder(holder,position);
        }

        @NonNull
        @Override
        public StudentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent,viewType);
        }

        @NonNull
        public StudentHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sign_in_student,parent,false);
            return new StudentHolder(view);
        }

        public void bindHolder(@NonNull final StudentHolder holder, int position) {
            // Reads the students field at bind time, so rows always show whatever list the
            // fragment currently holds.
            final SignIn.StudentInfo student = students.get(position);

            String portraitAddress = student.getPortraitAddress();
            // A null or empty address shows the placeholder at once; otherwise Glide loads the
            // address and falls back to the same placeholder on error.
            if (!TextUtils.isEmpty(portraitAddress)) {
                RequestBuilder<?> load = Glide.with(context).load(portraitAddress);
                load.error(R.mipmap.zhanweifu).into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }

            holder.tv_student_name.setText(student.getRealName());

            holder.tv_student_no.setText("学生编号："+student.getSno());

            // Final so the click listener below can use the count captured at bind time.
            final int remainTimes = student.getRemainClassTimes();
            holder.tv_class_residue.setText(""+remainTimes);
            CommonUtil.setPriceTextType(context,holder.tv_class_residue);
            // A zero count grays out both the number and its label; any other count uses the
            // normal colours.
            if (remainTimes==0){
                holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.bg_text_gray));
                holder.tv_class_text.setTextColor(context.getResources().getColor(R.color.bg_text_gray));
            }else {
                holder.tv_class_residue.setTextColor(context.getResources().getColor(R.color.bg_black_home_bottom));
                holder.tv_class_text.setTextColor(context.getResources().getColor(R.color.bg_black_normal));
            }

            // A row shows checked only when selected and with times left, so a zero-count student
            // never appears checked.
            if (student.isSelect() && remainTimes!=0){
                holder.iv_student.setImageResource(R.mipmap.btn_selected_circle);
            }else {
                holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
            }

            if (remainTimes==0){
                holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
            }

            // A new listener is set on every bind, replacing the one from the holder's previous
            // position.
            holder.rl_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zero-count students cannot be checked; the tap only shows the notice.
                    if (remainTimes==0){
                        holder.iv_student.setImageResource(R.mipmap.btn_unselected_circle);
                        showDialog("剩余课时为0,不能签到","提示");
                    }else {
                        if (!student.isSelect()){
                            student.setSelect(true);
                            if (!selectedStudents.contains(student)){
                                selectedStudents.add(student);
                                // The header turns selected once every selectable student is
                                // checked; e.g. 5 students with 2 at zero: checking the third
                                // eligible one gives 3 + 2 = 5.
                                if (selectedStudents.size()+zeroRemainStudents.size()==students.size()){
                                    iv_choose_student.setImageResource(R.mipmap.btn_selected_circle);
                                    allSelected = true;
                                }
                            }
                        }else {
                            // Unchecking any student turns the header icon back to unselected and
                            // clears allSelected.
                            student.setSelect(false);
                            if (selectedStudents.contains(student)){
                                selectedStudents.remove(student);
                                iv_choose_student.setImageResource(R.mipmap.btn_unselected_circle);
                                allSelected = false;
                            }
                        }
                        // Full redraw so this row's icon reflects the changed select flag.
                        StudentAdapter.this.notifyDataSetChanged();
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return students.size();
        }

        /**
         * Row views for one student; ButterKnife.bind in the constructor fills these fields from
         * itemView.
         */
        class StudentHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.tv_student_name)
            TextView tv_student_name;
            @BindView(R.id.tv_student_no)
            TextView tv_student_no;
            @BindView(R.id.tv_class_residue)
            TextView tv_class_residue;
            @BindView(R.id.tv_class_text)
            TextView tv_class_text;
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.iv_student)
            ImageView iv_student;
            @BindView(R.id.rl_student)
            RelativeLayout rl_student;

            public StudentHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
