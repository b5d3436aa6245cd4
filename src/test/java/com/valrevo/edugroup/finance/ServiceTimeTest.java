/*
 * Tests buying organisation service time and the records of those purchases, with the payment step
 * driven through the WeChat entry screen. ordered() seeds what placing an order leaves: a
 * timeRecord, an unpaid platformPay row, and the shared preferences the recharge screen writes.
 * weChatAnswers() feeds a PayResp to the entry screen and drives the main looper until its loading
 * overlay goes. A purchase counts as done only after Finance.paid marks the payment, and the
 * screens are checked before and after that call.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.servicecharge.ServiceChargeActivity;
import com.valrevo.edugroup.activity.home.servicecharge.ServiceChargeLogActivity;
import com.valrevo.edugroup.activity.home.servicecharge.ServiceReChargeActivity;
import com.valrevo.edugroup.server.FinanceHandlers;
import com.valrevo.edugroup.server.Json;
import com.valrevo.edugroup.utils.SharedPrefsUtil;
import com.valrevo.edugroup.wxapi.WXPayEntryActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Buying service time and the purchase records; a payment the provider has not confirmed is not shown as done. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTimeTest {
    @Rule
    public Backend backend = new Backend();

    /** What ordering a package leaves (ORGBUYTIME): the record and its unpaid payment; and what the recharge screen stores. */
    private Map<String, Object> ordered(Object org, String typeName) {
        // The package is looked up by name in the timeType table, so the name must match a seeded
        // type, and its price and duration are copied from it.
        Map<String, Object> type = backend.server.db.find("timeType", "typeName", typeName);
        Map<String, Object> record = backend.server.db.insert("timeRecord", Json.map("orgId", org, "orgName", "启明教育", "memberName", "王校长",
                "interactionNumber", 10086L, "limitTypeId", type.get("id"), "amount", type.get("specialPrice"), "payType", "wxpay",
                "timeUnit", type.get("timeUnit"), "duration", String.valueOf(type.get("duration")), "deleteStatus", "normal",
                "createTime", Json.now(), "updateTime", Json.now()));
        // The payment row has no paidAt, so it stands for an order whose payment is not yet
        // confirmed.
        backend.server.db.insert("platformPay", Json.map("orgId", org, "businessType", "org_time_limit", "payMoney", 99.0, "payType", "wxpay",
                "payOrderNo", "P" + record.get("id"), "payUserName", "王校长", "recordId", record.get("id"), "createTime", Json.now()));
        Context c = Finance.app();
        // These four keys are the ones the recharge flow saves; buyAServicePackage reads
        // payorderid back after a real order.
        SharedPrefsUtil.saveString(c, "payorderid", String.valueOf(record.get("id")));
        SharedPrefsUtil.saveString(c, "payschoolname", "启明教育");
        SharedPrefsUtil.saveString(c, "paymoney", String.valueOf(type.get("specialPrice")));
        SharedPrefsUtil.saveString(c, "paydate", typeName);
        return record;
    }

    /** WeChat hands its answer to the entry screen, which polls the backend for the result. */
    private WXPayEntryActivity weChatAnswers(int errCode) throws InterruptedException {
        WXPayEntryActivity entry = open(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // extData "service" makes the shared entry screen handle a service-time payment rather
        // than the certification fee.
        resp.extData = "service";
        entry.onResp(resp);
        // The loop runs at most 300 rounds, each moving main-looper time 10 seconds ahead and
        // sleeping 20 ms so background calls can answer, until the loading overlay is hidden.
        for (int i = 0; i < 300 && entry.findViewById(R.id.rl_loading_gray).getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(20);
        }
        return entry;
    }

    @Test
    public void buyAServicePackage() {
        Object org = Finance.login(backend.server);
        ServiceChargeActivity charge = open(ServiceChargeActivity.class, new Intent().putExtra("schoolId", String.valueOf(org)));
        RecyclerView packages = charge.findViewById(R.id.rv_charge_list);
        // Three packages load, and with no purchase yet the term label reads 未开通服务.
        Backend.idleUntil(() -> count(packages) == 3 && "未开通服务".equals(text(charge, R.id.tv_service_term)));
        assertEquals("确认开通并支付", text(charge, R.id.tv_open_service));
        assertEquals("启明教育(总校)", text(charge, R.id.tv_school_name));
        // Row 1 is the six-month package priced at 499.
        click(row(packages, 1).findViewById(R.id.ll_time_type));
        click(charge, R.id.tv_open_service);
        ServiceReChargeActivity pay = open(ServiceReChargeActivity.class, started());
        assertEquals("6个月", text(pay, R.id.tv_type));
        assertEquals("499", text(pay, R.id.tv_money));

        // WeChat is the default method, and with no client installed the attempt ends at a toast
        // and creates no record.
        click(pay, R.id.rl_bottom_layout);
        assertEquals("请先安装微信客户端", toast());
        assertTrue(backend.server.db.table("timeRecord").isEmpty());

        click(pay, R.id.rl_alipay_layout);
        click(pay, R.id.rl_bottom_layout);
        // Selecting Alipay lets the order go through; the test waits until the order id is stored
        // in preferences.
        Backend.idleUntil(() -> SharedPrefsUtil.getString(pay, "payorderid", null) != null);
        Map<String, Object> record = backend.server.db.table("timeRecord").get(0);
        assertEquals("alipay", record.get("payType"));
        assertEquals("499", record.get("amount"));
        // The order is recorded with payType alipay and amount "499", but its payment row stays
        // unpaid.
        assertNull(backend.server.db.find("platformPay", "recordId", record.get("id")).get("paidAt"));
        assertEquals(String.valueOf(record.get("id")), SharedPrefsUtil.getString(pay, "payorderid", null));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.sv_one).getVisibility());

        // once the provider confirms the payment, the service page shows the term it bought
        Finance.paid(backend.server, "org_time_limit");
        ServiceChargeActivity back = open(ServiceChargeActivity.class, new Intent().putExtra("schoolId", String.valueOf(org)));
        Backend.idleUntil(() -> "2026-08-01 09:00:00".equals(text(back, R.id.tv_service_term)));
        assertEquals("确认续费并支付", text(back, R.id.tv_open_service));
    }

    @Test
    public void seeAndDeletePurchaseRecords() {
        Object org = Finance.login(backend.server);
        Map<String, Object> month = ordered(org, "1个月");
        ordered(org, "1年");
        ServiceChargeLogActivity log = open(ServiceChargeLogActivity.class);
        RecyclerView list = log.findViewById(R.id.rv_log);
        Backend.idleUntil(() -> count(list) > 0);
        // The list shows the newest first, so the 1年 order inserted second is row 0.
        assertEquals("等待支付结果 正在开通1年", text(row(list, 0), R.id.tv_pay_result));
        assertEquals("等待支付结果 正在开通1个月", text(row(list, 1), R.id.tv_pay_result));
        assertEquals("王校长（10086）", text(row(list, 1), R.id.tv_pay_account));

        // A long press opens a dialog with a delete action for that row.
        row(list, 1).findViewById(R.id.ll_service_charge_log).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        // Deleting marks the 1个月 record as deleted, and the list then keeps only the 1年 record.
        Backend.idleUntil(() -> "deleted".equals(month.get("deleteStatus")));
        Backend.idleUntil(() -> "等待支付结果 正在开通1年".equals(text(row(list, 0), R.id.tv_pay_result)) && count(list) == 1);
    }

    @Test
    public void weChatsSuccessIsNotShownAsOpenedUntilThePaymentIsConfirmed() throws Exception {
        Object org = Finance.login(backend.server);
        ordered(org, "1个月");
        // errCode 0 is the SDK success code, yet with the payment unconfirmed the screen only
        // reports the operation as done and offers to view the result.
        WXPayEntryActivity entry = weChatAnswers(0);
        assertEquals("操作完成", text(entry, R.id.tv_result));
        assertEquals("查看支付结果", text(entry, R.id.tv_kt_complete));
        click(entry, R.id.tv_kt_complete);
        assertEquals(ServiceChargeLogActivity.class.getName(), started().getComponent().getClassName());

        // Once the payment is marked paid, a second answer shows the service as opened, with its
        // end date and duration.
        Finance.paid(backend.server, "org_time_limit");
        WXPayEntryActivity paid = weChatAnswers(0);
        assertEquals("开通成功", text(paid, R.id.tv_result));
        assertTrue(text(paid, R.id.tv_kt_stop_time).startsWith("有效期限：2026-03-01"));
        assertEquals("服务时长：1个月", text(paid, R.id.tv_kt_service_time));
    }
}
