/*
 * Drives the merchant screens of the finance area against the in-process backend from the Backend
 * rule, then checks what the screens show and what they write to its tables. Each test logs in
 * through Finance.login and seeds a merchant record with a status code and a flag through
 * Finance.merchant. It then opens activities with the Finance helpers, waits with
 * Backend.idleUntil for asynchronous loads, and asserts on views, toasts and started intents. The
 * merchant map that a test keeps is then checked for the fields the screens changed.
 */
package com.valrevo.edugroup.finance;

import static com.valrevo.edugroup.finance.Finance.click;
import static com.valrevo.edugroup.finance.Finance.open;
import static com.valrevo.edugroup.finance.Finance.started;
import static com.valrevo.edugroup.finance.Finance.text;
import static com.valrevo.edugroup.finance.Finance.toast;
import static com.valrevo.edugroup.finance.Finance.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.financial.CertificationDetailsActivity;
import com.valrevo.edugroup.activity.home.financial.CertificationInfoActivity;
import com.valrevo.edugroup.activity.home.financial.MgAccountActivity;
import com.valrevo.edugroup.activity.home.financial.OpeningAgreementActivity;
import com.valrevo.edugroup.activity.home.financial.PayMoneyActivity;
import com.valrevo.edugroup.activity.home.financial.SubmitInformationActivity;
import com.valrevo.edugroup.fragment.main.FinancialFragment;
import com.valrevo.edugroup.server.FinanceHandlers;
import com.valrevo.edugroup.server.Json;
import com.valrevo.edugroup.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The finance tab, merchant certification, its fee and its review. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {
    /**
     * A fresh Backend per test keeps the db and OSS tables of one test from leaking into the next.
     */
    @Rule
    public Backend backend = new Backend();

    /** The finance tab (ADMIN/Finance) as the shell shows it: the fragment visible in an activity. */
    private View financeTab() {
        // setup() takes the host activity through create, start and resume, so the fragment added
        // below is inflated right away.
        FragmentActivity shell = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FinancialFragment tab = new FinancialFragment();
        // commitNow applies the transaction synchronously, so tab.getView() is already non-null
        // when this method returns.
        shell.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        return tab.getView();
    }

    @Test
    public void financeTabShowsTheCertifiedMerchantsBalance() {
        // Two orders give the balance figures below: 1200 (confirmed) plus 350.5 (left at its
        // default status) makes 1550.50 in all, of which 1200.00 is usable and 350.50 is not yet.
        Object org = Finance.login(backend.server);
        Finance.merchant(backend.server, org, 2007, true);
        FinanceHandlers.studentOrder(backend.server.db, org, "normal", "少儿美术", 1200, "小明").put("orderStatus", "confirmed");
        FinanceHandlers.studentOrder(backend.server.db, org, "normal", "少儿编程", 350.5, "小红");

        View tab = financeTab();
        // The status text is set by an asynchronous load, so the money fields are only read once
        // it shows the certified state.
        Backend.idleUntil(() -> "已认证".equals(text(tab, R.id.tv_status)));
        assertEquals("1550.50", text(tab, R.id.tv_money));
        assertEquals("1200.00", text(tab, R.id.tv_canUse_money));
        assertEquals("350.50", text(tab, R.id.tv_no_use));
        // Once the merchant is certified, the pay-fee button is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void certifyAgainAfterARejection() {
        // photos already on the server are kept, so nothing is uploaded
        Object org = Finance.login(backend.server);
        // Setting status 2005 with an auditDetail list puts the merchant in the state that the
        // rejection test below displays.
        Map<String, Object> merchant = Finance.merchant(backend.server, org, 2005, true);
        merchant.put("auditDetail", Arrays.asList(Json.map("param_name", "store_short_name", "reject_reason", "商户简称不符")));
        // The "again" tag is the same extra that CertificationDetailsActivity puts on the intent
        // its retry button starts.
        MgAccountActivity account = open(MgAccountActivity.class, new Intent().putExtra("tag", "again"));
        click(account, R.id.rl_enterprise_layout);
        click(account, R.id.rl_open_layout);
        // started() returns the intent the previous click fired, so the agreement screen opens as
        // the account screen launched it.
        OpeningAgreementActivity agreement = open(OpeningAgreementActivity.class, started());
        assertEquals("企业工商营业执照", text(agreement, R.id.tv_file));
        // 开通 stays disabled until the agreement is ticked
        assertFalse(agreement.findViewById(R.id.tv_open).isEnabled());
        click(agreement, R.id.cb_agreement);
        assertTrue(agreement.findViewById(R.id.tv_open).isEnabled());
        click(agreement, R.id.tv_open);
        SubmitInformationActivity form = open(SubmitInformationActivity.class, started());
        // The form fills its fields from the stored merchant, so the test waits for the
        // organisation name before it edits only the short name.
        Backend.idleUntil(() -> "启明教育".equals(text(form, R.id.et_org_name)));
        assertEquals("启明教育科技有限公司", text(form, R.id.tv_subject_name));
        type(form, R.id.et_group_name, "启明学堂");
        click(form, R.id.tv_open);

        // A successful submit finishes both the form and the account screen it came from.
        Backend.idleUntil(form::isFinishing);
        assertTrue(account.isFinishing());
        assertEquals("启明学堂", merchant.get("store_short_name"));
        // Resubmitting moves the record to status 2002 and clears the earlier rejection reasons.
        assertEquals(2002, merchant.get("status"));
        assertTrue(((java.util.List<?>) merchant.get("auditDetail")).isEmpty());
    }

    @Test
    public void payingTheFeeWithoutWeChatLeavesItUnpaid() {
        Object org = Finance.login(backend.server);
        Finance.merchant(backend.server, org, 2002, false);
        // The amounts arrive asynchronously, so the test waits for the payable total before it
        // reads the other two labels.
        PayMoneyActivity pay = open(PayMoneyActivity.class);
        Backend.idleUntil(() -> "300.00".equals(text(pay, R.id.tv_real_money)));
        assertEquals("300.00", text(pay, R.id.tv_money));
        assertEquals("-0.00", text(pay, R.id.tv_sub_money));

        click(pay, R.id.tv_pay);
        // With no WeChat client installed the payment stops at a toast, and the screen stays open.
        assertEquals("请先安装微信客户端", toast());
        assertFalse(pay.isFinishing());
        // A platformPay row is still created for the attempt, but with no paidAt it counts as
        // unpaid.
        assertEquals(1, backend.server.db.table("platformPay").size());
        assertNull(backend.server.db.table("platformPay").get(0).get("paidAt"));
    }

    @Test
    public void aCancelledFeePaymentShowsFailureAndStaysUnpaid() {
        Object org = Finance.login(backend.server);
        Finance.merchant(backend.server, org, 2002, false);
        PayMoneyActivity pay = open(PayMoneyActivity.class);
        WXPayEntryActivity entry = open(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        // errCode -2 is the WeChat SDK's user-cancel code.
        resp.errCode = -2;
        // extData "financial" makes the shared WeChat entry screen show the certification-fee
        // result rather than the service-time one.
        resp.extData = "financial";
        entry.onResp(resp);
        assertEquals("支付认证", text(entry, R.id.tv_common_title));
        assertEquals("支付失败", text(entry, R.id.tv_status));
        click(entry, R.id.tv_sure);
        assertTrue(entry.isFinishing());
        // Confirming the failure also finishes the PayMoneyActivity behind it.
        assertTrue(pay.isFinishing());
        assertNull(backend.server.db.find("platformPay", "orgId", org).get("paidAt"));
    }

    @Test
    public void rejectedCertificationShowsTheReasonsAndTheSubmittedData() {
        Object org = Finance.login(backend.server);
        Map<String, Object> merchant = Finance.merchant(backend.server, org, 2005, true);
        merchant.put("auditDetail", Arrays.asList(Json.map("param_name", "business_license_copy", "reject_reason", "营业执照照片不清晰"),
                Json.map("param_name", "id_card_valid_time", "reject_reason", "身份证已过期")));
        CertificationDetailsActivity details = open(CertificationDetailsActivity.class, new Intent().putExtra("status", 2005));
        Backend.idleUntil(() -> text(details, R.id.tv_describe).startsWith("说明："));
        // The reasons of every auditDetail entry are joined with a newline after the prefix, in
        // list order.
        assertEquals("说明：营业执照照片不清晰\n身份证已过期", text(details, R.id.tv_describe));
        assertEquals("未开通", text(details, R.id.tv_status));
        click(details, R.id.tv_again_sure);
        Intent again = started();
        assertEquals(MgAccountActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("again", again.getStringExtra("tag"));

        // Opened separately, this screen reads the same merchant record; it shows 未绑卡 because no
        // bank card was seeded.
        CertificationInfoActivity info = open(CertificationInfoActivity.class);
        Backend.idleUntil(() -> "启明教育".equals(text(info, R.id.tv_org_name)));
        assertEquals("企业", text(info, R.id.tv_group_type));
        assertEquals("启明教育科技有限公司", text(info, R.id.tv_subject_name));
        assertEquals("未绑卡", text(info, R.id.tv_bank));
    }

    @Test
    public void anUnpaidFeeKeepsTheMerchantUncertified() {
        Object org = Finance.login(backend.server);
        // Status 2007 here is the same as in the first test, but the false flag leaves the fee
        // unpaid, so the tab still shows the merchant as uncertified.
        Finance.merchant(backend.server, org, 2007, false);
        View tab = financeTab();
        Backend.idleUntil(() -> "未认证".equals(text(tab, R.id.tv_status)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tv_money).getVisibility());

        // The tab does not refresh by itself, so a new instance is built after the fee is marked
        // paid to see the certified state.
        Finance.paid(backend.server, "weixin_merchant_apply");
        View after = financeTab();
        Backend.idleUntil(() -> "已认证".equals(text(after, R.id.tv_status)));
    }

    @Test
    public void aFirstCertificationUploadsItsPhotosThroughOss() throws Exception {
        Object org = Finance.login(backend.server);
        // type 1 opens the form empty, for a first application, instead of prefilling it from an
        // existing merchant.
        SubmitInformationActivity form = open(SubmitInformationActivity.class, new Intent().putExtra("type", 1));
        type(form, R.id.et_org_name, "启明教育");
        type(form, R.id.et_group_name, "启明");
        type(form, R.id.tv_subject_name, "启明教育科技有限公司");
        type(form, R.id.et_person, "王明");
        type(form, R.id.et_credit_code, "91330100MA0000000X");
        type(form, R.id.et_person_name, "王明");
        type(form, R.id.et_id, "330102198001010011");
        type(form, R.id.et_phone, "13900000001");
        type(form, R.id.et_email, "finance@qiming.example");
        // This row opens a dialog, and tv_sure in that dialog confirms it.
        click(form, R.id.rl_id_layout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // A real 40x30 JPEG is written to the public Pictures folder so that the gallery pick
        // below has an image to return.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "licence.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Each photo slot goes through the same pick sequence: the slot, then the picture option
        // in the topmost window, then the first entry of the alert dialog.
        for (int photo : new int[]{R.id.iv_business_license, R.id.iv_id_positive, R.id.iv_id_negative}) {
            click(form, photo);
            click(Finance.topWindow().findViewById(R.id.tv_picture));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        click(form, R.id.tv_open);
        Backend.idleUntil(form::isFinishing);
        assertEquals(PayMoneyActivity.class.getName(), started().getComponent().getClassName());
        // Each photo field of the stored merchant holds a key, and the key must name an object
        // that was uploaded to the OSS stub; the key is also the assertion message.
        Map<String, Object> merchant = backend.server.db.find("merchant", "orgId", org);
        for (String photo : new String[]{"business_license_copy", "id_card_copy", "id_card_national"}) {
            assertNotNull(merchant.get(photo).toString(), backend.oss.object((String) merchant.get(photo)));
        }
    }

    @Test
    public void aFormWithoutTheLicencePhotoIsRefused() {
        Finance.login(backend.server);
        SubmitInformationActivity form = open(SubmitInformationActivity.class, new Intent().putExtra("type", 1));
        type(form, R.id.et_org_name, "启明教育");
        type(form, R.id.et_group_name, "启明");
        // Only the name fields are filled, so the submit is refused at the missing licence photo.
        click(form, R.id.tv_open);
        assertEquals("营业执照不能为空", toast());
        // A refused form writes no merchant row at all.
        assertTrue(backend.server.db.table("merchant").isEmpty());
    }
}
