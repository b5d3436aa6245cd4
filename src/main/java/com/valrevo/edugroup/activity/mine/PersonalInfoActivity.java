/*
 * Shows and edits the signed-in user's profile: portrait, nickname, gender, region, interaction
 * number and a QR code entry. On each resume with a connection, it fetches the profile with the
 * stored token and fills the rows. Tapping a row opens the nickname editor, gallery, gender popup,
 * region picker, portrait preview or QR screen. A portrait change runs gallery pick, then system
 * crop into a timestamped file, then an upload that falls back through up to three destinations,
 * then a profile update that stores the new address. Gender is posted straight from the popup.
 */
package com.valrevo.edugroup.activity.mine;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.coursemg.UploadPicture;
import com.valrevo.edugroup.bean.mine.UpdateUserInfo;
import com.valrevo.edugroup.bean.mine.UserInfoData;
import com.valrevo.edugroup.fragment.main.MineFragment;
import com.valrevo.edugroup.global.MyApplication;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.OssUploader;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Request codes used with startActivityForResult: 1 nickname editor, 2 gallery pick, 3 crop, 4
 * region picker; onActivityResult switches on 1, 2 and 3.
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.rl_personal_info_portrait_item)
    View rl_personal_info_portrait_item;
    @BindView(R.id.rl_personal_info_nickname_item)
    View rl_personal_info_nickname_item;
    @BindView(R.id.rl_personal_info_qrcode_item)
    View rl_personal_info_qrcode_item;
    @BindView(R.id.rl_personal_info_interactionno_item)
    View rl_personal_info_interactionno_item;
    @BindView(R.id.rl_personal_info_gender_item)
    View rl_personal_info_gender_item;
    @BindView(R.id.rl_personal_info_region_item)
    View rl_personal_info_region_item;

    @BindView(R.id.iv_personal_info_portrait_icon)
    CircleImageView iv_personal_info_portrait_icon;
    @BindView(R.id.tv_personal_info_nickname_text)
    TextView tv_personal_info_nickname_text;
    @BindView(R.id.tv_personal_info_nicknameinteraction_text)
    TextView tv_personal_info_nicknameinteraction_text;
    @BindView(R.id.tv_personal_info_gender_text)
    TextView tv_personal_info_gender_text;
    @BindView(R.id.tv_personal_info_region_text)
    TextView tv_personal_info_region_text;

    /**
     * Loading overlay, shown once a cropped portrait decodes and hidden when the upload chain or
     * the profile update finishes, on success or failure.
     */
    @BindView(R.id.rl_loading_green)
    View rl_loading;
    /**
     * Retry panel, shown by loadUserInfo when there is no connection; its button calls
     * loadUserInfo again.
     */
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;

    private Context context;
    private View popupView;
    private PopupWindow popupWindow;
    private TranslateAnimation slideAnimation;
    private String nickName;
    /**
     * File URI the crop activity writes into. It is set when a gallery image is chosen, read when
     * the crop returns, and its file is deleted after the server accepts the new portrait.
     */
    private Uri cropOutputUri;

    /**
     * Last portrait address from the server, handed to the preview screen; null until a profile
     * load has filled it.
     */
    private String portraitUrl;
    /**
     * -1 until a profile load; the popup sets 0 for the female label and 1 for the male label
     * before posting.
     */
    private int gender = -1;

    private String token;
    private String userId;
    private String regionName;
    private String regionCode = "370100";
    private double latitude;
    private double longitude;
    public static boolean isRefresh = false;
    private UserInfoData.DataInfo dataInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    /**
     * Reloading on every resume, not only at creation, picks up server-side changes made while a
     * child screen was open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtil.isNetWifiConnect(this)) {
            loadUserInfo();
        }

    }

    /**
     * Re-reads the token on each call. Without a connection it only shows the retry panel.
     * Otherwise it sends a token-authenticated GET; a body with code 200 and non-null data fills
     * the screen through showUserInfo, any other code goes to the shared error handler, and a
     * transport failure shows a toast.
     */
    private void loadUserInfo() {

        token = SharedPrefsUtil.getString(PersonalInfoActivity.this, "token", null);
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        } else {
            rl_get_net_again.setVisibility(View.GONE);

            OkHttpUtil.getWithTokenAsync("http://api.example/api/organization/orgUser/userInfo", token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtil.showToast(PersonalInfoActivity.this,"网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("用户信息:"+response);
                    // The whole body is parsed before the code is checked, so only code 200 counts
                    // as success.
                    UserInfoData userInfoData = mGson.fromJson(response, UserInfoData.class);
                    int code = userInfoData.getCode();
                    if (200 == code) {
                        dataInfo = userInfoData.getData();
                        if (dataInfo != null) {
                            showUserInfo();
                        }
                    } else {
                        ToastUtil.handleErrorResponse(MyApplication.mContext,response);
                    }
                }
            });
        }
    }

    /**
     * Copies fields from the loaded user into the views and into the fields that later clicks pass
     * on (portraitUrl, userId, nickName, gender, regionName). A null user changes nothing.
     */
    private void showUserInfo() {
        UserInfoData.User user = dataInfo.getUser();
        if (user != null) {
            portraitUrl = user.getPortraitAddress();
            // With an address, Glide shows the placeholder while loading and if loading fails;
            // with none, the placeholder is set directly.
            if (!TextUtils.isEmpty(portraitUrl)) {
                Glide.with(MyApplication.mContext).load(portraitUrl).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu)
                        .into(iv_personal_info_portrait_icon);
            } else {
                iv_personal_info_portrait_icon.setImageResource(R.mipmap.zhanweifu);
            }
            userId = user.getId();
            nickName = user.getNickName();
            // An empty nickname keeps whatever text the row already has.
            if (!TextUtils.isEmpty(nickName)) {
                tv_personal_info_nickname_text.setText(nickName);
            }
            //保存性别
            gender = user.getGender();
            // Gender values other than 0 and 1 leave the label as it was.
            if (gender == 0) {
                tv_personal_info_gender_text.setText("女");
            } else if (gender == 1) {
                tv_personal_info_gender_text.setText("男");
            }
            //保存地区
            String parentName = user.getParentName();
            String cityName = user.getCityName();
            // Needs both names. Equal names show just the city, e.g. parent "A" and city "A" shows
            // "A"; different names show the full city name. The same text goes into regionName for
            // the QR screen.
            if(!TextUtils.isEmpty(parentName) && !TextUtils.isEmpty(cityName)){
                if(TextUtils.equals(parentName,cityName)){
                    regionName = cityName;
                    tv_personal_info_region_text.setText(cityName);
                }else{
                    regionName = user.getCityFullName();
                    tv_personal_info_region_text.setText(user.getCityFullName());
                }
            }

            //显示互动号
            Long interactionNumber = user.getInteractionNumber();
            // Only a positive number is shown; otherwise the row keeps its current text.
            if (interactionNumber > 0) {
                tv_personal_info_nicknameinteraction_text.setText(interactionNumber.toString());
            }
        }
    }

    /**
     * Registers this activity as the click handler for every tappable row. The portrait row opens
     * the gallery, while the portrait image itself opens the preview.
     */
    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(PersonalInfoActivity.this, "token", null);
        tv_common_title.setText("个人信息");
        iv_common_back.setOnClickListener(this);
        rl_personal_info_nickname_item.setOnClickListener(this);
        rl_personal_info_portrait_item.setOnClickListener(this);
        iv_personal_info_portrait_icon.setOnClickListener(this);

        rl_personal_info_qrcode_item.setOnClickListener(this);
        rl_personal_info_gender_item.setOnClickListener(this);
        rl_personal_info_region_item.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);
    }

    /**
     * The chosen image comes back to onActivityResult under request code 2.
     */
    private void pickImage() { //打开相册
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
        openAlbumIntent.setType("image/*");
        startActivityForResult(openAlbumIntent, 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;

            case R.id.rl_personal_info_nickname_item: //修改昵称
                Intent intent_nickname = new Intent(PersonalInfoActivity.this, ModifyNickNameActivity.class);
                // The current nickname is passed on so the editor can prefill it; the new one
                // comes back under request code 1.
                intent_nickname.putExtra("nickName", nickName);
                startActivityForResult(intent_nickname, 1);
                break;
            case R.id.rl_personal_info_portrait_item: //修改头像
                pickImage();
                break;
            case R.id.iv_personal_info_portrait_icon: //查看头像
                // The preview gets the "personInfo" type and the server portrait address, not the
                // freshly cropped local file.
                Intent intentPreview = new Intent(this, CropImageActivity.class);
                intentPreview.putExtra("type","personInfo");
                intentPreview.putExtra("path",portraitUrl);
                startActivity(intentPreview);
                break;
            case R.id.rl_personal_info_gender_item: //修改性别
                showGenderPopup();
                break;
            case R.id.rl_personal_info_region_item: //修改地区
                openRegionSelect();
                break;
            case R.id.rl_personal_info_qrcode_item: //显示二维码
                // The nickname, region and id come from the last successful profile load and are
                // null before one has run.
                Intent intentQrcode = new Intent(PersonalInfoActivity.this,CodeActivity.class);
                intentQrcode.putExtra("nickName",nickName);
                intentQrcode.putExtra("address",regionName);
                intentQrcode.putExtra("userId",userId);
                startActivity(intentQrcode);
                break;
            case R.id.btn_get_net_again:
                loadUserInfo();

                break;
        }


    }

    private void openRegionSelect() {
        Intent intent = new Intent(PersonalInfoActivity.this,SelectProvinceActivity.class);
        startActivityForResult(intent,4);
    }

    /**
     * Builds a new popup on every call. A non-null background together with focusable and
     * outside-touchable lets a tap outside or the back key dismiss it.
     */
    private void showGenderPopup() {
        popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_select_sex, null);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        //加载从下往上加载的动画
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                1f, Animation.RELATIVE_TO_PARENT, 0f);
        // Slides from one parent height below (y = 1) to its resting place (y = 0) over 200 ms,
        // speeding up as it goes.
        slideAnimation.setInterpolator(new AccelerateInterpolator());
        slideAnimation.setDuration(200);

        //底部控件
        TextView tv_select_man = (TextView) popupView.findViewById(R.id.tv_select_man);
        TextView tv_select_woman = (TextView) popupView.findViewById(R.id.tv_select_woman);
        tv_select_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is changed before the request runs, and the popup closes without
                // waiting for the response.
                gender = 1;
                updateGender();
                popupWindow.dismiss();
            }
        });
        tv_select_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 0;
                updateGender();
                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.tv_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //在屏幕底部居中显示弹窗
        popupWindow.showAtLocation((View) findViewById(R.id.rl_personal_info_gender_item), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The popup is anchored at the bottom centre of the window; the slide animation runs on
        // its content after it is shown.
        popupView.startAnimation(slideAnimation);
    }

    //更新性别
    private void updateGender(){
        // Posts the current gender as a string form field using the stored token. On code 200 the
        // label and the saved "gender" preference are set from the gender the server sends back,
        // not from the local field.
        Map map = new HashMap<>();
        map.put("gender",gender+"");
        OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/orgUser/updateUserInfo",map,SharedPrefsUtil.getString(this, "token", null), new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(PersonalInfoActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE(response);
                if(!TextUtils.isEmpty(response)){
                    UpdateUserInfo updateUserInfo = mGson.fromJson(response,UpdateUserInfo.class);
                    int code = updateUserInfo.getCode();
                    if (200 == code) {
                        int gen = updateUserInfo.getData().getGender();
                        SharedPrefsUtil.saveInt(PersonalInfoActivity.this, "gender",gen);
                        if (gen == 0) {
                            tv_personal_info_gender_text.setText("女");
                        } else if (gen == 1) {
                            tv_personal_info_gender_text.setText("男");
                        }
                        ToastUtil.showToast(PersonalInfoActivity.this,updateUserInfo.getMsg());

                    } else {
                        ToastUtil.handleErrorResponse(PersonalInfoActivity.this,response);
                    }
                }
            }
        });

    }


    /**
     * Each result arrives after the child screen closes, before onResume reloads the profile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // The nickname result is applied whenever data is present, without checking
                // resultCode.
                if (data != null) {
                    nickName = data.getStringExtra("nickName");
                    tv_personal_info_nickname_text.setText(nickName);
                }


                break;
            case 2:
                // Converts the picked URI to a media-store form if possible, queries its DATA
                // column, then starts the crop with a fresh output file under the external storage
                // root.
                if (resultCode == RESULT_OK && data != null) {
                    Uri originalPortraitUri = data.getData();
                    Uri geturi = geturi(data);
                    Cursor cursor = managedQuery(geturi, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (cursor != null) {
                        int index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String path = cursor.getString(index_data);
                        // The name is the current time in milliseconds, so each crop writes to a
                        // new file, e.g. "<millis>.jpg".
                        String filePath = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/"
                                + System.currentTimeMillis() + ".jpg";
                        cropOutputUri = Uri.parse(filePath);
                        cropImage(geturi, cropOutputUri);
                    }
                }
                break;
            case 3:
                // Needs both a successful crop and the output URI prepared in case 2.
                if (resultCode != RESULT_OK || cropOutputUri == null) {
                    break;
                }
                // Reads the crop from the output file, not from the returned intent. If nothing
                // decodes, the screen is left unchanged and no upload starts.
                Bitmap bitmap = BitmapFactory.decodeFile(cropOutputUri.getPath());
                if (bitmap != null) {
                    iv_personal_info_portrait_icon.setImageBitmap(bitmap);
                    rl_loading.setVisibility(View.VISIBLE);
                    String path = cropOutputUri.getPath();
                    uploadPicture(path);
                }
                break;
        }

    }

    //把file://形式的图片地址转换为媒体库的content://地址
    public Uri geturi(Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                // Decoding turns escapes such as %20 back into characters, so the path can equal
                // the stored DATA value.
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                if (cur != null) {
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur
                            .moveToNext()) {
                        // The variable first holds the column index and is then overwritten with
                        // that row's _ID value.
                        index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                        // set _id value
                        index = cur.getInt(index);
                    }
                    cur.close();
                }
                if (index == 0) {
                    //do nothing
                } else {
                    Uri uri_temp = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Tier one of the upload chain. A file rejected by the size check stops here, showing the
     * message and hiding the overlay. Otherwise the OSS uploader runs: success goes to
     * updatePortrait, an OSS client or service error falls back to uploadToOssServer, and a
     * network failure ends the chain.
     */
    private void uploadPicture(final String path) {
        boolean isCanUpload = CommonUtil.isCanUpload(new File(path));
        if(!isCanUpload){
            ToastUtil.showToast(this,"上传文件不能大于50M");
            rl_loading.setVisibility(View.GONE);
            return;
        }
        OssUploader.getInstance().upload(this, path, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String imageUrl) {
                updatePortrait(imageUrl);
            }

            @Override
            public void onOssError(ClientException clientException, ServiceException serviceException) {
                uploadToOssServer(path);
            }

            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(PersonalInfoActivity.this,"网络异常，请稍后再试");
                rl_loading.setVisibility(View.GONE);
            }
        });

    }
    /**
     * Tier two. It posts the file to the file-upload endpoint; a transport failure falls back to
     * uploadToServer, code 200 passes the returned address to updatePortrait, and any other code
     * ends the chain.
     */
    private void uploadToOssServer(final String path) {
        OkHttpUtil.postFileAsync("http://files.example/api/oss/file/uploadFile", path, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                uploadToServer(path);
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("上传文件返回的结果是：" + response);
                // Creates a parser on demand, so this callback can still parse if none exists yet.
                if (mGson == null) {
                    mGson = new Gson();
                }
                UploadPicture uploadPicture = mGson.fromJson(response, UploadPicture.class);
                int code = uploadPicture.getCode();
                if (200 == code) {
                    String imageUrl = uploadPicture.getData().getAddress();
                    updatePortrait(imageUrl);
                } else {
                    ToastUtil.handleErrorResponse(PersonalInfoActivity.this, response);
                    rl_loading.setVisibility(View.GONE);
                }

            }
        });
    }
    /**
     * Last tier, a file post to the API host. A failure of any kind here ends the chain and hides
     * the overlay.
     */
    private void uploadToServer(String path) {
        OkHttpUtil.postFileAsync("http://api.example/api/oss/file/uploadFile", path, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(PersonalInfoActivity.this,"上传失败，请稍后再试");
                rl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("上传文件返回的结果是：" + response);
                if (mGson == null) {
                    mGson = new Gson();
                }
                UploadPicture uploadPicture = mGson.fromJson(response, UploadPicture.class);
                int code = uploadPicture.getCode();
                if (200 == code) {
                    String imageUrl = uploadPicture.getData().getAddress();
                    updatePortrait(imageUrl);
                } else {
                    ToastUtil.handleErrorResponse(PersonalInfoActivity.this,response);
                    rl_loading.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Saves the uploaded address as the profile portrait. The overlay is hidden on any response.
     * On code 200 it deletes the local crop file, stores the server's address under "portrait",
     * reloads the image from that address and raises MineFragment's refresh flag.
     */
    private void updatePortrait(final String path) {
        Map<String, String> params = new HashMap<>();
        params.put("portraitAddress", path);
        LogUtil.isE("path"+path);
        OkHttpUtil.postWithTokenAsync("http://api.example/api/organization/orgUser/updateUserInfo", params, SharedPrefsUtil.getString(MyApplication.mContext, "token", null), new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(MyApplication.mContext,"网络异常,请稍后再试");
                rl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                rl_loading.setVisibility(View.GONE);
                LogUtil.isE(response);
                if(!TextUtils.isEmpty(response)){
                    UpdateUserInfo updateUserInfo = mGson.fromJson(response,UpdateUserInfo.class);
                    int code = updateUserInfo.getCode();
                    if (200 == code) {
                        // cropOutputUri still names the file that was just uploaded, because a new
                        // pick only replaces it after this chain.
                        File file = new File(cropOutputUri.getPath());
                        if(file.exists()){
                            file.delete();
                        }
                        SharedPrefsUtil.saveString(MyApplication.mContext, "portrait", updateUserInfo.getData().getPortraitAddress());
                        if(!TextUtils.isEmpty(updateUserInfo.getData().getPortraitAddress())){
                            Glide.with(PersonalInfoActivity.this).load(updateUserInfo.getData().getPortraitAddress())
                                    .placeholder(R.mipmap.zhanweifu).into(iv_personal_info_portrait_icon);
                        }
                        MineFragment.isRefresh = true;
                        ToastUtil.showToast(PersonalInfoActivity.this,updateUserInfo.getMsg());
                    }else{
                        ToastUtil.handleErrorResponse(PersonalInfoActivity.this,response);
                    }
                }
            }
        });
    }

    /**
     * Asks the system crop activity for a square (1:1) crop, scaled to 300 by 300 and written as
     * JPEG to outUri through EXTRA_OUTPUT. The read and write grants let the crop activity open
     * the source and write the output. The result returns under request code 3.
     */
    private void cropImage(Uri androidUri, Uri outUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(androidUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, 3);
    }


}
