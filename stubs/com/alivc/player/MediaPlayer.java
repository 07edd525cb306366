// Stand-in for the player engine's definition (video quality) names.
package com.alivc.player;

public class MediaPlayer {
    public enum Definition { FD, LD, SD, HD, OD }
}
