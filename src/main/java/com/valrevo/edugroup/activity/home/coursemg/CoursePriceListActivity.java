/*
 * Shows the course prices stored in shared preferences under "coursePrice" as a list, and lets the
 * user add, edit or delete them. Each resume rereads the stored list into priceList, which the
 * inner adapter reads for its count and rows, so changes saved by AddCoursePriceActivity appear on
 * return. A row tap opens that activity in edit mode with the row's entry, and the add button
 * opens it in add mode. A long press confirms, then deletes the entry from storage and reloads.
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.coursemg.CreateCoursePrice;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class CoursePriceListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.ll_add_price)
    LinearLayout ll_add_price;
    @BindView(R.id.rv_price)
    RecyclerView rv_price;
    @BindView(R.id.tv_list)
    TextView tv_list;
    /**
     * This list is replaced on every load rather than changed in place. The adapter reads this
     * field directly, so after each replacement a notify is enough to show the new contents.
     */
    private ArrayList<CreateCoursePrice> priceList;
    private PriceAdapter adapter;
    /**
     * Course type from the starting intent's "type" extra, passed unchanged to every
     * AddCoursePriceActivity launch.
     */
    private String courseType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_price_list;
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager=new LinearLayoutManager(this);
        rv_price.setLayoutManager(manager);

        courseType = getIntent().getStringExtra("type");
        tv_common_title.setText("设置价格");
        tv_complete.setVisibility(View.GONE);

        iv_common_back.setOnClickListener(this);
        ll_add_price.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData makes the list reflect additions and edits made in
        // AddCoursePriceActivity once the user comes back.
        loadPriceList();
    }

    /**
     * Shows the list heading only when there is at least one price. The adapter is created and
     * attached on the first non-empty load. After that a notify is enough, because the adapter
     * reads priceList itself.
     */
    private void loadPriceList() {
        priceList = SharedPrefsUtil.getCreateCoursePriceList(this,"coursePrice");
        if(priceList != null && priceList.size() > 0) {
            tv_list.setVisibility(View.VISIBLE);
            if(adapter == null) {
                adapter = new PriceAdapter();
                rv_price.setAdapter(adapter);
            }else {
                adapter.notifyDataSetChanged();
            }
        }else {
            tv_list.setVisibility(View.GONE);
            // When the list has become empty, an adapter that is already attached is still
            // notified, so its count drops to zero and the old rows disappear.
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.ll_add_price:
                // Launched with tag "add" and no "priceInfo" extra, unlike the row tap, which
                // sends "edit" together with the entry.
                Intent intent=new Intent(this,AddCoursePriceActivity.class);
                intent.putExtra("tag","add");
                intent.putExtra("type",courseType);
                startActivity(intent);
                break;
        }
    }

    /**
     * Untyped adapter: the overridden create and bind methods forward to the typed ones, which is
     * why the holder is cast back to PriceViewHolder.
     */
    public class PriceAdapter extends RecyclerView.Adapter {

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createPriceViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            bindPriceViewHolder((PriceViewHolder) viewHolder, position);
        }

        @Override
        public int getItemCount() {
            return priceList == null ? 0 : priceList.size();
        }

        public @NonNull PriceViewHolder createPriceViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CoursePriceListActivity.this).inflate(R.layout.item_course_price, parent, false);
            return new PriceViewHolder(view);
        }

        public void bindPriceViewHolder(@NonNull PriceViewHolder holder, int position) {
            final CreateCoursePrice coursePrice = priceList.get(position);
            holder.tv_price_name.setText(coursePrice.getPriceName());
            holder.tv_price_duration.setText(coursePrice.getClassTimeCount() + "课时");
            // The price is split into whole and fractional parts for two separately styled views.
            // A non-empty current price is formatted to two decimals: "12.5" becomes "12.50",
            // shown as "12." and "50". A non-numeric current price makes Double.valueOf throw
            // NumberFormatException.
            String currentPrice = coursePrice.getCurrentPrice();
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            // US symbols are used, so the decimal separator is always "." whatever the default
            // locale.
            String format = TextUtils.isEmpty(currentPrice) ? "" : df.format(Double.valueOf(currentPrice));

            // With no current price, the original price is shown as stored, without formatting. An
            // original price of "30" yields "30." and an empty decimal part.
            if(TextUtils.isEmpty(format)) {
                format = coursePrice.getOriginalPrice();
            }
            String[] priceArr = format.split("\\.");
            // The "." is added back to the integer part because split removed it. It is appended
            // even when there is no fractional part.
            holder.tv_integer.setText(priceArr[0] + ".");
            // Guards the case where the formatted text has no "." to split on, which clears the
            // decimal view.
            if(priceArr.length > 1) {
                holder.tv_decimal.setText(priceArr[1]);
            } else {
                holder.tv_decimal.setText("");
            }

            CommonUtil.setPriceTextType(CoursePriceListActivity.this, holder.tv_integer);
            CommonUtil.setPriceTextType(CoursePriceListActivity.this, holder.tv_decimal);

            // Listeners are set again on every bind, so a recycled row always acts on the entry it
            // currently shows, captured as the final coursePrice.
            holder.rl_course_price_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CoursePriceListActivity.this, AddCoursePriceActivity.class);
                    // The entry itself travels as an extra, so CreateCoursePrice must be
                    // Serializable or Parcelable for this putExtra call to compile.
                    intent.putExtra("priceInfo",coursePrice);
                    intent.putExtra("tag","edit");
                    intent.putExtra("type",courseType);
                    startActivity(intent);
                }
            });

            // The dialog's content, including its confirm and cancel buttons, comes entirely from
            // the inflated layout, so both buttons are wired by hand below.
            holder.rl_course_price_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CoursePriceListActivity.this);
                    View viewDialog = LayoutInflater.from(CoursePriceListActivity.this).inflate(R.layout.setting_dialog_layout, null);
                    builder.setView(viewDialog);

                    final TextView tv_dialog_title = (TextView) viewDialog.findViewById(R.id.tv_dialog_title);
                    final TextView tv_dialog_text = (TextView) viewDialog.findViewById(R.id.tv_dialog_text);
                    final TextView tv_dialog_sure = (TextView) viewDialog.findViewById(R.id.tv_dialog_sure);
                    final TextView tv_dialog_cancel = (TextView) viewDialog.findViewById(R.id.tv_dialog_cancel);

                    tv_dialog_title.setText("提醒");
                    tv_dialog_text.setText("删除后，该课程中将不再有该价格分类，你确定要删除吗？");

                    final AlertDialog dialog = builder.create();
                    Window window = dialog.getWindow();
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();

                    tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Deletion matches by the entry's id, so another entry with the same
                            // name stays.
                            String priceId = coursePrice.getId();
                            ArrayList<CreateCoursePrice> removeList = new ArrayList<>();
                            // The list is reread from storage instead of taken from priceList, so
                            // the saved list is the one edited. Matches are gathered first and
                            // removed afterwards, because removing inside the for-each would throw
                            // ConcurrentModificationException.
                            ArrayList<CreateCoursePrice> createCoursePriceList = SharedPrefsUtil.getCreateCoursePriceList(CoursePriceListActivity.this, "coursePrice");
                            for(CreateCoursePrice price:createCoursePriceList) {
                                if(TextUtils.equals(priceId,price.getId())) {
                                    removeList.add(price);
                                }
                            }

                            createCoursePriceList.removeAll(removeList);

                            // Saving under the same key and then calling loadPriceList rebuilds
                            // priceList from storage and refreshes both the rows and the heading.
                            SharedPrefsUtil.saveCreateCoursePriceList(CoursePriceListActivity.this,createCoursePriceList,"coursePrice");
                            ToastUtil.showToast(CoursePriceListActivity.this,"删除成功");
                            loadPriceList();
                        }
                    });
                    tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Returning true consumes the long press, so the row's click listener does not
                    // also open the edit screen.
                    return true;
                }
            });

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
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
