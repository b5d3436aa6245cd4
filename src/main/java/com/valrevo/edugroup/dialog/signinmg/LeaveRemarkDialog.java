/*
 * Shows a centered dialog that collects a non-empty text remark and hands it to a RemarkListener.
 * The remark type apply switches the title and the empty-input prompt to the refusal-reason
 * wording. Any other value keeps the layout title and uses the leave-reason prompt. Confirm keeps
 * the dialog open with a toast until the trimmed input is non-empty.
 */
package com.valrevo.edugroup.dialog.signinmg;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.utils.ToastUtil;

public class LeaveRemarkDialog extends Dialog implements View.OnClickListener {
  @BindView(R.id.et_remark)
  EditText et_remark;
  @BindView(R.id.tv_sure)
  TextView tv_sure;
  @BindView(R.id.tv_cancel)
  TextView tv_cancel;
  @BindView(R.id.tv_title)
  TextView tv_title;

  private Context context;
  String remarkType;

  public LeaveRemarkDialog(@NonNull Context context, int themeResId, String remarkType) {
    super(context, themeResId);
    this.context = context;
    this.remarkType = remarkType;
    setContentView(R.layout.dialog_leave_remark);
    ButterKnife.bind(this);
    // Wraps the window to its content and centers it; onWindowAttributesChanged applies the edited
    // attributes.
    WindowManager.LayoutParams wl = this.getWindow().getAttributes();
    wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
    wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
    wl.gravity = Gravity.CENTER;
    this.onWindowAttributesChanged(wl);

    // Putting the constant first means a null remarkType falls through to the default title.
    if ("apply".equals(remarkType)) {
      tv_title.setText("拒绝原因");
    }

    tv_sure.setOnClickListener(this);
    tv_cancel.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_cancel:
        this.dismiss();
        break;
      case R.id.tv_sure:
        // Trimming makes whitespace-only input count as empty, and the trimmed text is what the
        // listener receives.
        String remark = et_remark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
          if ("apply".equals(remarkType)) {
            ToastUtil.showToast(context, "请输入拒绝原因");
          } else {
            ToastUtil.showToast(context, "请输入请假理由");
          }
        } else {
          // The listener must be set before a non-empty remark is confirmed; the dialog closes
          // only after the listener returns.
          remarkListener.onRemarkSubmitted(remark);
          this.dismiss();
        }
        break;
    }
  }

  RemarkListener remarkListener;

  public interface RemarkListener {
    void onRemarkSubmitted(String remark);
  }

  public void setRemarkListener(RemarkListener remarkListener) {
    this.remarkListener = remarkListener;
  }
}
