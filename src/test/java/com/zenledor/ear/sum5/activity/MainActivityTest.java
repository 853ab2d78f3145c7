/*
 * Starts MainActivity with the local ApiServer running. It checks that there are six tabs, each
 * with its expected title, and that selecting a tab puts the matching fragment class into the
 * fl_main container.
 */
package com.zenledor.ear.sum5.activity;

import static com.zenledor.ear.sum5.fragment.HomeFragmentTest.awaitRequests;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.fragment.FourthFragment;
import com.zenledor.ear.sum5.fragment.Fragment1;
import com.zenledor.ear.sum5.fragment.Fragment2;
import com.zenledor.ear.sum5.fragment.HomeFragment;
import com.zenledor.ear.sum5.fragment.SecondFragment;
import com.zenledor.ear.sum5.fragment.ThirdFragment;
import com.zenledor.ear.sum5.server.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() throws InterruptedException {
        // Waits for requests started by the fragments, so their callbacks do not spill into the
        // next test.
        awaitRequests();
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        ApiServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_main);
        String[] titles = {"首页", "算命", "许愿墙", "易友圈子", "面对面推荐", "面对面精选"};
        Class<?>[] fragments = {HomeFragment.class, SecondFragment.class, ThirdFragment.class,
                FourthFragment.class, Fragment1.class, Fragment2.class};
        assertEquals(titles.length, tabs.getTabCount());
        // Walks from the last tab down to the first, so every select, including tab 0 at the end,
        // changes the selected tab.
        for (int i = titles.length - 1; i >= 0; i--) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            // Idling the main looper lets the fragment transaction commit before the container is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], activity.getSupportFragmentManager().findFragmentById(R.id.fl_main).getClass());
        }
    }
}
