/*
 * Lets the user pick the class that chosen students will move into. It reads the source class id
 * and the student ids from the launching Intent, fetches the class list with the stored token,
 * removes the source class from it, and shows the rest as a single-choice list. Tapping a row
 * stores that class's id in newClassId, and the list is redrawn so that only that row carries the
 * selected mark. The next button passes the source id, the chosen id and the student ids to
 * StudentShiftClassActivity, and it refuses while nothing is chosen. When the connectivity check
 * fails, the retry panel is shown and its button runs the load again.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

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

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classmanagement.ClassInfo;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 转班中分班（选择要转入的班级）
 */

public class ShiftClassListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.btn_class_next)
    TextView btn_class_next;
    @BindView(R.id.rv_all_class_list)
    RecyclerView rv_all_class_list;
    @BindView(R.id.rl_loading_gray)   //灰色层 加载
    View rl_loading;
    @BindView(R.id.rl_queshengye)    //缺省页
            RelativeLayout rl_queshengye;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_class_text)
            TextView tv_class_text;

    @BindView(R.id.iv_empty)
    ImageView iv_empty;


    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    /**
     * Filled from the response's data list. showClassList removes the source class from this same
     * list and passes the list itself to the adapter, so the adapter reads the filtered list.
     */
    private List<ClassInfo.Class> classList;
    private String token;
    private String classId;
    /**
     * Carried unchanged from the launching Intent to the next screen.
     */
    private String stuIds;
    /**
     * Stays null until a row is tapped. The next button checks it with TextUtils.isEmpty, so
     * either null or empty blocks going on.
     */
    private String newClassId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shift_class_list;
    }



    /**
     * The token is read before loading because the request sends it. The loading layer is shown
     * here and hidden in both request callbacks.
     */
    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        iv_common_back.setOnClickListener(this);
        btn_class_next.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        classId = getIntent().getStringExtra("id");
        stuIds = getIntent().getStringExtra("stuIds");
        rl_loading.setVisibility(View.VISIBLE);
        loadClassList();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Each call either shows the retry panel or sends one POST whose only parameter is
     * classStatus. On a 200 code the callback hands the data to showClassList; on any other code
     * it passes the raw body to ToastUtil.handleErrorResponse.
     */
    private void loadClassList() {
        if (!CommonUtil.isNetWifiConnect(ShiftClassListActivity.this)){
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<>();
            map.put("classStatus", "2");
            OkHttpUtil.postWithTokenAsync("https://edu.example/api/organization/class/classList", map, token, new OkHttpUtil.ResultCallback() {

                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.showToast(ShiftClassListActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String s) {
                    rl_loading.setVisibility(View.GONE);
                    LogUtil.isE(s);
                    // The body is parsed into ClassInfo first, and its code field then decides
                    // between showing the list and the error handler.
                    ClassInfo allClass = mGson.fromJson(s, ClassInfo.class);
                    if (200 == allClass.getCode()) {
                        classList = allClass.getData();
                        showClassList();
                    } else {
                        ToastUtil.handleErrorResponse(ShiftClassListActivity.this, s);
                    }
                }
            });
        }

    }

    /**
     * Shows the empty-state panel when the fetched list is null or empty, or when the source class
     * was its only entry. Otherwise it builds a new adapter and layout manager on every call.
     * Example: for [A, B] where A's id equals classId, A is removed and only B is shown.
     */
    private void showClassList() {
        if (classList != null && classList.size() > 0) {
            for (int i = 0; i < classList.size(); i++) {
                // classId is the receiver here, so the "id" extra must be present for the
                // comparison to run.
                if (classId.equals(classList.get(i).getId())) {//去掉当前转出的班级
                    classList.remove(classList.get(i));
                }
            }
            if (classList != null && classList.size() > 0) {
                rl_queshengye.setVisibility(View.GONE);
                ShiftClassListAdapter adapter = new ShiftClassListAdapter(classList);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                rv_all_class_list.setLayoutManager(manager);
                // -1 means no row is chosen yet, so every row keeps the check image from the
                // layout until the first tap.
                adapter.setThisPosition(-1);
                // Stores the tapped position as the adapter's selection and redraws all rows, so
                // the previous choice loses its mark.
                adapter.setOnRecyclerViewItemClickListener(new ClassCourseSelectActivity.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        adapter.setThisPosition(position);
                       adapter.notifyDataSetChanged();
                    }
                });
                rv_all_class_list.setAdapter(adapter);
            } else {
                rl_queshengye.setVisibility(View.VISIBLE);
                tv_empty.setText("无班级列表");
                iv_empty.setImageResource(R.mipmap.img_empty_class);
            }
        } else {
            rl_queshengye.setVisibility(View.VISIBLE);
            tv_empty.setText("无班级列表");
            iv_empty.setImageResource(R.mipmap.img_empty_class);
        }
    }



    /**
     * Dispatches on view id for the back arrow, the next button and the retry button that initData
     * registered.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_class_next:
                if (TextUtils.isEmpty(newClassId)) {
                    ToastUtil.showToast(ShiftClassListActivity.this, "请选择要转入的班级");
                } else {
                    Intent intent = new Intent(ShiftClassListActivity.this, StudentShiftClassActivity.class);
                    intent.putExtra("classId", classId);
                    intent.putExtra("newClassId", newClassId);
                    intent.putExtra("stuIds", stuIds);
                    startActivity(intent);
                }
                break;
            case R.id.btn_get_net_again:
                loadClassList();
                break;
            default:
                break;

        }
    }


    /**
     * Single-choice adapter over the shared class list. thisPosition holds the selected row index,
     * and each bind compares it with the row's position to choose the selected or unselected
     * circle.
     */
    class ShiftClassListAdapter extends RecyclerView.Adapter<ShiftClassListHolder> {

        public List<ClassInfo.Class> list;
        private ClassCourseSelectActivity.OnRecyclerViewItemClickListener itemClickListener;

        private int thisPosition;

        public int getthisPosition() {
            return thisPosition;
        }

        public void setThisPosition(int position) {
            thisPosition = position;
        }


        public void setOnRecyclerViewItemClickListener(ClassCourseSelectActivity.OnRecyclerViewItemClickListener listener) {
            itemClickListener = listener;
        }

        public ShiftClassListAdapter(List<ClassInfo.Class> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ShiftClassListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the row is not attached and gets no layout params
            // from the RecyclerView.
            View view = LayoutInflater.from(ShiftClassListActivity.this).inflate(R.layout.class_list_item, null);
            return new ShiftClassListHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull final ShiftClassListHolder holder, final int position) {

            holder.tv_class_name.setText(list.get(position).getClassName());
            // Rows without a course name show a placeholder text instead of an empty field.
            if (TextUtils.isEmpty(list.get(position).getCourseName())) {
                holder.tv_course_name.setText("暂未设置课程");
            } else {
                holder.tv_course_name.setText(list.get(position).getCourseName());
            }
            // Example: a student count of 30 is shown as "(30人)".
            holder.tv_class_people_num.setText("(" + list.get(position).getStudentNumber() + "人)");
            // The plain select image is always hidden on this screen, and only the check image
            // marks the selection.
            holder.iv_class_select.setVisibility(View.GONE);
            holder.iv_class_select_check.setVisibility(View.VISIBLE);

            // Example: with thisPosition 2, row 2 gets the selected circle and rows 0, 1 and 3 get
            // the unselected one.
            if (getthisPosition() != -1) {
                if (position == getthisPosition()) {
                    holder.iv_class_select_check.setImageResource(R.mipmap.btn_selected_circle);
                } else {
                    holder.iv_class_select_check.setImageResource(R.mipmap.btn_unselected_circle);
                }
            }
            holder.rl_class_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // newClassId is set from the bound position before the listener updates the
                    // selection. showClassList sets the listener before attaching the adapter, and
                    // this call depends on that order.
                    newClassId = list.get(position).getId();
                    itemClickListener.onItemClick(position);
                    notifyDataSetChanged();
                }
            });
        }


        @Override
        public int getItemCount() {
            return list.size();
        }
    }


    /**
     * Binds its fields through ButterKnife in the constructor, so each holder's views are ready as
     * soon as onCreateViewHolder returns it.
     */
    class ShiftClassListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;     //班级名字
        @BindView(R.id.tv_class_people_num)
        TextView tv_class_people_num;  //学生人数
        @BindView(R.id.tv_course_name)
        TextView tv_course_name;  //课程信息

        @BindView(R.id.rl_class_view)
        View rl_class_view;                       //班级的条目

        @BindView(R.id.iv_class_select)
        ImageView iv_class_select;               //此页面不显示

        @BindView(R.id.iv_class_select_check)
        ImageView iv_class_select_check;     //班级选中状态

        public ShiftClassListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnClassSelectListener {
        void onItemSelected(int position);
    }

}
