/*
 * Builds matching lists of dates and Chinese weekday names for the days of a month counted from
 * its 1st. The no-argument methods pass today's year, month and day of month, covering the 1st up
 * to today; both lists step a Calendar one day at a time, so index i in each describes the same
 * day.
 */
package com.zenledor.ear.sum5.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateUtilsNotes {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, which is why Sunday comes first.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 本月1号到今天的日期 yyyy-MM-dd
     */
    public static List<String> getolddates() {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so 1 is added here and taken off again in the 2 variants.
        return getolddates2(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 本月1号到今天的星期
     */
    public static List<String> getoldweeks() {
        Calendar today = Calendar.getInstance();
        return getoldweeks2(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 某年某月前days天的日期 yyyy-MM-dd
     */
    public static List<String> getolddates2(int year, int month, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // clear() also zeroes the time of day, so only the year, month and day set next matter.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        for (int i = 0; i < days; i++) {
            list.add(format.format(calendar.getTime()));
            // Month ends roll over: getolddates2(2018, 2, 30) runs 2018-02-01 to 2018-03-02; days
            // of 0 or less gives an empty list.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * 某年某月前days天的星期
     */
    public static List<String> getoldweeks2(int year, int month, int days) {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        for (int i = 0; i < days; i++) {
            // For 2018-03-01 DAY_OF_WEEK is 5, so WEEKS[4] gives 星期四.
            list.add(WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
