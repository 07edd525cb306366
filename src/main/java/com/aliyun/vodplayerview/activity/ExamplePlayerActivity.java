/*
 * Demo screen that plays a video through a PlayerController bound to the layout's
 * AliyunVodPlayerView. onCreate checks the device, applies the theme, inflates the layout, binds
 * the controller and starts playback. Resume, stop and destroy are passed on to the controller,
 * and orientation is refitted on resume, configuration change and focus change.
 */
package com.aliyun.vodplayerview.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.widget.PlayerController;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

/**
 * Vidoe播放示例
 */
public class ExamplePlayerActivity extends AppCompatActivity {

    /**
     * Null before onCreate and again after onDestroy; that is why the lifecycle methods check it.
     */
    PlayerController controller;

    /**
     * Compares Build.DEVICE case-insensitively with a fixed list, and two entries must also match
     * Build.MANUFACTURER. For example, DEVICE "v4" from a maker other than Meitu returns false.
     * The result is logged at error level on every call.
     */
    private boolean isStrangeDevice(){
        boolean isStrange = false;
        if ("mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER))) {
            isStrange = true;
        }
        Log.e("ExamplePlayerActivity"," Build.Device = "+Build.DEVICE +" , isStrange = " +isStrange);
        return isStrange;
    }


    /**
     * Builds an explicit Intent with no extras, so the screen opens with default state every time.
     */
    public static void start(Context ctx){
        Intent intent = new Intent();
        intent.setClass(ctx,ExamplePlayerActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView to take effect; matched
        // devices keep the theme declared for the activity instead.
        if(!isStrangeDevice()){
            setTheme(R.style.NoActionTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example_player);
        controller= new PlayerController(this);
        AliyunVodPlayerView playerView= findViewById(R.id.video_view);
        // The view must be attached before initViews and play(), since both run through this
        // controller.
        controller.setPlayerView(playerView);
        initViews();
        // Plays the video of the global play parameters, as the app's player does once they are set.
        controller.play();
    }

    private void initViews() {
        setupStatusBar();
        setupPlayerListeners();
        setupViewState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(controller != null){
            controller.fitToOrientation();
            controller.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(controller != null){
            controller.onStop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refits the layout after each configuration change, such as a rotation.
        controller.fitToOrientation();
    }

    @Override
    protected void onDestroy() {
        if(controller != null){
            controller.onDestroy();
            // Cleared after onDestroy(), so guarded callbacks that arrive after destruction skip it.
            controller=null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the controller's onKeyDown returns false, the key is reported as unhandled and
        // super.onKeyDown is not called. With no controller, default handling runs.
        if (controller != null && !controller.onKeyDown(keyCode, event)) return false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        controller.fitToOrientation();
    }

    /**
     * Empty hook, called first by initViews, after the controller has its view and before playback
     * starts.
     */
    private void setupStatusBar() {
    }

    /**
     * Empty hook, called second by initViews.
     */
    private void setupPlayerListeners() {
    }


    /**
     * Empty hook, called last by initViews.
     */
    private void setupViewState() {

    }


}
