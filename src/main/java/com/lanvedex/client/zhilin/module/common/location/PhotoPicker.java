/*
 * Lets the user take a photo or pick one from the gallery, optionally crops it to a square, and
 * hands the result over as a local file. getDialog starts the camera or gallery activity; the host
 * activity must pass every onActivityResult call to handleActivityResult, which copies gallery
 * images into pendingFile, may start the crop, and finally calls deliver. pendingFile carries the
 * working file across those activity round-trips, and photoFile keeps the last delivered one.
 */
package com.lanvedex.client.zhilin.module.common.location;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanvedex.client.zhilin.util.FileUris;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>拍照或从相册选择图片，可选裁剪，结果保存为本地文件</p>
 */
public class PhotoPicker {

    /**
     * handleActivityResult compares incoming request codes against these to tell this picker's
     * results apart from the host activity's other results.
     */
    private static final int REQUEST_CAMERA = 0x501;
    private static final int REQUEST_GALLERY = 0x502;
    private static final int REQUEST_CROP = 0x503;

    public interface PhotoPickCallback {
        void onPickPhotoResult(File file);
    }

    public interface ImagePickCallback {
        void onImagePicked(Uri result);
    }

    private final Activity activity;
    private PhotoPickCallback photoPickCallback;
    private ImagePickCallback imagePickCallback;
    /**
     * Crop is tried by default; when it is off, the camera or gallery file is delivered as it is.
     */
    private boolean cropEnabled = true;
    private Dialog dialog;
    /**
     * Working file shared between launching an activity and handling its result; the crop step
     * reads and rewrites this same file.
     */
    private File pendingFile;
    private File photoFile;

    public PhotoPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PhotoPickCallback callback) {
        this.photoPickCallback = callback;
    }

    /**
     * Same as setCallback; only one PhotoPickCallback is held, so the later call replaces the
     * earlier one.
     */
    public void setPickCallback(PhotoPickCallback callback) {
        setCallback(callback);
    }

    public void setImagePickCallback(ImagePickCallback callback) {
        this.imagePickCallback = callback;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /**
     * 最近一次选好的图片，未选择时为 null
     */
    public File getPhotoFile() {
        return photoFile;
    }

    public Dialog getPickDialog() {
        return getDialog();
    }

    public Dialog getDialog() {
        // Built once and reused, so later calls return the same dialog; item 0 is the camera and
        // any other item is the gallery.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setItems(new String[]{"拍照", "从相册选择"}, (d, which) -> {
                        if (which == 0) {
                            takePhoto();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            activity.startActivityForResult(intent, REQUEST_GALLERY);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
        return dialog;
    }

    private void takePhoto() {
        // The file is created before the camera starts, because the camera writes straight into
        // the uri passed as EXTRA_OUTPUT.
        pendingFile = newFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUris.getUri(activity, pendingFile));
        // Grants the camera app read and write access to that uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that were cancelled or failed, and codes not raised by this picker, are ignored,
        // so the host can forward all of its results.
        if (resultCode != Activity.RESULT_OK
                || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY && requestCode != REQUEST_CROP)) {
            return;
        }
        try {
            if (requestCode == REQUEST_GALLERY) {
                // A gallery result is a content uri, so its bytes are copied into a fresh cache
                // file, so that the same file handling serves camera and gallery alike.
                pendingFile = newFile();
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(pendingFile)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, and the loop also stops on 0,
                    // writing only the n bytes read each time.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            // Crop runs at most once: a REQUEST_CROP result skips it and delivers pendingFile,
            // which the crop has overwritten. If no crop activity exists, crop returns false and
            // the uncropped file is delivered at once.
            if (requestCode != REQUEST_CROP && cropEnabled && crop(pendingFile)) {
                return;
            }
            deliver(pendingFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统有裁剪界面时裁剪为正方形，结果写回同一文件
     */
    private boolean crop(File file) {
        Uri uri = FileUris.getUri(activity, file);
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(uri, "image/*")
                .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // resolveActivity returns null when no installed app handles the crop action.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(intent, REQUEST_CROP);
        return true;
    }

    /**
     * Records the file and then notifies both callbacks when both are set, one with the file and
     * the other with its uri from FileUris.
     */
    private void deliver(File file) {
        photoFile = file;
        if (photoPickCallback != null) {
            photoPickCallback.onPickPhotoResult(file);
        }
        if (imagePickCallback != null) {
            imagePickCallback.onImagePicked(FileUris.getUri(activity, file));
        }
    }

    private File newFile() {
        // Uses the external cache when it is available and otherwise the app's internal cache; the
        // millisecond timestamp gives each pick its own name, for example photo_1700000000000.jpg.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
    }
}
