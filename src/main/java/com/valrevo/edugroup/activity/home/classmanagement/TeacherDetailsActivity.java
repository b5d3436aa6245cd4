/*
 * Shows one staff member's profile. initData reads the saved token and the teacherId intent extra,
 * loadTeacherInfo fetches the member record with them, and on a 200 code bindTeacherInfo fills
 * name, phone, education, interaction count, teaching age, joined role names and a tag cloud of
 * labels. The parsed response is kept in data and the other fields are copied out of it during
 * binding, so bindTeacherInfo must run after data is set. Network failures show a toast and
 * non-200 codes go to ToastUtil.handleErrorResponse, and neither case changes the views here.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.staffmg.StaffInfo;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

public class TeacherDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_teacher_job)
    TextView tv_teacher_job;
    @BindView(R.id.tv_teacher_education)
    TextView tv_teacher_education;
    @BindView(R.id.tv_teacher_eduAge)
    TextView tv_teacher_eduAge;
    @BindView(R.id.tv_teacher_phone)
    TextView tv_teacher_phone;
    @BindView(R.id.tv_teacher_interNum)
    TextView tv_teacher_interNum;
    @BindView(R.id.tv_no_label)
    TextView tv_no_label;
    @BindView(R.id.rv_label_list)
    RecyclerView rv_label_list;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;


    /**
     * Read from SharedPreferences under the "token" key; null if none was saved, and passed as-is
     * with the request.
     */
    private String token;
    /**
     * Starts as the "teacherId" intent extra used in the query; binding replaces it with the id
     * from the response's teacher part.
     */
    private String teacherId;
    private StaffInfo.Teacher teacher;
    private StaffInfo.Info info;
    private ArrayList<StaffInfo.LabelInfo> labelList;
    private ArrayList<StaffInfo.RoleInfo> roleList;
    private StaffInfo.Data data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_details;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("老师信息");
        iv_common_back.setOnClickListener(this);

        teacherId = getIntent().getStringExtra("teacherId");
        loadTeacherInfo();
    }

    /**
     * 加载老师的信息
     */
    private void loadTeacherInfo() {
        // onFailure covers transport errors; onSuccess receives the raw body string, which is
        // parsed here.
        OkHttpUtil.getWithTokenAsync("https://service.example/api/organization/member/selectMemberById?memberId=" + teacherId, token,new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(TeacherDetailsActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("获取员工信息的结果是：" + response);
                // Success is decided by the code field in the JSON body, not the HTTP status, so a
                // reply with any other code goes to the error handler.
                StaffInfo staffInfo = mGson.fromJson(response, StaffInfo.class);
                if (staffInfo.getCode() == 200) {   //请求成功
                    data = staffInfo.getData();
                    // A successful reply with no data leaves the screen as laid out.
                    if (data != null) {
                        bindTeacherInfo();
                    }
                } else {
                    ToastUtil.handleErrorResponse(TeacherDetailsActivity.this,response);
                }
            }
        });
    }

    private void bindTeacherInfo() {
        if (data != null) {
            //基本信息
            info = data.getInfo();
            if (info != null) {
                tv_teacher_name.setText(info.getRealName());  //老师姓名
                tv_teacher_phone.setText(info.getMobilePhone());  //老师电话
                // Education is set only when non-empty, so an empty value keeps whatever the
                // layout shows.
                if (!TextUtils.isEmpty(info.getRecordSchooling())) {
                    tv_teacher_education.setText(info.getRecordSchooling()); //老师学历
                }
                // Prefixing an empty string turns the interaction count into text before it is
                // shown.
                tv_teacher_interNum.setText(""+info.getInteractionNumber());    //互动次数
            }

            //老师信息
            teacher = data.getTeacher();
            if (teacher != null) {
                //教龄
                if (data.getTeacher().getTeacherAge() != 0) {
                    tv_teacher_eduAge.setText(data.getTeacher().getTeacherAge() + "年");
                    tv_teacher_eduAge.setText(Html.fromHtml(teacher.getTeacherAge() + "<b>年</b>"));
                }
                //老师id
                teacherId = data.getTeacher().getId();
            }
            //岗位(职务)
            String roleName = null;
            roleList = data.getRoleVoList();
            // Joins role names with 、: roles A, B, C give "A、B、C"; a null or empty list leaves
            // roleName null, which TextView shows as empty text.
            for (int i = 0; roleList != null && i < roleList.size(); i++) {
                if (i == 0) {
                    roleName = roleList.get(i).getRoleName();
                } else {
                    roleName = roleName + "、" + roleList.get(i).getRoleName();
                }
            }
            tv_teacher_job.setText(roleName);

            //标签
            labelList = data.getLabelVoList();
            // A non-empty label list hides the no-label hint and hands the labels to the flow
            // layout; a null or empty list shows the hint instead.
            if (labelList != null && labelList.size() > 0) {
                tv_no_label.setVisibility(View.GONE);
                id_flowlayout.setAdapter(new TagAdapter<StaffInfo.LabelInfo>(labelList) {
                    @Override
                    public View getView(FlowLayout parent, int position, StaffInfo.LabelInfo labelInfo) {

                        // Each tag is a new TextView styled in code: label background, 17dp side
                        // padding converted to pixels, 8 pixels top and bottom, and 13sp text.
                        TextView tv = new TextView(TeacherDetailsActivity.this);
                        tv.setBackgroundResource(R.drawable.teacher_label_shape);
                        tv.setTextColor(getResources().getColor(R.color.bg_gray));
                        tv.setPadding(CommonUtil.dip2px(TeacherDetailsActivity.this,17.0F),8,CommonUtil.dip2px(TeacherDetailsActivity.this,17.0F),8);
                        tv.setTextColor(getResources().getColor(R.color.bg_black_normal));
                        tv.setTextSize(13.0F);
                        // 短标签固定宽度并居中
                        if (!TextUtils.isEmpty(labelList.get(position).getPostName()) && labelList.get(position).getPostName().length() < 3) {
                            tv.setWidth(120);
                            tv.setGravity(Gravity.CENTER);
                        }
                        tv.setText(labelList.get(position).getPostName());
                        return tv;
                    }
                });
            } else {
                tv_no_label.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_common_back: //返回
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 老师标签RecyclerView的适配器类
     */
    class LabelAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindLabelHolder((LabelHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createLabelHolder(parent, viewType);
        }

        @NonNull
        public LabelHolder createLabelHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent means the row root's layout params from the XML are not
            // applied.
            View itemView = LayoutInflater.from(TeacherDetailsActivity.this).inflate(R.layout.teacher_label_list_item, null);
            LabelHolder holder = new LabelHolder(itemView);
            return holder;
        }

        public void bindLabelHolder(@NonNull LabelHolder holder, int position) {
            holder.tv_label.setText(labelList.get(position).getPostName());
        }

        /**
         * labelList must be non-null by the time the RecyclerView asks for a count;
         * bindTeacherInfo is what assigns it.
         */
        @Override
        public int getItemCount() {
            return labelList.size();
        }

        class LabelHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_label)
            TextView tv_label;

            public LabelHolder(View itemView) {
                super(itemView);
                // Fills tv_label from the row view through the LabelHolder binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
