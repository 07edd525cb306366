/*
 * Plays video driven by a web page. createFragment builds a WebPlayerFragment for EXTRA_URL and
 * keeps it in webFragment; onCreate then reads the extras and attaches a WebBridge and a
 * load-finish listener to it. When the page first finishes loading and a record id was given, the
 * page's playRecord function is called with that id. Video details arrive as a string in
 * onVideoInfoReceived, are parsed into VideoPlayerBean and loaded into the player. On destroy, the
 * video id and current position go to SaveVideoService, and the share dialog is created on demand
 * and gets activity results forwarded to it.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.lanvedex.client.zhilin.module.aplayer.activity.PlayerActivity;
import com.lanvedex.client.zhilin.module.common.bridge.WebBridge;
import com.lanvedex.client.zhilin.module.common.fragment.WebFragment;
import com.lanvedex.client.zhilin.module.common.fragment.WebPlayerFragment;
import com.lanvedex.client.zhilin.module.common.service.SaveVideoService;
import com.lanvedex.client.zhilin.module.common.vo.ShareBean;
import com.lanvedex.client.zhilin.module.common.vo.VideoPlayerBean;
import com.lanvedex.client.zhilin.module.common.widget.ShareDialog;
import com.lanvedex.client.zhilin.util.DialogFactory;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.util.TextFormats;

import indi.toaok.utils.core.ActivityUtils;
import indi.toaok.utils.core.ToastUtils;

public class WebPlayerActivity extends PlayerActivity {

    ShareDialog shareDialog;
    int position;
    String recordId;
    VideoPlayerBean videoBean;
    ShareBean shareBean;
    /**
     * Guards onLoadFinish so playRecord is sent at most once per activity, even if the page
     * finishes loading again.
     */
    boolean loadFinished;
    private WebFragment webFragment;
    /**
     * EXTRA_URL is read in createFragment; EXTRA_POSITION and EXTRA_RECORD_ID are read in
     * initExtras.
     */
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_POSITION = "EXTRA_POSITION";
    public static final String EXTRA_RECORD_ID = "EXTRA_RECORD_ID";

    public static void startWithUrl(Context context, String url) {
        Intent starter = new Intent();
        starter.setClass(context, WebPlayerActivity.class);
        starter.putExtra(EXTRA_URL, url);
        context.startActivity(starter);
    }

    /**
     * The bundle should use the EXTRA_ keys above.
     */
    public static void startWithBundle(Context context, Bundle bundle) {
        Intent starter = new Intent();
        starter.setClass(context, WebPlayerActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    public static void startWithUrlAndTitle(Context context, String url, String title) {
        Intent starter = new Intent();
        starter.setClass(context, WebPlayerActivity.class);
        starter.putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragment();
    }

    private void setupFragment() {
        initExtras();
        initPlayerView();
        setupWebFragment();
    }

    private void setupWebFragment() {
        // If createFragment has not run by this point, webFragment is null and no bridge or
        // listener is attached.
        if (webFragment != null) {
            webFragment.setJsInterface(new WebBridge(this));
            webFragment.setOnLoadFinishListener(new WebFragment.OnLoadFinishListener() {
                @Override
                public void onLoadFinish(WebView webView) {
                    if (loadFinished) {
                        return;
                    }
                    // An empty or null recordId skips the call but still sets loadFinished below.
                    if (!TextUtils.isEmpty(recordId)) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                String url;
                                // For recordId 42 this yields javascript:playRecord('42').
                                url = String.format("javascript:playRecord('%s')", recordId);
                                // evaluateJavascript exists from KITKAT on. Below that nothing is
                                // sent, and in either case the returned value is ignored.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    webView.evaluateJavascript(url, new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            handleResult(s);
                                        }

                                        public void handleResult(String s) {
                                        }
                                    });
                                }
                            }
                        });
                    }
                    loadFinished = true;
                }
            });
        }
    }

    public void onVideoInfoReceived(String info) {
        // setPlayerView runs before parsing, so it happens even when the info then fails to parse.
        if (!TextUtils.isEmpty(getVid())) {
            setPlayerView();
        }
        Logger.infoMessage("onPlayMay", info);
        videoBean = VideoPlayerBean.parseToObject(info);
        // A null parse result stops here with a toast. videoBean is then null too, so onDestroy
        // saves nothing.
        if (null == videoBean) {
            ToastUtils.show("视频地址错误");
            return;
        }
        // For videos marked isNeedToBuy, the seek to getSeconds() is issued before loadVideo.
        if (videoBean.isNeedToBuy()) {
            seekTo(videoBean.getSeconds());
        }
        loadVideo(videoBean.getVid(), videoBean.getTitle(), videoBean.getCoverUrl());
    }

    @Override
    public void defineJsFunction() {
        super.defineJsFunction();
        String url;
        url = String.format("javascript:define()");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webFragment.getWebView().evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    handleResult(s);
                }

                public void handleResult(String s) {
                }
            });
        }
    }


    private void initExtras() {
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        recordId = getIntent().getStringExtra(EXTRA_RECORD_ID);
    }

    private void initPlayerView() {

    }

    @Override
    protected Fragment createFragment() {
        webFragment = WebPlayerFragment.newInstance(getIntent().getStringExtra(EXTRA_URL));
        return webFragment;
    }

    /**
     * The dialog is built once and reused. The single ShareBean is overwritten on each call, with
     * the icon turned into a path by TextFormats.toLocalPath before the bean is handed to the
     * dialog.
     */
    public void showShareDialog(String title, String content, String url, String icon) {
        if (shareDialog == null) {
            shareDialog = DialogFactory.createShareDialog(this);
        }
        shareBean = shareBean == null ? new ShareBean() : shareBean;
        shareBean.setShareTitle(title);
        shareBean.setShareContent(content);
        shareBean.setShareUrl(url);
        shareBean.setShareIcon(TextFormats.toLocalPath(icon));
        shareDialog.setShareContent(shareBean);
        shareDialog.show();
    }


    public void dismissShareDialog() {
        if (null != shareDialog) {
            shareDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results go to an existing share dialog and its loading indicator is dismissed;
        // ActivityUtils.afterActivityResult runs whether or not a dialog exists.
        super.onActivityResult(requestCode, resultCode, data);
        if (null != this.shareDialog) {
            this.shareDialog.onActivityResult(requestCode, resultCode, data);
            this.shareDialog.dismissLoading();
        }
        ActivityUtils.afterActivityResult(this);
    }

    @Override
    protected void onDestroy() {
        // Saves the video id as a string and the current playback position before super.onDestroy
        // runs; nothing is saved when no video info was parsed.
        if (videoBean != null) {
            SaveVideoService.start(this, "" + videoBean.getVideoId(), getCurrentPosition());
        }
        super.onDestroy();
    }
}
