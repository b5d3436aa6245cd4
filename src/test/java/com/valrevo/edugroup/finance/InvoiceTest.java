/*
 * Tests invoice titles, invoice requests for paid platform fees, and opening an issued invoice as
 * a PDF. Each test seeds the backend's db, drives the invoice screens through taps and typed text,
 * and then checks the rows the server wrote or removed. Screens are opened from the intents the
 * previous screen started, so the extras that one screen passes on reach the next.
 */
package com.valrevo.edugroup.finance;

import static com.valrevo.edugroup.finance.Finance.click;
import static com.valrevo.edugroup.finance.Finance.count;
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

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.financial.AddInvoiceTopActivity;
import com.valrevo.edugroup.activity.home.financial.InvoiceDetailActivity;
import com.valrevo.edugroup.activity.home.financial.InvoiceMgActivity;
import com.valrevo.edugroup.activity.home.financial.MyInvoiceActivity;
import com.valrevo.edugroup.activity.home.financial.OpenInvoiceActivity;
import com.valrevo.edugroup.server.Json;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Invoice titles, invoice requests and issued invoices. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Adds a company title (`invoiceType` 2) with a tax number and email, as the title form saves
     * by default.
     */
    private Map<String, Object> title(Object org) {
        return backend.server.db.insert("invoiceTitle", Json.map("orgId", org, "invoiceType", 2, "invoiceTitle", "启明教育科技有限公司",
                "invoiceNumber", "91330100MA0000000X", "email", "finance@qiming.example"));
    }

    @Test
    public void addEditAndDeleteAnInvoiceTitle() {
        Object org = Finance.login(backend.server);
        InvoiceMgActivity mg = open(InvoiceMgActivity.class);
        RecyclerView titles = mg.findViewById(R.id.rv_invoice);
        // Waits until the list has loaded before tapping add.
        Backend.idleUntil(() -> titles.getAdapter() != null);
        click(mg, R.id.tv_add_invoice);
        AddInvoiceTopActivity add = open(AddInvoiceTopActivity.class, started());
        type(add, R.id.et_invoice_top, "启明教育科技有限公司");
        type(add, R.id.et_company_code, "91330100MA0000000X");
        type(add, R.id.et_email, "finance@qiming.example");
        click(add, R.id.tv_complete);
        Backend.idleUntil(add::isFinishing);
        // This map is the stored row; the assertions after the edit read the same object and rely
        // on the server updating it in place.
        Map<String, Object> saved = backend.server.db.find("invoiceTitle", "orgId", org);
        // No type was picked, so the form saved type 2.
        assertEquals(2, saved.get("invoiceType"));
        assertEquals("91330100MA0000000X", saved.get("invoiceNumber"));

        InvoiceMgActivity list = open(InvoiceMgActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_invoice);
        // `count` leaves out a load-more footer, so exactly one title row is expected.
        Backend.idleUntil(() -> count(rows) == 1);
        assertEquals("税号：91330100MA0000000X", text(row(rows, 0), R.id.tv_invoice_code));
        click(row(rows, 0).findViewById(R.id.ll_invoice_top));
        // The edit intent is kept so the same title can be reopened below for deletion.
        Intent editIntent = started();
        AddInvoiceTopActivity edit = open(AddInvoiceTopActivity.class, editIntent);
        click(edit, R.id.rl_invoice_type);
        // Picking "personal" switches the title to type 1, and the tax number is cleared before
        // saving.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_personal));
        type(edit, R.id.et_invoice_top, "王明");
        type(edit, R.id.et_company_code, "");
        click(edit, R.id.tv_complete);
        Backend.idleUntil(edit::isFinishing);
        assertEquals("王明", saved.get("invoiceTitle"));
        assertEquals(1, saved.get("invoiceType"));

        AddInvoiceTopActivity delete = open(AddInvoiceTopActivity.class, editIntent);
        click(delete, R.id.tv_invoice_top_delete);
        // Deletion only happens once the confirm dialog's OK is pressed; afterwards the activity
        // finishes, shows a toast and the table is empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Backend.idleUntil(delete::isFinishing);
        assertEquals("删除成功", toast());
        assertTrue(backend.server.db.table("invoiceTitle").isEmpty());
    }

    @Test
    public void requestAnInvoiceForThePaidCertificationFee() {
        Object org = Finance.login(backend.server);
        // The paid certification fee is the one order that can be invoiced, for 300.
        Finance.merchant(backend.server, org, 2007, true);
        title(org);
        InvoiceMgActivity mg = open(InvoiceMgActivity.class);
        Backend.idleUntil(() -> count(mg.findViewById(R.id.rv_invoice)) == 1);
        click(mg, R.id.tv_open_invoice);
        OpenInvoiceActivity form = open(OpenInvoiceActivity.class, started());
        RecyclerView orders = form.findViewById(R.id.rv_order);
        Backend.idleUntil(() -> count(orders) == 1);
        assertEquals("商户认证服务", text(row(orders, 0), R.id.tv_invoice_cost));

        click(form, R.id.rl_invoice_top);
        Dialog choose = ShadowDialog.getLatestDialog();
        // Picks the first title from the chooser dialog, which fills in the form's title field.
        click(row(choose.findViewById(R.id.rv_invoice_top), 0).findViewById(R.id.tv_choose_invoice_top));
        assertEquals("启明教育科技有限公司", text(form, R.id.tv_invoice_top));
        click(row(orders, 0).findViewById(R.id.ll_choose_order));
        click(form, R.id.tv_complete);
        // Submitting asks for confirmation first; only OK sends the request, which the server
        // stores with status 0 and the fee's 300 as `realMoney`.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        Backend.idleUntil(form::isFinishing);
        Map<String, Object> invoice = backend.server.db.find("invoice", "orgId", org);
        assertEquals("启明教育科技有限公司", invoice.get("invoiceTitle"));
        assertEquals(300.0, (double) invoice.get("realMoney"), 0.001);
        assertEquals(0, invoice.get("status"));
    }

    @Test
    public void openAnIssuedInvoicesPdf() throws Exception {
        Object org = Finance.login(backend.server);
        // Status 1 with an `invoiceTime` makes this an issued invoice, listed once in "my
        // invoices".
        Map<String, Object> invoice = backend.server.db.insert("invoice", Json.map("orgId", org, "innerId", 1, "invoiceType", 2,
                "invoiceTitle", "启明教育科技有限公司", "invoiceNumber", "91330100MA0000000X", "email", "finance@qiming.example",
                "payeeName", "示例教育科技有限公司", "invoiceItem", "商户认证服务", "realMoney", 300.0, "payTime", "2026-01-05 10:01:00",
                "status", 1, "invoiceTime", "2026-01-12 15:00:00", "createTime", "2026-01-06 09:00:00"));
        MyInvoiceActivity mine = open(MyInvoiceActivity.class);
        RecyclerView rows = mine.findViewById(R.id.rv_my_invoice);
        Backend.idleUntil(() -> count(rows) == 1);
        assertEquals("启明教育科技有限公司", text(row(rows, 0), R.id.tv_pay_money));
        click(row(rows, 0).findViewById(R.id.rl_my_invoice_item));

        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, started());
        // The detail loads from the server, so the test waits for the amount shown with two
        // decimals.
        Backend.idleUntil(() -> "¥300.00".equals(text(detail, R.id.tv_money)));
        assertEquals("商户认证服务", text(detail, R.id.tv_money_type));
        click(detail, R.id.rl_go_detail);
        // A one-slot array lets the lambda keep the intent that `started()` consumes.
        Intent[] view = new Intent[1];
        // Tapping the PDF entry first downloads the file, so the view intent arrives
        // asynchronously.
        Backend.idleUntil(() -> (view[0] = started()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());
        // The file is saved under the app's external folder, named by the invoice id.
        File pdf = new File(Environment.getExternalStorageDirectory(), "Android/data/com.valrevo.edugroup/invoice/" + invoice.get("id") + ".pdf");
        // ISO-8859-1 maps each byte to one char, so the check reads the file's first four bytes as
        // "%PDF".
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    @Test
    public void tappingThePdfOfAnInvoiceThatIsNotThereDoesNothing() {
        Finance.login(backend.server);
        // The id "404" matches no invoice row, so loading fails with the "invoice does not exist"
        // toast.
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, new Intent().putExtra("id", "404"));
        Backend.idleUntil(() -> "发票不存在".equals(toast()));
        click(detail, R.id.rl_go_detail);
        // With nothing loaded, the tap starts no activity and the screen stays open.
        assertNull(started());
        assertFalse(detail.isFinishing());
    }
}
