/*
 * Exercises the order screens of the organisation app against orders that are seeded straight into
 * the backend db, as student purchases would leave them. orders() creates three orders and keeps
 * the normal and group-buy ones in fields that the tests read back. The tests cover the list with
 * its status and type filters and the search screen, including scrolls while a reload is running.
 * They also cover the detail screen with its refund audit and group completion. The static
 * isRefresh flags on MgOrderActivity and OrderDetialsActivity carry a reload request between
 * screens, so tests reset them before the action they check.
 */
package com.valrevo.edugroup.finance;

import static com.valrevo.edugroup.finance.Finance.click;
import static com.valrevo.edugroup.finance.Finance.count;
import static com.valrevo.edugroup.finance.Finance.open;
import static com.valrevo.edugroup.finance.Finance.row;
import static com.valrevo.edugroup.finance.Finance.started;
import static com.valrevo.edugroup.finance.Finance.text;
import static com.valrevo.edugroup.finance.Finance.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.order.MgOrderActivity;
import com.valrevo.edugroup.activity.home.order.MyCollageInfoActivity;
import com.valrevo.edugroup.activity.home.order.OrderDetialsActivity;
import com.valrevo.edugroup.activity.home.order.OrderSearchActivity;
import com.valrevo.edugroup.server.FinanceHandlers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Orders, their detail, refunds and group buying, and the refund rules. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by orders(); each test that reads these calls orders() first.
     */
    private Map<String, Object> normal;
    private Map<String, Object> groupon;

    /** What students' purchases in the student app leave: a paid course, a group-buy still recruiting, a finished trial. */
    private Object orders() {
        Object org = Finance.login(backend.server);
        normal = FinanceHandlers.studentOrder(backend.server.db, org, "normal", "少儿美术", 1200, "小明");
        groupon = FinanceHandlers.studentOrder(backend.server.db, org, "groupon", "暑期书法", 299, "小红");
        // This attaches a group record to the group-buy order; the 3 is passed through as given,
        // and the collage screen later shows 2 for this group.
        FinanceHandlers.studentGroupon(backend.server.db, groupon, null, 3);
        // Only the trial order is confirmed, which is why it later shows as a completed deal under
        // the trial filter.
        FinanceHandlers.studentOrder(backend.server.db, org, "trial", "钢琴试听", 9.9, "小刚").put("orderStatus", "confirmed");
        return org;
    }

    private OrderDetialsActivity detail(Map<String, Object> order) {
        OrderDetialsActivity d = open(OrderDetialsActivity.class, new Intent().putExtra("orderId", String.valueOf(order.get("id"))));
        // The detail has loaded once its grey loading overlay is hidden.
        Backend.idleUntil(() -> d.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
        return d;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void browseAndFilterOrders() {
        orders();
        // the group-buy ends in 1 day 2 hours 3 minutes and 30 seconds
        backend.server.db.find("groupon", "id", groupon.get("groupId")).put("failureTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + (((24 + 2) * 60 + 3) * 60 + 30) * 1000L)));
        MgOrderActivity screen = open(MgOrderActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_order_list);
        Backend.idleUntil(() -> count(list) == 3);
        // the list fills the screen under its filters, down to the window's bottom, with more than one order in it
        View window = screen.getWindow().getDecorView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The list's top offset plus its height must equal the decor view height, so that it
        // reaches the window's bottom edge.
        assertTrue(list.getChildCount() > 1 && at[1] + list.getHeight() == window.getHeight());
        click(screen, R.id.rl_order_status_layout);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_order_status).getVisibility());
        click(screen, R.id.tv_to_be_group);
        Backend.idleUntil(() -> count(list) == 1);
        assertEquals("待成团", text(row(list, 0), R.id.tv_status));
        assertEquals("一键成团", text(row(list, 0), R.id.tv_add_group));
        // its countdown boxes: days, hours, minutes, seconds
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_day).getVisibility());
        assertEquals("1", text(row(list, 0), R.id.tv_day));
        assertEquals("02", text(row(list, 0), R.id.tv_hour));
        assertEquals("03", text(row(list, 0), R.id.tv_minute));
        // Seconds are only matched as a two-digit value, because real time passes between seeding
        // the deadline and reading the row.
        assertTrue(text(row(list, 0), R.id.tv_second).matches("[0-5][0-9]"));

        click(screen, R.id.rl_order_type_layout);
        click(screen, R.id.tv_trial);
        // A type filter replaces the status filter's result, and the confirmed trial order appears
        // as a completed deal.
        Backend.idleUntil(() -> "交易成功".equals(text(row(list, 0), R.id.tv_status)));
        assertEquals(1, count(list));
    }

    @Test
    public void searchOrdersBySerialNumberOrCourseName() {
        orders();
        OrderSearchActivity search = open(OrderSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_list);
        EditText box = search.findViewById(R.id.et_search_text);
        box.setText((String) normal.get("orderSerialNumber"));
        // the search key the field's keyboard offers
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        Backend.idleUntil(() -> count(list) == 1);
        assertEquals("订单编号：" + normal.get("orderSerialNumber"), text(row(list, 0), R.id.tv_order_no));

        box.setText("书法");
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        // The wait also checks which row is shown, because the list can briefly still hold the
        // previous result of one row.
        Backend.idleUntil(() -> count(list) == 1 && ("订单编号：" + groupon.get("orderSerialNumber")).equals(text(row(list, 0), R.id.tv_order_no)));
        assertEquals(1, count(list));
    }

    /** Lays a list out shorter than its rows, so that a scroll brings new rows in. */
    private static void shortList(RecyclerView list) {
        // A 400 px high viewport, with 720 px width, is shorter than three rows, so scrollBy has
        // rows to bring in while data is still loading.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);
    }

    @Test
    public void scrollingWhileANewSearchRuns() {
        orders();
        OrderSearchActivity search = open(OrderSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_list);
        EditText box = search.findViewById(R.id.et_search_text);
        // An empty query is submitted first so that the list fills with all three orders.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.idleUntil(() -> count(list) == 3);
        shortList(list);
        box.setText("书法");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The scroll comes right after the new search starts, while its result has not yet
        // replaced the old rows.
        list.scrollBy(0, 2000);
        Backend.idleUntil(() -> count(list) == 1);
        assertEquals("订单编号：" + groupon.get("orderSerialNumber"), text(row(list, 0), R.id.tv_order_no));
    }

    @Test
    public void scrollingWhileTheOrderListReloadsAfterARefund() {
        orders();
        // The flag is cleared before the screen is built, so only the pause and resume below
        // trigger the reload.
        MgOrderActivity.isRefresh = false;
        ActivityController<MgOrderActivity> screen = Robolectric.buildActivity(MgOrderActivity.class, new Intent(Finance.app(), MgOrderActivity.class)).setup();
        RecyclerView list = screen.get().findViewById(R.id.rv_order_list);
        Backend.idleUntil(() -> count(list) == 3);
        shortList(list);
        // back from a detail where a refund was approved (approveARefundWithinSevenDays)
        MgOrderActivity.isRefresh = true;
        // Pausing and resuming with the flag set makes the screen reload while the test scrolls
        // it.
        screen.pause().resume();
        list.scrollBy(0, 2000);
        // Waiting for the overlay as well as the count makes sure the reload has finished.
        Backend.idleUntil(() -> count(list) == 3 && screen.get().findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
    }

    @Test
    public void openAnOrderFromTheListAndCopyItsGroupNumber() {
        orders();
        MgOrderActivity screen = open(MgOrderActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_order_list);
        Backend.idleUntil(() -> count(list) == 3);
        // Row 1 is the group-buy order, which is the second one inserted by orders().
        click(row(list, 1).findViewById(R.id.ll_order_layout));
        OrderDetialsActivity d = open(OrderDetialsActivity.class, started());
        Backend.idleUntil(() -> "待成团".equals(text(d, R.id.tv_status)));
        assertEquals("订单编号：" + groupon.get("orderSerialNumber"), text(d, R.id.tv_order_code));
        Map<String, Object> g = backend.server.db.find("groupon", "id", groupon.get("groupId"));
        assertEquals("拼团编号：" + g.get("serialNumber"), text(d, R.id.tv_group_code));

        // The copy icon puts the group serial number, without its label, on the clipboard.
        click(d, R.id.iv_copy);
        ClipboardManager clipboard = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(g.get("serialNumber"), clipboard.getText().toString());
        assertEquals("复制成功", toast());
    }

    @Test
    public void approveARefundWithinSevenDays() {
        orders();
        // The refund asks for the full 1200, and the order was created now, so the request falls
        // within seven days of payment.
        Map<String, Object> refund = FinanceHandlers.studentRefund(backend.server.db, normal, "时间冲突", 1200);
        OrderDetialsActivity d = detail(normal);
        // Cleared after the detail opens so that the assertion below shows the approval set it.
        MgOrderActivity.isRefresh = false;
        assertEquals("待审核", text(d, R.id.tv_status));
        click(d, R.id.tv_refund_audit);
        Dialog audit = ShadowDialog.getLatestDialog();
        assertEquals("时间冲突", text(audit.getWindow().getDecorView(), R.id.tv_reason));
        // within seven days of payment the whole amount is refunded: no reject, no other amount
        assertEquals(View.GONE, audit.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals("1200.00", text(audit.getWindow().getDecorView(), R.id.tv_refund_money));
        click(audit.findViewById(R.id.tv_accept));

        Backend.idleUntil(() -> "已退款".equals(text(d, R.id.tv_status)));
        // refundStatus goes 1 to 2 on approval, and the real refund equals the requested 1200.
        assertEquals(2, refund.get("refundStatus"));
        assertEquals(1200.0, (double) refund.get("refundRealMoney"), 0.001);
        assertEquals("¥1200.00", text(d, R.id.tv_refund_moneys));
        assertTrue(MgOrderActivity.isRefresh);

        // the order list files the refunded order under 已退款, no longer under 待确认
        MgOrderActivity screen = open(MgOrderActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_order_list);
        Backend.idleUntil(() -> count(list) == 3);
        // Under this status filter the refunded order no longer appears; the overlay wait makes
        // the zero count a finished result, not an empty list during loading.
        click(screen, R.id.tv_to_be_sure);
        Backend.idleUntil(() -> screen.findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
        assertEquals(0, count(list));
        click(screen, R.id.tv_refund);
        Backend.idleUntil(() -> count(list) == 1);
        assertEquals("订单编号：" + normal.get("orderSerialNumber"), text(row(list, 0), R.id.tv_order_no));
        assertEquals("已退款", text(row(list, 0), R.id.tv_status));
    }

    @Test
    public void afterSevenDaysARefundMayBeCutButNotRaisedOrBeRejected() {
        orders();
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> line = (List<Map<String, Object>>) normal.get("timeLine");
        // Backdating the first timeline entry moves the order's payment outside the seven-day
        // window, which brings back the reject button and an editable amount.
        line.get(0).put("createTime", "2020-01-01 10:00:00");
        Map<String, Object> refund = FinanceHandlers.studentRefund(backend.server.db, normal, "课程不合适", 1200);
        OrderDetialsActivity d = detail(normal);

        click(d, R.id.tv_refund_audit);
        Dialog audit = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, audit.findViewById(R.id.tv_cancel).getVisibility());
        ((EditText) audit.findViewById(R.id.et_refund_money)).setText("1300");
        click(audit.findViewById(R.id.tv_accept));
        assertEquals("退款金额不能大于购买金额", toast());
        // the dialog stays open for the amount to be corrected
        assertTrue(audit.isShowing());
        // The refused accept leaves the refund pending at status 1.
        assertEquals(1, refund.get("refundStatus"));

        click(d, R.id.tv_refund_audit);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        Backend.idleUntil(() -> "已拒绝".equals(text(d, R.id.tv_status)));
        // Rejecting sets status 3 and records no refunded amount.
        assertEquals(3, refund.get("refundStatus"));
        assertNull(refund.get("refundRealMoney"));
    }

    @Test
    public void completeAGroupBuyEarly() {
        orders();
        OrderDetialsActivity d = detail(groupon);
        // The group layout on the detail starts the collage screen, which is then opened from that
        // intent.
        click(d, R.id.rl_collage_layout);
        MyCollageInfoActivity collage = open(MyCollageInfoActivity.class, started());
        // Both flags are cleared only after the screens are open, so that setting them can only
        // come from the completion.
        MgOrderActivity.isRefresh = false;
        OrderDetialsActivity.isRefresh = false;
        assertEquals("2", text(collage, R.id.tv_count));
        click(collage, R.id.tv_add_group);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));

        Backend.idleUntil(collage::isFinishing);
        Map<String, Object> g = backend.server.db.find("groupon", "id", groupon.get("groupId"));
        // Completing early sets grouponStatus to 1 and moves the order itself to "recruited".
        assertEquals(1, g.get("grouponStatus"));
        assertEquals("recruited", groupon.get("orderStatus"));
        // the order detail and the order list it came from reload when shown again
        assertTrue(OrderDetialsActivity.isRefresh);
        assertTrue(MgOrderActivity.isRefresh);
    }
}
