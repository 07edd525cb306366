// Stand-in for the engine's native downloader log switch.
package com.alivc.player.downloader;

import com.alivc.player.VcPlayerLog;

public class Downloader {
    public static void enableLog() {
        VcPlayerLog.enableLog();
    }

    public static void disableLog() {
        VcPlayerLog.disableLog();
    }
}
