/*
 * Shows an RxDialogImage and an RxDialogTip over a SettingActivity and taps each dialog's confirm
 * view. Both taps count into one shared counter, which proves both sure listeners fired.
 */
package com.zenledor.ear.sum5.view;

import static com.zenledor.ear.sum5.fragment.HomeFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.activity.SettingActivity;
import com.zenledor.ear.sum5.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxDialogsTest {

    @Test
    public void imageAndTipDialogsShowAndFireTheirListeners() throws Exception {
        ApiServer.start();
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The one-element array lets the lambdas change a count they capture; it reaches 2 only if
        // both listeners run.
        int[] taps = {0};

        RxDialogImage image = new RxDialogImage(activity);
        // For the image dialog, setTitle takes an image address, which is loaded into the
        // ImageView with id tv_title. await lets the image arrive before that view is tapped.
        image.setTitle("http://f.apiplus.net/img/dialog.png");
        image.setSureListener(v -> taps[0]++);
        image.show();
        ImageView picture = image.findViewById(R.id.tv_title);
        await(() -> picture.getDrawable() != null);
        picture.performClick();

        RxDialogTip tip = new RxDialogTip(activity);
        tip.setTitle("确定删除吗？");
        tip.setSureListener(v -> taps[0]++);
        tip.show();
        assertEquals("确定删除吗？", tip.getTitleView().getText().toString());
        assertTrue(tip.getTitleView().isTextSelectable());
        TextView sure = tip.findViewById(R.id.tv_sure);
        assertEquals("确定", sure.getText().toString());
        sure.performClick();
        assertEquals(2, taps[0]);
    }
}
