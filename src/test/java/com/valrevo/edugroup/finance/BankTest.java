/*
 * Tests binding the organisation's bank card and withdrawing from its balance, including the cases
 * where the app refuses. The shared setup logs in an administrator, adds a merchant certification
 * and one confirmed 500 order as the balance, and can also bind a card. Each test drives the real
 * activities through the `Finance` helpers. It then checks both what the screens show and which
 * rows the backend's db holds afterwards.
 */
package com.valrevo.edugroup.finance;

import static com.valrevo.edugroup.finance.Finance.click;
import static com.valrevo.edugroup.finance.Finance.open;
import static com.valrevo.edugroup.finance.Finance.row;
import static com.valrevo.edugroup.finance.Finance.started;
import static com.valrevo.edugroup.finance.Finance.text;
import static com.valrevo.edugroup.finance.Finance.toast;
import static com.valrevo.edugroup.finance.Finance.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.financial.AddBankCardActivity;
import com.valrevo.edugroup.activity.home.financial.BalanceWithdrawalActivity;
import com.valrevo.edugroup.activity.home.financial.BankCardListActivity;
import com.valrevo.edugroup.activity.home.financial.CertificationDetailsActivity;
import com.valrevo.edugroup.activity.home.financial.PayMoneyActivity;
import com.valrevo.edugroup.server.FinanceHandlers;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The company bank card and withdrawals, and what they refuse. */
@RunWith(RobolectricTestRunner.class)
public class BankTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Logs in, adds a merchant with status 2007 and its fee paid, and optionally binds the company
     * card. A confirmed order of 500 provides the balance that the withdrawal screens receive as
     * the `money` extra.
     */
    private Object certifiedWithBalance(boolean card) {
        Object org = Finance.login(backend.server);
        Finance.merchant(backend.server, org, 2007, true);
        if (card) {
            Finance.card(backend.server, org);
        }
        FinanceHandlers.studentOrder(backend.server.db, org, "normal", "少儿美术", 500, "小明").put("orderStatus", "confirmed");
        return org;
    }

    @Test
    public void bindTheCompanyCard() {
        Object org = certifiedWithBalance(false);
        BankCardListActivity list = open(BankCardListActivity.class);
        // The list loads the card from the server behind a gray loading overlay, so the test waits
        // until the overlay is gone before tapping.
        Backend.idleUntil(() -> list.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
        click(list, R.id.tv_add_bank);
        // Adding a card is started for a result, so the test waits for that request rather than a
        // plain start.
        Backend.idleUntil(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(100, add.requestCode);
        AddBankCardActivity form = open(AddBankCardActivity.class, add.intent);
        assertEquals("添加银行卡", text(form, R.id.tv_common_title));
        click(form, R.id.rl_card_address);
        // The area picker is not run; its result is delivered by hand with the same extras the
        // form reads. Its `code` later becomes `bank_address_code`, asserted as 330100 below.
        ShadowActivity.IntentForResult area = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(area.intent, Activity.RESULT_OK,
                new Intent().putExtra("code", "330100").putExtra("city", "杭州市").putExtra("parentName", "浙江省"));
        type(form, R.id.et_account_name, "启明教育科技有限公司");
        type(form, R.id.et_bank_number, "6217000010001234567");
        type(form, R.id.et_deposit_name, "建设银行西湖支行");
        // no bank chosen yet: the form shows an empty bank and refuses to save
        assertEquals("", text(form, R.id.tv_bank));
        click(form, R.id.tv_submit);
        assertEquals("银行不能为空", toast());
        // The refused submit must not reach the server, so no card row exists yet.
        assertNull(backend.server.db.find("bankAccount", "orgId", org));

        click(form, R.id.rl_bank);
        Dialog banks = ShadowDialog.getLatestDialog();
        RecyclerView rows = banks.findViewById(R.id.rv_bank);
        // The bank picker fills its list asynchronously, so the test waits until all six banks are
        // present before choosing one.
        Backend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        // Row 1 is the bank asserted on the form after the dialog's confirm button is pressed.
        click(row(rows, 1).findViewById(R.id.ll_layout));
        click(banks.findViewById(R.id.tv_sure));
        assertEquals("中国建设银行", text(form, R.id.tv_bank));
        click(form, R.id.tv_submit);

        // The form finishes only after the server accepts the save, so the db checks that follow
        // see the stored card.
        Backend.idleUntil(form::isFinishing);
        Map<String, Object> card = backend.server.db.find("bankAccount", "orgId", org);
        assertEquals("中国建设银行", card.get("account_bank"));
        assertEquals("6217000010001234567", card.get("account_number"));
        assertEquals("330100", card.get("bank_address_code"));
        assertEquals("建设银行西湖支行", card.get("bank_name"));
        // A freshly opened list reads the card back from the server rather than reusing the
        // earlier screen.
        BankCardListActivity again = open(BankCardListActivity.class);
        Backend.idleUntil(() -> "6217000010001234567".equals(text(again, R.id.tv_bank_number)));
        assertEquals("中国建设银行", text(again, R.id.tv_bank));
    }

    @Test
    public void withdrawPartOfTheBalance() {
        Object org = certifiedWithBalance(true);
        BalanceWithdrawalActivity w = open(BalanceWithdrawalActivity.class, new Intent().putExtra("money", Double.valueOf(500)));
        // The screen shows the bank once the bound card (set up in `Finance.card`) has loaded.
        Backend.idleUntil(() -> "中国工商银行".equals(text(w, R.id.tv_bank)));
        // The 500 from the extra is shown with two decimals.
        assertEquals("可用余额500.00元", text(w, R.id.tv_distance));
        type(w, R.id.et_money, "120.5");
        assertTrue(w.findViewById(R.id.tv_sure).isEnabled());
        click(w, R.id.tv_sure);

        Backend.idleUntil(w::isFinishing);
        // The withdrawal screen finishes and opens the details screen tagged "withdraw";
        // `started()` consumes that intent.
        Intent result = started();
        assertEquals(CertificationDetailsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("withdraw", result.getStringExtra("tag"));
        Map<String, Object> withdrawal = backend.server.db.find("withdrawal", "orgId", org);
        // The typed 120.5 is stored as the amount, compared within 0.001.
        assertEquals(120.5, (double) withdrawal.get("amount"), 0.001);
    }

    @Test
    public void anAmountAboveTheBalanceCannotBeConfirmed() {
        certifiedWithBalance(true);
        BalanceWithdrawalActivity w = open(BalanceWithdrawalActivity.class, new Intent().putExtra("money", Double.valueOf(500)));
        // 500.01 is one cent above the 500 balance, so the hint turns into a warning and confirm
        // is disabled.
        type(w, R.id.et_money, "500.01");
        assertEquals("超出可提现金额", text(w, R.id.tv_distance));
        assertFalse(w.findViewById(R.id.tv_sure).isEnabled());
        click(w, R.id.tv_all);
        // "Withdraw all" fills in the balance as `Double.toString` prints it, "500.0", which is
        // within the limit again.
        assertEquals("500.0", text(w, R.id.et_money));
        assertTrue(w.findViewById(R.id.tv_sure).isEnabled());
    }

    @Test
    public void withdrawingWithoutACardOffersToAddOne() {
        certifiedWithBalance(false);
        BalanceWithdrawalActivity w = open(BalanceWithdrawalActivity.class, new Intent().putExtra("money", Double.valueOf(500)));
        // With no card bound, the screen opens a dialog instead of the withdrawal form.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("暂无银行卡", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.GONE, w.findViewById(R.id.ll_layout).getVisibility());
        click(dialog.findViewById(R.id.tv_ok));
        // Accepting the dialog starts the add-card form for a result, and nothing is withdrawn.
        assertEquals(AddBankCardActivity.class.getName(), shadowOf(w).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(backend.server.db.table("withdrawal").isEmpty());
    }

    @Test
    public void withdrawingBeforeTheFeeIsPaidLeadsToThePayment() {
        Object org = Finance.login(backend.server);
        // The fee is unpaid here, and the screen is opened without a `money` extra.
        Finance.merchant(backend.server, org, 2007, false);
        BalanceWithdrawalActivity w = open(BalanceWithdrawalActivity.class);
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您尚未完成资质认证，请先去认证！", text(dialog.getWindow().getDecorView(), R.id.tv_message));
        click(dialog.findViewById(R.id.tv_ok));
        // Accepting leads to the payment screen, and no withdrawal row is written.
        assertEquals(PayMoneyActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(backend.server.db.table("withdrawal").isEmpty());
    }
}
