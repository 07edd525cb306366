// Stand-in for the player UI's controller: plays the video of the global play parameters (PlayParameter)
// through the player's VodPlayerWrapper on the bound AliyunVodPlayerView, and follows the
// screen's lifecycle, orientation and keys. Positions to and from the screen are in seconds.
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayer.media.VodPlayerWrapper;

public class PlayerController {
    /** Told when a trial ends. */
    public interface OnTrialFinishListener {
        void onTrialFinish();
    }

    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    private final Activity activity;
    private final VodPlayerWrapper player;
    private AliyunVodPlayerView view;
    private OnTrialFinishListener trialFinishListener;
    private int pendingSeekSeconds = -1;
    private boolean pausedByStop;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            player.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            player.surfaceChanged();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    public PlayerController(Activity activity) {
        this.activity = activity;
        player = new VodPlayerWrapper(activity);
        player.setAutoPlay(true);
        player.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (pendingSeekSeconds >= 0) {
                    player.seekTo(pendingSeekSeconds * 1000);
                    pendingSeekSeconds = -1;
                }
            }
        });
    }

    /** Whether this device keeps the manifest theme (devices that draw the video badly under others). */
    public static boolean isStrangeDevice() {
        String device = Build.DEVICE;
        return "mx5".equalsIgnoreCase(device)
                || "Redmi Note2".equalsIgnoreCase(device)
                || "Z00A_1".equalsIgnoreCase(device)
                || "hwH60-L02".equalsIgnoreCase(device)
                || "hermes".equalsIgnoreCase(device)
                || ("V4".equalsIgnoreCase(device) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(device) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }

    /** Binds the view; a video already playing stops, for the next one. */
    public void setPlayerView(AliyunVodPlayerView playerView) {
        if (view != null) {
            view.getSurfaceView().getHolder().removeCallback(surfaceCallback);
        }
        view = playerView;
        view.getSurfaceView().getHolder().addCallback(surfaceCallback);
        player.stop();
        fitToOrientation();
    }

    public void setOnTrialFinishListener(OnTrialFinishListener listener) {
        trialFinishListener = listener;
    }

    /** Plays the video of the global play parameters with their STS keys. */
    public void play() {
        AliyunVidSts source = new AliyunVidSts();
        source.setVid(com.aliyun.vodplayerview.constants.PlayParameter.vid);
        source.setAccessKeyId(com.aliyun.vodplayerview.constants.PlayParameter.accessKeyId);
        source.setAccessKeySecret(com.aliyun.vodplayerview.constants.PlayParameter.accessKeySecret);
        source.setSecurityToken(com.aliyun.vodplayerview.constants.PlayParameter.securityToken);
        player.prepareAsync(source);
    }

    /** Seeks to the given second; before the video plays, it starts there. */
    public void seekTo(int seconds) {
        if (player.isPlaying()) {
            player.seekTo(seconds * 1000);
        } else {
            pendingSeekSeconds = seconds;
        }
    }

    /** The current position in seconds. */
    public int getCurrentPosition() {
        return (int) (player.getCurrentPosition() / 1000);
    }

    public void setPlaySpeed(int speedIndex) {
        player.setPlaySpeed(SPEEDS[Math.max(0, Math.min(speedIndex, SPEEDS.length - 1))]);
    }

    /** Fits the view to the orientation: full screen in landscape, 16:9 under the width in portrait. */
    public void fitToOrientation() {
        if (view == null) {
            return;
        }
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT
                    : activity.getResources().getDisplayMetrics().widthPixels * 9 / 16;
            view.setLayoutParams(params);
        }
    }

    /** Resumes what onStop() paused. */
    public void onResume() {
        if (pausedByStop) {
            pausedByStop = false;
            player.start();
        }
    }

    /** Pauses while the screen is stopped. */
    public void onStop() {
        if (player.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
            player.pause();
            pausedByStop = true;
        }
    }

    public void onDestroy() {
        player.stop();
        player.release();
        if (view != null) {
            view.getSurfaceView().getHolder().removeCallback(surfaceCallback);
        }
    }

    /** Back in landscape turns to portrait and takes the key (false); other keys go on (true). */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return true;
    }
}
