/*
 * Exercises the personal screen and the screens it opens: rows that depend on login state,
 * nickname and signature editing, logout confirmation, and the head-picture flow through the
 * gallery pick, uCrop and storage. personal seeds isLogin and name in preferences before building
 * the activity, which reads them during setup. tap clicks, idles the main looper and returns the
 * next started intent. open builds the target activity from that intent to follow a navigation.
 */
package com.zenledor.ear.sum5.activity;

import static com.zenledor.ear.sum5.fragment.HomeFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.utils.RxSPTool;
import com.zenledor.ear.sum5.view.RxPhotoTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    /**
     * The name is stored even when logged out, and the logged-out screen still shows its
     * placeholder nickname instead of it.
     */
    private static ActivityController<PersonalActivity> personal(boolean login) {
        RxSPTool.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", login);
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "name", "小明");
        return Robolectric.buildActivity(PersonalActivity.class).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call consumes one started intent and gives null when the click started nothing,
        // which would make target throw.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Activity activity, int id) {
        return tap(activity, id).getComponent().getShortClassName();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void loggedOutRowsAskForLoginAndSettingsRowsWork() {
        PersonalActivity activity = personal(false).get();
        assertEquals("昵称", text(activity, R.id.tv_name));
        assertEquals("登录", text(activity, R.id.tv_login));
        // While logged out, the head, name, notices and logout rows all redirect to LoginActivity.
        for (int id : new int[]{R.id.iv_head, R.id.tv_name, R.id.ll_home_4, R.id.ll_home_6}) {
            assertEquals(".activity.LoginActivity", target(activity, id));
        }
        // Clearing the cache and checking for updates work without login and only show a toast.
        tap(activity, R.id.ll_home_2);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.ll_home_3);
        assertEquals("当前是最新版本，无需更新", ShadowToast.getTextOfLatestToast());

        // The font screen is built from the intent the row started, then its title-left button
        // finishes it.
        ChinaFontActivity font = open(ChinaFontActivity.class, tap(activity, R.id.ll_home_1));
        assertTrue(text(font, R.id.tv_font).length() > 0);
        font.findViewById(R.id.tv_title_left).performClick();
        assertTrue(font.isFinishing());
        AboutActivity about = open(AboutActivity.class, tap(activity, R.id.ll_home_5));
        assertEquals("日记", text(about, R.id.tv_name));
        assertEquals("版本号：1.0", text(about, R.id.tv_version));
        about.findViewById(R.id.tv_title_left).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void loggedInShowsNameOpensNoticesAndLogsOut() {
        PersonalActivity activity = personal(true).get();
        assertEquals("小明", text(activity, R.id.tv_name));
        assertEquals("登出", text(activity, R.id.tv_login));
        Intent edit = tap(activity, R.id.tv_name);
        // The nickname editor is started with type "1"; the signature test opens the same editor
        // with type "2".
        assertEquals("1", edit.getStringExtra("type"));
        EmptyActivity empty = open(EmptyActivity.class, tap(activity, R.id.ll_home_4));
        assertEquals("系统通知", text(empty, R.id.tv_title_desc));
        assertEquals("目前没有任何通知信息", text(empty, R.id.tv_name));

        // The logout row only opens a confirm dialog; the positive button clears isLogin and
        // starts LoginActivity.
        tap(activity, R.id.ll_home_6);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认登出", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RxSPTool.getBoolean(activity, "isLogin"));
        assertEquals(".activity.LoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void nicknameIsRequiredStoredAndShownOnResume() {
        ActivityController<PersonalActivity> controller = personal(true);
        EditTextActivity edit = open(EditTextActivity.class, tap(controller.get(), R.id.tv_name));
        assertEquals("设置昵称", text(edit, R.id.tv_title_desc));
        // Saving an empty nickname shows a toast and keeps the editor open.
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.et_name)).setText(" 阿花 ");
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(edit.isFinishing());
        // Pausing and resuming makes the personal screen pick up the name stored by the editor.
        controller.pause().resume();
        assertEquals("阿花", text(controller.get(), R.id.tv_name));
    }

    @Test
    public void signatureIsStoredUnderTips() {
        // The editor is opened directly with type "2", which titles it as the signature editor and
        // saves under the "tips" key.
        EditTextActivity edit = open(EditTextActivity.class, new Intent().putExtra("type", "2"));
        assertEquals("设置签名", text(edit, R.id.tv_title_desc));
        ((EditText) edit.findViewById(R.id.et_name)).setText("天天向上");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("天天向上", RxSPTool.getString(edit, "tips"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void deniedCameraTellsWhyItIsNeeded() {
        PersonalActivity activity = personal(true).get();
        tap(activity, R.id.iv_head);
        // Without the permission, a tap on the head requests CAMERA first; denying it brings up a
        // dialog that mentions the camera.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("相机"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headPictureIsPickedCroppedSquareAndStored() throws Exception {
        // Granting the permission up front lets the head tap go straight to the picture-source
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PersonalActivity activity = personal(true).get();
        tap(activity, R.id.iv_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_file).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A gallery pick uses request code 5002 and the camera uses 5001.
        assertEquals(5002, pick.requestCode);

        File source = new File(activity.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // An 80 by 40 source cropped to a square gives 40 by 40, the shorter edge.
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropper = open(UCropActivity.class, crop.intent);
        // Feeds the cropper's own result code and intent back to the personal screen as the result
        // of the crop request.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The headPath preference holds the path of the stored cropped file.
        Bitmap head = BitmapFactory.decodeStream(new FileInputStream(RxSPTool.getString(activity, "headPath")));
        assertEquals(40, head.getWidth());
        assertEquals(40, head.getHeight());
        ImageView shown = (ImageView) activity.findViewById(R.id.iv_head);
        // the picture lands alone, or cross-fades in over its half-size thumbnail
        await(() -> shown.getDrawable() instanceof GlideDrawable || shown.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) shown.getDrawable()).getDrawable(1) instanceof GlideDrawable);

        tap(activity, R.id.iv_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(5001, camera.requestCode);
        // The camera intent's EXTRA_OUTPUT must be the static imageUriFromCamera, which has
        // already been set by the time the intent is checked.
        assertNotNull(RxPhotoTool.imageUriFromCamera);
        assertEquals(RxPhotoTool.imageUriFromCamera, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }
}
