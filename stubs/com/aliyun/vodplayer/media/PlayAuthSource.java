// Stand-in for the VOD player SDK's download source with a play authorisation.
package com.aliyun.vodplayer.media;

public class PlayAuthSource extends AliyunPlayAuth {
}
