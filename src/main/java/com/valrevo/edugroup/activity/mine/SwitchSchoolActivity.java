/*
 * Screen that lists the organizations a user belongs to and lets them switch the current one.
 * initData reads the stored token and job code and calls loadOrgList. Its asynchronous GET fills
 * currentSchool, mineList and otherList, and refreshOrgViews then fills the header and two
 * RecyclerViews backed by SchoolListAdapter. Tapping a row other than the current one calls
 * switchOrg, which posts the org id and stores the new token, job codes and org details both in
 * shared preferences and in the matching cached user entry. It then registers for push and reloads
 * the list with the new token. On leaving by the back icon or back key, a changed job code decides
 * which home activity is started and which others are told through EventBus to finish, and in
 * every case the chat client is reconnected.
 */
package com.valrevo.edugroup.activity.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.agreement.ApplyAgreementActivity;
import com.valrevo.edugroup.activity.main.MainActivity;
import com.valrevo.edugroup.activity.service.ServiceMainActivity;
import com.valrevo.edugroup.activity.teacher.TeacherMainActivity;
import com.valrevo.edugroup.bean.applyin.ChooseOrgInfo;
import com.valrevo.edugroup.bean.eventbus.MessageEvent;
import com.valrevo.edugroup.bean.mine.SchoolData;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.nettysocket.Const;
import com.valrevo.edugroup.nettysocket.NettyClient;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class SwitchSchoolActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_title_righttext)
    TextView tv_common_title_righttext;

    @BindView(R.id.tv_current_org_name)
    TextView tv_current_org_name;
    @BindView(R.id.tv_current_org_sch)
    TextView tv_current_org_sch;
    @BindView(R.id.iv_head_icon)
    CircleImageView iv_head_icon;

    @BindView(R.id.rv_mine_entry_institution)
    RecyclerView rv_mine_entry_institution;
    @BindView(R.id.rv_mine_other_institution)
    RecyclerView rv_mine_other_institution;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_loading_green)
    RelativeLayout rl_loading_green;

    @BindView(R.id.mine_empty_view)
    View mine_empty_view;

    @BindView(R.id.tv_apply_org_title)
    TextView tv_apply_org_title;
    @BindView(R.id.tv_takeoffice_org_title)
    TextView tv_takeoffice_org_title;

    //分别用来缓存 当前机构 已入驻和其他的list
    private SchoolData.School currentSchool;
    /**
     * Replaced wholesale by each successful loadOrgList response, never appended to;
     * refreshOrgViews checks it for null and for being empty before building an adapter.
     */
    public List<SchoolData.School> mineList = new ArrayList<>();
    public List<SchoolData.School> otherList = new ArrayList<>();
    /**
     * Set from currentSchool in refreshOrgViews and from the switch response; bindItem compares
     * each row's id against it to show iv_switch, and a row whose id matches it ignores taps.
     */
    String currentOrgId;//当前机构id

    private String token;
    /**
     * Read once in initData and not updated by switchOrg, so the exit check always compares
     * against the job code the screen was opened with, even after several switches.
     */
    private String storedJobCode;//之前存入到SharedPrefs中的jobcode,这个账号所拥有的权限集合

    /**
     * True for the first load; switchOrg sets it to false so the reload after a switch shows no
     * gray overlay, and its onSuccess hides the green overlay that the row tap showed.
     */
    boolean showGrayLoading = true;
    /**
     * Static, so another screen can request a reload; onResume consumes it once and resets it.
     */
    public static boolean isRefresh = false;
    @BindView(R.id.tv_status)
    TextView tv_status;
    //切换机构后 若新权限码与之前不同 返回时需直接跳转到对应首页
    private String jobCode;//选择后机构的权限码
    private ArrayList<UserData> userList = new ArrayList<>();//全部用户信息集合

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switchschool;
    }

    @Override
    protected void initData() {
        iv_common_back.setOnClickListener(this);
        tv_common_title_righttext.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        tv_common_title.setText("切换校区");
        tv_common_title_righttext.setText("我要入驻");

        // Captured before any switch, so it stays the baseline for the comparison on exit.
        storedJobCode = SharedPrefsUtil.getString(this, "jobCode", null);//存入的jobcode

        rl_loading_gray.setVisibility(View.VISIBLE);
        // Kept in a field because switchOrg replaces it with the token returned for the new
        // organization, and later requests from this screen must use that one.
        token = SharedPrefsUtil.getString(this, "token", null);
        loadOrgList(token);
    }

    private void loadOrgList(String token) {
        //没联网时显示重新加载
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_loading_gray.setVisibility(View.GONE);
            rl_loading_green.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        }

        if (showGrayLoading) {
            rl_loading_gray.setVisibility(View.VISIBLE);
        }
        rl_get_net_again.setVisibility(View.GONE);

        OkHttpUtil.getWithTokenAsync("https://school.example/api/organization/orgUser/userOrgList?sorting=true", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                rl_loading_green.setVisibility(View.GONE);
                rl_get_net_again.setVisibility(View.VISIBLE);
                ToastUtil.showToast(SwitchSchoolActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE(response);
                rl_loading_gray.setVisibility(View.GONE);
                // The green overlay is only shown by a row tap, so it is hidden here only on the
                // reload that follows a switch.
                if (!showGrayLoading) {
                    rl_loading_green.setVisibility(View.GONE);
                }
                // When the code is not 200 the raw response goes to handleErrorResponse, and the
                // three cached values and the lists on screen stay as they were.
                SchoolData orgs = mGson.fromJson(response, SchoolData.class);
                if (200 == orgs.getCode()) {
                    SchoolData.SchoolInfo data = orgs.getData();
                    currentSchool = data.getCurrentOrg();
                    mineList = data.getMineOrg();
                    otherList = data.getJoinOrg();

                    refreshOrgViews();
                } else {
                    ToastUtil.handleErrorResponse(SwitchSchoolActivity.this, response);
                }
            }
        });
    }

    /**
     * Fills the header from currentSchool, copies its logo into the cached user entry, and builds
     * a fresh adapter for each list that is non-null and non-empty; an empty list only hides its
     * section title.
     */
    private void refreshOrgViews() {

        if (currentSchool != null) {
            tv_current_org_name.setText(currentSchool.getOrgName());
            currentOrgId = currentSchool.getId();
            // An empty logo URL skips Glide and shows the placeholder directly; a URL that fails
            // to load falls back to the same placeholder image.
            if (!TextUtils.isEmpty(currentSchool.getLogoFile())) {
                Glide.with(getApplicationContext())
                  .load(currentSchool.getLogoFile())
                  .placeholder(R.mipmap.zhanweifu_new)
                  .error(R.mipmap.zhanweifu_new)
                  .into(iv_head_icon);
            } else {
                iv_head_icon.setImageResource(R.mipmap.zhanweifu_new);
            }
            tv_current_org_sch.setText(currentSchool.getCampusName());
            int onlineStatus = currentSchool.getOnlineStatus();
            // Status 0, 1 and -1 each get their own label, text colour and outline background; any
            // other value leaves tv_status as it was.
            if (onlineStatus == 0) {
                tv_status.setText("未发布");
                tv_status.setTextColor(Color.parseColor("#FFD15C"));
                tv_status.setBackgroundResource(R.drawable.bg_unpublish_stoke);
            } else if (onlineStatus == 1) {
                tv_status.setText("已发布");
                tv_status.setTextColor(getResources().getColor(R.color.bg_green));
                tv_status.setBackgroundResource(R.drawable.bg_publish_stoke);

            } else if (onlineStatus == -1) {
                tv_status.setText("禁用");
                tv_status.setTextColor(getResources().getColor(R.color.bg_red));
                tv_status.setBackgroundResource(R.drawable.bg_disable_stoke);
            }
        }

        if (currentSchool != null) {
            //存入sp
            SharedPrefsUtil.saveString(this,"currentOrgPortrait",currentSchool.getLogoFile());

            //更新本地用户信息
            ArrayList<UserData> userList = SharedPrefsUtil.getUserList(this, "user");
            // If userno was never stored the default 0L is used, and only a cached entry whose
            // interaction number equals it is updated.
            long userNo = SharedPrefsUtil.getLong(this, "userno", 0L);
            // The list is written back only when it has entries; every entry whose number matches
            // gets the logo, not just the first.
            if (userList != null && userList.size() > 0) {
                for (int i = 0; i < userList.size(); i++) {
                    if (userNo == userList.get(i).getInteractionNumber()) {
                        userList.get(i).setCurrentPhoto(currentSchool.getLogoFile());
                    }
                }
                SharedPrefsUtil.saveUserList(this, userList, "user");
            }
        }


        if (mineList != null && mineList.size() > 0) {
            LinearLayoutManager mineManager = new LinearLayoutManager(this);
            SchoolListAdapter mineAdapter = new SchoolListAdapter(mineList);
            rv_mine_entry_institution.setLayoutManager(mineManager);
            rv_mine_entry_institution.setAdapter(mineAdapter);
            tv_apply_org_title.setVisibility(View.VISIBLE);
        } else {
            tv_apply_org_title.setVisibility(View.GONE);
        }

        if (otherList != null && otherList.size() > 0) {
            LinearLayoutManager mineManager = new LinearLayoutManager(this);
            SchoolListAdapter mineAdapter = new SchoolListAdapter(otherList);
            rv_mine_other_institution.setLayoutManager(mineManager);
            rv_mine_other_institution.setAdapter(mineAdapter);
            tv_takeoffice_org_title.setVisibility(View.VISIBLE);
        } else {
            tv_takeoffice_org_title.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning early without network leaves isRefresh set, so the requested reload still
        // happens on a later resume once there is a connection.
        if (!CommonUtil.isNetWifiConnect(this)) {
            return;
        }
        if (isRefresh) {
            //只刷新一次 之后复位
            isRefresh = false;
            loadOrgList(token);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_title_righttext:
                Intent intent = new Intent(SwitchSchoolActivity.this, ApplyAgreementActivity.class);
                // The "tag" extra with value "mine" is passed to every activity this screen
                // starts.
                intent.putExtra("tag","mine");
                startActivity(intent);
                break;
            case R.id.btn_get_net_again:
                loadOrgList(token);
                break;
            case R.id.iv_common_back:
                //需要再判断点击返回键后 页面是否需要跳转
                if (!TextUtils.isEmpty(jobCode) && !TextUtils.equals(storedJobCode, jobCode)  ) {
                    //新旧身份都是管理员时 不需要跳转
                    if (storedJobCode != null && storedJobCode.contains("guanliyuan") && jobCode.contains("guanliyuan") ) {
                      //管理员

                    } else {
                        //老师
                        if (TextUtils.equals("jiaoshi",jobCode)) {
                            Intent intentTeacher2 = new Intent(this, TeacherMainActivity.class);
                            intentTeacher2.putExtra("tag","mine");
                            startActivity(intentTeacher2);
                            // Events are posted for the two home screens other than the one just
                            // started, so that only one home activity is left in the stack.
                            EventBus.getDefault().post(new MessageEvent("main", "main", "finish activity"));
                            EventBus.getDefault().post(new MessageEvent("serviceMain", "serviceMain", "finish activity"));
                            finish();
                        } else if (TextUtils.equals("xitongguanliyuan",jobCode) || TextUtils.equals("guanliyuan",jobCode)) {
                            Intent intentAdmin = new Intent(this, MainActivity.class);
                            intentAdmin.putExtra("tag","mine");
                            startActivity(intentAdmin);
                            EventBus.getDefault().post(new MessageEvent("teacherMain", "teacherMain", "finish activity"));
                            EventBus.getDefault().post(new MessageEvent("serviceMain", "serviceMain", "finish activity"));
                            finish();
                        }else if (TextUtils.equals("kefu",jobCode)) {
                            Intent intentKefu = new Intent(this, ServiceMainActivity.class);
                            intentKefu.putExtra("tag","mine");
                            startActivity(intentKefu);
                            EventBus.getDefault().post(new MessageEvent("main", "main", "finish activity"));
                            EventBus.getDefault().post(new MessageEvent("teacherMain", "teacherMain", "finish activity"));
                            finish();
                        }
                    }
                }

                // Runs on every exit through the back icon, whether or not a redirect happened:
                // the chat host and port are stored from Const before the client connects again.
                SharedPrefsUtil.saveString(MyApplication.mContext,"chatIp",Const.HOST);
                SharedPrefsUtil.saveString(MyApplication.mContext,"chatPort",Const.TCP_PORT);
                NettyClient nettyClient = NettyClient.getInstance();
                // firstChatConnect is set to 1 only when an existing connection is being dropped;
                // connect is then called in either case.
                if (nettyClient.isConnected()) {
                    SharedPrefsUtil.saveInt(MyApplication.mContext,"firstChatConnect",1);
                    nettyClient.disconnect();
                }
                nettyClient.connect();
                finish();

                break;
        }
    }

    /**
     * Does not call super.onBackPressed; it applies the same job-code redirect as the back icon,
     * and finish at the end closes the screen in every case.
     */
    @Override
    public void onBackPressed() {
        //需要再判断点击返回键后 页面是否需要跳转
        if (!TextUtils.isEmpty(jobCode) && !TextUtils.equals(storedJobCode, jobCode)  ) {
            //新旧身份都是管理员时 不需要跳转
            if (storedJobCode != null && storedJobCode.contains("guanliyuan") && jobCode.contains("guanliyuan") ) {
                //管理员

            } else {
                //老师
                if (TextUtils.equals("jiaoshi",jobCode)) {
                    Intent intentTeacher2 = new Intent(this, TeacherMainActivity.class);
                    intentTeacher2.putExtra("tag","mine");
                    startActivity(intentTeacher2);
                    EventBus.getDefault().post(new MessageEvent("main", "main", "finish activity"));
                    EventBus.getDefault().post(new MessageEvent("serviceMain", "serviceMain", "finish activity"));
                    finish();
                } else if (TextUtils.equals("xitongguanliyuan",jobCode) || TextUtils.equals("guanliyuan",jobCode)) {
                    Intent intentAdmin = new Intent(this, MainActivity.class);
                    intentAdmin.putExtra("tag","mine");
                    startActivity(intentAdmin);
                    EventBus.getDefault().post(new MessageEvent("teacherMain", "teacherMain", "finish activity"));
                    EventBus.getDefault().post(new MessageEvent("serviceMain", "serviceMain", "finish activity"));
                    finish();
                }else if (TextUtils.equals("kefu",jobCode)) {
                    Intent intentKefu = new Intent(this, ServiceMainActivity.class);
                    intentKefu.putExtra("tag","mine");
                    startActivity(intentKefu);
                    EventBus.getDefault().post(new MessageEvent("main", "main", "finish activity"));
                    EventBus.getDefault().post(new MessageEvent("teacherMain", "teacherMain", "finish activity"));
                    finish();
                }
            }
        }

        finish();
        SharedPrefsUtil.saveString(MyApplication.mContext,"chatIp",Const.HOST);
        SharedPrefsUtil.saveString(MyApplication.mContext,"chatPort",Const.TCP_PORT);
        NettyClient nettyClient = NettyClient.getInstance();
        if (nettyClient.isConnected()) {
            SharedPrefsUtil.saveInt(MyApplication.mContext,"firstChatConnect",1);
            nettyClient.disconnect();
        }
        nettyClient.connect();
    }

    /**
     * logoFile and memberId come from the tapped row, not from the response, and are stored as
     * they were passed in.
     */
    private void switchOrg(final String logoFile,String orgId,final String memberId) {
        Map<String ,String> parms = new HashMap<>();
        parms.put("orgId",orgId);
        OkHttpUtil.postWithTokenAsync("https://school.example/api/organization/orgUser/chooseOrgIdentity", parms, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(SwitchSchoolActivity.this,"切换失败,请检查网络设置");
                rl_loading_green.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                // A failed parse or a code other than 200 hides the green overlay; on success the
                // overlay stays until the following list reload finishes.
                ChooseOrgInfo chooseOrgInfo = new Gson().fromJson(response, ChooseOrgInfo.class);
                LogUtil.isE("获取机构信息的结果是："+chooseOrgInfo.getCode());
                if (chooseOrgInfo.getCode() == 200 ) {
                    ChooseOrgInfo.Data data = chooseOrgInfo.getData();

                    // The new token is written before anything else, so later requests that read
                    // it from preferences use the session of the chosen organization.
                    SharedPrefsUtil.saveString(SwitchSchoolActivity.this,"token",data.getToken());

                    ChooseOrgInfo.OrganizationInfo organization = data.getOrganization();
                    List<ChooseOrgInfo.Job> posts = data.getPosts();

                    //拼接身份名称
                    String jobName = joinRoleNames(posts);
                    //拼接身份jobcode
                    jobCode = joinJobCodes(posts);

                    SharedPrefsUtil.saveString(SwitchSchoolActivity.this,"jobName",jobName);

                    currentOrgId = organization.getOrgId();
                    // The field is updated before registerPushToken runs, so the push registration
                    // is sent with the new organization's token.
                    token = data.getToken();
                    //缓存机构的id和名称以及logoFile
                    SharedPrefsUtil.saveString(SwitchSchoolActivity.this,"currentOrgId",organization.getOrgId());
                    SharedPrefsUtil.saveString(SwitchSchoolActivity.this,"currentOrgPortrait",logoFile);
                    SharedPrefsUtil.saveString(SwitchSchoolActivity.this,"currentOrgName",organization.getOrgName());
                    SharedPrefsUtil.saveBoolean(SwitchSchoolActivity.this,"isBranch",organization.isOrgBranch());

                    //保存memberId
                    SharedPrefsUtil.saveString(SwitchSchoolActivity.this,"memberId",memberId);

                    //每次切换机构时 需要注册推送
                    registerPushToken(currentOrgId);

                    //更新本地用户信息
                    ArrayList<UserData> userList = SharedPrefsUtil.getUserList(SwitchSchoolActivity.this, "user");
                    long userNo = SharedPrefsUtil.getLong(SwitchSchoolActivity.this, "userno", 0L);
                    // Every cached user whose interaction number equals the stored userno gets the
                    // new token, organization, member id, job name and codes, logo and
                    // receive-messages flag, so switching accounts later restores this
                    // organization.
                    if (userList != null && userList.size() > 0) {
                        for (int i = 0; i < userList.size(); i++) {
                            if (userList.get(i).getInteractionNumber() == userNo) {
                                UserData userData = userList.get(i);

                                userData.setToken(data.getToken());
                                userData.setOrgId(organization.getOrgId());
                                userData.setOrgName(organization.getOrgName());
                                userData.setOrgBranch(organization.isOrgBranch());
                                userData.setMemberId(memberId);
                                userData.setJobName(jobName);
                                userData.setJobCode(jobCode);
                                userData.setCurrentPhoto(logoFile);
                                userData.setReceiveMessages(data.isReceiveMessages());
                            }
                        }
                        SharedPrefsUtil.saveUserList(SwitchSchoolActivity.this, userList, "user");
                    }

                    //刷新机构列表 不再显示灰色loading
                    showGrayLoading = false;
                    // The reload uses the token from the response and refreshes currentOrgId, the
                    // header and both lists.
                    loadOrgList(data.getToken());
                    // Stored in preferences only, while the storedJobCode field keeps its old
                    // value, so the exit check still compares against the code from when the
                    // screen was opened.
                    SharedPrefsUtil.saveString(SwitchSchoolActivity.this, "jobCode", jobCode);
                } else {
                    rl_loading_green.setVisibility(View.GONE);
                    ToastUtil.handleErrorResponse(SwitchSchoolActivity.this, response);
                }
            }
        });
    }
    /**
     * 每次切换机构时 需要注册推送
     * @param orgIds
     */
    private void registerPushToken(String orgIds) {
        // userId comes from the stored studentId, with null as the fallback; the other device
        // values are fixed strings.
        String studentId = SharedPrefsUtil.getString(SwitchSchoolActivity.this, "studentId", null);

        Map<String ,String> parms = new HashMap<>();
        parms.put("orgId",orgIds);
        parms.put("userId", studentId);
        parms.put("deviceType", "2");
        parms.put("deviceToken",CommonUtil.getDeviceToken(this));
        parms.put("appType","1");
        // Both callbacks are empty, so a failed registration neither shows an error nor blocks the
        // switch.
        OkHttpUtil.postWithTokenAsync("https://school.example/api/push/push/addToken", parms, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onSuccess(String responses) {
            }
        });

    }
    /**
     * Joins role names with commas and no trailing separator: names A, B and C give "A,B,C", a
     * single post gives just its name, and a null or empty list gives "".
     */
    private String joinRoleNames(List<ChooseOrgInfo.Job> posts) {
        String jobName = "";
        if (null != posts && posts.size()>0 ) {
            for (int i = 0; i < posts.size(); i++) {
                if (i == posts.size() - 1) {
                    jobName += posts.get(i).getRoleName();
                } else {
                    jobName += posts.get(i).getRoleName()+",";
                }
            }
        }
        return jobName;
    }

    /**
     * Same join for job codes: codes "jiaoshi" and "kefu" give "jiaoshi,kefu", which is the value
     * the exit logic tests with equals and contains.
     */
    private String joinJobCodes(List<ChooseOrgInfo.Job> posts) {
        String code = "";
        if (null != posts && posts.size()>0 ) {
            for (int i = 0; i < posts.size(); i++) {
                if (i == posts.size() - 1) {
                    code += posts.get(i).getCode();
                } else {
                    code += posts.get(i).getCode()+",";
                }
            }
        }
        return code;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the activity;
     * ButterKnife.bind fills the six fields through the matching generated binding.
     */
    public class SchoolHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_current_org_item)
        View rl_current_org_item;
        @BindView(R.id.iv_head_icon)
        CircleImageView iv_head_icon;
        @BindView(R.id.tv_current_org_name)
        TextView tv_current_org_name;
        @BindView(R.id.tv_current_org_sch)
        TextView tv_current_org_sch;
        @BindView(R.id.iv_switch)
        ImageView iv_switch;
        @BindView(R.id.tv_status)
        TextView tv_status;

        public SchoolHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class SchoolListAdapter extends RecyclerView.Adapter {

        /**
         * Keeps the list reference it is given, so both this adapter and the activity field point
         * to the same list until the next load replaces the field.
         */
        private List<SchoolData.School> schools;

        public SchoolListAdapter(List<SchoolData.School> schools) {
            this.schools = schools;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The cast holds because createItemHolder is the only factory and always returns a
                // SchoolHolder.
                bindItem((SchoolHolder) holder, position);
        }


        @NonNull
        public SchoolHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SwitchSchoolActivity.this).inflate(R.layout.school_item, null);
            return new SchoolHolder(view);
        }

        public void bindItem(@NonNull SchoolHolder holder, int position) {
            // A null entry leaves the recycled row showing whatever it was last bound to.
            final SchoolData.School school = schools.get(position);
            if (school != null) {
                if (!TextUtils.isEmpty(school.getLogoFile())) {
                    Glide.with(SwitchSchoolActivity.this)
                        .load(school.getLogoFile())
                        .error(R.mipmap.zhanweifu)
                        .error(R.mipmap.zhanweifu)
                        .into(holder.iv_head_icon);
                } else {
                    holder.iv_head_icon.setImageResource(R.mipmap.zhanweifu);
                }
                holder.tv_current_org_name.setText(school.getOrgName());
                holder.tv_current_org_sch.setText(school.getCampusName());

                // Only the row whose id equals currentOrgId shows iv_switch; since that field
                // changes after a switch, the indicator moves only once the reloaded lists get new
                // adapters.
                if (TextUtils.equals(currentOrgId, school.getId())) {
                    holder.iv_switch.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_switch.setVisibility(View.GONE);
                }
                int onlineStatus = school.getOnlineStatus();
                // Uses the same three status values, labels and styles as the header in
                // refreshOrgViews.
                if (onlineStatus == 0) {
                    holder.tv_status.setText("未发布");
                    holder.tv_status.setTextColor(Color.parseColor("#FFD15C"));
                    holder.tv_status.setBackgroundResource(R.drawable.bg_unpublish_stoke);
                } else if (onlineStatus == 1) {
                    holder.tv_status.setText("已发布");
                    holder.tv_status.setTextColor(getResources().getColor(R.color.bg_green));
                    holder.tv_status.setBackgroundResource(R.drawable.bg_publish_stoke);

                } else if (onlineStatus == -1) {
                    holder.tv_status.setText("禁用");
                    holder.tv_status.setTextColor(getResources().getColor(R.color.bg_red));
                    holder.tv_status.setBackgroundResource(R.drawable.bg_disable_stoke);
                }
                // A new listener is set on every bind and captures this row's school, so a
                // recycled row always acts on the school it is currently showing.
                holder.rl_current_org_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the organization that is already current does nothing, which
                        // avoids a request that would change nothing.
                        if (!TextUtils.equals(currentOrgId, school.getId())) {
                            //切换机构 先把通知关闭掉
                            NotificationManager notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            // All of the app's notifications are cancelled before the request, so
                            // none from the previous organization remain after the switch.
                            notifyManager.cancelAll();

                            //进行一次切换机构
                            rl_loading_green.setVisibility(View.VISIBLE);
                            switchOrg(school.getLogoFile(),school.getId(),school.getMemberId());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts the list given to the constructor.
            return schools.size();
        }
    }
}
