/*
 * Lets a user add a new price tier to a course, or change or delete an existing one, and sends the
 * result to the server. initData reads the mode ("add" or "edit"), the existing tier, the tier
 * count, the course id and the course type from the launching Intent, then shapes the form: it
 * hides the group-price row for "normal" courses and pre-fills the fields when editing. Text
 * watchers on every input trim over-long entries and recompute the discount labels as the user
 * types. The complete button runs submitPrice, which validates the fields, builds a form map and
 * posts it to the add or update endpoint with the stored token. The delete button opens a
 * confirmation dialog that posts the tier id to the delete endpoint; any successful request closes
 * the screen.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.coursemg.EditCoursePrice;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * One onClick method handles the back, complete and delete views, which initListener registers
 * with this activity as their listener.
 */
public class EditAddCoursePriceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.et_price_name)
    EditText et_price_name;
    @BindView(R.id.et_course_time)
    EditText et_course_time;
    @BindView(R.id.et_course_amount)
    EditText et_course_amount;
    @BindView(R.id.et_course_price_original)
    EditText et_course_price_original;
    @BindView(R.id.et_course_price_current)
    EditText et_course_price_current;
    @BindView(R.id.et_course_price_group)
    EditText et_course_price_group;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_discount_group)
    TextView tv_discount_group;
    @BindView(R.id.rl_current_layout)
    RelativeLayout rl_current_layout;
    @BindView(R.id.rl_group_layout)
    RelativeLayout rl_group_layout;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_course_price_current)
    TextView tv_course_price_current;

    /**
     * The tier being edited, taken from the "priceInfo" extra; it is read only on edit paths
     * (pre-fill, the update id and the delete id).
     */
    private EditCoursePrice.PriceInfo priceInfo;
    /**
     * Tier count passed by the caller as "priceAmount"; delete is shown only when it is greater
     * than 1, and a missing extra gives 0, which hides delete.
     */
    private int priceAmount;
    /**
     * Login token sent with every request; it is null when no "token" is stored.
     */
    private String token;
    /**
     * Value of the "tag" extra; submitPrice posts only when it is "add" or "edit", and initData
     * pre-fills only for "edit".
     */
    private String mode;
    private String courseId;
    /**
     * Time in milliseconds of the last accepted complete tap; it starts at 0, so the first tap
     * always passes the one-second guard.
     */
    private long lastClickTime;
    /**
     * "normal" hides the group-price row, while "groupon" turns on the group discount label and
     * the grouponPrice form field; any other value shows the group row but neither computes its
     * label at load nor sends its price.
     */
    private String courseType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_add_course_price;
    }

    @Override
    protected void initData() {
        // Falls back to null when no token is stored.
        token = SharedPrefsUtil.getString(this, "token", null);
        tv_common_title.setText("设置价格详情");

        Intent intent = getIntent();
        mode = intent.getStringExtra("tag");
        priceInfo = intent.getParcelableExtra("priceInfo");
        priceAmount = intent.getIntExtra("priceAmount", 0);
        courseId = intent.getStringExtra("courseId");
        courseType = intent.getStringExtra("courseType");

        // Shows or hides the group-price row and its hint, and relabels the current-price field,
        // since a group course treats that field as the single-purchase price.
        if (TextUtils.equals("normal", courseType)) {
            rl_group_layout.setVisibility(View.GONE);
            tv_hint.setVisibility(View.GONE);
            tv_course_price_current.setText("现价（选填）");
        } else {
            rl_group_layout.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.VISIBLE);
            tv_course_price_current.setText("单购价（选填）");
        }

        // Listeners are added before the edit-mode setText calls below, so those calls already
        // pass through the watchers, which trim the pre-filled values and update the labels.
        initListener();

        // In add mode the form starts empty and delete is hidden; edit mode also needs a non-null
        // priceInfo, because its fields are read directly.
        if (TextUtils.equals(mode, "add")) {
            tv_delete.setVisibility(View.GONE);
        } else if (TextUtils.equals(mode, "edit")) {
            // Delete is offered only while more than one tier exists, so this screen never offers
            // to remove the last price of a course.
            if (priceAmount > 1) {
                tv_delete.setVisibility(View.VISIBLE);
            } else {
                tv_delete.setVisibility(View.GONE);
            }

            et_price_name.requestFocus();
            et_price_name.setText(priceInfo.getPriceName());
            et_course_amount.setText(priceInfo.getClassTimeCount());
            // Appending "" turns each price into text; a null price becomes the literal text
            // "null".
            et_course_price_original.setText(priceInfo.getOriginalPrice() + "");
            if (!TextUtils.isEmpty(priceInfo.getCurrentPrice() + "")) {
                et_course_price_current.setText(priceInfo.getCurrentPrice() + "");
            }
            if (!TextUtils.isEmpty(priceInfo.getGrouponPrice() + "")) {
                // A null group price is written as the text "null", which is why the group watcher
                // and submitPrice treat "null" like an empty field.
                et_course_price_group.setText(priceInfo.getGrouponPrice() + "");
            }

            // The discount is shown on a ten-point scale: current / original * 10. For example,
            // current 80 and original 100 give 8.0, shown as "8.00折". A value of 0.05 from 0.5 /
            // 100 falls in the "<1折" band. Values above 9.9 (including exactly 10 when the prices
            // match), 0, negatives, NaN and infinity hide the label.
            double discount = Double.parseDouble(priceInfo.getCurrentPrice()) / Double.parseDouble(priceInfo.getOriginalPrice()) * 10;
            if (discount >= 1 && discount <= 9.9) {
                String discount2 = String.format("%.2f", discount);
                tv_discount.setVisibility(View.VISIBLE);
                tv_discount.setText(discount2 + "折");
            } else if (discount >= 0.01 && discount < 1) {
                tv_discount.setVisibility(View.VISIBLE);
                tv_discount.setText("<1折");
            } else if (discount > 0 && discount < 0.01) {
                tv_discount.setVisibility(View.VISIBLE);
                tv_discount.setText("<0.1折");
            } else {
                tv_discount.setVisibility(View.GONE);
            }

            // The group label is computed only for group courses that have a stored group price,
            // using the same bands as the current-price label.
            if (TextUtils.equals("groupon", courseType) && priceInfo.getGrouponPrice() != null) {
                double discount2 = Double.parseDouble(priceInfo.getGrouponPrice()) / Double.parseDouble(priceInfo.getOriginalPrice()) * 10;
                if (discount2 >= 1 && discount2 <= 9.9) {
                    String discount3 = String.format("%.2f", discount2);
                    tv_discount_group.setVisibility(View.VISIBLE);
                    tv_discount_group.setText(discount3 + "折");
                } else if (discount2 >= 0.01 && discount2 < 1) {
                    tv_discount_group.setVisibility(View.VISIBLE);
                    tv_discount_group.setText("<1折");
                } else if (discount2 > 0 && discount2 < 0.01) {
                    tv_discount_group.setVisibility(View.VISIBLE);
                    tv_discount_group.setText("<0.1折");
                } else {
                    tv_discount_group.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Registers the click listeners and six text watchers. Each watcher may rewrite its own field
     * from onTextChanged. That setText call runs the same watcher again at once, and the second
     * pass sees the trimmed text, so it normally leaves the field unchanged and just refreshes the
     * labels and cursor.
     */
    private void initListener() {
        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        et_price_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The name is trimmed and capped at 8 characters; typing a ninth keeps the first
                // 8, shows a toast and moves the cursor to the end. Trimming means leading or
                // trailing spaces are also dropped when the cut happens.
                String priceName = et_price_name.getText().toString().trim();
                if (priceName.length() > 8) {
                    String substring = priceName.substring(0, 8);
                    ToastUtil.showToast(EditAddCoursePriceActivity.this, "名称已达到上限");
                    et_price_name.setText(substring);
                    et_price_name.setSelection(substring.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_course_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Duration text is capped at 3 characters, cut from the front, with a toast and
                // the cursor set to the end.
                String time = et_course_time.getText().toString();
                if (time.length() > 3) {
                    String substring = time.substring(0, 3);
                    ToastUtil.showToast(EditAddCoursePriceActivity.this, "时长已达到上限");
                    et_course_time.setText(substring);
                    et_course_time.setSelection(substring.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_course_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The class count is capped at 3 characters the same way, so a numeric entry stays
                // at 999 or below.
                String amount = et_course_amount.getText().toString();
                if (amount.length() > 3) {
                    String substring = amount.substring(0, 3);
                    ToastUtil.showToast(EditAddCoursePriceActivity.this, "课时已达到上限");
                    et_course_amount.setText(substring);
                    et_course_amount.setSelection(substring.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_course_price_original.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Normalises the original price as it is typed. A lone "." becomes "0.". A
                // two-character entry with a leading "0" and no dot loses the zero ("05" becomes
                // "5"), which stops leading zeros one keystroke at a time. With a dot, the whole
                // part is cut to 8 digits and the fraction to 2. Without a dot, the text is cut to
                // 8 digits.
                final String price1 = et_course_price_original.getText().toString().trim();
                String price2 = et_course_price_current.getText().toString().trim();
                if (!TextUtils.isEmpty(price1)) {
                    if (price1.length() == 1) {
                        if (TextUtils.equals(".", price1)) {
                            et_course_price_original.setText("0.");
                        }
                    } else if (price1.length() == 2) {
                        if (!price1.contains(".") && TextUtils.equals("0", price1.substring(0, 1))) {
                            String text = price1.substring(1, price1.length());
                            et_course_price_original.setText(text);
                        }
                    } else if (price1.contains(".")) {
                        // String.split drops trailing empty parts, so "12." yields one part and
                        // decimalPart stays "". "12.345" yields ["12", "345"], and the fraction is
                        // later cut to "12.34".
                        String[] split = price1.split("\\.");
                        LogUtil.isE("数组的长度是：" + split.length);
                        String intPart = split[0];
                        String decimalPart = "";
                        if (split.length > 1) {
                            decimalPart = split[1];
                        }
                        // An overlong whole part keeps its fraction: "123456789.5" becomes
                        // "12345678.5".
                        if (intPart.length() > 8) {
                            String part = intPart.substring(0, 8);
                            ToastUtil.showToast(EditAddCoursePriceActivity.this, "最多8位整数");
                            et_course_price_original.setText(part + "." + decimalPart);
                        }
                        if (split.length > 1 && decimalPart.length() > 2) {
                            String part2 = decimalPart.substring(0, 2);
                            ToastUtil.showToast(EditAddCoursePriceActivity.this, "最多2位小数");
                            et_course_price_original.setText(intPart + "." + part2);
                        }

                    } else {
                        // This case covers dot-free text of three or more characters; for example,
                        // "123456789" becomes "12345678".
                        if (price1.length() > 8) {
                            String substring3 = price1.substring(0, 8);
                            ToastUtil.showToast(EditAddCoursePriceActivity.this, "最多8位整数");
                            et_course_price_original.setText(substring3);
                        }
                    }
                }

                // The fields are read again because the steps above may have rewritten this field,
                // and the labels must use the corrected text.
                String price3 = et_course_price_original.getText().toString().trim();
                String price4 = et_course_price_current.getText().toString().trim();
                String price5 = et_course_price_group.getText().toString().trim();
                // A change to the original price alters both ratios, so this watcher refreshes
                // both the current-price label and the group label; for example, original 200 and
                // current 150 give "7.50折". If either field is empty, the label is hidden.
                if (!TextUtils.isEmpty(price3) && !TextUtils.isEmpty(price4)) {
                    double discount = Double.parseDouble(price4) / Double.parseDouble(price3) * 10;
                    if (discount >= 1 && discount <= 9.9) {
                        String discount2 = String.format("%.2f", discount);
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText(discount2 + "折");
                    } else if (discount >= 0.01 && discount < 1) {
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText("<1折");
                    } else if (discount > 0 && discount < 0.01) {
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText("<0.1折");
                    } else {
                        tv_discount.setVisibility(View.GONE);
                    }
                } else {
                    tv_discount.setVisibility(View.GONE);
                }

                // The group label is touched here only for group courses; the "null" check skips
                // the text a null group price leaves after pre-fill.
                if (TextUtils.equals("groupon", courseType)) {
                    if (!TextUtils.isEmpty(price5) && !TextUtils.equals("null", price5)&& !TextUtils.isEmpty(price3)) {
                        double discount2 = Double.parseDouble(price5) / Double.parseDouble(price3) * 10;
                        if (discount2 >= 1 && discount2 <= 9.9) {
                            String discount3 = String.format("%.2f", discount2);
                            tv_discount_group.setVisibility(View.VISIBLE);
                            tv_discount_group.setText(discount3 + "折");
                        } else if (discount2 >= 0.01 && discount2 < 1) {
                            tv_discount_group.setVisibility(View.VISIBLE);
                            tv_discount_group.setText("<1折");
                        } else if (discount2 > 0 && discount2 < 0.01) {
                            tv_discount_group.setVisibility(View.VISIBLE);
                            tv_discount_group.setText("<0.1折");
                        } else {
                            tv_discount_group.setVisibility(View.GONE);
                        }
                    } else {
                        tv_discount_group.setVisibility(View.GONE);
                    }
                }

                // setText puts the cursor back at the start, so it is moved to the end after any
                // rewrite to keep typing natural.
                String price6 = et_course_price_original.getText().toString().trim();
                if (!TextUtils.isEmpty(price6)) {
                    et_course_price_original.setSelection(price6.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_course_price_current.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Applies the same input rules as the original-price watcher to the current price;
                // it refreshes only the current-price discount label, since the group label does
                // not depend on this field.
                final String price1 = et_course_price_original.getText().toString().trim();
                String price2 = et_course_price_current.getText().toString().trim();
                if (!TextUtils.isEmpty(price2)) {
                    if (price2.length() == 1) {
                        if (TextUtils.equals(".", price2)) {
                            et_course_price_current.setText("0.");
                        }
                    } else if (price2.length() == 2) {
                        if (!price2.contains(".") && TextUtils.equals("0", price2.substring(0, 1))) {
                            String text = price2.substring(1, price2.length());
                            et_course_price_current.setText(text);
                        }
                    } else if (price2.contains(".")) {
                        String[] split = price2.split("\\.");
                        LogUtil.isE("数组的长度是：" + split.length);
                        String intPart = split[0];
                        String decimalPart = "";
                        if (split.length > 1) {
                            decimalPart = split[1];
                        }
                        if (intPart.length() > 8) {
                            String part = intPart.substring(0, 8);
                            ToastUtil.showToast(EditAddCoursePriceActivity.this, "最多8位整数");
                            et_course_price_current.setText(part + "." + decimalPart);
                        }
                        if (split.length > 1 && decimalPart.length() > 2) {
                            String part2 = decimalPart.substring(0, 2);
                            ToastUtil.showToast(EditAddCoursePriceActivity.this, "最多2位小数");
                            et_course_price_current.setText(intPart + "." + part2);
                        }

                    } else {
                        if (price2.length() > 8) {
                            String substring3 = price2.substring(0, 8);
                            ToastUtil.showToast(EditAddCoursePriceActivity.this, "最多8位整数");
                            et_course_price_current.setText(substring3);
                        }
                    }
                }

                String price3 = et_course_price_original.getText().toString().trim();
                String price4 = et_course_price_current.getText().toString().trim();
                // The label needs both prices; for example, current 30 and original 1000 give 0.3,
                // which shows "<1折".
                if (!TextUtils.isEmpty(price4) && !TextUtils.isEmpty(price3)) {
                    double discount = Double.parseDouble(price4) / Double.parseDouble(price3) * 10;
                    if (discount >= 1 && discount <= 9.9) {
                        String discount2 = String.format("%.2f", discount);
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText(discount2 + "折");
                    } else if (discount >= 0.01 && discount < 1) {
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText("<1折");
                    } else if (discount > 0 && discount < 0.01) {
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText("<0.1折");
                    } else {
                        tv_discount.setVisibility(View.GONE);
                    }
                } else {
                    tv_discount.setVisibility(View.GONE);
                }

                // Puts the cursor at the end after any rewrite of the field.
                String price5 = et_course_price_current.getText().toString().trim();
                if (!TextUtils.isEmpty(price5)) {
                    et_course_price_current.setSelection(price5.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_course_price_group.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Applies the same input rules to the group price, but skips the "null" text left
                // by pre-filling a missing group price.
                final String price1 = et_course_price_original.getText().toString().trim();
                String price2 = et_course_price_group.getText().toString().trim();
                if (!TextUtils.isEmpty(price2) && !TextUtils.equals("null", price2)) {
                    if (price2.length() == 1) {
                        if (TextUtils.equals(".", price2)) {
                            et_course_price_group.setText("0.");
                        }
                    } else if (price2.length() == 2) {
                        if (!price2.contains(".") && TextUtils.equals("0", price2.substring(0, 1))) {
                            String text = price2.substring(1, price2.length());
                            et_course_price_group.setText(text);
                        }
                    } else if (price2.contains(".")) {
                        String[] split = price2.split("\\.");
                        LogUtil.isE("数组的长度是：" + split.length);
                        String intPart = split[0];
                        String decimalPart = "";
                        if (split.length > 1) {
                            decimalPart = split[1];
                        }
                        if (intPart.length() > 8) {
                            String part = intPart.substring(0, 8);
                            ToastUtil.showToast(EditAddCoursePriceActivity.this, "最多8位整数");
                            et_course_price_group.setText(part + "." + decimalPart);
                        }
                        if (split.length > 1 && decimalPart.length() > 2) {
                            String part2 = decimalPart.substring(0, 2);
                            ToastUtil.showToast(EditAddCoursePriceActivity.this, "最多2位小数");
                            et_course_price_group.setText(intPart + "." + part2);
                        }

                    } else {
                        if (price2.length() > 8) {
                            String substring3 = price2.substring(0, 8);
                            ToastUtil.showToast(EditAddCoursePriceActivity.this, "最多8位整数");
                            et_course_price_group.setText(substring3);
                        }
                    }
                }

                String price3 = et_course_price_original.getText().toString().trim();
                String price4 = et_course_price_group.getText().toString().trim();
                // The group discount uses group / original * 10 with the same bands; an empty or
                // "null" group price, or an empty original price, hides it.
                if (!TextUtils.isEmpty(price4) && !TextUtils.equals("null", price4) && !TextUtils.isEmpty(price3)) {
                    double discount = Double.parseDouble(price4) / Double.parseDouble(price3) * 10;
                    if (discount >= 1 && discount <= 9.9) {
                        String discount2 = String.format("%.2f", discount);
                        tv_discount_group.setVisibility(View.VISIBLE);
                        tv_discount_group.setText(discount2 + "折");
                    } else if (discount >= 0.01 && discount < 1) {
                        tv_discount_group.setVisibility(View.VISIBLE);
                        tv_discount_group.setText("<1折");
                    } else if (discount > 0 && discount < 0.01) {
                        tv_discount_group.setVisibility(View.VISIBLE);
                        tv_discount_group.setText("<0.1折");
                    } else {
                        tv_discount_group.setVisibility(View.GONE);
                    }
                } else {
                    tv_discount_group.setVisibility(View.GONE);
                }

                // Puts the cursor at the end after any rewrite of the field.
                String price5 = et_course_price_group.getText().toString().trim();
                if (!TextUtils.isEmpty(price5)) {
                    et_course_price_group.setSelection(price5.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen without saving; complete submits; delete asks for confirmation
        // first.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_complete:
                // Taps within 1000 ms of the last accepted tap are ignored, and the button is also
                // disabled until submitPrice re-enables it, either on a failed check or in a
                // request callback.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    tv_complete.setEnabled(false);
                    submitPrice();
                }
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
        }
    }

    // 提交价格信息（添加或修改）
    private void submitPrice() {
        // Reads all fields and checks them in order: name, class count, a count of "0", original
        // price, current price not above original, and for group courses, group price not above
        // original. The first failed check shows a toast and re-enables complete. If all checks
        // pass, the form map is built and posted.
        String priceName = et_price_name.getText().toString().trim();
        String courseTime = et_course_time.getText().toString().trim();
        String coursePrice = et_course_amount.getText().toString().trim();
        String originPrice = et_course_price_original.getText().toString().trim();
        String currentPrice = et_course_price_current.getText().toString().trim();
        String groupPrice = et_course_price_group.getText().toString().trim();

        if (TextUtils.isEmpty(priceName)) {
            ToastUtil.showToast(EditAddCoursePriceActivity.this, "请输入价格名称");
            tv_complete.setEnabled(true);
        } else if (TextUtils.isEmpty(coursePrice)) {
            ToastUtil.showToast(EditAddCoursePriceActivity.this, "请输入课时数");
            tv_complete.setEnabled(true);
        } else if (TextUtils.equals("0", coursePrice)) {
            ToastUtil.showToast(EditAddCoursePriceActivity.this, "课时数不能为0");
            tv_complete.setEnabled(true);
        } else if (TextUtils.isEmpty(originPrice)) {
            ToastUtil.showToast(EditAddCoursePriceActivity.this, "请输入原始价格");
            tv_complete.setEnabled(true);
        } else if (!TextUtils.isEmpty(currentPrice) && Double.parseDouble(currentPrice) > Double.parseDouble(originPrice)) {
            ToastUtil.showToast(EditAddCoursePriceActivity.this, "现价不能大于原价");
            tv_complete.setEnabled(true);
        } else if (TextUtils.equals("groupon", courseType) && !TextUtils.isEmpty(groupPrice) && !TextUtils.equals("null", groupPrice) && Double.parseDouble(groupPrice) > Double.parseDouble(originPrice)) {
            ToastUtil.showToast(EditAddCoursePriceActivity.this, "拼团价不能大于原价");
            tv_complete.setEnabled(true);
        } else {
            // Form fields sent to the server; the class-count field is sent as classTimeCount.
            Map<String, String> map = new HashMap<>();
            map.put("priceName", priceName);
            map.put("classTimeCount", coursePrice);
            map.put("originalPrice", originPrice);
            // An empty current price is sent as the original price, so when the tier is loaded for
            // editing later, the ratio is 10 and no discount label shows.
            if (!TextUtils.isEmpty(currentPrice)) {
                map.put("currentPrice", currentPrice);
            } else {
                map.put("currentPrice", originPrice);
            }

            // grouponPrice is sent only for group courses, and it falls back to the original price
            // when the field is empty or holds "null".
            if (TextUtils.equals("groupon", courseType)) {
                if (!TextUtils.isEmpty(groupPrice) && !TextUtils.equals("null", groupPrice)) {
                    map.put("grouponPrice", groupPrice);
                } else {
                    map.put("grouponPrice", originPrice);
                }
            }

            // Adding a tier also sends the course id; editing sends the id of the existing tier
            // instead.
            if (TextUtils.equals(mode, "add")) {
                // 如果是添加价格
                map.put("courseId", courseId);
                // Each callback re-enables complete; a failed request shows a network-error toast
                // and keeps the form open.
                OkHttpUtil.postWithTokenAsync("https://service.example/api/organization/coursePrice/addCoursePrice", map, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        tv_complete.setEnabled(true);
                        ToastUtil.showToast(EditAddCoursePriceActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The body is parsed into HttpBaseBean; code 200 shows the server message
                        // and closes the screen, and any other code is passed to
                        // handleErrorResponse.
                        final HttpBaseBean bean = mGson.fromJson(response, HttpBaseBean.class);
                        if (bean.getCode() == 200) {
                            ToastUtil.showToast(EditAddCoursePriceActivity.this, bean.getMsg());
                            finish();
                            tv_complete.setEnabled(true);
                        } else {
                            ToastUtil.handleErrorResponse(EditAddCoursePriceActivity.this, response);
                            tv_complete.setEnabled(true);
                        }
                    }
                });
            } else if (TextUtils.equals(mode, "edit")) {
                // 如果是修改价格
                map.put("id", priceInfo.getId());
                // Logs the full update map before sending it.
                LogUtil.isE("修改课程价格的map是：" + map);
                // The update call posts the same form map plus the tier id and handles the result
                // just like the add call.
                OkHttpUtil.postWithTokenAsync("https://service.example/api/organization/coursePrice/update", map, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        tv_complete.setEnabled(true);
                        ToastUtil.showToast(EditAddCoursePriceActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Same result handling as the add call: 200 shows the message and closes
                        // the screen, and anything else goes to handleErrorResponse.
                        final HttpBaseBean bean = mGson.fromJson(response, HttpBaseBean.class);
                        if (bean.getCode() == 200) {
                            ToastUtil.showToast(EditAddCoursePriceActivity.this, bean.getMsg());
                            finish();
                            tv_complete.setEnabled(true);
                        } else {
                            ToastUtil.handleErrorResponse(EditAddCoursePriceActivity.this, response);
                            tv_complete.setEnabled(true);
                        }
                    }
                });
            }

        }
    }

    // 弹出删除价格的对话框
    private void showDeleteDialog() {
        // Builds the confirmation dialog from a custom layout; confirming dismisses the dialog and
        // then deletes, while cancelling only dismisses it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        final TextView tv_text = view.findViewById(R.id.tv_dialog_text); // 文字提示
        final TextView tv_sure = view.findViewById(R.id.tv_dialog_sure); // 确认
        final TextView tv_cancel = view.findViewById(R.id.tv_dialog_cancel); // 取消
        tv_text.setText("删除后，该课程中将不再有该价格分类，你确定要删除吗？");
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the custom layout's own background show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deletePrice();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // 删除价格
    private void deletePrice() {
        // Sends only the tier id. Success shows the server message and closes the screen; a
        // failure shows a network-error toast and keeps it open. Unlike submitPrice, no button is
        // disabled while the request runs.
        Map<String, String> map = new HashMap<>();
        map.put("id", priceInfo.getId());
        OkHttpUtil.postWithTokenAsync("https://service.example/api/organization/coursePrice/delete", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(EditAddCoursePriceActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                // Same result handling as the submit calls, without any button state to restore.
                HttpBaseBean bean = mGson.fromJson(response, HttpBaseBean.class);
                if (bean.getCode() == 200) {
                    ToastUtil.showToast(EditAddCoursePriceActivity.this, bean.getMsg());
                    finish();
                } else {
                    ToastUtil.handleErrorResponse(EditAddCoursePriceActivity.this, response);
                }
            }
        });
    }
}
