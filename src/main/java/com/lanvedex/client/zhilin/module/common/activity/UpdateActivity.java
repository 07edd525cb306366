/*
 * Downloads a new APK and hands it to the system installer. The URL comes from the
 * extra_update_url extra. The download button asks for storage permissions, then runs a
 * DownloadTask on a new thread. That task streams the file into the app's download directory,
 * posts progress to a main-thread Handler, checks the archive's package name and signatures
 * against the installed app, and launches the installer. Any exception in that thread, including
 * the cancel raised after onDestroy sets cancelled, posts MSG_DOWNLOAD_FAILED, which shows the
 * download button again and hides the progress views.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.commont.CommonApi;
import com.lanvedex.client.zhilin.module.base.activity.BaseStatusBarActivity;
import com.lanvedex.client.zhilin.util.AppContext;
import com.lanvedex.client.zhilin.util.FileUris;
import com.lanvedex.client.zhilin.util.PermissionNotifier;
import com.lanvedex.client.zhilin.util.AppDirectories;
import com.tbruyelle.rxpermissions2.RxPermissions;

import indi.toaok.utils.core.ToastUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class UpdateActivity extends BaseStatusBarActivity {

    @BindView(R.id.tv_update_content)
    TextView mUpdateContent;
    @BindView(R.id.btn_download_update)
    Button mUpdateDownload;
    @BindView(R.id.tv_download_des)
    TextView mDownloadNow;
    @BindView(R.id.tv_update_progress)
    TextView mTextProgress;
    @BindView(R.id.update_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_close)
    ImageView mImageView;
    /**
     * Read from the extra_update_url extra and null when that extra is absent; a granted
     * permission tap then reads it again.
     */
    String url;
    CommonApi commonApi;
    private DownloadTask downloadTask;
    /**
     * Message codes for handler: a failed download, and a progress update whose obj holds the
     * percent as an Integer.
     */
    private static final int MSG_DOWNLOAD_FAILED = 0x0001;
    private static final int MSG_PROGRESS = 0x0002;

    /**
     * The bundle should hold the download URL under extra_update_url, which initData reads.
     */
    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent();
        starter.setClass(context, UpdateActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        init();
    }

    /**
     * initData runs before initListeners, so url is already read when the download button can
     * first be tapped.
     */
    private void init() {
        initProgress();
        initData();
        initListeners();
    }

    private void initProgress() {
        setStatusBarColorAdaptive(ContextCompat.getColor(this, R.color.color_7f191919), false);
        mProgressBar.setProgress(0);
        mTextProgress.setText("0%");
    }

    private void initData() {
        commonApi = new CommonApi();
        url = getIntent().getStringExtra("extra_update_url");
    }

    private void initListeners() {
        mUpdateContent.setMovementMethod(new ScrollingMovementMethod());
        // 下载更新
        mUpdateDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RxPermissions emits a single Boolean, true only when both storage permissions
                // are granted.
                new RxPermissions(UpdateActivity.this)
                        .request(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(result -> onPermissionResult(result));
            }

            private void onPermissionResult(Boolean granted) {
                if (granted) {
                    // 下载地址为空时重新读取
                    if (TextUtils.isEmpty(url)) {
                        // This tap ends after re-reading; no download starts until the user taps
                        // again with a non-empty url.
                        initData();
                        return;
                    }
                    startDownload();
                } else {
                    PermissionNotifier.showPermissionTip(UpdateActivity.this, R.string.permissions_storage);
                }
            }
        });
        // 弹框关闭
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void startDownload() {
        downloadTask = new DownloadTask();
        Thread thread = new Thread(downloadTask);
        // The download button is hidden before the thread starts so it cannot be tapped again
        // mid-download; only the failure message shows it again.
        mUpdateDownload.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mTextProgress.setVisibility(View.VISIBLE);
        mDownloadNow.setVisibility(View.VISIBLE);
        thread.start();
    }

    /**
     * FLAG_GRANT_READ_URI_PERMISSION gives the installer read access to the Uri returned by
     * FileUris.getUri. This is called from DownloadTask on the worker thread.
     */
    protected void installApk(File file) {
        Intent intent = new Intent();

        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(intent.FLAG_GRANT_READ_URI_PERMISSION);

        Uri uri = FileUris.getUri(getApplicationContext(), file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Returns true only when all of these hold: the archive parses, it declares this app's package
     * name, it has signatures, and those signatures equal the installed package's element by
     * element in the same order. A null file, a missing installed package or a null signature
     * array gives false.
     */
    private boolean matchesInstalledSignature(File file) {
        if (file == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        PackageInfo installed;
        try {
            installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
    }

    /**
     * Returns null without any network access when external storage is not mounted, and the
     * signature check then treats that as a failure. Otherwise the file is named from
     * AppContext.getAppId() plus .apk in the download directory, and FileOutputStream overwrites
     * any earlier download there.
     */
    private File downloadFile(String url) throws IOException {
        File file = null;
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(AppDirectories.getDownloadDir(), AppContext.getAppId() + ".apk");
            // 判断文件是否存在
            if (!file.exists()) {
                file.createNewFile();
            }
            URL realUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
            conn.setConnectTimeout(5 * 1000);
            InputStream is = conn.getInputStream();
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            long total = 0;
            // getContentLength returns -1 when the server sends no length, a case the progress
            // formula below covers.
            int fileLength = conn.getContentLength();
            try {
                while ((len = bis.read(buffer)) != -1) {
                    // Checked once per 1024-byte chunk; the exception is caught in
                    // DownloadTask.run and reported as a failed download.
                    if (cancelled) {
                        throw new IllegalStateException("download stop!");
                    }
                    fos.write(buffer, 0, len);
                    total += len;
                    // total is long, so total * 100 does not overflow on large files. Example:
                    // 512000 of 1024000 bytes gives 51200000 / 1024000 = 50. An unknown (-1) or
                    // zero length leaves it at 0.
                    int progress = fileLength > 0 ? (int) ((total * 100) / fileLength) : 0;
                    mProgressBar.setProgress(progress);
                    // The percent text goes through the handler because handleMessage runs on the
                    // main thread.
                    Message msg = new Message();
                    msg.what = MSG_PROGRESS;
                    msg.obj = progress;
                    handler.sendMessage(msg);
                }
            } finally {
                // Streams are closed and the connection ended on success, on cancel and on read
                // errors.
                fos.close();
                bis.close();
                is.close();
                conn.disconnect();
            }
        }
        return file;
    }

    /**
     * Set by onDestroy on the main thread and read by the download loop, which aborts at its next
     * chunk.
     */
    boolean cancelled = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelled = true;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds it, here the main
     * thread, which constructs the activity and its fields. The view fields are null-checked
     * because unbind may already have cleared them when a message arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DOWNLOAD_FAILED) {
                ToastUtils.show("下载新版本失败");
                if (mUpdateDownload != null) {
                    mUpdateDownload.setVisibility(View.VISIBLE);
                }
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (mDownloadNow != null) {
                    mDownloadNow.setVisibility(View.GONE);
                }
                if (mTextProgress != null) {
                    mTextProgress.setVisibility(View.GONE);
                }
            }
            if (msg.what == MSG_PROGRESS) {
                if (mTextProgress != null) {
                    mTextProgress.setText(msg.obj.toString() + "%");
                }
            }
        }
    };


    /**
     * The steps run in order: download, verify, pause one second, install, finish. A failed check
     * deletes the file first, so a mismatched APK is not left in the download directory, and then
     * throws into the shared catch.
     */
    class DownloadTask implements Runnable {
        @Override
        public void run() {
            try {
                File file = downloadFile(url);
                if (!matchesInstalledSignature(file)) {
                    if (file != null) {
                        file.delete();
                    }
                    throw new IllegalStateException("package signature mismatch");
                }
                Thread.sleep(1000);
                installApk(file);
                finish();
            } catch (Exception e) {
                Message msg = new Message();
                msg.what = MSG_DOWNLOAD_FAILED;
                handler.sendMessage(msg);
                e.printStackTrace();
            }
        }
    }
}
