/*
 * Full-width dialog at the bottom of the screen that fetches the bank list from the server, shows
 * each bank's logo and name in a RecyclerView, and reports the chosen bank name through a
 * BankSelectListener. The constructor sets up the window and at once starts the network request;
 * the success callback fills banks and only then installs the adapter. Tapping a row only changes
 * selectedBank and redraws the list to move the highlight. The confirm button hands selectedBank
 * to the listener and closes the dialog, while cancel just closes it, so setListener must be
 * called before confirm is tapped.
 */
package com.valrevo.edugroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.bean.financial.BankList;
import com.valrevo.edugroup.utils.LogUtil;
import com.valrevo.edugroup.utils.OkHttpUtil;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.utils.ToastUtil;
import com.weigan.loopview.LoopView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 选择银行弹窗
 */

public class SelectBankDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the name held in selectedBank when confirm is tapped; with no row tapped this is
     * the name given to the constructor, which may be null.
     */
    public interface BankSelectListener {
        void onBankSelected(String bank);
    }

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @BindView(R.id.rv_bank)
    RecyclerView rv_bank;

    @BindView(R.id.lp_view)
    LoopView lp_view;

    BankSelectListener listener;

    Gson gson = new Gson();
    private List<String> bankNames = new ArrayList<>();
    /**
     * Stays null until a request succeeds; the adapter indexes it by position, and getItemCount
     * reads null as zero rows.
     */
    private List<BankList.Bank> banks;
    private Context context;
    /**
     * Starts as the name passed by the caller, which decides the first highlight, and is replaced
     * by the name of each tapped row.
     */
    private String selectedBank;

    public SelectBankDialog(@NonNull Context context, int themeResId, String bank) {
        super(context, themeResId);
        // The title feature must be requested before setContentView, because the window rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.context = context;
        this.selectedBank = bank;
        setContentView(R.layout.select_bank_dialog);
        // Binding must follow setContentView so the views exist in the window; loadBanks then
        // relies on tv_cancel, tv_sure and rv_bank being set.
        ButterKnife.bind(this);

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        // Pushes the full-width, content-height, bottom-gravity settings to the window so the
        // dialog sits as a sheet along the bottom edge.
        onWindowAttributesChanged(p);
        loadBanks();
    }

    /**
     * Wires both buttons, then sends an asynchronous GET carrying the saved token; the list
     * appears only when the callback succeeds.
     */
    private void loadBanks() {
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // If no token has been saved, null is passed as the token.
        OkHttpUtil.getWithTokenAsync("https://api.example/api/common/commonBank/getBankAll", SharedPrefsUtil.getString(context, "token", null), new OkHttpUtil.ResultCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a network failure only a toast appears; no adapter is set, so the list stays
                // empty.
                ToastUtil.showToast(context, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("银行列表" + response);
                // Only a code of 200 counts as success; any other code hands the raw response text
                // to the shared error handler.
                BankList bankList = gson.fromJson(response, BankList.class);
                if (bankList.getCode() == 200) {
                    banks = bankList.getData();
                    // A missing or empty data list still reaches setupList, which then shows zero
                    // rows.
                    if (banks != null && banks.size() > 0) {
                        for (int i = 0; i < banks.size(); i++) {
                            String bankName = banks.get(i).getBankName();
                            bankNames.add(bankName);
                        }
                    }
                    setupList();
                } else {
                    ToastUtil.handleErrorResponse(context, response);
                }
            }
        });
    }

    /**
     * Creates a new adapter that reads the banks field directly, so banks must be filled before
     * the rows bind.
     */
    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_bank.setLayoutManager(layoutManager);
        BankAdapter bankAdapter = new BankAdapter();
        rv_bank.setAdapter(bankAdapter);
    }

    public class BankAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            bindBank((BankHolder) viewHolder, i);
        }

        @NonNull
        public BankHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(context).inflate(R.layout.bank_list_item, viewGroup, false);
            return new BankHolder(v);
        }

        /**
         * Fills one row from banks at position i. The logo loads with one image shown while
         * loading and another on error. The name gets the highlight color when it equals
         * selectedBank and the normal color otherwise; TextUtils.equals lets a null selectedBank
         * match no non-null name.
         */
        public void bindBank(@NonNull BankHolder bankHolder, final int i) {
            Glide.with(getContext()).load(banks.get(i).getBankLogo()).error(R.mipmap.zhanweifu).placeholder(R.mipmap.zhanweifu_new).into(bankHolder.iv_icon);
            bankHolder.tv_bank.setText(banks.get(i).getBankName());
            if (TextUtils.equals(banks.get(i).getBankName(), selectedBank)) {
                bankHolder.tv_bank.setTextColor(context.getResources().getColor(R.color.bg_blue_4A90E2));
            } else {
                bankHolder.tv_bank.setTextColor(context.getResources().getColor(R.color.bg_black_home_bottom));
            }
            // The handler keeps the i it was bound with. notifyDataSetChanged rebinds every row so
            // the old highlight clears; for example, tapping row 2 stores banks.get(2)'s name and
            // all rows recolor.
            bankHolder.ll_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedBank = banks.get(i).getBankName();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return banks == null ? 0 : banks.size();
        }

        class BankHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView iv_icon;
            @BindView(R.id.tv_bank)
            TextView tv_bank;
            @BindView(R.id.ll_layout)
            LinearLayout ll_layout;

            public BankHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the holder fields through the row binding, using the item view as the
                // search root.
                ButterKnife.bind(this,itemView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons are registered here: cancel closes without notifying, and confirm
        // reports selectedBank and then closes.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                listener.onBankSelected(selectedBank);
                dismiss();
                break;
        }
    }

    public void setListener(BankSelectListener bankSelectListener) {
        this.listener = bankSelectListener;
    }
}
