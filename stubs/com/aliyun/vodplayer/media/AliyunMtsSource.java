// Stand-in for the VOD player SDK's play source for media transcoded by the MTS service: a video
// id with STS access keys, answered with MTS play info.
package com.aliyun.vodplayer.media;

public class AliyunMtsSource extends AliyunVidSts {
}
