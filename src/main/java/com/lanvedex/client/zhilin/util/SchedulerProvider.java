package com.lanvedex.client.zhilin.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's own directories on external storage, both listed in the FileProvider paths: downloads
 * (the update apk) in the external files dir, and compressed images in the external cache dir.
 */
public class SchedulerProvider {

    public static File getDownloadDir() {
        return AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    public static String getCompressDir() {
        Context context = AppContext.getContext();
        File dir = new File(context.getExternalCacheDir(), "compress");
        dir.mkdirs();
        return dir.getPath();
    }
}
