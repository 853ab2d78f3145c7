/*
 * Profile screen that shows the saved login state, nickname and avatar, and sends taps to login,
 * nickname editing, other screens and logout. Each onResume reloads isLogin, headPath, tips and
 * name through RxSPTool, and the mIsLogin field then decides most click branches: users who are
 * not logged in are sent to LoginActivity. A logged-in avatar tap starts a chain of steps. These
 * are the camera permission request, the RxDialogChooseImage picker, onActivityResult, a square
 * UCrop crop into the cache directory, and roadHeadView, which saves the cropped file's path as
 * headPath and loads it into the avatar.
 */
package com.zenledor.ear.sum5.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.utils.RxSPTool;
import com.zenledor.ear.sum5.utils.ToastUtils;
import com.zenledor.ear.sum5.utils.XPermission;
import com.zenledor.ear.sum5.view.RxDialogChooseImage;
import com.zenledor.ear.sum5.view.RxPhotoTool;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PersonalActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTv_title_left;
    private ImageView mIv_head;
    private TextView mTv_name;
    private TextView mTv_login;
    private LinearLayout mLl_home_1;
    private LinearLayout mLl_home_2;
    private LinearLayout mLl_home_3;
    private LinearLayout mLl_home_4;
    private LinearLayout mLl_home_5;
    private RelativeLayout mLl_home_6;
    /**
     * Refreshed from preferences on every onResume, so a login or logout done in another activity
     * shows once this screen comes back to the front.
     */
    private boolean mIsLogin;
    private String mTips;
    private String mMyName;
    private String mHeadPath;
    /**
     * Output URI of the last successful UCrop crop.
     */
    private Uri mResultUri;

    @Override
    public void onResume() {
        // Runs after onCreate has bound the views, so the widgets used here are non-null. Reading
        // preferences here, rather than once in onCreate, lets the header update when the user
        // returns from LoginActivity or EditTextActivity.
        super.onResume();
        mIsLogin = RxSPTool.getBoolean(this, "isLogin");
        mHeadPath = RxSPTool.getString(this, "headPath");
        mTips = RxSPTool.getString(this, "tips");
        mMyName = RxSPTool.getString(this, "name");
        if (mIsLogin) {
            mTv_login.setText("登出");
            // The error drawable stands in when the stored head path cannot be loaded, for example
            // before any avatar has been cropped.
            Glide.with(this)
                    .load(mHeadPath)
                    .error(R.mipmap.icon_head)
                    .into(mIv_head);
            mTv_name.setText(mMyName);
        } else {
            // When logged out, the default icon and placeholder texts replace whatever the
            // previous user had shown.
            Glide.with(this)
                    .load(R.mipmap.icon_head)
                    .into(mIv_head);
            mTv_login.setText("登录");
            mTv_name.setText("昵称");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTv_title_left = findViewById(R.id.tv_title_left);
        mIv_head = findViewById(R.id.iv_head);
        mTv_name = findViewById(R.id.tv_name);
        mTv_login = findViewById(R.id.tv_login);
        mLl_home_1 = findViewById(R.id.ll_home_1);
        mLl_home_2 = findViewById(R.id.ll_home_2);
        mLl_home_3 = findViewById(R.id.ll_home_3);
        mLl_home_4 = findViewById(R.id.ll_home_4);
        mLl_home_5 = findViewById(R.id.ll_home_5);
        mLl_home_6 = findViewById(R.id.ll_home_6);

        // Nine views share this activity as their listener, and onClick tells them apart by view
        // id.
        mIv_head.setOnClickListener(this);
        mTv_name.setOnClickListener(this);
        mLl_home_1.setOnClickListener(this);
        mLl_home_2.setOnClickListener(this);
        mLl_home_3.setOnClickListener(this);
        mLl_home_4.setOnClickListener(this);
        mLl_home_5.setOnClickListener(this);
        mLl_home_6.setOnClickListener(this);
        mTv_title_left.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {

    }

    @Override
    public void onClick(View v) {
        // One Intent variable is reused by the branches that start an activity; branches that only
        // show a toast leave it null.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_head:
                // Only a logged-in user can change the avatar; everyone else is sent to log in
                // first.
                if (mIsLogin) {
                    doCamera();
                } else {
                    intent = new Intent(PersonalActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_name:
                // Nickname editing and the ll_home_4 row also require login and otherwise fall
                // back to LoginActivity, the same as the avatar.
                if (mIsLogin) {
                    intent = new Intent(PersonalActivity.this, EditTextActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    intent = new Intent(PersonalActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_home_1:
                intent = new Intent(PersonalActivity.this, ChinaFontActivity.class);
                startActivity(intent);
                break;
            // This row and the next only show a toast and change no state.
            case R.id.ll_home_2:
                ToastUtils.showMyToast(PersonalActivity.this, "清除成功");
                break;
            case R.id.ll_home_3:
                ToastUtils.showMyToast(PersonalActivity.this, "当前是最新版本，无需更新");
                break;
            case R.id.ll_home_4:
                if (mIsLogin) {
                    intent = new Intent(PersonalActivity.this, EmptyActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                } else {
                    intent = new Intent(PersonalActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_home_5:
                intent = new Intent(PersonalActivity.this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_home_6:
                if (mIsLogin) {
                    // Logout waits for confirmation in an XPopup dialog; cancelling leaves the
                    // login flag untouched.
                    new XPopup.Builder(this).asConfirm("登出", "是否确认登出", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Clearing isLogin before opening LoginActivity means this screen,
                            // still on the back stack, shows the logged-out header when it
                            // resumes.
                            RxSPTool.putBoolean(PersonalActivity.this, "isLogin", false);
                            Intent intent = new Intent(PersonalActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }).show();

                } else {
                    intent = new Intent(PersonalActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_title_left:
                finish();
                break;
        }
    }

    private void doCamera() {
        // Request code 101 and the CAMERA permission go to XPermission. The picker dialog opens
        // only from the granted callback; a denial shows a tips dialog instead.
        XPermission.requestPermissions(this, 101,
                new String[]{Manifest.permission.CAMERA}, new XPermission.OnPermissionListener() {
                    public void onPermissionGranted() {
                        initDialogChooseImage();
                    }

                    @Override
                    public void onPermissionDenied() {
                        XPermission.showTipsDialog(PersonalActivity.this, "相机", "无法上传照片");
                    }
                });
    }


    /**
     * 显示对话框
     */
    private void initDialogChooseImage() {
        // The dialog is local and is not kept; the images it picks come back through
        // onActivityResult under RxPhotoTool request codes.
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery and camera results are passed to initUCrop, and the crop result is passed to
        // roadHeadView, so every returned image is cropped before it becomes the avatar.
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_FROM_PHONE://相册图片返回
                if (resultCode == RESULT_OK) {
                    // For a gallery pick, the chosen image URI arrives in the result Intent's
                    // data.
                    initUCrop(data.getData());
                }
                break;
            case RxPhotoTool.GET_IMAGE_BY_CAMERA://拍照图片返回
                if (resultCode == RESULT_OK) {
                    // For a camera shot, the URI is taken from RxPhotoTool.imageUriFromCamera
                    // rather than from data.
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case 5003:
                roadHeadView(RxPhotoTool.cropImageUri);
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The crop output is kept in mResultUri and shown at once. A crop error shows
                    // its message in a toast instead, and a cancelled crop does nothing.
                    mResultUri = UCrop.getOutput(data);
                    roadHeadView(mResultUri);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                    ToastUtils.showMyToast(PersonalActivity.this, "裁剪失败：" + cropError.getMessage());
                }
                break;
            case UCrop.RESULT_ERROR:
                final Throwable cropError = UCrop.getError(data);
                break;
        }
        // The superclass still receives every result after the switch, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化 UCrop
     *
     * @param uri uri
     */
    private void initUCrop(Uri uri) {
        // The destination file is named from the current time to the second, so crops started
        // within the same second map to the same cache file.
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        // The file is written into getCacheDir(), the app-private cache directory.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), imageName+".jpeg"));
        //自定义配置
        UCrop.Options options = new UCrop.Options();
        // Each of the three UCrop tabs gets its allowed gestures: scale, rotate and all.
        options.setAllowedGestures(com.yalantis.ucrop.UCropActivity.SCALE, com.yalantis.ucrop.UCropActivity.ROTATE,
                com.yalantis.ucrop.UCropActivity.ALL);//裁剪时是否可操作图片
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.title_text_color));//标题栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.title_text_color));
        // Users can zoom up to 5 times, and the snap-back animation lasts 666 ms.
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // A 1:1 ratio with results capped at 1000 by 1000 pixels gives a square avatar.
        // start(this) returns to onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);

    }

    /**
     * 设置图片
     *
     * @param uri uri 图片
     */
    private void roadHeadView(Uri uri) {
        // This local variable is separate from the field mHeadPath. The field picks up the new
        // path only on the next onResume, from the value saved below.
        String mHeadPath = RxPhotoTool.getImageAbsolutePath(PersonalActivity.this, uri);
        // Saving the path keeps the new avatar across restarts, since onResume loads headPath into
        // the header.
        RxSPTool.putString(this, "headPath", mHeadPath);
        File mHeadImage = new File(mHeadPath);
        // DiskCacheStrategy.RESULT caches the decoded, transformed image, and thumbnail(0.5f)
        // shows a half-size version while the full one loads.
        Glide.with(this)
                .load(mHeadImage)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .thumbnail(0.5f)
                .priority(Priority.LOW)
                .into(mIv_head);
    }
}
