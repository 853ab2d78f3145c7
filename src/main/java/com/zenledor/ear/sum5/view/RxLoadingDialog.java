/*
 * Title-less dialog whose only content is a plain ProgressBar spinner.
 */
package com.zenledor.ear.sum5.view;

import android.content.Context;
import android.widget.ProgressBar;

public class RxLoadingDialog extends RxDialog {

    public RxLoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
