/*
 * Drives the diary screens end to end under Robolectric: HomeActivity's month list,
 * ChinaNoteActivity for writing, editing and deleting, ChinaSearchActivity and
 * ChinaAllNoteActivity. Notes are read and written directly through ListDataSave under file
 * "BeiWang" and key "notes", each entry a string "yyyy-MM-dd,weekday,1,content", while an empty
 * day shows as "date,weekday,0". Screens are linked by the "date" extra: a test clicks in one
 * activity, reads the intent Robolectric recorded instead of launching it, and builds the next
 * activity from it. Several tests check that a screen left open shows the change without being
 * rebuilt.
 */
package com.zenledor.ear.sum5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.utils.ListDataSave;
import com.zenledor.ear.sum5.utils.RxSPTool;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    /**
     * TODAY uses the default locale while WEEK forces Locale.CHINA, so the weekday reads like 星期一,
     * matching stored entries.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private static final String WEEK = new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());

    /**
     * Reads straight from the preferences the screens write, so assertions check storage rather
     * than the UI.
     */
    private static List<String> notes() {
        return new ListDataSave(RuntimeEnvironment.getApplication(), "BeiWang").getDataList("notes");
    }

    /**
     * Seeds storage before an activity is built, because the screens are expected to load notes
     * during setup.
     */
    private static void store(String... notes) {
        new ListDataSave(RuntimeEnvironment.getApplication(), "BeiWang").setDataList("notes", Arrays.asList(notes));
    }

    /**
     * setup() runs create, start and resume, so the activity is fully shown before its views are
     * touched.
     */
    private static <T extends Activity> T open(Class<T> type, String date) {
        return Robolectric.buildActivity(type, new Intent().putExtra("date", date)).setup().get();
    }

    /**
     * Adapter items are the raw entry strings, so rows compare directly with the stored form.
     */
    private static String row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        return (String) list.getAdapter().getItem(position);
    }

    private static String last(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        return row(activity, list.getAdapter().getCount() - 1);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Fires the latest popup menu's item listener directly, since Robolectric does not display the
     * popup; position is the zero-based menu item.
     */
    private static void pick(int position) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(position));
    }

    /**
     * Idling the main looper lets anything the click posted to the main thread run before the test
     * asserts.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next recorded intent off Robolectric's queue and returns its date extra.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getStringExtra("date");
    }

    @Test
    public void monthListRunsToTodayAndFollowsTheYearAndMonthPicked() {
        // TODAY.substring(0, 8) keeps "yyyy-MM-", so the seeded note sits on the 1st of the
        // current month.
        store(TODAY.substring(0, 8) + "01,星期一,1,月初");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.list_view);
        // The current month runs only from the 1st to today, so on the 17th there are 17 rows.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), list.getAdapter().getCount());
        assertTrue(row(home, 0).endsWith(",1,月初"));
        assertTrue(last(home).startsWith(TODAY + ","));
        // The row view shows only the content part of the entry.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("月初", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());

        click(home, R.id.tv_year);
        // Year menu index 3 gives 2018 and month index 2 gives March, so months are listed in
        // calendar order from January.
        pick(3);
        click(home, R.id.tv_month);
        pick(2);
        assertEquals("二零一八", ((TextView) home.findViewById(R.id.tv_year)).getText().toString());
        // A past month lists every day: March 2018 has 31 rows from Thursday the 1st to Saturday
        // the 31st, all empty.
        assertEquals(31, list.getAdapter().getCount());
        assertEquals("2018-03-01,星期四,0", row(home, 0));
        assertEquals("2018-03-31,星期六,0", last(home));

        click(home, R.id.tv_year);
        // Index 1 gives 2016; with February the leap year yields 29 rows ending on Monday
        // 2016-02-29.
        pick(1);
        click(home, R.id.tv_month);
        pick(1);
        assertEquals(29, list.getAdapter().getCount());
        assertEquals("2016-02-29,星期一,0", last(home));
    }

    @Test
    public void writeStoresTheNoteAndTheHomeRowShowsIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.tv_write);
        // Writing opens the editor with today's empty-day entry.
        String date = started(home);
        assertTrue(date.startsWith(TODAY + ",") && date.endsWith(",0"));

        ChinaNoteActivity note = open(ChinaNoteActivity.class, date);
        ((EditText) note.findViewById(R.id.et_content)).setText("今天下雨");
        click(note, R.id.tv_save);
        // Saving turns the "...,0" entry into "...,1,今天下雨" and stores it as the only note.
        assertEquals(Arrays.asList(date.replace(",0", ",1,今天下雨")), notes());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(note.isFinishing());
        // The home screen that stayed open already shows the new note.
        assertTrue(last(home).endsWith(",1,今天下雨"));

        // Whitespace-only text still closes the editor but adds no note, so the count stays 1.
        ChinaNoteActivity empty = open(ChinaNoteActivity.class, TODAY + ",星期五,0");
        ((EditText) empty.findViewById(R.id.et_content)).setText("  ");
        click(empty, R.id.tv_save);
        assertTrue(empty.isFinishing());
        assertEquals(1, notes().size());
    }

    @Test
    public void storedNoteOpensReadOnlyThenIsEditedAndDeleted() {
        store(TODAY + "," + WEEK + ",1,旧的");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.list_view);
        int lastRow = list.getAdapter().getCount() - 1;
        // Clicking today's row hands that note's full entry to the editor.
        list.performItemClick(null, lastRow, lastRow);
        ChinaNoteActivity note = open(ChinaNoteActivity.class, started(home));
        EditText content = (EditText) note.findViewById(R.id.et_content);
        // A stored note opens read-only with the change bar shown; tv_change unlocks editing.
        assertFalse(content.isEnabled());
        assertEquals("旧的", content.getText().toString());
        assertEquals(View.VISIBLE, note.findViewById(R.id.ll_change).getVisibility());
        click(note, R.id.tv_change);
        assertTrue(content.isEnabled());
        content.setText("新的");
        click(note, R.id.tv_save);
        // Editing replaces the entry in place instead of adding a second one.
        assertEquals(Arrays.asList(TODAY + "," + WEEK + ",1,新的"), notes());
        assertTrue(last(home).endsWith(",1,新的"));

        list.performItemClick(null, lastRow, lastRow);
        ChinaNoteActivity again = open(ChinaNoteActivity.class, started(home));
        click(again, R.id.tv_del);
        // Deleting asks first; the note goes only after the positive button.
        assertEquals("是否删除该日记", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertTrue(notes().isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Today's home row then falls back to an empty day.
        assertTrue(last(home).endsWith(",0"));
    }

    @Test
    public void remindAppendsTheTimeAndPaperColourIsKeptForTheNextNote() {
        ChinaNoteActivity note = open(ChinaNoteActivity.class, "2018-03-25,星期日,0");
        // The title spells the date in Chinese numerals: 2018-03-25 becomes 二零一八年三月廿五日.
        assertEquals("二零一八年三月廿五日", ((TextView) note.findViewById(R.id.tv_title)).getText().toString());
        EditText content = (EditText) note.findViewById(R.id.et_content);
        content.setText("晚饭 ");
        click(note, R.id.iv_remind);
        // The remind button appends the current time as hour 时 minute 分 in Chinese numerals; the
        // pattern allows no space, so the trailing space of "晚饭 " is expected to be gone.
        assertTrue(content.getText().toString().matches("晚饭[零一二三四五六七八九十廿]+时[零一二三四五六七八九十廿卅]+分"));

        View strip = note.findViewById(R.id.scrollview);
        // iv_paper toggles the colour strip between visible and gone.
        click(note, R.id.iv_paper);
        assertEquals(View.VISIBLE, strip.getVisibility());
        click(note, R.id.iv_paper);
        assertEquals(View.GONE, strip.getVisibility());

        int colorc = note.getResources().getColor(R.color.colorc);
        // Picking the third colour sets the page background, moves the mark from iv_1 to iv_3 and
        // saves 3 under "color".
        click(note, R.id.view3);
        assertEquals(colorc, ((ColorDrawable) note.findViewById(R.id.ll_view).getBackground()).getColor());
        assertEquals(View.VISIBLE, note.findViewById(R.id.iv_3).getVisibility());
        assertEquals(View.INVISIBLE, note.findViewById(R.id.iv_1).getVisibility());
        assertEquals(3, RxSPTool.getInt(note, "color"));
        // A new note opens with the saved colour, so the choice outlives the editor.
        ChinaNoteActivity next = open(ChinaNoteActivity.class, "2018-03-26,星期一,0");
        assertEquals(colorc, ((ColorDrawable) next.findViewById(R.id.ll_view).getBackground()).getColor());
    }

    @Test
    public void aCommaInANoteIsShownAndKeptWhole() {
        // The note itself contains a comma, so every screen must keep everything after the third
        // field as one content string.
        String text = "买了两盆水仙, 一盆送给楼下邻居";
        store(TODAY + "," + WEEK + ",1," + text);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.list_view);
        int lastRow = list.getAdapter().getCount() - 1;
        View row = list.getAdapter().getView(lastRow, null, list);
        assertEquals(text, ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        list.performItemClick(null, lastRow, lastRow);
        ChinaNoteActivity note = open(ChinaNoteActivity.class, started(home));
        assertEquals(text, ((EditText) note.findViewById(R.id.et_content)).getText().toString());
        click(note, R.id.tv_change);
        // Saving unchanged text writes back the identical entry, comma included.
        click(note, R.id.tv_save);
        assertEquals(Arrays.asList(TODAY + "," + WEEK + ",1," + text), notes());
    }

    @Test
    public void searchListsTheNotesHoldingTheWordAndOpensOne() {
        store("2018-03-01,星期四,1,傍晚去西湖边看残荷", "2019-06-02,星期日,1,今天下雨");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.tv_search);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ChinaSearchActivity search = Robolectric.buildActivity(ChinaSearchActivity.class, intent).setup().get();
        View empty = search.findViewById(R.id.ll_empty);
        ListView list = (ListView) search.findViewById(R.id.list_view);
        EditText query = (EditText) search.findViewById(R.id.et_desc);
        // An empty query only shows a toast and leaves the empty-state view hidden.
        click(search, R.id.tv_search);
        assertEquals("您还没有输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, empty.getVisibility());

        // Surrounding spaces are expected to be trimmed; 残荷 matches only the 2018 note.
        query.setText(" 残荷 ");
        click(search, R.id.tv_search);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, empty.getVisibility());
        list.performItemClick(null, 0, 0);
        ChinaNoteActivity note = open(ChinaNoteActivity.class, started(search));
        assertEquals("傍晚去西湖边看残荷", ((EditText) note.findViewById(R.id.et_content)).getText().toString());

        // No match shows the empty-state view; the next match hides it again and lists only the
        // 2019 note.
        query.setText("晴");
        click(search, R.id.tv_search);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        query.setText("雨");
        click(search, R.id.tv_search);
        assertEquals("2019-06-02,星期日,1,今天下雨", row(search, 0));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void allNotesListsEveryNoteOpensOneAndFollowsADelete() {
        store("2018-03-01,星期四,1,一", "2019-06-02,星期日,1,二");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.tv_all);
        Intent intent = shadowOf(home).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<ChinaAllNoteActivity> controller =
                Robolectric.buildActivity(ChinaAllNoteActivity.class, intent).setup();
        ChinaAllNoteActivity all = controller.get();
        ListView list = (ListView) all.findViewById(R.id.list_view);
        // Notes are listed in stored order, so row 1 is the 2019 note "二".
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        ChinaNoteActivity note = open(ChinaNoteActivity.class, started(all));
        assertEquals("二", ((EditText) note.findViewById(R.id.et_content)).getText().toString());
        click(note, R.id.tv_del);
        confirm();
        // The open list drops the deleted note without being rebuilt.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2018-03-01,星期四,1,一", row(all, 0));
        controller.destroy();
        // Once destroyed, the screen must no longer be registered with the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(all));
    }

    @Test
    public void homeStopsListeningOnceDestroyed() {
        org.robolectric.android.controller.ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class).setup();
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }

    @Test
    public void backTwiceLeaves() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Back-to-back presses: the first only warns with a toast, the second finishes the
        // activity.
        home.onBackPressed();
        assertEquals("再按一次离开", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
