/*
 * Shows the organisation's campuses in a pull-to-refresh list, and lets a head school filter them
 * by city or create and bind branch schools. Loading is chained: loadSchoolDetail posts orgId to
 * get the organisation detail, and on a 200 reply it stores that detail, starts loadSchoolList and
 * sets the header buttons by branch status. loadSchoolList fetches campusListUrl and hands the
 * result to SchoolAdapter through the shared schoolList field. Both loads check the network first
 * and show the retry panel if there is none. A swipe, the retry button, onResume with isRefresh
 * set, and results from the filter and create screens rerun these loads, and a "publish" event
 * closes the screen.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.bean.schoolmg.SchoolBaseData;
import com.valrevo.edugroup.bean.schoolmg.SchoolList;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理校区界面，显示机构的所有校区
 */

public class MgSchoolActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_filtrate)
    TextView tv_filtrate;
    @BindView(R.id.tv_school_amount)
    TextView tv_school_amount;
    @BindView(R.id.rv_school)
    RecyclerView rv_school;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.ll_empty_layout)
    LinearLayout ll_empty_layout;

    /**
     * Session token read from shared preferences in initData and sent with both requests; it is
     * null if none was stored.
     */
    private String token;
    /**
     * Compared with each row's id to mark the organisation currently in use.
     */
    private String currentOrgId;
    //获取筛选后学校的url，默认为所有
    private String campusListUrl = "https://school-api.example/api/organization/campus/getOrgCampus";
    //筛选的城市名，显示在校区数量前
    private String cityName = "全部校区";
    /**
     * Last city code chosen on the filter screen, appended as a query parameter to campusListUrl.
     */
    private String cityCode;

    //标志从其他界面返回时是否刷新数据
    public static boolean isRefresh = false;

    /**
     * Latest campus list from loadSchoolList; it is replaced on every successful load and the
     * adapter reads it by position.
     */
    private ArrayList<SchoolList.SchoolData> schoolList;

    //当前机构是否为分校
    private boolean isBranch;
    /**
     * Organisation id sent as orgId in the detail request; it is read from the same preference key
     * as currentOrgId.
     */
    private String orgId;
    /**
     * Detail from the last successful detail request; updateBranchViews uses it to decide whether
     * filter and more are shown.
     */
    private SchoolBaseData.BaseData orgBaseData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_mg;
    }

    /**
     * Needs the bound views to exist, since it sets their text and listeners at once; it also
     * registers with EventBus, which onDestroy undoes.
     */
    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        currentOrgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        //初始化
        tv_common_title.setText("校区管理");
        tv_complete.setText("更多");

        iv_common_back.setOnClickListener(this);
        tv_filtrate.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        //得到当前所在的校区ID用于下拉刷新
        orgId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        //初始化recyclerview
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_school.setLayoutManager(manager);
        //下拉刷新监听,重新请求数据
        srl_refresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // 设置下拉时圆圈的背景颜色
        srl_refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // A swipe reloads the detail, and the detail then reloads the list. The spinner is
        // stopped once the load finishes, fails or finds no network.
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSchoolDetail();
            }
        });

        //开始加载学校基础数据
        rl_loading_gray.setVisibility(View.VISIBLE);
        // Whichever callback ends the load chain hides the gray loading cover again, on success or
        // failure.
        loadSchoolDetail();

        //注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers on the thread that posted the event, so finish() runs on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MessageEvent event) {
        if (TextUtils.equals("publish", event.getTag())) {
            finish();
        }
    }

    /**
     * 加载学校的基础资料
     */
    private void loadSchoolDetail() {
        // Without a connection the list and count are hidden and the retry panel is shown; the
        // loading cover and spinner are stopped here because no callback will run to stop them.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rv_school.setVisibility(View.GONE);
            tv_school_amount.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
            srl_refresh.setRefreshing(false);
        } else {
            rv_school.setVisibility(View.VISIBLE);
            tv_school_amount.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);
            String schoolSubUrl = "https://school-api.example/api/organization/campus/simpleDetail";
            Map<String, String> map = new HashMap<>();
            map.put("orgId", orgId);
            // orgId is the only entry in the parameter map; the token is passed to the helper
            // separately.
            OkHttpUtil.postWithTokenAsync(schoolSubUrl, map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(MgSchoolActivity.this, "网络异常,请稍后再试");
                    rl_loading_gray.setVisibility(View.GONE);
                    srl_refresh.setRefreshing(false);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取学校基础数据的结果是:" + response);
                    SchoolBaseData data = mGson.fromJson(response, SchoolBaseData.class);
                    // Only code 200 counts as success; any other code hides the loading cover,
                    // stops the spinner and lets ToastUtil report the reply.
                    if (data.getCode() == 200) {
                        // The list load starts before the header buttons are updated, and it
                        // starts even when getData returned null; hiding the cover and stopping
                        // the spinner is then left to loadSchoolList.
                        orgBaseData = data.getData();
                        //开始加载学校列表数据
                        loadSchoolList();
                        // With no detail, isBranch and the header buttons keep their previous
                        // state.
                        if (orgBaseData != null) {
                            updateBranchViews();
                        }
                    } else {
                        rl_loading_gray.setVisibility(View.GONE);
                        srl_refresh.setRefreshing(false);
                        ToastUtil.handleErrorResponse(MgSchoolActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * 根据数据来判断该机构是否是分校
     */
    private void updateBranchViews() {
        // Branch status comes from the detail when there is one, otherwise from the isBranch
        // preference, which defaults to false (head school).
        if (orgBaseData != null) {
            isBranch = orgBaseData.isOrgBranch();
        } else {
            isBranch = SharedPrefsUtil.getBoolean(this, "isBranch", false);
        }
        // A branch gets neither the filter nor the more menu; for example, isOrgBranch true hides
        // both tv_filtrate and tv_complete.
        if (isBranch) {
            //分校不能筛选和更多
            tv_filtrate.setVisibility(View.GONE);
            tv_complete.setVisibility(View.GONE);
        } else {
            //总校显示筛选和更多
            tv_filtrate.setVisibility(View.VISIBLE);
            tv_complete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在醒来时刷新数据
        if (CommonUtil.isNetWifiConnect(this) && isRefresh) {
            // isRefresh is static, so another screen can set it to ask for a reload. It is cleared
            // before loading so the next resume does not reload again, and it stays set while
            // there is no network.
            isRefresh = false;
            rl_loading_gray.setVisibility(View.VISIBLE);
            loadSchoolDetail();
        }
    }

    /**
     * 加载学校列表
     */
    private void loadSchoolList() {
        if (!CommonUtil.isNetWifiConnect(this)) {
            rv_school.setVisibility(View.GONE);
            tv_school_amount.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
            srl_refresh.setRefreshing(false);
        } else {
            rv_school.setVisibility(View.VISIBLE);
            tv_school_amount.setVisibility(View.VISIBLE);
            rl_get_net_again.setVisibility(View.GONE);
            LogUtil.isE("url:" + campusListUrl);
            // campusListUrl holds either the unfiltered address or the address with a cityCode
            // query, as set in onActivityResult.
            OkHttpUtil.getWithTokenAsync(campusListUrl, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // A failed list request only ends the loading display; it shows no message and
                    // leaves the old list in place.
                    rl_loading_gray.setVisibility(View.GONE);
                    srl_refresh.setRefreshing(false);
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取校区列表的结果是：" + response);
                    rl_loading_gray.setVisibility(View.GONE);
                    SchoolList list = mGson.fromJson(response, SchoolList.class);
                    if (list.getCode() == 200) {
                        //设置数据
                        schoolList = list.getData();
                        // The header shows the city label and the count; for example, 全部校区 with 3
                        // campuses gives 全部校区（3）.
                        tv_school_amount.setText(cityName + "（" + schoolList.size() + "）");
                        showSchoolList();
                        srl_refresh.setRefreshing(false);
                    } else {
                        srl_refresh.setRefreshing(false);
                        ToastUtil.handleErrorResponse(MgSchoolActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * 显示校区列表
     */
    private void showSchoolList() {
        // A null or empty list only shows the empty layout; otherwise the empty layout is hidden
        // and a new adapter is attached that reads schoolList directly.
        if (schoolList != null && schoolList.size() > 0) {
            ll_empty_layout.setVisibility(View.GONE);
            SchoolAdapter adapter = new SchoolAdapter();
            rv_school.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            ll_empty_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                //返回
                finish();
                break;
            case R.id.tv_complete:
                //更多
                showMorePopup();
                break;
            case R.id.tv_filtrate:
                //筛选
                Intent intent = new Intent(this, SchoolFiltrateActivity.class);
                // The current label is passed along, and request code 100 brings the chosen city
                // back to onActivityResult.
                intent.putExtra("cityName", cityName);
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_get_net_again:
                //无网络，能重新加载
                loadSchoolDetail();
                break;
        }
    }

    /**
     * 显示更多的选择
     */
    private void showMorePopup() {
        // The popup is built anew each time it opens; only the dismiss listener undoes the dimming
        // set below.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_school_mg, null, false);
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Dims the whole activity window to half opacity while the popup is open.
        setScreenAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenAlpha(1.0f);
            }
        });
        //四个参数：是谁的里面，相对于父布局的哪个位置，距右边的像素，距上边的像素
        int[] p = new int[2];
        tv_complete.getLocationOnScreen(p);
        // Anchored to the top right of the window, 10 pixels from the right edge, with y set to
        // the more button's top plus its height; for example, a top of 100 and a height of 48 give
        // y 148, just under the button.
        popupWindow.showAtLocation(tv_complete, Gravity.TOP | Gravity.RIGHT, 10, p[1] + tv_complete.getHeight());
        TextView tv_create_branch_school = (TextView) view.findViewById(R.id.tv_create_branch_school);
        TextView tv_bind_branch_school = (TextView) view.findViewById(R.id.tv_bind_branch_school);
        //创建分校
        tv_create_branch_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MgSchoolActivity.this, CreateBranchSchoolActivity.class);
                // Request code 200 brings a successful creation back to onActivityResult so the
                // list reloads; binding uses plain startActivity, so its result does not come back
                // here.
                startActivityForResult(intent, 200);
                popupWindow.dismiss();
            }
        });
        //绑定分校
        tv_bind_branch_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MgSchoolActivity.this, BindBranchSchoolActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 点击更多后，设置MgSchool界面的透明度
     *
     * @param f 透明度
     */
    public void setScreenAlpha(float f) {
        // Changing alpha in the window attributes affects the whole window, so 1.0f fully restores
        // it.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.alpha = f;
        getWindow().setAttributes(p);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled filter, leaves the current list
        // and filter unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    //筛选形成有效url
                    if (data == null) {
                        // No data resets to the unfiltered address and the all-campus label.
                        campusListUrl = "https://school-api.example/api/organization/campus/getOrgCampus";
                        cityName = "全部校区";
                    } else {
                        campusListUrl = "https://school-api.example/api/organization/campus/getOrgCampus";
                        cityName = data.getStringExtra("cityName");
                        cityCode = data.getStringExtra("cityCode");
                        // The base address is restored before appending, so repeated filters never
                        // stack parameters; for example, cityCode A1 gives
                        // ...getOrgCampus?cityCode=A1.
                        campusListUrl = campusListUrl + "?cityCode=" + cityCode;
                    }
                    // Only the list is reloaded; the detail and branch state are not requested
                    // again.
                    loadSchoolList();
                    break;
                case 200:
                    //新增分校成功刷新列表
                    loadSchoolList();
                    break;
            }
        }
    }

    /**
     * 校区列表适配器
     */
    public class SchoolAdapter extends RecyclerView.Adapter {

        /**
         * The cast is to SchoolViewHolder, the only holder type createSchoolViewHolder produces.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            bindSchoolItem((SchoolViewHolder) viewHolder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int pos) {
            return createSchoolViewHolder(viewGroup, pos);
        }

        @NonNull
        public SchoolViewHolder createSchoolViewHolder(@NonNull ViewGroup viewGroup, int pos) {
            // Inflating with the parent and attachToRoot false gives the row its RecyclerView
            // layout params without adding it to the parent.
            View view = LayoutInflater.from(MgSchoolActivity.this).inflate(R.layout.item_school, viewGroup, false);
            return new SchoolViewHolder(view);
        }

        public void bindSchoolItem(@NonNull SchoolViewHolder holder, int position) {
            final SchoolList.SchoolData school = schoolList.get(position);
            // Glide shows the placeholder while the logo loads and the same image if loading
            // fails.
            Glide.with(getApplicationContext()).load(school.getLogoFile()).placeholder(R.mipmap.zhanweifu_new)
                    .error(R.mipmap.zhanweifu_new).into(holder.iv_school_icon);
            holder.tv_school_name.setText(school.getOrgName());
            //判断是 分校 还是 总校
            if (school.isOrgBranch()) {
                holder.tv_school_type.setText("（分校）");
            } else {
                holder.tv_school_type.setText("（总校）");
                //只有总校的时候才进行头像的更改
                SharedPrefsUtil.saveString(MgSchoolActivity.this, "currentOrgPortrait", school.getLogoFile());
                //更新列表里面的头像
                ArrayList<UserData> oldList = SharedPrefsUtil.getUserList(MgSchoolActivity.this, "user");
                // For a head school row, each saved user entry whose interaction number matches
                // userno gets the head school logo as its photo, and the list is saved back; this
                // runs on every bind of that row.
                long interactionNumber = SharedPrefsUtil.getLong(MgSchoolActivity.this, "userno", 0L);
                if (oldList != null && oldList.size() > 0) {
                    for (int i = 0; i < oldList.size(); i++) {
                        if (interactionNumber == oldList.get(i).getInteractionNumber()) {
                            oldList.get(i).setCurrentPhoto(school.getLogoFile());
                        }
                    }
                    SharedPrefsUtil.saveUserList(MgSchoolActivity.this, oldList, "user");
                }
            }
            final String id = school.getId();
            int status = school.getOnlineStatus();
            // Status 0 shows the published mark, 1 hides the mark but keeps its space, and -1
            // shows the unpublished mark.
            if (status == 0) {
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.iv_status.setImageResource(R.mipmap.school_published);
            } else if (status == 1) {
                holder.iv_status.setVisibility(View.INVISIBLE);
            } else if (status == -1) {
                //未发布
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.iv_status.setImageResource(R.mipmap.school_unpublished);
            }
            // TextUtils.equals also treats two nulls as equal, so a row with a null id is tagged
            // when currentOrgId is null too.
            if (TextUtils.equals(currentOrgId, id)) {
                holder.iv_current_school_tag.setVisibility(View.VISIBLE);
            } else {
                holder.iv_current_school_tag.setVisibility(View.GONE);
            }
            holder.tv_school_ID.setText("校区ID：" + school.getOrgNumber());
            holder.tv_school_address.setText(school.getOrgAddress());
            holder.rl_school_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while the swipe spinner is running, when schoolList may be
                    // about to be replaced.
                    if (!srl_refresh.isRefreshing()) {
                        Intent intent = new Intent(MgSchoolActivity.this, SchoolDetailActivity.class);
                        intent.putExtra("schoolId", school.getId());
                        intent.putExtra("isOrgBranch", school.isOrgBranch());
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared field, so the count reflects whichever list the last successful
            // load stored.
            return schoolList.size();
        }

        class SchoolViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rl_school_item)
            RelativeLayout rl_school_item;
            @BindView(R.id.iv_school_icon)
            ImageView iv_school_icon;
            @BindView(R.id.iv_current_school_tag)
            ImageView iv_current_school_tag;
            @BindView(R.id.tv_school_name)
            TextView tv_school_name;
            @BindView(R.id.tv_school_type)
            TextView tv_school_type;
            @BindView(R.id.tv_school_ID)
            TextView tv_school_ID;
            @BindView(R.id.tv_school_address)
            TextView tv_school_address;
            @BindView(R.id.iv_status)
            ImageView iv_status;

            public SchoolViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields from itemView; if an id is missing from the row
                // layout, this call throws.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
