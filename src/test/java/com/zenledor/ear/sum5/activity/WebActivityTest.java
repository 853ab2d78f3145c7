/*
 * Starts WebActivity with a url extra under Robolectric and checks three things. The WebView loads
 * that address, its WebViewClient takes over a followed link and loads it in the same view, and
 * the title bar's left view finishes the activity.
 */
package com.zenledor.ear.sum5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zenledor.ear.sum5.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsTheUrlKeepsLinksInsideAndClosesOnBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("url", "http://www.zzly99.com/zzly_normal/dsr.html");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("http://www.zzly99.com/zzly_normal/dsr.html", shadowOf(web).getLastLoadedUrl());
        // A true result means the client handles the link itself. The next assertion shows it does
        // so by loading the link into this same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.zzly99.com"));
        assertEquals("http://www.zzly99.com", shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.tv_title_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
