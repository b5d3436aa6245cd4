/*
 * Covers changing a class's course, the class QR code screen, a class student's details and the
 * student QR code screen. Course changes go through ClassCourseSelectActivity, which receives a
 * serialized ClassData and writes the chosen course to the class row the test holds. The QR
 * screens are checked by decoding the drawn bitmap with ZXing and matching the text against the
 * ids. Then a tap on save must add one file to the gallery folder.
 */
package com.valrevo.edugroup.classes;

import static com.valrevo.edugroup.classes.ClassFixture.click;
import static com.valrevo.edugroup.classes.ClassFixture.extras;
import static com.valrevo.edugroup.classes.ClassFixture.open;
import static com.valrevo.edugroup.classes.ClassFixture.row;
import static com.valrevo.edugroup.classes.ClassFixture.started;
import static com.valrevo.edugroup.classes.ClassFixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classmanagement.ClassCodeActivity;
import com.valrevo.edugroup.activity.home.classmanagement.ClassCourseSelectActivity;
import com.valrevo.edugroup.activity.home.classmanagement.StudentCodeActivity;
import com.valrevo.edugroup.activity.home.classmanagement.StudentDetailsActivity;
import com.valrevo.edugroup.bean.classmanagement.ClassDetail;
import com.valrevo.edugroup.server.Db;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change a class's course, the class QR code, a class student and their QR code. */
@RunWith(RobolectricTestRunner.class)
public class ClassMoreTest {
    @Rule
    public Backend backend = new Backend();
    private ClassFixture f;
    /**
     * The class row the course-change tests read back after the server updates it.
     */
    private Map<String, Object> piano;

    @Before
    public void setUp() {
        f = new ClassFixture(backend);
        piano = f.klass("钢琴一班", f.course("钢琴"), 2);
    }

    /** What a QR code shown in the view says. */
    private static String qr(ImageView view) throws Exception {
        // Works only when the view holds a BitmapDrawable, so callers first wait for one.
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        // Copies the bitmap into one ARGB array of width times height pixels, the form
        // RGBLuminanceSource takes.
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it;
        // decode throws when no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    @Test
    public void changeTheCourseOfAClass() {
        Object violin = f.course("小提琴");
        // ClassData is a non-static inner class, so it needs a ClassDetail instance to be built.
        ClassDetail.ClassData data = new ClassDetail().new ClassData();
        data.setId(String.valueOf(piano.get("id")));
        data.setCourseId(String.valueOf(piano.get("courseId")));
        data.setClassName("钢琴一班");
        // Because data is Serializable and neither a string nor a number, it goes into the intent
        // as a Serializable extra.
        ClassCourseSelectActivity a = open(ClassCourseSelectActivity.class, extras("class", data, "type", "detail"));
        RecyclerView list = a.findViewById(R.id.rv_course_List);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3); // two courses and the load-more footer
        assertEquals("钢琴", ((TextView) row(list, 0).findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("小提琴", ((TextView) row(list, 1).findViewById(R.id.tv_course_name)).getText().toString());

        // Clicking the second row selects the new course; the complete button then sends the
        // change.
        click(row(list, 1).findViewById(R.id.rl_course_layout));
        click(a.findViewById(R.id.btn_course_complete));
        Backend.idleUntil(a::isFinishing);
        // Compared as strings so that the check does not depend on the id's type.
        assertEquals(String.valueOf(violin), String.valueOf(piano.get("courseId")));
        assertEquals("更新成功", toast());
    }

    @Test
    public void aClassWhoseCourseWasDeletedTakesAnother() {
        Object violin = f.course("小提琴");
        // Deletes the class's current course, so the screen loads with a course id that matches no
        // listed course.
        f.db.delete("course", c -> Db.same(c.get("id"), piano.get("courseId")));
        ClassDetail.ClassData data = new ClassDetail().new ClassData();
        data.setId(String.valueOf(piano.get("id")));
        data.setCourseId(String.valueOf(piano.get("courseId")));
        ClassCourseSelectActivity a = open(ClassCourseSelectActivity.class, extras("class", data, "type", "detail"));
        RecyclerView list = a.findViewById(R.id.rv_course_List);
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2); // the other course and the footer
        // The loading overlay must be hidden even though the current course is missing from the
        // list.
        assertEquals(View.GONE, a.findViewById(R.id.rl_loading_gray).getVisibility());
        // The only course left is in row 0.
        click(row(list, 0).findViewById(R.id.rl_course_layout));
        click(a.findViewById(R.id.btn_course_complete));
        Backend.idleUntil(a::isFinishing);
        assertEquals(String.valueOf(violin), String.valueOf(piano.get("courseId")));
    }

    @Test
    public void theClassQrCode() throws Exception {
        ClassCodeActivity a = open(ClassCodeActivity.class, extras("className", "钢琴一班", "classId", piano.get("id")));
        ImageView code = a.findViewById(R.id.iv_code);
        // The code is drawn asynchronously; waiting for a BitmapDrawable avoids decoding anything
        // earlier.
        Backend.idleUntil(() -> code.getDrawable() instanceof BitmapDrawable);
        assertEquals("钢琴一班", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        String url = qr(code);
        // The encoded link must name the join action and carry this class's id.
        assertTrue(url, url.contains("orgClassJoin") && url.contains(String.valueOf(piano.get("id"))));
        assertSavesTheCard(a);
    }

    @Test
    public void aClassStudentAndTheirQrCode() throws Exception {
        Object ming = f.enrolled(piano, "小明", 10);
        // The phone is set on the stored student row after enrolment, so the detail screen must
        // show the server's current value.
        f.db.find("student", "id", ming).put("phone", "13911112222");
        StudentDetailsActivity a = open(StudentDetailsActivity.class, extras("id", ming, "classId", piano.get("id")));
        TextView name = a.findViewById(R.id.tv_student_name);
        Backend.idleUntil(() -> "小明".equals(name.getText().toString()));
        assertEquals("13911112222", ((TextView) a.findViewById(R.id.tv_student_phone)).getText().toString());

        click(a.findViewById(R.id.rl_student_code_item));
        Intent next = started(a);
        assertEquals(StudentCodeActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is opened unchanged, so the code screen gets exactly the extras the
        // detail screen passed.
        StudentCodeActivity code = open(StudentCodeActivity.class, next);
        ImageView image = code.findViewById(R.id.iv_code);
        Backend.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        String url = qr(image);
        // The student's code carries the binding action and the student's id.
        assertTrue(url, url.contains("bindingUser") && url.contains(String.valueOf(ming)));
        assertEquals("小明", ((TextView) code.findViewById(R.id.tv_name)).getText().toString());
        assertSavesTheCard(code);
    }

    /** tv_save draws the card (rl_code_layout, holding the QR code) into a new picture of the gallery. */
    private static void assertSavesTheCard(Activity a) {
        ViewGroup card = a.findViewById(R.id.rl_code_layout);
        ViewParent holder = a.findViewById(R.id.iv_code).getParent();
        // Walks up from the QR view to show that it sits inside the card that gets saved, so the
        // saved picture contains the code.
        while (holder != null && holder != card) {
            holder = holder.getParent();
        }
        assertSame(card, holder);
        File gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "edugroup");
        // Counts the folder's files first, treating a missing folder as zero, so one save must add
        // exactly one file.
        int before = gallery.exists() ? gallery.list().length : 0;
        click(a.findViewById(R.id.tv_save));
        assertEquals("已保存到系统相册！", toast());
        assertEquals(before + 1, gallery.list().length);
    }
}
