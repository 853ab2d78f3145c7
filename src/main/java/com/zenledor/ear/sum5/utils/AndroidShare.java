/*
 * Hands a text or image message to one of two chat apps, named by the package constants QQ and
 * WECHAT, through an ACTION_SEND intent. Both public methods go through share, which first checks
 * the package is installed and otherwise shows a toast naming the app and returns.
 */
package com.zenledor.ear.sum5.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 分享到QQ好友、微信好友
 */
public class AndroidShare {

    /**
     * Any type other than TEXT is treated as an image share that also sends the image Uri.
     */
    public static final int TEXT = 0;
    private static final String QQ = "com.tencent.mobileqq";
    private static final String WECHAT = "com.tencent.mm";
    private Context mContext;

    public AndroidShare(Context context) {
        mContext = context;
    }

    public void shareQQFriend(String msgTitle, String msgText, int type, Uri image) {
        share(QQ, "QQ", msgTitle, msgText, type, image);
    }

    public void shareWeChatFriend(String msgTitle, String msgText, int type, Uri image) {
        share(WECHAT, "微信", msgTitle, msgText, type, image);
    }

    private void share(String packageName, String appName, String msgTitle, String msgText, int type, Uri image) {
        if (!isInstalled(packageName)) {
            ToastUtils.showMyToast(mContext, "您还没有安装" + appName);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Setting the package sends the intent straight to that app, so no app chooser appears.
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        intent.putExtra(Intent.EXTRA_TEXT, msgText);
        if (type == TEXT) {
            intent.setType("text/plain");
        } else {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, image);
        }
        // NEW_TASK lets mContext be any Context, not only an activity, when starting the other
        // app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private boolean isInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which is the only
            // failure turned into false here.
            mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
