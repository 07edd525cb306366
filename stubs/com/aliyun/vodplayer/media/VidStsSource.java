// Stand-in for the VOD player SDK's download source with STS access keys.
package com.aliyun.vodplayer.media;

public class VidStsSource extends AliyunVidSts {
}
