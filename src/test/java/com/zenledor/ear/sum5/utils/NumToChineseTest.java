/*
 * Checks NumToChinese's readings of digit strings: a year read digit by digit, and a day form and
 * a minute form that write round tens with single characters.
 */
package com.zenledor.ear.sum5.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumToChineseTest {

    @Test
    public void yearReadsEachDigit() {
        assertEquals("二零一九", NumToChinese.getChinese("2019", true));
    }

    @Test
    public void dayFormCoversEachBranch() {
        // The day form drops a leading zero, so 05 reads 五, and a round ten reads as its tens
        // character alone.
        assertEquals("五", NumToChinese.getChinese("05", false));
        assertEquals("十", NumToChinese.getChinese("10", false));
        assertEquals("十三", NumToChinese.getChinese("13", false));
        assertEquals("廿", NumToChinese.getChinese("20", false));
        assertEquals("廿六", NumToChinese.getChinese("26", false));
        assertEquals("卅", NumToChinese.getChinese("30", false));
        assertEquals("卅一", NumToChinese.getChinese("31", false));
    }

    @Test
    public void minuteFormCoversEachBranch() {
        // 00 gives 零. From 40 up, the minute form writes the tens as a digit followed by 十.
        assertEquals("零", NumToChinese.getNumChinese("00"));
        assertEquals("十", NumToChinese.getNumChinese("10"));
        assertEquals("廿", NumToChinese.getNumChinese("20"));
        assertEquals("卅", NumToChinese.getNumChinese("30"));
        assertEquals("卅五", NumToChinese.getNumChinese("35"));
        assertEquals("四十", NumToChinese.getNumChinese("40"));
        assertEquals("四十五", NumToChinese.getNumChinese("45"));
        assertEquals("五十", NumToChinese.getNumChinese("50"));
        assertEquals("五十九", NumToChinese.getNumChinese("59"));
    }
}
