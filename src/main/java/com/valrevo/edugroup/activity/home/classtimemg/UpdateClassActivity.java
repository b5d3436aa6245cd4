/*
 * Adds or subtracts class times for one class member and posts the change to the server. initData
 * reads the mode ("tag", "add" or "sub"), the remaining times, member info, class name and class
 * member id from the intent. setupViews then fills the header and picks a default addType. A text
 * watcher limits what can be typed, submit checks the input again and builds the request, and
 * onClick lets submit run only when no request is pending and the last accepted tap was more than
 * a second ago. Success sets RESULT_OK and closes the screen.
 */
package com.valrevo.edugroup.activity.home.classtimemg;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.classtimemg.OrgStaff;
import com.valrevo.edugroup.dialog.UpdateClassTimesDialog;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 增加/扣除课时
 */
public class UpdateClassActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.iv_common_back)
  ImageView iv_common_back;
  @BindView(R.id.tv_common_title)
  TextView tv_common_title;
  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.iv_gender)
  ImageView iv_gender;
  @BindView(R.id.civ_portrait)
  CircleImageView civ_portrait;
  @BindView(R.id.tv_class_name)
  TextView tv_class_name;
  @BindView(R.id.et_class_amount)
  EditText et_class_amount;
  @BindView(R.id.tv_complete)
  TextView tv_complete;
  @BindView(R.id.et_remark)
  EditText et_remark;
  private OrgStaff.StaffInfo staffInfo;
  private String tag;
  private String token;
  /**
   * Set when a request starts and cleared on failure or on an error response; it stays true on
   * success because the screen finishes.
   */
  private boolean submitting = false;
  private String classMemberId;
  private String className;
  /**
   * Remaining times from the intent, 0 if absent; it is the upper limit for subtraction in both
   * the watcher and submit.
   */
  private int classTime;
  @BindView(R.id.ll_class_add_type_layout)
  View ll_class_add_type_layout;
  @BindView(R.id.tv_type)
  TextView tv_type;

  private long lastClickTime;
  private PopupWindow popupWindow;
  private View rootView;
  private TranslateAnimation slideAnimation;
  private String pendingText;
  private boolean initialized = false;
  /**
   * -1 means no type is chosen. setupViews sets 9 in add mode and 5 in sub mode, and the type
   * dialog may change it. With any other tag it stays -1 and submit refuses.
   */
  int addType = -1;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_update_class;
  }

  @Override
  protected void initData() {
    token =
        SharedPrefsUtil.getString(this, "token", null);
    Intent intent = getIntent();
    tag = intent.getStringExtra("tag");
    classTime = intent.getIntExtra("classTime", 0);
    staffInfo = (OrgStaff.StaffInfo) intent.getSerializableExtra("data");
    className = intent.getStringExtra("className");
    classMemberId = intent.getStringExtra("classMemberId");// 班级成员id
    // Runs after all intent extras are read, because it uses tag, staffInfo and className.
    setupViews();
    iv_common_back.setOnClickListener(this);// 返回
    tv_complete.setOnClickListener(this);// 完成
    ll_class_add_type_layout.setOnClickListener(this);

  }


  private void setupViews() {
    // In add mode the type row is shown with 9 and its label as the default; in sub mode the row
    // is hidden and the type is fixed at 5.
    if (TextUtils.equals(tag, "add")) {
      tv_common_title.setText("增加课时");
      ll_class_add_type_layout.setVisibility(View.VISIBLE);
      addType = 9;
      tv_type.setText("班级续费");
    } else if (TextUtils.equals(tag, "sub")) {
      addType = 5;
      tv_common_title.setText("扣除课时");
      ll_class_add_type_layout.setVisibility(View.GONE);
    }
    // The member header, the class name and the input watcher are all set up only when member info
    // came with the intent; without it only submit limits the amount.
    if (staffInfo != null) {
      tv_name.setText(staffInfo.getName());
      int gender = staffInfo.getGender();
      if (gender == 0) {
        iv_gender.setImageResource(R.mipmap.woman);
      } else if (gender == 1) {
        iv_gender.setImageResource(R.mipmap.man);
      } else {
        iv_gender.setVisibility(View.GONE);
      }
      String url = staffInfo.getPhotoAddress();
      if (!TextUtils.isEmpty(url)) {
        // Glide shows the placeholder image while loading and also when loading fails.
        Glide.with(getApplicationContext()).load(url)
            .error(R.mipmap.zhanweifu)
            .placeholder(R.mipmap.zhanweifu).into(civ_portrait);
      } else {
        civ_portrait.setImageResource(R.mipmap.zhanweifu);
      }

      tv_class_name.setText(className);
      // The watcher rewrites the field with setText, which triggers it again; the second pass
      // finds a value within the limit and changes nothing.
      et_class_amount.addTextChangedListener(new TextWatcher() { // et_class_amount 输入建议合法性判断
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
          String classAmount = et_class_amount.getText().toString();
          selectionStart = et_class_amount.getSelectionStart();
          selectionEnd = et_class_amount.getSelectionEnd();
          if (!TextUtils.isEmpty(classAmount)) {
            if (TextUtils.equals("add", tag)) {// 增加
              // Example: typing a fourth digit after "999" deletes the character before the
              // cursor, so at most three digits stay in add mode.
              if (classAmount.length() > 3) {
                s.delete(selectionStart - 1, selectionEnd);
                et_class_amount.setText(s);
                ToastUtil.showToast(UpdateClassActivity.this, "课时输入的太多了");
              }
            } else {
              // The number of digits in the remaining count picks the rule. Example: with 7 left,
              // typing 9 replaces the text with "7". With 25 left, typing "30" deletes the last
              // digit back to "3" and shows a toast.
              int length = String.valueOf(classTime).length();
              int curData = Integer.valueOf(classAmount);
              if (length == 1) {// 只有剩余一个位数
                if (curData > classTime) {
                  et_class_amount.setText(classTime + "");
                }
              } else if (length > 1) {
                if (curData > classTime) {// 当输入进来的课时数量大于可操作的数量时
                  s.delete(selectionStart - 1, selectionEnd);
                  et_class_amount.setText(s);
                  ToastUtil.showToast(UpdateClassActivity.this, "扣除课时不能超过剩余课时");
                }
              }

            }
          }
          // setText resets the cursor, so it is moved back to the end after every change.
          String trim = et_class_amount.getText().toString().trim();
          et_class_amount.setSelection(trim.length());
        }
      });
    }


  }

  private void submit() {
    String amount = et_class_amount.getText().toString().trim();
    String remark = et_remark.getText().toString().trim();
    // Checks run in order: empty amount, subtraction above the remaining times, then a missing
    // type; only input that passes all three is sent.
    if (TextUtils.isEmpty(amount)) {
      ToastUtil.showToast(this, "请输入数量");
    } else if (TextUtils.equals("sub", tag) && Integer.valueOf(amount) > classTime) {
      ToastUtil.showToast(this, "扣除课时数不能超过剩余课时数");
    } else if (addType == -1) {
      ToastUtil.showToast(this, "请选择类型");
    } else {
      Map<String, String> params = new HashMap<>();
      boolean emptyRemark = TextUtils.isEmpty(remark);
      params.put("classMemberId", classMemberId);// 班级成员id
      if (addType != -1) {
        params.put("addType", addType + "");// 类型
      }
      if (TextUtils.equals(tag, "add")) {
        params.put("classTimes", amount);
        // An empty remark is replaced by the mode's title text, so the remark sent is never empty.
        if (emptyRemark) {
          params.put("remark", "增加课时");
        } else {
          params.put("remark", remark);
        }
      } else if (TextUtils.equals(tag, "sub")) {
        // Subtraction sends the amount negated as text, e.g. "3" becomes "-3", so one endpoint
        // serves both modes.
        params.put("classTimes", "-" + amount);
        if (emptyRemark) {
          params.put("remark", "扣除课时");
        } else {
          params.put("remark", remark);
        }
      }

      // Set before the asynchronous call, so onClick ignores taps on the complete button while the
      // request is pending.
      submitting = true;
      OkHttpUtil.postWithTokenAsync("https://api.example/api/organization/classTime/updateClassTime",
          params, token,
          new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
              submitting = false;
              ToastUtil.showToast(UpdateClassActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
              LogUtil.isE("增加/扣除课时" + response);
              HttpBaseBean hb = mGson.fromJson(response, HttpBaseBean.class);
              if (hb.getCode() == 200) {
                ToastUtil.showToast(UpdateClassActivity.this, "修改成功");
                // RESULT_OK is set before finishing so that a caller which started this screen for
                // a result receives it.
                setResult(RESULT_OK);
                finish();
              } else {
                submitting = false;
                ToastUtil.handleErrorResponse(UpdateClassActivity.this, response);
              }
            }
          });
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_common_back:
        finish();
        break;
      case R.id.ll_class_add_type_layout:// 类型设置
        // The dialog receives the current addType. The chosen value comes back through the
        // listener, where 9 gets the renewal label and any other value gets the other label.
        UpdateClassTimesDialog dialog =
            new UpdateClassTimesDialog(UpdateClassActivity.this, R.style.NewDialog, addType);
        dialog.setListener(new UpdateClassTimesDialog.ClassTimesListener() {
          @Override
          public void onTimesChosen(int type) {
            addType = type;
            if (addType == 9) {
              tv_type.setText("班级续费");
            } else {
              tv_type.setText("班级赠送");
            }
          }
        });
        dialog.show();
        break;
      case R.id.tv_complete:
        // Only taps more than 1000 ms apart, and none while a request is pending, reach submit.
        if (!submitting && System.currentTimeMillis() - lastClickTime > 1000) {
          lastClickTime = System.currentTimeMillis();
          submit();
        }
        break;
      default:
        break;
    }
  }
}
