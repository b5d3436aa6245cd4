/*
 * Handles a scan whose action has to continue in a separate client app with the package
 * "com.valrevo.educlient". initData reads the scanned id, action type and tag from the intent. A
 * "noOrg" tag shows a panel with a finish button; any other tag shows the redirect panel and at
 * once offers either to open the client app, when it is installed, or to go to the app market.
 * Tapping tv_intent offers the same choice again. Opening the client starts one of three explicit
 * activities in that package, chosen by actionType, and passes the scan id and the stored user
 * number.
 */
package com.valrevo.edugroup.activity.mine;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;

/**
 * 扫描进入客户端
 */
public class ScanIntentClientActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_intent)
    TextView tv_intent;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.ll_have_organ)
    LinearLayout ll_have_organ;
    @BindView(R.id.ll_no_organ)
    LinearLayout ll_no_organ;

    /**
     * Scanned record id, passed on unchanged to the client app as the "id" extra.
     */
    private String scanId;
    /**
     * Selects which client activity is launched: "bindingUser", "orgClassJoin" or "orgAddStudent".
     */
    private String actionType;
    /**
     * Only the value "noOrg" changes the layout; any other value, null included, takes the
     * redirect path.
     */
    private String scanTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_intent_client;
    }

    @Override
    protected void initData() {
        iv_close.setOnClickListener(this);
        tv_intent.setOnClickListener(this);

        scanId = getIntent().getStringExtra("id");
        actionType = getIntent().getStringExtra("type");
        scanTag = getIntent().getStringExtra("tag");
        // The constant is written first, so a null tag is handled without a NullPointerException
        // and falls to the else branch.
        if ("noOrg".equals(scanTag)){
            ll_no_organ.setVisibility(View.VISIBLE);
            ll_have_organ.setVisibility(View.GONE);
            tv_title.setText("");
            // tv_finish gets a listener only in this branch, so outside the noOrg panel tapping it
            // does nothing.
            tv_finish.setOnClickListener(this);
        }else {
            tv_title.setText("正在跳转");
            ll_no_organ.setVisibility(View.GONE);
            ll_have_organ.setVisibility(View.VISIBLE);
            // 判断应用是否安装, 有则提示打开, 没有则提示去应用市场
            if (CommonUtil.isAppAvailible(this,"com.valrevo.educlient")){
                showOpenAppDialog();
            }else {
                showMarketDialog();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_finish:
                finish();
                break;
            // Checks again whether the client is installed, so a user who installed it from the
            // market and came back is now offered to open it.
            case R.id.tv_intent:

                if (CommonUtil.isAppAvailible(this,"com.valrevo.educlient")){
                    showOpenAppDialog();
                }else {
                    showMarketDialog();
                }

                break;
        }
    }

    /**
     * Builds a confirm dialog from a custom layout; confirming launches the client activity that
     * matches actionType, and cancelling only closes the dialog, leaving this activity open on the
     * redirect panel.
     */
    private void showOpenAppDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A null root is enough here because the view is given to the builder, which supplies its
        // own container.
        View view = LayoutInflater.from(this).inflate(R.layout.intent_client_dialog, null);
        builder.setView(view);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final AlertDialog dialog = builder.create();
        // The transparent window background lets only the custom layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_text.setText("即将离开示例机构端打开其他应用");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // TextUtils.equals accepts a null actionType; a value that matches none of the
                // three branches launches nothing, and the dialog just closes.
                if (TextUtils.equals("bindingUser", actionType)){

                    ComponentName cn = new ComponentName("com.valrevo.educlient","com.valrevo.educlient.activity.home.scan.HomeScanStudentActivity");
                    Intent intent = new Intent();
                    intent.setComponent(cn);
                    intent.putExtra("id",scanId);
                    // Reads "userno" from shared preferences with a default of 0L, so a user with
                    // no stored number is sent to the client as 0.
                    intent.putExtra("clientNo",  SharedPrefsUtil.getLong(ScanIntentClientActivity.this, "userno", 0L));
                    intent.putExtra("type","group");
                    // The target belongs to another app, so it is started in a task of its own.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }else if (TextUtils.equals("orgClassJoin", actionType)){

                    ComponentName cn = new ComponentName("com.valrevo.educlient","com.valrevo.educlient.activity.home.scan.HomeScanClassActivity");
                    Intent intent = new Intent();
                    intent.setComponent(cn);
                    intent.putExtra("id",scanId);
                    intent.putExtra("clientNo",  SharedPrefsUtil.getLong(ScanIntentClientActivity.this, "userno", 0L));
                    intent.putExtra("type","group");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }else if (TextUtils.equals("orgAddStudent", actionType)) {

                    ComponentName cname = new ComponentName("com.valrevo.educlient","com.valrevo.educlient.activity.home.scan.HomeScanCreateStudentActivity");
                    Intent intent = new Intent();
                    intent.setComponent(cname);
                    intent.putExtra("id",scanId);
                    intent.putExtra("clientNo",  SharedPrefsUtil.getLong(ScanIntentClientActivity.this, "userno", 0L));
                    intent.putExtra("type","group");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }

                // Dismissing after startActivity keeps the dialog from staying over this screen on
                // return, whichever branch ran.
                dialog.dismiss();

            }
        });
        dialog.show();
        // After this, the back key and touches outside do not close the dialog, so it closes only
        // through tv_sure or tv_cancel.
        dialog.setCancelable(false);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the same dialog layout as showOpenAppDialog, with market text; confirming opens the
     * market page for the client package, and cancelling only closes the dialog.
     */
    private void showMarketDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.intent_client_dialog, null);
        builder.setView(view);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_text.setText("即将离开示例机构端打开应用市场");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the market is opened, so it is already gone when the
                // user comes back.
                dialog.dismiss();
                CommonUtil.goToMarket(ScanIntentClientActivity.this, "com.valrevo.educlient");
            }
        });
        dialog.show();
        dialog.setCancelable(false);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
