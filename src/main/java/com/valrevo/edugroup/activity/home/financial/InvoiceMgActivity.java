/*
 * Lists the user's saved invoice titles and links to issuing an invoice, viewing issued invoices,
 * and adding or editing a title. The list is fetched again on every onResume, so returning from
 * the add or edit screen shows fresh data. A successful response replaces invoiceTopInfos,
 * switches the empty-state view, and then either creates the adapter or notifies it. The adapter
 * reads invoiceTopInfos directly by position, so the field must be set before the adapter is
 * created or notified. The same list is passed to OpenInvoiceActivity as a parcelable extra.
 */
package com.valrevo.edugroup.activity.home.financial;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.financial.InvoiceTopList;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

/**
 * @Description: 发票管理Activity
 */
public class InvoiceMgActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_open_invoice)
    TextView tv_open_invoice;
    @BindView(R.id.tv_mine_invoice)
    TextView tv_mine_invoice;
    @BindView(R.id.ll_no_invoice_top)
    LinearLayout ll_no_invoice_top;
    @BindView(R.id.rv_invoice)
    RecyclerView rv_invoice;
    @BindView(R.id.tv_add_invoice)
    TextView tv_add_invoice;
    /**
     * Created on the first successful load, so rv_invoice has no adapter until the server has
     * answered once.
     */
    private InvoiceTopListAdapter invoiceTopAdapter;
    /**
     * Null until the first successful load; each load replaces the whole list rather than editing
     * it.
     */
    private ArrayList<InvoiceTopList.InvoiceTopInfo> invoiceTopInfos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_mg;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("发票管理");
        tv_complete.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_invoice.setLayoutManager(layoutManager);
        iv_common_back.setOnClickListener(this);
        tv_open_invoice.setOnClickListener(this);
        tv_mine_invoice.setOnClickListener(this);
        ll_no_invoice_top.setOnClickListener(this);
        tv_add_invoice.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than only in initData refreshes the titles each time the screen
        // comes back to the front.
        loadInvoiceTops();
    }

    /**
     * 获取发票抬头列表
     */
    private void loadInvoiceTops() {
        String token = SharedPrefsUtil.getString(this, "token", null);
        OkHttpUtil.getWithTokenAsync("https://app.example/api/organization/invoiceTitle/getTitle", token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(InvoiceMgActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("获取发票抬头列表的结果是：" + result);
                InvoiceTopList invoiceTopList = mGson.fromJson(result, InvoiceTopList.class);
                if (invoiceTopList.getCode() == 200) {
                    invoiceTopInfos = invoiceTopList.getData();
                    // A null data field becomes an empty list, so the size check and the adapter's
                    // getItemCount can read it without a null check.
                    if (invoiceTopInfos == null) {
                        invoiceTopInfos = new ArrayList<>();
                    }
                    if (invoiceTopInfos.size() == 0) {
                        ll_no_invoice_top.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_invoice_top.setVisibility(View.GONE);
                    }
                    // Later loads only notify, because the adapter already reads the field that
                    // was just reassigned.
                    if (invoiceTopAdapter == null) {
                        invoiceTopAdapter = new InvoiceTopListAdapter();
                        rv_invoice.setAdapter(invoiceTopAdapter);
                    } else {
                        invoiceTopAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.handleErrorResponse(InvoiceMgActivity.this, result);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_open_invoice:
                Intent openInvoice = new Intent(this, OpenInvoiceActivity.class);
                // Sends whatever the field holds at tap time, which is null if the first load has
                // not succeeded yet.
                openInvoice.putParcelableArrayListExtra("invoiceTopList", invoiceTopInfos);
                startActivity(openInvoice);
                break;
            case R.id.tv_mine_invoice:
                startActivity(new Intent(this, MyInvoiceActivity.class));
                break;
            // The empty-state view and the add button share this branch; isAdd true opens the
            // title screen in add mode with no prefilled data.
            case R.id.ll_no_invoice_top:
            case R.id.tv_add_invoice:
                Intent addInvoice = new Intent(this, AddInvoiceTopActivity.class);
                addInvoice.putExtra("isAdd", true);
                startActivity(addInvoice);
                break;
        }
    }

    /**
     * 已添加的发票抬头列表适配器
     */
    public class InvoiceTopListAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns holders made by
            // createItemHolder.
            bindItemView((InvoiceTopListViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @NonNull
        public InvoiceTopListViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached, because RecyclerView
            // attaches the row itself.
            View itemView = LayoutInflater.from(InvoiceMgActivity.this).inflate(R.layout.item_invoice_top, parent, false);
            return new InvoiceTopListViewHolder(itemView);
        }

        public void bindItemView(@NonNull final InvoiceTopListViewHolder holder, int position) {
            // Reads the current list at bind time, so rows show the latest load once
            // notifyDataSetChanged runs.
            final InvoiceTopList.InvoiceTopInfo info = invoiceTopInfos.get(position);
            holder.tv_invoice_name.setText(info.getInvoiceTitle());
            String invoiceNumber = info.getInvoiceNumber();
            // A null or empty tax number is shown as a dash after the label instead of leaving it
            // blank.
            if (!TextUtils.isEmpty(invoiceNumber)) {
                holder.tv_invoice_code.setText("税号：" + invoiceNumber);
            } else {
                holder.tv_invoice_code.setText("税号：-");
            }
            // Each bind sets a new listener, so a recycled row always opens the title it currently
            // shows.
            holder.ll_invoice_top.setOnClickListener(new View.OnClickListener() {//点击某个发票抬头
                @Override
                public void onClick(View view) {
                    Intent addInvoiceTop = new Intent(InvoiceMgActivity.this, AddInvoiceTopActivity.class);
                    // isAdd false together with the id and fields below lets the title screen
                    // prefill and edit this entry instead of creating a new one.
                    addInvoiceTop.putExtra("isAdd", false);//点击进入的此页面是编辑发票抬头页面
                    //传递该发票抬头的信息
                    addInvoiceTop.putExtra("invoiceTopId", info.getId());
                    addInvoiceTop.putExtra("invoiceType", info.getInvoiceType());
                    addInvoiceTop.putExtra("invoiceTitle", info.getInvoiceTitle());
                    addInvoiceTop.putExtra("invoiceNumber", info.getInvoiceNumber());
                    addInvoiceTop.putExtra("email", info.getEmail());
                    startActivity(addInvoiceTop);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Safe to read without a null check only because the adapter is created after
            // invoiceTopInfos has been set to a non-null list.
            return invoiceTopInfos.size();
        }

        class InvoiceTopListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_invoice_top)
            LinearLayout ll_invoice_top;
            @BindView(R.id.tv_invoice_name)
            TextView tv_invoice_name;
            @BindView(R.id.tv_invoice_code)
            TextView tv_invoice_code;

            public InvoiceTopListViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the three annotated fields from this row's item view through the generated
                // holder binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
