/*
 * Requests runtime permissions and reports the outcome to one listener. requestPermissions calls
 * back at once when every permission is held; otherwise it stores the request code and listener in
 * static fields and asks the system. The result reaches onRequestPermissionsResult through
 * BaseActivity, which matches the code, clears the stored state and calls back exactly once.
 */
package com.zenledor.ear.sum5.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class XPermission {

    /**
     * Only one request can be pending; a new request replaces an earlier unanswered one, whose
     * listener is then never called.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * 已有权限直接回调，否则向系统申请，结果由BaseActivity交给onRequestPermissionsResult
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        boolean granted = true;
        // Every permission is checked; one missing permission means the whole set is requested
        // again.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            // Called synchronously, before requestPermissions returns, and nothing is stored.
            listener.onPermissionGranted();
            return;
        }
        mRequestCode = requestCode;
        mListener = listener;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other codes, or arriving with nothing pending, are ignored.
        if (requestCode != mRequestCode || mListener == null) {
            return;
        }
        // State is cleared before calling back, so a listener that starts a new request keeps its
        // own stored listener.
        OnPermissionListener listener = mListener;
        mListener = null;
        mRequestCode = -1;
        for (int result : grantResults) {
            // A single refusal makes the whole request denied.
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionDenied();
                return;
            }
        }
        // An empty result array, as when the request is interrupted, counts as denied.
        if (grantResults.length > 0) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    public static void showTipsDialog(final Context context, String name, String reason) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("当前应用缺少" + name + "权限，" + reason + "。\n请点击\"设置\"-\"权限\"打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI makes the settings screen open on this app's own
                        // details page.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
