/*
 * Shows a class's QR code and lets the user save it as an image. initData reads the token, class
 * name and class id, makes the code image square and calls loadQrCode. loadQrCode either shows a
 * retry panel or fetches a URL from the server. On a good reply, showQrCode passes that URL to a
 * library call whose bitmap fills iv_code and enables saving. onClick routes the retry and save
 * buttons back into loading or into the snapshot-and-save path.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classmanagement.QcodeUrl;
import com.valrevo.edugroup.utils.BitmapSaveUtil;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ClassCodeActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.iv_code)
    ImageView iv_code;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_save)
    TextView tv_save;

    @BindView(R.id.rl_code_layout)
    RelativeLayout rl_code_layout;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    private String token;

    private String className;

    /**
     * Set only from a response whose code is 200; showQrCode reads its URL.
     */
    private QcodeUrl.QCode qrCode;

    private String classId;

    private Bitmap qrBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_code;
    }

    @Override
    protected void initData() {
        mImmersionBar
                .reset()
                .fitsSystemWindows(true)
                .statusBarColor(R.color.bg_ground)
                .statusBarDarkFont(true)
                .init();
        // If no token is stored, null is what later goes to the request as the token.
        token = SharedPrefsUtil.getString(this, "token", null);
        iv_common_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        className = getIntent().getStringExtra("className");
        classId = getIntent().getStringExtra("classId");
        tv_name.setText(className);
        // Inflates a second, detached copy of this layout and measures it with unspecified specs
        // (0, 0), so width is the content's natural width, not the screen width. That one value
        // then sets both sides of iv_code, making it square.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_class_code, null);
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        // The cast requires iv_code's parent in the layout to be a LinearLayout; any other parent
        // type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_code.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        iv_code.setLayoutParams(layoutParams);
        loadQrCode();
    }

    private void loadQrCode() {
        // Without a connection the retry panel is shown and no request is sent; btn_get_net_again
        // calls this method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            tv_save.setEnabled(false);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            // Save is disabled on every load and turned back on only in showQrCode, so the save
            // button does not act before the code image is in place.
            tv_save.setEnabled(false);
            //获取二维码的url
            Map map = new HashMap<>();
            map.put("shortAddressBusiness", "orgClassJoin");
            map.put("memberId", SharedPrefsUtil.getString(this, "memberId", null));
            // classId is joined into the query string, so a missing extra is sent as the text
            // null; the map adds the business type and the stored member id.
            OkHttpUtil.getWithTokenAndParamsAsync("https://api.example/api/organization/general/getURLofQR?paramId=" + classId, map, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // On failure only a toast appears: the retry panel stays hidden and save stays
                    // disabled.
                    ToastUtil.showToast(ClassCodeActivity.this, "获取二维码url失败");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("二维码" + response);
                    QcodeUrl qcodeUrl = mGson.fromJson(response, QcodeUrl.class);
                    // Only a body code of 200 counts as success; any other reply is handed whole
                    // to ToastUtil.handleErrorResponse.
                    if (200 == qcodeUrl.getCode()) {
                        qrCode = qcodeUrl.getData();
                        showQrCode();
                    } else {
                        ToastUtil.handleErrorResponse(ClassCodeActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * 展示二维码
     */
    private void showQrCode() {
        qrBitmap = com.yzq.zxinglibrary.c.a.a(qrCode.getUrl(), 204, 204, null);
        iv_code.setImageBitmap(qrBitmap);
        tv_save.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;

            case R.id.btn_get_net_again:
                loadQrCode();
                break;

            case R.id.tv_save:
                // Snapshots all of rl_code_layout, so the saved image holds the class name and
                // everything else inside that layout, not just qrBitmap.
                rl_code_layout.setDrawingCacheEnabled(true);
                rl_code_layout.buildDrawingCache();
                Bitmap bitmap = rl_code_layout.getDrawingCache();
                String fileName = System.currentTimeMillis() + ".jpg";
                // getDrawingCache can return null, for example when the view is too large for the
                // cache, and that case is reported instead of saved.
                if (bitmap != null) {
                    if (BitmapSaveUtil.saveToAlbum(this, bitmap)) {
                        ToastUtil.showToast(this, "已保存到系统相册！");
                    } else {
                        ToastUtil.showToast(this, "保存到系统相册失败！");
                    }
                } else {
                    ToastUtil.showToast(this, "图片为空不能保存");
                }
                break;
        }
    }
}
