/*
 * Shows one result screen whose layout is chosen by the intent extras "tag" and "status". The tag
 * "search" shows review progress, "withdraw" confirms a withdrawal request, and any other tag
 * shows the merchant certification state by status code. For status 2006 it puts an image built
 * from the "sign_url" extra into iv_code so the user can save it to the gallery. For 2005 it
 * fetches reject reasons from the server into tv_describe. initData sets the button labels that
 * onClick later reads to decide where to go, so the labels and the strings in onClick must stay
 * identical.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.financial.RejectBean;
import com.valrevo.edugroup.utils.BitmapSaveUtil;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * 认证详情
 */
public class CertificationDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_text)
    TextView tv_common_text;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.tv_open_status)
    TextView tv_open_status;
    @BindView(R.id.tv_again_sure)
    TextView tv_again_sure;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.rl_save_photo)
    RelativeLayout rl_save_photo;
    /**
     * Mode key from the intent; null or any unknown value selects the certification branch.
     */
    private String tag;
    /**
     * Status code from the intent, -1 when absent; codes not matched in initData leave the
     * layout's default texts and images.
     */
    private int status;
    private String signUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_details;
    }

    @Override
    protected void initData() {
        tag = getIntent().getStringExtra("tag");
        status = getIntent().getIntExtra("status", -1);
        signUrl = getIntent().getStringExtra("sign_url");
        // This label is what tv_common_text shows in every mode except withdraw, and onClick opens
        // CertificationInfoActivity for any text other than "完成".
        tv_common_text.setText("认证信息");
        iv_common_back.setOnClickListener(this);
        tv_common_text.setOnClickListener(this);
        tv_again_sure.setOnClickListener(this);
        rl_save_photo.setOnClickListener(this);
        tv_common_text.setTextColor(getResources().getColor(R.color.bg_green));
        // Hidden by default; only the withdraw mode and status 2007 make it visible.
        tv_common_text.setVisibility(View.GONE);
        if (TextUtils.equals("search", tag)) {
            tv_describe.setTextColor(getResources().getColor(R.color.bg_979DAE));
            tv_common_title.setText("结果查询");
            tv_status.setVisibility(View.GONE);
            tv_again_sure.setVisibility(View.GONE);
            iv_status.setImageResource(R.mipmap.img_audit);
            tv_describe.setText("请耐心等待...");
            // Only 2002, 2003, 2004 and 2006 set a progress text here; other codes keep the
            // layout's text.
            if (status == 2002) {
                tv_open_status.setText("资料校验中");
            } else if (status == 2003) {
                tv_open_status.setText("待账户验证");
            } else if (status == 2004) {
                tv_open_status.setText("审核中");
            } else if (status == 2006) {
                tv_open_status.setText("待签约");
            }
        } else if (TextUtils.equals("withdraw", tag)) {
            tv_describe.setTextColor(getResources().getColor(R.color.bg_979DAE));
            tv_common_title.setText("结果详情");
            tv_status.setVisibility(View.GONE);
            tv_again_sure.setVisibility(View.GONE);
            tv_common_text.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.mipmap.img_submit);
            tv_common_text.setText("完成");
            tv_open_status.setText("提现申请已提交");
            tv_describe.setText("等待银行处理到账时间已收款到账 时间为准！");
        } else {
            tv_common_title.setText("认证详情");
            tv_open_status.setText("商家认证");
            tv_status.setVisibility(View.VISIBLE);
            tv_describe.setTextColor(getResources().getColor(R.color.bg_text_gray));
            // Codes 2002 to 2004 all show the same in-progress state with no action button.
            if (status == 2002) {
                iv_status.setImageResource(R.mipmap.no_open);
                tv_describe.setText("认证中");
                tv_status.setText("未开通");
                tv_again_sure.setVisibility(View.GONE);
            } else if (status == 2003) {
                iv_status.setImageResource(R.mipmap.no_open);
                tv_describe.setText("认证中");
                tv_status.setText("未开通");
                tv_again_sure.setVisibility(View.GONE);
            } else if (status == 2004) {
                iv_status.setImageResource(R.mipmap.no_open);
                tv_describe.setText("认证中");
                tv_status.setText("未开通");
                tv_again_sure.setVisibility(View.GONE);
            } else if (status == 2006) {
                // QR code of the signing url
                Bitmap bitmap = com.yzq.zxinglibrary.c.a.a(signUrl, 154, 154, null);
                // The image replaces the status icon and the save row becomes visible, so the save
                // handler has this image to capture.
                iv_code.setImageBitmap(bitmap);
                iv_code.setVisibility(View.VISIBLE);
                iv_status.setVisibility(View.GONE);
                tv_open_status.setText("手机微信扫码确认即可开通！");
                tv_status.setVisibility(View.GONE);
                tv_again_sure.setVisibility(View.GONE);
                rl_save_photo.setVisibility(View.VISIBLE);
            } else if (status == 2007) {
                tv_common_text.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.mipmap.have_open);
                tv_describe.setText("恭喜您！商家认证成功，赶快来使用吧");
                tv_again_sure.setVisibility(View.GONE);
                tv_status.setText("已开通");
            } else if (status == 2000) {
                iv_status.setImageResource(R.mipmap.no_open);
                tv_describe.setText("请前往认证商户");
                tv_status.setText("未开通");
                tv_again_sure.setVisibility(View.VISIBLE);
                tv_again_sure.setText("立即认证");
            } else if (status == 2001) {
                iv_status.setImageResource(R.mipmap.no_open);
                tv_describe.setText("请先支付认证费用");
                tv_status.setText("未开通");
                tv_again_sure.setVisibility(View.VISIBLE);
                tv_again_sure.setText("支付认证费用");
            } else if (status == 2005) {
                iv_status.setImageResource(R.mipmap.no_open);
                // The description is filled later from the server response; until then tv_describe
                // keeps its layout text.
                loadMerchantStatus();
                tv_status.setText("未开通");
                tv_again_sure.setVisibility(View.VISIBLE);
                tv_again_sure.setText("重新开通认证");
            }
        }
    }

    /**
     * Asks the server for the merchant's audit result with a GET that carries the saved token,
     * then writes the reject reasons into tv_describe. On code 200 with data, the text starts with
     * the prefix and puts each reject reason on its own line; with no data tv_describe is left
     * unchanged. Any other code reports the response through ToastUtil and shows the server
     * message instead. A network failure only shows a toast.
     */
    private void loadMerchantStatus() {
        OkHttpUtil.getWithTokenAsync("https://api.example/api/organization/fund/getMerchantStatus", SharedPrefsUtil.getString(this,
                "token", null), new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                ToastUtil.showToast(CertificationDetailsActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("认证详情" + response);
                RejectBean rejectBean = mGson.fromJson(response, RejectBean.class);
                if (200 == rejectBean.getCode()) {
                    RejectBean.Data dataX = rejectBean.getData();
                    if (dataX != null) {
                        List<RejectBean.AuditDetail> audit_detail = dataX.getAudit_detail();
                        // Example: reasons "A" and "B" give "说明：A\nB"; an empty or null list
                        // leaves just the prefix.
                        String desc = "说明：";
                        if (audit_detail != null && audit_detail.size() > 0) {
                            if (audit_detail.size() > 0) {
                                for (int i = 0; i < audit_detail.size(); i++) {
                                    // The last reason gets no newline, so the text has no trailing
                                    // empty line.
                                    if (i == audit_detail.size() - 1) {
                                        desc = desc + audit_detail.get(i).getReject_reason();
                                    } else {
                                        desc = desc + audit_detail.get(i).getReject_reason() + "\n";
                                    }
                                }
                            }
                        }
                        tv_describe.setText(desc);
                    }
                } else {
                    ToastUtil.handleErrorResponse(CertificationDetailsActivity.this, response);
                    tv_describe.setText(rejectBean.getMsg()+"");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_save_photo:
                // The drawing cache is switched on just long enough to read the rendered image and
                // is switched off again afterwards.
                iv_code.setDrawingCacheEnabled(true);          //获取控件bitmap
                Bitmap shareBitmap = Bitmap.createBitmap(iv_code.getDrawingCache());
                iv_code.setDrawingCacheEnabled(false);
                if (shareBitmap != null) {
                    // BitmapSaveUtil reports success as a boolean, which picks the toast text.
                    boolean isSave = BitmapSaveUtil.saveBitmap(CertificationDetailsActivity.this, shareBitmap);
                    if (isSave) {
                        ToastUtil.showToast(CertificationDetailsActivity.this, "已保存到系统相册！");
                    } else {
                        ToastUtil.showToast(CertificationDetailsActivity.this, "保存到系统相册失败！");
                    }
                } else {
                    ToastUtil.showToast(CertificationDetailsActivity.this, "图片为空不能保存");
                }
                break;
            case R.id.tv_again_sure:
                // Dispatches on the label initData gave the button: "立即认证" opens
                // MgAccountActivity, "支付认证费用" opens PayMoneyActivity, and "重新开通认证" opens
                // MgAccountActivity with tag "again". Any other label does nothing.
                if (TextUtils.equals("立即认证", tv_again_sure.getText().toString())) {
                    startActivity(new Intent(this, MgAccountActivity.class));
                } else if (TextUtils.equals("支付认证费用", tv_again_sure.getText().toString())) {
                    startActivity(new Intent(this, PayMoneyActivity.class));
                } else if (TextUtils.equals("重新开通认证", tv_again_sure.getText().toString())) {
                    Intent intent2 = new Intent(this, MgAccountActivity.class);
                    intent2.putExtra("tag", "again");
                    startActivity(intent2);
                }
                break;
            case R.id.tv_common_text:
                // "完成" is set only in withdraw mode, so there the button closes the screen;
                // elsewhere it opens CertificationInfoActivity.
                if (TextUtils.equals("完成", tv_common_text.getText().toString())) {
                    finish();
                } else {
                    startActivity(new Intent(this, CertificationInfoActivity.class));
                }
                break;
        }
    }
}
