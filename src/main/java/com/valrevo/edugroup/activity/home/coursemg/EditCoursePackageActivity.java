/*
 * Screen for editing an existing course package. On each resume it fetches the package detail by
 * the id passed in the Intent, then fills in the name, subtitle, priced course list, totals,
 * refund setting, video, cover pictures, recommended courses and description state. Most rows
 * start another activity with the course id and current values, and the next onResume reloads the
 * detail to show any change. The refund setting and the total current price are edited in dialogs
 * here that send the change to the server and update their own text on success. Three inner
 * adapters read the lists that showCourseDetail fills (priceList, pictures, recommendCourses), so
 * each adapter is attached only after its list is set.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.coursemg.CourseDetail;
import com.valrevo.edugroup.dialog.ServiceDescribeDialog;
import com.valrevo.edugroup.richeditor.RichEditorActivity;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class EditCoursePackageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    // 课程包名
    @BindView(R.id.rl_course_package_name)
    RelativeLayout rl_course_package_name;
    @BindView(R.id.tv_course_package_name)
    TextView tv_course_package_name;
    // 课程包副标题
    @BindView(R.id.rl_course_package_subtitle)
    RelativeLayout rl_course_package_subtitle;
    @BindView(R.id.tv_course_package_subtitle)
    TextView tv_course_package_subtitle;
    // 课程内容
    @BindView(R.id.rv_course)
    RecyclerView rv_course;
    @BindView(R.id.rl_add_course)
    RelativeLayout rl_add_course;
    @BindView(R.id.tv_all_class_time)
    TextView tv_all_class_time;
    @BindView(R.id.tv_all_original)
    TextView tv_all_original;
    @BindView(R.id.tv_all_current)
    TextView tv_all_current;
    // 服务设置
    @BindView(R.id.rl_service_describe)
    RelativeLayout rl_service_describe; // 服务描述
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    // 视频图片
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.iv_video_open)
    ImageView iv_video_open;
    @BindView(R.id.iv_video_default)
    ImageView iv_video_default;
    @BindView(R.id.rv_picture)
    RecyclerView rv_picture;
    // 推荐
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.ll_recommend_course)
    LinearLayout ll_recommend_course;
    @BindView(R.id.rv_recommend_course)
    RecyclerView rv_recommend_course;
    //课程描述
    @BindView(R.id.rl_description)
    RelativeLayout rl_description;
    @BindView(R.id.tv_description)
    TextView tv_description;

    /**
     * video, videoCover, courseCovers and courseLogo are copied out of the loaded detail so the
     * video row and every picture tile can forward them unchanged to
     * UpdateVideoAndPictureActivity.
     */
    private String token, video, videoCover, currentPriceTotal, coursePackageId, courseCovers, courseLogo;
    private CourseDetail.CourseInfo courseInfo;
    /**
     * The list is created once and refilled by showCourseDetail, which only appends to it. Every
     * caller of loadCourseDetail clears it first.
     */
    private ArrayList<String> pictures = new ArrayList<>();
    private ArrayList<CourseDetail.PriceInfo> priceList;
    private ArrayList<CourseDetail.RecommendCourseInfo> recommendCourses;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_course_package;
    }

    @Override
    protected void initData() {
        // Stored token sent with every request on this screen, and null if none was saved.
        token = SharedPrefsUtil.getString(this, "token", null);

        tv_common_title.setText("修改课程包");

        // Id of the package being edited. It becomes the courseId query parameter of the detail,
        // price-total and add-course calls.
        coursePackageId = getIntent().getStringExtra("coursePackageId");

        // Layout managers: a vertical list for the package's courses, a horizontal strip for
        // pictures, and a three-column grid for recommendations, so the six-item cap fills two
        // rows of three.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_course.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_picture.setLayoutManager(layoutManager1);

        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 3);
        rv_recommend_course.setLayoutManager(layoutManager2);

        // 点击事件监听
        iv_common_back.setOnClickListener(this);
        rl_course_package_name.setOnClickListener(this);
        rl_course_package_subtitle.setOnClickListener(this);
        rl_service_describe.setOnClickListener(this);
        rl_description.setOnClickListener(this);
        rl_add_course.setOnClickListener(this);
        rl_video.setOnClickListener(this);
        tv_all_current.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading overlay stays visible until the detail request either succeeds or fails.
        rl_loading_gray.setVisibility(View.VISIBLE);
        // showCourseDetail appends covers to pictures. Without this clear, each return to the
        // screen would add the same pictures again.
        pictures.clear();

        loadCourseDetail();
    }

    private void loadCourseDetail() {
        // Fetches the package detail with the stored token. Both callbacks hide the overlay first,
        // so it never stays up after a response or a network error.
        OkHttpUtil.getWithTokenAsync("http://server.example/api/organization/course/detail?courseId=" + coursePackageId, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                ToastUtil.showToast(EditCoursePackageActivity.this, "网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                rl_loading_gray.setVisibility(View.GONE);

                LogUtil.isE("获取课程详情的结果是：" + response);
                CourseDetail detail = mGson.fromJson(response, CourseDetail.class);
                // Only code 200 replaces courseInfo and redraws. Any other code leaves the
                // previous data on screen and passes the raw response to the shared error handler.
                if (detail.getCode() == 200) {
                    courseInfo = detail.getData();
                    showCourseDetail();
                } else {
                    ToastUtil.handleErrorResponse(EditCoursePackageActivity.this, response);
                }

            }
        });
    }

    /**
     * Copies the loaded courseInfo into every section and attaches fresh adapters. A new adapter
     * on each load makes the lists show the newly assigned priceList and recommendCourses.
     */
    private void showCourseDetail() {
        // 课程名
        tv_course_package_name.setText(courseInfo.getCourseName());
        // 课程副标题
        tv_course_package_subtitle.setText(courseInfo.getSubheading());
        // 是否支持退款
        if (courseInfo.isSupportRefund()) {
            tv_describe.setText("支持七天无理由退款");
        } else {
            tv_describe.setText("不支持退款");
        }

        // 课程内容
        priceList = courseInfo.getPriceVoList();
        PackageCourseAdapter packageCourseAdapter = new PackageCourseAdapter();
        rv_course.setAdapter(packageCourseAdapter);
        // Concatenating with an empty string turns the numeric class-time count into text.
        tv_all_class_time.setText(courseInfo.getClassTimeCount() + "");
        tv_all_original.setText(courseInfo.getCoursePackOriginalPrice());
        // The total current price is kept as received, and the edit dialog prefills from the
        // TextView text.
        currentPriceTotal = courseInfo.getCoursePackCurrentPrice();
        tv_all_current.setText(currentPriceTotal);

        // 推荐小课程列表
        recommendCourses = courseInfo.getCourseRecommends();
        RecommendCourseAdapter adapter = new RecommendCourseAdapter();
        rv_recommend_course.setAdapter(adapter);

        //视频
        video = courseInfo.getVideo();
        videoCover = courseInfo.getVideoCover();
        // With a video, the cover is shown when there is one; otherwise the video address itself
        // is handed to Glide, and the play marker is shown. Without a video, the placeholder image
        // is shown and the marker hidden.
        if (!TextUtils.isEmpty(video)) {
            Glide.with(this).load(TextUtils.isEmpty(videoCover) ? video : videoCover).into(iv_video_default);
            iv_video_open.setVisibility(View.VISIBLE);
        } else {
            iv_video_default.setImageResource(R.mipmap.sy_kcgl_xinjiankecheng_body_icon_shipin_huidi);
            iv_video_open.setVisibility(View.GONE);
        }

        // 图片
        courseCovers = courseInfo.getCourseCoversAddress();
        // Cover addresses arrive as one comma-joined string, for example "a.jpg,b.jpg", which
        // becomes two entries. A string with no comma becomes a single entry.
        if (courseCovers.contains(",")) {
            String[] split = courseCovers.split(",");
            for (int i = 0; i < split.length; i++) {
                pictures.add(split[i]);
            }
        } else {
            pictures.add(courseCovers);
        }
        // The logo is compared with each picture address to decide which tile carries the selected
        // marker.
        courseLogo = courseInfo.getCourseLogo();

        PictureAdapter pictureAdapter = new PictureAdapter();
        rv_picture.setAdapter(pictureAdapter);

        //描述
        if (TextUtils.isEmpty(courseInfo.getDescription())) {
            tv_description.setText("去描述");
        } else {
            tv_description.setText("已添加");
        }
    }

    /**
     * 取消绑定这个课程
     */
    private void removeRecommendCourse(CourseDetail.RecommendCourseInfo recommendCourseInfo) {
        // Removes one recommendation by sending both the recommendation's course id and its own id
        // as query parameters.
        OkHttpUtil.getWithTokenAsync("http://server.example/api/organization/course/removeRecommend?courseId=" + recommendCourseInfo.getCourseId() + "&recommendId=" + recommendCourseInfo.getId(), token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(EditCoursePackageActivity.this, "网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                if (httpBaseBean.getCode() == 200) {
                    ToastUtil.showToast(EditCoursePackageActivity.this, httpBaseBean.getMsg());
                    //刷新界面
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    pictures.clear();
                    loadCourseDetail();
                } else {
                    ToastUtil.handleErrorResponse(EditCoursePackageActivity.this, response);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_common_back: // 返回
                finish();
                break;
            case R.id.rl_course_package_name: // 课程包名称
                // Name and subtitle share ChangeCourseInfoActivity. The tag extra ("name" or
                // "subTitle") selects the field, and courseInfo carries its current text.
                intent = new Intent(this, ChangeCourseInfoActivity.class);
                intent.putExtra("tag", "name");
                intent.putExtra("courseInfo", courseInfo.getCourseName());
                intent.putExtra("courseId", courseInfo.getId());
                startActivity(intent);
                break;
            case R.id.rl_course_package_subtitle: // 课程包副标题
                intent = new Intent(this, ChangeCourseInfoActivity.class);
                intent.putExtra("tag", "subTitle");
                intent.putExtra("courseInfo", courseInfo.getSubheading());
                intent.putExtra("courseId", courseInfo.getId());
                startActivity(intent);
                break;
            // The total current price is edited in place in a dialog rather than in another
            // activity.
            case R.id.tv_all_current: // 课程总现价
                showEditPriceDialog();
                break;
            case R.id.rl_service_describe: // 服务描述
                // The dialog reports the chosen refund option through onReturnChosen. Nothing is
                // sent until then.
                ServiceDescribeDialog dialog = new ServiceDescribeDialog(this, R.style.NewDialog, "edit", false);
                dialog.setListener(new ServiceDescribeDialog.ReturnOptionListener() {
                    @Override
                    public void onReturnChosen(boolean isChecked) {
                        // The change is posted as the course id plus supportRefund as the text
                        // "true" or "false".
                        Map<String, String> map = new HashMap<>();
                        map.put("id", courseInfo.getId());
                        map.put("supportRefund", isChecked + "");
                        OkHttpUtil.postWithTokenAsync("http://server.example/api/organization/course/updateCourse", map, token, new OkHttpUtil.ResultCallback() {
                            @Override
                            public void onFailure(Request request, IOException e) {
                                ToastUtil.showToast(EditCoursePackageActivity.this, "网络请求失败");
                            }

                            @Override
                            public void onSuccess(String response) {
                                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                                if (httpBaseBean.getCode() == 200) {
                                    // On success the label is set to the same two texts
                                    // showCourseDetail uses, without a reload. On failure the
                                    // dialog stays open.
                                    if (isChecked) {
                                        tv_describe.setText("支持七天无理由退款");
                                    } else {
                                        tv_describe.setText("不支持退款");
                                    }
                                    ToastUtil.showToast(EditCoursePackageActivity.this, httpBaseBean.getMsg());
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.handleErrorResponse(EditCoursePackageActivity.this, response);
                                }
                            }
                        });
                    }
                });
                dialog.show();
                break;
            case R.id.rl_video: // 视频图片
                // Opens the video and picture editor with the package id and the current video,
                // cover, comma-joined picture string and logo. Each picture tile sends the same
                // extras.
                intent = new Intent(this, UpdateVideoAndPictureActivity.class);
                intent.putExtra("courseId", coursePackageId);
                intent.putExtra("pictures", courseCovers);
                intent.putExtra("video", video);
                intent.putExtra("videoCover", videoCover);
                intent.putExtra("courseLogo", courseLogo);
                startActivity(intent);
                break;
            case R.id.rl_description: // 课程描述
                intent = new Intent(this, RichEditorActivity.class);
                intent.putExtra("tag", "editCourse");
                intent.putExtra("courseId", courseInfo.getId());
                intent.putExtra("html", courseInfo.getDescription());
                startActivity(intent);
                break;
            case R.id.rl_add_course: // 添加课程包内课程
                // The "from" and "tag" extras tell CoursePackageCoursePriceActivity to add a new
                // course to this package. Package-course items send "edit" with their PriceInfo
                // instead.
                intent = new Intent(this, CoursePackageCoursePriceActivity.class);
                intent.putExtra("from", "editCoursePackage");
                intent.putExtra("tag", "add");
                intent.putExtra("courseId", coursePackageId);
                startActivity(intent);
                break;
            case R.id.ll_recommend_course: // 推荐课程
                // Opens the recommendation picker for a result with request code 400.
                intent = new Intent(this, RecommendCourseActivity.class);
                intent.putExtra("tag", "coursePackage");
                startActivityForResult(intent, 400);
                break;
            default:
                break;
        }
    }

    /**
     * 修改课程总现价
     */
    private void showEditPriceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_change_current_price, null);
        // 确定
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        // 取消
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        // 总现价
        final EditText et_remark = (EditText) dialogView.findViewById(R.id.et_remark);
        // Prefills the current total shown on screen, trimmed.
        et_remark.setText(tv_all_current.getText().toString().trim());
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each setText below changes the text again and so re-runs this method. The rules
                // are written so the corrected text passes unchanged on that second run.
                String text = et_remark.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    // A lone "." becomes "0.". On the re-run "0." has two characters and a dot, so
                    // it is left alone.
                    if (text.length() == 1) {
                        if (TextUtils.equals(".", text)) {
                            et_remark.setText("0.");
                        }
                    } else if (text.length() == 2) {
                        if (!text.contains(".")) {
                            if (TextUtils.equals("0", text.substring(0, 1))) {
                                text = text.substring(1, text.length());
                                et_remark.setText(text);
                            }
                        }
                    } else {
                        // With a dot, the text is split into the integer part (string) and the
                        // decimal part (str). str stays empty when nothing follows the dot, since
                        // split drops a trailing empty piece; for example "12." gives one part.
                        if (text.contains(".")) { // 有小数点
                            String[] split = text.split("\\.");
                            LogUtil.isE("数组的长度是：" + split.length);
                            String string = split[0];
                            String str = "";
                            if (split.length > 1) {
                                str = split[1];
                            }
                            // An integer part over 8 digits is cut to 8 and the decimals are kept,
                            // for example "123456789.5" becomes "12345678.5".
                            if (string.length() > 8) { // 小数点前面8位
                                String s1 = string.substring(0, 8);
                                ToastUtil.showToast(EditCoursePackageActivity.this, "最多8位整数");
                                et_remark.setText(s1 + "." + str);
                            }
                            if (split.length > 1) {
                                // A decimal part over 2 digits is cut to 2, for example "1.234"
                                // becomes "1.23".
                                if (str.length() > 2) { // 小数点后面2位
                                    String s2 = str.substring(0, 2);
                                    ToastUtil.showToast(EditCoursePackageActivity.this, "最多2位小数");
                                    et_remark.setText(string + "." + s2);
                                }
                            }
                        } else { // 没有小数点
                            // Without a dot, only the 8-digit limit applies, for example
                            // "123456789" becomes "12345678".
                            if (text.length() > 8) {
                                text = text.substring(0, 8);
                                ToastUtil.showToast(EditCoursePackageActivity.this, "最多8位整数");
                                et_remark.setText(text);
                            }
                        }
                    }
                }
                // The text is read again because a setText above may have changed it. The cursor
                // is moved to the end so typing continues after any correction.
                text = et_remark.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    et_remark.setSelection(text.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the custom dialog layout draw its own shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty value shows a prompt and keeps the dialog open. Any other text is sent
                // as typed, within the watcher's digit limits.
                String remark = et_remark.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    ToastUtil.showToast(EditCoursePackageActivity.this, "请输入总现价");
                } else {
                    // The new total travels as a query parameter on a GET together with the
                    // package id.
                    OkHttpUtil.getWithTokenAsync("http://server.example/api/organization/coursePrice/updateCurrentPriceTotal?courseId=" + coursePackageId + "&currentPriceTotal=" + remark, token, new OkHttpUtil.ResultCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            ToastUtil.showToast(EditCoursePackageActivity.this, "网络请求失败");
                        }

                        @Override
                        public void onSuccess(String response) {
                            HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                            if (httpBaseBean.getCode() == 200) {
                                dialog.dismiss();
                                // Only the label is updated on success. The currentPriceTotal
                                // field keeps the value from the last load.
                                tv_all_current.setText(remark);
                                ToastUtil.showToast(EditCoursePackageActivity.this, "修改课程包总现价成功");
                            } else {
                                ToastUtil.handleErrorResponse(EditCoursePackageActivity.this, response);
                            }
                        }
                    });
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Lists the courses in the package, one item per entry in priceList, which showCourseDetail
     * sets before attaching this adapter.
     */
    public class PackageCourseAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(EditCoursePackageActivity.this).inflate(R.layout.item_package_course, parent, false);
            PackageCourseViewHolder viewHolder = new PackageCourseViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PackageCourseViewHolder viewHolder = (PackageCourseViewHolder) holder;
            final CourseDetail.PriceInfo priceInfo = priceList.get(position);
            double originalPrice = priceInfo.getOriginalPrice();
            // The displayed value comes from originalPrice when the two prices are equal and from
            // currentPrice when they differ.
            double currentPrice = priceInfo.getCurrentPrice();
            String s;
            if (originalPrice == currentPrice) {
                s = String.valueOf(originalPrice);
            } else {
                s = String.valueOf(currentPrice);
            }
            // String.valueOf on a double always contains a dot, so the split gives two parts. For
            // example 99.5 is shown as "99." in tv_integer and "5" in tv_decimal.
            String[] split = s.split("\\.");
            viewHolder.tv_integer.setText(split[0] + ".");
            viewHolder.tv_decimal.setText(split[1]);
            viewHolder.tv_course_name.setText(priceInfo.getPriceName());
            viewHolder.tv_class_amount.setText(priceInfo.getClassTimeCount() + "课时");
            // Tapping an item opens the price editor in "edit" mode with that item's PriceInfo.
            viewHolder.ll_item_course.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(EditCoursePackageActivity.this, CoursePackageCoursePriceActivity.class);
                    intent.putExtra("from", "editCoursePackage");
                    intent.putExtra("tag", "edit");
                    intent.putExtra("courseInfo", priceInfo);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return priceList.size();
        }

        class PackageCourseViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_item_course)
            LinearLayout ll_item_course;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;
            @BindView(R.id.tv_class_amount)
            TextView tv_class_amount;

            public PackageCourseViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows the cover pictures followed by one placeholder tile, and drops the placeholder once
     * six pictures are present.
     */
    public class PictureAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(EditCoursePackageActivity.this).inflate(R.layout.item_upload_picture, parent, false);
            PictureViewHolder viewHolder = new PictureViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            PictureViewHolder viewHolder = (PictureViewHolder) holder;
            // With six pictures every position maps to a picture. The marker shows the selected
            // image only on the picture equal to courseLogo.
            if (pictures.size() == 6) { // 图片满六张
                String s = pictures.get(position);
                Glide.with(EditCoursePackageActivity.this).load(s).into(viewHolder.iv_picture);
                viewHolder.iv_choose.setVisibility(View.VISIBLE);
                if (TextUtils.equals(courseLogo, s)) {
                    viewHolder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian_sel));
                } else {
                    viewHolder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian));
                }
            } else { // 没有满六张图片
                // Below six pictures the extra last position is the placeholder. For example, with
                // 4 pictures position 4 shows the placeholder image and hides the marker.
                if (position == pictures.size()) { // 最后一个
                    viewHolder.iv_picture.setImageResource(R.mipmap.sy_kcgl_xinjiankecheng_body_icon_zhaopian_huidi);
                    viewHolder.iv_choose.setVisibility(View.GONE);
                } else {
                    String s = pictures.get(position);
                    Glide.with(EditCoursePackageActivity.this).load(s).into(viewHolder.iv_picture);
                    viewHolder.iv_choose.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(courseLogo, s)) { // 判断是不是课程logo
                        viewHolder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian_sel));
                    } else {
                        viewHolder.iv_choose.setBackground(getResources().getDrawable(R.mipmap.icon_tupian));
                    }
                }
            }
            // Every tile, placeholder included, opens the video and picture editor rather than
            // acting on a single picture.
            viewHolder.iv_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(EditCoursePackageActivity.this, UpdateVideoAndPictureActivity.class);
                    intent.putExtra("courseId", coursePackageId);
                    intent.putExtra("pictures", courseCovers);
                    intent.putExtra("video", video);
                    intent.putExtra("videoCover", videoCover);
                    intent.putExtra("courseLogo", courseLogo);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The item count matches the binding rule: 6 pictures give 6 items, and fewer give
            // size + 1 so there is room for the placeholder.
            if (pictures.size() == 6) {
                return pictures.size();
            } else {
                return pictures.size() + 1;
            }
        }

        class PictureViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_picture)
            ImageView iv_picture;
            @BindView(R.id.iv_choose)
            ImageView iv_choose;

            public PictureViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows recommended courses in the three-column grid, with a trailing "add" tile while fewer
     * than six are present.
     */
    public class RecommendCourseAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(EditCoursePackageActivity.this).inflate(R.layout.item_recommend_course_logo, parent, false);
            RecommendCourseViewHolder viewHolder = new RecommendCourseViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final RecommendCourseViewHolder viewHolder = (RecommendCourseViewHolder) holder;
            // With six recommendations every position is a course tile and no add tile exists.
            if (recommendCourses.size() == 6) { // 如果有六个推荐，只显示六个
                // Recycled holders may have shown the add tile, which hides these views, so they
                // are made visible again on each bind.
                viewHolder.iv_remove.setVisibility(View.VISIBLE);
                viewHolder.tv_course_name.setVisibility(View.VISIBLE);
                viewHolder.ll_floor_price.setVisibility(View.VISIBLE);

                final CourseDetail.RecommendCourseInfo recommendCourseInfo = recommendCourses.get(position);
                Glide.with(EditCoursePackageActivity.this).load(recommendCourseInfo.getCourseLogo()).into(viewHolder.iv_course);
                // Registered before setText so it fires after the new name has been laid out, when
                // the line count is known.
                viewHolder.tv_course_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so the shortening runs once and its
                        // own setText does not trigger it again.
                        viewHolder.tv_course_name.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int lineCount = viewHolder.tv_course_name.getLineCount();
                        // Names longer than two lines are cut at the end of the second line, minus
                        // one character, and "..." is appended.
                        if (lineCount > 2) {
                            int lineEnd = viewHolder.tv_course_name.getLayout().getLineEnd(1);
                            CharSequence text = viewHolder.tv_course_name.getText();
                            CharSequence string = text.subSequence(0, lineEnd - 1) + "...";
                            viewHolder.tv_course_name.setText(string);
                        }
                    }
                });
                viewHolder.tv_course_name.setText(recommendCourseInfo.getCourseName());
                // The floor price is split at the dot, for example 12.5 shows "12" and ".5".
                // tv_decimal is set only when a decimal part exists.
                String string = String.valueOf(recommendCourseInfo.getFloorPrice());
                String[] split = string.split("\\.");
                viewHolder.tv_integer.setText(split[0] + "");
                if (split.length > 1) {
                    viewHolder.tv_decimal.setText("." + split[1]);
                }
                // The remove button unlinks this recommendation, and a successful removal reloads
                // the whole screen.
                viewHolder.iv_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeRecommendCourse(recommendCourseInfo);
                    }
                });
            } else { // 显示添加按钮
                // The add tile sits at position == size. It hides the name, price and remove views
                // and shows the add image in their place.
                if (position == recommendCourses.size()) { // 最后一个
                    viewHolder.iv_remove.setVisibility(View.GONE);
                    viewHolder.tv_course_name.setVisibility(View.GONE);
                    viewHolder.ll_floor_price.setVisibility(View.GONE);

                    viewHolder.iv_course.setImageResource(R.mipmap.sy_kcgl_xinjiankecheng_body_icon_kecheng);
                    // The add tile opens the recommendation picker with tag "editCourse" and the
                    // package id.
                    viewHolder.iv_course.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(EditCoursePackageActivity.this, RecommendCourseActivity.class);
                            intent.putExtra("tag", "editCourse");
                            intent.putExtra("courseId", coursePackageId);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Below six recommendations, the other positions are bound exactly like the
                    // six-item case above.
                    viewHolder.iv_remove.setVisibility(View.VISIBLE);
                    viewHolder.tv_course_name.setVisibility(View.VISIBLE);
                    viewHolder.ll_floor_price.setVisibility(View.VISIBLE);

                    final CourseDetail.RecommendCourseInfo recommendCourseInfo = recommendCourses.get(position);
                    Glide.with(EditCoursePackageActivity.this).load(recommendCourseInfo.getCourseLogo()).into(viewHolder.iv_course);
                    viewHolder.tv_course_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            viewHolder.tv_course_name.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int lineCount = viewHolder.tv_course_name.getLineCount();
                            if (lineCount > 2) {
                                int lineEnd = viewHolder.tv_course_name.getLayout().getLineEnd(1);
                                CharSequence text = viewHolder.tv_course_name.getText();
                                CharSequence string = text.subSequence(0, lineEnd - 1) + "...";
                                viewHolder.tv_course_name.setText(string);
                            }
                        }
                    });
                    viewHolder.tv_course_name.setText(recommendCourseInfo.getCourseName());
                    String string = String.valueOf(recommendCourseInfo.getFloorPrice());
                    String[] split = string.split("\\.");
                    viewHolder.tv_integer.setText(split[0] + "");
                    if (split.length > 1) {
                        viewHolder.tv_decimal.setText("." + split[1]);
                    }
                    viewHolder.iv_remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            removeRecommendCourse(recommendCourseInfo);
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // The item count matches the binding rule: 6 recommendations give 6 tiles, and fewer
            // give size + 1 so there is room for the add tile.
            if (recommendCourses.size() == 6) {
                return recommendCourses.size();
            } else {
                return recommendCourses.size() + 1;
            }
        }

        class RecommendCourseViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_course)
            ImageView iv_course;
            @BindView(R.id.iv_remove)
            ImageView iv_remove;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.ll_floor_price)
            LinearLayout ll_floor_price;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;
            /**
             * The highest-price row is bound from the layout, but onBindViewHolder never sets it,
             * so it shows whatever the layout defines.
             */
            @BindView(R.id.ll_highest_price)
            LinearLayout ll_highest_price;
            @BindView(R.id.tv_integer_highest)
            TextView tv_integer_highest;
            @BindView(R.id.tv_decimal_highest)
            TextView tv_decimal_highest;

            public RecommendCourseViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
