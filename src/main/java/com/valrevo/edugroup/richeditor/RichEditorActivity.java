/*
 * Lets the user edit HTML in a rich editor and then hands it back or saves it to the server. The
 * intent extra tag picks the screen title in initData and the path taken by complete. With no tag,
 * or one not matched there, the HTML goes back to the caller as a result. The editCourse, staff
 * and personInfo tags post it with the login token instead. One onClick handler serves every
 * control: colour swatches are found through two maps filled in initData, and the remaining
 * controls go through a switch on view id. Picked images and videos go to upload, which tries OSS,
 * then up to two server addresses, and finally calls inserted to put the returned address into the
 * editor.
 */
package com.valrevo.edugroup.richeditor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.api.Api;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.coursemg.UploadPicture;
import com.valrevo.edugroup.choosepicture.activity.SelectImageActivity;
import com.valrevo.edugroup.choosepicture.activity.SelectVideoActivity;
import com.valrevo.edugroup.choosepicture.model.Image;
import com.valrevo.edugroup.customcontrol.CircleLayout;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.OssUploader;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Request;

/**
 * 富文本编辑页（课程描述、校区介绍、个人/员工简介）。extras：html（原内容），tag：
 * course / editSchool（或不传）：完成后把 html 返回给上一页；
 * editCourse（+courseId）：保存到课程（UPDATECOURSEDATA 的 description）；
 * staff（+teacherId）/ personInfo（+teacherId）：保存为员工简介（member/updateMember 的 teacherIntroduction）。
 * 插入的图片、视频先上传（OSS，失败时经服务器上传），再以地址插入。
 */
public class RichEditorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that let onActivityResult tell which picker returned; they must differ from
     * each other.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_VIDEO = 2;

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.wv_richeditor_edit)
    RichEditor mwebView;
    @BindView(R.id.tv_picture_select)
    TextView picture_select;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_video_select)
    TextView video_select;
    @BindView(R.id.tv_font_control)
    TextView tv_font_control;
    @BindView(R.id.iv_keyboard_control)
    ImageView iv_keyboard_control;
    @BindView(R.id.ll_font_style)
    LinearLayout font_style;
    @BindView(R.id.iv_font_style_bold)
    ImageView iv_font_style_bold;
    @BindView(R.id.iv_font_style_underline)
    ImageView iv_font_style_underline;
    @BindView(R.id.iv_font_style_shanchuxian)
    ImageView iv_font_style_shanchuxian;
    @BindView(R.id.iv_font_style_xieti)
    ImageView iv_font_style_xieti;
    @BindView(R.id.tv_font_style_small)
    TextView tv_font_style_small;
    @BindView(R.id.tv_font_style_default)
    TextView tv_font_style_default;
    @BindView(R.id.tv_font_style_big)
    TextView tv_font_style_big;
    @BindView(R.id.ll_font_alignment)
    LinearLayout ll_font_alignment;
    @BindView(R.id.iv_font_alignment_left)
    ImageView iv_font_alignment_left;
    @BindView(R.id.iv_font_alignment_center)
    ImageView iv_font_alignment_center;
    @BindView(R.id.iv_font_alignment_right)
    ImageView iv_font_alignment_right;
    @BindView(R.id.tv_fontcolor)
    TextView tv_fontcolor;
    @BindView(R.id.ll_font_color)
    LinearLayout ll_font_color;
    @BindView(R.id.cl_text_color_000000)
    CircleLayout cl_text_color_000000;
    @BindView(R.id.cl_text_color_666666)
    CircleLayout cl_text_color_666666;
    @BindView(R.id.cl_text_color_CC0033)
    CircleLayout cl_text_color_CC0033;
    @BindView(R.id.cl_text_color_0066CC)
    CircleLayout cl_text_color_0066CC;
    @BindView(R.id.cl_text_color_999933)
    CircleLayout cl_text_color_999933;
    @BindView(R.id.cl_text_color_FF9966)
    CircleLayout cl_text_color_FF9966;
    @BindView(R.id.cl_text_color_FFFFFF)
    CircleLayout cl_text_color_FFFFFF;
    @BindView(R.id.tv_background_color)
    TextView tv_background_color;
    @BindView(R.id.ll_background_color)
    LinearLayout background_color;
    @BindView(R.id.cl_bg_color_000000)
    CircleLayout cl_bg_color_000000;
    @BindView(R.id.cl_bg_color_666666)
    CircleLayout cl_bg_color_666666;
    @BindView(R.id.cl_bg_color_CC0033)
    CircleLayout cl_bg_color_CC0033;
    @BindView(R.id.cl_bg_color_0066CC)
    CircleLayout cl_bg_color_0066CC;
    @BindView(R.id.cl_bg_color_999933)
    CircleLayout cl_bg_color_999933;
    @BindView(R.id.cl_bg_color_FF9966)
    CircleLayout cl_bg_color_FF9966;
    @BindView(R.id.cl_bg_color_FFFFFF)
    CircleLayout cl_bg_color_FFFFFF;
    @BindView(R.id.framelayout_fill)
    LinearLayout framelayout_fill;
    @BindView(R.id.rl_loading_green)
    RelativeLayout rl_loading_green;
    @BindView(R.id.tv_notice_green)
    TextView tv_notice_green;

    /**
     * Read once in initData. Both the title and the branch taken by complete depend on it, so it
     * must be set before any click can reach complete.
     */
    private String tag;
    /**
     * Each text or background swatch view is mapped to the parsed colour it applies. onClick
     * checks these maps before its id switch, because the swatches have no case there.
     */
    private final Map<View, Integer> textColors = new HashMap<>();
    private final Map<View, Integer> backgroundColors = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rich_editor;
    }

    @Override
    protected void initData() {
        // A missing extra leaves tag null. TextUtils.equals then matches nothing, so the title is
        // the course description and complete returns the HTML without a network call.
        tag = getIntent().getStringExtra("tag");
        if (TextUtils.equals("editSchool", tag)) {
            tv_common_title.setText("校区介绍");
        } else if (TextUtils.equals("staff", tag) || TextUtils.equals("personInfo", tag)) {
            tv_common_title.setText("个人简介");
        } else {
            tv_common_title.setText("课程描述");
        }
        tv_complete.setText("完成");
        mwebView.setPlaceholder("请输入内容...");
        // Loads the HTML the caller passed in, so editing continues from the existing content.
        mwebView.setHtml(getIntent().getStringExtra("html"));
        // The loading overlay and the font panel start hidden; showLoading and the font control
        // button reveal them later.
        rl_loading_green.setVisibility(View.GONE);
        framelayout_fill.setVisibility(View.GONE);

        // The two view arrays and the colors array below are parallel, so index i in each must
        // refer to the same colour. Changing the order or length of one without the others pairs a
        // swatch with the wrong colour.
        View[] textColorViews = {cl_text_color_000000, cl_text_color_666666, cl_text_color_CC0033, cl_text_color_0066CC,
                cl_text_color_999933, cl_text_color_FF9966, cl_text_color_FFFFFF};
        View[] backgroundColorViews = {cl_bg_color_000000, cl_bg_color_666666, cl_bg_color_CC0033, cl_bg_color_0066CC,
                cl_bg_color_999933, cl_bg_color_FF9966, cl_bg_color_FFFFFF};
        // Color.parseColor throws IllegalArgumentException on a malformed string, which would
        // crash initData.
        String[] colors = {"#000000", "#666666", "#CC0033", "#0066CC", "#999933", "#FF9966", "#FFFFFF"};
        // Each colour is both painted on its swatch and stored in the map, so the swatch shows
        // exactly the colour it applies.
        for (int i = 0; i < colors.length; i++) {
            int color = Color.parseColor(colors[i]);
            textColors.put(textColorViews[i], color);
            backgroundColors.put(backgroundColorViews[i], color);
            textColorViews[i].setBackgroundColor(color);
            backgroundColorViews[i].setBackgroundColor(color);
            textColorViews[i].setOnClickListener(this);
            backgroundColorViews[i].setOnClickListener(this);
        }
        // Every remaining control shares this activity as its listener and is told apart by its id
        // in onClick.
        View[] clickable = {iv_common_back, tv_complete, picture_select, video_select, tv_font_control, iv_keyboard_control,
                iv_font_style_bold, iv_font_style_underline, iv_font_style_shanchuxian, iv_font_style_xieti,
                tv_font_style_small, tv_font_style_default, tv_font_style_big, iv_font_alignment_left,
                iv_font_alignment_center, iv_font_alignment_right, tv_fontcolor, tv_background_color};
        for (View view : clickable) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A swatch click applies its colour to the current selection and returns at once, skipping
        // the switch.
        if (textColors.containsKey(v)) {
            mwebView.setTextColor(textColors.get(v));
            return;
        }
        if (backgroundColors.containsKey(v)) {
            mwebView.setTextBackgroundColor(backgroundColors.get(v));
            return;
        }
        // Ids not listed here fall to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                complete();
                break;
            case R.id.tv_picture_select:
                Intent image = new Intent(this, SelectImageActivity.class);
                image.putExtra("tag", "one");
                startActivityForResult(image, REQUEST_IMAGE);
                break;
            case R.id.tv_video_select:
                startActivityForResult(new Intent(this, SelectVideoActivity.class), REQUEST_VIDEO);
                break;
            case R.id.tv_font_control:
                // 打开/收起字体面板（打开时收起键盘）
                boolean show = framelayout_fill.getVisibility() != View.VISIBLE;
                // The panel's current visibility decides the new one: VISIBLE becomes GONE, and
                // anything else becomes VISIBLE.
                framelayout_fill.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    hideKeyboard();
                }
                break;
            case R.id.iv_keyboard_control:
                framelayout_fill.setVisibility(View.GONE);
                // The editor is focused before showSoftInput, since the input method only opens
                // for the view that has focus.
                mwebView.focusEditor();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mwebView, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case R.id.iv_font_style_bold:
                // The icon's selected state flips on every tap to mirror the toggle sent to the
                // editor; it is not read back from the editor.
                v.setSelected(!v.isSelected());
                mwebView.setBold();
                break;
            case R.id.iv_font_style_underline:
                v.setSelected(!v.isSelected());
                mwebView.setUnderline();
                break;
            case R.id.iv_font_style_shanchuxian:
                v.setSelected(!v.isSelected());
                mwebView.setStrikeThrough();
                break;
            case R.id.iv_font_style_xieti:
                v.setSelected(!v.isSelected());
                mwebView.setItalic();
                break;
            case R.id.tv_font_style_small:
                // The small, default and big buttons pass 2, 3 and 5 to setFontSize.
                mwebView.setFontSize(2);
                break;
            case R.id.tv_font_style_default:
                mwebView.setFontSize(3);
                break;
            case R.id.tv_font_style_big:
                mwebView.setFontSize(5);
                break;
            case R.id.iv_font_alignment_left:
                mwebView.setAlignLeft();
                break;
            case R.id.iv_font_alignment_center:
                mwebView.setAlignCenter();
                break;
            case R.id.iv_font_alignment_right:
                mwebView.setAlignRight();
                break;
            case R.id.tv_fontcolor:
                // Each colour row opens or closes on its own, so both rows can be open at once.
                ll_font_color.setVisibility(ll_font_color.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_background_color:
                background_color.setVisibility(background_color.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mwebView.getWindowToken(), 0);
        }
    }

    /** 完成：按 tag 返回内容或保存 */
    private void complete() {
        // The HTML is read from the editor when Done is pressed and is sent as the description or
        // teacherIntroduction value.
        String html = mwebView.getHtml();
        Map<String, String> params = new HashMap<>();
        String url;
        // The editCourse tag sends id plus description to UPDATECOURSEDATA. The staff and
        // personInfo tags both send teacherId plus teacherIntroduction, to UPDATEDESCRIPTION and
        // CHANGESTAFFINFO respectively.
        if (TextUtils.equals("editCourse", tag)) {
            url = Api.UPDATECOURSEDATA;
            params.put("id", getIntent().getStringExtra("courseId"));
            params.put("description", html);
        } else if (TextUtils.equals("staff", tag)) {
            url = Api.UPDATEDESCRIPTION;
            params.put("teacherId", getIntent().getStringExtra("teacherId"));
            params.put("teacherIntroduction", html);
        } else if (TextUtils.equals("personInfo", tag)) {
            url = Api.CHANGESTAFFINFO;
            params.put("teacherId", getIntent().getStringExtra("teacherId"));
            params.put("teacherIntroduction", html);
        } else {
            // Tags with no save address return the HTML in the result intent under the key html,
            // and the activity closes without a network call.
            Intent data = new Intent();
            data.putExtra("html", html);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // The overlay stays up until one of the callbacks hides it.
        showLoading("正在保存...");
        // The token is read from shared preferences with a null default and passed on to the
        // request.
        OkHttpUtil.postWithTokenAsync(url, params, SharedPrefsUtil.getString(this, "token", null), new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a network failure the activity stays open with its edits, so the user can
                // press Done again.
                rl_loading_green.setVisibility(View.GONE);
                ToastUtil.showToast(RichEditorActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                rl_loading_green.setVisibility(View.GONE);
                LogUtil.isE("保存富文本的结果是：" + response);
                // The body is parsed as HttpBaseBean and only its code is checked.
                HttpBaseBean bean = mGson.fromJson(response, HttpBaseBean.class);
                // Only code 200 counts as saved. Any other code goes to handleErrorResponse and
                // the activity stays open.
                if (bean.getCode() == 200) {
                    ToastUtil.showToast(RichEditorActivity.this, "保存成功");
                    Intent data = new Intent();
                    // The result is read from the editor again, under the same html key the
                    // no-save branch uses, so callers read both paths the same way.
                    data.putExtra("html", mwebView.getHtml());
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ToastUtil.handleErrorResponse(RichEditorActivity.this, response);
                }
            }
        });
    }

    /**
     * Sets the overlay text and shows the overlay; upload and complete use it, and each callback
     * path hides it again.
     */
    private void showLoading(String notice) {
        tv_notice_green.setText(notice);
        rl_loading_green.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result intent is ignored, and the editor is left as it
        // was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_IMAGE) {
            // The image picker was opened with tag one, and only the first entry of EXTRA_RESULT
            // is uploaded.
            ArrayList<Image> images = data.getParcelableArrayListExtra("EXTRA_RESULT");
            if (images != null && !images.isEmpty()) {
                upload(images.get(0).getPath(), false);
            }
        } else if (requestCode == REQUEST_VIDEO) {
            // The video picker returns a local path under videoUrl; an empty or missing value
            // uploads nothing.
            String videoPath = data.getStringExtra("videoUrl");
            if (!TextUtils.isEmpty(videoPath)) {
                upload(videoPath, true);
            }
        }
    }

    /** 上传图片/视频：先OSS，OSS失败时依次经 UPLOADFILE1、UPLOADFILE2 上传；成功后把地址插入编辑器 */
    private void upload(final String path, final boolean video) {
        // The overlay text depends on the media type and stays up until inserted or a failure
        // branch hides it.
        showLoading(video ? "正在上传视频..." : "正在上传图片...");
        // OssUploader has two failure callbacks. An IOException ends the upload with a network
        // error, while an OSS client or service exception falls back to uploadToServer.
        OssUploader.getInstance().upload(this, path, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                inserted(url, video);
            }

            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_green.setVisibility(View.GONE);
                ToastUtil.showToast(RichEditorActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                // Starts the server chain with UPLOADFILE1 as the first address and UPLOADFILE2 as
                // the fallback.
                uploadToServer(path, video, Api.UPLOADFILE1, Api.UPLOADFILE2);
            }
        });
    }

    /**
     * Posts the file to url. When an IOException occurs and fallbackUrl is set, it calls itself
     * once with fallbackUrl and a null fallback, so at most two server attempts are made.
     */
    private void uploadToServer(final String path, final boolean video, String url, final String fallbackUrl) {
        OkHttpUtil.postFileAsync(url, path, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Only a transport failure moves on to the fallback address. A reply that parses
                // with a non-200 code goes to the error branch below and does not try the second
                // address.
                if (fallbackUrl != null) {
                    uploadToServer(path, video, fallbackUrl, null);
                } else {
                    rl_loading_green.setVisibility(View.GONE);
                    ToastUtil.showToast(RichEditorActivity.this, "上传失败，请稍后再试");
                }
            }

            @Override
            public void onSuccess(String response) {
                UploadPicture upload = mGson.fromJson(response, UploadPicture.class);
                // Success needs code 200 and a data object; the data's address is what gets
                // inserted.
                if (upload.getCode() == 200 && upload.getData() != null) {
                    inserted(upload.getData().getAddress(), video);
                } else {
                    rl_loading_green.setVisibility(View.GONE);
                    ToastUtil.handleErrorResponse(RichEditorActivity.this, response);
                }
            }
        });
    }

    /**
     * Called once per upload. It hides the overlay and then inserts the address as a video or an
     * image through the editor.
     */
    private void inserted(String url, boolean video) {
        rl_loading_green.setVisibility(View.GONE);
        if (video) {
            mwebView.insertVideo(url);
        } else {
            mwebView.insertImage(url);
        }
    }
}
