/*
 * Lets the user choose up to six courses to recommend from the list the server returns as
 * recommendable, then hands back the choice in a way set by the "tag" extra. initData reads the
 * token and extras and calls loadRecommendCourses, whose success callback stores the list and
 * calls showCourses. showCourses hides courses already named in the incoming comma-separated id
 * list and shows the rest through CourseAdapter. Row taps flip each course's select flag. The
 * complete button runs saveRecommendation, which merges those flags into selectedCourses and then
 * returns it as a result, saves it to shared preferences, or sends it to the server.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.valrevo.edugroup.bean.coursemg.RecommendCourse;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import okhttp3.Request;

public class RecommendCourseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rv_recommend_course)
    RecyclerView rv_recommend_course;
    @BindView(R.id.rl_loading_gray)
    View rl_loading;//加载数据进度
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;//网络加载失败重试
    @BindView(R.id.btn_get_net_again)
    Button btn_get_net_again;//重试按钮
    private String token;
    /**
     * Null until a load succeeds; showCourses treats null and an empty list the same way.
     */
    private ArrayList<RecommendCourse.CourseInfo> fetchedCourses;//从服务器获取的课程
    /**
     * Starts with the already-recommended courses (except in editCourse mode), and after
     * saveRecommendation it holds the final pick that is returned or submitted. The dedup branches
     * reassign it.
     */
    private ArrayList<RecommendCourse.CourseInfo> selectedCourses = new ArrayList<>();//已选中的课程
    /**
     * Courses ticked during this session. Only the six-course limit in the row click handler reads
     * it; saveRecommendation works from the select flags instead.
     */
    private ArrayList<RecommendCourse.CourseInfo> newlySelected = new ArrayList<>();//可修改选中状态的课程
    /**
     * Backing list of the adapter; getItemCount and bindCourseItem both index into it.
     */
    private ArrayList<RecommendCourse.CourseInfo> visibleCourses = new ArrayList<>();//展示在列表中的推荐课程
    private CourseAdapter courseAdapter;
    /**
     * Epoch milliseconds of the last accepted complete tap. It starts at 0, so the first tap
     * always passes the 1000 ms check.
     */
    private long lastClickTime;//最后点击的时间，防止快速点击
    /**
     * Uses Locale.US so the decimal separator is always '.', which the split("\\.") calls in
     * bindCourseItem rely on. It is created in showCourses, before any adapter exists to use it.
     */
    private DecimalFormat priceFormat;
    private String sourceTag;//源标识
    private String recommendCourseIds;//推荐课程id列表
    /**
     * Stays null when no ids were passed in. In editCourse mode its length counts toward the
     * six-course limit.
     */
    private String[] recommendIdParts;//被分割的id
    private String courseId;//课程id
    private String[] idParts;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_course;
    }

    @Override
    protected void initData() {
        // Token from shared preferences, null if none is stored. It is sent unchanged with both
        // requests.
        token = SharedPrefsUtil.getString(this, "token", null);
        Intent intent = getIntent();
        sourceTag = intent.getStringExtra("tag");
        courseId = intent.getStringExtra("courseId");
        recommendCourseIds = intent.getStringExtra("recommendCourseIds");
        LogUtil.isE("传递过来的推荐课程的id是：" + recommendCourseIds);
        tv_common_title.setText("设置推荐课程");
        // Emptied at startup so every pass through showCourses starts from empty lists.
        selectedCourses.clear();
        newlySelected.clear();
        visibleCourses.clear();
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        btn_get_net_again.setOnClickListener(this);//重试
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_recommend_course.setLayoutManager(manager);
        // The loading view is shown before the request, and both request callbacks hide it.
        rl_loading.setVisibility(View.VISIBLE);
        loadRecommendCourses();
    }

    private void loadRecommendCourses() {
        // When CommonUtil reports no connection, only the retry panel is shown and no request is
        // sent. The retry button calls this method again.
        boolean netWorkState = CommonUtil.isNetWifiConnect(RecommendCourseActivity.this);
        if (!netWorkState) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            OkHttpUtil.getWithTokenAsync("http://api.example/api/organization/course/canRecommendCourse", token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading.setVisibility(View.GONE);
                    ToastUtil.showToast(RecommendCourseActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading.setVisibility(View.GONE);
                    LogUtil.isE("获取机构可推荐课程的结果是：" + response);
                    // Parsed with the activity's shared mGson. Code 200 means success; any other
                    // code is passed to ToastUtil.handleErrorResponse and the list stays empty.
                    RecommendCourse recommendCourse = mGson.fromJson(response, RecommendCourse.class);
                    if (recommendCourse.getCode() == 200) {
                        fetchedCourses = recommendCourse.getData();
                        showCourses();
                    } else {
                        ToastUtil.handleErrorResponse(RecommendCourseActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * 课程展示
     */
    private void showCourses() {
        // Built here because bindCourseItem formats every price with it, and the adapter is
        // created further down in this same method.
        priceFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        if (null == fetchedCourses || fetchedCourses.size() <= 0) {
            tv_no_data.setVisibility(View.VISIBLE);
        } else {
            visibleCourses.clear();
            if (TextUtils.isEmpty(recommendCourseIds)) {
                //没有传入推荐课程id
                visibleCourses.addAll(fetchedCourses);
            } else {
                //已有推荐课程id
                recommendIdParts = recommendCourseIds.split(",");
                for (RecommendCourse.CourseInfo courseInfo : fetchedCourses) {
                    // Id matching is exact string equality after the comma split. For example,
                    // with incoming ids "3,7", a course whose id is "7" is hidden and moved to
                    // selectedCourses, while a course with id "5" is shown. Each part must equal
                    // the id exactly, so "3, 7" would not match "7".
                    if (!Arrays.asList(recommendIdParts).contains(courseInfo.getId())) {
                        //遍历所有可推荐课程，依据推荐课程id列表把所有可推荐课程分成已推荐和未推荐两类
                        visibleCourses.add(courseInfo);
                    } else {
                        // In editCourse mode, already-recommended courses stay out of
                        // selectedCourses, so submitRecommendCourses sends only the courses picked
                        // on this screen.
                        if (!TextUtils.equals(sourceTag, "editCourse")) {
                            //编辑课程时已推荐的课程不计入已选课程
                            selectedCourses.add(courseInfo);
                        }
                    }
                }
            }
            // If every fetched course is already recommended, no adapter is set and the no-data
            // text appears instead.
            if (visibleCourses.size() > 0) {
                //可展示列表不为空
                courseAdapter = new CourseAdapter();
                rv_recommend_course.setAdapter(courseAdapter);
            } else {
                tv_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                // Taps within 1000 ms of the last accepted tap are ignored. The button is also
                // disabled, and only the paths that keep the screen open enable it again.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    tv_complete.setEnabled(false);//防止连点
                    // With no rows on screen there is nothing to save, so the screen closes
                    // without setting a result.
                    if (null == visibleCourses || visibleCourses.size() <= 0) {
                        finish();
                    } else {
                        saveRecommendation();
                    }
                }
                break;
            case R.id.btn_get_net_again:
                // A retry repeats the connection check and the request.
                loadRecommendCourses();
                break;
        }
    }

    /**
     * 保存当前推荐结果
     */
    private void saveRecommendation() {
        //保存选择的推荐课程
        for (RecommendCourse.CourseInfo courseInfo : visibleCourses) {
            // Merge step. Ticked visible rows are added once and unticked ones are removed; remove
            // does nothing if the course is absent. Hidden, already-recommended courses are
            // untouched. Example: with ids "3,7" in create mode, selectedCourses starts as [7];
            // ticking course 5 gives [7, 5].
            if (courseInfo.isSelect() && !selectedCourses.contains(courseInfo)) {
                selectedCourses.add(courseInfo);
            } else if (!courseInfo.isSelect()) {
                selectedCourses.remove(courseInfo);
            }
        }
        if (TextUtils.equals("coursePackage", sourceTag)) {
            //课程包编辑 进来的 跳回去
            Intent intent = new Intent();
            // The list goes back as a Serializable extra with no minimum size, so this branch can
            // return an empty list.
            intent.putExtra("recommendCourseList", selectedCourses);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (TextUtils.equals(sourceTag, "editCourse")) {
            //课程编辑进来的
            submitRecommendCourses();
        } else if (TextUtils.equals(sourceTag, "createTrial")) {
            //创建试售课程进来的
            if (selectedCourses.size() > 0) {
                //去重
                HashSet h = new HashSet<>(selectedCourses);
                selectedCourses = new ArrayList<>(h);
                Intent mIntent = new Intent();
                mIntent.putExtra("data", selectedCourses);
                setResult(Activity.RESULT_OK, mIntent);
                finish();
            } else {
                ToastUtil.showToast(RecommendCourseActivity.this, "请选择推荐课程");
                tv_complete.setEnabled(true);//防止连点
            }
        } else {
            //创建课程进来的
            if (selectedCourses.size() > 0) {
                //去重
                HashSet h = new HashSet<>(selectedCourses);
                selectedCourses = new ArrayList<>(h);
                // The list is saved under a fixed preferences key, and the result intent carries
                // no data, so the caller must read the list back from preferences.
                SharedPrefsUtil.saveCourseInfoList(RecommendCourseActivity.this, selectedCourses, "createCourseRecommendCourse");
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            } else {
                ToastUtil.showToast(RecommendCourseActivity.this, "请选择推荐课程");
                tv_complete.setEnabled(true);//防止连点
            }
        }
    }

    /**
     * 将选取的推荐课程提交给服务器
     */
    private void submitRecommendCourses() {
        // Overwrites the incoming id list with the comma-joined ids of selectedCourses; for
        // example, courses 5 and 9 give "5,9". The empty check adds a comma only between ids.
        recommendCourseIds = "";
        for (int i = 0; i < selectedCourses.size(); i++) {
            if (TextUtils.isEmpty(recommendCourseIds)) {
                recommendCourseIds = selectedCourses.get(i).getId();
            } else {
                recommendCourseIds = recommendCourseIds + "," + selectedCourses.get(i).getId();
            }
        }
        // An empty string here means nothing is selected, so the button is enabled again and no
        // request is sent.
        if (TextUtils.isEmpty(recommendCourseIds)) {
            ToastUtil.showToast(RecommendCourseActivity.this, "请选择推荐课程");
            tv_complete.setEnabled(true);//防止连点
        } else {
            // Both the course id and the joined ids are sent as query parameters of a GET request.
            String url = "http://api.example/api/organization/course/addRecommendCourse?courseId=" + courseId + "&recommendCourses=" + recommendCourseIds;
            OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    tv_complete.setEnabled(true);//防止连点
                    ToastUtil.showToast(RecommendCourseActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    // Re-enabled on every response, even before finish, so the user can resend
                    // after an error code.
                    tv_complete.setEnabled(true);//防止连点
                    HttpBaseBean bean = mGson.fromJson(response, HttpBaseBean.class);
                    if (bean.getCode() == 200) {
                        ToastUtil.showToast(RecommendCourseActivity.this, bean.getMsg());
                        RecommendCourseActivity.this.finish();
                        // finish only schedules the close, so this flag is already set when the
                        // previous screen resumes.
                        EditCourseActivity.isRefresh = true;//通知EditCourseActivity刷新
                    } else {
                        ToastUtil.handleErrorResponse(RecommendCourseActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * 推荐课程列表
     */
    public class CourseAdapter extends RecyclerView.Adapter {
        /**
         * Adapter over visibleCourses with one row layout; the view type is ignored.
         */
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @NonNull
        public RecommendCourseActivity.CourseAdapter.CourseViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(RecommendCourseActivity.this);
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = inflater.inflate(R.layout.item_recommend_course, parent, false);
            return new CourseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because inflateHolder, the only creation path, always returns a
            // CourseViewHolder.
            bindCourseItem((CourseViewHolder) holder, position);
        }

        public void bindCourseItem(@NonNull CourseViewHolder holder, int position) {
            // Declared final so the click listener created below can capture this row's course.
            final RecommendCourse.CourseInfo course = visibleCourses.get(position);
            // Glide is given the application context, so the load is not tied to this activity.
            // The placeholder shows during loading and load_fail shows on error.
            Glide.with(getApplicationContext()).load(course.getCourseLogo())
                    .placeholder(R.mipmap.loading)
                    .error(R.mipmap.load_fail)
                    .into(holder.iv_course_icon);
            holder.tv_course_name.setText(course.getCourseName());
            if (TextUtils.isEmpty(course.getSubheading())) {
                holder.tv_course_subheading.setVisibility(View.GONE);
            } else {
                holder.tv_course_subheading.setVisibility(View.VISIBLE);
                holder.tv_course_subheading.setText(course.getSubheading());
            }
            // floorPrice 最低价 highestPrice 最高价
            double floorPrice = Double.parseDouble(course.getFloorPrice());
            // Both prices arrive as strings. A non-numeric string throws NumberFormatException and
            // a null one throws NullPointerException, which stops the bind.
            double highestPrice = Double.valueOf(course.getHighestPrice());
            // Prices above 10000 are shown in units of ten thousand, with the unit label. For
            // example, 123456 becomes 12.3456, which truncates to 12.34. Exactly 10000 stays
            // 10000.00 with no unit.
            if (highestPrice > 10000) {
                highestPrice = highestPrice / 10000;
                // Building the BigDecimal from String.valueOf scales the printed decimal rather
                // than its binary expansion, and ROUND_DOWN truncates instead of rounding.
                highestPrice = new BigDecimal(String.valueOf(highestPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                holder.tv_number_unit_highest_price.setVisibility(View.VISIBLE);
            } else {
                holder.tv_number_unit_highest_price.setVisibility(View.GONE);
            }
            // "normal" hides the badge and "trial" shows the audition badge; any other type,
            // including null, shows the group badge.
            if (TextUtils.equals("normal", course.getCourseType())) {
                /**
                 * 普通
                 */
                holder.iv_status.setVisibility(View.GONE);
            } else if (TextUtils.equals("trial", course.getCourseType())) {
                /**
                 * 试售
                 */
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.iv_status.setImageResource(R.mipmap.audition_course);
            } else {
                /**
                 * 组团
                 */
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.iv_status.setImageResource(R.mipmap.group_course);
            }
            String highestPrice_String = null;
            String floorPrice_String = null;
            String[] floorPrice_Strings = null;
            String[] highestPrice_Strings = null;

            // Only a trial course can show as free, and only its floor price decides that. When
            // floorPrice is 0 or less, the price block is replaced by the free label.
            if (TextUtils.equals("trial", course.getCourseType())) {
                /**
                 * 试售
                 */
                holder.iv_status.setVisibility(View.VISIBLE);
                if (floorPrice > 0) {
                    holder.ll_price_layout.setVisibility(View.VISIBLE);
                    holder.tv_free.setVisibility(View.GONE);
                    if (floorPrice > 10000) {
                        floorPrice = floorPrice / 10000;
                        floorPrice = new BigDecimal(String.valueOf(floorPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }
                    // highestPrice may already have been divided by 10000 above, so both strings
                    // are in their display units.
                    highestPrice_String = priceFormat.format(highestPrice);
                    floorPrice_String = priceFormat.format(floorPrice);

                    // Splits into an integer part and a fraction part, e.g. "12.30" gives "12" and
                    // ".30".
                    floorPrice_Strings = floorPrice_String.split("\\.");

                    holder.tv_integer.setText(floorPrice_Strings[0] + "");
                    if (floorPrice_Strings.length > 1) {
                        holder.tv_decimal.setText("." + floorPrice_Strings[1]);
                    }
                    CommonUtil.setPriceTextType(RecommendCourseActivity.this, holder.tv_integer);
                    CommonUtil.setPriceTextType(RecommendCourseActivity.this, holder.tv_decimal);

                    // The highest price is shown only when its formatted text differs from the
                    // floor's. For example, floor and highest both 20000 become "2.00" and the
                    // second price is hidden.
                    if (!TextUtils.equals(floorPrice_String, highestPrice_String)) {
                        holder.ll_highest_price.setVisibility(View.VISIBLE);
                        highestPrice_Strings = highestPrice_String.split("\\.");

                        holder.tv_integer_highest.setText(highestPrice_Strings[0] + "");
                        if (highestPrice_Strings.length > 1) {
                            holder.tv_decimal_highest.setText("." + highestPrice_Strings[1]);
                        }
                        CommonUtil.setPriceTextType(RecommendCourseActivity.this, holder.tv_integer_highest);
                        CommonUtil.setPriceTextType(RecommendCourseActivity.this, holder.tv_decimal_highest);
                    } else {
                        holder.ll_highest_price.setVisibility(View.GONE);
                    }
                } else {
                    holder.ll_price_layout.setVisibility(View.GONE);
                    holder.tv_free.setVisibility(View.VISIBLE);
                    // The highest-price block is hidden as well, so a free trial row shows only
                    // the free label.
                    holder.ll_highest_price.setVisibility(View.GONE);
                }
            } else {
                /**
                 * 普通和组团课程
                 */
                holder.ll_price_layout.setVisibility(View.VISIBLE);
                holder.tv_free.setVisibility(View.GONE);
                if (floorPrice > 10000) {
                    floorPrice = floorPrice / 10000;
                    floorPrice = new BigDecimal(String.valueOf(floorPrice)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_number_unit.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_number_unit.setVisibility(View.GONE);
                }
                highestPrice_String = priceFormat.format(highestPrice);
                floorPrice_String = priceFormat.format(floorPrice);

                floorPrice_Strings = floorPrice_String.split("\\.");

                holder.tv_integer.setText(floorPrice_Strings[0] + "");
                if (floorPrice_Strings.length > 1) {
                    holder.tv_decimal.setText("." + floorPrice_Strings[1]);
                }
                CommonUtil.setPriceTextType(RecommendCourseActivity.this, holder.tv_integer);
                CommonUtil.setPriceTextType(RecommendCourseActivity.this, holder.tv_decimal);

                if (!TextUtils.equals(floorPrice_String, highestPrice_String)) {
                    holder.ll_highest_price.setVisibility(View.VISIBLE);
                    highestPrice_Strings = highestPrice_String.split("\\.");

                    holder.tv_integer_highest.setText(highestPrice_Strings[0] + "");
                    if (highestPrice_Strings.length > 1) {
                        holder.tv_decimal_highest.setText("." + highestPrice_Strings[1]);
                    }
                    CommonUtil.setPriceTextType(RecommendCourseActivity.this, holder.tv_integer_highest);
                    CommonUtil.setPriceTextType(RecommendCourseActivity.this, holder.tv_decimal_highest);
                } else {
                    holder.ll_highest_price.setVisibility(View.GONE);
                }
            }

            // createTime must match yyyy-MM-dd HH:mm:ss, and only its date part is shown. On a
            // ParseException the trace is printed and tv_time is left as it was.
            SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = sDateFormat1.parse(course.getCreateTime());
                String strTime = sDateFormat2.format(date);
                holder.tv_time.setText(strTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The checkbox image follows the course's select flag, so every rebind reflects the
            // current state.
            if (course.isSelect()) {
                holder.iv_course.setImageResource(R.mipmap.wd_kaitong_button_sle);
            } else {
                holder.iv_course.setImageResource(R.mipmap.wd_kaitong_button_no);
            }
            // The listener is set on every bind so a recycled row acts on the course it now shows.
            holder.ll_course_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unticking is always allowed and frees a slot in newlySelected.
                    if (course.isSelect()) {
                        course.setSelect(false);
                        if (newlySelected.contains(course)) {
                            newlySelected.remove(course);
                        }
                    } else {
                        //编辑课程时的点击逻辑
                        if (TextUtils.equals(sourceTag, "editCourse")) {
                            // In editCourse mode the limit counts the incoming ids plus new picks.
                            // With 4 ids, ticks succeed while newlySelected has 0 or 1 entries;
                            // the third attempt gives 4 + 2 = 6, which is not below 6, so the
                            // toast shows.
                            int selectedLength = recommendIdParts == null ? 0 : recommendIdParts.length;
                            if ((newlySelected.size() + selectedLength) < 6) {
                                course.setSelect(true);
                                if (!newlySelected.contains(course)) {
                                    newlySelected.add(course);
                                }
                            } else {
                                ToastUtil.showToast(RecommendCourseActivity.this, "推荐课程不能多于6个");
                            }
                        } else {
                            //首次添加点击的逻辑
                            if ((selectedCourses.size() + newlySelected.size()) < 6) {
                                course.setSelect(true);
                                if (!newlySelected.contains(course)) {
                                    newlySelected.add(course);
                                }
                            } else {
                                ToastUtil.showToast(RecommendCourseActivity.this, "推荐课程不能多于6个");
                            }
                        }
                    }
                    // Redraws the whole list so the tapped row's checkbox image updates.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return visibleCourses.size();
        }

        class CourseViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_course_item)
            LinearLayout ll_course_item;
            @BindView(R.id.iv_course)
            ImageView iv_course;
            @BindView(R.id.iv_course_icon)
            ImageView iv_course_icon;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_course_subheading)
            TextView tv_course_subheading;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;

            @BindView(R.id.ll_highest_price)
            LinearLayout ll_highest_price;
            @BindView(R.id.tv_integer_highest)
            TextView tv_integer_highest;
            @BindView(R.id.tv_decimal_highest)
            TextView tv_decimal_highest;
            @BindView(R.id.tv_number_unit_highest_price)
            TextView tv_number_unit_highest_price;

            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.iv_status)
            ImageView iv_status;
            @BindView(R.id.tv_free)
            TextView tv_free;

            @BindView(R.id.ll_price_layout)
            LinearLayout ll_price_layout;

            public CourseViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind finds the generated binding for this holder class and fills the
                // fields from itemView.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
