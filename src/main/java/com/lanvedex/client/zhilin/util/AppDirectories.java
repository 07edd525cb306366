package com.lanvedex.client.zhilin.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's own directories, both listed in the FileProvider paths: downloads (the update apk) in
 * the internal files dir, where no other app can replace the apk between its check and its
 * install, and compressed images in the external cache dir.
 */
public class AppDirectories {

    public static File getDownloadDir() {
        File dir = new File(AppContext.getContext().getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        return dir;
    }

    public static String getCompressDir() {
        Context context = AppContext.getContext();
        File dir = new File(context.getExternalCacheDir(), "compress");
        dir.mkdirs();
        return dir.getPath();
    }
}
