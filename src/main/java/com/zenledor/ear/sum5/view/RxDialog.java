/*
 * Base dialog without a title bar; every constructor calls init right after super, before any
 * subclass sets content.
 */
package com.zenledor.ear.sum5.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class RxDialog extends Dialog {

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public RxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public RxDialog(Context context) {
        super(context);
        init();
    }

    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        init();
        // The alpha and gravity variant changes the window attributes after init: alpha 1.0 is
        // fully opaque and gravity places the window on screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        params.gravity = gravity;
        getWindow().setAttributes(params);
    }

    private void init() {
        // requestWindowFeature must come before setContentView, otherwise the platform throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
