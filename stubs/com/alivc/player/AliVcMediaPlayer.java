// Stand-in for the native VOD player engine's version call. The playback engine itself is stood in
// by com.aliyun.vodplayer.core.player.InnerPlayer.
package com.alivc.player;

public class AliVcMediaPlayer {
    public static String getSDKVersion() {
        return "3.4.6-stand-in";
    }
}
