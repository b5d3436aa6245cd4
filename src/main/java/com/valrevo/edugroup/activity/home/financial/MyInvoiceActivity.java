/*
 * Shows the user's invoices as a scrolling list. initData sets up the header and list layout and
 * starts loadInvoices, which fetches the list with the stored token. On a 200 code the returned
 * entries become the invoices field, and showInvoiceList attaches a fresh MyInvoiceAdapter that
 * reads that field by position to fill each row. Tapping a row whose status is 1 opens
 * InvoiceDetailActivity with that invoice's id. Network failures and non-200 codes are reported
 * with toasts and leave the list without an adapter.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.financial.myinvoice.MyInvoice;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.Request;

/**
 * 我的发票
 */
public class MyInvoiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rv_my_invoice)
    RecyclerView rv_my_invoice;

    /**
     * Null until the first successful response; the adapter is only created after this holds a
     * non-null list, so getItemCount never sees null.
     */
    private ArrayList<MyInvoice.MyInvoiceInfo> invoices;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invoice;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("我的发票");
        // The shared header's complete action has no use on this screen.
        tv_complete.setVisibility(View.GONE);
        iv_common_back.setOnClickListener(this);

        // The layout manager is set before any adapter; without one the RecyclerView lays out no
        // rows.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(MyInvoiceActivity.this);
        rv_my_invoice.setLayoutManager(linearLayoutManager);

        loadInvoices();

    }

    private void loadInvoices() {

        String url="https://server.example/api/organization/invoice/selectInvoice";
        // Token read from shared preferences; it is null if none is stored and is passed on as is.
        String token = SharedPrefsUtil.getString(this, "token", null);
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(MyInvoiceActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("获取我的发票的结果是："+response);
                MyInvoice myInvoice = mGson.fromJson(response, MyInvoice.class);
                // Only code 200 counts as success; any other code hands the raw response to
                // ToastUtil.handleErrorResponse and attaches no adapter.
                if (myInvoice.getCode()==200){
                    invoices = myInvoice.getData();
                    // A missing data array becomes an empty list, so the adapter reports zero rows
                    // instead of failing on size().
                    if (invoices==null){
                        invoices=new ArrayList<>();
                    }
                    showInvoiceList();
                }else {
                    ToastUtil.handleErrorResponse(MyInvoiceActivity.this,response);
                }
            }
        });

    }

    private void showInvoiceList() {
        // Each call builds a new adapter that keeps no copy and reads the activity's invoices
        // field on every count and bind.
        MyInvoiceAdapter myInvoiceAdapter=new MyInvoiceAdapter();
        rv_my_invoice.setAdapter(myInvoiceAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener; tapping it closes the screen.
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            default:break;
        }
    }

    public class MyInvoiceAdapter extends RecyclerView.Adapter<MyInvoiceAdapter.MyInvoiceViewHolder>{

        @Override
        public void onBindViewHolder(@NonNull MyInvoiceAdapter.MyInvoiceViewHolder myInvoiceViewHolder, int i) {
             bindInvoice(myInvoiceViewHolder,i);
        }

        @Override
        @NonNull
        public MyInvoiceAdapter.MyInvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return inflateViewHolder(viewGroup,i);
        }

        /**
         * Inflates item_my_invoice with the parent for layout params but without attaching, since
         * RecyclerView attaches rows itself. The view type argument is ignored, so all rows share
         * one layout.
         */
        @NonNull
        public MyInvoiceAdapter.MyInvoiceViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(MyInvoiceActivity.this).inflate(R.layout.item_my_invoice, viewGroup, false);
            return new MyInvoiceViewHolder(inflate);
        }

        public void bindInvoice(@NonNull MyInvoiceViewHolder myInvoiceViewHolder, int position) {

            // Two fixed decimals: 12.5 is shown as "12.50" and 3 as "3.00".
            DecimalFormat decimalFormat=new DecimalFormat("0.00");
            //获取数据源
            MyInvoice.MyInvoiceInfo invoiceInfo= invoices.get(position);

            // The same placeholder is shown while loading and when the icon fails to load.
            Glide.with(MyInvoiceActivity.this).load(invoiceInfo.getPayeeIcon())
                    .placeholder(R.mipmap.zhanweifu_new)
                    .error(R.mipmap.zhanweifu_new)
                    .into(myInvoiceViewHolder.civ_get_money_icon);
            myInvoiceViewHolder.tv_get_money_name.setText(invoiceInfo.getPayeeName());

            // 0 shows the applied image and 1 the opened image; any other status sets no image on
            // this holder.
            int status = invoiceInfo.getStatus();
            if (status==0){
                myInvoiceViewHolder.iv_invoice_state.setImageResource(R.mipmap.img_applied);
            }else if (status==1){
                myInvoiceViewHolder.iv_invoice_state.setImageResource(R.mipmap.img_opened);
            }
            myInvoiceViewHolder.tv_money.setText(""+decimalFormat.format(invoiceInfo.getRealMoney()));
            myInvoiceViewHolder.tv_date.setText(invoiceInfo.getPayTime());
            myInvoiceViewHolder.tv_pay_money.setText(invoiceInfo.getInvoiceTitle());

            // The listener is replaced on each bind and captures this row's status and invoice, so
            // a recycled holder opens the invoice it now shows; rows not yet opened do nothing
            // when tapped.
            myInvoiceViewHolder.rl_my_invoice_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //状态1  代表已开票  点击进入发票详情界面
                    if (status==1){
                        Intent intent=new Intent(MyInvoiceActivity.this,InvoiceDetailActivity.class);
                        intent.putExtra("id",invoiceInfo.getId());
                        startActivity(intent);
                    }
                }
            });

        }


        @Override
        public int getItemCount() {
            return invoices.size();
        }

        class MyInvoiceViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.rl_my_invoice_item)
            RelativeLayout rl_my_invoice_item;
            @BindView(R.id.civ_get_money_icon)
            CircleImageView civ_get_money_icon;
            @BindView(R.id.tv_get_money_name)
            TextView tv_get_money_name;
            @BindView(R.id.tv_money)
            TextView tv_money;
            @BindView(R.id.tv_date)
            TextView tv_date;
            @BindView(R.id.tv_pay_money)
            TextView tv_pay_money;
            @BindView(R.id.iv_invoice_state)
            ImageView iv_invoice_state;

            /**
             * ButterKnife.bind fills the annotated fields from itemView, so they are ready before
             * bindInvoice uses them.
             */
            public MyInvoiceViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }


}
