/*
 * Loads one invoice by the "id" intent extra, shows its fields, and opens its PDF when the detail
 * row is tapped. If no non-empty local copy exists, the PDF is first downloaded into a fixed
 * external folder. initData makes sure that folder exists and starts the request. A response with
 * code 200 stores the data in detailInfo and fills the views through showDetail. Until then,
 * onClick ignores the PDF row, and openPdf hands the file to another app through a FileProvider
 * content URI.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.financial.invoicedetail.InvoiceDetail;
import com.valrevo.edugroup.utils.CommonUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import okhttp3.Request;

/**
 * @Description: 发票详情Activity
 */
public class InvoiceDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_get_money)
    TextView tv_get_money;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_money_type)
    TextView tv_money_type;
    @BindView(R.id.tv_other_money)
    TextView tv_other_money;
    @BindView(R.id.rl_go_detail)
    RelativeLayout rl_go_detail;
    /**
     * Stays null until a response with code 200 arrives; onClick checks it before reading the
     * invoice address.
     */
    private InvoiceDetail.DetailInfo detailInfo;
    /**
     * The path ends with a slash, so the PDF file names from onClick are appended directly to
     * build the full path.
     */
    private String invoiceDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Android/data/com.valrevo.edugroup/invoice/";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void initData() {
        mImmersionBar.reset().fitsSystemWindows(true)
                .statusBarColor(R.color.bg_508CED)
                .statusBarDarkFont(false)
                .init();//重新初始化状态栏
        String invoiceId = getIntent().getStringExtra("id");
        // Creates the folder before any download can write into it; an existing folder is left as
        // it is.
        File file = new File(invoiceDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        iv_back.setOnClickListener(this);
        rl_go_detail.setOnClickListener(this);
        String token = SharedPrefsUtil.getString(this, "token", null);
        OkHttpUtil.getWithTokenAsync("https://app.example/api/organization/invoice/selectByPrimaryKey?id=" + invoiceId, token, new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(InvoiceDetailActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("获取发票详情的结果是：" + result);
                InvoiceDetail invoiceDetail = mGson.fromJson(result, InvoiceDetail.class);
                // Only code 200 counts as success; for any other code the raw response body goes
                // to handleErrorResponse and detailInfo keeps its old value.
                if (invoiceDetail.getCode() == 200) {
                    detailInfo = invoiceDetail.getData();
                    showDetail();
                } else {
                    ToastUtil.handleErrorResponse(InvoiceDetailActivity.this, result);
                }
            }
        });
    }

    private void showDetail() {
        // The pattern keeps two decimals, so a realMoney of 12.5 shows as ¥12.50 and 3 shows as
        // ¥3.00.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        tv_pay_money.setText(detailInfo.getInvoiceTitle());
        tv_get_money.setText(detailInfo.getPayeeName());
        tv_money.setText("¥" + decimalFormat.format(detailInfo.getRealMoney()));
        tv_date.setText(detailInfo.getInvoiceTime());
        tv_money_type.setText(detailInfo.getInvoiceItem());
        // tv_other_money is filled from the same getRealMoney value as tv_money.
        tv_other_money.setText("¥" + decimalFormat.format(detailInfo.getRealMoney()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_go_detail:
                if (detailInfo == null) {
                    break;
                }
                // The local file name is derived from the invoice address, so the same address
                // maps to the same cached file on later taps.
                String pdfFileName = CommonUtil.getPdfFileName(detailInfo.getInvoiceAddress());
                LogUtil.isE("获取的pdf文件名是：" + pdfFileName);
                File file = new File(invoiceDir + pdfFileName);
                // A zero-length file is not opened; it is treated as missing and downloaded again
                // to the same path.
                if (file.exists() && file.length() > 0) {
                    openPdf(invoiceDir + pdfFileName);//打开存在的发票pdf文件
                } else {
                    // An empty or null address means there is no PDF yet, so the user is told the
                    // invoice is still being issued.
                    if (!TextUtils.isEmpty(detailInfo.getInvoiceAddress())) {
                        // Writes to the same path that the existence check used, then opens it
                        // from onSuccess; download progress is not shown.
                        OkHttpUtil.downloadFileAsync(detailInfo.getInvoiceAddress(), invoiceDir + pdfFileName, new OkHttpUtil.FileCallback() {
                            @Override
                            public void onFailure(Request request, IOException e) {
                                ToastUtil.showToast(InvoiceDetailActivity.this, "网络异常,请稍后再试");
                            }

                            @Override
                            public void onProgress(float progress) {

                            }

                            @Override
                            public void onSuccess() {
                                LogUtil.isE("pdf文件下载成功");
                                openPdf(invoiceDir + pdfFileName);
                            }
                        });
                    } else {
                        ToastUtil.showToast(this, "发票正在开具中");
                    }
                }
                break;
        }
    }

    private void openPdf(String path){
        File file = new File(path);
        // If the file is not there, nothing happens and no message is shown.
        if(file.exists()) {
            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws IllegalArgumentException.
            Uri path2 = FileProvider.getUriForFile(InvoiceDetailActivity.this, "com.valrevo.edugroup.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path2, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The read grant lets the receiving viewer open the content URI, which it could not
            // read otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try{
                startActivity(intent);
            }
            catch(ActivityNotFoundException e){
                ToastUtil.showToast(this, "请先安装能打开pdf文件的软件");
            }
        }
    }
}
