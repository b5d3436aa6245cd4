/*
 * Presents a bottom sheet listing four fixed education levels; tapping one sends it to the server
 * as the given teacher's schooling record and closes the sheet. The constructor binds the layout,
 * reads the saved login token, docks the window at the bottom and fills the list. The adapter
 * reads the dialog's eduLevels list. The request callback raises refresh flags on four activity
 * classes before notifying the listener.
 */
package com.valrevo.edugroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.staffmg.MgStaffActivity;
import com.valrevo.edugroup.activity.home.staffmg.StaffDetailActivity;
import com.valrevo.edugroup.activity.home.staffmg.StaffInfoActivity;
import com.valrevo.edugroup.activity.mine.JobInfoActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class EduBgDialog extends Dialog {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.rv_edu_bg)
    RecyclerView rv_edu_bg;

    private Context context;
    /**
     * Fixed labels shown as rows; the chosen label is also the exact value sent to the server.
     */
    private ArrayList<String> eduLevels = new ArrayList<>();
    private String teacherId;
    private String token;

    OnUpdateListener listener;

    public EduBgDialog(@NonNull Context context, int themeResId, String teacherId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_edu_bg);
        ButterKnife.bind(this);
        this.context = context;
        this.teacherId = teacherId;
        // Read once here and null when no token has been stored; whatever is read is passed
        // unchanged to the update request.
        this.token = SharedPrefsUtil.getString(context, "token", null);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);
        initList();
    }

    private void initList() {
        eduLevels.clear();
        eduLevels.add("大专");
        eduLevels.add("本科");
        eduLevels.add("硕士");
        eduLevels.add("博士");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_edu_bg.setLayoutManager(layoutManager);
        // The adapter is an inner class, so it reads eduLevels and context straight from this
        // dialog.
        EduBgAdapter adapter = new EduBgAdapter();
        rv_edu_bg.setAdapter(adapter);
    }

    public class EduBgAdapter extends RecyclerView.Adapter<EduBgAdapter.EduBgViewHolder> {

        @NonNull
        @Override
        public EduBgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_edu_bg, parent, false);
            return new EduBgViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final EduBgViewHolder holder, final int position) {
            // The click handler reuses the bound position, which still matches the row because
            // eduLevels does not change after initList.
            holder.tv_edu_bg.setText(eduLevels.get(position));

            holder.tv_edu_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateEduBg(eduLevels.get(position));
                    // The dialog closes at once, before the request finishes, so the outcome is
                    // reported only through toasts and the listener.
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return eduLevels.size();
        }

        class EduBgViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_edu_bg)
            TextView tv_edu_bg;

            public EduBgViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /** 更新老师教育背景 */
    private void updateEduBg(String edu) {
        Map<String, String> param = new HashMap<>();
        param.put("teacherId", teacherId);
        param.put("recordSchooling", edu);

        // Success means the response body parses to a code of 200; any other code goes to the
        // shared error handler, and a transport failure shows a network-error toast.
        OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/member/updateMember", param, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(context, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                HttpBaseBean bean = new Gson().fromJson(response, HttpBaseBean.class);
                if (bean.getCode() == 200) {
                    ToastUtil.showToast(context, "修改成功");
                    // Raises the static isRefresh flag on four activity classes, marking the staff
                    // record as changed for them.
                    MgStaffActivity.isRefresh = true;
                    JobInfoActivity.isRefresh = true;
                    StaffDetailActivity.isRefresh = true;
                    StaffInfoActivity.isRefresh = true;
                    // setListener must have been called before a row is tapped, since listener is
                    // invoked here without a check.
                    listener.onUpdated();
                } else
                    ToastUtil.handleErrorResponse(context, response);
            }
        });
    }

    /**
     * Registers the single callback run after a successful update; a later call replaces it.
     */
    public void setListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnUpdateListener {
        void onUpdated();
    }
}
