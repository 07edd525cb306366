package com.aliyun.vodplayer.downloader;

import com.aliyun.vodplayer.media.VidSource;

/**
 * @brief 视频播放SDK下载功能，vid 播放源工厂类
 *
 */
public interface VidSourceFactory {
	/**
	 * 提供普通账号VID播放源进行下载
	 * @see VidSourceFactory 
	 *
	 * @param videoId 播放视频Id
	 * @param title 播放视频标题
	 * @param uplayerVid vid
	 * @param ugcEncKey ugcEncKey
	 * @param isEnc 是否加密
	 *
	 */
	public VidSource createVidSourceMedia(String videoId, String title, String uplayerVid, String ugcEncKey, boolean isEnc);
}
