/*
 * Shows a code image for one student or, when type is "stuMg", for the current organization, drawn
 * from a URL that the server returns. initData reads the intent extras and stored preferences,
 * fills in the labels, makes iv_code square and then calls loadQrCode. On success loadQrCode
 * either draws the image at once or, when the reply carries a logo, hands off to
 * loadQrCodeWithHead. That method loads the logo off the main thread, rounds its corners and draws
 * it into the image. tv_save stays disabled until an image is shown, and pressing it copies what
 * rl_code_layout draws into the gallery.
 */
package com.valrevo.edugroup.activity.home.classmanagement;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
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

public class StudentCodeActivity extends BaseActivity implements View.OnClickListener {
    private String classId;
    private String studentId;

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.iv_head_icon)
    ImageView iv_head_icon;

    @BindView(R.id.iv_code)
    ImageView iv_code;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_describe)
    TextView tv_describe;

    @BindView(R.id.tv_save)
    TextView tv_save;

    @BindView(R.id.tv_code)
    TextView tv_code;

    @BindView(R.id.rl_code_layout)
    RelativeLayout rl_code_layout;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    @BindView(R.id.iv_head)
    ImageView iv_head;
    

    /**
     * Read from preferences in initData and sent with the request; null when nothing is stored.
     */
    private String token;

    /**
     * Only "stuMg" turns on the organization mode, which shows save, labels the member id, asks
     * for "orgAddStudent" and swaps studentId for the stored org id. Any other value, including
     * null, uses the student-number label and "bindingUser".
     */
    private String type;

    private String code;
    /**
     * Bitmap last placed in iv_code by either success path.
     */
    private Bitmap codeBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_code;
    }

    @Override
    protected void initData() {
        mImmersionBar.reset()
                .fitsSystemWindows(true)
                .statusBarColor(R.color.bg_ground)
                .statusBarDarkFont(true)
                .init();

        token = SharedPrefsUtil.getString(this, "token", null);

        // Defaults to 0, so the label reads 0 when no number was stored.
        Long memberId = SharedPrefsUtil.getLong(this, "userno", 0L);

        iv_common_back.setOnClickListener(this);
        studentName = getIntent().getStringExtra("name");
        photoAddress = getIntent().getStringExtra("photoAddress");
        classId = getIntent().getStringExtra("classId");
        studentId = getIntent().getStringExtra("studentId");
        code = getIntent().getStringExtra("code");
        tv_save.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);

        type = getIntent().getStringExtra("type");
        tv_name.setText(studentName);
        if("stuMg".equals(type)){
            tv_save.setVisibility(View.VISIBLE);
            tv_code.setText("互动号："+memberId);
            tv_describe.setText("出示二维码给学生或家长,扫描二维码填写学生信息");
        }else {
            tv_code.setText("学生编号："+code);
        }


        // Inflates a second, detached copy of this layout and measures it; its measured width is
        // used for both sides of iv_code, so the image is square.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.activity_student_code, null);
        measureView(view);
        int height = view.getMeasuredWidth();

        // The cast needs iv_code's parent to be a RelativeLayout, or it throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_code.getLayoutParams();

        params.height = height;
        params.width = height;

        iv_code.setLayoutParams(params);

        loadQrCode();
    }

    /**
     * Returns null for a null input or when memory runs out, or else a same-size ARGB_8888 copy
     * whose corners are rounded with radius pixels. The opaque rounded rectangle is drawn first as
     * a mask; with SRC_IN the source is then kept only where the mask is, so the corners stay
     * transparent. Drawing in the other order would leave the corners square.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap, float pixels) {
        Bitmap output = null;
        if (bitmap == null) {
            return output;
        }
        try {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);


            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect);

            canvas.drawRoundRect(rectF, pixels, pixels, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(bitmap, rect, rect, paint);

        } catch (OutOfMemoryError e) {
            System.gc();
            output = null;
        }
        return output;

    }

    /**
     * A root inflated with no parent has no layout params, so MATCH_PARENT width and WRAP_CONTENT
     * height are used. Width comes from getChildMeasureSpec with an empty parent spec, and height
     * is exact only for a positive size.
     */
    private void measureView(View child) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = LinearLayout.getChildMeasureSpec(0,
                0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        // A positive size excludes MATCH_PARENT (-1) and WRAP_CONTENT (-2), which both fall to an
        // unbounded spec.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Saving is enabled only once a code is shown. Without a network, the retry panel is shown
     * until the retry button runs this again.
     */
    private void loadQrCode(){
        // With no connection it shows the retry panel and sends no request; btn_get_net_again
        // calls this again.
        if(!CommonUtil.isNetWifiConnect(StudentCodeActivity.this)){
            rl_get_net_again.setVisibility(View.VISIBLE);
            tv_save.setEnabled(false);
            return;
        }
        rl_get_net_again.setVisibility(View.GONE);
        // Save is turned off for the time of the request, so the image already on screen can't be
        // saved while a new one loads.
        tv_save.setEnabled(false);
        Map<String, String> params = new HashMap<>();

        if("stuMg".equals(type)){
            params.put("shortAddressBusiness", "orgAddStudent");
            // The stored org id replaces the studentId extra in the field itself, so later retries
            // send it too.
            studentId = SharedPrefsUtil.getString(this, "currentOrgId", null);
        }else {
            params.put("shortAddressBusiness", "bindingUser");
        }
        params.put("memberId", SharedPrefsUtil.getString(StudentCodeActivity.this, "memberId", null));
        OkHttpUtil.getWithTokenAndParamsAsync("https://edu-server.example/api/organization/general/getURLofQR?paramId=" + studentId, params, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A failed request shows the retry panel again and keeps save disabled.
                rl_get_net_again.setVisibility(View.VISIBLE);
                tv_save.setEnabled(false);
                ToastUtil.showToast(StudentCodeActivity.this, "获取二维码失败");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("二维码"+result);
                QcodeUrl qCode = mGson.fromJson(result, QcodeUrl.class);

                // Only a reply code of 200 draws an image; for any other code the raw body goes to
                // handleErrorResponse and the view is left as it was.
                if (200 == qCode.getCode()) {

                    QcodeUrl.QCode data = qCode.getData();

                    String logo = data.getLogo();

                    // With a null or empty logo the image is drawn at 205 by 205 with null as the
                    // last argument, and the placeholder head is shown.
                    if(TextUtils.isEmpty(logo))
                    {
                        codeBitmap = com.yzq.zxinglibrary.c.a.a(data.getUrl(), 205, 205, null);
                        iv_code.setImageBitmap(codeBitmap);
                        tv_save.setEnabled(true);
                        iv_head_icon.setImageResource(R.mipmap.zhanweifu);
                        iv_head.setVisibility(View.GONE);
                    }else {
                        loadQrCodeWithHead(logo,StudentCodeActivity.this,data.getUrl());
                    }

                } else {
                    ToastUtil.handleErrorResponse(StudentCodeActivity.this, result);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_save:
                // Copies what rl_code_layout draws, so the name, the code label and the head are
                // saved along with the image. The drawing cache is left enabled afterwards.
                rl_code_layout.setDrawingCacheEnabled(true);
                rl_code_layout.buildDrawingCache();//启用DrawingCahce并创建位图
                Bitmap bitmap = rl_code_layout.getDrawingCache();
                String fileName = System.currentTimeMillis() + ".jpg";
                if (bitmap != null) {
                    if (BitmapSaveUtil.saveToGallery(StudentCodeActivity.this,bitmap)) {
                        ToastUtil.showToast(StudentCodeActivity.this, "已保存到系统相册！");
                    }else {
                        ToastUtil.showToast(StudentCodeActivity.this, "保存到系统相册失败！");
                    }
                } else {
                    ToastUtil.showToast(StudentCodeActivity.this, "图片为空不能保存");
                }

                break;
            case R.id.btn_get_net_again:
                loadQrCode();
                break;
        }
    }

    /**
     * Filled from the extras in initData. The photoAddress parameter below hides this field, so
     * the logo URL from the server is loaded, not the extra.
     */
    String photoAddress;
    String studentName;
    public void loadQrCodeWithHead(String photoAddress, final Activity activity, final String url) {
        // doInBackground runs off the main thread, and onPostExecute runs on it, so every view
        // update in showQrCode happens on the main thread.
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                return loadHeadBitmap();
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                showQrCode(bitmap);
            }

            protected Bitmap loadHeadBitmap() {
                Bitmap bitmap = null;
                // The 60dp head size is turned into pixels. submit(...).get() blocks the worker
                // thread until Glide is done, and any failure leaves the bitmap null.
                int headSize = CommonUtil.dipToPx(getResources(), 60.0F);

                try {
                    bitmap = Glide.with(activity).asBitmap().load(photoAddress).submit(headSize, headSize).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            protected void showQrCode(Bitmap bitmap) {
                // Radius 15 px. A null logo gives a null roundBitmap, so the image is drawn just
                // like the no-logo path.
                Bitmap roundBitmap = toRoundBitmap(bitmap, 15);
                codeBitmap = com.yzq.zxinglibrary.c.a.a(url, 205, 205, roundBitmap);

                iv_code.setImageBitmap(codeBitmap);
                tv_save.setEnabled(true);

                // With no logo bitmap, iv_head is hidden and the placeholder is shown, as in the
                // no-logo path of loadQrCode.
                if(bitmap!=null){
                    iv_head.setVisibility(View.VISIBLE);
                    iv_head_icon.setImageBitmap(roundBitmap);
                    iv_head.setImageBitmap(roundBitmap);
                }else {
                    iv_head.setVisibility(View.GONE);
                    iv_head_icon.setImageResource(R.mipmap.zhanweifu);
                }

            }

        }.execute();
    }

}
