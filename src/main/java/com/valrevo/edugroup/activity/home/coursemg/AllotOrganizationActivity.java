/*
 * Lets the user pick the sub-organizations that a set of courses should be allotted to. initData
 * reads the token, the course ids and the current organization id, then loadOrganizations fetches
 * the organization data and hands it to refreshOrganizationList. That method filters the entries
 * by cityCode, drops the current organization and installs a fresh adapter. Selection is held both
 * in each SubOrganization's select flag and in selectedOrganizations; row clicks, the select-all
 * toggle and refreshes keep both in step with allSelected. Picking a city reruns the refresh, and
 * completing sends the allotment after a confirmation dialog.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.app.AlertDialog;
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
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.coursemg.OrganizationCommonData;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public class AllotOrganizationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rl_current_city)
    RelativeLayout rl_current_city;
    @BindView(R.id.tv_current_city)
    TextView tv_current_city;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rl_choose_notice)
    RelativeLayout rl_choose_notice;
    @BindView(R.id.iv_choose_all)
    ImageView iv_choose_all;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rv_organization)
    RecyclerView rv_organization;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    private String token;
    private String courseIds;
    /**
     * Id compared against each displayed entry to find currentOrganization; it is read from shared
     * preferences.
     */
    private String currentOrgId;
    private OrganizationCommonData.SubOrganization currentOrganization;
    private CurrentOrganizationAdapter organizationAdapter;
    /**
     * Rows of the adapter, in server order, for the chosen city only; this list is rebuilt on each
     * refresh.
     */
    private ArrayList<OrganizationCommonData.SubOrganization> displayedOrganizations=new ArrayList<>();
    /**
     * Selected entries in the order they were picked; submitAllotment joins their ids in this
     * order.
     */
    private ArrayList<OrganizationCommonData.SubOrganization>  selectedOrganizations=new ArrayList<>();
    private ArrayList<OrganizationCommonData.SubOrganization>  allOrganizations;

    private boolean allSelected=false;
    /**
     * Set once a city comes back from the city list; after that the label shows cityName instead
     * of the server's current city.
     */
    private boolean cityChanged=false;
    private String cityName;
    /**
     * City used to filter the organizations: the server's current city code at first, then the
     * code the city list returns.
     */
    private String cityCode;
    /**
     * Data of the last successful load; refreshOrganizationList reads it without a null check.
     */
    private OrganizationCommonData.Data currentCity;
    private String selectedIds;
    private int courseCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allot_organization;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        Intent intent = getIntent();
        courseIds = intent.getStringExtra("courseIds");
        // The caller must pass the courseIds extra, since it is used directly. The count is the
        // number of comma separated parts: "12,15,20" gives 3, and a value without a comma counts
        // as 1. split drops trailing empty parts, so "12,15," gives 2.
        if (courseIds.contains(",")){
            String[] split = courseIds.split(",");
            courseCount = split.length;
        }else {
            courseCount=1;
        }

        currentOrgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        rl_current_city.setOnClickListener(this);
        rl_choose_notice.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        tv_common_title.setText("选择分校");
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_organization.setLayoutManager(layoutManager);
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadOrganizations();

    }

    private void loadOrganizations() {
        // Without a connection nothing is requested and the retry panel appears. Its button calls
        // this method again, which hides the panel once a connection exists.
        if (CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.GONE);
            OkHttpUtil.getWithTokenAsync("http://course-platform.example/api/organization/org/forGeneralSearch", token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // A failed request hides the overlay and shows a toast, but the retry panel
                    // stays hidden.
                    rl_loading_gray.setVisibility(View.GONE);
                    ToastUtil.showToast(AllotOrganizationActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("机构通用数据返回的结果是：" + response);
                    OrganizationCommonData organizationCommonData = mGson.fromJson(response, OrganizationCommonData.class);
                    // Only code 200 with data present refreshes the list; other codes go to the
                    // shared error handler.
                    if (organizationCommonData.getCode() == 200) {
                        currentCity = organizationCommonData.getData();
                        if (currentCity!=null){
                            cityCode = currentCity.getCurrentCityCode();
                            refreshOrganizationList();
                        }
                    } else {
                        ToastUtil.handleErrorResponse(AllotOrganizationActivity.this, response);
                    }
                }
            });
        }else {
            rl_get_net_again.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebuilds the list for cityCode from currentCity and starts over with nothing selected.
     * currentCity must be non-null here, because its city name and map are read unchecked.
     */
    private void refreshOrganizationList() {
        iv_choose_all.setImageResource(R.mipmap.wd_kaitong_button_no);
        allSelected=false;
        // The flags are cleared before the list is emptied because they live on the
        // SubOrganization objects themselves, and the same objects can be shown again after a
        // later refresh.
        for (OrganizationCommonData.SubOrganization organization : displayedOrganizations) {
            organization.setSelect(false);
        }
        displayedOrganizations.clear();
        selectedOrganizations.clear();
        if (cityChanged){
            tv_current_city.setText(cityName);
        }else {
            tv_current_city.setText(currentCity.getCurrentCityName());
        }

        Map<String, List<OrganizationCommonData.SubOrganization>> cityOrg = currentCity.getCityOrg();
        List<OrganizationCommonData.SubOrganization> mCurrentOrganizations = null;
        if (cityOrg!=null&&cityOrg.size()>0){
            Set<Map.Entry<String, List<OrganizationCommonData.SubOrganization>>> entries = cityOrg.entrySet();
            // Keeps the list whose key equals cityCode. Map keys are unique, so at most one entry
            // matches; with no match mCurrentOrganizations stays null and the empty text is shown.
            for (Map.Entry<String, List<OrganizationCommonData.SubOrganization>> entry : entries) {
                mCurrentOrganizations = TextUtils.equals(cityCode, entry.getKey()) ? entry.getValue() : mCurrentOrganizations;
            }
        }

        if (mCurrentOrganizations!=null&&mCurrentOrganizations.size()>0){
            // An empty cityCode takes the matched list as a whole. Otherwise each entry must also
            // carry cityCode as its parent city code: under key "c1", only entries whose parent
            // code is "c1" stay.
            if (TextUtils.isEmpty(cityCode)){
                displayedOrganizations.addAll(mCurrentOrganizations);
            }else {
                for (OrganizationCommonData.SubOrganization subOrganization : mCurrentOrganizations) {
                    if (TextUtils.equals(cityCode,subOrganization.getParentCityCode())){
                        displayedOrganizations.add(subOrganization);
                    }
                }
            }

            // If several entries share currentOrgId, the last one wins. remove below drops only
            // the first element equal to currentOrganization. This field is never cleared, so when
            // nothing matches now, the value from an earlier refresh is the one removed.
            for (OrganizationCommonData.SubOrganization subOrganization : displayedOrganizations) {
                if (TextUtils.equals(currentOrgId,subOrganization.getId())){
                    currentOrganization=subOrganization;
                }
            }

            // the organization currently logged into is not offered as a target
            displayedOrganizations.remove(currentOrganization);

            // The adapter reads displayedOrganizations directly, so a new one is made on each
            // refresh instead of being handed a list.
            organizationAdapter = new CurrentOrganizationAdapter();
            rv_organization.setAdapter(organizationAdapter);

            // The list and the select-all row appear only when at least one target remains after
            // the current organization is removed; otherwise the empty text takes their place.
            if (displayedOrganizations!=null&&displayedOrganizations.size()>0){
                rv_organization.setVisibility(View.VISIBLE);
                rl_choose_notice.setVisibility(View.VISIBLE);
                tv_empty.setVisibility(View.GONE);
            }else {
                rv_organization.setVisibility(View.GONE);
                rl_choose_notice.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
            }
        }else {
            rv_organization.setVisibility(View.GONE);
            rl_choose_notice.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_net_again:
                loadOrganizations();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_choose_notice:
                // The first press selects every displayed row and adds each one not yet in
                // selectedOrganizations, so rows picked one by one earlier are not added twice.
                // The next press clears every flag and empties the list.
                if (!allSelected) {
                    allSelected = true;
                    for (OrganizationCommonData.SubOrganization organization : displayedOrganizations) {
                        organization.setSelect(true);
                        if (!selectedOrganizations.contains(organization)){
                            selectedOrganizations.add(organization);
                        }
                    }
                    iv_choose_all.setImageResource(R.mipmap.wd_kaitong_button_sle);
                } else {
                    allSelected = false;
                    for (OrganizationCommonData.SubOrganization organization : displayedOrganizations) {
                        organization.setSelect(false);
                    }
                    iv_choose_all.setImageResource(R.mipmap.wd_kaitong_button_no);
                    selectedOrganizations.clear();
                }
                organizationAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_current_city:
                openCityList();
                break;
            case R.id.tv_complete:
                submitAllotment();
                break;
        }
    }

    /**
     * Ids are appended in pick order: picking id 9 and then id 7 yields "9,7". A null or empty
     * result means nothing is selected, and only a toast is shown; otherwise a confirmation dialog
     * decides whether the request is sent.
     */
    private void submitAllotment() {
        // Reset first so ids from an earlier press are not carried over.
        selectedIds=null;
        // build a comma separated list of the selected organization ids
        for (int i = 0; i < selectedOrganizations.size(); i++) {
            if (selectedOrganizations.get(i).isSelect()){
                if (i==0){
                    selectedIds=selectedOrganizations.get(i).getId();
                }else {
                    selectedIds=selectedIds+","+ selectedOrganizations.get(i).getId();
                }
            }
        }

        if (!TextUtils.isEmpty(selectedIds)){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
            builder.setView(view);
            TextView tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
            TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
            TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
            // The count comes from the course ids passed in, not from the number of chosen
            // targets.
            tv_dialog_text.setText("当前选中"+courseCount+"个课程，分校已存在的课程不会重复分配，确定分配课程吗？");
            final AlertDialog show = builder.create();
            show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            show.show();
            tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.isE("分校区的id是："+selectedIds);
                    // Both id lists go as comma separated query parameters of a GET request that
                    // carries the token.
                    OkHttpUtil.getWithTokenAsync("http://course-platform.example/api/organization/course/courseAllot?courseIds=" + courseIds + "&subOrgId=" + selectedIds, token, new OkHttpUtil.ResultCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            // On failure the dialog stays open, so Sure can be pressed again.
                            ToastUtil.showToast(AllotOrganizationActivity.this, "网络异常,请稍后再试");
                        }

                        @Override
                        public void onSuccess(String response) {
                            show.dismiss();
                            LogUtil.isE("分配课程返回的数据是："+response);
                            HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                            if (httpBaseBean.getCode() == 200) {
                                ToastUtil.showToast(AllotOrganizationActivity.this, "分配成功");
                                // On success MgCourseActivity is opened and this screen finishes,
                                // so back does not return here.
                                Intent intent = new Intent(AllotOrganizationActivity.this, MgCourseActivity.class);
                                startActivity(intent);
                                finish();
                            }else {
                                ToastUtil.handleErrorResponse(AllotOrganizationActivity.this, response);
                            }
                        }
                    });
                }
            });

            tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show.dismiss();
                }
            });
        }else {
            ToastUtil.showToast(this,"请选择要分配到的机构");
        }
    }


    /**
     * Does nothing until a load has set currentCity. The city list goes along as a parcelable
     * list, and request code 100 is the one onActivityResult matches.
     */
    private void openCityList() {
        if (currentCity == null) {
            return;
        }
        Intent intent = new Intent(this, OrganizationCityListActivity.class);
        intent.putParcelableArrayListExtra("cityList", currentCity.getCities());
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 100 with data is handled. cityCode is overwritten before the
        // empty check, so an empty code changes the filter without a refresh. A non-empty code
        // also sets the label name and reloads the list.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case 100:
                    if (data!=null){
                        cityCode = data.getStringExtra("cityCode");
                        if (!TextUtils.isEmpty(cityCode)){
                            cityName = data.getStringExtra("cityName");
                            cityChanged=true;
                            refreshOrganizationList();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Rows come straight from the activity's displayedOrganizations and selectedOrganizations, so
     * each change to them is followed by a notify call to redraw the rows.
     */
    public class CurrentOrganizationAdapter extends RecyclerView.Adapter<CurrentOrganizationAdapter.CurrentOrganizationViewHolder> {

        @Override
        @NonNull
        public CurrentOrganizationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(AllotOrganizationActivity.this).inflate(R.layout.item_allot_organization, parent, false);
            CurrentOrganizationViewHolder currentOrganizationViewHolder = new CurrentOrganizationViewHolder(inflate);
            return currentOrganizationViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull CurrentOrganizationViewHolder holder, int position) {
            final OrganizationCommonData.SubOrganization organization = displayedOrganizations.get(position);

            holder.tv_school_name.setText(organization.getOrgName());

            if (organization.isSelect()){
                holder.iv_choose.setImageResource(R.mipmap.wd_kaitong_button_sle);
            }else {
                holder.iv_choose.setImageResource(R.mipmap.wd_kaitong_button_no);
            }

            holder.rl_school_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a row adds it once. When the selected count reaches the displayed
                    // count, for example at the third of three rows, the select-all icon and
                    // allSelected switch on.
                    if (!organization.isSelect()){
                        organization.setSelect(true);
                        if (!selectedOrganizations.contains(organization)){
                            selectedOrganizations.add(organization);
                        }
                        if (selectedOrganizations.size()==displayedOrganizations.size()){
                            iv_choose_all.setImageResource(R.mipmap.wd_kaitong_button_sle);
                            allSelected=true;
                        }
                    }else {
                        // Unpicking always clears allSelected, and the icon resets because the
                        // counts now differ, for example 2 selected of 3.
                        allSelected=false;
                        organization.setSelect(false);
                        if (selectedOrganizations.contains(organization)){
                            selectedOrganizations.remove(organization);
                        }
                        if (selectedOrganizations.size()!=displayedOrganizations.size()){
                            iv_choose_all.setImageResource(R.mipmap.wd_kaitong_button_no);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return displayedOrganizations.size();
        }

        class CurrentOrganizationViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_school_item)
            RelativeLayout rl_school_item;
            @BindView(R.id.iv_choose)
            ImageView iv_choose;
            @BindView(R.id.tv_school_name)
            TextView tv_school_name;

            /**
             * ButterKnife.bind fills the three fields through the holder's _ViewBinding class, so
             * the row layout must contain all three ids.
             */
            public CurrentOrganizationViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
