package com.lanvedex.client.zhilin.util;

import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class FileUris {

    /**
     * A second root that getPathFromUri recognises; files under it are rebased onto the external
     * storage directory.
     */
    public static final String sdCardPath = "/mnt/sdcard";
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();

    /**
     * 获取文件的uri
     */
    public static Uri getUri(Context context, File file) {
        Uri uri = null;
        // SDK_INT above 23 means API 24 and up, which gets a content URI. The file must lie under
        // a path declared for this authority, or getUriForFile throws.
        if (Build.VERSION.SDK_INT > 23) {
            //FileProvider.getUriForFile主要通过匹配<paths>中的子节点，来得到真实地址<files-path/external-path ...>
            uri = FileProvider.getUriForFile(context, "com.lanvedex.client.zhilin.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 获取uri对应的文件
     */
    public static File getFileFromUri(Context context, Uri fileUri) {
        try {
            // Scans the providers of every installed package for one whose authority equals the
            // URI's. A URI with no authority gives null from getAuthority(), so the equals call
            // throws, and the outer catch turns that into a null result.
            List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packs != null) {
                String fileProviderClassName = FileProvider.class.getName();
                for (PackageInfo pack : packs) {
                    ProviderInfo[] providers = pack.providers;
                    if (providers != null) {
                        for (ProviderInfo provider : providers) {
                            if (!fileUri.getAuthority().equals(provider.authority))
                                continue;
                            // The authority belongs to a provider that is not FileProvider, so the
                            // rest of this package's providers are skipped and the scan moves on
                            // to the next package.
                            if (!provider.name.equalsIgnoreCase(fileProviderClassName))
                                break;
                            // Both private members are reached by reflection. Any reflective
                            // failure is printed, and the search then leaves this package through
                            // the break below.
                            Class<FileProvider> fprClass = FileProvider.class;
                            try {
                                /*
                                 这里还是用到了<paths>的配置(FileProvider.getPathStrategy即读取android:name="android.support.FILE_PROVIDER_PATHS"的配置值)。
                                 再参考FileProvider.getUriForFile方法
                                 */
                                Method getPathStrategy = fprClass.getDeclaredMethod("getPathStrategy", Context.class, String.class);
                                getPathStrategy.setAccessible(true);
                                Object pathStrategy = getPathStrategy.invoke(null, context, fileUri.getAuthority());
                                if (pathStrategy != null) {
                                    //PathStrategy核心方法：mRoots.get(rootUid).toFiles(path/segments)
                                    Class pathStrategyClass = Class.forName(FileProvider.class.getName() + "$PathStrategy");
                                    Method getFileForUri = pathStrategyClass.getDeclaredMethod("getFileForUri", Uri.class);
                                    getFileForUri.setAccessible(true);
                                    // A result that is not a File, null included, also ends at the
                                    // break below.
                                    Object file = getFileForUri.invoke(pathStrategy, fileUri);
                                    if (file instanceof File) {
                                        return (File) file;
                                    }
                                }
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Once one matching provider has been tried, the remaining providers
                            // of this package are not looked at.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取Uri的路径地址
     */
    public static String getFilePath(Context context, Uri fileUri) {
        String filePath = null;
        // A null File, whether no provider matched or the lookup failed, sends the URI through the
        // prefix check, which can itself return null.
        File file = getFileFromUri(context, fileUri);
        if (file != null) {
            filePath = file.getAbsolutePath();
        } else {
            filePath = getPathFromUri(fileUri);
        }
        return filePath;
    }

    /**
     * 如果uri是以file开头的形式是可以直接通过getPath获取到文件地址,
     * </P>否则需要获取DATA列路径,参考{@link FileUris#getDataColumnPath(Context, Uri)}
     */
    public static String getPathFromUri(Uri uri) {
        // The whole URI string is percent-decoded before comparing, so an encoded %20 in the path
        // is matched as a space.
        String path = Uri.decode(uri.toString());
        String filePrefix = "file://" + externalStoragePath + File.separator;
        String sdPrefix = "file://" + sdCardPath + File.separator;
        if (path.startsWith(filePrefix)) {
            return Environment.getExternalStorageDirectory().getPath() + File.separator + path.substring(filePrefix.length());
        } else if (path.startsWith(sdPrefix)) {
            return Environment.getExternalStorageDirectory().getPath() + File.separator + path.substring(sdPrefix.length());
        } else {
            return null;
        }
    }

    /**
     * 通过系统的文件选择器获取的uri需要通过该方法转换获取文件地址
     */
    public static String getDataColumnPath(Context context, Uri fileUri) {
        String path = "";
        String[] projection = {MediaStore.MediaColumns.DATA};
        CursorLoader loader = new CursorLoader(context, fileUri, projection, null, null, null);
        // loadInBackground runs the query on the calling thread. The result is "" when there is no
        // row. getColumnIndexOrThrow throws if the provider has no DATA column; the cursor is
        // closed either way.
        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            try {
                int columIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    path = cursor.getString(columIndex);
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }


    /**
     * 设置intent,注意如果为插入操作,该处grantWriteUri需设置为true
     */
    public static void setIntentData(Activity activity, Intent intent, String type, File path, boolean grantWriteUri) {
        // Above API 23 the file is wrapped by getUri and the receiver gets read access, plus write
        // access when grantWriteUri is true. At 23 and below the raw file URI is set and no flags
        // are added.
        if (Build.VERSION.SDK_INT > 23) {
            intent.setDataAndType(FileUris.getUri(activity, path), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (grantWriteUri) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(path), type);
        }
    }

    /**
     * 设置intent,注意如果为插入操作,该处grantWriteUri需设置为true
     */
    public static void setIntentData(Context context, Intent intent, String type, Uri path, boolean grantWriteUri) {
        if (Build.VERSION.SDK_INT > 23) {
            intent.setDataAndType(path, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (grantWriteUri) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(path, type);
        }
    }


}
