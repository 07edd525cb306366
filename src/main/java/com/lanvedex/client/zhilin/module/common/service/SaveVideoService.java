/*
 * Posts a video's playback position to the server on a background thread and tells the app when
 * the save succeeds. Callers use start, which drops negative positions and empty ids and then
 * queues the intent through enqueue. onHandleWork later reads the two extras back, passes them to
 * the player API and sends a local broadcast on success.
 */
package com.lanvedex.client.zhilin.module.common.service;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.lanvedex.client.zhilin.api.player.PlayerApi;
import com.lanvedex.client.zhilin.http.rx.SimpleObserver;
import com.lanvedex.client.zhilin.http.rx.model.BaseResponse;

public class SaveVideoService extends JobIntentService {
    public static final String EXTRA_VIDEO_ID = "extra_video_id";
    public static final String EXTRA_POSITION = "extra_position";
    /**
     * The single job id used by every enqueue of this service.
     */
    public static final Integer JOB_ID = 0xAAAA;

    public static void start(Context context, String videoId, int second) {
        if (second >= 0 && !TextUtils.isEmpty(videoId)) {
            Intent intent = new Intent(context, SaveVideoService.class);
            intent.putExtra(EXTRA_VIDEO_ID, videoId);
            // The position travels as a string because onHandleWork reads it with getStringExtra,
            // which returns null for an int extra.
            intent.putExtra(EXTRA_POSITION, second + "");
            enqueue(context, intent);
        }
    }


    public static void enqueue(@NonNull Context context, @NonNull Intent work) {
        // Uses the application context so the queued work does not hold on to a short-lived
        // context such as an activity.
        enqueueWork(context.getApplicationContext(), SaveVideoService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String videoId = intent.getStringExtra(EXTRA_VIDEO_ID);
        String position = intent.getStringExtra(EXTRA_POSITION);
        new PlayerApi().saveVideoHistory(videoId, position, new SimpleObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                // Only a successful save broadcasts, and the intent has no extras, so receivers
                // learn that a save happened but not which video it was.
                LocalBroadcastManager.getInstance(SaveVideoService.this).sendBroadcast(new Intent("com.lanvedex.client.zhilin.video_history"));
            }
        });
    }
}
