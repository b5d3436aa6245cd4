/*
 * Shows a code image either for the current user or for an organization invitation, chosen by the
 * "type" intent extra, and lets the user save the displayed card to the gallery. For "member",
 * loadQrCode fetches a URL and showQrCode builds the image, adding an optional logo through
 * loadHeadQrCode. For any other type, loadUserInfo fetches the profile and showUserInfo fills in
 * the name, region and avatar, then builds the image the same way. Both loaders check the network
 * first and otherwise show a retry layout whose button reruns the same loader. The token, type,
 * dataInfo and qCode fields carry state from the network callbacks to the display methods.
 */
package com.valrevo.edugroup.activity.mine;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.classmanagement.QcodeUrl;
import com.valrevo.edugroup.bean.mine.UserInfoData;
import com.valrevo.edugroup.global.MyApplication;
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

public class CodeActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.iv_head_icon)
    ImageView iv_head_icon;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.iv_more)
    TextView iv_more;

    @BindView(R.id.iv_code)
    ImageView iv_code;

    @BindView(R.id.ll_code_layout)
    LinearLayout ll_code_layout;

    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @BindView(R.id.rl_code_layout)
    RelativeLayout rl_code_layout;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    @BindView(R.id.iv_head)
    ImageView iv_head;

    /**
     * The auth token, read from shared preferences under "token" and sent with every request.
     * loadUserInfo reads it again before its request.
     */
    private String token;
    /**
     * The "type" intent extra. "member" selects the invitation code; any other value, including
     * null, selects the user's own card.
     */
    private String type;
    private UserInfoData.DataInfo dataInfo;
    private String userId;//当前用户的id
    /**
     * Data from the last successful loadQrCode response; showQrCode reads its URL and logo from
     * here.
     */
    private QcodeUrl.QCode qCode;//一二维码url
    /**
     * The popup, its content view and its slide animation are created anew on each showPopupWindow
     * call.
     */
    PopupWindow popupWindow;
    View popupView;
    private TranslateAnimation slideAnimation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this,"token",null);
        iv_common_back.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        type = getIntent().getStringExtra("type");
        // The child layout is inflated only to be measured. measure(0,0) passes unspecified specs,
        // so getMeasuredWidth returns its natural width, which then becomes both sides of iv_code
        // and keeps the image area square.
        View child = LayoutInflater.from(this).inflate(R.layout.activity_student_code,null);
        child.measure(0,0);
        int width = child.getMeasuredWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_code.getLayoutParams();
        params.height = width;
        params.width = width;
        iv_code.setLayoutParams(params);

        // equals is called on the literal, so a missing extra falls through to the else branch
        // instead of throwing.
        if ("member".equals(type)){
            tv_hint.setText("扫一扫上面的二维码图案,申请机构岗位");
            tv_common_title.setText("生成邀请二维码");
            ll_code_layout.setVisibility(View.GONE);
            loadQrCode(false);
        }else{
            loadUserInfo();
            ll_code_layout.setVisibility(View.VISIBLE);
        }

    }

    private void loadUserInfo() {
        token = SharedPrefsUtil.getString(this,"token",null);
        // If the CommonUtil check fails, no request is sent. The retry layout is shown and iv_more
        // is disabled, so the empty card cannot be saved.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            iv_more.setEnabled(false);
            return;
        }else{
            iv_more.setEnabled(true);
            rl_get_net_again.setVisibility(View.GONE);
            OkHttpUtil.getWithTokenAsync("http://server.example/api/organization/orgUser/userInfo", token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    LogUtil.isE(""+response);
                    // mGson is inherited from BaseActivity. Only code 200 with non-null data fills
                    // the card; other codes pass the raw response to
                    // ToastUtil.handleErrorResponse.
                    UserInfoData userInfoData = mGson.fromJson(response,UserInfoData.class);
                    if (200 == userInfoData.getCode()){
                        dataInfo = userInfoData.getData();
                        if (null != dataInfo){
                            showUserInfo();
                        }
                    }else{
                        ToastUtil.handleErrorResponse(MyApplication.mContext,response);
                    }
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(CodeActivity.this,"");
                }
            });
        }

    }

    private void showUserInfo() {
        // A null user stops here and leaves the card as laid out. userId is set only on this path.
        UserInfoData.User user = dataInfo.getUser();
        if (null != user){
            userId = user.getId();
            //展示昵称
            String nickName = user.getNickName();
            if (!TextUtils.isEmpty(nickName)){
                tv_name.setText(nickName);
            }
        }else{
            return;
        }
        String parentName = user.getParentName();
        String cityName = user.getCityName();
        // The address line needs both parts. If parentName and cityName are equal, only cityName
        // is shown; if they differ, getCityFullName is shown; if either is empty, the line is
        // hidden.
        if (TextUtils.isEmpty(parentName) || TextUtils.isEmpty(cityName)){
            tv_address.setVisibility(View.GONE);
        }else{
            tv_address.setVisibility(View.VISIBLE);
            if (TextUtils.equals(parentName,cityName)){
                tv_address.setText(cityName);
            }else{
                tv_address.setText(user.getCityFullName());
            }
        }
        String headUrl = user.getPortraitAddress();

        // With an avatar URL, loadHeadQrCode builds the image with the avatar in the middle.
        // Without one, a placeholder icon is shown, c.a.a is called with a null last argument, and
        // iv_head is hidden.
        if (!TextUtils.isEmpty(headUrl)){
            loadHeadQrCode(headUrl,this,"");
        }else{
            iv_head_icon.setImageResource(R.mipmap.zhanweifu);
            Bitmap bitmap = com.yzq.zxinglibrary.c.a.a("", 204, 204, null);
            iv_code.setImageBitmap(bitmap);
            iv_head.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();break;
            case R.id.iv_more:
                // The old drawing cache is destroyed first so that buildDrawingCache captures the
                // card as it looks now rather than a stale bitmap. The capture covers everything
                // inside rl_code_layout.
                rl_code_layout.destroyDrawingCache();
                rl_code_layout.setDrawingCacheEnabled(true);
                rl_code_layout.buildDrawingCache();
                Bitmap imageBitmap = rl_code_layout.getDrawingCache();
                String fn = System.currentTimeMillis()+".jpg";
                if (null != imageBitmap){
                    boolean saveImage = BitmapSaveUtil.saveImageToGallery(CodeActivity.this,imageBitmap);
                    if (saveImage){
                        ToastUtil.showToast(this,"已保存到系统相册！");
                    }else{
                        ToastUtil.showToast(this,"");
                    }
                }else{
                    ToastUtil.showToast(this,"图片为空不能保存");
                }

                break;
            case R.id.btn_get_net_again:
                // The retry button reruns whichever loader the type chose in initData.
                if (TextUtils.equals("member",type)){
                    loadQrCode(false);
                }else{
                    loadUserInfo();
                }

        }
    }

    private void loadQrCode(boolean isRefresh) {
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            iv_more.setEnabled(false);
            return;
        }else{
            iv_more.setEnabled(true);
            rl_get_net_again.setVisibility(View.GONE);
            // memberId is the current organization id from preferences. It is sent both as the
            // paramId query value and in the params map, together with the business key and
            // isRefresh as "true" or "false". Only the reset dialog passes true.
            String memberId = SharedPrefsUtil.getString(MyApplication.mContext, "currentOrgId", null);
            Map<String,String> params = new HashMap<>();
            params.put("shortAddressBusiness","orgInvite");//机构邀请
            params.put("isRefresh",""+isRefresh);
            params.put("memberId",memberId);
            OkHttpUtil.getWithTokenAndParamsAsync("http://server.example/api/organization/general/getURLofQR?paramId=" + memberId, params,token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    LogUtil.isE(""+response);
                    QcodeUrl qcodeUrl = mGson.fromJson(response,QcodeUrl.class);
                    if (200 == qcodeUrl.getCode()){
                        qCode = qcodeUrl.getData();
                        showQrCode();
                    }else{
                        ToastUtil.handleErrorResponse(CodeActivity.this,response);
                    }
                }

                @Override
                public void onFailure(Request request, IOException e) {

                }
            });
        }
    }

    private void showQrCode(){
        String logo = qCode.getLogo();
        // Without a logo, c.a.a is called with the URL, 204 and null, and iv_head is hidden. With
        // a logo, loadHeadQrCode downloads it and passes it to c.a.a with size 205.
        if (TextUtils.isEmpty(logo)){
            Bitmap bitmap = com.yzq.zxinglibrary.c.a.a(qCode.getUrl(), 204, 204, null);
            iv_code.setImageBitmap(bitmap);
            iv_head.setVisibility(View.GONE);
        }else{
            loadHeadQrCode(logo, this,qCode.getUrl());
        }

    }

    /**
     * Returns a copy of bitmap with its corners rounded to the radius pixels. An opaque rounded
     * rectangle is drawn first, then SRC_IN keeps source pixels only where that shape covers the
     * ARGB_8888 canvas, so the corners become transparent. A null input or an OutOfMemoryError
     * gives null. loadHeadQrCode uses a radius of 15.
     */
    public static Bitmap roundBitmap(Bitmap bitmap, float pixels) {
        Bitmap output = null;
        if (bitmap != null) {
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
        }
        return output;
    }

    /**
     * Downloads the image at headUrl and builds the code image for qCodeUrl around it. Glide's
     * submit(...).get() blocks the calling thread, so the download runs in doInBackground, and any
     * exception leaves the result null. onPostExecute runs on the main thread, where the views can
     * be touched.
     */
    public void loadHeadQrCode(final String headUrl, final Activity activity, final String qCodeUrl){
        /**
         * doInBackground(Params...) 后台执行，比较耗时的操作都可以放在这里。
         * onPostExecute(Result) 相当于Handler 处理UI的方式，在这里面可以使用在doInBackground 得到的结果处理操作UI。 此方法在主线程执行，任务执行的结果作为此方法的参数返回
         */
        AsyncTask<Void, Integer, Bitmap> task = new AsyncTask<Void, Integer, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... arg0) {

                // The image is requested at 60 dp on each side, converted to pixels for the
                // current screen.
                int qrCodeWidthAndHeight = CommonUtil.dipToPx(getResources(), 60);
                Bitmap bmp = null;
                try {
                    bmp = Glide.with(activity)
                            .asBitmap()
                            .load(headUrl)
                            .submit(qrCodeWidthAndHeight, qrCodeWidthAndHeight)
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return bmp;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // A failed download makes roundBitmap return null too, so c.a.a gets null as its
                // last argument and iv_head is hidden. Otherwise the rounded image is also shown
                // in iv_head.
                Bitmap inputBitmap = CodeActivity.roundBitmap(result,15);
                Bitmap bitmap = com.yzq.zxinglibrary.c.a.a(qCodeUrl, 205, 205, inputBitmap);
                iv_code.setImageBitmap(bitmap);
                iv_code.setVisibility(View.VISIBLE);
                if (result != null) {
                    iv_head.setImageBitmap(inputBitmap);
                    iv_head.setVisibility(View.VISIBLE);
                } else {
                    iv_head.setVisibility(View.GONE);
                }
            }
        };
        task.execute();
    }

    /**
     * Builds a bottom popup anchored to iv_more with save and cancel items; the select-photo item
     * is always hidden, and the reset item is hidden when type is "member". The popup slides up
     * from one full parent height below its final spot over 200 ms, speeding up as it moves.
     */
    private void showPopupWindow() {
        popupView = LayoutInflater.from(this).inflate(R.layout.bottom_popwindow, null);
        //创建PopupWindow对象，指定宽度和高度
        popupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        //设置背景颜色
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置可以获取集点
        popupWindow.setFocusable(true);
        //设置点击popupwindow外屏幕其它地方消失
        popupWindow.setOutsideTouchable(true);
        //设置平移动画
        slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f);
        slideAnimation.setInterpolator(new AccelerateInterpolator());
        slideAnimation.setDuration(200);


        popupView.findViewById(R.id.tv_select_photo).setVisibility(View.GONE);
        if ("member".equals(type)){
            popupView.findViewById(R.id.tv_photo_reset).setVisibility(View.GONE);
            popupView.findViewById(R.id.tv_photo_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showResetDialog();
                    popupWindow.dismiss();
                }
            });
        }

        popupView.findViewById(R.id.tv_photo_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save item captures the card the same way as the iv_more handler, then
                // dismisses the popup whether or not the save worked.
                rl_code_layout.destroyDrawingCache();
                rl_code_layout.setDrawingCacheEnabled(true);
                rl_code_layout.buildDrawingCache();
                Bitmap imageBitmap = rl_code_layout.getDrawingCache();
                String fn = System.currentTimeMillis()+".jpg";
                if (null != imageBitmap){
                    boolean saveImage = BitmapSaveUtil.saveImageToGallery(CodeActivity.this,imageBitmap);
                    if (saveImage){
                        ToastUtil.showToast(CodeActivity.this,"已保存到系统相册！");
                    }else{
                        ToastUtil.showToast(CodeActivity.this,"");
                    }
                }else{
                    ToastUtil.showToast(CodeActivity.this,"图片为空不能保存");
                }

                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation((View) findViewById(R.id.iv_more), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(slideAnimation);
    }

    /**
     * Asks before requesting a new code. Confirming calls loadQrCode(true); the dialog text warns
     * that earlier codes stop working. The dialog is not cancelable, so only its two buttons close
     * it.
     */
    private void showResetDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout,null);
        builder.setView(v);
        TextView tv_dialog_title = (TextView) v.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_text = (TextView) v.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = (TextView) v.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = (TextView) v.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_title.setText("是否重置二维码");
        tv_dialog_text.setText("重置你将获得新的二维码,而此前的二维码均将失效");
        tv_dialog_sure.setText("");
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.setCancelable(false);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadQrCode(true);
                dialog.dismiss();

            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
