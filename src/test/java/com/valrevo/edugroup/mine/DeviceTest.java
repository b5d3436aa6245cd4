/*
 * Covers device-side behaviour. Clearing the image disk cache and reporting its size, chat media's
 * share of storage, and handling a push notification opened from the tray all run in the app
 * without the server. Handing a scanned class code to the separate client app is checked both with
 * the client absent, which falls back to the store, and with it installed through the shadow
 * package manager.
 */
package com.valrevo.edugroup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.mine.ClearCacheActivity;
import com.valrevo.edugroup.activity.mine.ClearChatDataActivity;
import com.valrevo.edugroup.activity.mine.ScanIntentClientActivity;
import com.valrevo.edugroup.activity.mine.SettingCommonActivity;
import com.valrevo.edugroup.activity.push.OpenPushActivity;
import com.valrevo.edugroup.activity.registerandlogin.StartPageActivity;
import com.valrevo.edugroup.utils.SharedPrefsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Clear the cache; open the app from a notification; hand a scanned code to the client app. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void clearCache() throws IOException {
        Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        // The cached file is created before the screen opens, so the first size reading includes
        // it.
        File cached = new File(Mine.app().getCacheDir(), "image_manager_disk_cache/a.0");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingCommonActivity common = Mine.open(SettingCommonActivity.class);
        common.findViewById(R.id.mine_delete_data).performClick();
        ClearCacheActivity screen = Mine.open(ClearCacheActivity.class, Mine.started());
        // 2048 bytes are shown as 2048 / 1024 = "2.00KB", with two decimals.
        assertEquals("2.00KB", Mine.text(screen, R.id.tv_cache_size));
        screen.findViewById(R.id.btn_clear_cache).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Mine.texts(ask).contains("确定要清空本地记录?"));
        // Confirming deletes the file and refreshes the label to "0B" in the same click.
        ask.findViewById(R.id.tv_dialog_sure).performClick();
        assertTrue(!cached.exists());
        assertEquals("0B", Mine.text(screen, R.id.tv_cache_size));
    }

    @Test
    public void chatDataShareOfStorage() throws IOException {
        // The chat folder sits under the app's directory on external storage.
        File video = new File(Environment.getExternalStorageDirectory(), "Android/data/com.valrevo.edugroup/chat/a.mp4");
        video.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(video, "rw")) {
            out.setLength(Mine.app().getFilesDir().getTotalSpace() / 50); // chat media taking 2% of the phone (a sparse file)
        }
        Mine.open(SettingCommonActivity.class).findViewById(R.id.rl_clear_chat_data).performClick();
        ClearChatDataActivity screen = Mine.open(ClearChatDataActivity.class, Mine.started());
        // A file of total space / 50 gives 1/50 = 2%, shown with two decimals as "2.00".
        assertEquals("2.00", Mine.text(screen, R.id.tv_phone_percentage));
    }

    @Test
    public void openFromNotification() {
        // The custom block carries the push flag and the conversation id that the app saves for
        // the start page.
        Intent click = new Intent().putExtra("body", "{\"display_type\":\"notification\",\"body\":{\"title\":\"新消息\",\"text\":\"你有一条新的咨询\","
                + "\"custom\":{\"pushflag\":\"10000\",\"conversationid\":\"c-42\"}}}");
        OpenPushActivity screen = Mine.open(OpenPushActivity.class, click);
        screen.onMessage(click); // what the push SDK does with the notification it opened
        // Handling the message stores the push flag and conversation id, and marks the connection
        // state "offLine". It then starts the start page.
        assertEquals("10000", SharedPrefsUtil.getString(Mine.app(), "pushFlag", null));
        assertEquals("c-42", SharedPrefsUtil.getString(Mine.app(), "pushConversationId", null));
        assertEquals("offLine", SharedPrefsUtil.getString(Mine.app(), "tcpState", null));
        assertEquals(StartPageActivity.class.getName(), Mine.started().getComponent().getClassName());
        // a notification without custom parameters (a plain announcement) opens the start page too
        screen.onMessage(new Intent().putExtra("body", "{\"display_type\":\"notification\",\"body\":{\"title\":\"通知\",\"text\":\"系统维护\"}}"));
        assertEquals(StartPageActivity.class.getName(), Mine.started().getComponent().getClassName());
    }

    @Test
    public void handScannedCodeToClientApp() {
        Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        Intent scanned = new Intent().putExtra("id", "class-7").putExtra("type", "orgClassJoin");
        // A copy of the intent is passed so that "scanned" can be used again, unchanged, for the
        // second open.
        ScanIntentClientActivity noClient = Mine.open(ScanIntentClientActivity.class, new Intent(scanned));
        assertTrue(Mine.texts(ShadowDialog.getLatestDialog()).contains("即将离开示例机构端打开应用市场"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Without the client installed, confirming opens the store page for the client's package.
        assertEquals("market://details?id=com.valrevo.educlient", Mine.started().getDataString());
        noClient.finish();

        PackageInfo client = new PackageInfo();
        client.packageName = "com.valrevo.educlient";
        // Registering a PackageInfo with that package name makes the client count as installed, so
        // the dialog changes to opening the other app.
        shadowOf(Mine.app().getPackageManager()).installPackage(client);
        Mine.open(ScanIntentClientActivity.class, scanned);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Mine.texts(ask).contains("即将离开示例机构端打开其他应用"));
        ask.findViewById(R.id.tv_sure).performClick();
        Intent open = Mine.started();
        assertEquals("com.valrevo.educlient.activity.home.scan.HomeScanClassActivity", open.getComponent().getClassName());
        assertEquals("class-7", open.getStringExtra("id"));
        // clientNo is the number given to Mine.login, and the type "orgClassJoin" is passed on as
        // "group".
        assertEquals(10001L, open.getLongExtra("clientNo", 0));
        assertEquals("group", open.getStringExtra("type"));
    }
}
