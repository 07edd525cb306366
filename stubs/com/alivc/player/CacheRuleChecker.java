// Stand-in for the player engine's playing-cache rule: a video is cached when the cache dir can be
// used and the video fits in the size limit.
package com.alivc.player;

import java.io.File;

public class CacheRuleChecker {
    private final String dir;
    private final long maxSizeMB;

    public CacheRuleChecker(String dir, int cacheDay, long maxSizeMB) {
        this.dir = dir;
        this.maxSizeMB = maxSizeMB;
    }

    public boolean canCache(long duration, long size) {
        if (dir == null || duration <= 0 || size <= 0) {
            return false;
        }
        File d = new File(dir);
        return (d.isDirectory() || d.mkdirs()) && size <= maxSizeMB * 1024 * 1024;
    }
}
