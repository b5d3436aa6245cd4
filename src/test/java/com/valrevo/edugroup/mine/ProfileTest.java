/*
 * Robolectric tests of the profile screens: nickname, region, avatar, gender, QR card and
 * feedback. Each test logs in through Mine.login, drives one screen, and then checks the changed
 * user row in the backend together with whatever the app saved, returned or started. The avatar
 * test replaces the gallery with the nested Gallery provider and plays the crop step by writing
 * the output file itself. It feeds results back in the order the screen asks for them: the pick
 * first, then the crop. Waits through Backend.idleUntil cover the asynchronous server calls.
 */
package com.valrevo.edugroup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.mine.CodeActivity;
import com.valrevo.edugroup.activity.mine.FeedbackActivity;
import com.valrevo.edugroup.activity.mine.ModifyNickNameActivity;
import com.valrevo.edugroup.activity.mine.PersonalInfoActivity;
import com.valrevo.edugroup.activity.mine.SelectProvinceActivity;
import com.valrevo.edugroup.activity.mine.SelectSubAreaActivity;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The user edits their profile, shows their QR card and sends feedback. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void changeNickname() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        // The current nickname is passed in as an extra, as the caller of this screen would pass
        // it.
        ModifyNickNameActivity screen = Mine.open(ModifyNickNameActivity.class,
                new Intent().putExtra("nickName", "小王"));
        Mine.type(screen, R.id.edit_nick_name, "王老师");
        screen.findViewById(R.id.tv_nickname_save).performClick();
        Backend.idleUntil(screen::isFinishing);
        // The change must reach both the server's user row and the result intent handed back to
        // the caller.
        assertEquals("王老师", me.user.get("nickName"));
        assertEquals("王老师", org.robolectric.Shadows.shadowOf(screen).getResultIntent().getStringExtra("nickName"));
    }

    @Test
    public void changeRegion() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        SelectProvinceActivity provinces = Mine.open(SelectProvinceActivity.class);
        RecyclerView list = provinces.findViewById(R.id.rv_provice);
        Backend.idleUntil(() -> list.getAdapter() != null);
        // Choosing a province doesn't finish the screen; it starts the sub-area screen, and that
        // intent is reopened below.
        Mine.row(list, 0).performClick();
        Intent next = Mine.started();
        assertEquals(SelectSubAreaActivity.class.getName(), next.getComponent().getClassName());

        SelectSubAreaActivity cities = Mine.open(SelectSubAreaActivity.class, next);
        RecyclerView cityList = cities.findViewById(R.id.rv_subArea);
        Backend.idleUntil(() -> cityList.getAdapter() != null);
        // The city in row 1 of the backend's list must be the one with code "330200".
        Mine.row(cityList, 1).performClick();
        Backend.idleUntil(cities::isFinishing);
        assertEquals("330200", me.user.get("cityCode"));
        assertEquals("宁波市", me.user.get("cityName"));
        // After the choice, the personal info screen is started again rather than returned to by
        // result.
        assertEquals(PersonalInfoActivity.class.getName(), Mine.started().getComponent().getClassName());
    }

    @Test
    public void changeAvatar() throws Exception {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        PersonalInfoActivity screen = Mine.open(PersonalInfoActivity.class);
        screen.findViewById(R.id.rl_personal_info_portrait_item).performClick();
        // The intent of the pending for-result start is kept because receiveResult matches the
        // reply to it.
        Intent pick = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the gallery hands back a picture of the device's media store
        java.io.File photo = new java.io.File(Mine.app().getFilesDir(), "photo.jpg");
        // A real JPEG is written so that the screen can decode whatever path the gallery reports.
        writeJpeg(photo);
        // Set before the provider is registered and queried, since Robolectric creates the
        // provider instance itself.
        Gallery.photo = photo.getPath();
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, "gallery");
        android.net.Uri picked = android.net.Uri.parse("content://gallery/images/7");
        // The provider answers the same path for any URI, so the id in the URI is never read.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        // the system crop screen writes the cropped square where it is asked to
        Intent crop = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The screen chooses where the crop is written; writing a JPEG there plays the crop
        // screen's part.
        android.net.Uri out = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        writeJpeg(new java.io.File(out.getPath()));
        org.robolectric.Shadows.shadowOf(screen).receiveResult(crop, android.app.Activity.RESULT_OK, null);
        // The portrait preference is written only once the upload has finished, so it signals that
        // the user row is updated too.
        Backend.idleUntil(() -> com.valrevo.edugroup.utils.SharedPrefsUtil.getString(Mine.app(), "portrait", null) != null);
        String address = (String) me.user.get("portraitAddress");
        // Asserts that the backend's object store holds an object at the saved address, with that
        // address as the failure message.
        assertNotNull(address, backend.oss.object(address));
        assertEquals(address, com.valrevo.edugroup.utils.SharedPrefsUtil.getString(Mine.app(), "portrait", null));
    }

    /** The gallery app the user picks from: its picture rows tell the file's path. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Static because the test can't reach the instance Robolectric creates; it must be set
         * before any query.
         */
        public static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            // One value per row, so the caller's projection must name exactly one column, since
            // MatrixCursor rejects a row of any other length.
            android.database.MatrixCursor c = new android.database.MatrixCursor(columns);
            c.addRow(new Object[]{photo});
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Every URI is reported as JPEG.
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public static void writeJpeg(java.io.File file) throws java.io.IOException {
        // Parent folders are created because the crop output path may lie in a folder that does
        // not exist yet.
        file.getParentFile().mkdirs();
        try (java.io.OutputStream o = new java.io.FileOutputStream(file)) {
            // A blank 30 by 30 bitmap at quality 90; its content doesn't matter, only that the
            // file decodes as a JPEG.
            android.graphics.Bitmap.createBitmap(30, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    @Test
    public void changeGender() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        PersonalInfoActivity screen = Mine.open(PersonalInfoActivity.class);
        // Mine.login stores gender 1, which the screen must show as the male label once it has
        // loaded.
        Backend.idleUntil(() -> "男".equals(Mine.text(screen, R.id.tv_personal_info_gender_text)));
        assertEquals("小王", Mine.text(screen, R.id.tv_personal_info_nickname_text));
        screen.findViewById(R.id.rl_personal_info_gender_item).performClick();
        // The gender choice opens as a popup window, fetched through the application's shadow.
        PopupWindow popup = org.robolectric.Shadows.shadowOf((android.app.Application) Mine.app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_select_woman).performClick();
        Backend.idleUntil(() -> "女".equals(Mine.text(screen, R.id.tv_personal_info_gender_text)));
        // The female choice is stored as the string "0" in the user row.
        assertEquals("0", me.user.get("gender"));
    }

    @Test
    public void showAndSaveQrCard() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        // The live user row is changed before the card opens, so its load returns the address
        // parts; the screen shows the province followed by the city.
        me.user.put("cityCode", "330100");
        me.user.put("cityName", "杭州市");
        me.user.put("parentName", "浙江省");
        CodeActivity card = Mine.open(CodeActivity.class);
        Backend.idleUntil(() -> "小王".equals(Mine.text(card, R.id.tv_name)));
        assertEquals("浙江省杭州市", Mine.text(card, R.id.tv_address));
        // A drawable must be set once the QR image has been generated.
        assertTrue(((ImageView) card.findViewById(R.id.iv_code)).getDrawable() != null);
        card.findViewById(R.id.iv_more).performClick();
        // iv_more saves the card to the system gallery, which is confirmed by the toast.
        assertEquals("已保存到系统相册！", Mine.toast());
    }

    @Test
    public void sendFeedback() {
        Mine.Account me = Mine.login(backend.server, "13800000001", "小王", 10001, "guanliyuan");
        FeedbackActivity screen = Mine.open(FeedbackActivity.class);
        Mine.type(screen, R.id.mine_feesback_edittext, "希望增加批量排课");
        // tv_common_text submits the form; the result dialog appears only after the server has
        // answered.
        screen.findViewById(R.id.tv_common_text).performClick();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The feedback table is empty before this test, so row 0 is the one just sent.
        Map<String, Object> row = backend.server.db.table("feedback").get(0);
        assertEquals("希望增加批量排课", row.get("content"));
        assertEquals(me.user.get("id"), row.get("userId"));
        assertTrue(Mine.texts(ShadowDialog.getLatestDialog()).contains("提交成功"));
    }
}
