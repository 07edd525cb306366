// Stand-in for the player UI's video view: a black box holding the surface the player draws on.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

public class AliyunVodPlayerView extends RelativeLayout {
    public enum Theme { Blue, Green, Orange, Red }

    private final SurfaceView surfaceView;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(surfaceView, params);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /** The view to hand to the controller again when a new video is loaded. */
    public AliyunVodPlayerView h() {
        return this;
    }
}
