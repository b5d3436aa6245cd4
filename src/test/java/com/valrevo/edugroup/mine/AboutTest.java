/*
 * Checks the About screen for a logged-in user. The version button first reports the app as
 * current; after a newer release row is inserted, it reports 1.1.0. The rating row opens the store
 * link, and the feature history lists the release rows. Opening a row shows that release's
 * description in the detail page.
 */
package com.valrevo.edugroup.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.mine.AboutActivity;
import com.valrevo.edugroup.activity.mine.FunctionDetailActivity;
import com.valrevo.edugroup.activity.mine.FunctionListActivity;
import com.valrevo.edugroup.server.Json;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About the app — rate it, check for a new version, read the feature history. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void versionsAndFeatureHistory() {
        Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        AboutActivity about = Mine.open(AboutActivity.class);
        assertEquals("V1.0.0", Mine.text(about, R.id.mine_about_version_number));
        about.findViewById(R.id.mine_about_version_update).performClick();
        // The version check answers asynchronously, so the test waits for the toast rather than
        // reading it at once.
        Backend.idleUntil(() -> "当前已是最新版本".equals(Mine.toast()));
        // a newer release is published
        backend.server.db.insert("version", Json.map("appName", "edugroup", "operatingSystem", "android", "versionName", "1.1.0",
                "versionNum", "1.1.0", "updateTime", "2026-06-01", "description", "新增意见反馈"));
        about.findViewById(R.id.mine_about_version_update).performClick();
        Backend.idleUntil(() -> "发现新版本1.1.0".equals(Mine.toast()));

        about.findViewById(R.id.mine_about_score).performClick();
        // The store link is built from the app's package name.
        assertEquals("market://details?id=com.valrevo.edugroup", Mine.started().getDataString());
        about.findViewById(R.id.mine_about_function_introduction).performClick();
        FunctionListActivity list = Mine.open(FunctionListActivity.class, Mine.started());
        RecyclerView rows = list.findViewById(R.id.rv_functionList);
        Backend.idleUntil(() -> rows.getAdapter() != null);
        // The list holds two rows. Row 1 is the inserted release, shown as its app name followed
        // by its version number.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("edugroup1.1.0", ((TextView) Mine.row(rows, 1).findViewById(R.id.tv_app_name)).getText().toString());
        Mine.row(rows, 1).findViewById(R.id.function_item).performClick();
        Intent detail = Mine.started();
        assertEquals(FunctionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the release row's id as a string extra and loads the
        // description by it.
        assertEquals(String.valueOf(backend.server.db.find("version", "versionNum", "1.1.0").get("id")), detail.getStringExtra("id"));
        FunctionDetailActivity page = Mine.open(FunctionDetailActivity.class, detail);
        Backend.idleUntil(() -> "新增意见反馈".equals(Mine.text(page, R.id.tv_function_detail)));
    }
}
