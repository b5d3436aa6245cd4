/*
 * Lists the orders that can be invoiced, lets the user pick one order and one invoice title, and
 * posts the invoice request. initData reads the title list passed by the previous screen, wires
 * the clicks and starts the order fetch. Only the fetch's success callback fills orderList and
 * attaches the adapter. Row taps write selectedOrderId and the title dialog writes
 * selectedInvoiceTop; the adapter and submitInvoice read both. Submission checks the title, then
 * the order, and sends both to the server only after the user confirms.
 */
package com.valrevo.edugroup.activity.home.financial;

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
import com.valrevo.edugroup.bean.financial.InvoiceTopList;
import com.valrevo.edugroup.bean.financial.openinvoiceorder.OpenInvoiceOrder;
import com.valrevo.edugroup.dialog.CommonDialog;
import com.valrevo.edugroup.dialog.financial.ChooseInvoiceTopDialog;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class OpenInvoiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rl_invoice_top)
    RelativeLayout rl_invoice_top;
    @BindView(R.id.tv_invoice_top)
    TextView tv_invoice_top;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;

    /**
     * Title choices handed over by the caller, passed as-is to the chooser dialog on each tap of
     * the title row.
     */
    private ArrayList<InvoiceTopList.InvoiceTopInfo> invoiceTopList;
    /**
     * Null until the order fetch succeeds; the adapter reads it directly, so the adapter must not
     * be attached before it is set.
     */
    private ArrayList<OpenInvoiceOrder.InvoiceOrderInfo> orderList;
    /**
     * Null until a title is picked in the dialog; submitInvoice will not submit while it is null.
     */
    private InvoiceTopList.InvoiceTopInfo selectedInvoiceTop;
    /**
     * Id of the single chosen order. One value for the whole list makes the choice exclusive, and
     * each row compares its own id against it to draw its mark.
     */
    private String selectedOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_invoice;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("开发票");
        tv_complete.setText("确定");

        //1、从前一个页面获取发票抬头列表
        invoiceTopList = getIntent().getParcelableArrayListExtra("invoiceTopList");

        //2、初始化订单列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_order.setLayoutManager(layoutManager);

        //3、监听
        iv_common_back.setOnClickListener(this);
        rl_invoice_top.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        //4、从后台获取可开发票列表
        loadInvoiceOrders();
    }

    /**
     * Fetches the orders with the stored token. Code 200 replaces orderList, turning a missing
     * data array into an empty list so getItemCount never sees null, and then binds an adapter.
     * Any other code goes to the shared error handler. A network failure only shows a toast and
     * leaves the list without an adapter.
     */
    private void loadInvoiceOrders() {
        String url = "https://school-service.example/api/organization/merchant/getInvoicePayDetail";
        String token = SharedPrefsUtil.getString(OpenInvoiceActivity.this, "token", null);
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(OpenInvoiceActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String bean) {
                LogUtil.isE("获取可开发票列表的结果是：" + bean);
                OpenInvoiceOrder invoiceOrder = mGson.fromJson(bean, OpenInvoiceOrder.class);
                int code = invoiceOrder.getCode();
                if (code == 200) {
                    orderList = invoiceOrder.getData();
                    if (orderList == null) {
                        orderList = new ArrayList<>();
                    }
                    bindOrderAdapter();
                } else {
                    ToastUtil.handleErrorResponse(OpenInvoiceActivity.this, bean);
                }
            }
        });
    }

    /**
     * Builds a new adapter over the current orderList on each successful fetch, rather than
     * notifying an existing one.
     */
    private void bindOrderAdapter() {
        OpenInvoiceAdapter adapter = new OpenInvoiceAdapter();
        rv_order.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back button, the title row and the confirm text, told apart by
        // view id.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_invoice_top:
                // A new dialog is built on every tap; the chosen title is stored and shown in the
                // title row, replacing any earlier choice.
                ChooseInvoiceTopDialog invoiceTopDialog = new ChooseInvoiceTopDialog(this, R.style.NewDialog, invoiceTopList);
                invoiceTopDialog.setListener(new ChooseInvoiceTopDialog.OnInvoiceTopSelectedListener() {
                    @Override
                    public void onInvoiceTopSelected(InvoiceTopList.InvoiceTopInfo selectedInvoiceTopInfo) {
                        selectedInvoiceTop = selectedInvoiceTopInfo;
                        tv_invoice_top.setText(selectedInvoiceTop.getInvoiceTitle());
                    }
                });
                invoiceTopDialog.show();
                break;
            case R.id.tv_complete:
                submitInvoice();
                break;
        }
    }

    /**
     * The checks run in a fixed order. With no title, a dialog asks for one. With a title but no
     * order, a toast asks for an order. Only when both are set does the confirmation dialog
     * appear, and the request goes out only if the user confirms.
     */
    private void submitInvoice() {
        if (selectedInvoiceTop == null) {
            CommonDialog commonDialog = new CommonDialog(OpenInvoiceActivity.this, R.style.NewDialog, "请选择发票抬头！",
                    false, null, true, "确定");
            commonDialog.show();
        } else {
            if (TextUtils.isEmpty(selectedOrderId)) {
                ToastUtil.showToast(OpenInvoiceActivity.this, "请选择要开发票的订单");
                return;
            }
            CommonDialog commonDialog = new CommonDialog(OpenInvoiceActivity.this, R.style.NewDialog, "发票会在7-14个工作日开具完成并发送到您的邮箱，确定开票吗？",
                    false, null, true, "确定");
            commonDialog.setListener(new CommonDialog.OnDialogResultListener() {
                @Override
                public void onResult(boolean confirmed) {
                    if (confirmed) {
                        Map<String, String> params = new HashMap<>();
                        // The numeric invoice type becomes a string by concatenation because the
                        // map holds only strings; the order id is sent as innerId.
                        params.put("invoiceType", "" + selectedInvoiceTop.getInvoiceType());
                        params.put("invoiceTitle", selectedInvoiceTop.getInvoiceTitle());
                        params.put("invoiceNumber", selectedInvoiceTop.getInvoiceNumber());
                        params.put("email", selectedInvoiceTop.getEmail());
                        params.put("innerId", selectedOrderId);
                        OkHttpUtil.postWithTokenAsync("https://school-service.example/api/organization/invoice/insertSelective", params, SharedPrefsUtil.getString(OpenInvoiceActivity.this, "token", null), new OkHttpUtil.ResultCallback() {
                            @Override
                            public void onFailure(Request request, IOException e) {
                                ToastUtil.showToast(OpenInvoiceActivity.this, "网络异常,请稍后再试");
                            }

                            @Override
                            public void onSuccess(String bean) {
                                LogUtil.isE("开发票返回的数据是：" + bean);
                                HttpBaseBean resultInfo = mGson.fromJson(bean, HttpBaseBean.class);
                                // On 200 the screen closes after the success toast; any other code
                                // leaves it open so the user can try again.
                                if (resultInfo.getCode() == 200) {
                                    ToastUtil.showToast(OpenInvoiceActivity.this, "开具发票成功");
                                    finish();
                                } else {
                                    ToastUtil.handleErrorResponse(OpenInvoiceActivity.this, bean);
                                }
                            }
                        });
                    }
                }
            });
            commonDialog.show();
        }
    }

    /**
     * An inner class, so it reads the activity's orderList and selectedOrderId directly instead of
     * holding its own copies.
     */
    public class OpenInvoiceAdapter extends RecyclerView.Adapter<OpenInvoiceAdapter.OpenInvoiceViewHolder> {

        @NonNull
        @Override
        public OpenInvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(OpenInvoiceActivity.this).inflate(R.layout.item_open_invoice, parent, false);
            return new OpenInvoiceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull OpenInvoiceViewHolder holder, int position) {
            // Always two decimals: 99.5 becomes 99.50 and 3 becomes 3.00.
            DecimalFormat df = new DecimalFormat("0.00");
            final OpenInvoiceOrder.InvoiceOrderInfo orderInfo = orderList.get(position);
            String orderId = orderInfo.getId();
            if (TextUtils.equals(selectedOrderId, orderId)) {
                holder.iv_choose.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_choose.setImageResource(R.mipmap.btn_unselected_circle);
            }
            holder.tv_invoice_cost.setText(orderInfo.getPayTitle());
            // The shown amount is the sign field times the real money; a sign of -1 with 12.5
            // shows -12.50, and a sign of 1 shows 12.50.
            double finalCost = orderInfo.getBusinessSign() * orderInfo.getRealMoney();
            holder.tv_invoice_money.setText("" + df.format(finalCost));
            holder.tv_invoice_order_type.setText(orderInfo.getPaySubtitle());
            holder.tv_invoice_date.setText(orderInfo.getPayTime());

            // A tap makes this row's order the only selected one and redraws every row, so the
            // earlier row loses its mark and this one gains it.
            holder.ll_choose_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedOrderId = orderInfo.getId();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return orderList.size();
        }

        class OpenInvoiceViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ll_choose_order)
            LinearLayout ll_choose_order;
            @BindView(R.id.iv_choose)
            ImageView iv_choose;
            @BindView(R.id.tv_invoice_cost)
            TextView tv_invoice_cost;
            @BindView(R.id.tv_invoice_order_type)
            TextView tv_invoice_order_type;
            @BindView(R.id.tv_invoice_date)
            TextView tv_invoice_date;
            @BindView(R.id.tv_invoice_money)
            TextView tv_invoice_money;

            /**
             * Binding in the constructor lets a recycled holder keep its views, so
             * onBindViewHolder only changes their contents.
             */
            public OpenInvoiceViewHolder(@NonNull View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }
        }
    }
}
