/*
 * Checks that DateUtilsNotes lists a month's days from the first as yyyy-MM-dd strings with
 * matching Chinese weekday names. It covers the current month up to today, and a given year, month
 * and day count.
 */
package com.zenledor.ear.sum5.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtilsNotesTest {

    @Test
    public void currentMonthRunsFromTheFirstThroughToday() {
        List<String> dates = DateUtilsNotes.getolddates();
        List<String> weeks = DateUtilsNotes.getoldweeks();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertEquals(today, dates.size());
        assertEquals(today, weeks.size());
        assertEquals(new SimpleDateFormat("yyyy-MM-01").format(new Date()), dates.get(0));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), dates.get(today - 1));
        assertEquals(new SimpleDateFormat("EEEE", java.util.Locale.CHINA).format(new Date()), weeks.get(today - 1));
    }

    @Test
    public void givenMonthGivesItsFirstDaysWithWeekdays() {
        List<String> dates = DateUtilsNotes.getolddates2(2016, 2, 28);
        List<String> weeks = DateUtilsNotes.getoldweeks2(2016, 2, 28);
        assertEquals(28, dates.size());
        assertEquals("2016-02-01", dates.get(0));
        assertEquals("2016-02-28", dates.get(27));
        assertEquals("星期一", weeks.get(0));
        assertEquals("星期日", weeks.get(27));
        assertEquals("2019-12-31", DateUtilsNotes.getolddates2(2019, 12, 31).get(30));
        assertEquals("星期二", DateUtilsNotes.getoldweeks2(2019, 12, 31).get(30));
    }
}
