/*
 * Keeps the player's single current state and answers, for each requested action, whether that
 * state permits it, logging a warning on refusal and a debug line on approval. Checking never
 * changes the state; the owner must call setState after each transition so later checks see it,
 * starting from Idle.
 */
package com.aliyun.vodplayer.core;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState;

public class PlayerStateChecker {
    /**
     * Actions that callers ask to check; each value has its own rule in isActionAllowed.
     */
    enum PlayerAction {
        Prepare,
        Start,
        Pause,
        Release,
        Stop,
        Seek,
        ChangeQuality,
        NoLimit,
    }

    private static final String TAG = PlayerStateChecker.class.getSimpleName();

    /** 播放器当前状态。 */
    private PlayerState state = PlayerState.Idle;

    /**
     * 依据当前状态返回当前对象是否能够进行下一步操作。
     * @param action 要进行的操作
     * @return 是否允许进行该操作
     */
    public boolean isActionAllowed(PlayerAction action){
        // Starts false, so an action that matches no branch, such as null, is refused and logged
        // as a warning.
        boolean result = false;
        if (action == PlayerAction.Prepare) {
            // 以下状态可以调用prepare方法
            result = this.state == PlayerState.Idle
                    || this.state == PlayerState.Stopped
                    || this.state == PlayerState.Replay
                    || this.state == PlayerState.ChangeQuality
                    || this.state == PlayerState.Completed
                    || this.state == PlayerState.SeekLive;
        } else if (action == PlayerAction.Start) {
            // 以下3种情况可以调用start方法
            result = this.state == PlayerState.Prepared
                   || this.state == PlayerState.Paused
                    || this.state == PlayerState.Started;
        } else if (action == PlayerAction.Seek) {
            // 以下3种情况可以调用seek方法
            result = this.state == PlayerState.Started
                   || this.state == PlayerState.Paused
                   || this.state == PlayerState.Prepared;
        } else if(action == PlayerAction.ChangeQuality) {
            result = this.state == PlayerState.Prepared
                    || this.state == PlayerState.Started
                   || this.state == PlayerState.Paused
                    || this.state == PlayerState.Stopped
                   || this.state == PlayerState.Error;
        } else if(action == PlayerAction.Pause) {
            // Pause is allowed only while Started; a Paused player asking to Pause again gets
            // false, though it may still Start or Seek.
            result = this.state == PlayerState.Started;
        } else if(action == PlayerAction.Stop ||
                action == PlayerAction.Release) {
            // Stop and Release pass in every state, including Error and Idle.
            result = true;
        } else if(action == PlayerAction.NoLimit) {
            // NoLimit passes in any state except Error.
            result = this.state != PlayerState.Error;
        }

        if(!result) {
            VcPlayerLog.w(TAG, "播放器无法在" + this.state + "状态下进行" + action + "的操作");
        } else {
            VcPlayerLog.d(TAG, "播放器进行" + action);
        }
        return result;
    }

    /**
     * 设置新的播放器状态
     * @param newState
     */
    void setState(PlayerState newState) {
        // No transition check is made here: any state, null included, is stored as given.
        this.state = newState;
        VcPlayerLog.d(TAG, "播放器状态" + this.state);
    }

    /**
     * 获取当前播放器状态
     * @return
     */
    public PlayerState getState() {
        return this.state;
    }
}
