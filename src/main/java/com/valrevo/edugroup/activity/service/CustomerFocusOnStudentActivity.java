/*
 * Shows the students fetched for one client within the current organization, each as an expandable
 * card with links to that student's schedule, class-time records, transfer records and closing
 * records. initData reads the token and organization id from shared preferences and the client id
 * from the launching intent, and then loadFocusOnStudents fetches the list asynchronously. An
 * adapter is attached only when the response code is 200 and the data is non-null. The outer
 * adapter reads the shared students field for its count and rows, and each row nests a second
 * RecyclerView whose StudentClassTimeAdapter lists that student's classes, coloring each count by
 * whether it is below 10. The expanded state of each card is stored in its StudentInfo, so it
 * survives row recycling.
 */
package com.valrevo.edugroup.activity.service;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.ConclusionListActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.StudentCourseListActivity;
import com.valrevo.edugroup.activity.home.classstudentmg.StudentTransferListActivity;
import com.valrevo.edugroup.activity.home.classtimemg.ClassOperationDetailActivity;
import com.valrevo.edugroup.bean.chat.focusonstudent.FocusOnStudent;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

/**
 * Only the back arrow goes through this class's onClick; the buttons inside each row use their own
 * anonymous listeners.
 */
public class CustomerFocusOnStudentActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rv_chat_focus_on_student)
    RecyclerView rv_chat_focus_on_student;
    /**
     * The token and organization id come from shared preferences, and either one may be null if it
     * was never stored; the token goes to the request helper and orgId goes into the query.
     */
    private String token;
    private String orgId;
    /**
     * Taken from the launching intent's clientId extra; it becomes the userId query parameter of
     * the list request.
     */
    private String clientId;
    /**
     * Assigned only by a successful load, and read directly by ChatFocusOnStudentAdapter for both
     * its item count and its rows; each entry also carries that student's expanded flag.
     */
    private ArrayList<FocusOnStudent.StudentInfo> students;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_focus_on_student;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("在校学生");
        // The shared title bar's complete button has no role on this screen, so it is removed from
        // the layout.
        tv_complete.setVisibility(View.GONE);
        token = SharedPrefsUtil.getString(this, "token", null);
        orgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        clientId = getIntent().getStringExtra("clientId");
        // The list needs a layout manager before an adapter can lay out any rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_chat_focus_on_student.setLayoutManager(linearLayoutManager);
        iv_common_back.setOnClickListener(this);
        // Called last, so the token, ids and list setup above are ready before the asynchronous
        // response can use them.
        loadFocusOnStudents();
    }

    private void loadFocusOnStudents() {
        // The result arrives in one of the two callbacks below; until onSuccess attaches an
        // adapter, the list shows nothing.
        OkHttpUtil.getWithTokenAsync("https://edu.example/api/organization/student/getAttentionStudentListUnderOrg?orgId=" + orgId + "&userId=" + clientId, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure only shows a toast; nothing retries the request, and the list
                // stays empty until the screen is opened again.
                ToastUtil.showToast(CustomerFocusOnStudentActivity.this, "网络异常，请重试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("获取关注的学生列表是：" + response);
                // The inherited mGson parses the whole body, and the code field is checked before
                // any data is used.
                FocusOnStudent focusOnStudent = mGson.fromJson(response, FocusOnStudent.class);
                // Only 200 counts as success; any other code passes the raw body to
                // handleErrorResponse to report it.
                if (focusOnStudent.getCode() == 200) {
                    students = focusOnStudent.getData();
                    // Null data leaves the list with no adapter, while an empty list attaches an
                    // adapter with zero rows; in both cases nothing is displayed.
                    if (students != null) {
                        bindAdapter();
                    }
                } else {
                    ToastUtil.handleErrorResponse(CustomerFocusOnStudentActivity.this, response);
                }
            }
        });
    }

    private void bindAdapter() {
        // A new adapter is created on each successful load; it keeps no copy of the data and reads
        // the students field directly, so it always shows whatever list that field currently
        // holds.
        ChatFocusOnStudentAdapter chatFocusOnStudentAdapter = new ChatFocusOnStudentAdapter();
        rv_chat_focus_on_student.setAdapter(chatFocusOnStudentAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }

    /**
     * Rows follow the order of the students list as returned by the server. The raw Adapter type
     * is why onBindViewHolder has to cast the holder.
     */
    public class ChatFocusOnStudentAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // There is only one row type, so viewType is passed along but never used to choose a
            // layout.
            return createChatViewHolder(parent, viewType);
        }

        @NonNull
        public ChatFocusOnStudentViewHolder createChatViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent and attachToRoot false gives the row the parent's layout
            // parameters without adding it; RecyclerView attaches the row itself.
            View view = LayoutInflater.from(CustomerFocusOnStudentActivity.this).inflate(R.layout.item_chat_focus_on_student, parent, false);
            return new ChatFocusOnStudentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createChatViewHolder is the only place that creates holders
            // for this adapter.
            bindChatViewHolder((ChatFocusOnStudentViewHolder) holder, position);
        }

        /**
         * Resets every part of a possibly recycled row from students[position]: photo, name,
         * gender icon, number, expanded state and class list, and sets fresh click listeners. Each
         * branch sets both the shown and the hidden case, so nothing carries over from the student
         * the holder showed before.
         */
        public void bindChatViewHolder(@NonNull final ChatFocusOnStudentViewHolder holder, int position) {
            // A new layout manager is set on every bind; the nested list needs one before the
            // class adapter below can show any rows.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CustomerFocusOnStudentActivity.this);
            holder.rv_read_class.setLayoutManager(linearLayoutManager);
            final FocusOnStudent.StudentInfo studentInfo = students.get(position);
            String photoAddress = studentInfo.getPhotoAddress();
            // An empty or null address skips Glide and sets the placeholder directly; if Glide's
            // load fails, error() falls back to the same image.
            if (!TextUtils.isEmpty(photoAddress)) {
                Glide.with(CustomerFocusOnStudentActivity.this)
                        .load(photoAddress)
                        .placeholder(R.mipmap.zhanweifu_new)
                        .error(R.mipmap.zhanweifu_new)
                        .into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.zhanweifu_new);
            }
            holder.tv_nickname.setText(studentInfo.getStuName());
            int gender = studentInfo.getGender();
            // For example, gender 0 shows the nv icon, 1 shows the nan icon, and any other value,
            // such as 2, hides the icon.
            if (gender == 0) {
                holder.iv_gender.setVisibility(View.VISIBLE);
                holder.iv_gender.setImageResource(R.mipmap.nv);
            } else if (gender == 1) {
                holder.iv_gender.setVisibility(View.VISIBLE);
                holder.iv_gender.setImageResource(R.mipmap.nan);
            } else {
                holder.iv_gender.setVisibility(View.GONE);
            }
            holder.tv_student_number.setText("学生编号：" + studentInfo.getSno());
            // The expanded state is read from the model rather than the holder, so a recycled
            // holder matches the student it now shows.
            boolean spreed = studentInfo.isSpreed();
            if (spreed) {
                holder.tv_operation.setText("收起");
                holder.iv_operation.setImageResource(R.mipmap.img_chat_up);
                holder.ll_student_class_info.setVisibility(View.VISIBLE);
            } else {
                holder.tv_operation.setText("展开");
                holder.iv_operation.setImageResource(R.mipmap.img_chat_down);
                holder.ll_student_class_info.setVisibility(View.GONE);
            }
            ArrayList<FocusOnStudent.ClassTimeInfo> classes = studentInfo.getClasses();
            // For example, a student with 3 classes shows the section with 3 rows; null or 0
            // classes hides the section and sets no new nested adapter.
            if (classes != null && classes.size() > 0) {
                holder.ll_read_class.setVisibility(View.VISIBLE);
                // A new nested adapter is created on each bind, holding a reference to this
                // student's own class list.
                StudentClassTimeAdapter studentClassTimeAdapter = new StudentClassTimeAdapter(classes);
                holder.rv_read_class.setAdapter(studentClassTimeAdapter);
            } else {
                holder.ll_read_class.setVisibility(View.GONE);
            }
            // The listener updates the views directly and writes the flag back to studentInfo, so
            // no notify call is needed and a later rebind shows the same state.
            holder.tv_operation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the model's flag at click time instead of the captured spreed value,
                    // which would be out of date after the first toggle.
                    if (studentInfo.isSpreed()) {
                        holder.tv_operation.setText("展开");
                        holder.iv_operation.setImageResource(R.mipmap.img_chat_down);
                        holder.ll_student_class_info.setVisibility(View.GONE);
                        studentInfo.setSpreed(false);
                    } else {
                        holder.tv_operation.setText("收起");
                        holder.iv_operation.setImageResource(R.mipmap.img_chat_up);
                        holder.ll_student_class_info.setVisibility(View.VISIBLE);
                        studentInfo.setSpreed(true);
                    }
                }
            });
            // Each link passes the student's id under the extra key its target screen reads; the
            // schedule screen receives it as id.
            holder.tv_student_schedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CustomerFocusOnStudentActivity.this, StudentCourseListActivity.class);
                    intent.putExtra("id", studentInfo.getStuId());
                    startActivity(intent);
                }
            });
            holder.tv_class_time_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CustomerFocusOnStudentActivity.this, ClassOperationDetailActivity.class);
                    // The student's id and name go under the staffId and staffName keys for this
                    // target screen.
                    intent.putExtra("staffId", studentInfo.getStuId());
                    intent.putExtra("staffName", studentInfo.getStuName());
                    startActivity(intent);
                }
            });
            // The transfer record screen receives the student's id under the studentId key.
            holder.tv_change_class_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CustomerFocusOnStudentActivity.this, StudentTransferListActivity.class);
                    intent.putExtra("studentId", studentInfo.getStuId());
                    startActivity(intent);
                }
            });
            // The closing record screen also receives the student's id under the studentId key.
            holder.tv_close_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CustomerFocusOnStudentActivity.this, ConclusionListActivity.class);
                    intent.putExtra("studentId", studentInfo.getStuId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // students is non-null whenever this adapter exists, because bindAdapter runs only
            // after the null check in onSuccess.
            return students.size();
        }

        /**
         * The holder's fields are filled by ButterKnife.bind in its constructor, so they are set
         * before any bind call uses them.
         */
        class ChatFocusOnStudentViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_nickname)
            TextView tv_nickname;
            @BindView(R.id.iv_gender)
            ImageView iv_gender;
            @BindView(R.id.tv_student_number)
            TextView tv_student_number;
            @BindView(R.id.tv_operation)
            TextView tv_operation;
            @BindView(R.id.iv_operation)
            ImageView iv_operation;
            @BindView(R.id.ll_student_class_info)
            LinearLayout ll_student_class_info;
            @BindView(R.id.tv_student_schedule)
            TextView tv_student_schedule;
            @BindView(R.id.tv_class_time_record)
            TextView tv_class_time_record;
            @BindView(R.id.tv_change_class_record)
            TextView tv_change_class_record;
            @BindView(R.id.tv_close_record)
            TextView tv_close_record;
            @BindView(R.id.ll_read_class)
            LinearLayout ll_read_class;
            @BindView(R.id.rv_read_class)
            RecyclerView rv_read_class;

            public ChatFocusOnStudentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public class StudentClassTimeAdapter extends RecyclerView.Adapter {
        /**
         * This is the list from one StudentInfo; the adapter shares that list rather than copying
         * it.
         */
        private ArrayList<FocusOnStudent.ClassTimeInfo> classTimeInfos;

        public StudentClassTimeAdapter(ArrayList<FocusOnStudent.ClassTimeInfo> classTimeInfos) {
            this.classTimeInfos = classTimeInfos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createClassTimeViewHolder(parent, viewType);
        }

        @NonNull
        public StudentClassTimeViewHolder createClassTimeViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CustomerFocusOnStudentActivity.this).inflate(R.layout.item_chat_student_class_time, parent, false);
            return new StudentClassTimeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindClassTimeViewHolder((StudentClassTimeViewHolder) holder, position);
        }

        public void bindClassTimeViewHolder(@NonNull StudentClassTimeViewHolder holder, int position) {
            // Each row shows the class name and its count of class times.
            FocusOnStudent.ClassTimeInfo classTimeInfo = classTimeInfos.get(position);
            holder.tv_class_name.setText(classTimeInfo.getClassName());
            int times = classTimeInfo.getClassTimes();
            // Appending to an empty string turns the int into text; passing the int directly to
            // setText would be taken as a string resource id. For example, 9 is shown as "9" in
            // yellow and 10 as "10" in green.
            holder.tv_class_time_amount.setText(times + "");
            // fewer than 10 remaining class times are highlighted
            if (times < 10) {
                holder.tv_class_time_amount.setTextColor(getResources().getColor(R.color.bg_yellow_fa6400));
            } else {
                holder.tv_class_time_amount.setTextColor(getResources().getColor(R.color.bg_green_line));
            }
        }

        @Override
        public int getItemCount() {
            // This list is non-null and non-empty, because bindChatViewHolder creates this adapter
            // only for a class list with at least one entry.
            return classTimeInfos.size();
        }

        class StudentClassTimeViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_class_name)
            TextView tv_class_name;
            @BindView(R.id.tv_class_time_amount)
            TextView tv_class_time_amount;

            /**
             * ButterKnife.bind fills tv_class_name and tv_class_time_amount from this row view
             * before the adapter binds any data.
             */
            public StudentClassTimeViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
