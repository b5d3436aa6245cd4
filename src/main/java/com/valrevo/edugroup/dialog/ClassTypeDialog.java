/*
 * Presents a bottom sheet with a back icon and two rows that both open StaffCurrentClassActivity
 * for one staff member, differing only in the isHistory flag. The current-class row passes
 * isHistory false and the history row passes true, each with the memberId given to the
 * constructor; the dialog then dismisses itself. The back icon only dismisses.
 */
package com.valrevo.edugroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.staffmg.StaffCurrentClassActivity;

/**
 * 选择查看当前班级或历史班级
 */
public class ClassTypeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rl_current_class)
    RelativeLayout rl_current_class;
    @BindView(R.id.rl_history_class)
    RelativeLayout rl_history_class;
    /**
     * Passed unchanged as the "memberId" extra to both activity launches.
     */
    private String memberId;

    public ClassTypeDialog(@NonNull Context context, int themeResId, String memberId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_class_type);
        ButterKnife.bind(this);
        this.context = context;
        this.memberId = memberId;

        // 可在此修改dialog大小、位置，比如统一修改为填充父窗口、在底部显示等，使verticalMargin
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值

        // Full width, wrap-content height and bottom gravity place the window along the bottom
        // edge of the screen.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(p);

        // initViews runs after binding, so the bound fields are already filled.
        initViews();
    }

    private void initViews() {
        tv_common_title.setText("");
        iv_common_back.setOnClickListener(this);
        rl_current_class.setOnClickListener(this);
        rl_history_class.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                dismiss();
                break;
            case R.id.rl_current_class:
                Intent intent = new Intent(context, StaffCurrentClassActivity.class);
                // Both branches build the same intent except for isHistory, so any new extra must
                // be added to both.
                intent.putExtra("isHistory", false);
                intent.putExtra("memberId", memberId);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.rl_history_class:
                Intent intent1 = new Intent(context, StaffCurrentClassActivity.class);
                intent1.putExtra("memberId", memberId);
                intent1.putExtra("isHistory", true);
                context.startActivity(intent1);
                dismiss();
                break;
        }
    }
}
