/*
 * Provides the screen for adding or editing one course price entry, kept in a list stored through
 * SharedPrefsUtil under the key "coursePrice". initData reads the launch extras and switches the
 * layout between the plain mode and the group-buy mode. It then attaches watchers that cap and
 * normalize each input and refresh the discount labels, and in edit mode pre-fills the fields from
 * the passed entry. The complete button runs savePrice, which validates the fields, appends a new
 * entry with a random UUID or rewrites the entry with the matching id, saves the whole list and
 * closes. The delete button opens a confirmation dialog that removes the entry by id from the
 * stored list. The tag and type extras, and priceInfo in edit mode, are read by these later steps,
 * so they must be in the launching intent.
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
import com.valrevo.edugroup.bean.coursemg.CreateCoursePrice;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Handles its own clicks for back, complete and delete through onClick. Its layout comes from
 * getLayoutId and its setup from initData, both overriding hooks declared by BaseActivity.
 */
public class AddCoursePriceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_complete)
    TextView tv_complete;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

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

    @BindView(R.id.tv_course_price_current)
    TextView tv_course_price_current;

    @BindView(R.id.rl_current_layout)
    RelativeLayout rl_current_layout;

    /**
     * Row holding the group-buy price input; shown for every type other than "normal".
     */
    @BindView(R.id.rl_group_layout)
    RelativeLayout rl_group_layout;

    @BindView(R.id.et_course_price_group)
    EditText et_course_price_group;

    /**
     * Discount of the current price against the original, in the 折 style where 7.50折 means 75% of
     * the original price.
     */
    @BindView(R.id.tv_discount)
    TextView tv_discount;

    /**
     * Same discount label, computed for the group-buy price against the original price.
     */
    @BindView(R.id.tv_discount_group)
    TextView tv_discount_group;

    /**
     * Hint that initData shows only when the type is not "normal".
     */
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    /**
     * Compared only with "add" and "edit"; any other value leaves the delete button as laid out,
     * and savePrice then writes the stored list back unchanged.
     */
    private String tag;//标识是编辑还是添加
    /**
     * Entry being edited, from the "priceInfo" Parcelable extra. The edit prefill, the id lookup
     * in savePrice and the delete dialog all dereference it, so edit mode needs it non-null.
     */
    private CreateCoursePrice priceInfo;
    /**
     * Compared with "normal" for layout and with "groupon" for the group price; only "groupon"
     * computes and stores a group price, while any value but "normal" shows the group row.
     */
    private String type;
    /**
     * Starts at 0, so the first tap on complete always passes the one-second gate in onClick.
     */
    private long lastClickTime;//上次点击的时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_course_price;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("设置价格详情");
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        type = intent.getStringExtra("type");
        // getParcelableExtra returns null when the extra is absent; only the edit paths read this
        // field.
        priceInfo = intent.getParcelableExtra("priceInfo");

        iv_common_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        tv_delete.setOnClickListener(this);

        // Plain mode hides the group row and the hint and labels the second price as the optional
        // current price; any other type shows both and relabels it as the optional single-purchase
        // price.
        if (TextUtils.equals("normal", type)) {
            rl_group_layout.setVisibility(View.GONE);
            tv_course_price_current.setText("现价（选填）");
            tv_hint.setVisibility(View.GONE);
        } else {
            rl_group_layout.setVisibility(View.VISIBLE);
            tv_course_price_current.setText("单购价（选填）");
            tv_hint.setVisibility(View.VISIBLE);
        }

        et_price_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text is capped at 8 characters. setText fires this watcher again with
                // the shorter text, which ends the recursion, and the caret is moved to the end
                // because setText resets it. E.g. typing a ninth character after "ABCDEFGH" leaves
                // "ABCDEFGH" and shows a toast.
                String priceName = et_price_name.getText().toString().trim();
                if (priceName.length() > 8) {
                    String substring = priceName.substring(0, 8);
                    ToastUtil.showToast(AddCoursePriceActivity.this, "名称已达到上限");
                    et_price_name.setText(substring);
                    et_price_name.setSelection(substring.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Original price watcher: normalizes the typed value to a money format, then refreshes
        // both discount labels, because both divide by this price.
        et_course_price_original.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = et_course_price_original.getText().toString().trim();
                String currentPriceString = et_course_price_current.getText().toString().trim();

                // Each setText below re-enters this watcher with the corrected text before the
                // current call continues, so later steps re-read the field instead of trusting the
                // local string.
                if (!TextUtils.isEmpty(trim)) {
                    // A lone "." becomes "0.", so the field never holds a bare decimal point that
                    // parseDouble would reject.
                    if (trim.length() == 1) {
                        if (TextUtils.equals(".", trim)) {
                            et_course_price_original.setText("0.");
                        }
                    } else if (trim.length() == 2) {
                        if (!trim.contains(".")) {
                            String substring1 = trim.substring(0, 1);
                            if (TextUtils.equals("0", substring1)) {
                                String substring = trim.substring(1, trim.length());
                                et_course_price_original.setText(substring);
                            }
                        }
                    } else if (trim.contains(".")) {
                        // The regex "\\." matches a literal dot. split drops trailing empty
                        // strings, so "12." gives one element and subDecimal stays empty.
                        String[] splitArray = trim.split("\\" + ".");
                        LogUtil.isE("数组的长度是：" + splitArray.length);
                        String subInteger = splitArray[0];
                        String subDecimal = "";
                        if (splitArray.length > 1) {
                            subDecimal = splitArray[1];
                        }

                        // More than 8 integer digits keep the first 8 plus the decimals, e.g.
                        // "123456789.5" becomes "12345678.5".
                        if (subInteger.length() > 8) {
                            String substring = subInteger.substring(0, 8);
                            ToastUtil.showToast(AddCoursePriceActivity.this, "最多8位整数");
                            et_course_price_original.setText(substring + "." + subDecimal);
                        }

                        // More than 2 decimals are cut to 2, e.g. "3.456" becomes "3.45".
                        if (splitArray.length > 1 && subDecimal.length() > 2) {
                            String substring = subDecimal.substring(0, 2);
                            ToastUtil.showToast(AddCoursePriceActivity.this, "最多2位小数");
                            et_course_price_original.setText(subInteger + "." + substring);
                        }
                    } else {
                        // Without a dot the whole value is capped at 8 digits, e.g. "123456789"
                        // becomes "12345678".
                        if (trim.length() > 8) {
                            String substring = trim.substring(0, 8);
                            ToastUtil.showToast(AddCoursePriceActivity.this, "最多8位整数");
                            et_course_price_original.setText(substring);
                        }
                    }
                }

                // Fresh reads pick up any rewrite made above, so the discount uses the normalized
                // values.
                String originalPriceString = et_course_price_original.getText().toString().trim();
                String currentPriceString1 = et_course_price_current.getText().toString().trim();
                String groupPriceString = et_course_price_group.getText().toString().trim();
                if (!TextUtils.isEmpty(originalPriceString) && !TextUtils.isEmpty(currentPriceString1)) {
                    // originalPrice holds the parsed current price and currentPrice the parsed
                    // original, so discount is current divided by original times ten. E.g.
                    // original 200 and current 150 give 0.75 × 10 = 7.50折.
                    double originalPrice = Double.parseDouble(currentPriceString1);
                    double currentPrice = Double.parseDouble(originalPriceString);
                    double discount = (originalPrice / currentPrice) * 10;
                    // Values from 1.00 to 9.90 show two decimals; 0.01 up to 1 shows "<1折"; above
                    // 0 and below 0.01 shows "<0.1折". Anything else hides the label, such as 10
                    // for equal prices, 9.95 for 199 against 200, or a zero current price. A zero
                    // original price yields Infinity or NaN, which falls in no band, so the label
                    // hides too.
                    if (discount >= 1.00 && discount <= 9.90) {
                        String discountString = String.format("%.2f", discount);
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText(discountString + "折");
                    } else if (discount >= 0.01 && discount < 1) {
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText("<1折");
                    } else if (discount > 0.00 && discount < 0.01) {
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText("<0.1折");
                    } else {
                        tv_discount.setVisibility(View.GONE);
                    }
                } else {
                    tv_discount.setVisibility(View.GONE);
                }


                // In groupon mode the group discount is refreshed as well, as group price divided
                // by the new original price times ten, with the same bands.
                if (TextUtils.equals("groupon", type)) {
                    // The "null" check skips text produced when a null getter value was
                    // concatenated with "" in the edit prefill.
                    if (!TextUtils.isEmpty(groupPriceString) && !TextUtils.equals("null", groupPriceString) && !TextUtils.isEmpty(originalPriceString)) {
                        double grouponPrice = Double.parseDouble(groupPriceString);
                        double originalPrice = Double.parseDouble(originalPriceString);
                        double discount = (grouponPrice / originalPrice) * 10;
                        if (discount >= 1.00 && discount <= 9.90) {
                            String discountString = String.format("%.2f", discount);
                            tv_discount_group.setVisibility(View.VISIBLE);
                            tv_discount_group.setText(discountString + "折");
                        } else if (discount >= 0.01 && discount < 1) {
                            tv_discount_group.setVisibility(View.VISIBLE);
                            tv_discount_group.setText("<1折");
                        } else if (discount > 0.00 && discount < 0.01) {
                            tv_discount_group.setVisibility(View.VISIBLE);
                            tv_discount_group.setText("<0.1折");
                        } else {
                            tv_discount_group.setVisibility(View.GONE);
                        }
                    } else {
                        tv_discount_group.setVisibility(View.GONE);
                    }
                }

                // setText resets the caret, so it is moved back to the end after any rewrite.
                String str = et_course_price_original.getText().toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    et_course_price_original.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Course time is capped at 3 characters, without trimming, using the same re-entrant
        // truncation as the name field; e.g. "1234" becomes "123".
        et_course_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String courseTime = et_course_time.getText().toString();
                if (courseTime.length() > 3) {
                    String substring = courseTime.substring(0, 3);
                    ToastUtil.showToast(AddCoursePriceActivity.this, "时长已达到上限");
                    et_course_time.setText(substring);
                    et_course_time.setSelection(substring.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Class-time count is capped at 3 characters the same way, e.g. "1000" becomes "100".
        et_course_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String classTime = et_course_amount.getText().toString();
                if (classTime.length() > 3) {
                    String substring = classTime.substring(0, 3);
                    ToastUtil.showToast(AddCoursePriceActivity.this, "课时已达到上限");
                    et_course_amount.setText(substring);
                    et_course_amount.setSelection(substring.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Current price watcher: applies the same normalization as the original price, then
        // refreshes only tv_discount, since the group discount does not depend on this field.
        et_course_price_current.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String originalPriceString1 = et_course_price_original.getText().toString().trim();
                String currentPriceString = et_course_price_current.getText().toString().trim();

                // Text "null" from the edit prefill skips normalization and, through the same
                // check below, hides the discount.
                if (!TextUtils.isEmpty(currentPriceString) && !TextUtils.equals("null", currentPriceString)) {
                    if (currentPriceString.length() == 1) {
                        if (TextUtils.equals(".", currentPriceString)) {
                            et_course_price_current.setText("0.");
                        }
                    } else if (currentPriceString.length() == 2) {
                        if (!currentPriceString.contains(".")) {
                            String substring1 = currentPriceString.substring(0, 1);
                            if (TextUtils.equals("0", substring1)) {
                                String substring = currentPriceString.substring(1, currentPriceString.length());
                                et_course_price_current.setText(substring);
                            }
                        }
                    } else if (currentPriceString.contains(".")) {
                        String[] splitArray = currentPriceString.split("\\" + ".");
                        LogUtil.isE("数组的长度是：" + splitArray.length);
                        String subInteger = splitArray[0];
                        String subDecimal = "";
                        if (splitArray.length > 1) {
                            subDecimal = splitArray[1];
                        }

                        if (subInteger.length() > 8) {
                            String substring = subInteger.substring(0, 8);
                            ToastUtil.showToast(AddCoursePriceActivity.this, "最多8位整数");
                            et_course_price_current.setText(substring + "." + subDecimal);
                        }

                        if (splitArray.length > 1 && subDecimal.length() > 2) {
                            String substring = subDecimal.substring(0, 2);
                            ToastUtil.showToast(AddCoursePriceActivity.this, "最多2位小数");
                            et_course_price_current.setText(subInteger + "." + substring);
                        }
                    } else {
                        if (currentPriceString.length() > 8) {
                            String substring = currentPriceString.substring(0, 8);
                            ToastUtil.showToast(AddCoursePriceActivity.this, "最多8位整数");
                            et_course_price_current.setText(substring);
                        }
                    }
                }

                String originalPrice = et_course_price_original.getText().toString().trim();
                String currentPrice = et_course_price_current.getText().toString().trim();
                if (!TextUtils.isEmpty(currentPrice) && !TextUtils.equals("null", currentPrice) && !TextUtils.isEmpty(originalPrice)) {
                    // Again the ratio is current over original, e.g. current 88 against original
                    // 100 gives 0.88 × 10 = 8.80折.
                    double originalValue = Double.parseDouble(currentPrice);
                    double currentValue = Double.parseDouble(originalPrice);
                    double discount = (originalValue / currentValue) * 10;
                    if (discount >= 1.00 && discount <= 9.90) {
                        String discountString = String.format("%.2f", discount);
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText(discountString + "折");
                    } else if (discount >= 0.01 && discount < 1) {
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText("<1折");
                    } else if (discount > 0.00 && discount < 0.01) {
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_discount.setText("<0.1折");
                    } else {
                        tv_discount.setVisibility(View.GONE);
                    }
                } else {
                    tv_discount.setVisibility(View.GONE);
                }

                String str = et_course_price_current.getText().toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    et_course_price_current.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Group-buy price watcher: same normalization, then refreshes only tv_discount_group,
        // whatever the type.
        et_course_price_group.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String originalPriceString1 = et_course_price_original.getText().toString().trim();
                String grouponPriceString = et_course_price_group.getText().toString().trim();
                if (!TextUtils.isEmpty(grouponPriceString) && !TextUtils.equals("null", grouponPriceString)) {
                    if (grouponPriceString.length() == 1) {
                        if (TextUtils.equals(".", grouponPriceString)) {
                            et_course_price_group.setText("0.");
                        }
                    } else if (grouponPriceString.length() == 2) {
                        if (!grouponPriceString.contains(".")) {
                            String substring1 = grouponPriceString.substring(0, 1);
                            if (TextUtils.equals("0", substring1)) {
                                String substring = grouponPriceString.substring(1, grouponPriceString.length());
                                et_course_price_group.setText(substring);
                            }
                        }
                    } else if (grouponPriceString.contains(".")) {
                        String[] splitArray = grouponPriceString.split("\\" + ".");
                        LogUtil.isE("数组的长度是：" + splitArray.length);
                        String subInteger = splitArray[0];
                        String subDecimal = "";
                        if (splitArray.length > 1) {
                            subDecimal = splitArray[1];
                        }

                        if (subInteger.length() > 8) {
                            String substring = subInteger.substring(0, 8);
                            ToastUtil.showToast(AddCoursePriceActivity.this, "最多8位整数");
                            et_course_price_group.setText(substring + "." + subDecimal);
                        }

                        if (splitArray.length > 1 && subDecimal.length() > 2) {
                            String substring = subDecimal.substring(0, 2);
                            ToastUtil.showToast(AddCoursePriceActivity.this, "最多2位小数");
                            et_course_price_group.setText(subInteger + "." + substring);
                        }
                    } else {
                        if (grouponPriceString.length() > 8) {
                            String substring = grouponPriceString.substring(0, 8);
                            ToastUtil.showToast(AddCoursePriceActivity.this, "最多8位整数");
                            et_course_price_group.setText(substring);
                        }
                    }
                }

                String originalPrice = et_course_price_original.getText().toString().trim();
                String grouponPrice = et_course_price_group.getText().toString().trim();
                // E.g. group price 60 against original 100 gives 6.00折; a group price above the
                // original, such as 120 against 100, gives 12 and hides the label.
                if (!TextUtils.isEmpty(grouponPrice) && !TextUtils.equals("null", grouponPrice) && !TextUtils.isEmpty(originalPrice)) {
                    double originalValue = Double.parseDouble(grouponPrice);
                    double currentValue = Double.parseDouble(originalPrice);
                    double discount = (originalValue / currentValue) * 10;
                    if (discount >= 1.00 && discount <= 9.90) {
                        String discountString = String.format("%.2f", discount);
                        tv_discount_group.setVisibility(View.VISIBLE);
                        tv_discount_group.setText(discountString + "折");
                    } else if (discount >= 0.01 && discount < 1) {
                        tv_discount_group.setVisibility(View.VISIBLE);
                        tv_discount_group.setText("<1折");
                    } else if (discount > 0.00 && discount < 0.01) {
                        tv_discount_group.setVisibility(View.VISIBLE);
                        tv_discount_group.setText("<0.1折");
                    } else {
                        tv_discount_group.setVisibility(View.GONE);
                    }
                } else {
                    tv_discount_group.setVisibility(View.GONE);
                }
                String str = et_course_price_group.getText().toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    et_course_price_group.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Listeners are attached before this prefill, so each setText here runs the matching
        // watcher, normalizing the stored text and refreshing the labels as if it were typed.
        if (TextUtils.equals(tag, "add")) {
            tv_delete.setVisibility(View.GONE);
        } else if (TextUtils.equals(tag, "edit")) {
            tv_delete.setVisibility(View.VISIBLE);
            et_price_name.setText(priceInfo.getPriceName());
            et_course_amount.setText(priceInfo.getClassTimeCount());
            et_course_price_original.setText(priceInfo.getOriginalPrice() + "");
            // Concatenating "" turns a null price into the text "null", which the current and
            // group watchers and the checks below treat as no value.
            if (!TextUtils.isEmpty(priceInfo.getCurrentPrice() + ""))
                et_course_price_current.setText(priceInfo.getCurrentPrice() + "");
            if (!TextUtils.isEmpty(priceInfo.getGrouponPrice() + ""))
                et_course_price_group.setText(priceInfo.getGrouponPrice() + "");

            // The discount is then recomputed directly from the stored strings, as current divided
            // by original times ten, with the same bands as the watchers; e.g. stored 90 and 100
            // give 9.00折.
            String currentPrice = priceInfo.getCurrentPrice();
            if (!TextUtils.isEmpty(currentPrice) && !TextUtils.equals("null", currentPrice)) {
                double originalPrice = Double.parseDouble(priceInfo.getCurrentPrice());
                double currentValue = Double.parseDouble(priceInfo.getOriginalPrice());
                double discount = (originalPrice / currentValue) * 10;
                if (discount >= 1.00 && discount <= 9.90) {
                    String discountString = String.format("%.2f", discount);
                    tv_discount.setVisibility(View.VISIBLE);
                    tv_discount.setText(discountString + "折");
                } else if (discount >= 0.01 && discount < 1) {
                    tv_discount.setVisibility(View.VISIBLE);
                    tv_discount.setText("<1折");
                } else if (discount > 0.00 && discount < 0.01) {
                    tv_discount.setVisibility(View.VISIBLE);
                    tv_discount.setText("<0.1折");
                } else {
                    tv_discount.setVisibility(View.GONE);
                }
            } else {
                tv_discount.setVisibility(View.GONE);
            }

            // The group discount is computed the same way for any type, though its row is hidden
            // in normal mode.
            String grouponPrice = priceInfo.getGrouponPrice();
            if (!TextUtils.isEmpty(grouponPrice) && !TextUtils.equals("null", grouponPrice)) {
                double grouponPriceValue = Double.parseDouble(priceInfo.getGrouponPrice());
                double originalValue = Double.parseDouble(priceInfo.getOriginalPrice());
                double discount = (grouponPriceValue / originalValue) * 10;
                if (discount >= 1.00 && discount <= 9.90) {
                    String discountString = String.format("%.2f", discount);
                    tv_discount_group.setVisibility(View.VISIBLE);
                    tv_discount_group.setText(discountString + "折");
                } else if (discount >= 0.01 && discount < 1) {
                    tv_discount_group.setVisibility(View.VISIBLE);
                    tv_discount_group.setText("<1折");
                } else if (discount > 0.00 && discount < 0.01) {
                    tv_discount_group.setVisibility(View.VISIBLE);
                    tv_discount_group.setText("<0.1折");
                } else {
                    tv_discount_group.setVisibility(View.GONE);
                }
            } else {
                tv_discount_group.setVisibility(View.GONE);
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
                long nowTime = System.currentTimeMillis();
                // Taps within 1000 ms of the last accepted one are ignored, e.g. a second tap 400
                // ms later does nothing.
                if ((nowTime - lastClickTime) > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    // The button stays disabled while savePrice runs; each of its branches
                    // re-enables it.
                    tv_complete.setEnabled(false);
                    savePrice();
                }
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
        }
    }

    /**
     * 保存价格
     */
    private void savePrice() {
        String priceName = et_price_name.getText().toString().trim();
        String courseTime = et_course_time.getText().toString().trim();
        String courseAmount = et_course_amount.getText().toString().trim();
        String originalPriceString = et_course_price_original.getText().toString().trim();
        String currentPriceString = et_course_price_current.getText().toString().trim();
        String grouponPriceString = et_course_price_group.getText().toString().trim();

        // Checks run in order and stop at the first failure, each showing a toast and re-enabling
        // the button: name, class-time count present and not the exact text "0", original price
        // present, current price not above original, and in groupon mode group price not above
        // original.
        if (TextUtils.isEmpty(priceName)) {
            ToastUtil.showToast(AddCoursePriceActivity.this, "请输入价格名称");
            tv_complete.setEnabled(true);
        } else if (TextUtils.isEmpty(courseAmount)) {
            ToastUtil.showToast(AddCoursePriceActivity.this, "请输入课时数");
            tv_complete.setEnabled(true);
        } else if (TextUtils.equals("0", courseAmount)) {
            ToastUtil.showToast(AddCoursePriceActivity.this, "课时数不能为0");
            tv_complete.setEnabled(true);
        } else if (TextUtils.isEmpty(originalPriceString)) {
            ToastUtil.showToast(AddCoursePriceActivity.this, "请输入原始价格");
            tv_complete.setEnabled(true);
        } else if (!TextUtils.isEmpty(currentPriceString) && Double.parseDouble(currentPriceString) > Double.parseDouble(originalPriceString)) {
            ToastUtil.showToast(AddCoursePriceActivity.this, "现价不能大于原价");
            tv_complete.setEnabled(true);
        } else if (TextUtils.equals("groupon", type) && !TextUtils.isEmpty(grouponPriceString) && !TextUtils.equals("null", grouponPriceString) && Double.parseDouble(grouponPriceString) > Double.parseDouble(originalPriceString)) {
            ToastUtil.showToast(AddCoursePriceActivity.this, "拼团价不能大于原价");
            tv_complete.setEnabled(true);
        } else {
            // The whole list is loaded, changed in memory and written back, so entries other than
            // this one are kept.
            ArrayList<CreateCoursePrice> list = SharedPrefsUtil.getCreateCoursePriceList(this, "coursePrice");
            if (list == null) {
                list = new ArrayList<>();
            }

            if (TextUtils.equals(tag, "add")) {
                CreateCoursePrice createCoursePrice = new CreateCoursePrice();
                // A random UUID gives the new entry the id that later edits and the delete dialog
                // match on.
                createCoursePrice.setId(UUID.randomUUID().toString());
                createCoursePrice.setPriceName(priceName);
                createCoursePrice.setOriginalPrice(originalPriceString);
                createCoursePrice.setClassTimeCount(courseAmount);
                // In groupon mode a blank group price defaults to the original price; in normal
                // mode the group price is not set.
                if (TextUtils.equals("groupon", type)) {
                    if (!TextUtils.isEmpty(grouponPriceString) && !TextUtils.equals("null", grouponPriceString)) {
                        createCoursePrice.setGrouponPrice(grouponPriceString);
                    } else {
                        createCoursePrice.setGrouponPrice(originalPriceString);
                    }
                }

                // A blank current price defaults to the original, so entries saved here carry a
                // current price.
                if (!TextUtils.isEmpty(currentPriceString)) {
                    createCoursePrice.setCurrentPrice(currentPriceString);
                } else {
                    createCoursePrice.setCurrentPrice(originalPriceString);
                }
                list.add(createCoursePrice);
            } else if (TextUtils.equals(tag, "edit")) {
                // Entries are matched by the id of priceInfo and updated in place; if none
                // matches, the list is written back unchanged. Outside groupon mode the group
                // price of the matched entry is left as it was.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (priceInfo.getId().equals(list.get(i).getId())) {
                            CreateCoursePrice createCoursePrice = list.get(i);
                            createCoursePrice.setPriceName(priceName);
                            createCoursePrice.setOriginalPrice(originalPriceString);
                            createCoursePrice.setClassTimeCount(courseAmount);

                            if (!TextUtils.isEmpty(currentPriceString)) {
                                createCoursePrice.setCurrentPrice(currentPriceString);
                            } else {
                                createCoursePrice.setCurrentPrice(originalPriceString);
                            }

                            if (TextUtils.equals("groupon", type)) {
                                if (!TextUtils.isEmpty(grouponPriceString) && !TextUtils.equals("null", grouponPriceString)) {
                                    createCoursePrice.setGrouponPrice(grouponPriceString);
                                } else {
                                    createCoursePrice.setGrouponPrice(originalPriceString);
                                }
                            }
                        }
                    }
                }
            }
            // The list is written back under the same key it was read from before the screen
            // closes.
            SharedPrefsUtil.saveCreateCoursePriceList(AddCoursePriceActivity.this, list, "coursePrice");
            ToastUtil.showToast(AddCoursePriceActivity.this, "设置成功");
            AddCoursePriceActivity.this.finish();
            tv_complete.setEnabled(true);
        }
    }

    /**
     * 显示删除弹框
     */
    private void showDeleteDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Custom layout supplies the title, text and both buttons; the transparent window
        // background below lets that layout's own background show instead of the default dialog
        // frame.
        View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);

        tv_dialog_title.setText("提醒");
        tv_dialog_text.setText("删除后，该课程中将不再有该价格分类，你确定要删除吗？");
        // The dialog is created before the button listeners are set so both can dismiss it.
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();

        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Deletion matches on the id of the entry being edited, so only that stored entry
                // is removed, whatever name is now in the field.
                String s = priceInfo.getId();
                // Matches are collected first and removed afterwards, because removing from an
                // ArrayList inside its for-each loop throws ConcurrentModificationException.
                ArrayList<CreateCoursePrice> list = new ArrayList<>();
                ArrayList<CreateCoursePrice> createCoursePriceList = SharedPrefsUtil.getCreateCoursePriceList(AddCoursePriceActivity.this, "coursePrice");
                for (CreateCoursePrice createCoursePrice : createCoursePriceList) {
                    if (TextUtils.equals(s, createCoursePrice.getId())) {
                        list.add(createCoursePrice);
                    }
                }
                createCoursePriceList.removeAll(list);
                SharedPrefsUtil.saveCreateCoursePriceList(AddCoursePriceActivity.this, createCoursePriceList, "coursePrice");
                ToastUtil.showToast(AddCoursePriceActivity.this, "删除成功");
                AddCoursePriceActivity.this.finish();
            }
        });

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog; the stored list and the screen are unchanged.
                alertDialog.dismiss();
            }
        });
    }
}
