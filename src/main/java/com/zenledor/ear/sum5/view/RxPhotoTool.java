/*
 * Starts camera capture and gallery pick intents and resolves a returned image Uri to a file path.
 * The request codes tell the caller's onActivityResult which source answered, and the camera path
 * writes into a MediaStore entry whose Uri stays in imageUriFromCamera until the result is
 * handled.
 */
package com.zenledor.ear.sum5.view;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class RxPhotoTool {

    /**
     * Request codes to compare against in onActivityResult.
     */
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;
    /**
     * Static, so a second capture before the first result overwrites the Uri.
     */
    public static Uri imageUriFromCamera;
    public static Uri cropImageUri;

    /**
     * 拍照，照片写入相册新建的条目imageUriFromCamera
     */
    public static void openCameraImage(Activity activity) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "head_" + System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting first creates an empty gallery entry, and EXTRA_OUTPUT makes the camera app
        // save the full-size photo there.
        imageUriFromCamera = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    /**
     * 从相册选择
     */
    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
    }

    public static String getImageAbsolutePath(Context context, Uri uri) {
        // A file Uri already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            // A content Uri is resolved through the MediaStore DATA column; only the first row is
            // read.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    // The cursor is closed in finally, including when the path is returned from
                    // inside the try.
                    cursor.close();
                }
            }
        }
        // Other schemes, a null cursor or no row all give null.
        return null;
    }
}
