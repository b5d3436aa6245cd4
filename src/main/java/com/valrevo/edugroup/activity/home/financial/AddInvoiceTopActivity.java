/*
 * Lets the user add, edit or delete an invoice title. The boolean "isAdd" extra picks the mode:
 * add mode hides the delete button, while edit mode fills the form from intent extras and keeps
 * the id. The type dialog toggles isCompany and the tax-number label and hint. onClick routes the
 * complete button to submitAdd or submitUpdate, and the delete button to a confirmation dialog
 * before deleteTitle is posted. Each request sends its map with the stored token and closes the
 * screen when the parsed code is 200.
 */
package com.valrevo.edugroup.activity.home.financial;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.BaseActivity;
import com.valrevo.edugroup.bean.HttpBaseBean;
import com.valrevo.edugroup.dialog.CommonDialog;
import com.valrevo.edugroup.dialog.financial.ChooseOpenInvoiceTypeDialog;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 新增发票抬头 编辑发票抬头
 */

public class AddInvoiceTopActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rl_invoice_type)
    RelativeLayout rl_invoice_type;
    @BindView(R.id.tv_invoice_type)
    TextView tv_invoice_type;
    @BindView(R.id.et_invoice_top)
    EditText et_invoice_top;
    @BindView(R.id.tv_invoice_code)
    TextView tv_invoice_code;
    @BindView(R.id.et_company_code)
    EditText et_company_code;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.tv_invoice_top_delete)
    TextView tv_invoice_top_delete;
    /**
     * Defaults to true when the "isAdd" extra is absent, so a plain launch opens in add mode.
     */
    private boolean isAdd;
    /**
     * Starts true, so a title is sent as type "2" unless the dialog or an edit-mode type of 1
     * switches it; the submit methods map true to "2" and false to "1".
     */
    private boolean isCompany = true;
    /**
     * Set only in edit mode; it is the id sent by both update and delete.
     */
    private String invoiceTopId;
    /**
     * Type code from the intent: 1 means personal and 2 means company. Any other value, including
     * the default 0, leaves isCompany true and the type text as laid out.
     */
    private int invoiceType;
    private String invoiceTitle;
    private String invoiceNumber;
    private String email;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_invoice_top;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        isAdd = intent.getBooleanExtra("isAdd", true);
        if(isAdd){
            tv_common_title.setText("添加发票抬头");
            // The delete button is shown only in edit mode, because only that mode has an id to
            // delete.
            tv_invoice_top_delete.setVisibility(View.GONE);
        }else{
            tv_common_title.setText("修改发票抬头");
            tv_invoice_top_delete.setVisibility(View.VISIBLE);
            //数据回显
            invoiceTopId = intent.getStringExtra("invoiceTopId");
            invoiceType = intent.getIntExtra("invoiceType", 0);
            invoiceTitle = intent.getStringExtra("invoiceTitle");
            invoiceNumber = intent.getStringExtra("invoiceNumber");
            email = intent.getStringExtra("email");
            // Edit mode sets only the type text here; the tax-number label and hint keep their
            // layout values until the type dialog is used.
            if(invoiceType == 1){
                tv_invoice_type.setText("个人");
                isCompany = false;
            }else if(invoiceType ==2){
                tv_invoice_type.setText("企业");
                isCompany = true;
            }
            et_invoice_top.setText(invoiceTitle);
            // setSelection places the cursor after the prefilled text; the same is done for the
            // tax number and email below.
            et_invoice_top.setSelection(invoiceTitle.length());
            if(!TextUtils.isEmpty(invoiceNumber)){
                et_company_code.setText(invoiceNumber+"");
                et_company_code.setSelection(invoiceNumber.length());
            }else{
                // An empty stored tax number shows a dash as a hint, not as text, so the field
                // still reads as empty on submit.
                et_company_code.setHint("-");
            }
            et_email.setText(email);
            et_email.setSelection(email.length());
        }
        iv_common_back.setOnClickListener(this);
        rl_invoice_type.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        tv_invoice_top_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_invoice_type:
                ChooseOpenInvoiceTypeDialog dialog = new ChooseOpenInvoiceTypeDialog(this, R.style.NewDialog);
                dialog.setListener(new ChooseOpenInvoiceTypeDialog.OnInvoiceTypeSelectedListener() {
                    @Override
                    public void onInvoiceTypeChosen(boolean isCompany) {
                        // Qualified with the outer class because the callback parameter has the
                        // same name as the field.
                        AddInvoiceTopActivity.this.isCompany = isCompany;
                        // The company choice makes the tax number required in the submit methods,
                        // and the personal choice makes it optional; the label and hint text
                        // follow that rule.
                        if(isCompany){
                            tv_invoice_type.setText("企业");
                            tv_invoice_code.setText("税号");
                            et_company_code.setHint("企业（统一信用代码）");
                        }else{
                            tv_invoice_type.setText("个人");
                            tv_invoice_code.setText("税号（非必填）");
                            et_company_code.setHint("个人（身份证号）");
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.tv_complete:
                // The same button either creates or updates, depending on the mode fixed in
                // initData.
                if(isAdd){
                    submitAdd();
                }else{
                    submitUpdate();
                }
                break;
            case R.id.tv_invoice_top_delete:
                deleteInvoiceTop();
                break;
        }
    }

    /**
     * Builds the add request in the order type, title, tax number, email. It stops at the first
     * failed check with a toast: an empty title, an empty tax number while isCompany is true, or
     * an email that is empty or lacks an @. A personal title with no tax number is sent with an
     * empty string rather than without the key.
     */
    private void submitAdd() {
        Map<String, String> map = new HashMap<>();
        if(isCompany){
            map.put("invoiceType", "2");
        }else{
            map.put("invoiceType", "1");
        }
        String title = et_invoice_top.getText().toString().trim();
        if(TextUtils.isEmpty(title)){
            ToastUtil.showToast(this, "请输入发票抬头");
        }else{
            map.put("invoiceTitle", title);
            String companyCode = et_company_code.getText().toString().trim();
            if(isCompany){
                if(TextUtils.isEmpty(companyCode)){
                    ToastUtil.showToast(this, "请输入税号");
                    return;
                }else{
                    map.put("invoiceNumber", companyCode);
                }
            }else{
                if(!TextUtils.isEmpty(companyCode)){
                    map.put("invoiceNumber", companyCode);
                }else{
                    map.put("invoiceNumber", "");
                }
            }
            String emailInput = et_email.getText().toString().trim();
            if(TextUtils.isEmpty(emailInput)){
                ToastUtil.showToast(this, "请输入邮箱");
            }else if(!emailInput.contains("@")){
                ToastUtil.showToast(this, "请输入正确的邮箱");
            }else{
                map.put("email", emailInput);
                // The token is read at send time, with null when none is stored.
                String token = SharedPrefsUtil.getString(this, "token", null);
                OkHttpUtil.postWithTokenAsync("http://server.example/api/organization/invoiceTitle/addTitle", map, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(AddInvoiceTopActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtil.isE("添加发票抬头返回的结果是：" + response);
                        HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                        // A code of 200 shows a success toast and closes the screen; any other
                        // code hands the raw response to the shared error handler.
                        if(baseBean.getCode() == 200){
                            ToastUtil.showToast(AddInvoiceTopActivity.this, "添加成功");
                            AddInvoiceTopActivity.this.finish();
                        }else{
                            ToastUtil.handleErrorResponse(AddInvoiceTopActivity.this, response);
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs the same checks and builds the same fields as submitAdd, adds invoiceTopId as "id", and
     * posts the result to updateTitle.
     */
    private void submitUpdate() {
        Map<String, String> map = new HashMap<>();
        // The id is put first and is never checked; onClick only calls this method when isAdd is
        // false, which is when initData loads the id.
        map.put("id", invoiceTopId);
        if(isCompany){
            map.put("invoiceType", "2");
        }else{
            map.put("invoiceType", "1");
        }
        String title = et_invoice_top.getText().toString().trim();
        if(TextUtils.isEmpty(title)){
            ToastUtil.showToast(this, "请输入发票抬头");
        }else{
            map.put("invoiceTitle", title);
            String companyCode = et_company_code.getText().toString().trim();
            if(isCompany){
                if(TextUtils.isEmpty(companyCode)){
                    ToastUtil.showToast(this, "请输入税号");
                    return;
                }else{
                    map.put("invoiceNumber", companyCode);
                }
            }else{
                if(!TextUtils.isEmpty(companyCode)){
                    map.put("invoiceNumber", companyCode);
                }else{
                    map.put("invoiceNumber", "");
                }
            }
            String emailInput = et_email.getText().toString().trim();
            if(TextUtils.isEmpty(emailInput)){
                ToastUtil.showToast(this, "请输入邮箱");
            }else if(!emailInput.contains("@")){
                ToastUtil.showToast(this, "请输入正确的邮箱");
            }else{
                map.put("email", emailInput);
                String token = SharedPrefsUtil.getString(this, "token", null);
                OkHttpUtil.postWithTokenAsync("http://server.example/api/organization/invoiceTitle/updateTitle", map, token, new OkHttpUtil.ResultCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtil.showToast(AddInvoiceTopActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String response) {
                        HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                        // Success closes the screen, like the add path, but with a different
                        // toast.
                        if(baseBean.getCode() == 200){
                            ToastUtil.showToast(AddInvoiceTopActivity.this, "修改成功");
                            AddInvoiceTopActivity.this.finish();
                        }else{
                            ToastUtil.handleErrorResponse(AddInvoiceTopActivity.this, response);
                        }
                    }
                });
            }
        }
    }

    private void deleteInvoiceTop() {
        // Nothing is sent until the user answers this confirmation dialog.
        CommonDialog dialog = new CommonDialog(this, R.style.NewDialog, "确认删除吗？", true, "提示", true, "确定");
        dialog.setListener(new CommonDialog.OnDialogResultListener() {
            @Override
            public void onResult(boolean confirm) {
                // A cancel result does nothing and leaves the screen open.
                if(confirm){
                    Map<String, String> map = new HashMap<>();
                    // The delete request carries only the id that was loaded from the intent in
                    // edit mode.
                    map.put("id", invoiceTopId);
                    String token = SharedPrefsUtil.getString(AddInvoiceTopActivity.this, "token", null);
                    OkHttpUtil.postWithTokenAsync("http://server.example/api/organization/invoiceTitle/deleteTitle", map, token, new OkHttpUtil.ResultCallback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            ToastUtil.showToast(AddInvoiceTopActivity.this, "网络异常,请稍后再试");
                        }

                        @Override
                        public void onSuccess(String response) {
                            HttpBaseBean baseBean = mGson.fromJson(response, HttpBaseBean.class);
                            if(baseBean.getCode() == 200){
                                ToastUtil.showToast(AddInvoiceTopActivity.this, "删除成功");
                                AddInvoiceTopActivity.this.finish();
                            }else{
                                ToastUtil.handleErrorResponse(AddInvoiceTopActivity.this, response);
                            }
                        }
                    });
                }
            }
        });
        dialog.show();
    }
}
