/*
 * Edits one text property of a campus and posts the new value to the server. The caller passes the
 * current value as "content" and a "type" key. initData uses the key to pick the title, hint,
 * keyboard and length limit, and to choose between the shared edit box and the separate address
 * box. Two text watchers keep an "entered/max" counter in step with the trimmed input. Tapping
 * complete runs submitUpdate, which validates the value, maps the type to one request field and
 * sends it with the stored token. On a success code it flags several school screens to refresh and
 * closes.
 */
package com.valrevo.edugroup.activity.home.schoolmg;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class SchoolUpdateInfoActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Value the screen started with, with a lone "-" already turned into "". submitUpdate compares
   * against it to reject an unchanged entry.
   */
  private String content;
  
  private String token;
  
  /**
   * Selects the property being edited. The same key is tested again in submitUpdate to choose the
   * request field, so both chains must list the same keys.
   */
  private String type;
  
  @BindView(R.id.et_address)
  EditText et_address;
  
  @BindView(R.id.et_content)
  EditText et_content;
  
  /**
   * Upper limit shown after the slash by both text watchers. It is set in each type branch to the
   * same number as that branch's LengthFilter.
   */
  private int maxLength;
  
  @BindView(R.id.iv_close)
  ImageView iv_close;
  
  @BindView(R.id.iv_common_back)
  ImageView iv_common_back;
  
  @BindView(R.id.ll_other_layout)
  LinearLayout ll_other_layout;
  
  @BindView(R.id.rl_address_layout)
  RelativeLayout rl_address_layout;
  
  @BindView(R.id.tv_address_amount)
  TextView tv_address_amount;
  
  @BindView(R.id.tv_amount)
  TextView tv_amount;
  
  @BindView(R.id.tv_common_title)
  TextView tv_common_title;
  
  @BindView(R.id.tv_complete)
  TextView tv_complete;
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_school_update_info;
  }
  
  @Override
  protected void initData() {
    // Auth token sent with the update request. It may be null if none was saved.
    this.token = SharedPrefsUtil.getString(this, "token", null);
    Intent intent = getIntent();
    this.content = intent.getStringExtra("content");
    // A lone "-" stands for an empty value
    if (!TextUtils.isEmpty(this.content) && TextUtils.equals("-", this.content))
      this.content = ""; 
    this.type = intent.getStringExtra("type");
    if (TextUtils.equals(this.type, "schoolName")) {
      InputFilter[] filters = new InputFilter[1];
      // LengthFilter stops input beyond 15 characters, so the counter can never read more than
      // 15/15.
      filters[0] = new InputFilter.LengthFilter(15);
      this.et_content.setFilters(filters);
      this.tv_common_title.setText("修改学校名称");
      this.et_content.setHint("请输入学校名称");
      this.tv_amount.setVisibility(View.VISIBLE);
      this.maxLength = 15;
      StringBuilder stringBuilder = new StringBuilder();
      // The initial counter uses the untrimmed content length. For example, content "Main" gives
      // "4/15".
      stringBuilder.append(this.content.length());
      stringBuilder.append("/15");
      this.tv_amount.setText(stringBuilder.toString());
    } else if (TextUtils.equals(this.type, "campusName")) {
      InputFilter[] filters = new InputFilter[1];
      filters[0] = new InputFilter.LengthFilter(15);
      this.et_content.setFilters(filters);
      this.maxLength = 15;
      this.tv_common_title.setText("修改校区名称");
      this.et_content.setHint("请输入校区名称");
      this.tv_amount.setVisibility(View.VISIBLE);
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(this.content.length());
      stringBuilder.append("/15");
      this.tv_amount.setText(stringBuilder.toString());
    } else if (TextUtils.equals(this.type, "address")) {
      // Address uses its own edit box and counter: the shared layout is hidden and the address
      // layout shown.
      this.ll_other_layout.setVisibility(View.GONE);
      // From here on, the watcher on et_address and tv_address_amount drive this type, and
      // et_content stays hidden.
      this.rl_address_layout.setVisibility(View.VISIBLE);
      InputFilter[] filters = new InputFilter[1];
      filters[0] = new InputFilter.LengthFilter(70);
      this.et_address.setFilters(filters);
      this.maxLength = 70;
      this.tv_common_title.setText("修改详细地址");
      this.et_address.setHint("请输入校区详细地址");
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(this.content.length());
      stringBuilder.append("/70");
      this.tv_address_amount.setText(stringBuilder.toString());
    } else if (TextUtils.equals(this.type, "schoolPhone")) {
      InputFilter[] filters = new InputFilter[1];
      filters[0] = new InputFilter.LengthFilter(12);
      this.et_content.setFilters(filters);
      // TYPE_CLASS_NUMBER gives a numeric keyboard.
      this.et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
      this.tv_common_title.setText("校区电话");
      this.et_content.setHint("请输入校区电话");
      // Only this branch enables the complete button explicitly.
      this.tv_complete.setEnabled(true);
      this.maxLength = 12;
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(this.content.length());
      stringBuilder.append("/12");
      this.tv_amount.setText(stringBuilder.toString());
    } else if (TextUtils.equals(this.type, "contact")) {
      InputFilter[] filters = new InputFilter[1];
      filters[0] = new InputFilter.LengthFilter(5);
      this.et_content.setFilters(filters);
      // Contact names are capped at 5 characters, so content "-" gives "0/5" in gray with an empty
      // box.
      this.tv_common_title.setText("学校联系人");
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(this.content.length());
      stringBuilder.append("/5");
      this.tv_amount.setText(stringBuilder.toString());
      this.et_content.setHint("请输入学校联系人");
      this.maxLength = 5;
    } else if (TextUtils.equals(this.type, "contactPhone")) {
      InputFilter[] filters = new InputFilter[1];
      filters[0] = new InputFilter.LengthFilter(11);
      this.et_content.setFilters(filters);
      this.et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
      this.maxLength = 11;
      this.tv_common_title.setText("联系方式");
      this.et_content.setHint("请输入联系方式");
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(this.content.length());
      stringBuilder.append("/11");
      this.tv_amount.setText(stringBuilder.toString());
    } 
    // An empty start leaves both boxes blank and the counters gray. Otherwise the value goes into
    // both boxes, because only one of them is visible for a given type.
    if (TextUtils.isEmpty(this.content) || TextUtils.equals("-", this.content)) {
      this.tv_amount.setTextColor(getResources().getColor(R.color.bg_text_gray));
      this.tv_address_amount.setTextColor(getResources().getColor(R.color.bg_text_gray));
    } else {
      this.et_content.setText(this.content);
      this.et_address.setText(this.content);
      if (!TextUtils.isEmpty(this.content)) {
        // Moves the cursor to the end of the prefilled text so that typing appends.
        this.et_content.setSelection(this.content.length());
        this.et_address.setSelection(this.content.length());
      } 
      this.tv_amount.setTextColor(getResources().getColor(R.color.bg_black_normal));
      this.tv_address_amount.setTextColor(getResources().getColor(R.color.bg_black_normal));
    } 
    // Setting the text above happens before the watchers are attached, so the counters set in the
    // branches are not overwritten at start-up.
    this.et_address.addTextChangedListener(new TextWatcher() {
          @Override
          public void afterTextChanged(Editable editable) {}
          
          @Override
          public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
          
          @Override
          public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // The counter counts the trimmed text, so "  ab " shows "2/70", while LengthFilter
            // still counts the spaces.
            String text = SchoolUpdateInfoActivity.this.et_address.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
              StringBuilder stringBuilder = new StringBuilder();
              stringBuilder.append("0/");
              stringBuilder.append(SchoolUpdateInfoActivity.this.maxLength);
              SchoolUpdateInfoActivity.this.tv_address_amount.setText(stringBuilder.toString());
              SchoolUpdateInfoActivity.this.tv_address_amount.setTextColor(SchoolUpdateInfoActivity.this.getResources().getColor(R.color.bg_text_gray));
            } else {
              StringBuilder stringBuilder = new StringBuilder();
              stringBuilder.append(text.length());
              stringBuilder.append("/");
              stringBuilder.append(SchoolUpdateInfoActivity.this.maxLength);
              SchoolUpdateInfoActivity.this.tv_address_amount.setText(stringBuilder.toString());
              SchoolUpdateInfoActivity.this.tv_address_amount.setTextColor(SchoolUpdateInfoActivity.this.getResources().getColor(R.color.bg_black_normal));
            } 
          }
        });
    // This watcher also shows the clear icon only while the trimmed text is non-empty.
    this.et_content.addTextChangedListener(new TextWatcher() {
          @Override
          public void afterTextChanged(Editable editable) {}
          
          @Override
          public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
          
          @Override
          public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            String text = SchoolUpdateInfoActivity.this.et_content.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
              StringBuilder stringBuilder = new StringBuilder();
              stringBuilder.append("0/");
              stringBuilder.append(SchoolUpdateInfoActivity.this.maxLength);
              SchoolUpdateInfoActivity.this.tv_amount.setText(stringBuilder.toString());
              SchoolUpdateInfoActivity.this.iv_close.setVisibility(View.GONE);
              SchoolUpdateInfoActivity.this.tv_amount.setTextColor(SchoolUpdateInfoActivity.this.getResources().getColor(R.color.bg_text_gray));
            } else {
              SchoolUpdateInfoActivity.this.iv_close.setVisibility(View.VISIBLE);
              StringBuilder stringBuilder = new StringBuilder();
              stringBuilder.append(text.length());
              stringBuilder.append("/");
              stringBuilder.append(SchoolUpdateInfoActivity.this.maxLength);
              SchoolUpdateInfoActivity.this.tv_amount.setText(stringBuilder.toString());
              SchoolUpdateInfoActivity.this.tv_amount.setTextColor(SchoolUpdateInfoActivity.this.getResources().getColor(R.color.bg_black_normal));
            } 
          }
        });
    this.iv_common_back.setOnClickListener(this);
    this.iv_close.setOnClickListener(this);
    this.tv_complete.setOnClickListener(this);
  }
  
  @Override
  public void onClick(View view) {
    // Back closes the screen, the clear icon empties the shared box, and complete submits. Other
    // ids are ignored.
    int id = view.getId();
    if (id != R.id.iv_common_back) {
      if (id != R.id.iv_close) {
        if (id != R.id.tv_complete) {
          return;
        }
        // Submits only after the network check in CommonUtil passes. Otherwise it shows a network
        // error toast and sends nothing.
        if (CommonUtil.isNetWifiConnect(this)) {
          submitUpdate();
          return;
        } 
        ToastUtil.showToast(this, "网络异常,请稍后再试");
        return;
      } 
      // Setting the text to "" fires the et_content watcher, which resets the counter to "0/max"
      // and hides this icon.
      this.et_content.setText("");
      return;
    } 
    finish();
  }
  
  /**
   * Reads the trimmed input from the box that matches the type. It then checks, in order, for an
   * empty phone, any empty value, and no change, before it builds and posts the request.
   */
  private void submitUpdate() {
    String str;
    if (TextUtils.equals(this.type, "address")) {
      str = this.et_address.getText().toString().trim();
    } else {
      str = this.et_content.getText().toString().trim();
    } 
    // The phone case is tested before the general empty check so that it gets its own message.
    if (TextUtils.equals(this.type, "schoolPhone") && TextUtils.isEmpty(str)) {
      ToastUtil.showToast(this, "至少填写一个手机或固话");
    } else if (TextUtils.isEmpty(str)) {
      ToastUtil.showToast(this, "请输入内容");
    } else if (TextUtils.equals(this.content, str)) {
      ToastUtil.showToast(this, "内容无变化");
    } else {
      // Each type key maps to exactly one server field name, so a request carries only the edited
      // property.
      Map<String, String> hashMap = new HashMap<>();
      if (TextUtils.equals(this.type, "schoolName")) {
        hashMap.put("orgName", str);
      } else if (TextUtils.equals(this.type, "campusName")) {
        hashMap.put("campusName", str);
      } else if (TextUtils.equals(this.type, "address")) {
        hashMap.put("orgAddress", str);
      } else if (TextUtils.equals(this.type, "schoolPhone")) {
        hashMap.put("orgTelephone", str);
      } else if (TextUtils.equals(this.type, "contact")) {
        hashMap.put("contactsName", str);
      } else if (TextUtils.equals(this.type, "contactPhone")) {
        hashMap.put("contactsPhone", str);
      } 
      // The post is asynchronous, and its callbacks drive the outcome. A network failure only
      // shows a toast and keeps the screen open so the user can retry.
      OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/campus/updateCampus", hashMap, this.token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException exception) {
              ToastUtil.showToast(SchoolUpdateInfoActivity.this, "网络异常,请稍后再试");
            }
            
            @Override
            public void onSuccess(String response) {
              // The response is parsed as HttpBaseBean, and only code 200 counts as success.
              if (SchoolUpdateInfoActivity.this.mGson.fromJson(response, HttpBaseBean.class).getCode() == 200) {
                ToastUtil.showToast(SchoolUpdateInfoActivity.this, "修改成功");
                // These static flags tell the other school screens to reload their data once they
                // are shown again.
                MgSchoolActivity.isRefresh = true;
                SchoolDetailActivity.isRefresh = true;
                SchoolChangeInfoActivity.isRefresh = true;
                SchoolIndexActivity.isRefresh = true;
                SchoolUpdateInfoActivity.this.finish();
              } else {
                // Any other code is passed to the shared error handler with the raw response.
                ToastUtil.handleErrorResponse(SchoolUpdateInfoActivity.this, response);
              } 
            }
          });
    } 
  }
}
