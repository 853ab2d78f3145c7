/*
 * Calls TimeCountUtil's tick and finish callbacks directly to check the label it drives, without
 * running the countdown.
 */
package com.zenledor.ear.sum5.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeCountUtilTest {

    @Test
    public void tickShowsWholeCountInWhiteThenFinishRestores() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView view = new TextView(activity);
        // The total is 60000 ms with a 1000 ms step. Only the two callbacks are called, so no real
        // time passes.
        TimeCountUtil timer = new TimeCountUtil(activity, 60000, 1000, view);

        // 59400 ms left shows 59, so the count is whole seconds rounded down. The view stays
        // unclickable while counting, and one white span covers both digits, 0 to 2.
        timer.onTick(59400);
        assertEquals("59", view.getText().toString());
        assertFalse(view.isClickable());
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.WHITE, spans[0].getForegroundColor());
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(2, text.getSpanEnd(spans[0]));

        timer.onFinish();
        assertEquals("重新获取", view.getText().toString());
        assertTrue(view.isClickable());
    }
}
