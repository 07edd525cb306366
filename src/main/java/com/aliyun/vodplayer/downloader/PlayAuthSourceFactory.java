package com.aliyun.vodplayer.downloader;

import com.aliyun.vodplayer.media.PlayAuthSource;

/**
 * @brief 视频播放SDK下载功能，凭证播放工厂类
 *
 */
public interface PlayAuthSourceFactory {
	/**
	 * 提供凭证播放的媒体
	 * @see PlayAuthSourceFactory 
	 *
	 * @param videoId 播放视频Id
	 * @param title 播放视频标题
	 * @param playAuth 播放凭证
	 * @param region 播放区域
	 * @param isEnc 是否加密
	 *
	 */
	public PlayAuthSource createPlayAuthMedia(String videoId, String title, String playAuth, String region, boolean isEnc);
}
