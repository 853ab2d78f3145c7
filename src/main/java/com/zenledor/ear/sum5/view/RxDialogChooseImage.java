/*
 * Bottom sheet dialog offering camera, gallery or cancel; the first two start RxPhotoTool's image
 * intents from the held activity, whose onActivityResult then receives the result codes.
 */
package com.zenledor.ear.sum5.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;

public class RxDialogChooseImage extends RxDialog implements View.OnClickListener {

    /**
     * An Activity, not just a Context, is kept because startActivityForResult needs one.
     */
    private Activity mActivity;

    public enum LayoutType {
        TITLE
    }

    public RxDialogChooseImage(Activity activity, LayoutType layoutType) {
        super(activity);
        mActivity = activity;
        setContentView(R.layout.dialog_choose_image);
        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // screen's lower edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        ((TextView) findViewById(R.id.tv_camera)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_file)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                RxPhotoTool.openCameraImage(mActivity);
                break;
            case R.id.tv_file:
                RxPhotoTool.openLocalImage(mActivity);
                break;
        }
        // Reached for all three buttons, so cancel simply falls through the switch to this
        // dismiss.
        dismiss();
    }
}
