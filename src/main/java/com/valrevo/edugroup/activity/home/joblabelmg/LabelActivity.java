/*
 * Shows the organisation's labels from the labels endpoint in a vertical RecyclerView. It opens
 * ChangeLabelActivity in add mode from the add button or in edit mode from a row tap. loadLabels
 * chooses between the retry layout and the list with its loading overlay, based on connectivity.
 * It then fetches with the token, stores the response data in labelList and sets a fresh adapter
 * that reads that field. A long press asks for confirmation and then posts the id to the delete
 * endpoint and reloads. The static isRefresh flag, set by ChangeLabelActivity after a successful
 * save, makes onResume reload once while connected.
 */
package com.valrevo.edugroup.activity.home.joblabelmg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.staffmg.LabelList;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class LabelActivity extends BaseActivity implements View.OnClickListener {
    //添加标签按钮
    @BindView(R.id.ll_add_label)
    LinearLayout ll_add_label;

    //显示所有标签的RecyclerView
    @BindView(R.id.rv_label)
    RecyclerView rv_label;

    //自定义的加载中的动画
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading;

    //网络差,重新获取网络的布局
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    //重新获取网络的按钮
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    /**
     * Read once in initData and used for the list, delete requests alike.
     */
    private String token;
    //标签列表的数据
    private ArrayList<LabelList.LabelInfo> labelList;

    //该静态变量用于控制列表是否需要刷新数据
    public static boolean isRefresh = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_label;
    }

    @Override
    protected void initData() {

        // The title is fixed text, independent of the list contents.
        tv_common_title.setText("添加标签");
        token = SharedPrefsUtil.getString(LabelActivity.this, "token", null);

        ll_add_label.setOnClickListener(this);
        iv_common_back.setOnClickListener(this);
        // 初始化 recyclerView 的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(LabelActivity.this);
        // A LinearLayoutManager with no orientation argument lays the rows out vertically.
        rv_label.setLayoutManager(layoutManager);

        // The retry button reruns the same connectivity check and fetch as the first load.
        btn_get_net_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLabels();
            }
        });

        //加载动画默认显示
        rl_loading.setVisibility(View.VISIBLE);

        // 加载 所有 标签
        loadLabels();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果有网络
        if (CommonUtil.isNetWifiConnect(LabelActivity.this)) {
            // The flag is cleared before loading, so later resumes do not reload again. When
            // offline, the flag stays set until a resume that finds a connection.
            if (isRefresh) {
                isRefresh = false;
                loadLabels();
            }
        }
    }

    /**
     * 加载 标签列表
     */
    private void loadLabels() {
        // With no connection no request is made. The list and spinner are hidden and the retry
        // layout is shown instead.
        if (!CommonUtil.isNetWifiConnect(LabelActivity.this)) {
            // 没有网络
            rv_label.setVisibility(View.GONE);
            rl_loading.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            //有网络
            rv_label.setVisibility(View.VISIBLE);
            // The loading overlay stays visible until one of the callbacks below hides it.
            rl_loading.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);
            // Asynchronous GET; the views are switched again in whichever callback runs.
            OkHttpUtil.getWithTokenAsync("https://api.example/api/organization/label/labels", token, new OkHttpUtil.ResultCallback() {

                @Override
                public void onFailure(Request request, IOException e) {
                    // A network failure shows the same retry layout as having no connection.
                    rv_label.setVisibility(View.GONE);
                    rl_loading.setVisibility(View.GONE);
                    rl_get_net_again.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String result) {
                    // The overlay is hidden first, so it also disappears when the server returns
                    // an error code.
                    rl_loading.setVisibility(View.GONE);

                    LogUtil.isE("获取机构标签列表的结果是：" + result);
                    LabelList labelListBean = mGson.fromJson(result, LabelList.class);
                    if (labelListBean.getCode() == 200) {
                        // The whole list is replaced by the server's data on each successful load.
                        labelList = labelListBean.getData();
                        // When data is null no new adapter is set, so the rows from the previous
                        // load stay on screen.
                        if (labelList != null) {
                            showLabels();
                        }
                    } else {
                        ToastUtil.handleErrorResponse(LabelActivity.this, result);
                    }
                }
            });
        }
    }

    /**
     * 显示标签列表
     */
    private void showLabels() {
        // A new adapter is set on every load instead of notifying the old one. Because the adapter
        // reads the labelList field, it always shows the list assigned just before.
        LabelAdapter labelAdapter = new LabelAdapter();
        rv_label.setAdapter(labelAdapter);
    }

    /**
     * 长按标签时弹出的 编辑与删除
     */
    private void showLongClickMenu(final String labelId, final TextView tv_job, final String labelName) {
        // Builds an edit/delete popup for one row from its layout, sized to its content.
        View view = LayoutInflater.from(this).inflate(R.layout.label_long_click_popwindow, null, false);
        final PopupWindow popupWindow = new PopupWindow(LabelActivity.this);

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        // Outside touches plus focus let a tap elsewhere dismiss the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        //得到pop要显示的位置
        int[] positionOfView = new int[2];
        // positionOfView receives the row's x and y on screen; only y is used below.
        tv_job.getLocationOnScreen(positionOfView);

        // With RIGHT gravity the x value is measured from the screen's right edge, so the popup
        // sits 80 px in from the right. The y value places it just under the row: a row at y = 300
        // with height 120 gives y = 420.
        popupWindow.showAtLocation(tv_job, Gravity.TOP | Gravity.RIGHT, 80,
                positionOfView[1] + tv_job.getHeight());

        TextView tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);

        //点击跳转到编辑界面的点击事件
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen with the same extras a row tap sends.
                Intent intent = new Intent(LabelActivity.this, ChangeLabelActivity.class);
                intent.putExtra("tag", "edit");
                intent.putExtra("currentLabelName", labelName);
                intent.putExtra("currentLabelId", labelId);
                startActivity(intent);
                //浮窗消失
                popupWindow.dismiss();
            }
        });

        //点击删除的点击事件
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion goes through a confirmation dialog; only the positive button calls
                // deleteLabel.
                AlertDialog.Builder builder = new AlertDialog.Builder(LabelActivity.this);
                builder.setMessage("确认删除吗？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteLabel(labelId);
                    }
                });
                // A null listener means cancelling just closes the dialog.
                builder.setNegativeButton("取消", null);
                builder.show();

                //浮窗消失
                popupWindow.dismiss();

            }
        });
    }

    /**
     * 长按弹出的对话框
     */
    private void showDeleteDialog(String content, final LabelList.LabelInfo info) {

        // Confirmation dialog built from a custom layout that supplies its own text and buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(LabelActivity.this);
        View view = LayoutInflater.from(LabelActivity.this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        final TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_text);
        final TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        final TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);

        tv_dialog_title.setText(content);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // below do.
        dialog.setCancelable(false);

        //确定键
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the row's id, then closes the dialog while the request runs.
                deleteLabel(info.getId());
                dialog.dismiss();
            }
        });

        //取消键
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 删除标签
     */
    private void deleteLabel(String id) {
        Map<String, String> map = new HashMap<>();
        // The delete body uses the key "id", whereas the update request in ChangeLabelActivity
        // uses "labelId".
        map.put("id", id);
        OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/label/deleteLabel", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(LabelActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                HttpBaseBean httpBeanBase = mGson.fromJson(result, HttpBaseBean.class);
                // On success the whole list is fetched again instead of removing the row locally.
                if (httpBeanBase.getCode() == 200) {
                    ToastUtil.showToast(LabelActivity.this, "标签删除成功");
                    loadLabels();
                } else {
                    // Non-200 codes pass the raw body to the shared error handler, and the list is
                    // left as it is.
                    ToastUtil.handleErrorResponse(LabelActivity.this, result);
                }
            }
        });
    }

    //标签列表的适配器
    public class LabelAdapter extends RecyclerView.Adapter<LabelActivity.LabelAdapter.LabelViewHolder> {


        @NonNull
        @Override
        public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for correct layout params, but not attached, because
            // RecyclerView attaches rows itself.
            View inflate = LayoutInflater.from(LabelActivity.this).inflate(R.layout.item_job_fragment, parent, false);
            LabelActivity.LabelAdapter.LabelViewHolder labelViewHolder = new LabelActivity.LabelAdapter.LabelViewHolder(inflate);
            return labelViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final LabelViewHolder holder, int position) {

            // Reads the activity's labelList field, so positions always refer to the list from the
            // latest successful load.
            final LabelList.LabelInfo labelInfo = labelList.get(position);
            holder.tv_job.setText(labelInfo.getPostName());

            // A tap opens edit mode, passing the label's postName as the current name together
            // with its id.
            holder.tv_job.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LabelActivity.this, ChangeLabelActivity.class);
                    intent.putExtra("tag", "edit");
                    intent.putExtra("currentLabelName", labelInfo.getPostName());
                    intent.putExtra("currentLabelId", labelInfo.getId());
                    startActivity(intent);
                }
            });

            /**
             * 长按事件
             *
             */

            holder.tv_job.setOnLongClickListener(new View.OnLongClickListener() {
                // Returning true consumes the long press, so the tap listener does not also fire
                // when the finger lifts.
                @Override
                public boolean onLongClick(View view) {
                    //显示删除标签的对话框
                    showDeleteDialog("确认要删除吗?",labelInfo);
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // labelList is non-null whenever this adapter is set, because showLabels only runs
            // after the null check in loadLabels.
            return labelList.size();
        }

        class LabelViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_job)
            //标签名
                    TextView tv_job;

            public LabelViewHolder(View itemView) {
                super(itemView);
                // Fills tv_job from the row view through the row binder.
                ButterKnife.bind(this, itemView);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // Add mode passes only the tag, so ChangeLabelActivity's id and name extras are null.
            case R.id.ll_add_label:
                //弹跳转到添加标签界面,并传入标识
                Intent intent = new Intent(LabelActivity.this, ChangeLabelActivity.class);
                intent.putExtra("tag", "add");
                startActivity(intent);
                break;
        }
    }

    /**
     * Does no cleanup beyond the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
