/*
 * Stand-in for com.haibin.calendarview.CalendarView (the CalendarView library): the month view is
 * Android's own CalendarView, the year selection a list of years that replaces it until a year is
 * picked. Only the members the app calls.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends FrameLayout implements android.widget.CalendarView.OnDateChangeListener,
        AdapterView.OnItemClickListener {

    private static final int FIRST_YEAR = 1901;
    private static final int LAST_YEAR = 2099;

    private final android.widget.CalendarView mMonthView;
    private final ListView mYearView;
    private final java.util.Calendar mToday = java.util.Calendar.getInstance();
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearChangeListener;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMonthView = new android.widget.CalendarView(context);
        mMonthView.setDate(mToday.getTimeInMillis());
        mMonthView.setOnDateChangeListener(this);
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        List<String> years = new ArrayList<>();
        for (int year = FIRST_YEAR; year <= LAST_YEAR; year++) {
            years.add(year + "年");
        }
        mYearView = new ListView(context);
        mYearView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, years));
        mYearView.setOnItemClickListener(this);
        mYearView.setVisibility(View.GONE);
        addView(mYearView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public int getCurYear() {
        return mToday.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return mToday.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return mToday.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Replaces the month view by the year list, scrolled to the given year. */
    public void showYearSelectLayout(int year) {
        mMonthView.setVisibility(View.GONE);
        mYearView.setVisibility(View.VISIBLE);
        mYearView.setSelection(Math.max(0, year - FIRST_YEAR));
    }

    /** A day tapped in the month view. */
    @Override
    public void onSelectedDayChange(android.widget.CalendarView view, int year, int month, int dayOfMonth) {
        if (mSelectListener != null) {
            // Only taps reach the listener, and always with isClick true; this stub never calls
            // onCalendarOutOfRange, whereas the library also reports a month swipe with isClick
            // false.
            mSelectListener.onCalendarSelect(new Calendar(year, month + 1, dayOfMonth), true);
        }
    }

    /** A year picked in the year list: the month view returns, moved to that year. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int year = FIRST_YEAR + position;
        java.util.Calendar shown = java.util.Calendar.getInstance();
        shown.setTimeInMillis(mMonthView.getDate());
        shown.set(java.util.Calendar.YEAR, year);
        mMonthView.setDate(shown.getTimeInMillis());
        mYearView.setVisibility(View.GONE);
        mMonthView.setVisibility(View.VISIBLE);
        if (mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
    }
}
