/*
 * Shows the organizations the signed-in user belongs to and switches the session into the one
 * tapped. Each onResume shows the loading overlay and fetches the list with the stored token. A
 * successful reply replaces schoolList and installs an adapter. Tapping a row posts the org id,
 * saves the returned token, job data and org details to shared preferences, and opens a home
 * screen chosen by job code. clickEnabled lets only one selection request run at a time. Going
 * back removes the current user from the saved list and returns to login, and scan results with
 * request code 1 are routed by their content.
 */
package com.valrevo.edugroup.activity.agreement;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.main.MainActivity;
import com.valrevo.edugroup.activity.mine.ScanIntentClientActivity;
import com.valrevo.edugroup.activity.mine.ScanTextActivity;
import com.valrevo.edugroup.activity.mine.SettledSchoolActivity;
import com.valrevo.edugroup.activity.mine.WebViewActivity;
import com.valrevo.edugroup.activity.registerandlogin.LoginActivity;
import com.valrevo.edugroup.activity.scancode.ScanCodeNoNetActivity;
import com.valrevo.edugroup.activity.service.ServiceMainActivity;
import com.valrevo.edugroup.activity.teacher.TeacherMainActivity;
import com.valrevo.edugroup.bean.applyin.ChooseOrgInfo;
import com.valrevo.edugroup.bean.mine.UserData;
import com.valrevo.edugroup.bean.schoollist.SchoolList;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

//client选择机构页面
public class OrganizationListActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.rv_organization)
    RecyclerView rv_organization;

    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    /**
     * Null until the first successful load and replaced as a whole on each later one. The adapter
     * reads this field directly, so a change needs a new adapter or a notify call.
     */
    private ArrayList<SchoolList.SchoolData> schoolList;
    /**
     * Set to false when a row is tapped. It goes back to true in onResume, on request failure and
     * on a non-200 reply. After a success it stays false because the activity finishes.
     */
    private boolean clickEnabled = true;//机构点击控制
    /**
     * Read once in initData and sent with both the list request and the selection request. The new
     * token from a successful selection goes to preferences, not to this field.
     */
    private String token;
    /**
     * Taken from the launching intent's "code" extra and passed on unchanged to whichever home
     * screen opens after a selection.
     */
    private String orgCode;
    private String savedCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_list;
    }

    @Override
    protected void initData() {
        // Null when no token has been saved; that null is then handed to OkHttpUtil with each
        // request.
        token = SharedPrefsUtil.getString(this,"token",null);
        tv_common_title.setText("");
        orgCode = getIntent().getStringExtra("code");

        iv_common_back.setOnClickListener(this);

        // Gives a single vertical list; the adapter is attached later, once the list has loaded.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_organization.setLayoutManager(manager);

    }

    @Override
    protected void onResume() {
        super.onResume();

        //加载界面
        rl_loading_gray.setVisibility(View.VISIBLE);
        // Reopening taps here lets the user choose again after returning from any screen started
        // from this one.
        clickEnabled = true;

        // Loading runs on every resume, not only on creation, so the list is refreshed each time
        // the activity comes back to the foreground.
        loadOrgList();
    }

    private void loadOrgList(){
        // A GET authorized with token. Both callbacks hide the overlay first, so it goes away on
        // either outcome.
        OkHttpUtil.getWithTokenAsync("http://api.example/api/organization/orgUser/userOrgList", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                ToastUtil.showToast(OrganizationListActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.isE("获取机构列表的结果是："+json);
                rl_loading_gray.setVisibility(View.GONE);

                SchoolList schoolListInfo = mGson.fromJson(json, SchoolList.class);
                // A body code of 200 means success. Any other code hands the raw JSON to
                // handleErrorResponse and leaves the previous list and adapter in place.
                if (schoolListInfo.getCode() == 200) {
                    schoolList = schoolListInfo.getData();

                    setupAdapter();

                }else {
                    ToastUtil.handleErrorResponse(OrganizationListActivity.this,json);
                }
            }
        });
    }

    private void setupAdapter(){
        // The count is saved under "orgNum" only for a non-empty list, so an empty or null result
        // keeps whatever count was saved before.
        if (null != schoolList && schoolList.size() > 0){
            SharedPrefsUtil.saveInt(this,"orgNum",schoolList.size());
        }

        // A new adapter is built on every load. It holds no list of its own and reads schoolList
        // through the enclosing activity.
        OrganizationListAdapter adapter = new OrganizationListAdapter();
        rv_organization.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The back icon repeats onBackPressed step for step: it drops the current user,
            // broadcasts the action, opens LoginActivity and finishes.
            case R.id.iv_common_back:
                //将当前用户从sp里面删除
                removeCurrentUser();

                // 创建Intent
                Intent intent = new Intent();
                // 设置Intent的action
                intent.setAction("com.valrevo.edugroup.activity");
                // 发送该Intent广播
                sendBroadcast(intent);

                startActivity(new Intent(this,LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * Removes stored users whose interaction number equals the saved "userno", then writes the
     * list back. Example: stored numbers [5, 9] with userno 9 leave [5]. When no "userno" is
     * saved, the default 0 is compared instead. A null or empty list is not saved again.
     */
    private void removeCurrentUser(){
        long currentUserNo = SharedPrefsUtil.getLong(this,"userno",0L);
        ArrayList<UserData> users = SharedPrefsUtil.getUserList(this,"user");
        if (null != users && users.size() > 0){
            for (int i=0;i<users.size();i++){
                long no = users.get(i).getInteractionNumber();
                if (currentUserNo == no){
                    users.remove(i);
                }
            }
            SharedPrefsUtil.saveUserList(this,users,"user");
        }
    }

    /**
     * super.onBackPressed is not called, so back does not just close this screen. It always
     * removes the current user from the saved list and lands on LoginActivity.
     */
    @Override
    public void onBackPressed() {
        //将当前用户从sp里面删除
        removeCurrentUser();

        // 创建Intent
        Intent intent = new Intent();
        // 设置Intent的action
        intent.setAction("com.valrevo.edugroup.activity");
        // 发送该Intent广播
        sendBroadcast(intent);

        // Finishing after starting login keeps this screen off the back stack.
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1 with RESULT_OK are handled. The scanned text comes from
        // the "codedContent" extra, and empty text is ignored.
        if (resultCode == RESULT_OK && requestCode == 1){
            String content = data.getStringExtra("codedContent");
            if (!TextUtils.isEmpty(content)){
                LogUtil.isE("content="+content);

                if (content.startsWith("http://") || content.startsWith("https://")){//网址

                    // When CommonUtil.isNetWifiConnect returns false, any link opens
                    // ScanCodeNoNetActivity without its host being checked.
                    if (CommonUtil.isNetWifiConnect(this)){
                        //判断是否是指定网址
                        if (content.contains("http://share.example")){
                            // Share links carry type and id as query parameters; getQueryParameter
                            // returns null for a missing one. Example: type=orgInvite with id=42
                            // opens SettledSchoolActivity with code "42". type=course with id=42
                            // opens ScanIntentClientActivity with id "42" and type "course".
                            Uri uri = Uri.parse(content);
                            String type = uri.getQueryParameter("type");//orgInvite--扫码入驻

                            String code = uri.getQueryParameter("id");

                            if ("orgInvite".equals(type)){//扫码入驻
                                Intent intent2 = new Intent(this, SettledSchoolActivity.class);
                                intent2.putExtra("code",code);
                                startActivity(intent2);

                            }else {
                                Intent intent2 = new Intent(this, ScanIntentClientActivity.class);
                                intent2.putExtra("id",code);
                                intent2.putExtra("type", type);
                                startActivity(intent2);
                            }
                        }else {//其他网址
                            // Any other web address is handed whole to WebViewActivity under
                            // "url".
                            Intent intent2 = new Intent(this, WebViewActivity.class);
                            intent2.putExtra("url",content);
                            startActivity(intent2);
                        }
                    }else {
                        startActivity(new Intent(this, ScanCodeNoNetActivity.class));
                    }
                }else {
                    Intent intent2 = new Intent(this, ScanTextActivity.class);
                    intent2.putExtra("text",content);
                    startActivity(intent2);
                }
            }
        }
    }

    /**
     * Posts only orgId. portrait and memberId are not sent; they are stored locally after a 200
     * reply. On failure or a non-200 code, clickEnabled is reopened so the user can tap again.
     */
    private void chooseOrganization(final String portrait, final String orgId, final String memberId){
        Map<String,String> map = new HashMap<>();
        map.put("orgId",orgId);

        OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/orgUser/chooseOrgIdentity", map, token , new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                clickEnabled = true;
                ToastUtil.showToast(OrganizationListActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String str) {
                Gson gson = new Gson();
                ChooseOrgInfo result = gson.fromJson(str, ChooseOrgInfo.class);

                int code = result.getCode();
                if (code == 200){
                    //将推送标记置空
                    SharedPrefsUtil.saveString(OrganizationListActivity.this,"pushFlag",null);

                    ChooseOrgInfo.Data data = result.getData();
                    // This local shadows the token field, so the field keeps the old token. The
                    // new token goes to preferences and into the stored user.
                    String token = data.getToken();
                    List<ChooseOrgInfo.Job> posts = data.getPosts();//岗位列表

                    // Both strings join the posts in list order with commas; a null or empty post
                    // list gives "".
                    String jobName = joinRoleNames(posts);//组拼job
                    String jobCode = joinJobCodes(posts);

                    SharedPrefsUtil.saveString(OrganizationListActivity.this,"jobName",jobName);
                    SharedPrefsUtil.saveString(OrganizationListActivity.this,"jobCode",jobCode);
                    SharedPrefsUtil.saveString(OrganizationListActivity.this,"memberId",memberId);
                    SharedPrefsUtil.saveString(OrganizationListActivity.this,"token",token);
                    SharedPrefsUtil.saveBoolean(OrganizationListActivity.this,"selectOrg",true);

                    ChooseOrgInfo.OrganizationInfo organizationInfo = data.getOrganization();//机构信息
                    // data.getToken() here returns the same new token saved above.
                    saveUserOrgInfo(data.getToken(),organizationInfo,memberId,jobName,jobCode,portrait);
                    SharedPrefsUtil.saveString(OrganizationListActivity.this,"currentOrgName",organizationInfo.getOrgName());
                    SharedPrefsUtil.saveString(OrganizationListActivity.this,"currentOrgPortrait",portrait);
                    SharedPrefsUtil.saveString(OrganizationListActivity.this,"currentOrgId",orgId);
                    SharedPrefsUtil.saveBoolean(OrganizationListActivity.this,"isBranch",organizationInfo.isOrgBranch());
                    SharedPrefsUtil.saveBoolean(OrganizationListActivity.this,"isChooseOrg",true);

                    // jobCode is the comma-joined code list, so the first three branches match
                    // only a single post with that exact code. Two posts give a value such as
                    // "a,b" and fall to the last branch, as do an unknown code and an empty
                    // string.
                    Intent intent1 = null;
                    if (TextUtils.equals("jiaoshi",jobCode)){
                        intent1 = new Intent(OrganizationListActivity.this, TeacherMainActivity.class);
                    }else if (TextUtils.equals("xitongguanliyuan",jobCode) || TextUtils.equals("guanliyuan",jobCode) ){
                        intent1 = new Intent(OrganizationListActivity.this, MainActivity.class);
                    }else if (TextUtils.equals("kefu",jobCode)){
                        intent1 = new Intent(OrganizationListActivity.this, ServiceMainActivity.class);
                    }else {//多个岗位
                        intent1 = new Intent(OrganizationListActivity.this, MainActivity.class);
                    }
                    // Every home screen gets the same two extras: "tag" set to "index", and the
                    // incoming orgCode, which may be null.
                    intent1.putExtra("tag","index");
                    intent1.putExtra("code",orgCode);//带入传入的code

                    // 创建Intent
                    Intent intent = new Intent();
                    // 设置Intent的action
                    intent.setAction("com.valrevo.edugroup.activity");
                    // 发送该Intent广播
                    sendBroadcast(intent);

                    // The broadcast goes out before the home screen starts. Finishing afterwards
                    // removes this screen, and clickEnabled stays false since no further taps are
                    // expected.
                    startActivity(intent1);
                    finish();

                }else {
                    clickEnabled = true;
                    ToastUtil.handleErrorResponse(OrganizationListActivity.this,str);
                }
            }
        });
    }

    //机构列表adapter
    public class OrganizationListAdapter extends RecyclerView.Adapter<OrganizationListAdapter.OrganizationListViewHolder>{

        @Override
        @NonNull
        public OrganizationListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false lets the RecyclerView add the row itself, while
            // parent still supplies the layout params.
            View itemView = LayoutInflater.from(OrganizationListActivity.this).inflate(R.layout.item_organization_list,parent,false);
            return new OrganizationListViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull OrganizationListViewHolder holder, int position) {
            // position indexes schoolList directly, within the size reported by getItemCount.
            final SchoolList.SchoolData data = schoolList.get(position);
            String schoolLogo = data.getLogoFile();
            // An empty logo sets the placeholder directly, so a recycled holder does not keep
            // another row's image. Glide shows the same placeholder while loading and on error.
            if (!TextUtils.isEmpty(schoolLogo)){
                Glide.with(getApplicationContext())
                        .load(schoolLogo)
                        .error(R.mipmap.zhanweifu)
                        .placeholder(R.mipmap.zhanweifu)
                        .into(holder.iv_school);
            }else {
                holder.iv_school.setImageResource(R.mipmap.zhanweifu);
            }
            holder.tv_school_name.setText(data.getOrgName());
            // The prefix marks branch or main campus from isOrgBranch. A null campus name is
            // appended as the text "null".
            if (data.isOrgBranch()) {
                holder.tv_campus_name.setText("(分校)"+data.getCampusName());
            }else {
                holder.tv_campus_name.setText("(总校)"+data.getCampusName());
            }

            // Status 0, 1 and -1 each set the text, text color and border background; any other
            // value makes no change to tv_status.
            int status = data.getOnlineStatus();
            if (status == 0){
                holder.tv_status.setText("未发布");
                holder.tv_status.setTextColor(Color.parseColor("#FFD15C"));
                holder.tv_status.setBackgroundResource(R.drawable.bg_stoke_yellow_16dp);
            }else if (status == 1){
                holder.tv_status.setText("已发布");
                holder.tv_status.setTextColor(getResources().getColor(R.color.bg_green));
                holder.tv_status.setBackgroundResource(R.drawable.bg_stoke_green_16dp);
            }else if (status == -1){
                holder.tv_status.setText("禁用");
                holder.tv_status.setTextColor(getResources().getColor(R.color.bg_red));
                holder.tv_status.setBackgroundResource(R.drawable.bg_stoke_red_16dp);
            }

            holder.rl_school_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is shared by all rows, so once a tap starts a request, taps on any
                    // row are ignored until clickEnabled is reset. data is this row's item,
                    // captured when the row was bound.
                    if (clickEnabled){
                        clickEnabled = false;

                        chooseOrganization(data.getLogoFile(),data.getId(),data.getMemberId());
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // schoolList is null before the first successful load, which gives an empty list.
            return schoolList == null ? 0 : schoolList.size();
        }

        class OrganizationListViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.rl_school_item)
            RelativeLayout rl_school_item;

            @BindView(R.id.iv_school)
            ImageView iv_school;

            @BindView(R.id.tv_school_name)
            TextView tv_school_name;

            @BindView(R.id.tv_campus_name)
            TextView tv_campus_name;

            @BindView(R.id.tv_status)
            TextView tv_status;

            public OrganizationListViewHolder(View view) {
                super(view);
                // ButterKnife fills the five fields from the row view. Each id must exist in
                // item_organization_list, or the binding throws.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Builds a comma-separated string of role names with no trailing comma. Example: names A, B
     * and C give "A,B,C", and one name gives just that name. A null or empty list gives "", and a
     * null name is appended as the text "null".
     */
    private String joinRoleNames(List<ChooseOrgInfo.Job> data) {
        String str = "";
        if (null != data && data.size()>0){
            for (int i=0;i<data.size();i++){
                if (i == data.size()-1){
                    str += data.get(i).getRoleName();
                }else {
                    str += data.get(i).getRoleName() + ",";
                }
            }
        }
        return str;
    }

    /**
     * The same join over post codes. Its result is saved as "jobCode" and compared when
     * chooseOrganization picks the home screen.
     */
    private String joinJobCodes(List<ChooseOrgInfo.Job> data) {
        String str = "";
        if (null != data && data.size()>0){
            for (int i=0;i<data.size();i++){
                if (i == data.size()-1){
                    str += data.get(i).getCode();
                }else {
                    str += data.get(i).getCode() + ",";
                }
            }
        }
        return str;
    }

    /**
     * Treats the last entry of the saved "user" list as the current user and overwrites its
     * session fields with the chosen organization, then saves the whole list. orgId and
     * currentSchoolId both take the organization's id. A null or empty list means nothing is
     * written.
     */
    private void saveUserOrgInfo(String token, ChooseOrgInfo.OrganizationInfo organizationInfo, String memberId,String job,String jobCode,String currentPhoto) {
        new ArrayList<>();
        ArrayList<UserData> users = SharedPrefsUtil.getUserList(this,"user");

        if (null != users && users.size() > 0){
            UserData currentUser = users.get(users.size()-1);
            currentUser.setToken(token);
            currentUser.setOrgId(organizationInfo.getOrgId());
            currentUser.setOrgName(organizationInfo.getOrgName());
            currentUser.setOrgBranch(organizationInfo.isOrgBranch());
            currentUser.setMemberId(memberId);
            currentUser.setCurrentSchoolId(organizationInfo.getOrgId());
            currentUser.setJobName(job);
            currentUser.setJobCode(jobCode);
            currentUser.setCurrentPhoto(currentPhoto);

            //保存该帐号
            SharedPrefsUtil.saveUserList(this,users,"user");
        }
    }
}
