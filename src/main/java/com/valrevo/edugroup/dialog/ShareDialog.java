/*
 * Full-width dialog at the bottom of the screen that displays four share options from its layout.
 * The constructor sets the content and binds the option views, then positions the window and
 * finally calls setup. The options are reachable through the four bound fields.
 */
package com.valrevo.edugroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;

/**
 * 分享的页面
 */

public class ShareDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_share_qq)
    TextView tv_share_qq;

    @BindView(R.id.tv_share_qqzone)
    TextView tv_share_qqzone;

    @BindView(R.id.tv_share_wechat)
    TextView tv_share_wechat;

    @BindView(R.id.tv_share_friend_circle)
    TextView tv_share_friend_circle;

    private Context context;


    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        // The context is stored after binding; the binding itself only needs the content view set
        // above.
        this.context=context;
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        // Offsets count from the gravity edge in pixels, so with BOTTOM gravity y = 100 lifts the
        // window 100 pixels above the bottom edge.
        p.x = 10;
        p.y = 100;
        onWindowAttributesChanged(p);
        setup();
    }

    private void setup() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_share_friend_circle:
                break;
        }
    }
}
