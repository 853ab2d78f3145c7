/*
 * Hosts the app's six top-level screens behind a TabLayout. initView attaches the selection
 * listener first, and initData then adds one tab per TITLES entry without selecting it.
 * setViewData selects tab 0, which fires the listener and shows the home fragment. Each selection
 * builds a fresh fragment for that position and replaces whatever is in fl_main, and reselecting
 * the current tab does nothing.
 */
package com.zenledor.ear.sum5.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.fragment.FourthFragment;
import com.zenledor.ear.sum5.fragment.Fragment1;
import com.zenledor.ear.sum5.fragment.Fragment2;
import com.zenledor.ear.sum5.fragment.HomeFragment;
import com.zenledor.ear.sum5.fragment.SecondFragment;
import com.zenledor.ear.sum5.fragment.ThirdFragment;

public class MainActivity extends BaseActivity {

    /**
     * Order matters: each index is the tab position that showFragment maps to a fragment class, so
     * a new title needs a matching case there.
     */
    private static final String[] TITLES = {"首页", "算命", "许愿墙", "易友圈子", "面对面推荐", "面对面精选"};
    private TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tab_main);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        for (String title : TITLES) {
            // Passing false stops the first added tab from becoming selected on its own, so the
            // explicit select in setViewData is what shows the first fragment.
            mTabLayout.addTab(mTabLayout.newTab().setText(title), false);
        }
    }

    @Override
    protected void setViewData() {
        mTabLayout.getTabAt(0).select();
    }

    private void showFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = new SecondFragment();
                break;
            case 2:
                fragment = new ThirdFragment();
                break;
            case 3:
                fragment = new FourthFragment();
                break;
            case 4:
                fragment = new Fragment1();
                break;
            case 5:
                fragment = new Fragment2();
                break;
            // Position 0 lands here, as does any position that has no case of its own.
            default:
                fragment = new HomeFragment();
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, fragment).commit();
    }
}
