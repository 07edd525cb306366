/*
 * An abstract activity that plays video in an Aliyun player view and shows a fragment supplied by
 * each subclass beside it. onCreate inflates the layout and binds the view, and then init creates
 * the controller and API client before it attaches the view and adds the fragment. loadVideo
 * writes the video id, region and auth into the static PlayParameter fields, which the whole
 * process shares, then fetches STS credentials and starts playback only after they arrive. The
 * lifecycle, key and orientation callbacks pass through to the controller, which onDestroy
 * releases.
 */
package com.lanvedex.client.zhilin.module.aplayer.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.api.player.PlayerApi;
import com.lanvedex.client.zhilin.api.player.bean.response.StsResultBean;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.module.base.activity.BaseActivity;

public abstract class PlayerActivity extends BaseActivity implements com.aliyun.vodplayerview.widget.PlayerController.OnTrialFinishListener {

    private Fragment fragment;

    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;

    private com.aliyun.vodplayerview.widget.PlayerController vodPlayer;

    protected PlayerApi playerApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that it applies to the
        // views being created.
        if (!com.aliyun.vodplayerview.widget.PlayerController.isStrangeDevice()) {
            setTheme(R.style.NoActionTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The order matters: setupFragment uses the controller that initPlayerView creates, so
     * swapping them would throw.
     */
    private void init() {
        //初始化播放器控制器
        initPlayerView();
        //关联 PlayerView 并添加 Fragment
        setupFragment();
        //初始化其他
        initExtras();
    }

    private void setupFragment() {
        vodPlayer.setPlayerView(mAliyunVodPlayerView);
        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager has already restored the fragment,
        // so it is found here and not added a second time.
        fragment = fm.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = createFragment();
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    /**
     * 初始化播放器控制器，设置试看结束监听
     */
    private void initPlayerView() {
        vodPlayer = new com.aliyun.vodplayerview.widget.PlayerController(this);
        vodPlayer.setOnTrialFinishListener(this);
        playerApi = new PlayerApi();
    }

    /**
     * Reads the static PlayParameter.vid, which is the last id passed to loadVideo from any
     * instance.
     */
    public String getVid() {
        return com.aliyun.vodplayerview.constants.PlayParameter.vid;
    }

    /**
     * 设置播放参数并请求 STS 凭证
     */
    public void loadVideo(String vid, String region, String playAuth) {
        // These static fields are written even when vid is empty. Only a non-empty vid sends the
        // STS request and starts playback.
        com.aliyun.vodplayerview.constants.PlayParameter.vid = vid;
        com.aliyun.vodplayerview.constants.PlayParameter.region = region;
        com.aliyun.vodplayerview.constants.PlayParameter.playAuth = playAuth;
        if (!TextUtils.isEmpty(com.aliyun.vodplayerview.constants.PlayParameter.vid)) {
            playerApi.fetchSts(new SimpleObserver<StsResultBean>() {
                @Override
                public void onSuccess(StsResultBean stsResultBean) {
                    // The three credential values are stored before play() is called, so they are
                    // all in place when playback starts.
                    com.aliyun.vodplayerview.constants.PlayParameter.accessKeyId = stsResultBean.getAccessKeyId();
                    com.aliyun.vodplayerview.constants.PlayParameter.accessKeySecret = stsResultBean.getAccessKeySecret();
                    com.aliyun.vodplayerview.constants.PlayParameter.securityToken = stsResultBean.getSecurityToken();
                    vodPlayer.play();
                }
            });
        }
    }

    /**
     * Called only when the container holds no fragment yet, and its result is added to
     * R.id.fragment_container.
     */
    protected abstract Fragment createFragment();

    /**
     * Hook for a subclass whose page has JS functions to define; the base has none.
     */
    public void defineJsFunction() {
    }

    public void setPlayerView() {
        if (vodPlayer != null && mAliyunVodPlayerView != null) {
            vodPlayer.setPlayerView(mAliyunVodPlayerView.h());
        }
    }

    public void seekTo(int currentPos) {
        if (vodPlayer != null) {
            vodPlayer.seekTo(currentPos);
        }
    }

    /**
     * Returns -1 when there is no controller, for example after onDestroy has cleared it.
     */
    protected int getCurrentPosition() {
        if (vodPlayer != null) {
            return vodPlayer.getCurrentPosition();
        }
        return -1;
    }

    protected void setPlaySpeed(int speedIndex) {
        vodPlayer.setPlaySpeed(speedIndex);
    }

    protected String getVideoUrl() {
        // Returns the same static vid as getVid, not a URL.
        return com.aliyun.vodplayerview.constants.PlayParameter.vid;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (vodPlayer != null) {
            // The layout is fitted to the current orientation before the controller resumes.
            vodPlayer.fitToOrientation();
            vodPlayer.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (vodPlayer != null) {
            vodPlayer.onStop();
        }
    }

    private void initExtras() {
    }

    /**
     * 屏幕方向变化监听
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        vodPlayer.fitToOrientation();
    }

    /**
     * 释放销毁
     */
    @Override
    protected void onDestroy() {
        // The controller is released before super.onDestroy, and the field is set to null so that
        // later seekTo and getCurrentPosition calls do nothing.
        if (vodPlayer != null) {
            vodPlayer.onDestroy();
            vodPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the controller reports the key as not handled, the activity returns false and skips
        // the default handling. Otherwise, or when there is no controller, the default handling
        // runs.
        if (vodPlayer != null && !vodPlayer.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 试看结束回调，不做处理
    @Override
    public void onTrialFinish() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        vodPlayer.fitToOrientation();
    }

}
