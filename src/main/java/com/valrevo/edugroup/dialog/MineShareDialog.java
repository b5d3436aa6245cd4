/*
 * A bottom-anchored share sheet for one course. The constructor sets the layout, binds the views
 * and shows the preview bitmap. Each click builds a link and a title from the course. QQ, Qzone
 * and WeChat Moments go through the Umeng ShareAction, whose outcome shareListener turns into
 * toasts. A WeChat chat share is built as a mini-program message and sent straight through the
 * WeChat SDK. shareToWeChat reuses the wxApi and wxMessage fields that a WeChat click leaves
 * behind, so it needs one to have run first. Every button dismisses the sheet, even when the
 * target app is missing.
 */
package com.valrevo.edugroup.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.bean.coursemg.CourseDetail;
import com.valrevo.edugroup.utils.BitmapUtil;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MineShareDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_qqkj)
    TextView tv_qqkj;
    @BindView(R.id.tv_weChat)
    TextView tv_weChat;
    @BindView(R.id.tv_weChat_moments)
    TextView tv_weChat_moments;
    @BindView(R.id.iv_image)
    ImageView iv_image;

    /**
     * Cast to Activity for every ShareAction, so the QQ, Qzone and Moments buttons need an
     * Activity context.
     */
    private Context context;
    private CourseDetail.CourseInfo courseInfo;

    /**
     * Shown in iv_image and used as the source of the WeChat thumbnail; when null, no thumbData is
     * attached.
     */
    private Bitmap image;
    /**
     * This field keeps its value across clicks and is replaced only when image is non-null.
     */
    private Bitmap thumbBitmap;//微信分享缩略图

    /**
     * Both are assigned only in the WeChat chat branch of onClick and are read again by
     * shareToWeChat.
     */
    private IWXAPI wxApi;
    private WXMediaMessage wxMessage;

    /**
     * Both prefixes end in "courseId=", so the course id is appended as is. The first is the
     * mini-program's webpage fallback and the second is the link shared through Umeng.
     */
    private String webUrlPrefix = "https://app.example/h5/#/pages/courseDetail/courseDetail?courseId=";
    private String webSharePrefix = "https://app.example/webShare/#/pages/courseDetail/courseDetail?courseId=";


    /**
     * setContentView must run before ButterKnife.bind, because the binding finds views in the
     * window's decor view. The window params then make the sheet full width, content height and
     * pinned to the bottom. image is assigned before setupViews, which displays it.
     */
    public MineShareDialog(@NonNull Context context, int themeId, CourseDetail.CourseInfo courseInfo,Bitmap image) {
        super(context, themeId);
        this.context = context;
        this.courseInfo=courseInfo;
        setContentView(R.layout.share_common_dialog);
        ButterKnife.bind(this);
        this.image=image;

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);
        setupViews();
    }

    private void setupViews() {
        tv_qq.setOnClickListener(this);
        tv_qqkj.setOnClickListener(this);
        tv_weChat.setOnClickListener(this);
        tv_weChat_moments.setOnClickListener(this);

        iv_image.setImageBitmap(image);
    }

    @Override
    public void onClick(View v) {

        // Built before the switch so the three Umeng branches share it. For name "Math" and
        // subheading "Intro" the title is "Math-Intro"; with an empty or null subheading it is
        // just "Math".
        UMWeb web = new UMWeb(webSharePrefix + courseInfo.getId());
        if (TextUtils.isEmpty(courseInfo.getSubheading())) {
            web.setTitle(courseInfo.getCourseName());
        } else {
            web.setTitle(courseInfo.getCourseName() + "-" + courseInfo.getSubheading());
        }
        web.setThumb(new UMImage(context, courseInfo.getCourseLogo()));
        web.setDescription(" ");

        switch (v.getId()){
            case R.id.tv_qq://qq
                // The QQ and Qzone branches both check for the same QQ package.
                if (CommonUtil.isAppAvailible(context,"com.tencent.mobileqq")){
                    new ShareAction((Activity) context).
                            setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
                } else {
                    ToastUtil.showToast(context,"您未安装qq");
                }
                // Runs after both the share and the not-installed toast.
                dismiss();
                break;
            case R.id.tv_qqkj://qq空间
                if (CommonUtil.isAppAvailible(context,"com.tencent.mobileqq")){
                    new ShareAction((Activity) context).
                            setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(shareListener).share();
                } else {
                    ToastUtil.showToast(context,"您未安装qq");
                }
                dismiss();
                break;
            case R.id.tv_weChat://微信
                if (CommonUtil.isWeixinAvilible(context)) {
                    // The API object is created and registered again on every WeChat click.
                    wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");

                    WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
                    wxMiniProgramObject.webpageUrl = webUrlPrefix + courseInfo.getId();
                    wxMiniProgramObject.miniprogramType = 0 ;
                    wxMiniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
                    // The mini-program path uses the query key "course", while the web links use
                    // "courseId".
                    wxMiniProgramObject.path= "/pages/courseDetail/courseDetail?course=" + courseInfo.getId();
                    wxMessage = new WXMediaMessage(wxMiniProgramObject);
                    if (TextUtils.isEmpty(courseInfo.getSubheading())) {
                        wxMessage.title = courseInfo.getCourseName();
                    } else {
                        wxMessage.title = courseInfo.getCourseName() + "-" + courseInfo.getSubheading();
                    }
                    if (image!=null){
                        // The thumbnail is 190 by 152 dp converted to pixels before BitmapUtil
                        // turns it into bytes.
                        thumbBitmap = Bitmap.createScaledBitmap(image, CommonUtil.dip2px(context, 190), CommonUtil.dip2px(context, 152), true);
                    }
                    if (thumbBitmap!=null){
                        wxMessage.thumbData = BitmapUtil.bitmapToBytes(thumbBitmap,128);
                    }

                    SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
                    wxReq.message = wxMessage;
                    // WXSceneSession targets a chat rather than Moments.
                    wxReq.scene = SendMessageToWX.Req.WXSceneSession;
                    wxApi.sendReq(wxReq);
                } else {
                    ToastUtil.showToast(context,"您未安装微信客户端");
                }
                dismiss();
                break;
            case R.id.tv_weChat_moments://朋友圈
                if (CommonUtil.isWeixinAvilible(context)) {
                    new ShareAction((Activity) context).
                            setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
                } else {
                    ToastUtil.showToast(context,"您未安装微信客户端");
                }
                dismiss();
                break;
        }
    }

    /**
     * Glide's submit().get() blocks, so the load runs in doInBackground. A failed load yields
     * null, and the message is then sent without a new thumbnail. onPostExecute sends on the main
     * thread.
     */
    public void shareToWeChat(final String url) {
        new AsyncTask<Void,Void,Bitmap>() {
            protected Bitmap doInBackground(Void... params) {
                Bitmap thumb;
                try {
                    // Kept out of Glide's memory cache, as it is recycled after scaling.
                    thumb = Glide.with(context).asBitmap()
                            .load(url).skipMemoryCache(true)
                            .submit().get();
                } catch (Exception e) {
                    e.printStackTrace();
                    thumb = null;
                }

                return thumb;
            }

            protected void onPostExecute(Bitmap thumb) {
                sendWithBitmap(thumb);
            }

            protected void sendWithBitmap(Bitmap thumb) {
                if (null != thumb) {
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 200, 200, true);
                    thumb.recycle();
                    // The 200 by 200 pixel copy replaces whatever thumbData wxMessage already
                    // held.
                    wxMessage.thumbData = BitmapUtil.bitmapToBytes(thumbBmp,128);
                }

                SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
                wxReq.message = wxMessage;
                wxReq.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(wxReq);
            }
        }.execute();
    }

     /**
      * Returns the byte size of the bitmap by API level: the allocation count on KitKat and later,
      * getByteCount from Honeycomb MR1, and otherwise rowBytes times height (100 rows of 400 bytes
      * gives 40000).
      */
     public static int getAllocationSize(Bitmap bitmap) {
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
         } else {
             return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ? bitmap.getByteCount() : bitmap.getRowBytes() * bitmap.getHeight();
         }
     }

    //友盟分享回调
    private UMShareListener shareListener = new UMShareListener() {
        // Nothing is shown when a share starts; only the three outcome callbacks below show a
        // toast.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast(context, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast(context, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast(context, "取消分享");
        }
    };
}
