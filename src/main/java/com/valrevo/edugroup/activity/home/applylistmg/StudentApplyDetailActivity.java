/*
 * Shows one student application fetched by its applyId and lets the user accept or reject it.
 * initData reads the token and applyId and calls loadApplyDetail, whose response fills the views
 * through fillApplyDetail and seeds classId and className. The class and class-times rows open
 * child screens whose results come back through onActivityResult and overwrite classId, className
 * and classTimes. Accepting runs checkRepeatStudents, which hands those fields and the apply
 * object to a follow-up screen. Rejecting collects a remark in a dialog, posts it, then finishes
 * and sets StudentApplyFragment.isRefresh.
 */
package com.valrevo.edugroup.activity.home.applylistmg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.StudentAddClassListActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.applyin.NewStudentApplyDetail;
import com.valrevo.edugroup.bean.applyin.RepeatStudentList;
import com.valrevo.edugroup.fragment.mgapplylist.StudentApplyFragment;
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

public class StudentApplyDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views injected by the generated StudentApplyDetailActivity_ViewBinding; none can be used
     * before binding has run, which initData relies on.
     */
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_guardian)
    TextView tv_guardian;
    @BindView(R.id.tv_guardian_phone)
    TextView tv_guardian_phone;
    @BindView(R.id.tv_relation)
    TextView tv_relation;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_class_times)
    TextView tv_class_times;
    @BindView(R.id.iv_class_times_choose)
    ImageView iv_class_times_choose;
    @BindView(R.id.rl_class_layout)
    RelativeLayout rl_class_layout;
    @BindView(R.id.rl_class_times_layout)
    RelativeLayout rl_class_times_layout;
    @BindView(R.id.ll_btn_layout)
    View ll_btn_layout;
    @BindView(R.id.ll_urgent_layout)
    LinearLayout ll_urgent_layout;
    @BindView(R.id.ll_apply_layout)
    LinearLayout ll_apply_layout;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_sno)
    TextView tv_sno;
    @BindView(R.id.iv_gender)
    ImageView iv_gender;
    @BindView(R.id.civ_icon)
    CircleImageView civ_icon;
    /**
     * Login token read from shared preferences in initData and sent with every request; if it was
     * never stored it is null.
     */
    private String token;
    private String applyId;
    /**
     * Status code from the server: 1 is pending, 2 is handled, 0 is expired; any other value
     * leaves the status views as the layout defines them.
     */
    private int applyStatus;
    private NewStudentApplyDetail.NewStudentApply apply;
    /**
     * Class selected for the student: seeded from the apply target in fillApplyDetail, replaced by
     * the class list result, and forwarded on accept.
     */
    private String classId;
    private String className;
    private String remark;
    /**
     * Assigned only from the InputClassTimesActivity result, so it stays null unless the user set
     * a value here, even when the server already shows targetClassTimes.
     */
    private String classTimes;
    /**
     * Time of the last accepted agree or refuse tap; both buttons share it, so one tap blocks the
     * other for 800 ms.
     */
    private long lastClickTime;
    /**
     * Static handle to the live instance, set in initData so other screens can reach it.
     */
    public static Activity mContext;
    /**
     * Duplicates returned by the repeat check, passed whole to StudentRepeatActivity.
     */
    private ArrayList<RepeatStudentList.StudentInfo> repeatStudents;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_apply_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clear the static handle if it still points here; a newer instance may already have
        // replaced it, and clearing that one would lose it.
        if (mContext == this) {
            mContext = null;
        }
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        mContext = this;
        tv_common_title.setText("申请信息");
        iv_common_back.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);
        applyId = getIntent().getStringExtra("applyId");
        loadApplyDetail();
    }

    /**
     * Posts applyId with the token; on code 200 with non-null data, stores apply and fills the
     * screen, otherwise the error body goes to ToastUtil.handleErrorResponse.
     */
    private void loadApplyDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("applyId", applyId);
        OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/studentApply/getApplyInfo", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(StudentApplyDetailActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("申请详情" + response);
                NewStudentApplyDetail detail = mGson.fromJson(response, NewStudentApplyDetail.class);
                // A 200 code with null data leaves apply unset and the screen unfilled, with no
                // message.
                if (200 == detail.getCode()) {
                    apply = detail.getData();
                    if (apply != null) {
                        fillApplyDetail();
                    }

                } else {
                    ToastUtil.handleErrorResponse(StudentApplyDetailActivity.this, response);
                }
            }
        });
    }

    /**
     * Maps the apply object onto the views; it also sets classId, className and applyStatus, which
     * onClick and checkRepeatStudents later read.
     */
    private void fillApplyDetail() {
        if (apply != null) {
            tv_name.setText(apply.getStuName());
            tv_phone.setText("联系方式:" + apply.getPhone());
            String gender = apply.getGender();
            // Gender "0" shows img_girl, "1" shows img_boy, and any other value, including null,
            // hides the icon.
            if (TextUtils.equals("0", gender)) {
                iv_gender.setImageResource(R.mipmap.img_girl);
            } else if (TextUtils.equals("1", gender)) {
                iv_gender.setImageResource(R.mipmap.img_boy);
            } else {
                iv_gender.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(apply.getPhotoAddress())) {
                civ_icon.setImageResource(R.mipmap.zhanweifu);
            } else {
                // Loaded through the application context, so the request follows the application's
                // lifetime rather than this activity's.
                Glide.with(getApplicationContext()).load(apply.getPhotoAddress())
                        .placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(civ_icon);
            }
            tv_birthday.setText(apply.getBirthday());
            tv_age.setText(apply.getAge() + "岁");
            // The emergency contact block appears only when both name and phone are non-empty;
            // either one missing hides it.
            if (TextUtils.isEmpty(apply.getUrgentName()) || TextUtils.isEmpty(apply.getUrgentPhone())) {
                ll_urgent_layout.setVisibility(View.GONE);
            } else {
                ll_urgent_layout.setVisibility(View.VISIBLE);
                tv_guardian.setText(apply.getUrgentName());
                tv_guardian_phone.setText(apply.getUrgentPhone());
            }
            // For an organization-level application the class section is hidden and classId stays
            // null; only class-targeted applications preset the class.
            if (TextUtils.equals("organization", apply.getTargetType())) {
                ll_apply_layout.setVisibility(View.GONE);
            } else {
                ll_apply_layout.setVisibility(View.VISIBLE);
                classId = apply.getTargetId();
                className = apply.getTargetName();
                tv_class.setText(className);
                tv_relation.setText(apply.getIntroduceUserName());
            }
            applyStatus = apply.getApplyStatus();
            // Pending: show the buttons and make the class row clickable. The class-times row gets
            // a listener only when the server has no targetClassTimes, so a preset count cannot be
            // changed here.
            if (applyStatus == 1) {//待处理
                ll_btn_layout.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.GONE);
                iv_class_times_choose.setVisibility(View.VISIBLE);
                rl_class_layout.setOnClickListener(this);
                if (TextUtils.isEmpty(apply.getTargetClassTimes())) {
                    rl_class_times_layout.setOnClickListener(this);
                    tv_class_times.setOnClickListener(this);
                }
                if (!TextUtils.isEmpty(apply.getTargetClassTimes())) {
                    tv_class_times.setText(apply.getTargetClassTimes());
                }
            } else if (applyStatus == 2) {
                if (!TextUtils.isEmpty(apply.getTargetClassTimes())) {
                    tv_class_times.setText(apply.getTargetClassTimes());
                } else {
                    tv_class_times.setText("-");
                }
                ll_btn_layout.setVisibility(View.GONE);
                tv_status.setVisibility(View.VISIBLE);
                iv_class_times_choose.setVisibility(View.GONE);
                tv_status.setText("已" + apply.getAcceptedResult());
                if (TextUtils.equals("同意", apply.getAcceptedResult())) {
                    tv_status.setTextColor(getResources().getColor(R.color.bg_black_normal));
                } else {
                    tv_status.setTextColor(getResources().getColor(R.color.bg_black_normal));
                }
                // The null check is what decides here, because null + "" is the non-empty string
                // "null"; a null value therefore shows "-".
                if (!TextUtils.isEmpty(apply.getTargetClassTimes() + "") && apply.getTargetClassTimes() != null) {
                    tv_class_times.setText(apply.getTargetClassTimes() + "");
                } else {
                    tv_class_times.setText("-");
                }
            } else if (applyStatus == 0) {
                ll_btn_layout.setVisibility(View.GONE);
                tv_status.setVisibility(View.VISIBLE);
                iv_class_times_choose.setVisibility(View.GONE);
                tv_status.setText("已过期");
                if (!TextUtils.isEmpty(apply.getTargetClassTimes() + "") && apply.getTargetClassTimes() != null) {
                    tv_class_times.setText(apply.getTargetClassTimes() + "");
                } else {
                    tv_class_times.setText("-");
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //接收到了返回的数据
        if (resultCode == RESULT_OK) {
            // Request 1 comes from the class list and 2 from InputClassTimesActivity; cancelled
            // results and null data leave the current values in place.
            switch (requestCode) {
                case 1://调整班级

                    if (data != null) {
                        className = data.getStringExtra("className");
                        classId = data.getStringExtra("classId");
                        tv_class.setText(className);
                    }
                    break;
                case 2://设置课时
                    if (data != null) {
                        classTimes = data.getStringExtra("classTimes");
                        tv_class_times.setText(classTimes);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_agree:
                //同意
                if (System.currentTimeMillis() - lastClickTime > 800) {
                    lastClickTime = System.currentTimeMillis();
                    checkRepeatStudents();

                }
                break;
            case R.id.tv_refuse:
                //拒绝
                if (System.currentTimeMillis() - lastClickTime > 800) {
                    lastClickTime = System.currentTimeMillis();
                    showRejectDialog();
                }
                break;
            case R.id.rl_class_layout:
                //调整班级正常模式
                Intent intent = new Intent(StudentApplyDetailActivity.this, StudentAddClassListActivity.class);
                intent.putExtra("type", "apply");
                intent.putExtra("classId", classId);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_class_times:
            case R.id.rl_class_times_layout:
                // Both the row and its text open the times input, whose value returns under
                // request code 2.
                Intent intent1 = new Intent(StudentApplyDetailActivity.this, InputClassTimesActivity.class);
                startActivityForResult(intent1, 2);
                break;
            default:
                break;
        }
    }

    /**
     * Code 200 with a non-empty list opens StudentRepeatActivity; code 200 with a null or empty
     * list does nothing; code 212 opens SetStudentClassAndTimeActivity directly; other codes show
     * the server error.
     */
    private void checkRepeatStudents() {
        Map<String, String> map = new HashMap<>();
        map.put("applyId", applyId);
        OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/studentApply/checkNamePhoneSexRepeat", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(StudentApplyDetailActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("申请详情" + response);
                RepeatStudentList list = mGson.fromJson(response, RepeatStudentList.class);
                if (200 == list.getCode()) {
                    repeatStudents = list.getData();
                    if (repeatStudents != null && repeatStudents.size() > 0) {//重复学员
                        Intent intent = new Intent(StudentApplyDetailActivity.this, StudentRepeatActivity.class);
                        intent.putExtra("classId", classId);
                        intent.putExtra("className", className);
                        // classTimes may be null here when the user did not set it on this screen.
                        intent.putExtra("classTimes", classTimes);
                        intent.putExtra("data", repeatStudents);
                        intent.putExtra("apply", apply);
                        startActivity(intent);

                    }

                } else if (212 == list.getCode()) {//没有重复学员
                    Intent intent = new Intent(StudentApplyDetailActivity.this, SetStudentClassAndTimeActivity.class);
                    intent.putExtra("classId", classId);
                    intent.putExtra("className", className);
                    intent.putExtra("classTimes", classTimes);
                    intent.putExtra("apply", apply);
                    intent.putExtra("type", "apply");
                    startActivity(intent);
                } else {
                    ToastUtil.handleErrorResponse(StudentApplyDetailActivity.this, response);
                }
            }
        });
    }

    //拒绝原因弹框
    private void showRejectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_leave_remark, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final EditText remark = (EditText) view.findViewById(R.id.et_remark);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        title.setText("拒绝原因");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = remark.getText().toString().trim();
                // The trimmed text is stored in the field before submitReject runs, because
                // submitReject reads the field and not the dialog; an empty remark is still sent.
                StudentApplyDetailActivity.this.remark = string;
                dialog.dismiss();
                submitReject();
                LogUtil.isE("remark" + StudentApplyDetailActivity.this.remark);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts applyId and remark; on code 200 it shows the server message, finishes and raises the
     * list fragment's refresh flag, while other codes keep the screen open.
     */
    private void submitReject() {
        Map<String, String> map = new HashMap<>();
        map.put("applyId",applyId);
        map.put("acceptedRemark",remark);
        OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/studentApply/applyNoPass", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(StudentApplyDetailActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("拒绝申请：" + response);
                HttpBaseBean bean = mGson.fromJson(response, HttpBaseBean.class);
                if (bean.getCode() == 200) {
                    ToastUtil.showToast(StudentApplyDetailActivity.this, bean.getMsg());
                    finish();
                    StudentApplyFragment.isRefresh = true;
                } else {
                    ToastUtil.handleErrorResponse(StudentApplyDetailActivity.this, response);
                }
            }
        });
    }

    //同意申请
    private void submitAgree() {
        if (TextUtils.isEmpty(classTimes) && !TextUtils.isEmpty(classId)) {
            showTipDialog("请设置课时");
        } else if (TextUtils.isEmpty(classId) && !TextUtils.isEmpty(classTimes)) {
            showTipDialog("请选择班级");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("applyId", applyId);
            if (!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(classTimes)) {
                map.put("classId", classId);
                map.put("classTimes", classTimes);
            }
            OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/studentApply/applyPassStu", map, token,
                    new OkHttpUtil.ResultCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {

                        }

                        @Override
                        public void onSuccess(String response) {
                            LogUtil.isE("同意申请：" + response);
                            HttpBaseBean bean = mGson.fromJson(response, HttpBaseBean.class);
                            if (bean.getCode() == 200) {
                                ToastUtil.showToast(StudentApplyDetailActivity.this, bean.getMsg());
                                finish();
                                StudentApplyFragment.isRefresh = true;
                            } else {
                                ToastUtil.handleErrorResponse(StudentApplyDetailActivity.this, response);
                            }
                        }
                    });
        }
    }

    /**
     * Single-button notice; touching outside does not close it, so the sure button is the only way
     * to dismiss it.
     */
    private void showTipDialog(String string) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.common_dialog_student, null);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_text.setText(string);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
