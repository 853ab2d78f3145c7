/*
 * Keeps one shared Toast so that a new message cancels the one on screen instead of queuing behind
 * it. Each show method routes through showToast, and cancelMyToast clears the shared instance.
 */
package com.zenledor.ear.sum5.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.zenledor.ear.sum5.BaseApplication;

public class ToastUtils {

    /**
     * The toast most recently shown, or null after cancelMyToast.
     */
    private static Toast toast;

    /**
     * 短吐丝，使用应用上下文
     * @param context
     * @param text
     */
    public static void showMyToast(Context context, String text) {
        // The context argument is not used; the application instance from BaseApplication is
        // passed instead.
        showToast(Toast.LENGTH_SHORT, BaseApplication.getInstance(), text);
    }

    /**
     * 取消吐丝
     */
    public static void cancelMyToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void showToastLong(Activity activity, String msg){
        showToast(Toast.LENGTH_LONG, activity, msg);
    }


    public static void showToast(int duration, Context context, String msg){
        // Cancelling before replacing lets the new message appear at once.
        if(toast != null){
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, duration);
        toast.show();
    }
}
