/*
 * Shows one campus found by a search, which arrives as the parcelable extra "schoolData". From
 * that screen the user can send a request to bind it. initData reads the token and the campus,
 * wires the clicks and fills the views through showSchoolInfo. A tap on the bind button passes a
 * 500 ms repeat guard, disables the button and posts the campus id. Both callbacks re-enable the
 * button. A success code opens a one-button dialog, and any other code goes to the shared error
 * handler.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.schoolmg.SearchOrgData;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class SearchBindBranchSchoolActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Campus passed in by the caller. showSchoolInfo and bindBranch read it without a null check, so
   * the extra must be present.
   */
  SearchOrgData.OrgData schoolData;
  
  private String token;
  
  @BindView(R.id.iv_common_back)
  ImageView iv_common_back;
  
  @BindView(R.id.iv_school_icon)
  ImageView iv_school_icon;
  
  @BindView(R.id.ll_phone_number)
  LinearLayout ll_phone_number;
  
  @BindView(R.id.rl_org_data)
  RelativeLayout rl_org_data;
  
  @BindView(R.id.tv_bind)
  TextView tv_bind;
  
  @BindView(R.id.tv_common_title)
  TextView tv_common_title;
  
  @BindView(R.id.tv_complete)
  TextView tv_complete;
  
  @BindView(R.id.tv_phone_number)
  TextView tv_phone_number;
  
  @BindView(R.id.tv_school_ID)
  TextView tv_school_ID;
  
  @BindView(R.id.tv_school_address)
  TextView tv_school_address;
  
  @BindView(R.id.tv_school_name)
  TextView tv_school_name;
  
  /**
   * Time of the last accepted bind tap, used by the repeat guard in onClick.
   */
  private long lastClickTime;
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_search_bind_branch_school;
  }
  
  @Override
  protected void initData() {
    this.token = SharedPrefsUtil.getString(this, "token", null);
    this.tv_common_title.setText("校区资料");
    this.tv_complete.setVisibility(View.GONE);
    this.schoolData = (SearchOrgData.OrgData)getIntent().getParcelableExtra("schoolData");
    this.iv_common_back.setOnClickListener(this);
    this.tv_bind.setOnClickListener(this);
    showSchoolInfo();
  }
  
  private void showSchoolInfo() {
    // With no logo URL a fixed placeholder is shown. Otherwise Glide shows the same image while
    // loading and if loading fails.
    if (TextUtils.isEmpty(this.schoolData.getLogoFile())) {
      this.iv_school_icon.setImageResource(R.mipmap.zhanweifu_new);
    } else {
      Glide.with(getApplicationContext()).load(this.schoolData.getLogoFile()).error(R.mipmap.zhanweifu_new)
          .placeholder(R.mipmap.zhanweifu_new).into(this.iv_school_icon);
    } 
    this.tv_school_name.setText(this.schoolData.getOrgName());
    this.tv_school_ID.setText("校区ID：" + this.schoolData.getOrgNumber());
    this.tv_school_address.setText(this.schoolData.getOrgAddress());
    String orgTelephone = this.schoolData.getOrgTelephone();
    // The phone row is hidden entirely when the campus has no telephone.
    if (TextUtils.isEmpty(orgTelephone)) {
      this.ll_phone_number.setVisibility(View.GONE);
    } else {
      this.ll_phone_number.setVisibility(View.VISIBLE);
      this.tv_phone_number.setText(orgTelephone);
    } 
  }
  
  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id != R.id.iv_common_back) {
      if (id != R.id.tv_bind)
        return; 
      // Ignore repeated taps within 500 ms
      if (System.currentTimeMillis() - this.lastClickTime > 500L) {
        this.lastClickTime = System.currentTimeMillis();
        // The button stays disabled until one of the request callbacks re-enables it, which blocks
        // a second request while one is pending.
        this.tv_bind.setEnabled(false);
        bindBranch();
      } 
      return;
    } 
    finish();
  }
  
  private void bindBranch() {
    Map<String, String> hashMap = new HashMap<>();
    // The server identifies the campus to bind by its id, not by the displayed campus number.
    hashMap.put("bindOrgId", this.schoolData.getId());
    OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/org/bindOrganization", hashMap, this.token, new OkHttpUtil.ResultCallback() {
          @Override
          public void onFailure(Request request, IOException exception) {
            SearchBindBranchSchoolActivity.this.tv_bind.setEnabled(true);
            ToastUtil.showToast(SearchBindBranchSchoolActivity.this, "网络异常,请稍后再试");
          }
          
          @Override
          public void onSuccess(String response) {
            // The button is re-enabled before the result is checked, so the user can tap again
            // after either outcome.
            SearchBindBranchSchoolActivity.this.tv_bind.setEnabled(true);
            LogUtil.isE("\u7ed1\u5b9a\u6821\u533a\u8fd4\u56de\u7684\u7ed3\u679c\u662f\uff1a" + response);
            if (SearchBindBranchSchoolActivity.this.mGson.fromJson(response, HttpBaseBean.class).getCode() == 200) {
              AlertDialog.Builder builder = new AlertDialog.Builder(SearchBindBranchSchoolActivity.this);
              View view = LayoutInflater.from(SearchBindBranchSchoolActivity.this).inflate(R.layout.setting_dialog_layout, null);
              builder.setView(view);
              TextView textView1 = (TextView)view.findViewById(R.id.tv_dialog_text);
              TextView textView2 = (TextView)view.findViewById(R.id.tv_dialog_sure);
              TextView textView3 = (TextView)view.findViewById(R.id.tv_dialog_cancel);
              View view1 = view.findViewById(R.id.view_line);
              textView1.setText("绑定消息已发送，等待对方确认");
              final AlertDialog alertDialog = builder.create();
              // A transparent window background leaves only the inflated layout visible.
              alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
              alertDialog.show();
              textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                      alertDialog.dismiss();
                    }
                  });
              // The cancel button and its divider are hidden, which leaves a single confirm button
              // that only dismisses the dialog.
              textView3.setVisibility(View.GONE);
              view1.setVisibility(View.GONE);
            } else {
              ToastUtil.handleErrorResponse(SearchBindBranchSchoolActivity.this, response);
            } 
          }
        });
  }
}
