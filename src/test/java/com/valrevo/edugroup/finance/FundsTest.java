/*
 * Tests the fund-flow list and the consumption-bill list, opening one entry of each in its detail
 * screen. Each test seeds db rows (merchant fee, orders, withdrawals) and waits for the list's
 * adapter to reach the expected count. It then builds rows through the adapter and follows the
 * intent that a row tap starts into `BillDetailsActivity`. One test pages through 25 withdrawals
 * and makes the second page fail once, to show that loading resumes afterwards.
 */
package com.valrevo.edugroup.finance;

import static com.valrevo.edugroup.finance.Finance.click;
import static com.valrevo.edugroup.finance.Finance.open;
import static com.valrevo.edugroup.finance.Finance.started;
import static com.valrevo.edugroup.finance.Finance.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.financial.BillDetailsActivity;
import com.valrevo.edugroup.activity.home.financial.CapitalDetailsActivity;
import com.valrevo.edugroup.activity.home.financial.ConsumptionBillActivity;
import com.valrevo.edugroup.fragment.financial.CapitalDetailFragment;
import com.valrevo.edugroup.server.FinanceHandlers;
import com.valrevo.edugroup.server.Json;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Fund flows and consumption bills, each with its detail. */
@RunWith(RobolectricTestRunner.class)
public class FundsTest {
    @Rule
    public Backend backend = new Backend();

    /** Row i of a sticky list, as the list draws it. */
    private static View row(StickyListHeadersListView list, int i) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(i, null, list.getWrappedList());
    }

    @Test
    public void fundFlowsListIncomeAndWithdrawalsAndOpenOne() {
        Object org = Finance.login(backend.server);
        Finance.merchant(backend.server, org, 2007, true);
        // Together with the paid certification fee from `merchant` and the withdrawal below, this
        // makes three entries in the "all" flow list.
        Map<String, Object> order = FinanceHandlers.studentOrder(backend.server.db, org, "normal", "少儿美术", 800, "小明");
        order.put("orderStatus", "confirmed");
        order.put("paidAt", "2026-03-01 10:00:00");
        backend.server.db.insert("withdrawal", Json.map("orgId", org, "amount", 200.0, "createTime", Json.now(), "status", "CREATE_SUCCESS",
                "bank", "中国工商银行(1234)", "accountName", "启明教育科技有限公司", "thirdOrderNo", "W1"));

        CapitalDetailsActivity screen = open(CapitalDetailsActivity.class);
        CapitalDetailFragment all = null;
        // The screen holds one fragment per tab; the loop keeps the one whose user-visible hint is
        // set, which is the tab being shown.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CapitalDetailFragment && f.getUserVisibleHint()) {
                all = (CapitalDetailFragment) f;
            }
        }
        StickyListHeadersListView list = all.getView().findViewById(R.id.rv_list);
        // Three rows: the withdrawal dated now, the order paid on 2026-03-01 and the fee paid on
        // 2026-01-05.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // the certification fee, the order and the withdrawal, newest first
        View withdrawal = row(list, 0);
        assertEquals("余额提现", text(withdrawal, R.id.tv_name));
        assertEquals("-200.00", text(withdrawal, R.id.tv_money));
        assertEquals("+800.00", text(row(list, 1), R.id.tv_money));
        assertEquals("认证服务", text(row(list, 2), R.id.tv_type));

        // Tapping the row view built by `row` starts the detail screen; the test opens it from
        // that same intent.
        click(withdrawal.findViewById(R.id.rl_bill_item));
        Intent detail = started();
        assertEquals("capital", detail.getStringExtra("tag"));
        BillDetailsActivity bill = open(BillDetailsActivity.class, detail);
        Backend.idleUntil(() -> "提现到银行卡".equals(text(bill, R.id.tv_service_name)));
        // The stored status CREATE_SUCCESS appears here as "withdrawal accepted".
        assertEquals("提现受理成功", text(bill, R.id.tv_status));
        assertEquals("中国工商银行(1234)", text(bill, R.id.tv_bank));
        assertEquals("-200.00", text(bill, R.id.tv_money));
    }

    @Test
    public void fundFlowsLoadTheNextPageAfterALoadThatFailed() {
        Object org = Finance.login(backend.server);
        // Creates 25 withdrawals, one per day in March, so the list needs a second page after the
        // first 20.
        for (int day = 1; day <= 25; day++) {
            backend.server.db.insert("withdrawal", Json.map("orgId", org, "amount", 10.0, "createTime", String.format("2026-03-%02d 10:00:00", day),
                    "status", "CREATE_SUCCESS", "bank", "中国工商银行(1234)", "accountName", "启明教育科技有限公司", "thirdOrderNo", "W" + day));
        }
        CapitalDetailsActivity screen = open(CapitalDetailsActivity.class);
        StickyListHeadersListView list = screen.findViewById(R.id.rv_list);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        // the server fails the next page once (its session has lost the organisation), then answers again
        Map<String, Object> session = backend.server.db.find("session", "orgId", org);
        // Clearing the session's organisation makes the next page request fail with the "choose an
        // organisation first" toast.
        session.put("orgId", null);
        scrollToTheBottom(list);
        Backend.idleUntil(() -> "请先选择机构".equals(Finance.toast()));
        session.put("orgId", org);
        scrollToTheBottom(list);
        // After the organisation is restored, a second scroll must request the page again; 20 + 5
        // rows give 25.
        Backend.idleUntil(() -> list.getAdapter().getCount() == 25);
    }

    /** A finger drags the list up to its last row and lets go. */
    private static void scrollToTheBottom(StickyListHeadersListView list) {
        // Selects the last row first, so the list is at its end when the drag triggers load-more.
        list.getWrappedList().setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long down = SystemClock.uptimeMillis();
        // Sends six events 100 ms apart: DOWN at y=300, four MOVEs and UP at y=100, moving 40 up
        // each step so the finger pulls the content upward.
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down + i * 100, action, 100, 300 - i * 40, 0);
            list.getWrappedList().dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consumptionBillsListThePlatformPaymentsAndOpenOne() {
        Object org = Finance.login(backend.server);
        // The merchant status is 2001 and the fee unpaid; that single platform payment of 300 is
        // the only consumption bill.
        Finance.merchant(backend.server, org, 2001, false);

        ConsumptionBillActivity screen = open(ConsumptionBillActivity.class);
        StickyListHeadersListView list = screen.findViewById(R.id.rv_list);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View fee = row(list, 0);
        assertEquals("商户认证服务", text(fee, R.id.tv_name));
        assertEquals("-300.00", text(fee, R.id.tv_money));

        click(fee.findViewById(R.id.rl_bill_item));
        BillDetailsActivity bill = open(BillDetailsActivity.class, started());
        // With `paidAt` null, the detail shows the bill as awaiting payment, and its order number
        // is the payment's `payOrderNo`.
        Backend.idleUntil(() -> "待支付".equals(text(bill, R.id.tv_status)));
        assertEquals("商户认证服务", text(bill, R.id.tv_service_name));
        assertEquals("P1", text(bill, R.id.tv_company_order_no));
    }
}
