package com.aliyun.vodplayer.downloader;

import com.aliyun.vodplayer.media.VidStsSource;

/**
 * @brief 视频播放SDK下载功能，STS 播放源工厂类
 *
 */

public interface StsSourceFactory {
	/**
	 * 提供STS播放视频源
	 * @see StsSourceFactory
	 *
	 * @param videoId 播放视频Id
	 * @param title 播放视频标题
	 * @param uplayerVid sts中的vid
	 * @param ugcEncKey ugcEncKey
	 * @param isEnc 是否加密
	 *
	 */
	public VidStsSource createStsMedia(String videoId, String title, String uplayerVid, String ugcEncKey, boolean isEnc);
}
