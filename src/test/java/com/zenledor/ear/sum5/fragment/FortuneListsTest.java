/*
 * Hosts the list fragments in a bare AppCompatActivity and follows their taps. Each tap's started
 * Intent is checked for its target, and that activity is then built from it, so every step depends
 * on the one before. greet covers the logged-in path, where a tap shows a dialog instead of
 * starting an activity. The last test covers the logged-out path to LoginActivity. Login state is
 * written through RxSPTool under the key isLogin.
 */
package com.zenledor.ear.sum5.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.activity.LoginActivity;
import com.zenledor.ear.sum5.activity.SuanMingQuanActivity;
import com.zenledor.ear.sum5.activity.SuanMingQuanDetailActivity;
import com.zenledor.ear.sum5.activity.SuanmingXyDetailActivity;
import com.zenledor.ear.sum5.server.ApiServer;
import com.zenledor.ear.sum5.utils.RxSPTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FortuneListsTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.start(); // avatars load from the stand-in
    }

    /**
     * commit only queues the transaction. Idling the main looper runs it, so the fragment's views
     * exist when the activity is returned.
     */
    private static Activity host(Fragment f) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * The position is passed as both position and id. getNextStartedActivity returns the Intent
     * the tap started, or null when none was started, and takes it off Robolectric's queue.
     */
    private static Intent tap(Activity a, int listId, int pos) {
        ((ListView) a.findViewById(listId)).performItemClick(null, pos, pos);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Reads a TextView from a dialog or an activity; any other object fails the cast.
     */
    private static String text(Object o, int id) {
        TextView tv = o instanceof Dialog ? ((Dialog) o).findViewById(id) : ((Activity) o).findViewById(id);
        return tv.getText().toString();
    }

    /**
     * Asserts the Intent targets class c before building it, so a wrong target fails here rather
     * than later as a missing view.
     */
    private static Activity open(Class<? extends Activity> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Test
    public void wishWallSecondTabOpensBlessingDetail() {
        Activity a = host(new ThirdFragment());
        assertEquals("许愿墙", text(a, R.id.tv_title_desc));
        ((TabLayout) a.findViewById(R.id.tab)).getTabAt(1).select();
        // The second tab is selected first, so row 1 comes from that tab's list.
        Activity d = open(SuanmingXyDetailActivity.class, tap(a, R.id.list_view, 1));
        assertEquals("祝好友新婚快乐，白头偕老", text(d, R.id.tv_content));
    }

    @Test
    public void circleOpensItsPostsThenPostDetail() {
        Activity a = host(new FourthFragment());
        assertEquals(8, ((ListView) a.findViewById(R.id.list_view)).getCount());
        Activity q = open(SuanMingQuanActivity.class, tap(a, R.id.list_view, 3));
        assertEquals("紫微斗数", text(q, R.id.tv_title_desc));
        Activity d = open(SuanMingQuanDetailActivity.class, tap(q, R.id.list_view, 0));
        assertEquals("命宫主星怎么看？", text(d, R.id.tv_title));
    }

    @Test
    public void everyCircleTypeTitlesAndListsItsFile() {
        String[] titles = {"星座问答", "周公解梦", "宝宝起名", "紫微斗数", "四柱八字", "手相分析", "心灵聊吧", "情感故事"};
        // The type goes in as a string extra from 0 to 7, each mapping in order to the titles
        // above, and each type's list holds two rows.
        for (int t = 0; t < 8; t++) {
            Intent i = new Intent().putExtra("type", t + "");
            Activity q = Robolectric.buildActivity(SuanMingQuanActivity.class, i).setup().get();
            assertEquals(titles[t], text(q, R.id.tv_title_desc));
            assertEquals(2, ((ListView) q.findViewById(R.id.list_view)).getCount());
        }
    }

    /**
     * The login flag is set before the fragment is hosted. The tap must then start nothing and
     * instead show a dialog with the row's nickname. Tapping tv_3 must close that dialog and raise
     * the sent toast.
     */
    private static void greet(Fragment f, int listId, int pos, String nickname) {
        RxSPTool.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
        assertNull(tap(host(f), listId, pos));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(nickname, text(d, R.id.tv_content));
        d.findViewById(R.id.tv_3).performClick();
        assertFalse(d.isShowing());
        assertEquals("招呼发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendedGreetsWhenLoggedIn() {
        greet(new Fragment1(), R.id.list_view, 1, "云游");
    }

    @Test
    public void featuredFourthGroupGreetsWhenLoggedIn() {
        greet(new Fragment2(), R.id.list_view4, 1, "微光");
    }

    @Test
    public void loggedOutTapOpensLoginWithoutDialog() {
        // isLogin is not set in this test, so row 0 of both fragments must start LoginActivity and
        // neither may show a dialog.
        for (Fragment f : new Fragment[]{new Fragment1(), new Fragment2()}) {
            open(LoginActivity.class, tap(host(f), R.id.list_view, 0));
        }
        assertNull(ShadowDialog.getLatestDialog());
    }
}
