/*
 * Shows a centered confirmation dialog whose texts depend on a string edit type given at
 * construction. updateMessage picks the title, subtitle visibility, message and button label for
 * the types logo, banner, 60 and ok; other values keep the layout's texts. Only the ok type calls
 * the ConfirmListener when OK is pressed, and either button dismisses the dialog for every type.
 */
package com.valrevo.edugroup.dialog.schoolmg;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;

public class SchoolIndexEditDialog extends Dialog implements View.OnClickListener {
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_subtitle)
  TextView tv_subtitle;
  @BindView(R.id.tv_message)
  TextView tv_message;
  @BindView(R.id.tv_cancel)
  TextView tv_cancel;
  @BindView(R.id.tv_ok)
  TextView tv_ok;

  private Context context;
  private String editType;

  public SchoolIndexEditDialog(@NonNull Context context, int themeResId, String editType) {
    super(context, themeResId);
    // Window features must be requested before setContentView, which is why this comes before the
    // layout is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // A transparent window background lets the layout's own background show instead of the
    // theme's.
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    setContentView(R.layout.dialog_school_index_edit);
    ButterKnife.bind(this);
    this.context = context;
    this.editType = editType;
    updateMessage();
  }

  private void updateMessage() {
    // TextUtils.equals accepts a null editType, which then matches none of the branches.
    if (TextUtils.equals("logo", editType)) {
      tv_title.setText("无法发布");
      tv_subtitle.setVisibility(View.GONE);
      tv_message.setText("您未设置学校LOGO，无法发布该校区内容，请先设置校区LOGO");
      tv_ok.setText("继续完善");
    } else if (TextUtils.equals("banner", editType)) {
      tv_title.setText("无法发布");
      tv_subtitle.setVisibility(View.GONE);
      tv_message.setText("您未设置主页轮播图，无法发布该校区内容，请先设置主页校区轮播图");
      tv_ok.setText("继续完善");
    } else if (TextUtils.equals("60", editType)) {
      tv_title.setText("无法发布");
      tv_subtitle.setVisibility(View.VISIBLE);
      tv_message.setText("请尽量添加更多的老师信息、轮播图信息和学校简介！");
      tv_ok.setText("继续完善");
    } else if (TextUtils.equals("ok", editType)) {
      tv_title.setText("确认发布");
      tv_subtitle.setVisibility(View.GONE);
      tv_message.setText("确认发布校区信息至客户端展示");
      tv_ok.setText("确定");
    }
    // The click listeners are set whatever the type, including unmatched ones.
    tv_cancel.setOnClickListener(this);
    tv_ok.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        this.dismiss();
        break;
      case R.id.tv_ok:
        // For the other types OK only closes the dialog; for ok the listener must be set before OK
        // is pressed.
        if (TextUtils.equals("ok", editType)) {
          confirmListener.onConfirm();
        }
        this.dismiss();
        break;
    }
  }

  ConfirmListener confirmListener;

  public interface ConfirmListener {
    void onConfirm();
  }

  public void setConfirmListener(ConfirmListener confirmListener) {
    this.confirmListener = confirmListener;
  }
}
