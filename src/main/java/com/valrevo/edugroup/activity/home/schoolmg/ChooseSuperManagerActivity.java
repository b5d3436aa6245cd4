/*
 * Lets the user pick one staff member of the current organization and returns that choice to the
 * caller. initData sets up the title, the click handlers and the list. loadStaffList then fetches
 * the member list using the saved token and organization id, parses it with mGson, and on code 200
 * stores it and attaches a fresh adapter. Row clicks toggle a single selection kept in
 * selectedManagerId and selectedManagerName, and the complete text returns those values as result
 * extras.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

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

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.schoolmg.StaffList;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

public class ChooseSuperManagerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_complete)
    TextView tv_complete;

    @BindView(R.id.rv_org_staff)
    RecyclerView rv_org_staff;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    /**
     * Read from shared preferences in initData, with null as the default, and sent with every
     * member request.
     */
    private String token;

    /**
     * Replaced as a whole on each successful load. The adapter reads its rows and item count
     * straight from this field, and each row's select flag holds the check state shown on screen.
     */
    private ArrayList<StaffList.StaffInfo> staffList;
    /**
     * Both stay null until a row is chosen, and go back to null when the chosen row is tapped
     * again. Complete refuses to finish while the id is empty.
     */
    private String selectedManagerId;
    private String selectedManagerName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_super_manager;
    }

    @Override
    protected void initData() {

        token = SharedPrefsUtil.getString(this,"token",null);

        tv_common_title.setText("设置管理员");
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        btn_get_net_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStaffList();
            }
        });

        // The layout manager is set before the first load, so the list can lay out as soon as an
        // adapter arrives.
        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(this);
        rv_org_staff.setLayoutManager(linearLayoutManager);

        loadStaffList();

    }

    private void loadStaffList() {
        // When CommonUtil.isNetWifiConnect reports false, the retry panel shows and complete is
        // disabled. The retry button calls this method again, which hides the panel and re-enables
        // complete once the check passes.
        if (!CommonUtil.isNetWifiConnect(this)){
            rl_get_net_again.setVisibility(View.VISIBLE);
            tv_complete.setEnabled(false);
            return;
        } else {
            tv_complete.setEnabled(true);
            rl_get_net_again.setVisibility(View.GONE);
        }

        /**
         * 获取机构成员信息列表
         */

        String getOrgMember = "https://school.example/api/organization/member/getOrgMember?orgId="
                + SharedPrefsUtil.getString(this, "currentOrgId", null);

        // A failure shows only a toast, so the current list and adapter stay as they were.
        OkHttpUtil.getWithTokenAsync(getOrgMember, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(ChooseSuperManagerActivity.this,"网络异常,稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("获取机构员工列表的数据是：" + response);

                // This local shadows the field of the same name, which is why the assignment below
                // qualifies the field with the activity. Any code other than 200 hands the raw
                // response to ToastUtil.handleErrorResponse.
                StaffList staffList = mGson.fromJson(response, StaffList.class);
                int code = staffList.getCode();
                if (code == 200) {
                    ChooseSuperManagerActivity.this.staffList = staffList.getData();
                    bindAdapter();
                } else {
                    ToastUtil.handleErrorResponse(ChooseSuperManagerActivity.this, response);
                }
            }
        });
    }

    private void bindAdapter() {
        // A new adapter is made on each successful load. The activity's selected id and name are
        // not reset here.
        ChooseSuperManagerAdapter chooseSuperManagerAdapter = new ChooseSuperManagerAdapter();
        rv_org_staff.setAdapter(chooseSuperManagerAdapter);

    }

    @Override
    public void onClick(View view) {
        // Back finishes without calling setResult, so the caller receives the default cancelled
        // result.
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;

            case R.id.tv_complete:
                if (TextUtils.isEmpty(selectedManagerId)) {
                    ToastUtil.showToast(this, "请选择管理员");
                    return;
                }

                Intent data = new Intent();
                data.putExtra("managerId", selectedManagerId);
                data.putExtra("managerName", selectedManagerName);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    public class ChooseSuperManagerAdapter extends RecyclerView.Adapter<ChooseSuperManagerAdapter.ChooseSuperManagerViewHolder> {

        @NonNull
        @Override
        public ChooseSuperManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view =
                LayoutInflater.from(ChooseSuperManagerActivity.this).inflate(R.layout.item_staff_info_change_mg, parent, false);
            return new ChooseSuperManagerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ChooseSuperManagerViewHolder holder, int position) {

            // Gender is never shown in this list, so the icon is hidden on every bind.
            holder.iv_staff_gender.setVisibility(View.GONE);

            final StaffList.StaffInfo staffInfo = staffList.get(position);

            // A row with an empty portrait address gets the placeholder image set directly.
            // Otherwise Glide loads the address and shows the same placeholder while loading and
            // on error.
            if (!TextUtils.isEmpty(staffInfo.getPortraitAddress())) {
                Glide.with(getApplicationContext()).load(staffInfo.getPortraitAddress())
                    .error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu).into(holder.civ_staff_portrait);
            } else {
                holder.civ_staff_portrait.setImageResource(R.mipmap.zhanweifu);
            }

            holder.tv_staff_name.setText(staffInfo.getRealName());

            // Role names are joined with 、 in list order. For example, roles A, B and C give
            // A、B、C, and an empty role list leaves only the 职位： prefix.
            String staffRoleString = "";
            ArrayList<StaffList.RoleInfo> roleInfoList = staffInfo.getRoleVoList();
            for (int i = 0; i < roleInfoList.size(); i++) {
                if (i == 0) {
                    staffRoleString = roleInfoList.get(i).getRoleName();
                } else {
                    staffRoleString = staffRoleString + "、" + roleInfoList.get(i).getRoleName();
                }
            }
            holder.tv_staff_job.setText("职位：" + staffRoleString);

            if (staffInfo.isSelect()) {
                holder.iv_change_mg.setImageResource(R.mipmap.wd_kaitong_button_sle);
            } else {
                holder.iv_change_mg.setImageResource(R.mipmap.wd_kaitong_button_no);
            }

            holder.rl_staff_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an unselected row makes it the single choice, and tapping the
                    // selected row clears the choice. The loop then sets every row's flag by
                    // matching its id, which unchecks the previous row. notifyDataSetChanged
                    // redraws all rows with the new icons.
                    if (!staffInfo.isSelect()) {
                        selectedManagerId= staffInfo.getId();
                        selectedManagerName = staffInfo.getRealName();
                    } else {
                        selectedManagerId = null;
                        selectedManagerName = null;
                    }

                    for (StaffList.StaffInfo staffInfo : staffList) {
                        if (TextUtils.equals(selectedManagerId, staffInfo.getId())) {
                            staffInfo.setSelect(true);
                        } else {
                            staffInfo.setSelect(false);
                        }
                    }
                    ChooseSuperManagerAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return staffList.size();
        }

        class ChooseSuperManagerViewHolder extends RecyclerView.ViewHolder {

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

            public ChooseSuperManagerViewHolder(View itemView) {
                super(itemView);
                // ButterKnife binding fills the fields below from this row view, using the
                // view-holder binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
