/*
 * Shows the app's label and version name, labels three reusable row views, and routes taps to
 * back, app-market rating, a version check, the feature list and two agreement screens. initData
 * expects the @BindView fields to be filled already; it sets texts and registers this activity as
 * the single click listener. The static helpers read this package's data from PackageManager.
 * checkVersion posts app name, platform and version name, then shows the server's message as a
 * toast when the reply code is 200.
 */
package com.valrevo.edugroup.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.activity.registerandlogin.RegisterAgreementActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class AboutActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.mine_about_version_name)
    TextView tv_versionName;
    @BindView(R.id.mine_about_version_number)
    TextView tv_versionNumber;

    /**
     * The three row fields are typed View because each row is a container whose own child carries
     * the label.
     */
    @BindView(R.id.mine_about_score)
    View mine_about_score;
    @BindView(R.id.mine_about_function_introduction)
    View mine_about_function_introduction;
    @BindView(R.id.mine_about_version_update)
    View mine_about_version_update;

    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    @BindView(R.id.tv_private_agreement)
    TextView tv_private_agreement;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("关于我们");
        // Each row contains its own child with id tv_common_tti_title, so the lookup is scoped to
        // the row to reach that row's label rather than another row's.
        TextView tv_score = (TextView) mine_about_score.findViewById(R.id.tv_common_tti_title);
        tv_score.setText("去评分");
        TextView tv_function_introduction = (TextView) mine_about_function_introduction.findViewById(R.id.tv_common_tti_title);
        tv_function_introduction.setText("功能介绍");
        TextView tv_version_update = (TextView) mine_about_version_update.findViewById(R.id.tv_common_tti_title);
        tv_version_update.setText("版本更新");

        tv_versionName.setText(getAppName(this));

        String versionName = getVersionName(this);
        // The version name is shown with a "V" prefix; for example, "1.2.0" displays as "V1.2.0".
        tv_versionNumber.setText("V"+versionName);

        iv_common_back.setOnClickListener(this);
        mine_about_version_update.setOnClickListener(this);
        mine_about_function_introduction.setOnClickListener(this);
        tv_user_agreement.setOnClickListener(this);
        tv_private_agreement.setOnClickListener(this);
        mine_about_score.setOnClickListener(this);
    }

    /**
     * Returns this package's versionCode, or 0 when the package lookup throws
     * NameNotFoundException.
     */
    public static int getVersionCode(Context context)//获取版本号(内部识别号)
    {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns this package's versionName, or null when the package lookup throws
     * NameNotFoundException.
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts the CharSequence application label to a String. Returns null when context is null
     * or when any Throwable is raised during the lookup.
     */
    public static String getAppName(Context context) {
        String appName = null;
        try {
            if (context != null) {
                appName = String.valueOf(context.getPackageManager()
                        .getApplicationLabel(context.getApplicationInfo()));
                return appName;
            }
        } catch (Throwable e) {
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any id not listed here is ignored.
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.mine_about_score:
                try {
                    // The market URI targets this app's own package name. If no installed app
                    // handles it, startActivity throws, and the catch shows a toast instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK starts the store screen in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "您的手机没有安装Android应用市场",
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.mine_about_version_update:
                checkVersion();
                break;
            case R.id.mine_about_function_introduction:
                Intent intent = new Intent(this,FunctionListActivity.class);
                // FunctionListActivity receives the app label under the "appName" extra.
                intent.putExtra("appName",getAppName(this));
                startActivity(intent);
                break;
            case R.id.tv_private_agreement:
                // Both agreement links open RegisterAgreementActivity; only the "tag" extra
                // differs, "privacy" here and "user" below.
                Intent intent_private = new Intent(this, RegisterAgreementActivity.class);
                intent_private.putExtra("tag","privacy");
                startActivity(intent_private);
                break;
            case R.id.tv_user_agreement:
                Intent intent_user = new Intent(this, RegisterAgreementActivity.class);
                intent_user.putExtra("tag","user");
                startActivity(intent_user);
                break;
        }
    }


    private void checkVersion() {
        // The request body has three keys: appName, operatingSystem fixed to "android", and
        // versionNum taken from the version name.
        Map<String, String> params = new HashMap<>();
        String appName = getAppName(this);
        params.put("appName",appName);
        params.put("operatingSystem","android");
        params.put("versionNum",getVersionName(this));
        OkHttpUtil.postAsync("https://server.example/api/common/version/checkVersion", params, new OkHttpUtil.ResultCallback() {

            @Override
            public void onSuccess(String result) {
                LogUtil.isE(result);
                // The reply is parsed with mGson. Code 200 shows the server's msg; any other code
                // passes the raw reply to handleErrorResponse.
                HttpBaseBean httpBaseBean = mGson.fromJson(result,HttpBaseBean.class);
                if (200 == httpBaseBean.getCode()) {
                    ToastUtil.showToast(AboutActivity.this, httpBaseBean.getMsg());
                } else {
                    ToastUtil.handleErrorResponse(AboutActivity.this, result);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

}
