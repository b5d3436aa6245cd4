package com.valrevo.edugroup.finance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrevo.edugroup.R;
import com.valrevo.edugroup.adapter.LoadMoreWrapper;
import com.valrevo.edugroup.server.BackendServer;
import com.valrevo.edugroup.server.Json;
import com.valrevo.edugroup.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the finance tests start from: an administrator logged in to their organisation, and the stand-in's rows earlier jobs leave. */
final class Finance {
    private Finance() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The organisation the logged-in administrator works in (its id is the session's org). */
    static Object login(BackendServer s) {
        Map<String, Object> user = s.db.insert("user", Json.map("account", "13900000001", "mobilePhone", "13900000001",
                "nickName", "王校长", "interactionNumber", 10086L, "gender", 1));
        Map<String, Object> org = s.db.insert("org", Json.map("orgName", "启明教育", "campusName", "总校", "orgBranch", false,
                "headOfOrgId", user.get("id")));
        Map<String, Object> member = s.db.insert("member", Json.map("userId", user.get("id"), "orgId", org.get("id"),
                "jobCode", "guanliyuan", "realName", "王校长"));
        s.db.insert("session", Json.map("token", "token-" + user.get("id"), "userId", user.get("id"), "orgId", org.get("id")));
        // what login and the organisation choice store
        Context c = app();
        SharedPrefsUtil.saveString(c, "token", "token-" + user.get("id"));
        SharedPrefsUtil.saveString(c, "currentOrgId", String.valueOf(org.get("id")));
        SharedPrefsUtil.saveString(c, "memberId", String.valueOf(member.get("id")));
        SharedPrefsUtil.saveString(c, "jobCode", "guanliyuan");
        SharedPrefsUtil.saveBoolean(c, "selectOrg", true);
        return org.get("id");
    }

    /** The certification the merchant form submits (enterprise, with the settlement card), in review state status once its fee is paid (or unpaid: feePaid false). */
    static Map<String, Object> merchant(BackendServer s, Object org, int status, boolean feePaid) {
        Map<String, Object> m = s.db.insert("merchant", Json.map("orgId", org, "organization_type", "2", "store_name", "启明教育",
                "store_short_name", "启明", "merchant_name", "启明教育科技有限公司", "legal_person", "王明", "business_license_number", "91330100MA0000000X",
                "business_license_copy", "https://oss.example/temp/licence.jpg", "id_card_name", "王明", "id_card_number", "330102198001010011",
                "id_card_valid_time", "2035-01-01", "mobile_phone", "13900000001", "contact_email", "finance@qiming.example",
                "id_card_copy", "https://oss.example/temp/id1.jpg", "id_card_national", "https://oss.example/temp/id2.jpg",
                "need_account_info", false, "status", status, "auditDetail", new ArrayList<>(), "outRequestNo", "M1"));
        s.db.insert("platformPay", Json.map("orgId", org, "businessType", "weixin_merchant_apply", "payMoney", 300.0, "payType", "wxpay",
                "payOrderNo", "P1", "payUserName", "王校长", "createTime", "2026-01-05 10:00:00", "paidAt", feePaid ? "2026-01-05 10:01:00" : null));
        return m;
    }

    /** The bound company card. */
    static void card(BackendServer s, Object org) {
        s.db.insert("bankAccount", Json.map("orgId", org, "bank_card_type", "1", "account_name", "启明教育科技有限公司",
                "account_number", "6222020200001234", "account_bank", "中国工商银行", "bank_address_code", "330100", "bank_name", "工商银行杭州分行"));
    }

    /** The provider reports the payment completed: only tests do this (the stand-in's payments stay unpaid). */
    static void paid(BackendServer s, String businessType) {
        for (Map<String, Object> p : s.db.where("platformPay", "businessType", businessType)) {
            p.put("paidAt", "2026-02-01 09:00:00");
        }
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(app(), cls) : intent.setClass(app(), cls)).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    /** The activity the app started last (and consumes it). */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the app's last toast (ToastUtil shows it in its own view). */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** Clicks as the user does and lets the main looper run. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Row i of a list, laid out as on screen. */
    static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** How many rows a list shows (a load-more footer not counted). */
    static int count(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount() - (adapter instanceof LoadMoreWrapper ? 1 : 0);
    }

    /** The views of the window on top (a popup's or a dialog's). */
    static View topWindow() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> list = (List<?>) views.get(instance);
        return (View) list.get(list.size() - 1);
    }
}
