/*
 * Lists the price options of one course and lets the user add, edit or delete them. Every onResume
 * posts the courseId, with the stored token, to the price-list endpoint and keeps the returned
 * list in priceList. PriceAdapter reads priceList directly to draw one row per price. Tapping the
 * add button or a row opens EditAddCoursePriceActivity with tag "add" or "edit". A long press asks
 * for confirmation and then posts a delete, after which the list is fetched again. Leaving through
 * the back arrow or the back key sets the static EditCourseActivity.isRefresh flag.
 */
package com.valrevo.edugroup.activity.home.coursemg;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.bean.coursemg.EditCoursePrice;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class EditCoursePriceListActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.ll_add_price)
    LinearLayout ll_add_price;
    @BindView(R.id.rv_price)
    RecyclerView rv_price;

    /**
     * The login token read from shared preferences. It is sent with both requests and is null when
     * nothing is stored under "token".
     */
    private String token;
    /**
     * Taken from the starting intent. It is the key of the price-list request and is forwarded to
     * the add and edit screens.
     */
    private String courseId;
    private String courseType;
    /**
     * Created on the first load that returns at least one price, then reused by every later load.
     */
    private PriceAdapter adapter;
    /**
     * Replaced as a whole by each successful load. The adapter reads this field at bind time, so
     * swapping it and notifying is enough to redraw.
     */
    private ArrayList<EditCoursePrice.PriceInfo> priceList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_course_price_list;
    }

    @Override
    protected void initData() {
        token = SharedPrefsUtil.getString(this, "token", null);
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        courseType = intent.getStringExtra("courseType");
        tv_common_title.setText("设置价格");
        // This screen has no complete action, so the shared title bar's complete button is hidden.
        tv_complete.setVisibility(View.GONE);

        //设置rv_price的Item样式为一行显示一个
        LinearLayoutManager llmPrice = new LinearLayoutManager(this);
        rv_price.setLayoutManager(llmPrice);

        iv_common_back.setOnClickListener(this);
        ll_add_price.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, not in initData, refetches the list each time the user returns from the
        // add or edit screen. Those screens are started without waiting for a result.
        loadPriceList();
    }


    private void loadPriceList() {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        OkHttpUtil.postWithTokenAsync("http://app.example/api/organization/coursePrice/priceList", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(EditCoursePriceListActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("获取课程价格列表的结果是：" + response);
                // Parses the response with the inherited mGson into an EditCoursePrice.
                EditCoursePrice result = mGson.fromJson(response, EditCoursePrice.class);
                // Code 200 means success. Any other code closes the screen without showing a
                // message.
                if (result.getCode() == 200) {
                    priceList = result.getData();
                    // With at least one price, tv_text is shown and rows are drawn. A null or
                    // empty list only hides tv_text and leaves the adapter as it was.
                    if (priceList != null && priceList.size() > 0) {
                        tv_text.setVisibility(View.VISIBLE);
                        updateAdapter();
                    } else {
                        tv_text.setVisibility(View.GONE);
                    }
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * The first call creates the adapter and attaches it, which draws every row. Later calls do a
     * full refresh, because the list object itself has been replaced; for example, the list may
     * grow from 2 prices to 3.
     */
    private void updateAdapter() {
        if (adapter == null){
            adapter = new PriceAdapter();
            rv_price.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Posts the price id for deletion. On code 200 it shows the server's message and reloads,
     * since priceList is never edited locally. Otherwise the raw response goes to
     * handleErrorResponse.
     */
    private void deletePrice(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpUtil.postWithTokenAsync("http://app.example/api/organization/coursePrice/delete", map, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(EditCoursePriceListActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                HttpBaseBean result = mGson.fromJson(response, HttpBaseBean.class);
                if (result.getCode() == 200) {
                    ToastUtil.showToast(EditCoursePriceListActivity.this, result.getMsg());
                    loadPriceList();
                } else {
                    ToastUtil.handleErrorResponse(EditCoursePriceListActivity.this, response);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                // Sets the static flag shared with EditCourseActivity before closing;
                // onBackPressed does the same.
                EditCourseActivity.isRefresh = true;
                finish();
                break;
            case R.id.ll_add_price:
                Intent addIntent = new Intent(this, EditAddCoursePriceActivity.class);
                // Tag "add" selects the add mode of the shared add/edit screen. No priceInfo is
                // sent in this case.
                addIntent.putExtra("tag", "add");
                addIntent.putExtra("courseId", courseId);
                addIntent.putExtra("courseType", courseType);
                startActivity(addIntent);
                break;
        }
    }




    /**
     * An inner, non-static class, so it can read the activity's priceList, courseId and courseType
     * and call deletePrice. Its row count is always priceList.size().
     */
    public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceViewHolder>{

        public PriceViewHolder createHolder(ViewGroup parent, int viewType){
            View itemView = LayoutInflater.from(EditCoursePriceListActivity.this).inflate(R.layout.item_course_price, parent, false);
            PriceViewHolder holder = new PriceViewHolder(itemView);
            return holder;
        }

        public void bindHolder(@NonNull PriceViewHolder holder, int position) {
            // Declared final so the click listeners below capture the price of this row at bind
            // time.
            final EditCoursePrice.PriceInfo priceInfo = priceList.get(position);
            holder.tv_price_name.setText(priceInfo.getPriceName());
            holder.tv_price_duration.setText(priceInfo.getClassTimeCount() + "课时");

            // 没有现价时显示原价，按小数点拆成整数和小数两部分
            String currentPrice = priceInfo.getCurrentPrice();
            // Falls back to the original price when the current price is null or empty. Because
            // split takes a regex, the dot is escaped. For example, "88.50" gives ["88","50"], so
            // the views show "88." and "50", while "100" gives ["100"], so they show "100." and an
            // empty decimal.
            String[] priceParts = (TextUtils.isEmpty(currentPrice) ? priceInfo.getOriginalPrice() : currentPrice).split("\\.");
            holder.tv_integer.setText(priceParts[0] + ".");
            if (priceParts.length > 1) {
                holder.tv_decimal.setText(priceParts[1]);
            } else {
                holder.tv_decimal.setText("");
            }

            // Listeners are set again on every bind, replacing those of the row's previous item. A
            // recycled row therefore always acts on its current price.
            holder.rl_course_price_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EditCoursePriceListActivity.this, EditAddCoursePriceActivity.class);
                    intent.putExtra("priceInfo", priceInfo);
                    // priceAmount passes the current number of prices to the edit screen.
                    intent.putExtra("priceAmount", priceList.size());
                    intent.putExtra("tag", "edit");
                    intent.putExtra("courseType", courseType);
                    intent.putExtra("courseId", courseId);
                    startActivity(intent);
                }
            });

            holder.rl_course_price_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Deletion is offered only while more than one price exists. With a single
                    // price the long press shows nothing.
                    if (priceList.size() > 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(EditCoursePriceListActivity.this);
                        final View view = LayoutInflater.from(EditCoursePriceListActivity.this).inflate(R.layout.setting_dialog_layout, null);
                        builder.setView(view);
                        TextView tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
                        TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
                        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
                        tv_dialog_text.setText("删除后，该课程中将不再有该价格分类，你确定要删除吗？");
                        final AlertDialog dialog = builder.create();
                        // A transparent window background lets the dialog layout's own background
                        // show instead of the default frame.
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed first, then the delete is posted. The
                                // list is reloaded only when the server confirms.
                                dialog.dismiss();
                                deletePrice(priceInfo.getId());
                            }
                        });
                        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                    // Returning true consumes the long press even when no dialog opens, so the
                    // row's click listener does not also fire.
                    return true;
                }
            });
        }


        @Override
        public void onBindViewHolder(@NonNull PriceViewHolder holder, int position) {
            // Delegates to bindHolder, which holds the row-filling logic.
            bindHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            // Safe only because the adapter is created after priceList has received a non-empty
            // list.
            return priceList.size();
        }

        @NonNull
        @Override
        public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Delegates to createHolder, which inflates item_course_price without attaching it to
            // the parent.
            return createHolder(parent, viewType);
        }


        class PriceViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.rl_course_price_item)
            RelativeLayout rl_course_price_item;
            @BindView(R.id.tv_price_name)
            TextView tv_price_name;
            @BindView(R.id.tv_price_duration)
            TextView tv_price_duration;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;

            public PriceViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields from the row view through the PriceViewHolder binding
                // class.
                ButterKnife.bind(this, itemView);
            }
        }

    }





    @Override
    public void onBackPressed() {
        finish();
        EditCourseActivity.isRefresh = true;
    }

}
