/*
 * Lets the user add, edit or delete one priced course entry of a course package, using a form for
 * type, name, duration, lesson count, original price and current price. The extras "from" and
 * "tag" read in initData pick the mode. Unless "from" is "editCoursePackage", entries live in a
 * list in shared preferences under "coursePackageCoursePrice" and are matched by name. Otherwise
 * each add, edit or delete is posted to the server with the saved token, and the page closes on
 * reply code 200. Text watchers keep the complete button, the discount label and the price format
 * in step with typing, and onActivityResult fills in the type picked in CourseTypeActivity.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.coursemg.CourseDetail;
import com.valrevo.edugroup.bean.coursemg.CoursePackageCoursePrice;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Description:课程包课程价格（新增、编辑）
 */

public class CoursePackageCoursePriceActivity extends BaseActivity implements View.OnClickListener {
    // 控件声明
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    /**
     * Inactive complete button: no click listener is set on it, so it only stands in while the
     * course name is empty.
     */
    @BindView(R.id.tv_complete_gray)
    TextView tv_complete_gray;
    /**
     * Active complete button and the only view that calls submit.
     */
    @BindView(R.id.tv_complete_green)
    TextView tv_complete_green;
    /**
     * Tapping this row opens CourseTypeActivity to pick the type.
     */
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_course_name)
    EditText et_course_name;
    @BindView(R.id.et_course_time)
    EditText et_course_time;
    @BindView(R.id.et_course_amount)
    EditText et_course_amount;
    @BindView(R.id.et_course_price_original)
    EditText et_course_price_original;
    @BindView(R.id.et_course_price_current)
    EditText et_course_price_current;
    /**
     * Stays hidden unless the current/original ratio falls inside the bands shown in initData and
     * the price watchers.
     */
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    /**
     * Shown only in edit mode; its handler deletes locally or on the server depending on
     * sourceFrom.
     */
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    // 变量声明
    private String classTypeCode;
    /**
     * classTypeCode is set from editingPrice in local edit mode or from the picker result, and it
     * is what the local save stores as the class time type; classTypeName is only shown in
     * tv_type.
     */
    private String classTypeName;
    /**
     * Read once in initData and passed to every server post on this page.
     */
    private String token; // 用户token
    /**
     * Only the value "editCoursePackage" is tested; any other value, null included, selects local
     * storage.
     */
    private String sourceFrom; // 来源页面
    /**
     * Only "add" and "edit" are handled; any other value leaves the layout defaults, and submit
     * then validates but saves nothing.
     */
    private String tag; // 区分是添加还是编辑
    /**
     * Set only in local edit mode; its name is the key used to find the stored entries to replace
     * or delete.
     */
    private CoursePackageCoursePrice editingPrice; // 编辑的课程
    /**
     * Scratch list, cleared before each use in delete and in submit.
     */
    private ArrayList<CoursePackageCoursePrice> matchedPrices = new ArrayList<>(); // 本地存储课程集合中按名称匹配到的课程
    // 编辑课程包的课程，从后台获取到的课程（有id）
    private CourseDetail.PriceInfo priceInfo;
    private ArrayList<CourseDetail.PriceInfo> priceInfos = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_package_course_price;
    }
    @Override
    protected void initData() {
        // Read before the mode checks so that the later server calls can use it.
        token = SharedPrefsUtil.getString(this, "token", null);
        Intent intent = getIntent();
        sourceFrom = intent.getStringExtra("from");
        tag = intent.getStringExtra("tag");
        // 不是从编辑课程包页面进入
        if(!TextUtils.equals(sourceFrom, "editCoursePackage")){
            // tag为add代表添加
            if(TextUtils.equals(tag, "add")){
                // Add mode starts on the gray button because the name is empty; the name watcher
                // switches to green once text is typed.
                tv_complete_gray.setVisibility(View.VISIBLE);
                tv_complete_green.setVisibility(View.GONE);
                tv_common_title.setText("添加课程");
                tv_delete.setVisibility(View.GONE);
            }else if(TextUtils.equals(tag, "edit")){ // 编辑跳转过来要显示
                tv_complete_gray.setVisibility(View.GONE);
                tv_complete_green.setVisibility(View.VISIBLE);
                tv_common_title.setText("编辑课程");
                // The edited entry arrives as a parcelable; classTypeCode is copied from it so
                // resubmitting without a new pick keeps the old type.
                editingPrice = intent.getParcelableExtra("courseInfo");
                classTypeCode = editingPrice.getClassTimeType();
                LogUtil.isE("课程类型是：" + editingPrice.getClassTimeType());
                // tv_type shows the stored type value itself here, since no separate name for it
                // is passed in.
                tv_type.setText(editingPrice.getClassTimeType());
                et_course_name.setText(editingPrice.getPriceName());
                // Concatenating with an empty string turns the numeric values into text for the
                // fields.
                et_course_time.setText("" + editingPrice.getDuration());
                et_course_amount.setText("" + editingPrice.getClassTimeCount());
                et_course_price_original.setText("" + editingPrice.getOriginalPrice());
                et_course_price_current.setText("" + editingPrice.getCurrentPrice());
                tv_delete.setVisibility(View.VISIBLE);
                // 显示折扣
                double discount = (editingPrice.getCurrentPrice() / editingPrice.getOriginalPrice()) * 10;
                // Discount is current / original × 10 on the tenths-based 折 scale, e.g. 80 / 100 ×
                // 10 = 8.0, shown as "8.00折". A value of 10 (no reduction) or below 0.01 leaves
                // the label hidden. Unlike the watchers, values from 0.01 up to 1 are printed with
                // two decimals here, e.g. "0.50折", rather than as "<1折".
                if (discount >= 0.01 && discount <= 9.9) {
                    String format = String.format("%.2f", discount);
                    tv_discount.setVisibility(View.VISIBLE);
                    tv_discount.setText(format + "折");
                }
            }
        } else{
            // Server-backed mode uses the same add/edit layout rules as local mode.
            if(TextUtils.equals(tag, "add")){
                tv_complete_gray.setVisibility(View.VISIBLE);
                tv_complete_green.setVisibility(View.GONE);
                tv_common_title.setText("添加课程");
                tv_delete.setVisibility(View.GONE);
            }else if(TextUtils.equals(tag, "edit")){ // 编辑跳转过来要显示
                tv_complete_gray.setVisibility(View.GONE);
                tv_complete_green.setVisibility(View.VISIBLE);
                tv_common_title.setText("编辑课程");
                // priceInfo carries the server id that the update and delete requests send back.
                priceInfo = intent.getParcelableExtra("courseInfo");
                // classTypeCode is not set in this branch; the server submit sends the tv_type
                // text instead.
                tv_type.setText(priceInfo.getClassTimeType());
                et_course_name.setText(priceInfo.getPriceName());
                et_course_time.setText("" + priceInfo.getDuration());
                et_course_amount.setText("" + priceInfo.getClassTimeCount());
                et_course_price_original.setText("" + priceInfo.getOriginalPrice());
                et_course_price_current.setText("" + priceInfo.getCurrentPrice());
                tv_delete.setVisibility(View.VISIBLE);
                // 显示折扣
                double discount = (priceInfo.getCurrentPrice() / priceInfo.getOriginalPrice()) * 10;
                // Same discount rule as the local edit branch.
                if (discount >= 0.01 && discount <= 9.9) {
                    String format = String.format("%.2f", discount);
                    tv_discount.setVisibility(View.VISIBLE);
                    tv_discount.setText(format + "折");
                }
            }
        }
        // 输入框文本变化监听
        et_course_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Switches which complete button is visible, so submit is reachable only while the
                // trimmed name is non-empty; a name of only spaces counts as empty. The texts set
                // in initData run before this watcher is added and so do not trigger it.
                String course_name = et_course_name.getText().toString().trim();
                if(TextUtils.isEmpty(course_name)){
                    tv_complete_gray.setVisibility(View.VISIBLE);
                    tv_complete_green.setVisibility(View.GONE);
                }else{
                    tv_complete_gray.setVisibility(View.GONE);
                    tv_complete_green.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Original-price watcher; the current-price watcher below repeats the same logic, so a
        // change to one rule has to be made in both.
        et_course_price_original.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are read so the discount follows whichever one just changed.
                String course_price_original = et_course_price_original.getText().toString().trim();
                String course_price_current = et_course_price_current.getText().toString().trim();
                // 显示折扣
                if(!TextUtils.isEmpty(course_price_original) && !TextUtils.isEmpty(course_price_current)){
                    double discount;
                    try {
                        // e.g. current 45 and original 60 give 45 / 60 × 10 = 7.5, shown as
                        // "7.50折".
                        discount = (Double.parseDouble(course_price_current) / Double.parseDouble(course_price_original)) * 10;
                    } catch (NumberFormatException e) {
                        // 只输入了"."等无法解析的内容时不显示折扣
                        discount = 0;
                    }
                    // Bands: 1 to 9.9 shows two decimals; 0.01 up to 1 shows "<1折"; anything else
                    // hides the label. That includes 0 from a parse failure, 10 from equal prices,
                    // a current price above the original, and an original of 0, which makes the
                    // double division give Infinity or NaN.
                    if (discount >= 1 && discount <= 9.9) {
                        String format = String.format("%.2f", discount);
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText(format + "折");
                    }else if(discount >=0.01 && discount < 1){
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText("<1折");
                    }else{
                        tv_discount.setVisibility(View.GONE);
                    }
                }else{
                    tv_discount.setVisibility(View.GONE);
                }
                // 小数点控制
                if(!TextUtils.isEmpty(course_price_original)){
                    // Normalisation runs on the trimmed text; a lone "." is rewritten to "0.".
                    if(course_price_original.length() == 1){
                        if(TextUtils.equals(".",course_price_original)){
                            // setText re-enters this watcher with the new text. That text then
                            // passes through unchanged (here "0." is two characters with a point),
                            // so each rewrite settles after one more pass.
                            et_course_price_original.setText("0.");
                        }
                    }else if(course_price_original.length() == 2){
                        // A two-character entry that starts with 0 and has no point, such as "05",
                        // loses the leading zero and becomes "5"; "0." is left alone.
                        if(!(course_price_original.contains(".")) && TextUtils.equals("0",course_price_original.substring(0,1))){
                            String substring = course_price_original.substring(1, course_price_original.length());
                            et_course_price_original.setText(substring);
                        }
                    }else if(course_price_original.contains(".")){
                        // split drops trailing empty strings, so "12." gives one element and s2
                        // stays empty, while ".55" gives an empty integer part and "55".
                        String[] split = course_price_original.split("\\.");
                        LogUtil.isE("数组的长度是：" + split.length);
                        String s1 = split[0];
                        String s2 = "";
                        if(split.length > 1){
                            s2 = split[1];
                        }
                        // Caps the integer part at 8 digits, e.g. "123456789.5" becomes
                        // "12345678.5".
                        if (s1.length() > 8) {
                            String substring = s1.substring(0, 8);
                            ToastUtil.showToast(CoursePackageCoursePriceActivity.this, "最多8位整数");
                            et_course_price_original.setText(substring + "." + s2); // 大于8位整数直接截取
                        }
                        // Caps the fraction at 2 digits, e.g. "12.345" becomes "12.34".
                        if (split.length > 1 && s2.length() > 2) {
                            String substring = s2.substring(0, 2);
                            ToastUtil.showToast(CoursePackageCoursePriceActivity.this, "最多2位小数");
                            et_course_price_original.setText(s1 + "." + substring); // 大于2位小数位数直接截取
                        }
                    } else{
                        // With no point the whole entry is capped at 8 digits, e.g. "123456789"
                        // becomes "12345678".
                        if(course_price_original.length() > 8){
                            String substring = course_price_original.substring(0, 8);
                            ToastUtil.showToast(CoursePackageCoursePriceActivity.this, "最多8位整数");
                            et_course_price_original.setText(substring);
                        }
                    }
                }
                // 光标控制，防止每次都从头开始
                String c = et_course_price_original.getText().toString().trim();
                // Re-reads the field because a rewrite above may have changed it, then puts the
                // cursor at the end of that text.
                if(!TextUtils.isEmpty(c)){
                    et_course_price_original.setSelection(c.length());
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Current-price watcher with the same discount bands, point and digit limits and cursor
        // handling as the original-price watcher.
        et_course_price_current.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String course_price_original = et_course_price_original.getText().toString().trim();
                String course_price_current = et_course_price_current.getText().toString().trim();
                // 显示折扣
                if(!TextUtils.isEmpty(course_price_current) && !TextUtils.isEmpty(course_price_original)){
                    double discount;
                    try {
                        // Same ratio with the current price as numerator, e.g. current 9.5 and
                        // original 100 give 0.95, shown as "<1折".
                        discount = (Double.parseDouble(course_price_current) / Double.parseDouble(course_price_original)) * 10;
                    } catch (NumberFormatException e) {
                        // 只输入了"."等无法解析的内容时不显示折扣
                        discount = 0;
                    }
                    if (discount >= 1 && discount <= 9.9) {
                        String format = String.format("%.2f", discount);
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText(format + "折");
                    }else if(discount >=0.01 && discount < 1){
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText("<1折");
                    }else{
                        tv_discount.setVisibility(View.GONE);
                    }
                }else{
                    tv_discount.setVisibility(View.GONE);
                }
                // 小数点控制
                if(!TextUtils.isEmpty(course_price_current)){
                    if(course_price_current.length() == 1){
                        if(TextUtils.equals(".",course_price_current)){
                            // As in the other watcher, this setText re-enters the watcher once
                            // with "0.", which is then left unchanged.
                            et_course_price_current.setText("0.");
                        }
                    }else if(course_price_current.length() == 2){
                        if(!(course_price_current.contains(".")) && TextUtils.equals("0",course_price_current.substring(0,1))){
                            String substring = course_price_current.substring(1, course_price_current.length());
                            et_course_price_current.setText(substring);
                        }
                    }else if(course_price_current.contains(".")){
                        String[] split = course_price_current.split("\\.");
                        LogUtil.isE("数组的长度是：" + split.length);
                        String s1 = split[0];
                        String s2 = "";
                        if(split.length > 1){
                            s2 = split[1];
                        }
                        if (s1.length() > 8) {
                            String substring = s1.substring(0, 8);
                            ToastUtil.showToast(CoursePackageCoursePriceActivity.this, "最多8位整数");
                            et_course_price_current.setText(substring + "." + s2); // 大于8位整数直接截取
                        }
                        if (split.length > 1 && s2.length() > 2) {
                            String substring = s2.substring(0, 2);
                            ToastUtil.showToast(CoursePackageCoursePriceActivity.this, "最多2位小数");
                            et_course_price_current.setText(s1 + "." + substring); // 大于2位小数位数直接截取
                        }
                    } else{
                        if(course_price_current.length() > 8){
                            String substring = course_price_current.substring(0, 8);
                            ToastUtil.showToast(CoursePackageCoursePriceActivity.this, "最多8位整数");
                            et_course_price_current.setText(substring);
                        }
                    }
                }
                // 光标控制，防止每次都从头开始
                String d = et_course_price_current.getText().toString().trim();
                // The cursor goes to the end of the possibly rewritten text.
                if(!TextUtils.isEmpty(d)){
                    et_course_price_current.setSelection(d.length());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only these four views react to taps; the gray complete button is left without a
        // listener.
        iv_common_back.setOnClickListener(this);
        rl_type.setOnClickListener(this);
        tv_complete_green.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 判断返回有数据
        if (resultCode == RESULT_OK) {
            // Request code 100 is the one used when rl_type starts CourseTypeActivity; a pick that
            // does not return RESULT_OK keeps the current type.
            switch (requestCode) {
                // CourseTypeActivity选择课程类型返回数据
                case 100:
                    // The code feeds the local save, while the name is only shown in tv_type,
                    // whose text is what the server submit sends as courseType.
                    classTypeCode = data.getStringExtra("levelThreeCode"); // 用作提交
                    classTypeName = data.getStringExtra("levelThreeName");
                    tv_type.setText(classTypeName);
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_type:
                // Opens the type picker with tag "addCourse"; its result comes back through
                // onActivityResult under request code 100.
                Intent intent = new Intent(CoursePackageCoursePriceActivity.this, CourseTypeActivity.class);
                intent.putExtra("tag", "addCourse");
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_complete_green:
                submit();
                break;
            case R.id.tv_delete:
                // Local mode deletes by name: every stored entry whose name equals editingPrice's
                // is removed, so all entries sharing that name go. The shortened list is written
                // back before the page closes.
                if(!TextUtils.equals(sourceFrom, "editCoursePackage")){
                    matchedPrices.clear();
                    ArrayList<CoursePackageCoursePrice> coursePackageCoursePrices = SharedPrefsUtil.getCoursePackagePriceList(CoursePackageCoursePriceActivity.this, "coursePackageCoursePrice");
                    for(CoursePackageCoursePrice coursePackageCoursePrice: coursePackageCoursePrices){
                        // 根据课程名称匹配
                        if(TextUtils.equals(editingPrice.getPriceName(), coursePackageCoursePrice.getPriceName())){
                            matchedPrices.add(coursePackageCoursePrice);
                        }
                    }
                    // Matches are collected first and removed afterwards, because removing inside
                    // the for-each loop would throw ConcurrentModificationException on an
                    // ArrayList.
                    coursePackageCoursePrices.removeAll(matchedPrices);
                    // 存储到集合中去
                    SharedPrefsUtil.saveCoursePackagePriceList(CoursePackageCoursePriceActivity.this, coursePackageCoursePrices, "coursePackageCoursePrice");
                    finish();
                } else{
                    // Server mode sends only priceInfo's id. The page closes only on reply code
                    // 200; any other reply is handed to ToastUtil.handleErrorResponse and the page
                    // stays open.
                    Map<String, String> params1 = new HashMap<>();
                    params1.put("id", priceInfo.getId());
                    OkHttpUtil.postWithTokenAsync("https://edu-api.example/api/organization/coursePrice/delete", params1, token, new OkHttpUtil.ResultCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            // A network failure keeps the page open so the user can try again.
                            ToastUtil.showToast(CoursePackageCoursePriceActivity.this, "网络异常，请稍后重试");
                        }

                        @Override
                        public void onSuccess(String responseStr) {
                            HttpBaseBean httpBaseBean = mGson.fromJson(responseStr, HttpBaseBean.class);
                            if(httpBaseBean.getCode() == 200){
                                ToastUtil.showToast(CoursePackageCoursePriceActivity.this, httpBaseBean.getMsg());
                                finish();
                            }else{
                                ToastUtil.handleErrorResponse(CoursePackageCoursePriceActivity.this, responseStr);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
    /**
     * 提交课程
     */
    private void submit() {
        // Checks run in the order type, name, duration, lesson count, original price; the first
        // empty one shows a toast and stops the submit.
        String course_type = tv_type.getText().toString().trim();
        if(TextUtils.isEmpty(course_type)){
            ToastUtil.showToast(CoursePackageCoursePriceActivity.this, "请选择课程类型");
            return;
        }
        String course_name = et_course_name.getText().toString().trim();
        if(TextUtils.isEmpty(course_name)){
            ToastUtil.showToast(CoursePackageCoursePriceActivity.this, "请输入课程名称");
            return;
        }
        String course_time = et_course_time.getText().toString().trim();
        if(TextUtils.isEmpty(course_time)){
            ToastUtil.showToast(CoursePackageCoursePriceActivity.this, "请输入时长");
            return;
        }
        String course_amount = et_course_amount.getText().toString().trim();
        if(TextUtils.isEmpty(course_amount)){
            ToastUtil.showToast(CoursePackageCoursePriceActivity.this, "请输入总课时");
            return;
        }
        String course_price_original = et_course_price_original.getText().toString().trim();
        if(TextUtils.isEmpty(course_price_original)){
            ToastUtil.showToast(CoursePackageCoursePriceActivity.this, "请输入课程原价");
            return;
        }
        // No empty check here: an empty current price falls back to the original price in both
        // modes below.
        String course_price_current = et_course_price_current.getText().toString().trim();
        // 不是从编辑课程包页面进入时存储到本地
        if(!TextUtils.equals(sourceFrom, "editCoursePackage")){
            // Local mode builds a fresh entry; its type comes from classTypeCode, not from the
            // displayed text.
            CoursePackageCoursePrice coursePackageCoursePrice = new CoursePackageCoursePrice();
            coursePackageCoursePrice.setClassTimeType(classTypeCode);
            coursePackageCoursePrice.setPriceName(course_name);
            // Duration and lesson count are stored as ints and the prices as doubles, all parsed
            // from the trimmed field text.
            coursePackageCoursePrice.setDuration(Integer.parseInt(course_time));
            coursePackageCoursePrice.setClassTimeCount(Integer.parseInt(course_amount));
            coursePackageCoursePrice.setOriginalPrice(Double.parseDouble(course_price_original));
            if(TextUtils.isEmpty(course_price_current)){
                // e.g. original 200 with the current price left empty stores 200 for both, which
                // means no discount.
                coursePackageCoursePrice.setCurrentPrice(Double.parseDouble(course_price_original));
            }else{
                coursePackageCoursePrice.setCurrentPrice(Double.parseDouble(course_price_current));
            }
            // 从共享参数中获取存储的课程包课程集合
            ArrayList<CoursePackageCoursePrice> coursePackageCoursePrices = SharedPrefsUtil.getCoursePackagePriceList(CoursePackageCoursePriceActivity.this, "coursePackageCoursePrice");
            // 添加则得到集合，并向集合中添加一条记录，并存储进去
            if(TextUtils.equals(tag, "add")){
                // A missing list starts out empty, so the first add creates it.
                if(coursePackageCoursePrices == null)
                    coursePackageCoursePrices = new ArrayList<>();
                coursePackageCoursePrices.add(coursePackageCoursePrice);
                // 存储到集合中去
                SharedPrefsUtil.saveCoursePackagePriceList(CoursePackageCoursePriceActivity.this, coursePackageCoursePrices, "coursePackageCoursePrice");
                finish();
            }else if(TextUtils.equals(tag, "edit")){ // 编辑则移除原来的记录，再添加修改后的记录
                // Edit replaces by name: entries named like editingPrice are removed and the new
                // one is appended, so the edited entry moves to the end, e.g. editing B in [A, B,
                // C] gives [A, C, B'].
                matchedPrices.clear(); // 先清除了
                for(CoursePackageCoursePrice coursePackageCoursePrice1: coursePackageCoursePrices){
                    if(TextUtils.equals(editingPrice.getPriceName(), coursePackageCoursePrice1.getPriceName())){
                        matchedPrices.add(coursePackageCoursePrice1);
                    }
                }
                // 移除原来记录
                coursePackageCoursePrices.removeAll(matchedPrices);
                coursePackageCoursePrices.add(coursePackageCoursePrice);
                // 存储到集合中去
                SharedPrefsUtil.saveCoursePackagePriceList(CoursePackageCoursePriceActivity.this, coursePackageCoursePrices, "coursePackageCoursePrice");
                finish();
            }
            // 从编辑课程包页面进入时提交到后台
        } else{
            // Server mode sends the trimmed strings as typed; courseType is the tv_type text,
            // which after a pick is the name returned by the picker.
            Map<String, String> params = new HashMap<>();
            params.put("priceName", course_name);
            params.put("courseType", course_type);
            params.put("duration", course_time);
            params.put("classTimeCount", course_amount);
            params.put("originalPrice", course_price_original);
            if(TextUtils.isEmpty(course_price_current)){ // 现价为空，就传原价
                params.put("currentPrice", course_price_original);
            }else{
                params.put("currentPrice", course_price_current);
            }
            // 新增
            if(TextUtils.equals(tag, "add")){
                // A new price is attached to the course the package page hands on.
                params.put("courseId", getIntent().getStringExtra("courseId"));
                // Reply handling is the same for add, update and delete: code 200 shows the server
                // message and closes the page; anything else goes to
                // ToastUtil.handleErrorResponse.
                OkHttpUtil.postWithTokenAsync("https://edu-api.example/api/organization/coursePrice/addCoursePrice", params, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(CoursePackageCoursePriceActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onSuccess(String responseStr) {
                        HttpBaseBean httpBaseBean = mGson.fromJson(responseStr, HttpBaseBean.class);
                        if(httpBaseBean.getCode() == 200){
                            ToastUtil.showToast(CoursePackageCoursePriceActivity.this, httpBaseBean.getMsg());
                            finish();
                        }else{
                            ToastUtil.handleErrorResponse(CoursePackageCoursePriceActivity.this, responseStr);
                        }
                    }
                });
                // 编辑
            }else if(TextUtils.equals(tag, "edit")){
                // The update request names the record by priceInfo's server id, sent along with
                // the edited fields.
                params.put("id", priceInfo.getId());
                LogUtil.isE("编辑课程的map是：" + params);
                OkHttpUtil.postWithTokenAsync("https://edu-api.example/api/organization/coursePrice/update", params, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(CoursePackageCoursePriceActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onSuccess(String responseStr) {
                        // Same reply handling as for add: the page closes only when the parsed
                        // code is 200.
                        HttpBaseBean httpBaseBean = mGson.fromJson(responseStr, HttpBaseBean.class);
                        if(httpBaseBean.getCode() == 200){
                            ToastUtil.showToast(CoursePackageCoursePriceActivity.this, httpBaseBean.getMsg());
                            finish();
                        }else{
                            ToastUtil.handleErrorResponse(CoursePackageCoursePriceActivity.this, responseStr);
                        }
                    }
                });
            }
        }
    }
}
