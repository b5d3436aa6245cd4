/*
 * Shows the staff of the currently selected campus: it fetches the campus detail, then a page of
 * staff, sorts them by pinyin, moves the member holding the system administrator role into a
 * separate header card and lists the rest in a RecyclerView wrapped by LoadMoreWrapper. Control
 * runs loadSchoolDetail, showSchool, loadStaff, onStaffLoaded, then updateSuperManager; the filter
 * screen and swipe refresh re-enter at loadStaff, onResume at loadSchoolDetail. staffList is the
 * one list both the activity and its adapter read, so each change to it is followed by a notify or
 * a new adapter. Whether the logged-in user is that administrator is saved to shared preferences
 * as isSuperMg.
 */
package com.valrevo.edugroup.activity.home.staffmg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.valrevo.edugroup.activity.mine.CodeActivity;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.bean.mine.UserInfoData;
import com.valrevo.edugroup.bean.schoolmg.SchoolBaseData;
import com.valrevo.edugroup.bean.staffmg.StaffMg;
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
import java.util.Map;

import okhttp3.Request;

/**
 * 功能描述：员工管理界面
 */
public class MgStaffActivity extends BaseActivity implements  View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.iv_operation)
    TextView iv_operation;

    @BindView(R.id.rl_super_mg)
    RelativeLayout rl_super_mg;
    @BindView(R.id.rv_staff)
    RecyclerView rv_staff;
    @BindView(R.id.civ_staff_portrait)
    CircleImageView civ_staff_portrait;
    @BindView(R.id.tv_staff_name)
    TextView tv_staff_name;
    @BindView(R.id.tv_staff_nick)
    TextView tv_staff_nick;
    @BindView(R.id.iv_staff_gender)
    ImageView iv_staff_gender;
    @BindView(R.id.tv_staff_job)
    TextView tv_staff_job;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_filtrate)
    TextView tv_filtrate;
    @BindView(R.id.srl_staff)
    SwipeRefreshLayout srl_staff;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading;//正在加载
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;//重新获取数据
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;//再次获取数据按钮
    @BindView(R.id.tv_invitation_state)
    TextView tv_invitation_state;

    /**
     * Page number sent to the staff request; every path that reloads from scratch resets it to 1.
     */
    private int page=1;
    //上拉加载
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Selects how onStaffLoaded treats a response: true appends to staffList, false replaces it
     * and rebuilds the adapter.
     */
    private boolean loadingMore = false;
    /**
     * Read directly by StaffMgAdapter, so row i of the RecyclerView is staffList.get(i); the
     * administrator is removed from it.
     */
    private ArrayList<StaffMg.StaffData> staffList=new ArrayList<>();//当前处理好后的员工列表
    /**
     * True until the first staff list has been shown; while true, swipe-to-refresh is cancelled,
     * which also keeps onRefresh from touching loadMoreWrapper before it exists.
     */
    public boolean isIsRefreshing=true;//刷新
    private ArrayList<StaffMg.StaffData> fetchedStaff;//从接口请求过来的员工列表

    private String token;
    private String type;
    /**
     * Member shown in the header card; the card's click listener reads this field at click time,
     * so it reflects the latest scan.
     */
    private StaffMg.StaffData superManager;

    /**
     * Static, so the value outlives this activity instance; it is the orgId sent with the staff
     * request.
     */
    public static String currentSchoolId;//当前选中校区的id
    public static String currentSchoolName;//当前选中校区的名称

    private SchoolBaseData.BaseData school;//基本信息

    /**
     * Checked in onResume: when true and the network is up, the campus detail is reloaded once and
     * the flag reset.
     */
    public static boolean isRefresh=false;
    private UserInfoData.OrgInfo orgInfo;
    private UserInfoData.DataInfo userInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_mg;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(CommonUtil.isNetWifiConnect(this)){
            // Without a connection the flag stays set, so the reload waits for a later resume.
            if(isRefresh){
                isRefresh=false;
                loadSchoolDetail();
            }

        }
    }

    @Override
    protected void initData() {
        // Sent with every request in this activity; read once here.
        token = SharedPrefsUtil.getString(this, "token", null);

        iv_common_back.setOnClickListener(this);
        tv_filtrate.setOnClickListener(this);
        iv_operation.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        LinearLayoutManager manager=new LinearLayoutManager(this);
        rv_staff.setLayoutManager(manager);
        //下拉刷新
        srl_staff.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        srl_staff.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srl_staff.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 in replace mode; before the first list has loaded
                // it only stops the spinner.
                if(!isIsRefreshing){
                    page=1;
                    loadingMore=false;
                    // Resets the footer state so a list that had reached LOADING_END can load
                    // again after a refresh.
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                    loadStaff();
                }else {
                    srl_staff.setRefreshing(false);
                }
            }
        });
        // The overlay stays up until the campus or staff request returns; each callback hides it.
        rl_loading.setVisibility(View.VISIBLE);
        loadSchoolDetail();//获取校区信息

    }

    /**
     * 根据校区id获取校区信息
     */
    private void loadSchoolDetail() {
        String orgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        // Offline: show the retry panel, whose button calls this method again.
        if(!CommonUtil.isNetWifiConnect(this)){
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading.setVisibility(View.GONE);
        }else {
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<>();
            map.put("orgId", orgId);
            OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/campus/simpleDetail", map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(MgStaffActivity.this, "网络异常,请稍后再试");
                    rl_loading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(String data) {
                    rl_loading.setVisibility(View.GONE);
                    LogUtil.isE("获取学校基础数据的结果是:" + data);
                    SchoolBaseData schoolBaseData = mGson.fromJson(data, SchoolBaseData.class);
                    // Only code 200 with non-null data goes on to showSchool; other codes go to
                    // the shared error handler.
                    if (schoolBaseData.getCode() == 200) {
                        school = schoolBaseData.getData();
                        if(school!=null){
                            showSchool();
                        }
                    } else {
                        ToastUtil.handleErrorResponse(MgStaffActivity.this, data);
                    }
                }
            });
        }
    }

    /**
     * 展示校区信息
     */
    private void showSchool() {
        currentSchoolId = school.getId();
        currentSchoolName = school.getOrgName();
        String campusName = school.getCampusName();
        // Example: orgName A and campusName B give the label 当前校区:A(B).
        tv_school.setText("当前校区:" + currentSchoolName+"("+campusName+")");
        //根据校区id的变化,重新进行数据加载
        rl_loading.setVisibility(View.VISIBLE);
        // Empty the list and notify first so the previous campus's rows disappear while the new
        // page loads.
        staffList.clear();
        if(loadMoreWrapper!=null){
            loadMoreWrapper.notifyDataSetChanged();
        }
        page=1;
        loadingMore=false;
        loadStaff();
    }
    /**
     * 获取员工列表
     */

    private void loadStaff() {
        Map<String, String> map = new HashMap<>();
        map.put("orgId", currentSchoolId);
        // page goes out as a parameter alongside the fixed pageSize=300 in the URL.
        map.put("page", ""+page);
        OkHttpUtil.getWithTokenAndParamsAsync("https://api.example/api/organization/member/getOrgMemberPage?pageSize=300", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Both outcomes hide the overlay and stop the refresh spinner so neither stays
                // stuck.
                rl_loading.setVisibility(View.GONE);
                srl_staff.setRefreshing(false);
                ToastUtil.showToast(MgStaffActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String data) {
                rl_loading.setVisibility(View.GONE);
                srl_staff.setRefreshing(false);
                LogUtil.isE("获取员工列表的结果是："+data);
                StaffMg staffMg = mGson.fromJson(data, StaffMg.class);
                if (staffMg.getCode() == 200) {
                    if(staffMg.getData()!=null){
                        // A null at either level stops here and leaves the current list as it was.
                        fetchedStaff = staffMg.getData().getData();
                        if(fetchedStaff!=null){
                            onStaffLoaded();
                        }
                    }

                } else {
                    ToastUtil.handleErrorResponse(MgStaffActivity.this, data);
                }
            }
        });
    }

    /**
     * Merges fetchedStaff into staffList according to loadingMore, then refreshes the
     * administrator card and the RecyclerView.
     */
    private void onStaffLoaded() {
        if(loadingMore){
            // An empty further page leaves the list unchanged and sets LOADING_END; otherwise the
            // page is appended, the whole list is re-sorted and LOADING_COMPLETE is set.
            if(fetchedStaff.size()==0){
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
            }else {
                staffList.addAll(fetchedStaff);
                Collections.sort(staffList, new Comparator<StaffMg.StaffData>() {
                    @Override
                    public int compare(StaffMg.StaffData o1, StaffMg.StaffData o2) {
                        return o1.getPinyin().compareTo(o2.getPinyin());
                    }
                });
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
            }
            // Runs after the merge so an administrator on the new page is taken out of staffList
            // before the notify.
            updateSuperManager();
            loadMoreWrapper.notifyDataSetChanged();
        }else{
            // Replace path: clear, fill with this page, remove the administrator, sort, then
            // install a fresh adapter and wrapper.
            staffList.clear();
            // The first successful load unlocks swipe-to-refresh.
            isIsRefreshing=false;
            staffList.addAll(fetchedStaff);
            updateSuperManager();
            if(staffList!=null&&staffList.size()>0){
                // Sorting by pinyin keeps rows with the same header letter adjacent, which
                // onBindViewHolder relies on to show each letter once.
                Collections.sort(staffList, new Comparator<StaffMg.StaffData>() {
                    @Override
                    public int compare(StaffMg.StaffData o1, StaffMg.StaffData o2) {
                        return o1.getPinyin().compareTo(o2.getPinyin());
                    }
                });
            }
            StaffMgAdapter  staffMgAdapter = new StaffMgAdapter();
            loadMoreWrapper = new LoadMoreWrapper(staffMgAdapter);
            rv_staff.setAdapter(loadMoreWrapper);
            srl_staff.setRefreshing(false);
        }

    }

    /**
     * 更新超级管理员
     */
    private void updateSuperManager() {
        // Reset first so a list without an administrator hides the card; if several members hold
        // the xitongguanliyuan code, the last one scanned wins.
        superManager=null;
        for(int i=0;i<staffList.size();i++){
            StaffMg.StaffData staffData = staffList.get(i);
            ArrayList<StaffMg.RoleInfo> roleVoList = staffData.getRoleVoList();
            if(roleVoList!=null){
                for(StaffMg.RoleInfo roleInfo:roleVoList){
                    String code = roleInfo.getCode();
                    if(TextUtils.equals("xitongguanliyuan",code)){
                        superManager=staffData;
                    }
                }
            }
        }
        if(superManager!=null){
            rl_super_mg.setVisibility(View.VISIBLE);
            //判断当前登录的账号是不是超级管理员
            String interactionNumber = superManager.getInteractionNumber();
            // Example: a stored userno of 12345 becomes "12345" and must equal the member's
            // interactionNumber exactly; the default 0 becomes "0".
            long phone = SharedPrefsUtil.getLong(this,"userno", 0L);
            if(TextUtils.equals(interactionNumber,""+phone)){
                SharedPrefsUtil.saveBoolean(this,"isSuperMg",true);
            }else {
                SharedPrefsUtil.saveBoolean(this,"isSuperMg",false);
            }
            tv_invitation_state.setVisibility(View.VISIBLE);
            // Removed so the administrator appears only in the header card and not also as a row.
            staffList.remove(superManager);
            if(!TextUtils.isEmpty(superManager.getPortraitAddress())){
                Glide.with(MgStaffActivity.this.getApplicationContext())
                        .load(superManager.getPortraitAddress())
                        .placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(civ_staff_portrait);
            }
            final String realName = superManager.getRealName();
            String nickName = superManager.getNickName();
            tv_staff_name.setText(realName);
            if(TextUtils.isEmpty(nickName)){
                tv_staff_nick.setText("");
            }else {
                tv_staff_nick.setText("（"+nickName+"）");
            }
            // Role names are joined with 、, e.g. roles X and Y give X、Y; the job text is left
            // unchanged when the role list is null.
            String role = "";
            ArrayList<StaffMg.RoleInfo> roleVoList = superManager.getRoleVoList();
            if(roleVoList!=null){
                for(int i=0;i<roleVoList.size();i++){
                    if(i==0){
                        role=roleVoList.get(i).getRoleName();
                    }else {
                        role=role+"、"+roleVoList.get(i).getRoleName();
                    }
                }
                tv_staff_job.setText("职务："+role);
            }

            // Opens the detail screen with isSuperMg passed as the string "true".
            rl_super_mg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MgStaffActivity.this, StaffInfoActivity.class);
                    intent.putExtra("memberId",superManager.getId());
                    intent.putExtra("orgId",superManager.getOrgId());
                    intent.putExtra("isSuperMg","true");
                    startActivity(intent);
                }
            });

        }else {
            rl_super_mg.setVisibility(View.GONE);
            SharedPrefsUtil.saveBoolean(this,"isSuperMg",false);
        }

        //当前登录的用户是超级管理员
        if(SharedPrefsUtil.getBoolean(this, "isSuperMg", false)){
            tv_invitation_state.setVisibility(View.VISIBLE);
        }else {
            tv_invitation_state.setVisibility(View.GONE);
        }
    }

    /**
     *   点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_operation:
                //显示操作弹窗
                String orgId = SharedPrefsUtil.getString(this,"currentOrgId",null);
                // The popup is allowed when either id is unknown or when the viewed campus is the
                // user's own; any other campus gets a toast.
                if(!TextUtils.isEmpty(orgId)&& !TextUtils.isEmpty(currentSchoolId)){
                    if(TextUtils.equals(orgId,currentSchoolId)){
                        showOperationPopup();
                    }else {
                        ToastUtil.showToast(MgStaffActivity.this,"只能操作本校区");
                    }
                }else {
                    showOperationPopup();
                }

                break;
            case R.id.tv_filtrate:
                Intent intent=new Intent(this,MgCourseFiltrateActivity.class);
                intent.putExtra("tag","staff");
                intent.putExtra("currentId",currentSchoolId);
                intent.putExtra("currentName",currentSchoolName);
                // Request code 1001 is matched in onActivityResult.
                startActivityForResult(intent,1001);
                break;
            case R.id.btn_get_net_again:
                loadSchoolDetail();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 1001 that carries data is handled; an empty campus id
        // leaves the list as it is.
        if(resultCode==RESULT_OK&&requestCode==1001&&data!=null){
            String newSchoolId=data.getStringExtra("currentSchoolId");
            String newSchoolName=data.getStringExtra("currentSchoolName");
            type=data.getStringExtra("type");
            //选择了校区时重新加载员工列表
            if(!TextUtils.isEmpty(newSchoolId)){
                currentSchoolId=newSchoolId;
                currentSchoolName=newSchoolName;
                // This label shows only the name, without the campus part that showSchool adds.
                tv_school.setText("当前校区:"+newSchoolName);
                page=1;
                staffList.clear();
                if(loadMoreWrapper!=null){
                    loadMoreWrapper.notifyDataSetChanged();
                }
                loadingMore=false;
                loadStaff();
            }
        }
    }


    /**
     * Builds a popup with invite and QR code entries, shown below iv_operation at the right edge,
     * with the window dimmed while it is open.
     */
    private void showOperationPopup() {
        View view= LayoutInflater.from(this).inflate(R.layout.pop_staff_mg,null,false);
        final PopupWindow popupWindow=new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dimmed before showing; the dismiss listener restores full opacity whether the popup
        // closes by an outside touch or by an entry click.
        setScreenAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 重置透明度
                setScreenAlpha(1f);
            }
        });
        int[] location = new int[2];
        iv_operation.getLocationOnScreen(location);
        // Example: if iv_operation's top is at screen y 100 and its height is 48, the popup's top
        // is at 148, offset 10 px from the right edge.
        popupWindow.showAtLocation(iv_operation, Gravity.TOP | Gravity.RIGHT, 10, location[1] + iv_operation.getHeight());
        TextView tv_staff_invite= (TextView) view.findViewById(R.id.tv_staff_invite);
        TextView tv_staff_qr_code= (TextView) view.findViewById(R.id.tv_staff_qr_code);
        tv_staff_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also fires the listener that restores the window alpha.
                popupWindow.dismiss();
                Intent intent=new Intent(MgStaffActivity.this,InviteStaffActivity.class);
                startActivity(intent);
            }
        });
        tv_staff_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent=new Intent(MgStaffActivity.this,CodeActivity.class);
                intent.putExtra("type","member");
                startActivity(intent);
            }
        });

    }

    /**
     * 背景半透明
     * @param bgAlpha
     */
    public void setScreenAlpha(float bgAlpha) {
        // Alpha in the range 0 to 1 applies to the whole activity window: 0.5 dims it and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Adapter over staffList; LoadMoreWrapper wraps it, and the wrapper is what is set on the
     * RecyclerView.
     */
    public class StaffMgAdapter extends RecyclerView.Adapter<StaffMgAdapter.StaffMgViewHolder>{

        @NonNull
        @Override
        public StaffMgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(MgStaffActivity.this).inflate(R.layout.item_staff_info,parent,false);
            StaffMgViewHolder staffMgViewHolder=new StaffMgViewHolder(view);
            return staffMgViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull StaffMgViewHolder holder, int position) {
            final StaffMg.StaffData staffData = staffList.get(position);
            // An empty portrait address sets the placeholder directly, so a recycled row does not
            // keep a previous member's photo.
            if(!TextUtils.isEmpty(staffData.getPortraitAddress())){
                Glide.with(MgStaffActivity.this.getApplicationContext()).load(staffData.getPortraitAddress())
                        .placeholder(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(holder.civ_staff_portrait);
            }else {
                holder.civ_staff_portrait.setImageResource(R.mipmap.zhanweifu);
            }
            String role = null;
            final String realName = staffData.getRealName();
            String nickName = staffData.getNickName();
            holder.tv_staff_name.setText(realName);
            if(TextUtils.isEmpty(nickName)){
                holder.tv_staff_nickName.setText("");
            }else {
                holder.tv_staff_nickName.setText("（"+nickName+"）");
            }
            holder.tv_letter.setText(staffData.getHeaderWord());
            // The letter header shows on the first row and wherever headerWord differs from the
            // row above; e.g. headerWords A, A, B give shown, hidden, shown.
            if(position==0){
                holder.tv_letter.setVisibility(View.VISIBLE);
            }else {
                StaffMg.StaffData staffData1 = staffList.get(position - 1);
                if(TextUtils.equals(staffData.getHeaderWord(),staffData1.getHeaderWord())){
                    holder.tv_letter.setVisibility(View.GONE);
                }else {
                    holder.tv_letter.setVisibility(View.VISIBLE);
                }
            }

            ArrayList<StaffMg.RoleInfo> roleVoList = staffData.getRoleVoList();
            if(roleVoList!=null){
                for(int i=0;i<roleVoList.size();i++){
                    if(i==0){
                        role=roleVoList.get(i).getRoleName();
                    }else {
                        role=role+"、"+roleVoList.get(i).getRoleName();
                    }
                }
            }
            // The job text is blank when no role name was collected and role is still null;
            // otherwise it is prefixed with 职务：.
            if(TextUtils.isEmpty(role)&&("null".equals(role)||role==null)){
                holder.tv_staff_job.setText("");
            }else {
                holder.tv_staff_job.setText("职务："+role);
            }
            // The gender icon is hidden on every row.
            holder.iv_staff_gender.setVisibility(View.GONE);
            holder.rl_staff_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while a refresh is running.
                    if(!srl_staff.isRefreshing()){
                        //跳转到员工详情界面
                        Intent intent=new Intent(MgStaffActivity.this,StaffInfoActivity.class);
                        intent.putExtra("memberId",staffData.getId());
                        intent.putExtra("orgId",staffData.getOrgId());
                        intent.putExtra("isSuperMg","false");
                        startActivity(intent);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Size of staffList, which excludes the administrator.
            return staffList.size();
        }


        class StaffMgViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.rl_staff_item)
            RelativeLayout rl_staff_item;
            @BindView(R.id.civ_staff_portrait)
            CircleImageView civ_staff_portrait;
            @BindView(R.id.tv_staff_name)
            TextView tv_staff_name;
            @BindView(R.id.iv_staff_gender)
            ImageView iv_staff_gender;
            @BindView(R.id.tv_staff_job)
            TextView tv_staff_job;
            @BindView(R.id.tv_letter)
            TextView tv_letter;
            @BindView(R.id.tv_invitation_state)
            TextView tv_invitation_state;
            @BindView(R.id.tv_staff_nickName)
            TextView tv_staff_nickName;

            public StaffMgViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields above from itemView through the generated binding
                // class, which throws if any of the eight ids is missing from item_staff_info.
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
