/*
 * Hosts SecondFragment before each test and waits for the first fortune answer. The tests then
 * drive the sign picker and the period tabs, check which lines each tab shows, and follow a link
 * from the asset-built sections. await, awaitRequests, offline and pick come from
 * HomeFragmentTest, and tearDown waits until loading dialogs close.
 */
package com.zenledor.ear.sum5.fragment;

import static com.zenledor.ear.sum5.fragment.HomeFragmentTest.await;
import static com.zenledor.ear.sum5.fragment.HomeFragmentTest.awaitRequests;
import static com.zenledor.ear.sum5.fragment.HomeFragmentTest.offline;
import static com.zenledor.ear.sum5.fragment.HomeFragmentTest.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.activity.WebActivity;
import com.zenledor.ear.sum5.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SecondFragmentTest {

    private AppCompatActivity activity;
    private View root;

    @After
    public void tearDown() throws InterruptedException {
        awaitRequests();
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        SecondFragment fragment = new SecondFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
        // each answer fills the screen for the tab selected when it lands, so one request is awaited before the next
        await(() -> tv(R.id.tv_all).getText().toString().startsWith("白羊座今日"));
    }

    private TextView tv(int id) {
        return (TextView) root.findViewById(id);
    }

    /**
     * Waiting until tv_all contains the period word shows that this tab's answer has landed before
     * anything is read.
     */
    private void tab(int position, String period) throws Exception {
        ((TabLayout) root.findViewById(R.id.tab)).getTabAt(position).select();
        await(() -> tv(R.id.tv_all).getText().toString().contains(period));
    }

    /**
     * Takes one visibility for each of tv_3 to tv_6, in that order; passing fewer than four values
     * throws.
     */
    private void assertShown(int... visibilities) {
        int[] ids = {R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(visibilities[i], tv(ids[i]).getVisibility());
        }
    }

    @Test
    public void pickedSignStaysForLaterTabs() throws Exception {
        // Option 7 is the eighth sign, and here the label shows the bare sign name. The sign is
        // kept when tab 1 is chosen, so that answer is for the same sign.
        pick(tv(R.id.tv_cons_change), 7);
        assertEquals("天蝎座", tv(R.id.tv_cons_change).getText().toString());
        await(() -> tv(R.id.tv_all).getText().toString().startsWith("天蝎座今日"));
        assertEquals(R.mipmap.cons8, shadowOf(((ImageView) root.findViewById(R.id.iv_logo)).getDrawable()).getCreatedFromResId());
        tab(1, "天蝎座明日");
        assertEquals(true, tv(R.id.tv_6).getText().toString().startsWith("短评："));
        assertEquals(true, tv(R.id.tv_career).getText().toString().startsWith("天蝎座明日工作"));
    }

    @Test
    public void categoryDecidesWhichLinesShow() throws Exception {
        // Tab 2 hides only tv_6. Tab 3 hides all four lines and shows the 提防星座 line in tv_2
        // instead of tv_5. Tab 0 shows all four again.
        tab(2, "本周");
        assertShown(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        assertEquals(true, tv(R.id.tv_5).getText().toString().startsWith("提防星座："));
        tab(3, "本月");
        assertShown(View.GONE, View.GONE, View.GONE, View.GONE);
        assertEquals(true, tv(R.id.tv_2).getText().toString().startsWith("提防星座："));
        tab(0, "今日");
        assertShown(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void offlineTabClosesTheLoadingDialog() throws Exception {
        // Even offline, switching tabs must close the loading dialog and toast the failure, which
        // offline checks.
        offline(() -> ((TabLayout) root.findViewById(R.id.tab)).getTabAt(1).select());
    }

    @Test
    public void sectionsComeFromTheAssetAndOpenTheirLinks() {
        assertEquals("黄历择日", tv(R.id.tv_title).getText().toString());
        assertEquals("更多测算", tv(R.id.tv_title8).getText().toString());
        assertEquals("更多好玩的测算", tv(R.id.tv_desc8).getText().toString());
        GridView grid = root.findViewById(R.id.grid_view8);
        // The last section's grid has three items; item 2 opens WebActivity with its url.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://touch.linghit.com/tools/calculate/constellationmatches_copy?channel=app_az_2056",
                intent.getStringExtra("url"));
    }
}
