/*
 * Shows an organization's students in a list sorted by pinyin and grouped under header letters,
 * and lets the user search, filter by school, add a student or show a QR code. initData reads the
 * stored token, starts the user-info request that fills orgId and orgName, and loads students.
 * loadStudents fetches one page of students and hands the result to showStudentList, which sorts
 * studentList in place and attaches a fresh StudentMgAdapter. Each row binding fires its own
 * class-time request that may mark the row as having no lessons. A school picked on the filter
 * screen comes back through onActivityResult and triggers a reload scoped to that school.
 */
package com.valrevo.edugroup.activity.home.classstudentmg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.coursemg.MgCourseFiltrateActivity;
import com.valrevo.edugroup.activity.main.HomeQrCodeActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.classtimemg.OrgStaff;
import com.valrevo.edugroup.bean.mine.UserInfoData;
import com.valrevo.edugroup.bean.studentmg.ClassTimesList;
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

public class OrgStudentListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.iv_student_search)
    ImageView iv_student_search;
    @BindView(R.id.iv_student_shaixuan)
    ImageView iv_student_shaixuan;
    /**
     * Declared as a TextView despite its name. It opens the add menu and is hidden when the chosen
     * school differs from the stored current organization.
     */
    @BindView(R.id.iv_student_add)
    TextView iv_student_add;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.rv_student_list)
    RecyclerView rv_student_list;
    @BindView(R.id.btn_create)
    Button btn_student_create;
    @BindView(R.id.et_search_text)
    TextView et_search_text;
    @BindView(R.id.ll_student_layout)
    View ll_student_layout;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading;//加载数据
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;//网络异常，点击重试
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.rl_student_layout)
    View rl_student_layout;


    private UserInfoData.DataInfo userInfo;
    private UserInfoData.OrgInfo orgMain;//总机构
    private String token;
    private int pageNumber = 1;
    private boolean pageLoaded = false;
    /**
     * schoolId is set only by a filter result and, when non-empty, becomes the orgId request
     * parameter. orgId and orgName are first filled from user info, are then replaced by the
     * filter choice, and are sent back to the filter screen as its current selection.
     */
    private String schoolId, orgName, orgId;
    /**
     * Static, so it can be set without a reference to this screen. onResume reloads only while it
     * is true and clears it first, so setting it once causes one reload.
     */
    public static boolean isRefresh = false;
    private ArrayList<OrgStaff.StaffInfo> pendingStudents = new ArrayList<>();
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Students from the last successful response. It is null until then, is sorted in place by
     * showStudentList, and is read by position by the adapter.
     */
    private ArrayList<OrgStaff.StaffInfo> studentList;
    /**
     * Overwritten by every class-time response, whichever row that response belongs to; only the
     * total computed within each response is used.
     */
    private List<ClassTimesList.ClassTimes> classTimes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_student_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When there is no connection the flag is not cleared, so the pending refresh happens on a
        // later resume.
        if (CommonUtil.isNetWifiConnect(this)) {
            if (isRefresh) {
                isRefresh = false;
                rl_loading.setVisibility(View.VISIBLE);
                token = SharedPrefsUtil.getString(this, "token", null);
                loadStudents();
            }
        }
    }

    private void loadStudents() {
        // Offline, every content panel is hidden and only the retry panel is shown; its button
        // calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rv_student_list.setVisibility(View.GONE);
            rl_loading.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            rl_student_layout.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rv_student_list.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);

            Map<String, String> params = new HashMap<>();
            // Before a school is picked schoolId is null, so the request is sent without an orgId
            // parameter.
            if (!TextUtils.isEmpty(schoolId)) {
                params.put("orgId", schoolId);
            }
            // The URL always requests page 1 with a page size of 200.
            String requestUrl = "https://api.example/api/organization/student/orgStudents?pageSize=200&page=1";
            OkHttpUtil.getWithTokenAndParamsAsync(requestUrl, params, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(OrgStudentListActivity.this, "网络异常,稍后再试");
                    rl_loading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("学生列表" + response);
                    rl_loading.setVisibility(View.GONE);
                    OrgStaff orgStudents = mGson.fromJson(response, OrgStaff.class);
                    // Only code 200 replaces studentList. Any other code keeps the previous list
                    // and shows the server's error.
                    if (orgStudents.getCode() == 200) {
                        studentList = orgStudents.getData().getData();
                        showStudentList();
                    } else {
                        ToastUtil.handleErrorResponse(OrgStudentListActivity.this, response);
                    }
                }
            });
        }
    }

    private void showStudentList() {
        // Null or empty data shows the empty view instead of the list panel.
        if (studentList != null && studentList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            rl_student_layout.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(OrgStudentListActivity.this);
            // Sorts in place by pinyin string order. bindHolder compares each row's header word
            // only with the row above, so header grouping follows the order set here.
            Collections.sort(studentList, new Comparator() {
                @Override
                public int compare(Object o, Object t1) {
                    OrgStaff.StaffInfo p1 = (OrgStaff.StaffInfo) o;
                    OrgStaff.StaffInfo p2 = (OrgStaff.StaffInfo) t1;
                    return comparePinyin(p1, p2);
                }

                public int comparePinyin(OrgStaff.StaffInfo p1, OrgStaff.StaffInfo p2) {
                    return p1.getPinyin().compareTo(p2.getPinyin());
                }
            });

            // A new adapter is built on every successful load instead of notifying the old one.
            // Because it reads studentList directly, any replacement of that field needs another
            // pass through here.
            StudentMgAdapter adapter = new StudentMgAdapter();
            rv_student_list.setLayoutManager(manager);
            rv_student_list.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            rl_student_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds no list of its own: the item count and every item come from the activity's
     * studentList. It is attached only after that list is known to be non-null and non-empty.
     */
    public class StudentMgAdapter extends RecyclerView.Adapter<StudentMgAdapter.StudentMgHolder> {

        @Override
        public void onBindViewHolder(@NonNull StudentMgHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        @NonNull
        public StudentMgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @NonNull
        public StudentMgHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(OrgStudentListActivity.this).inflate(R.layout.item_org_staff, parent, false);
            return new StudentMgHolder(v);
        }

        public void bindHolder(@NonNull StudentMgHolder holder, int position) {
            final OrgStaff.StaffInfo staffInfo = studentList.get(position);
            // Rows without a photo address get the placeholder directly. With an address, Glide
            // shows the same placeholder while loading and on error.
            if (!TextUtils.isEmpty(staffInfo.getPhotoAddress())) {
                Glide.with(OrgStudentListActivity.this)
                        .load(staffInfo.getPhotoAddress())
                        .placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_name.setText(staffInfo.getName());

            holder.tv_student_code.setVisibility(View.VISIBLE);
            holder.tv_student_code.setText("学员编号：" + staffInfo.getSno());

            // Hidden on every bind so that a recycled view never keeps an earlier row's no-lesson
            // mark. The request below may make it visible again.
            holder.tv_staff_number.setVisibility(View.GONE);
            loadStudentClassTimes(holder.tv_staff_number, staffInfo.getId());

            //绑定数据
            holder.tv_letter.setText(staffInfo.getHeaderWord());
            // The letter header shows on the first row and wherever the header word changes from
            // the row above. Example: header words A, A, B at positions 0, 1 and 2 show the letter
            // at 0, hide it at 1 and show it at 2.
            if (position == 0) {
                holder.tv_letter.setVisibility(View.VISIBLE);
            } else {
                OrgStaff.StaffInfo preStudent = studentList.get(position - 1);
                if (TextUtils.equals(staffInfo.getHeaderWord(), preStudent.getHeaderWord())) {
                    holder.tv_letter.setVisibility(View.GONE);
                } else {
                    holder.tv_letter.setVisibility(View.VISIBLE);
                }
            }
            //性别
            int gender = staffInfo.getGender();
            holder.iv_gender.setVisibility(View.VISIBLE);
            // Gender 0 uses the woman icon and 1 uses the man icon; any other value hides the
            // icon.
            if (gender == 0) {
                holder.iv_gender.setImageDrawable(getResources().getDrawable(R.mipmap.woman));
            } else if (gender == 1) {
                holder.iv_gender.setImageDrawable(getResources().getDrawable(R.mipmap.man));
            } else {
                holder.iv_gender.setVisibility(View.GONE);
            }
            //跳转到学生详情
            holder.rl_staff_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrgStudentListActivity.this, OrgStudentDetailActivity.class);
                    intent.putExtra("id", staffInfo.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return studentList.size();
        }

        /**
         * Row holder whose fields ButterKnife fills from the row layout during construction.
         */
        class StudentMgHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_staff_item)
            RelativeLayout rl_staff_item;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.iv_gender)
            ImageView iv_gender;
            @BindView(R.id.tv_staff_number)
            TextView tv_staff_number;
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_letter)
            TextView tv_letter;
            @BindView(R.id.tv_student_code)
            TextView tv_student_code;

            public StudentMgHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Fetches all class-time entries of one member and, if their counts add up to zero, shows a
     * red no-lesson mark on the given view. The view's tag is set to the member id so that a
     * response arriving after the view was rebound to another student can be recognised.
     */
    public void loadStudentClassTimes(final TextView tv, final String id) {
        tv.setTag(id);
        OkHttpUtil.getWithTokenAsync("https://api.example/api/organization/classTime/studentAllClassTime?memberId=" + id, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String json) {
                LogUtil.isE("课时情况" + json);
                ClassTimesList classTimesList = mGson.fromJson(json, ClassTimesList.class);
                if (200 == classTimesList.getCode()) {
                    classTimes = classTimesList.getData();
                    // Example: entries with 3, 0 and 2 class times sum to 5, so nothing changes
                    // and the view stays hidden. A null or empty list sums to 0 and shows the
                    // mark.
                    int classTimeNum = 0;
                    if (classTimes != null && classTimes.size() > 0) {
                        for (int i = 0; i < classTimes.size(); i++) {
                            int classTimeNum1 = classTimes.get(i).getClassTimes();
                            classTimeNum += classTimeNum1;
                        }
                    }
                    // The tag is compared with the id this call set. If the holder has since been
                    // bound to another student, the tag holds that student's id and the result is
                    // dropped.
                    if (classTimeNum == 0 && TextUtils.equals(id, (CharSequence) tv.getTag())) {
                        tv.setVisibility(View.VISIBLE);
                        tv.setText("无课");
                        tv.setTextColor(getResources().getColor(R.color.bg_red));
                    }
                } else {
                    // An error code shows a toast for each request, so several rows that fail can
                    // each produce one.
                    ToastUtil.handleErrorResponse(OrgStudentListActivity.this, json);
                }
            }
        });
    }

    @Override
    protected void initData() {

        token = SharedPrefsUtil.getString(this, "token", null);
        SharedPrefsUtil.getBoolean(this, "isBranch", false);

        loadUserInfo();

        iv_common_back.setOnClickListener(this);
        iv_student_add.setOnClickListener(this);
        iv_student_shaixuan.setOnClickListener(this);
        btn_student_create.setOnClickListener(this);
        ll_student_layout.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        rl_loading.setVisibility(View.VISIBLE);
        loadStudents();
    }

    private void loadUserInfo() {
        OkHttpUtil.getWithTokenAsync("https://api.example/api/organization/orgUser/userInfo", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String json) {
                // On code 200, orgId and orgName are taken from the head organization in the user
                // info. Each step is skipped when its value is null.
                LogUtil.isE("用户信息:" + json);
                UserInfoData userInfoData = mGson.fromJson(json, UserInfoData.class);
                if (200 == userInfoData.getCode()) {
                    userInfo = userInfoData.getData();
                    if (userInfo != null) {
                        orgMain = userInfo.getOrgMain();
                        if (orgMain != null) {
                            orgId = orgMain.getId();
                            orgName = orgMain.getOrgName();
                        }
                    }
                } else {
                    ToastUtil.handleErrorResponse(OrgStudentListActivity.this, json);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_common_back:
                OrgStudentListActivity.this.finish();
                break;
            case R.id.iv_student_add:
                showAddMenu();
                break;

            // Passes the full current list to the search screen; before the first successful load
            // this value is null.
            case R.id.ll_student_layout:
                intent = new Intent(this, StudentSearchActivity.class);
                intent.putExtra("list", studentList);
                startActivity(intent);
                break;
            // Request code 1 is the one onActivityResult handles. The current org id and name tell
            // the filter screen which entry is selected.
            case R.id.iv_student_shaixuan:
                intent = new Intent(this, MgCourseFiltrateActivity.class);
                intent.putExtra("tag", "studentMg");
                intent.putExtra("currentId", orgId);
                intent.putExtra("currentName", orgName);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_create:
                intent = new Intent(this, OrgAddStudentActivity.class);
                startActivity(intent);
                break;
            // Retry button on the offline panel.
            case R.id.btn_get_net_again:
                loadStudents();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is used only when it is OK, has request code 1, carries data and has a
        // non-empty school id. Anything else leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        schoolId = data.getStringExtra("currentSchoolId");
                        String schoolName = data.getStringExtra("currentSchoolName");
                        if (!TextUtils.isEmpty(schoolId)) {
                            orgId = schoolId;
                            orgName = schoolName;
                            // The add controls are shown only when the picked school equals the
                            // current organization id stored in preferences.
                            if (SharedPrefsUtil.getString(this, "currentOrgId", null).equals(schoolId)) {
                                iv_student_add.setVisibility(View.VISIBLE);
                                btn_student_create.setVisibility(View.VISIBLE);
                            } else {
                                iv_student_add.setVisibility(View.GONE);
                                btn_student_create.setVisibility(View.GONE);
                            }
                            // Paging state is reset before reloading, and the reload sends the new
                            // school as the orgId parameter.
                            pageNumber = 1;
                            pendingStudents.clear();
                            pageLoaded = false;
                            loadStudents();
                        }
                    }
                    break;
            }
        }
    }

    private void showAddMenu() {
        // Inflated without a parent, so the popup's wrap-content width and height decide its size.
        View menuView = LayoutInflater.from(this).inflate(R.layout.org_student_popwindow, null, false);
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(menuView);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the window to half opacity while the popup is open. The dismiss listener restores
        // full opacity, including when the popup closes from an outside tap.
        setScreenAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenAlpha(1.0f);
            }
        });

        // Places the popup's top just below the add button, 10 pixels from the right edge.
        // Example: a button top at 120 px with a height of 48 px gives a y offset of 168.
        int[] location = new int[2];
        iv_student_add.getLocationOnScreen(location);
        popupWindow.showAtLocation(iv_student_add, Gravity.TOP | Gravity.RIGHT, 10, location[1] + iv_student_add.getHeight());

        TextView tv_create = (TextView) menuView.findViewById(R.id.tv_course_create);
        TextView tv_allot = (TextView) menuView.findViewById(R.id.tv_course_allot);
        // Both entries are relabelled here. The first opens the add-student screen, and the second
        // opens the QR code screen with type "student".
        tv_create.setText("新建学生");
        tv_allot.setText("二维码");

        tv_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(OrgStudentListActivity.this, OrgAddStudentActivity.class);
                startActivity(intent1);
                popupWindow.dismiss();
            }
        });
        tv_allot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(OrgStudentListActivity.this, HomeQrCodeActivity.class);
                intent.putExtra("type", "student");
                startActivity(intent);
            }
        });
    }

    /**
     * Sets the opacity of the whole window, from 0 for transparent to 1 for opaque.
     */
    public void setScreenAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
