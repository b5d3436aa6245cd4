/*
 * Covers the course edit screen and the screens it opens, all for one normal course, piano, made
 * in setUp. That includes creating a trial course from it, changing its name, subtitle,
 * description and refund support, replacing cover pictures and video, and the storage-permission
 * prompts. edit builds the screen through a controller and waits for the course to load, and back
 * resumes it and waits for the loading overlay to hide. trialCourse answers the trial rules with a
 * minimal JSON setting so that tests can go straight to saving. Saves are awaited by the screen
 * finishing or by their final toast, then checked on the piano record, which the screens update in
 * place, or on OSS.
 */
package com.valrevo.edugroup.authoring;

import static com.valrevo.edugroup.authoring.Authoring.answer;
import static com.valrevo.edugroup.authoring.Authoring.build;
import static com.valrevo.edugroup.authoring.Authoring.click;
import static com.valrevo.edugroup.authoring.Authoring.open;
import static com.valrevo.edugroup.authoring.Authoring.row;
import static com.valrevo.edugroup.authoring.Authoring.started;
import static com.valrevo.edugroup.authoring.Authoring.text;
import static com.valrevo.edugroup.authoring.Authoring.toast;
import static com.valrevo.edugroup.authoring.Authoring.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.Choosers;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.coursemg.ChangeCourseInfoActivity;
import com.valrevo.edugroup.activity.home.coursemg.CreateTrialCourseActivity;
import com.valrevo.edugroup.activity.home.coursemg.EditCourseActivity;
import com.valrevo.edugroup.activity.home.coursemg.PictureShowActivity;
import com.valrevo.edugroup.activity.home.coursemg.UpdateVideoAndPictureActivity;
import com.valrevo.edugroup.choosepicture.activity.SelectVideoActivity;
import com.valrevo.edugroup.richeditor.RichEditorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import com.valrevo.edugroup.richeditor.RichEditor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Trial course from a course, name and subtitle, description, refunds, video and pictures. */
@RunWith(RobolectricTestRunner.class)
public class EditCourseTest {
    @Rule
    public Backend backend = new Backend();
    private Authoring f;
    /**
     * The course record every test edits; screens write into this same map, so assertions read it
     * directly.
     */
    private Map<String, Object> piano;

    @Before
    public void setUp() {
        f = new Authoring(backend);
        piano = f.course("钢琴", 1, "normal");
        // Storage is granted for every test; the two permission tests deny it again first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The edit screen as CourseDetailActivity's more → tv_edit opens it for a course off sale. */
    private ActivityController<EditCourseActivity> edit() {
        // Returns the controller so tests can pause and resume the screen; the course name being
        // filled marks the load as done.
        ActivityController<EditCourseActivity> c = build(EditCourseActivity.class, new Intent().putExtra("courseId", String.valueOf(piano.get("id"))));
        Backend.idleUntil(() -> text(c.get(), R.id.tv_course_name).length() > 0);
        return c;
    }

    /** The trial course screen opened from the edit screen, its trial rules set. */
    private CreateTrialCourseActivity trialCourse() {
        EditCourseActivity edit = edit().get();
        // On a course off sale, the complete button starts the trial course screen.
        click(edit, R.id.tv_complete);
        CreateTrialCourseActivity trial = open(CreateTrialCourseActivity.class, started(edit));
        click(trial, R.id.rl_aduition_describe);
        // The rule screen is never opened. Its result is answered directly with price 0.0 and one
        // class time, which the tests that reuse this helper then save with.
        answer(trial, started(trial), new Intent().putExtra("data", "{\"trialPrice\":0.0,\"classTimeCount\":1}"));
        return trial;
    }

    /** Back on the edit screen after another screen closed. */
    private static void back(ActivityController<EditCourseActivity> c) {
        c.pause().resume();
        // The loading overlay hiding marks the reload after resume as finished.
        Backend.idleUntil(() -> c.get().findViewById(R.id.rl_loading_gray).getVisibility() == View.GONE);
    }

    @Test
    // native graphics: a second Robolectric setup in this JVM, whose OSS stand-in the JVM's HTTPS trusts as the other's
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createATrialCourseFromACourse() throws Exception {
        f.coverOnOss(piano); // the trial course keeps it: the screen waits for it to load
        EditCourseActivity edit = edit().get();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_complete).getVisibility());
        click(edit, R.id.tv_complete);
        Intent toTrial = started(edit);
        // The intent names the trial course screen, which opens with the source course's name
        // copied in.
        assertEquals(CreateTrialCourseActivity.class.getName(), toTrial.getComponent().getClassName());
        CreateTrialCourseActivity trial = open(CreateTrialCourseActivity.class, toTrial);
        assertEquals("钢琴", text(trial, R.id.et_course_name));
        type(trial, R.id.et_course_name, "钢琴体验课");
        click(trial, R.id.rl_aduition_describe);
        // Answers the rule screen with a full setting whose 30-day validity the saved trial course
        // must keep as DAYS.
        answer(trial, started(trial), new Intent().putExtra("data",
                "{\"trialPrice\":0.0,\"classTimeCount\":1,\"repeatTrial\":false,\"registrationValidityType\":\"DAYS\",\"validityNumber\":30}"));
        RecyclerView strip = trial.findViewById(R.id.rv_picture);
        View cover = row(strip, 0).findViewById(R.id.iv_picture); // a thumbnail, however large the picture
        // 80 dp in pixels, rounded; at a density of 2.0 the tile is 160x160, whatever the
        // picture's size.
        int thumbnail = Math.round(80 * trial.getResources().getDisplayMetrics().density);
        assertEquals(thumbnail + "x" + thumbnail, cover.getWidth() + "x" + cover.getHeight());
        assertEquals(View.GONE, row(strip, 1).findViewById(R.id.iv_remove).getVisibility()); // the add tile removes nothing
        // Row 1, after the course's own cover, is the add tile, and picking stage adds a second
        // picture.
        click(row(strip, 1).findViewById(R.id.iv_picture));
        Choosers.pickPictures(trial, "stage");

        click(trial, R.id.tv_save);
        Backend.idleUntil(trial::isFinishing);
        assertEquals("课程创建成功", toast());
        Map<String, Object> c = f.db.find("course", "courseName", "钢琴体验课");
        assertEquals("trial", c.get("courseType"));
        // The trial course keeps the source's third-level type and reuses its cover address as the
        // first cover. The stage picture is uploaded as the second.
        assertEquals(piano.get("courseTypeCodeThird"), c.get("courseTypeCodeThird"));
        String[] covers = String.valueOf(c.get("courseCoversAddress")).split(",");
        assertEquals(piano.get("courseLogo"), covers[0]);
        assertNotNull(covers[0], backend.oss.object(covers[0]));
        assertNotNull(covers[1], backend.oss.object(covers[1]));
        assertEquals(covers[0], c.get("courseLogo"));
        assertEquals("DAYS", ((Map<?, ?>) c.get("trialCourseSettingVo")).get("registrationValidityType"));
    }

    @Test
    public void aTrialCourseWhosePictureCannotGoUpCanBeSavedAgain() throws Exception {
        CreateTrialCourseActivity trial = trialCourse();
        RecyclerView strip = trial.findViewById(R.id.rv_picture);
        // Row 0 holds the course's own picture, and tapping it opens the show screen.
        click(row(strip, 0).findViewById(R.id.iv_picture));
        Intent toShow = started(trial);
        PictureShowActivity show = open(PictureShowActivity.class, toShow);
        click(show, R.id.iv_delete); // the course's picture out, a new one in
        answer(trial, toShow, show);
        click(row(strip, 0).findViewById(R.id.iv_picture));
        Choosers.pickPictures(trial, "stage");
        // With the server stopped, the save ends in the network-error toast and the loading
        // overlay is hidden again, which leaves the screen ready for another save.
        backend.server.stop();
        click(trial, R.id.tv_save);
        Backend.idleUntil(() -> "网络异常,请稍后再试".equals(toast()));
        assertEquals(View.GONE, trial.findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void aTrialCourseSavedAgainWithOtherPicturesTakesTheNewOnes() throws Exception {
        CreateTrialCourseActivity trial = trialCourse();
        // Replaces the course's picture with stage and hall.
        replacePictures(trial, "stage", "hall");
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "hall.png").delete(); // gone from the phone
        click(trial, R.id.tv_save);
        // The missing file ends the save with the file-too-large toast, and the first row of the
        // file table is then read as stage's upload.
        Backend.idleUntil(() -> "上传文件不能大于50M".equals(toast()));
        String stage = String.valueOf(f.db.table("file").get(0).get("name"));
        // The second attempt, with garden alone, must not reuse that upload: the saved cover must
        // not end with stage's name and must exist on OSS.
        replacePictures(trial, "garden");
        Authoring.later();
        click(trial, R.id.tv_save);
        Backend.idleUntil(trial::isFinishing);
        String cover = String.valueOf(f.db.find("course", "courseType", "trial").get("courseCoversAddress"));
        assertFalse(cover, cover.endsWith(stage));
        assertNotNull(cover, backend.oss.object(cover));
    }

    /** Takes every picture out of the trial course's strip, then picks these. */
    private static void replacePictures(CreateTrialCourseActivity trial, String... names) throws Exception {
        RecyclerView strip = trial.findViewById(R.id.rv_picture);
        click(row(strip, 0).findViewById(R.id.iv_picture));
        Intent toShow = started(trial);
        PictureShowActivity show = open(PictureShowActivity.class, toShow);
        // The loop deletes the shown picture until the show screen finishes, after which its
        // result is handed back.
        while (!show.isFinishing()) {
            click(show, R.id.iv_delete);
        }
        answer(trial, toShow, show);
        // With the strip emptied, row 0 is the add tile.
        click(row(strip, 0).findViewById(R.id.iv_picture));
        Choosers.pickPictures(trial, names);
    }

    @Test
    public void aTrialCourseWhoseCoverCannotLoadStopsSaving() {
        String gone = backend.server.origin() + "/files/gone.png"; // the course's picture, removed from the server
        piano.put("courseLogo", gone);
        piano.put("courseCoversAddress", gone);
        // The cover address points at a file the server does not have, so the save ends in the
        // network-error toast with the overlay hidden.
        CreateTrialCourseActivity trial = trialCourse();
        click(trial, R.id.tv_save);
        Backend.idleUntil(() -> "网络异常,请稍后再试".equals(toast()));
        assertEquals(View.GONE, trial.findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void theTrialCourseScreenReadsTheCourseAsTheSystemHandsItOver() {
        EditCourseActivity edit = edit().get();
        click(edit, R.id.tv_complete);
        Parcel parcel = Parcel.obtain(); // an intent reaches another activity through a parcel
        // The started intent is written to a parcel and read back, so only extras that survive
        // parceling reach the screen, and the course name must still arrive.
        started(edit).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CreateTrialCourseActivity trial = open(CreateTrialCourseActivity.class, Intent.CREATOR.createFromParcel(parcel));
        assertEquals("钢琴", text(trial, R.id.et_course_name));
    }

    @Test
    public void changeTheNameAndTheSubtitle() {
        ActivityController<EditCourseActivity> c = edit();
        EditCourseActivity edit = c.get();
        click(edit, R.id.rl_course_name);
        ChangeCourseInfoActivity name = open(ChangeCourseInfoActivity.class, started(edit));
        // The change screen opens with the current name.
        assertEquals("钢琴", text(name, R.id.et_course_info));
        click(name, R.id.tv_complete);
        // An unchanged value is refused with the no-change toast, and a lone space counts as
        // empty.
        assertEquals("数据无变化", toast());
        type(name, R.id.et_course_info, " ");
        click(name, R.id.tv_complete);
        assertEquals("内容不能为空", toast());
        type(name, R.id.et_course_info, "钢琴进阶");
        click(name, R.id.tv_complete);
        Backend.idleUntil(name::isFinishing);
        // The new name is written into the piano record, and back makes the edit screen reload and
        // show it.
        assertEquals("钢琴进阶", piano.get("courseName"));
        back(c);
        assertEquals("钢琴进阶", text(edit, R.id.tv_course_name));

        click(edit, R.id.rl_course_subtitle);
        // The subtitle uses the same change screen, opened from its own row.
        ChangeCourseInfoActivity subtitle = open(ChangeCourseInfoActivity.class, started(edit));
        type(subtitle, R.id.et_course_info, "考级冲刺");
        click(subtitle, R.id.tv_complete);
        Backend.idleUntil(subtitle::isFinishing);
        assertEquals("考级冲刺", piano.get("subheading"));
        back(c);
        assertEquals("考级冲刺", text(edit, R.id.tv_course_subtitle));
    }

    @Test
    public void aChangeTheBackendRefusesShowsItsMessage() {
        EditCourseActivity edit = edit().get();
        click(edit, R.id.rl_course_name);
        ChangeCourseInfoActivity name = open(ChangeCourseInfoActivity.class, started(edit));
        // Deleting the record makes the backend refuse the change; its course-not-found message
        // shows as a toast, and the screen stays open.
        f.db.delete("course", x -> x == piano);
        type(name, R.id.et_course_info, "钢琴进阶");
        click(name, R.id.tv_complete);
        Backend.idleUntil(() -> "课程不存在".equals(toast()));
        assertFalse(name.isFinishing());
    }

    @Test
    public void describeTheCourse() {
        EditCourseActivity edit = edit().get();
        // A course with a description shows the edit label on its row.
        assertEquals("编辑", text(edit, R.id.tv_description));
        click(edit, R.id.rl_description);
        Intent toEditor = started(edit);
        // Started with the editCourse tag, the editor saves straight into the course when
        // completed, with no result handed back.
        assertEquals("editCourse", toEditor.getStringExtra("tag"));
        RichEditorActivity editor = open(RichEditorActivity.class, toEditor);
        ((RichEditor) editor.findViewById(R.id.wv_richeditor_edit)).setHtml("<p>一对一教学</p>");
        click(editor, R.id.tv_complete);
        Backend.idleUntil(editor::isFinishing);
        assertEquals("<p>一对一教学</p>", piano.get("description"));
    }

    @Test
    public void changeWhetherTheCourseSupportsRefunds() {
        EditCourseActivity edit = edit().get();
        // The course starts without refund support.
        assertEquals("不支持退款", text(edit, R.id.tv_describe));
        click(edit, R.id.rl_service_describe);
        // Choosing seven-day refunds saves at once: the record changes, a success toast shows and
        // the row text updates.
        click(Authoring.dialogView(R.id.tv_can_return));
        Backend.idleUntil(() -> Boolean.TRUE.equals(piano.get("supportRefund")));
        Backend.idleUntil(() -> "修改成功".equals(toast()));
        assertEquals("支持七天无理由退款", text(edit, R.id.tv_describe));
    }

    @Test
    public void replaceTheCoverPictureAndAddOne() throws Exception {
        ActivityController<EditCourseActivity> c = edit();
        EditCourseActivity edit = c.get();
        click(edit, R.id.rl_video);
        Intent toMedia = started(edit);
        assertEquals(UpdateVideoAndPictureActivity.class.getName(), toMedia.getComponent().getClassName());
        UpdateVideoAndPictureActivity media = open(UpdateVideoAndPictureActivity.class, toMedia);
        RecyclerView grid = media.findViewById(R.id.rv_picture);
        // Row 0 holds the course's existing picture and row 1 is the add tile, where hall is
        // picked.
        click(row(grid, 1).findViewById(R.id.iv_picture));
        Choosers.pickPictures(media, "hall");
        click(row(grid, 0).findViewById(R.id.iv_picture));
        Intent toShow = started(media);
        PictureShowActivity show = open(PictureShowActivity.class, toShow);
        // The show screen counts the course's picture and hall, first of two.
        assertEquals("1/2", text(show, R.id.tv_title));
        // Change replaces the shown first picture with stage; back returns the list to the media
        // screen.
        click(show, R.id.tv_change);
        Choosers.pickPictures(show, "stage");
        click(show, R.id.iv_back);
        answer(media, toShow, show);

        click(media, R.id.tv_complete);
        Backend.idleUntil(media::isFinishing);
        String[] covers = String.valueOf(piano.get("courseCoversAddress")).split(",");
        // The save gives two distinct covers; the first is on OSS and is also the logo.
        assertEquals(2, covers.length);
        assertNotEquals(covers[0], covers[1]);
        assertNotNull(covers[0], backend.oss.object(covers[0]));
        assertEquals(covers[0], piano.get("courseLogo"));
        back(c);
        // After the reload, the edit screen's grid has three items for the two saved covers.
        assertEquals(3, ((RecyclerView) edit.findViewById(R.id.rv_picture)).getAdapter().getItemCount());

        // another picture, keeping the cover that now lives on OSS (the screen waits for it to load)
        click(edit, R.id.rl_video);
        UpdateVideoAndPictureActivity again = open(UpdateVideoAndPictureActivity.class, started(edit));
        // Row 2, after the two covers, is the add tile, and garden becomes a third cover.
        click(row(again.findViewById(R.id.rv_picture), 2).findViewById(R.id.iv_picture));
        Choosers.pickPictures(again, "garden");
        click(again, R.id.tv_complete);
        Backend.idleUntil(again::isFinishing);
        String[] kept = String.valueOf(piano.get("courseCoversAddress")).split(",");
        assertEquals(3, kept.length);
        // The first two covers keep their addresses and order, and the logo stays the first.
        assertEquals(covers[0] + "," + covers[1], kept[0] + "," + kept[1]);
        assertEquals(covers[0], piano.get("courseLogo"));
    }

    @Test
    public void deleteTheOnlyPictureWhileItIsStillShown() {
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("/sdcard/Pictures/hall.png"));
        PictureShowActivity show = open(PictureShowActivity.class, new Intent().putStringArrayListExtra("pictures", pictures));
        // Deletes the only picture, leaving the show screen with nothing to show.
        click(show, R.id.iv_delete);
        show.findViewById(R.id.vp_picture).requestLayout(); // as a picture that loads late lays the screen out again
        Authoring.idle();
        // The result's picturelist must come back empty.
        assertTrue(shadowOf(show).getResultIntent().getStringArrayListExtra("picturelist").isEmpty());
    }

    @Test
    public void storageRefusedForGoodIsNotAskedForAgain() {
        // Storage is denied here, overriding the grant in setUp.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("/sdcard/Pictures/hall.png"));
        PictureShowActivity show = open(PictureShowActivity.class, new Intent().putStringArrayListExtra("pictures", pictures));
        // Change on the show screen asks for storage, and refuse denies it.
        click(show, R.id.tv_change);
        refuse(show);
        EditCourseActivity edit = edit().get();
        click(edit, R.id.tv_complete);
        CreateTrialCourseActivity trial = open(CreateTrialCourseActivity.class, started(edit));
        // The trial course screen's add tile asks again and is refused the same way.
        click(row(trial.findViewById(R.id.rv_picture), 1).findViewById(R.id.iv_picture));
        refuse(trial);
    }

    @Test
    public void storageAllowedAtTheVideoTileOpensTheVideoChooser() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditCourseActivity edit = edit().get();
        click(edit, R.id.tv_complete);
        CreateTrialCourseActivity trial = open(CreateTrialCourseActivity.class, started(edit));
        click(trial, R.id.rl_video);
        // The video tile asks for storage. Granting both permissions with the request's own code
        // lets the screen go on to the video chooser.
        ShadowActivity.PermissionsRequest asked = shadowOf(trial).getLastRequestedPermission();
        trial.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(SelectVideoActivity.class.getName(), started(trial).getComponent().getClassName());
    }

    /** The user refuses the storage the screen asks for, with the system no longer letting it ask. */
    private static void refuse(Activity screen) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Denies both permissions through the code of the screen's own last request.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("需要您的存储权限", toast());
        // The last request is still the same object, so the screen made no new request after the
        // refusal.
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void replaceTheVideoOnAPhoneWhoseCompressorFailsWhileOssIsDown() throws Exception {
        backend.oss.stop(); // the video and its cover fall back to the server upload
        EditCourseActivity edit = edit().get();
        click(edit, R.id.rl_video);
        UpdateVideoAndPictureActivity media = open(UpdateVideoAndPictureActivity.class, started(edit));
        click(media, R.id.rl_video);
        Choosers.pickVideo(media);
        // A chosen video shows the play button on the media screen.
        assertEquals(View.VISIBLE, media.findViewById(R.id.iv_video_open).getVisibility());
        click(media, R.id.tv_complete);
        Backend.idleUntil(media::isFinishing);
        // The video is stored as a server file path ending in digits and .mp4, and its cover is
        // also stored as a server file.
        assertTrue(String.valueOf(piano.get("video")), String.valueOf(piano.get("video")).matches(".*/files/\\d+\\.mp4"));
        assertTrue(String.valueOf(piano.get("videoCover")), String.valueOf(piano.get("videoCover")).contains("/files/"));
        // With a single cover, the covers address equals the logo.
        assertEquals(piano.get("courseLogo"), piano.get("courseCoversAddress"));
    }
}
