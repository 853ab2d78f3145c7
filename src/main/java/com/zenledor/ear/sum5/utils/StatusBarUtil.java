/*
 * Makes an activity's status bar transparent and lets content be laid out behind it.
 */
package com.zenledor.ear.sum5.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        // setStatusBarColor only takes effect once the window draws its own system bar
        // backgrounds, so this flag comes first.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE extends the content under the status bar while
        // keeping insets steady.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        // Same window changes as the activity variant; the fragment's host activity owns the
        // window.
        setTransparentForImageView(activity, needOffsetView);
    }
}
