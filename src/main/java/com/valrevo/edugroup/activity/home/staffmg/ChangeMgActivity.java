/*
 * Shows an organization's staff in a list, without the signed-in member's own entry. The user
 * picks one member, confirms in a dialog, and the screen posts a request that transfers the
 * administrator role to that member. initData reads the token and organization id, wires clicks,
 * pull-to-refresh and scroll-to-load-more, then calls loadStaff. loadStaff fetches the current
 * page and hands it to showStaff, which rebuilds the adapter or appends to staffList depending on
 * loadingMore. The refresh, retry and filter-result paths clear the list, set page to 1 and
 * loadingMore to false before calling loadStaff, and initData does the same for the first load.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.valrevo.edugroup.activity.home.coursemg.MgCourseFiltrateActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.staffmg.StaffMg;
import com.valrevo.edugroup.listener.LoadMoreScrollListener;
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
 * 首页教职员工管理转让管理员
 */

public class ChangeMgActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.tv_filtrate)
    TextView tv_filtrate;
    @BindView(R.id.srl_change_mg)
    SwipeRefreshLayout srl_change_mg;
    @BindView(R.id.rv_change_mg)
    RecyclerView rv_change_mg;
    @BindView(R.id.rl_loading_gray)
    View rl_loading;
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

    private ArrayList<StaffMg.StaffData> staffList = new ArrayList<StaffMg.StaffData>();//整个员工集合
    private int page = 1;//网络页码,从1开始
    private String currentStaffId;//当前登录者的id
    /**
     * Organization whose members are listed. It starts from the currentOrgId preference and is
     * replaced by the id returned from the filter screen.
     */
    private String orgId;
    /**
     * Passed to both the list request and the transfer request.
     */
    private String token;
    /**
     * Stays null until the filter screen returns a name. It is also sent to that screen as
     * currentName.
     */
    private String schoolName;
    private ArrayList<StaffMg.StaffData> fetchedStaff;//已获取的那一页的数据
    /**
     * True while the request in flight is a load-more for a later page. showStaff uses it to
     * choose between rebuilding the adapter and appending to the list.
     */
    private boolean loadingMore = false;
    /**
     * Empty or null means nothing is selected. Both the row click handler and the tv_complete
     * button read it.
     */
    private String selectedStaffId;//被选中的转让人的id
    private LoadMoreWrapper loadMoreWrapper;//加载更多的装饰者

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mg;
    }

    @Override
    protected void initData() {
        // Both values come from shared preferences and are null when the key is absent.
        token = SharedPrefsUtil.getString(this, "token",null);
        Intent intent = getIntent();
        orgId = SharedPrefsUtil.getString(ChangeMgActivity.this, "currentOrgId",null);
        // Id of the signed-in member, passed in by the calling screen. updateEmptyView compares
        // every loaded row against it.
        currentStaffId = intent.getStringExtra("mCurrentStaffId");
        tv_school_name.setText(schoolName);
        tv_common_title.setText("转让管理员");
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        tv_filtrate.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        // 设置RecyclerView 布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_change_mg.setLayoutManager(layoutManager);
        rl_loading.setVisibility(View.VISIBLE);
        //刷新控件
        srl_change_mg.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        srl_change_mg.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //下拉刷新
        srl_change_mg.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh drops the selection and all rows, then reloads page 1 as a fresh list,
                // so showStaff takes the rebuild branch.
                selectedStaffId = "";
                staffList.clear();
                page = 1;
                loadingMore = false;
                // Puts the footer back to LOADING_COMPLETE, the same state showStaff sets after a
                // non-empty page. There is no footer yet while no list has been shown.
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                }
                loadStaff();
            }
        });

        //  加载更多
        rv_change_mg.addOnScrollListener(new LoadMoreScrollListener() {

            @Override
            public void onLoadMore() {
                // Nothing is requested before the first page has arrived, or after a load-more
                // page came back empty. For example, if page 2 returns no rows, LOADING_END is set
                // and later scrolls stop here.
                if (fetchedStaff == null || fetchedStaff.size() <= 0) {
                    return;
                }
                // LOADING is set before the request; showStaff later sets LOADING_COMPLETE or
                // LOADING_END.
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
                loadingMore = true;
                // page is raised before the request is sent, so after page 1 the next scroll asks
                // for page 2.
                page++;
                loadStaff();
            }
        });
        // The first load repeats the same reset that the refresh, retry and filter paths use.
        staffList.clear();
        page = 1;
        loadingMore = false;
        rl_loading.setVisibility(View.VISIBLE);
        loadStaff();
    }

    private void loadStaff(){
        // With no connection, only the retry panel is shown and no request is sent. The list and
        // page stay as the caller left them, and a pull-to-refresh spinner stops.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_loading.setVisibility(View.GONE);
            srl_change_mg.setRefreshing(false);
            rl_queshengye.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        } else {
            rl_get_net_again.setVisibility(View.GONE);
        }
        // The query carries orgId and page, while pageSize=300 is fixed in the URL, so each
        // request asks for 300 members of the given page.
        Map<String,String> map = new HashMap<String, String>();
        map.put("orgId", orgId);
        map.put("page", page + "");
        OkHttpUtil.getWithTokenAndParamsAsync("https://app.example/api/organization/member/getOrgMemberPage?pageSize=300", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A failure only shows a toast and hides the loading indicators. staffList, page
                // and loadingMore keep their current values.
                ToastUtil.showToast(ChangeMgActivity.this, "网络异常,请稍后再试");
                rl_loading.setVisibility(View.GONE);
                srl_change_mg.setRefreshing(false);
            }

            @Override
            public void onSuccess(String response) {
                rl_loading.setVisibility(View.GONE);
                srl_change_mg.setRefreshing(false);
                LogUtil.isE("获取员工列表的结果是："+response);
                // The whole body is parsed as StaffMg before the code is checked. showStaff runs
                // only for code 200 with non-null data and a non-null inner list. Any other code
                // goes to the shared error handler.
                StaffMg staffMg = mGson.fromJson(response, StaffMg.class);
                if(staffMg.getCode() == 200){
                    if(staffMg.getData()!= null){
                        fetchedStaff= staffMg.getData().getData();
                        if (fetchedStaff == null) {
                            return;
                        }
                        showStaff();
                    }

                } else {
                    ToastUtil.handleErrorResponse(ChangeMgActivity.this, response);
                }

            }
        });
    }
    /**
     * 展示数据
     */
    private void showStaff(){
        // Outside load-more, the response is a fresh first page. Its rows go into the emptied
        // list, the signed-in member is filtered out, and a new ChangeMgAdapter wrapped in a new
        // LoadMoreWrapper replaces whatever adapter the RecyclerView had.
        if (!loadingMore) {
            staffList.addAll(fetchedStaff);
            updateEmptyView();
            ChangeMgAdapter changeMgAdapter = new ChangeMgAdapter();
            loadMoreWrapper = new LoadMoreWrapper(changeMgAdapter);
            rv_change_mg.setAdapter(loadMoreWrapper);
            srl_change_mg.setRefreshing(false);
        } else {
            // While loading more, an empty page sets LOADING_END and appends nothing. A
            // non-empty page is appended and sets LOADING_COMPLETE.
            if (fetchedStaff.size() == 0) {
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
            } else {
                staffList.addAll(fetchedStaff);

                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            }
            updateEmptyView();
            // The wrapper is notified rather than the inner adapter, because the wrapper is what
            // the RecyclerView holds.
            loadMoreWrapper.notifyDataSetChanged();
        }

    }
    /**
     * 可能是空界面状态,也可能是恢复含有数据的状态.也可能隐藏状态.取决于是否有员工
     */
    private void updateEmptyView() {
        // Rows whose id equals currentStaffId are removed from the list, so the signed-in member
        // is never offered as a transfer target.
        if (staffList != null && staffList.size() > 0) {
            for (int i = 0; i < staffList.size(); i++) {
                if (currentStaffId.equals(staffList.get(i).getId())) {
                    staffList.remove(staffList.get(i));
                }
            }

        }
        // The size is checked again after that removal. A page whose only row is the signed-in
        // member therefore ends with size 0 and shows the empty panel.
        if (staffList != null && staffList.size() > 0) {
            rl_queshengye.setVisibility(View.GONE);//空界面自动隐藏
        } else {
            rl_queshengye.setVisibility(View.VISIBLE);//展示没有员工那个界面
            tv_empty.setText("暂无员工信息");
            iv_empty.setImageResource(R.mipmap.img_empty_teacher);

        }
    }
    /**
     * Counts the rows whose isSelect is true. A count of 0 greys out and disables tv_complete, and
     * any other count enables it with the submit background.
     */
    private void updateCompleteButton(){
        int selectCount = 0;//被选中的数量
        for (int i = 0; i < staffList.size(); i++) {
            if (staffList.get(i).isSelect()) {
                selectCount++;
            }
        }
        if(selectCount == 0){
            tv_complete.setBackgroundResource(R.drawable.complete_gray_shape);
            tv_complete.setEnabled(false);
        } else {
            tv_complete.setBackgroundResource(R.drawable.feedback_submit_shape);
            tv_complete.setEnabled(true);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Retry empties the list and notifies the wrapper first, so old rows disappear before
            // page 1 is requested again.
            case R.id.btn_get_net_again:
                staffList.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
                page = 1;
                loadingMore = false;
                rl_loading.setVisibility(View.VISIBLE);
                loadStaff();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                // When rows are present, the button needs a selection and then asks for
                // confirmation. With no rows it simply closes the screen.
                if(staffList != null && staffList.size() >0){
                    if(TextUtils.isEmpty(selectedStaffId)){
                        ToastUtil.showToast(this,"请选择要转给的员工");
                        return;
                    }else{
                        showTransferDialog();
                    }
                }else{
                    finish();
                }
                break;
            case R.id.tv_filtrate:
                openFilter();
                break;
            default:
                break;
        }
    }
    /**
     * Builds a confirmation dialog from a custom layout with a transparent window background. Only
     * the sure button starts the transfer, and both buttons dismiss the dialog.
     */
    private void showTransferDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(inflate);
        TextView tv_dialog_text = inflate.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = inflate.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = inflate.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_text.setText("超级管理员转让后,职务将临时变更为老师");
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferAdmin();
                dialog.dismiss();
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    private void transferAdmin(){
        // Repeats the check made on tv_complete before the dialog was opened.
        if(TextUtils.isEmpty(selectedStaffId)){
            ToastUtil.showToast(this,"请选择要转给的员工");
            return;
        }
        Map<String,String> map = new HashMap<String, String>();
        // The posted body holds only toMemberId, the id picked in the list. orgId is not part of
        // this request.
        map.put("toMemberId",selectedStaffId);
        OkHttpUtil.postWithTokenAsync("https://app.example/api/organization/member/transferAdminPost", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ChangeMgActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("更改管理员返回的数据是："+response);
                HttpBaseBean baseBean = mGson.fromJson(response,HttpBaseBean.class);
                if(baseBean.getCode() == 200){
                    ToastUtil.showToast(ChangeMgActivity.this,"转让成功");
                    // On code 200, the static isRefresh flag is set on three other staff screens
                    // before this screen closes.
                    MgStaffActivity.isRefresh = true;
                    StaffDetailActivity.isRefresh= true;
                    StaffInfoActivity.isRefresh = true;
                    finish();
                } else {
                    ToastUtil.handleErrorResponse(ChangeMgActivity.this,response);
                }

            }
        });

    }
    /**
     * 打开筛选器
     */
    private void openFilter(){
        // Uses request code 100, the only request code that onActivityResult handles.
        Intent intent = new Intent(this, MgCourseFiltrateActivity.class);
        intent.putExtra("tag","changeMg");//页面tag
        intent.putExtra("currentId",orgId);//当前学校id
        intent.putExtra("currentName",schoolName);//当前学校的名称
        startActivityForResult(intent,100);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 100 is handled. Data then carries currentSchoolName and
        // currentSchoolId, and the list restarts from page 1 for that organization, with no
        // selection.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode){
                    case 100:
                        schoolName = data.getStringExtra("currentSchoolName");
                        orgId = data.getStringExtra("currentSchoolId");
                        tv_school_name.setText(schoolName);
                        selectedStaffId = "";
                        staffList.clear();
                        if (loadMoreWrapper != null) {
                            loadMoreWrapper.notifyDataSetChanged();
                        }
                        page = 1;
                        loadingMore = false;
                        loadStaff();
                        break;
                }
                break;
        }
    }

    /**
     * Reads rows straight from the activity's staffList and keeps no copy of its own, so each
     * change to that list is followed by a notify on loadMoreWrapper.
     */
    public class ChangeMgAdapter extends RecyclerView.Adapter{

        @NonNull
        @Override
        public ChangeMgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(ChangeMgActivity.this).inflate(R.layout.item_staff_info_change_mg, parent, false);
            ChangeMgViewHolder viewHolder = new ChangeMgViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            // Returns the list size, or 0 when the list is empty.
            if(staffList != null && staffList.size() >0){
                return staffList.size();
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ChangeMgViewHolder viewHolder = (ChangeMgViewHolder) holder;
            final StaffMg.StaffData staffData = staffList.get(position);
            //设置头像
            if(!TextUtils.isEmpty(staffData.getPortraitAddress())){
                Glide.with(ChangeMgActivity.this)
                        .load(staffData.getPortraitAddress())
                        .error(R.mipmap.zhanweifu)
                        .placeholder(R.mipmap.zhanweifu)
                        .into(viewHolder.civ_staff_portrait);
            } else {
                viewHolder.civ_staff_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            //设置名字
            String nickName = staffData.getNickName();
            // For realName 张三 and nickName 小张 the row shows 张三（小张）. An empty nickname shows just
            // the real name.
            if(TextUtils.isEmpty(nickName)){
                viewHolder.tv_staff_name.setText(staffData.getRealName());
            } else {
                viewHolder.tv_staff_name.setText(staffData.getRealName()+"（"+nickName+"）");
            }
            //设置职务
            String jobName = "";
            // Role names are joined with 、, so roles 老师 and 主任 give 职位：老师、主任. An empty role list
            // leaves just 职位：.
            ArrayList<StaffMg.RoleInfo> roleVoList = staffData.getRoleVoList();
            for (int i = 0; i < roleVoList.size(); i++) {
                if(i == 0){
                    jobName = roleVoList.get(i).getRoleName();
                } else {
                    jobName = jobName + "、"+ roleVoList.get(i).getRoleName();
                }
            }
            viewHolder.tv_staff_job.setText("职位："+jobName);
            //设置性别
            viewHolder.iv_staff_gender.setVisibility(View.GONE);

            //设置转让状态
            if(staffData.isSelect()){
                viewHolder.iv_change_mg.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                viewHolder.iv_change_mg.setImageResource(R.mipmap.btn_unselected_circle);
            }
            viewHolder.rl_staff_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while a pull-to-refresh runs, because onRefresh has already
                    // cleared the list that is being refilled.
                    if(!srl_change_mg.isRefreshing()){
                        //转让人的id设置
                        if(staffData.isSelect()){
                            selectedStaffId = null;
                        } else {
                            selectedStaffId = staffData.getId();
                        }
                        for (StaffMg.StaffData item : staffList) {
                            if(TextUtils.equals(selectedStaffId,item.getId())){
                                item.setSelect(true);
                            } else {
                                item.setSelect(false);
                            }
                        }
                        // Redraws all rows so the selected and unselected circle icons match the
                        // new flags.
                        loadMoreWrapper.notifyDataSetChanged();
                    }

                }
            });
        }
        /**
         * Row holder whose view fields are filled by ButterKnife.bind in its constructor.
         */
        class ChangeMgViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.rl_staff_item)
            RelativeLayout rl_staff_item;
            @BindView(R.id.iv_change_mg)
            ImageView iv_change_mg;
            @BindView(R.id.civ_staff_portrait)
            CircleImageView civ_staff_portrait;
            @BindView(R.id.tv_staff_name)
            TextView tv_staff_name;
            @BindView(R.id.iv_staff_gender)
            ImageView iv_staff_gender;
            @BindView(R.id.tv_staff_job)
            TextView tv_staff_job;
            public ChangeMgViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
