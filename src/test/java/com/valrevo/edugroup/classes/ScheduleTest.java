/*
 * Drives the class timetable and its scheduling screens against the test backend: the day view,
 * adding one lesson, weekly batch scheduling, moving and deleting a lesson, and the refusals for
 * clashes and for lessons already held. Robolectric records started activities instead of showing
 * them, so the tests open each next screen from the recorded intent and hand results back with
 * receiveResult in the order a real back stack would. Stored lessons are read through lessons()
 * once a screen finishes. timetable() waits for the day list to fill, so every test that uses it
 * first creates a lesson for today.
 */
package com.valrevo.edugroup.classes;

import static com.valrevo.edugroup.classes.ClassFixture.click;
import static com.valrevo.edugroup.classes.ClassFixture.dialog;
import static com.valrevo.edugroup.classes.ClassFixture.extras;
import static com.valrevo.edugroup.classes.ClassFixture.open;
import static com.valrevo.edugroup.classes.ClassFixture.row;
import static com.valrevo.edugroup.classes.ClassFixture.shown;
import static com.valrevo.edugroup.classes.ClassFixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevo.calendar.calendarview.CalendarView;
import com.valrevo.edugroup.Backend;
import com.valrevo.edugroup.R;
import com.valrevo.edugroup.activity.home.classmanagement.AddScheduleActivity;
import com.valrevo.edugroup.activity.home.classmanagement.BatchScheduActivity;
import com.valrevo.edugroup.activity.home.classmanagement.BatchScheduSetTimeActivity;
import com.valrevo.edugroup.activity.home.classmanagement.ClassTransferActivity;
import com.valrevo.edugroup.activity.home.classmanagement.CourseArrangeActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Timetable, add a lesson, batch weekly scheduling, move and delete a lesson. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    @Rule
    public Backend backend = new Backend();
    private ClassFixture f;
    private Map<String, Object> piano;
    /**
     * ISO text (year-month-day), the same form stored as a lesson's date and shown in the date
     * label.
     */
    private final String today = LocalDate.now().toString();

    @Before
    public void setUp() {
        f = new ClassFixture(backend);
        piano = f.klass("钢琴一班", f.course("钢琴"), 2);
        f.enrolled(piano, "小明", 10);
    }

    /**
     * Lesson rows of the seeded class, read fresh on each call so counts and fields reflect the
     * latest change.
     */
    private List<Map<String, Object>> lessons() {
        return f.rows("lesson", "classId", piano.get("id"));
    }

    /**
     * Opens the timetable as the class page would, with class status 2, and returns only after the
     * day list has at least one row; each caller adds a lesson for today beforehand.
     */
    private CourseArrangeActivity timetable() {
        CourseArrangeActivity a = open(CourseArrangeActivity.class, extras("classId", piano.get("id"), "classStatus", 2));
        RecyclerView day = a.findViewById(R.id.rl_recyclerview);
        Backend.idleUntil(() -> day.getAdapter() != null && day.getAdapter().getItemCount() > 0);
        return a;
    }

    private static void setTimes(Activity a, String begin, String end) {
        ((EditText) a.findViewById(R.id.et_add_begintime)).setText(begin);
        ((EditText) a.findViewById(R.id.et_add_endtime)).setText(end);
    }

    /**
     * Casts the latest dialog, which throws ClassCastException if another kind is on top; the
     * waits in the tests check instanceof before calling it.
     */
    private static AlertDialog alert() {
        return (AlertDialog) dialog();
    }

    /**
     * Reads the platform's message view inside the AlertDialog, which holds the dialog's message
     * text.
     */
    private static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void timetableOfTheDay() {
        f.lesson(piano, today, "09:00", "10:00", 0);
        f.lesson(piano, today, "14:00", "15:30", 1);
        CourseArrangeActivity a = timetable();
        RecyclerView day = a.findViewById(R.id.rl_recyclerview);
        Backend.idleUntil(() -> day.getAdapter().getItemCount() == 2);
        String rows = shown(day);
        // rows doubles as the failure message, so a failed check prints everything the list
        // showed.
        assertTrue(rows, rows.contains("09:00-10:00") && rows.contains("未签到"));
        assertTrue(rows, rows.contains("14:00-15:30") && rows.contains("已签到"));
        assertTrue(rows, rows.contains("钢琴一班") && rows.contains("钢琴") && rows.contains("0/1"));
        assertEquals(today, ((TextView) a.findViewById(R.id.tv_date)).getText().toString());
        // the calendar marks the days that have lessons: this week, only today
        for (com.valrevo.calendar.calendarview.Calendar d : ((com.valrevo.calendar.calendarview.CalendarView) a.findViewById(R.id.calendarView)).getCurrentWeekCalendars()) {
            // Builds each shown day's ISO date; every other day of the current week must be
            // unmarked, so a mark on the wrong day fails as well as a missing one.
            boolean isToday = LocalDate.of(d.getYear(), d.getMonth(), d.getDay()).toString().equals(today);
            assertEquals(d.toString(), isToday, d.isScheme());
        }
    }

    /** A quick finger stroke on the calendar, in its own coordinates (dp), as Android delivers it. */
    private static void swipe(View calendar, float fromX, float fromY, float toX, float toY) {
        // MotionEvent coordinates are pixels, so each dp value is scaled by the display density.
        float dp = calendar.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        // Six events 10 ms apart: DOWN at step 0, MOVE at steps 1 to 4, UP at step 5, each a fifth
        // further along the straight line; from y 260 to 60 the moves land at 220, 180, 140 and
        // 100 dp.
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down + i * 10, action, (fromX + (toX - fromX) * i / 5) * dp, (fromY + (toY - fromY) * i / 5) * dp, 0);
            calendar.dispatchTouchEvent(e);
            // Returns the event to the platform's pool once it has been dispatched.
            e.recycle();
        }
        ClassFixture.idle();
    }

    @Test
    public void aSwipeSelectsNoDayAndTheNextWeeksLessonsShow() {
        String nextWeek = LocalDate.now().plusWeeks(1).toString();
        f.lesson(piano, today, "09:00", "10:00", 0);
        f.lesson(piano, nextWeek, "16:00", "17:00", 0);
        CourseArrangeActivity timetable = timetable();
        CalendarView calendar = timetable.findViewById(R.id.calendarView);
        TextView date = timetable.findViewById(R.id.tv_date);
        // swiping up over the month (40dp rows below the 40dp week bar), in a column that isn't today's, folds it into this week
        float x = ((LocalDate.now().getDayOfWeek().getValue() + 3) % 7) * calendar.getWidth() / 7f / calendar.getResources().getDisplayMetrics().density + 5;
        // An upward stroke of 200 dp in that column.
        swipe(calendar, x, 260, x, 60);
        assertTrue(calendar.isWeekSelectLayoutVisible());
        // The selected day prints as eight digits; the pattern inserts hyphens after the fourth
        // and sixth so it compares with the ISO text. Today stays selected even though the stroke
        // crossed another column.
        assertEquals(today, calendar.getSelectedCalendar().toString().replaceAll("(....)(..)(..)", "$1-$2-$3"));
        assertEquals(today, date.getText().toString());

        // swiping the week strip to the left moves to next week's same weekday, whose lessons show once its marks arrive
        swipe(calendar, 300, 64, 20, 64);
        RecyclerView day = timetable.findViewById(R.id.rl_recyclerview);
        Backend.idleUntil(() -> shown(day).contains("16:00-17:00"));
        assertEquals(nextWeek, date.getText().toString());
        // Today's lesson is gone, so the list shows only the newly selected day.
        assertFalse(shown(day).contains("09:00-10:00"));
    }

    @Test
    public void addOneLesson() {
        f.lesson(piano, today, "09:00", "10:00", 0);
        CourseArrangeActivity timetable = timetable();
        click(timetable.findViewById(R.id.iv_add_coursearrange));
        // getNextStartedActivity takes the recorded intent off the queue, so later checks won't
        // see it again.
        Intent next = shadowOf(timetable).getNextStartedActivity();
        assertEquals(today, next.getStringExtra("classSameDate"));
        // The day's existing lesson travels with the intent as a list of "begin - end" strings.
        assertEquals("[09:00 - 10:00]", next.getStringArrayListExtra("scheduleList").toString());

        // The recorded intent is reused, so the add screen gets exactly the extras the timetable
        // sent.
        AddScheduleActivity add = open(AddScheduleActivity.class, next);
        setTimes(add, "10:30", "11:30");
        click(add.findViewById(R.id.tv_complete));
        Backend.idleUntil(add::isFinishing);
        assertEquals(2, lessons().size());
        // Index 1 is the new lesson, so lesson rows come back in creation order.
        assertEquals("11:30", lessons().get(1).get("endTime"));
        // The add screen reports "200" in its result intent, which is what the timetable is handed
        // next.
        assertEquals("200", shadowOf(add).getResultIntent().getStringExtra("result"));

        // Robolectric doesn't deliver results by itself; handing the add screen's result to the
        // timetable makes it show two rows.
        shadowOf(timetable).receiveResult(next, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        RecyclerView day = timetable.findViewById(R.id.rl_recyclerview);
        Backend.idleUntil(() -> day.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aLessonThatOverlapsIsRefused() {
        f.lesson(piano, today, "09:00", "10:00", 0);
        AddScheduleActivity add = open(AddScheduleActivity.class, extras("classId", piano.get("id"), "classSameDate", today));
        // End before begin is answered at once, with no wait, and adds nothing.
        setTimes(add, "10:00", "09:00");
        click(add.findViewById(R.id.tv_complete));
        assertEquals("下课时间必须小于上课时间", toast());
        // 09:30-10:30 overlaps the existing 09:00-10:00 by half an hour; the conflict toast is
        // waited for, the screen stays open and no lesson is added.
        setTimes(add, "09:30", "10:30");
        click(add.findViewById(R.id.tv_complete));
        Backend.idleUntil(() -> "排课时间冲突，请修改".equals(toast()));
        assertFalse(add.isFinishing());
        assertEquals(1, lessons().size());
    }

    /** Sets Monday's times in the weekday editor (and the time screen it opens), as BatchScheduActivity starts it. */
    private void setMonday(BatchScheduActivity batch, String begin, String end) {
        // Clicking the weekday starts the editor, and the editor's add button starts the time
        // screen; each is opened from its recorded intent.
        click(batch.findViewById(R.id.Monday));
        Intent editorIntent = shadowOf(batch).getNextStartedActivity();
        BatchScheduSetTimeActivity editor = open(BatchScheduSetTimeActivity.class, editorIntent);
        click(editor.findViewById(R.id.iv_add_schedule_time));
        Intent timeIntent = shadowOf(editor).getNextStartedActivity();
        AddScheduleActivity time = open(AddScheduleActivity.class, timeIntent);
        setTimes(time, begin, end);
        click(time.findViewById(R.id.tv_complete));
        // Results go back innermost first: the time screen's to the editor, then, after the editor
        // completes, the editor's to the batch screen. Each call adds one slot to Monday, so two
        // calls show two.
        shadowOf(editor).receiveResult(timeIntent, Activity.RESULT_OK, shadowOf(time).getResultIntent());
        click(editor.findViewById(R.id.tv_complete));
        shadowOf(batch).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    @Test
    public void scheduleWeeklyLessons() {
        BatchScheduActivity batch = open(BatchScheduActivity.class, extras("type", 0, "classId", piano.get("id")));
        setMonday(batch, "18:00", "19:00");
        // One Monday slot shows as a count of one on the Monday row.
        assertEquals("1课时", ((TextView) batch.findViewById(R.id.Monday).findViewById(R.id.tv_common_tti_text)).getText().toString());
        ((EditText) batch.findViewById(R.id.et_schedu_num)).setText("3");
        // The count field set above is the number of weeks; 3 with one Monday slot gives three
        // lessons.
        click(batch.findViewById(R.id.tv_complete));
        Backend.idleUntil(batch::isFinishing);

        // nextOrSame keeps today when today is a Monday, so the first lesson can fall on today.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        List<String> dates = new ArrayList<>();
        for (Map<String, Object> l : lessons()) {
            assertEquals("18:00", l.get("beginTime"));
            dates.add((String) l.get("classDate"));
        }
        // Compared as an ordered list, so the lessons must come back in date order: the first
        // Monday on or after today and the two after it.
        assertEquals(java.util.Arrays.asList(monday.toString(), monday.plusWeeks(1).toString(), monday.plusWeeks(2).toString()), dates);
        assertEquals("200", shadowOf(batch).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aWeeklyLessonMayStartWhenAnotherEnds() {
        BatchScheduActivity batch = open(BatchScheduActivity.class, extras("type", 0, "classId", piano.get("id")));
        // 18:00-19:00 and the next slot 19:00-20:00 touch at 19:00 but don't overlap, so both are
        // accepted.
        setMonday(batch, "18:00", "19:00");
        setMonday(batch, "19:00", "20:00");
        assertEquals("2课时", ((TextView) batch.findViewById(R.id.Monday).findViewById(R.id.tv_common_tti_text)).getText().toString());
        ((EditText) batch.findViewById(R.id.et_schedu_num)).setText("2");
        click(batch.findViewById(R.id.tv_complete));
        Backend.idleUntil(batch::isFinishing);
        // Index 1 holding 19:00 shows the second slot was saved right after the first.
        assertEquals("19:00", lessons().get(1).get("beginTime"));
    }

    @Test
    public void weeklyLessonsThatClashAreShownPerWeekday() {
        // The second Monday of the batch, since the batch starts at the first Monday on or after
        // today.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY)).plusWeeks(1);
        // 18:30-19:30 overlaps the new 18:00-19:00 slot by half an hour on that date only.
        f.lesson(piano, monday.toString(), "18:30", "19:30", 0);
        BatchScheduActivity batch = open(BatchScheduActivity.class, extras("type", 0, "classId", piano.get("id")));
        setMonday(batch, "18:00", "19:00");
        ((EditText) batch.findViewById(R.id.et_schedu_num)).setText("4");
        // A count of 4 makes the batch reach that Monday.
        click(batch.findViewById(R.id.tv_complete));
        Backend.idleUntil(() -> "排课时间冲突，请修改".equals(toast()));
        assertFalse(batch.isFinishing());
        // The whole batch is refused: only the seeded lesson remains, so none of the other three
        // Mondays was saved.
        assertEquals(1, lessons().size());
        TextView mondayTitle = batch.findViewById(R.id.Monday).findViewById(R.id.tv_common_tti_title);
        // The clash is shown on its weekday: Monday's title takes the bg_red_new colour.
        assertEquals(batch.getResources().getColor(R.color.bg_red_new), mondayTitle.getCurrentTextColor());

        click(batch.findViewById(R.id.Monday));
        BatchScheduSetTimeActivity editor = open(BatchScheduSetTimeActivity.class, shadowOf(batch).getNextStartedActivity());
        RecyclerView times = editor.findViewById(R.id.rl_add_schedule_data);
        // Reopening the editor shows the clashing slot's row with the tinted background checked
        // below.
        android.graphics.drawable.ColorDrawable bg = (android.graphics.drawable.ColorDrawable) row(times, 0).getBackground();
        assertEquals(android.graphics.Color.parseColor("#32ff0000"), bg.getColor());
    }

    @Test
    public void moveALesson() {
        // The checks after the move read this map directly and expect the server's changes to show
        // in it.
        Map<String, Object> lesson = f.lesson(piano, today, "09:00", "10:00", 0);
        CourseArrangeActivity timetable = timetable();
        RecyclerView day = timetable.findViewById(R.id.rl_recyclerview);
        click(row(day, 0).findViewById(R.id.iv_coursearrange_item_transfer));
        // The transfer screen is started only after a wait, so the test polls until an intent is
        // recorded.
        Backend.idleUntil(() -> shadowOf(timetable).peekNextStartedActivity() != null);
        Intent next = shadowOf(timetable).getNextStartedActivity();
        assertEquals(ClassTransferActivity.class.getName(), next.getComponent().getClassName());

        ClassTransferActivity move = open(ClassTransferActivity.class, next);
        // The screen shows the lesson's current date and times as "date begin-end".
        assertEquals(today + " 09:00-10:00", ((TextView) move.findViewById(R.id.tv_class_time_transfer)).getText().toString());
        // Three days ahead, so the target never equals today.
        String target = LocalDate.now().plusDays(3).toString();
        ((EditText) move.findViewById(R.id.et_transfer_date)).setText(target);
        setTimes(move, "15:00", "16:00");
        click(move.findViewById(R.id.tv_complete));
        Backend.idleUntil(move::isFinishing);
        assertEquals(target, lesson.get("classDate"));
        assertEquals("15:00", lesson.get("beginTime"));
        // The move keeps the old date in originalDate while classDate takes the new one.
        assertEquals(today, lesson.get("originalDate"));
        assertEquals("调课成功", toast());
    }

    @Test
    public void deleteALesson() {
        f.lesson(piano, today, "09:00", "10:00", 0);
        CourseArrangeActivity timetable = timetable();
        RecyclerView day = timetable.findViewById(R.id.rl_recyclerview);
        click(row(day, 0).findViewById(R.id.iv_coursearrange_item_del));
        // The confirmation dialog appears after a wait; the type is checked before alert() casts
        // it.
        Backend.idleUntil(() -> dialog() instanceof AlertDialog && alert().isShowing());
        assertEquals("您确定删除这一节课吗？", message(alert()));
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        // Both the stored row and the list row must go, so the list has to reload after the
        // delete.
        Backend.idleUntil(() -> lessons().isEmpty() && day.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aLessonAlreadyHeldCanNeitherMoveNorGo() {
        // The last argument 1 makes the lesson count as held, and both row actions are then
        // refused with alerts.
        f.lesson(piano, today, "09:00", "10:00", 1);
        CourseArrangeActivity timetable = timetable();
        RecyclerView day = timetable.findViewById(R.id.rl_recyclerview);
        click(row(day, 0).findViewById(R.id.iv_coursearrange_item_transfer));
        Backend.idleUntil(() -> dialog() instanceof AlertDialog && alert().isShowing());
        assertEquals("已上课班级不可调课", message(alert()));
        // The first alert is dismissed before delete is tapped, so the next alert() reads the new
        // dialog.
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        click(row(day, 0).findViewById(R.id.iv_coursearrange_item_del));
        Backend.idleUntil(() -> alert().isShowing() && "已上课班级不可删除".equals(message(alert())));
        assertEquals(1, lessons().size());
        // Neither refusal started a screen, so no intent was recorded.
        assertTrue(shadowOf(timetable).peekNextStartedActivity() == null);
    }
}
