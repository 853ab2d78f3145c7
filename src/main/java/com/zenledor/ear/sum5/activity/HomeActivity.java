/*
 * Shows one month of days as a list, marks each day that has a saved note, and sends taps on to
 * the note editor, search, all-notes and personal screens. The year and month come from two
 * attached popup lists of Chinese numerals. updateListView turns them into numbers, asks
 * DateUtilsNotes for that month's dates and weekdays, and builds "date,weekday,0" rows in items.
 * splitItems then merges in the notes stored under the "notes" key of the ListDataSave "BeiWang",
 * and the result is copied into mSplitItems, which the adapter displays. A MessageEvent from
 * EventBus, delivered on the main thread between onCreate and onDestroy, reruns that merge on the
 * rows already shown.
 */
package com.zenledor.ear.sum5.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.adapter.ChinaNoteAdapter;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.bean.MessageEvent;
import com.zenledor.ear.sum5.utils.DateUtilsNotes;
import com.zenledor.ear.sum5.utils.ListDataSave;
import com.zenledor.ear.sum5.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {

    private TextView mTv_search;
    private ListView mList_view;
    private TextView mTv_year;
    private TextView mTv_month;
    private TextView mTv_write;
    private TextView mTv_all;
    private TextView mTv_set;
    /**
     * Popup choices for the year; each entry must match a case in updateListView, otherwise the
     * year falls back to 2019.
     */
    private String[] year = {"二零一五", "二零一六", "二零一七", "二零一八", "二零一九"};
    /**
     * Popup choices for the month; each entry must match a case in updateListView, otherwise the
     * month falls back to 1.
     */
    private String[] month = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    private XPopup.Builder mYearBuilder;
    private XPopup.Builder mMonthBuilder;
    /**
     * Rows for the shown month, each "date,weekday,flag" with the note text appended when the flag
     * is 1. splitItems rewrites this list in place, so it keeps the same order as mSplitItems and
     * a list position indexes both.
     */
    private List<String> items = new ArrayList<>();
    private ChinaNoteAdapter mAdapter;
    /**
     * Backing list handed to mAdapter. It is cleared and refilled rather than replaced, so the
     * adapter keeps seeing the same list object and only needs notifyDataSetChanged.
     */
    private List<String> mSplitItems = new ArrayList<>();


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Registered before any event can be needed and unregistered in onDestroy; without that
        // pairing, events would keep reaching a destroyed activity.
        EventBus.getDefault().register(this);

        // Order matters: initView must find the views first, and initData fills the rows before it
        // attaches the adapter.
        initView();
        initData();
        setViewData();
    }


    @Override
    protected void initView() {
        mTv_search = (TextView) findViewById(R.id.tv_search);
        mList_view = (ListView) findViewById(R.id.list_view);
        mTv_year = (TextView) findViewById(R.id.tv_year);
        mTv_month = (TextView) findViewById(R.id.tv_month);
        mTv_write = (TextView) findViewById(R.id.tv_write);
        mTv_all = (TextView) findViewById(R.id.tv_all);
        mTv_set = (TextView) findViewById(R.id.tv_set);

        mTv_search.setOnClickListener(this);
        mTv_year.setOnClickListener(this);
        mTv_month.setOnClickListener(this);
        mTv_write.setOnClickListener(this);
        mTv_all.setOnClickListener(this);
        mTv_set.setOnClickListener(this);

        mList_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole row string, not only its date field, goes out as the "date" extra; it
                // can also hold the flag and note text.
                String date = items.get(position);
                Intent intent = new Intent(HomeActivity.this, ChinaNoteActivity.class);
                intent.putExtra("date", date);
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Reloads the stored notes and reapplies them to the rows already in items. Rows that
        // carry ",1,text" are first cut back to date and weekday by splitItems, so notes that were
        // deleted lose their flag.
        ListDataSave preferences_list = new ListDataSave(HomeActivity.this, "BeiWang");
        List<String> notes = preferences_list.getDataList("notes");//内容
        List<String> list = splitItems(items, notes);
        mSplitItems.clear();
        mSplitItems.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        mYearBuilder = new XPopup.Builder(this)
                .watchView(mTv_year);
        mMonthBuilder = new XPopup.Builder(this)
                .watchView(mTv_month);
        //初始化一下列表
        updateListView("二零一九", "六");
        // updateListView has already filled mSplitItems by this point, so the adapter starts out
        // showing the default month's rows.
        mAdapter = new ChinaNoteAdapter(this, mSplitItems);
        mList_view.setAdapter(mAdapter);
    }

    /**
     * Each row of items is reset in place to date,weekday,0. A stored note whose first field
     * equals the row's date turns the row into date,weekday,1,text, and when several notes match,
     * the last one wins. The limit of 4 keeps commas inside the text field, and each note needs at
     * least four fields. Example: row "d,w,0" with note "d,a,b,hi,there" becomes "d,w,1,hi,there".
     * With no notes every flag ends at 0. The method returns the same list it was given.
     */
    private List<String> splitItems(List<String> items, List<String> notes) {
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            String[] split = item.split(",");
            items.set(i, split[0] + "," + split[1] + ",0");
            for (int j = 0; j < notes.size(); j++) {
                String note = notes.get(j);
                String[] split2 = note.split(",", 4);
                if (split[0].equals(split2[0])) {
                    items.set(i, split[0] + "," + split[1] + ",1," + split2[3]);
                }
            }

        }
        return items;
    }

    @Override
    protected void setViewData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_year:
                // 定义月部分显示的文字
                final String monthText = mTv_month.getText().toString();
                // monthText is read when the popup opens, not when a year is picked. The chosen
                // year and that month rebuild the rows, and notifyDataSetChanged is needed because
                // updateListView only refills mSplitItems.
                mYearBuilder.asAttachList(year, null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mTv_year.setText(text);
                                updateListView(text, monthText);
                                mAdapter.notifyDataSetChanged();
                            }
                        }).show();
                break;

            case R.id.tv_month:
                // 定义年份部分显示的文字
                final String yearText = mTv_year.getText().toString();
                // Works like the year popup: yearText is taken when the popup opens, then the rows
                // are rebuilt and the adapter is notified.
                mMonthBuilder.asAttachList(month, null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                mTv_month.setText(text);
                                updateListView(yearText, text);
                                mAdapter.notifyDataSetChanged();
                            }
                        }).show();
                break;

            case R.id.tv_write:
                Intent intent = new Intent(HomeActivity.this, ChinaNoteActivity.class);
                // Hands the editor the last row of the shown month. items.size() - 1 fails if
                // DateUtilsNotes returned no rows for that month.
                intent.putExtra("date", items.get(items.size() - 1));
                startActivity(intent);
                break;

            case R.id.tv_search:
                Intent intent2 = new Intent(HomeActivity.this, ChinaSearchActivity.class);
                startActivity(intent2);
                break;

            case R.id.tv_set:
                Intent intent3 = new Intent(HomeActivity.this, PersonalActivity.class);
                startActivity(intent3);
                break;

            case R.id.tv_all:
                Intent intent4 = new Intent(HomeActivity.this, ChinaAllNoteActivity.class);
                startActivity(intent4);
                break;
        }
    }

    /**
     * Maps the numeral labels to a year and a month (an unknown year becomes 2019, an unknown
     * month becomes 1), picks the month's day count, and rebuilds items as date,weekday,0 rows. It
     * then merges the stored notes and copies the result into mSplitItems. The adapter is not
     * notified here; callers do that.
     */
    private void updateListView(String year, String month) {
        int y = 0;
        int m = 0;

        switch (year) {
            case "二零一五":
                y = 2015;
                break;
            case "二零一六":
                y = 2016;
                break;
            case "二零一七":
                y = 2017;
                break;
            case "二零一八":
                y = 2018;
                break;
            case "二零一九":
                y = 2019;
                break;
            default:
                y = 2019;
                break;
        }

        switch (month) {
            case "一":
                m = 1;
                break;
            case "二":
                m = 2;
                break;
            case "三":
                m = 3;
                break;
            case "四":
                m = 4;
                break;
            case "五":
                m = 5;
                break;
            case "六":
                m = 6;
                break;
            case "七":
                m = 7;
                break;
            case "八":
                m = 8;
                break;
            case "九":
                m = 9;
                break;
            case "十":
                m = 10;
                break;
            case "十一":
                m = 11;
                break;
            case "十二":
                m = 12;
                break;
            default:
                m = 1;
                break;
        }

        // June 2019 takes its rows from getoldweeks and getolddates, which take no year or month.
        // Every other month goes through getoldweeks2 and getolddates2 with an explicit day count.
        if (y == 2019) {
            if (m == 6) {
                List<String> oldweeks = DateUtilsNotes.getoldweeks();
                List<String> olddates = DateUtilsNotes.getolddates();
                items.clear();
                for (int i = 0; i < oldweeks.size(); i++) {
                    // Weekdays and dates are paired by index, so the date list must be at least as
                    // long as the weekday list.
                    items.add(olddates.get(i) + "," + oldweeks.get(i) + "," + 0);
                }
                ListDataSave preferences_list = new ListDataSave(HomeActivity.this, "BeiWang");
                List<String> notes = preferences_list.getDataList("notes");//内容
                List<String> list = splitItems(items, notes);
                mSplitItems.clear();
                mSplitItems.addAll(list);
            } else if (m == 2) {
                List<String> oldweeks2 = DateUtilsNotes.getoldweeks2(y, m, 28);
                List<String> olddates2 = DateUtilsNotes.getolddates2(y, m, 28);
                items.clear();
                for (int i = 0; i < oldweeks2.size(); i++) {
                    items.add(olddates2.get(i) + "," + oldweeks2.get(i) + "," + 0);
                }
                ListDataSave preferences_list = new ListDataSave(HomeActivity.this, "BeiWang");
                List<String> notes = preferences_list.getDataList("notes");//内容
                List<String> list = splitItems(items, notes);
                mSplitItems.clear();
                mSplitItems.addAll(list);
            } else if (m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10 || m == 12) {
                List<String> oldweeks3 = DateUtilsNotes.getoldweeks2(y, m, 31);
                List<String> olddates3 = DateUtilsNotes.getolddates2(y, m, 31);
                items.clear();
                for (int i = 0; i < oldweeks3.size(); i++) {
                    items.add(olddates3.get(i) + "," + oldweeks3.get(i) + "," + 0);
                }
                ListDataSave preferences_list = new ListDataSave(HomeActivity.this, "BeiWang");
                List<String> notes = preferences_list.getDataList("notes");//内容
                List<String> list = splitItems(items, notes);
                mSplitItems.clear();
                mSplitItems.addAll(list);
            } else {
                List<String> oldweeks2 = DateUtilsNotes.getoldweeks2(y, m, 30);
                List<String> olddates2 = DateUtilsNotes.getolddates2(y, m, 30);
                items.clear();
                for (int i = 0; i < oldweeks2.size(); i++) {
                    items.add(olddates2.get(i) + "," + oldweeks2.get(i) + "," + 0);
                }

                ListDataSave preferences_list = new ListDataSave(HomeActivity.this, "BeiWang");
                List<String> notes = preferences_list.getDataList("notes");//内容
                List<String> list = splitItems(items, notes);
                mSplitItems.clear();
                mSplitItems.addAll(list);
            }
        } else {
            if (m == 2) {
                // Gregorian leap rule: among the selectable years, 2016 gives 29 days, while 2015,
                // 2017 and 2018 give 28.
                int days = (y % 4 == 0 && y % 100 != 0) || y % 400 == 0 ? 29 : 28;
                List<String> oldweeks2 = DateUtilsNotes.getoldweeks2(y, m, days);
                List<String> olddates2 = DateUtilsNotes.getolddates2(y, m, days);
                items.clear();
                for (int i = 0; i < oldweeks2.size(); i++) {
                    items.add(olddates2.get(i) + "," + oldweeks2.get(i) + "," + 0);
                }
                ListDataSave preferences_list = new ListDataSave(HomeActivity.this, "BeiWang");
                List<String> notes = preferences_list.getDataList("notes");//内容
                List<String> list = splitItems(items, notes);
                mSplitItems.clear();
                mSplitItems.addAll(list);
            } else if (m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10 || m == 12) {
                List<String> oldweeks3 = DateUtilsNotes.getoldweeks2(y, m, 31);
                List<String> olddates3 = DateUtilsNotes.getolddates2(y, m, 31);
                items.clear();
                for (int i = 0; i < oldweeks3.size(); i++) {
                    items.add(olddates3.get(i) + "," + oldweeks3.get(i) + "," + 0);
                }
                ListDataSave preferences_list = new ListDataSave(HomeActivity.this, "BeiWang");
                List<String> notes = preferences_list.getDataList("notes");//内容
                List<String> list = splitItems(items, notes);
                mSplitItems.clear();
                mSplitItems.addAll(list);
            } else {
                List<String> oldweeks3 = DateUtilsNotes.getoldweeks2(y, m, 30);
                List<String> olddates3 = DateUtilsNotes.getolddates2(y, m, 30);
                items.clear();
                for (int i = 0; i < oldweeks3.size(); i++) {
                    items.add(olddates3.get(i) + "," + oldweeks3.get(i) + "," + 0);
                }

                ListDataSave preferences_list = new ListDataSave(HomeActivity.this, "BeiWang");
                List<String> notes = preferences_list.getDataList("notes");//内容
                List<String> list = splitItems(items, notes);
                mSplitItems.clear();
                mSplitItems.addAll(list);

            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Time of the last back press that only showed the toast; 0 means no such press yet.
     */
    long defTime = 0;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the previous one exits. Otherwise the toast shows and
        // the timer restarts, so presses spaced more than 2000 ms apart never exit.
        if (defTime != 0 && System.currentTimeMillis() - defTime <= 2000) {
            super.onBackPressed();
        } else {
            Toast.makeText(HomeActivity.this, "再按一次离开", Toast.LENGTH_SHORT).show();
            defTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register call in onCreate so events stop reaching this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        ToastUtils.cancelMyToast();
    }
}
