/*
 * Keeps one process-wide download manager that turns video sources into download items, tracks one
 * MediaDownloader per item and persists each item's state. A successful setDownloadConfig creates
 * the save directory, the DownloadInfoStore and the thread pool, and sets saveDir. The prepare
 * methods check saveDir, so the config must come first. Every downloader and preparer reports
 * through innerDownloadListener, which sets the item's status, saves it and passes the event to
 * each registered DownloadListener. The caller then runs addDownloadMedia, startDownload and,
 * where needed, stop or remove on the items that prepare returned.
 */
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.alivc.player.downloader.Downloader;
import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.vodplayer.core.download.DownloadInfoStore;
import com.aliyun.vodplayer.core.download.DownloadItemsPreparer;
import com.aliyun.vodplayer.core.download.DownloadUtils;
import com.aliyun.vodplayer.core.download.MediaDownloader;
import com.aliyun.vodplayer.core.download.OnPrepareResultListener;
import com.aliyun.vodplayer.media.PlayAuthSource;
import com.aliyun.vodplayer.media.VidSource;
import com.aliyun.vodplayer.media.VidStsSource;
import com.aliyun.vodplayer.report.DownloadEventReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * @brief 阿里播放SDK
 * @note 多实例下载管理类
 *
 */

public class DownloadManager{
	private static final String TAG = DownloadManager.class.getSimpleName();
	/**
	 * Volatile, so the double-checked locking in getInstance never hands out a partly built
	 * instance to another thread.
	 */
	private static volatile DownloadManager instance = null;
	private Context context;	// 上下文
	private ThreadPoolExecutor downloadExecutor;
	/**
	 * Fan-out targets of innerDownloadListener, called in the order they were added; the same
	 * listener added twice is called twice.
	 */
	private List<DownloadListener> downloadListeners = new ArrayList<DownloadListener>();
	private PlayAuthSourceFactory playAuthSourceFactory = null;
	private StsSourceFactory stsSourceFactory = null;
	private VidSourceFactory vidSourceFactory = null;
	/**
	 * Downloaders known in this process, one per added item; lookups go through
	 * MediaDownloader.matches, not object identity.
	 */
	private List<MediaDownloader> downloaders = new ArrayList<MediaDownloader>();
	/**
	 * Time in milliseconds of the last free-space check made in onProgress; 0 means no check has
	 * run yet, so the first progress event always checks.
	 */
	private long lastProgressTime = 0;
	/**
	 * Starts as success and is overwritten only by setDownloadConfig, so a failed config call
	 * blocks startDownload until a later call succeeds.
	 */
	private AliyunErrorCode lastErrorCode = AliyunErrorCode.ALIVC_SUCCESS;
	
	private DownloadConfig downloadConfig;
	// 打点统计相关
	private AlivcEventPublicParam publicParam;
	
	// 本地信息存储
	private DownloadInfoStore downloadInfoStore;
	/**
	 * Absolute path of the accepted download directory; null until applyDownloadConfig succeeds,
	 * and the prepare methods refuse to run while it is empty.
	 */
	private String saveDir;
	/**
	 * Copied from the config on each apply and read by isEncryptFile; an empty value means no
	 * encrypt file.
	 */
	private String encryptFilePath;

	/**
	 * 私有化构造函数
	 * @param context 上下文对象
	 */
	private DownloadManager(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 单例获取类实例
	 * @param context 上下文对象
	 * @return 下载管理器实例
	 */
	public static DownloadManager getInstance(Context context) {
		// Only the first call's context is used; contexts passed to later calls are ignored once
		// the instance exists.
		if (instance == null) {
			synchronized (DownloadManager.class) {
				if (instance == null) {
					instance = new DownloadManager(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	/**
	 * 设置下载监听器，该接口将重置内部已存在监听器
	 * @see #setDownloadInfoListener(DownloadListener)
	 * @see #addDownloadInfoListener(DownloadListener)
	 * @param listener 监听器
	 */
	public void setDownloadInfoListener(DownloadListener listener) {
		VcPlayerLog.d(TAG, "call setDownloadInfoListener()");
		// Clearing before adding makes this a replace; passing null leaves no listeners at all,
		// since addDownloadInfoListener ignores null.
		downloadListeners.clear();
		addDownloadInfoListener(listener);
	}

	/**
	 * 添加下载监听器，该接口外部开发者保留
	 * @see #setDownloadInfoListener(DownloadListener)
	 * @see #addDownloadInfoListener(DownloadListener)
	 * @param listener 下载管理器监听
	 */
	public void addDownloadInfoListener(DownloadListener listener) {
		VcPlayerLog.d(TAG, "call addDownloadInfoListener()");	
		// Null is dropped so the fan-out loops never call through a null listener.
		if (listener != null) {
			this.downloadListeners.add(listener);
		}
	}

	/**
	 * 如果要下载playauth格式的视频，则必须需要注册此工厂
	 * @param factory 下载凭证视频源工厂
	 *
	 */
	public void setPlayAuthSourceFactory(PlayAuthSourceFactory factory) {
		this.playAuthSourceFactory = factory;
	}

	/**
	 * 获取下载凭证视频源工厂
	 * @return 下载凭证视频源工厂
	 */
	public PlayAuthSourceFactory getPlayAuthSourceFactory() {
		return this.playAuthSourceFactory;
	}

	/**
	 * 如果要下载vidsts格式的视频，则必须需要注册此工厂
	 * @param factory 临时key视频源工厂
	 *
	 */
	public void setStsSourceFactory(StsSourceFactory factory) {
		this.stsSourceFactory = factory;
	}

	/**
	 * 获取临时key视频源工厂
	 * @return 临时key视频源工厂
	 *
	 */
	public StsSourceFactory getStsSourceFactory() {
		return this.stsSourceFactory;
	}

	/**
	 * 如果要下载vid格式的视频，则必须需要注册此工厂
	 * @param factory 单点自测播放源工厂
	 *
	 */
	public void setVidSourceFactory(VidSourceFactory factory) {
		this.vidSourceFactory = factory;
	}

	/**
	 * 获取单点自测播放源工厂
	 * @return 单点自测播放源工厂
	 *
	 */
	public VidSourceFactory getVidSourceFactory() {
		return this.vidSourceFactory;
	}

	/**
	 * 设置下载配置业务
	 * @see DownloadConfig
	 * @param downloadConfig 下载配置
	 */
	public void setDownloadConfig(DownloadConfig downloadConfig) {
		VcPlayerLog.d(TAG, "call setDownloadConfig()");
        AliyunErrorCode errorCode = applyDownloadConfig(downloadConfig);
        // A failed apply keeps the previous downloadConfig. lastErrorCode records the result of
        // the latest apply, which startDownload checks before it starts anything.
        this.lastErrorCode = errorCode;
        if (errorCode.getCode() == AliyunErrorCode.ALIVC_SUCCESS.getCode()) {
            this.downloadConfig = downloadConfig;
        }
	}

	/**
	 * 准备下载凭证视频源 界面相关信息
	 * @param playAuthMedia 下载凭证视频源
	 */
	public void prepareDownloadPlayAuth(PlayAuthSource playAuthMedia) {
		VcPlayerLog.d(TAG, "call prepareDownloadMedia(playAuth)");
		// saveDir is set only by a successful config apply, so calling prepare before
		// setDownloadConfig ends here with an invalid-save-path error for a placeholder item built
		// from the vid.
		if (TextUtils.isEmpty(saveDir)) {
		    AliyunDownloadMediaInfo mediaInfo = DownloadUtils.createMediaInfo(playAuthMedia.getVid());
            this.innerDownloadListener.onError(mediaInfo, 
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getDescription(context), "");
            return;
        }
    	// Builds the shared report parameters once, on the first prepare; every later report
    	// reuses the same object.
    	initPublicParam();
        DownloadEventReporter.reportPrepare(publicParam);
		preparePlayAuthItems(playAuthMedia);
	}
	
	/**
	 * Lazily creates publicParam with fixed module, product and store values; reportMediaIds sends
	 * nothing while it is still null.
	 */
	private void initPublicParam() {
	    if (publicParam == null) {
            publicParam = new AlivcEventPublicParam(context);
	        publicParam.setModule("saas_player");
	        publicParam.setVideoType(AlivcEventPublicParam.VideoType.vod);
	        publicParam.setProduct("player");
	        publicParam.setSubModule("download");
	        publicParam.setLogStore("newplayer");
	        publicParam.setAppVersion("3.4.6");
        }
	}

	/**
	 * 准备视频源 界面相关信息
	 * @param vidSourceMedia 视频源
	 */
	public void prepareDownloadVidSource(VidSource vidSourceMedia) {
		VcPlayerLog.d(TAG, "call prepareDownloadMedia(vidSource)");
		if (TextUtils.isEmpty(saveDir)) {
		    AliyunDownloadMediaInfo mediaInfo = DownloadUtils.createMediaInfo(vidSourceMedia.getVid());
            this.innerDownloadListener.onError(mediaInfo, 
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getDescription(context), "");
            return;
        }
		initPublicParam();
        DownloadEventReporter.reportPrepare(publicParam);
		prepareVidSourceItems(vidSourceMedia);
	}

	/**
	 * 准备临时管理源 界面相关数据
	 * @param vidStsMedia 临时key视频源
	 */
	public void prepareDownloadVidSts(VidStsSource vidStsMedia) {
		VcPlayerLog.d(TAG, "call prepareDownloadMedia(vidSts)");
		if (TextUtils.isEmpty(saveDir)) {
            AliyunDownloadMediaInfo mediaInfo = DownloadUtils.createMediaInfo(vidStsMedia.getVid());
            this.innerDownloadListener.onError(mediaInfo, 
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getDescription(context), "");
            return;
        }
		initPublicParam();
        DownloadEventReporter.reportPrepare(publicParam);
		prepareVidStsItems(vidStsMedia);
	}

	public void addDownloadMedia(AliyunDownloadMediaInfo mediaInfo) {
		// 新下载添加时，检查是否已经存在
		MediaDownloader existDownloader = findDownloader(mediaInfo);
		// Only an item with no matching downloader gets a new one, wired to innerDownloadListener;
		// a duplicate gets ALREADY_ADDED, which onError forwards without marking the item as
		// failed.
		if (existDownloader == null) {
		    existDownloader = MediaDownloader.create(mediaInfo, this.context);
		    existDownloader.setListener(innerDownloadListener);
	        this.downloaders.add(existDownloader);
        } else {
            VcPlayerLog.d(TAG, "has add info .. " + mediaInfo.getVid());
            if (innerDownloadListener != null) {
                innerDownloadListener.onError(mediaInfo, 
                        AliyunErrorCode.ALIVC_ERR_DOWNLOAD_ALREADY_ADDED.getCode(),
                        AliyunErrorCode.ALIVC_ERR_DOWNLOAD_ALREADY_ADDED.getDescription(context), "");
            }
        }
	}

	/**
	 * Linear scan returning the first downloader whose matches accepts the info, or null when none
	 * does.
	 */
	private MediaDownloader findDownloader(AliyunDownloadMediaInfo mediaInfo) {
		for (MediaDownloader downloader : downloaders) {
			if (downloader.matches(mediaInfo)) {
				return downloader;
			}
		}
		return null;
	}

	/**
	 * 开始下载方法
	 * @param mediaInfo 下载视频项
	 */
	public void startDownload(AliyunDownloadMediaInfo mediaInfo) {
        // With no accepted config there is no save directory, so the start is refused with the
        // invalid-save-path code.
        if (this.downloadConfig == null) {
            this.innerDownloadListener.onError(mediaInfo, 
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getDescription(context), "");
            return;
        }
	    // Re-applying recreates the save directory if it has been removed since, and rebuilds
	    // downloadInfoStore for it.
	    applyDownloadConfig(this.downloadConfig);
		if (this.lastErrorCode.getCode() != AliyunErrorCode.ALIVC_SUCCESS.getCode()) {
		    this.innerDownloadListener.onError(mediaInfo, 
		            AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getCode(),
		            AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getDescription(context), "");
		    return;
        }
		MediaDownloader downloader = findDownloader(mediaInfo);
		// An item never passed to addDownloadMedia has no downloader; it is reported with the same
		// invalid-save-path code.
		if (downloader == null) {
	        this.innerDownloadListener.onError(mediaInfo, 
	                AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getCode(),
	                AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH.getDescription(context), "");
			return;
		}
		// The free-space check looks at this downloader before it starts, so a start that cannot
		// fit is refused up front.
		if (DownloadUtils.hasNoSpaceForDownload(this.context, downloader)) {
		    this.innerDownloadListener.onError(mediaInfo, 
		            AliyunErrorCode.ALIVC_ERR_DONWLOAD_NO_SPACE.getCode(),
		            AliyunErrorCode.ALIVC_ERR_DONWLOAD_NO_SPACE.getDescription(context), "");
			return;
		}
		AliyunDownloadMediaInfo.Status infoStatus = mediaInfo.getStatus();
		VcPlayerLog.e(TAG, " Download MAnager startDownload ... infoStatus = " + infoStatus);
		
		// The status is read from the caller's info object; onStart and onWait set Start and Wait
		// on the info they receive, which keeps a second start of a running or queued item from
		// doing anything.
		if (infoStatus == AliyunDownloadMediaInfo.Status.Start ||
		        infoStatus == AliyunDownloadMediaInfo.Status.Wait) {//正在下载或等待下载，直接返回
		    VcPlayerLog.e(TAG, " Download MAnager startDownload ...return  ");
		    return;
		}
		
		// The listener is set again before start so that every event from this run goes through
		// innerDownloadListener.
		downloader.setListener(innerDownloadListener);
		downloader.start();
	}

	/**
	 * 停止下载方法
	 * @param mediaInfo 下载视频项
	 */
	public void stopDownloadMedia(AliyunDownloadMediaInfo mediaInfo) {
		VcPlayerLog.e(TAG, "call stopDownloadMedia()  , vid = " + mediaInfo.getVid());
		// No break: every matching downloader is stopped, not just the first one found.
		for (MediaDownloader downloader : downloaders) {
			if (downloader.matches(mediaInfo)) {
				downloader.stop();
			}
		}
	}

    /**
	 * 批量停止下载
	 * @param mediaInfos 视频列表
	 *
	 */
    public void stopDownloadMedias(List<AliyunDownloadMediaInfo> mediaInfos) {
        for (AliyunDownloadMediaInfo mediaInfo : mediaInfos) {
            stopDownloadMedia(mediaInfo);
        }
    }

	/**
	 * 删除下载项
	 * @param mediaInfo 下载视频项
	 */
    public void removeDownloadMedia(AliyunDownloadMediaInfo mediaInfo) {
        VcPlayerLog.d(TAG, "call removeDownloadMedia() , vid = " + mediaInfo.getVid());
        MediaDownloader findDownloader = null;
        // Unlike stopDownloadMedia, this stops at the first match.
        for (MediaDownloader downloader : downloaders) {
            if (downloader.matches(mediaInfo)) {
                findDownloader = downloader;
                break;
            }
        }
        // The downloader leaves the list before delete runs, so any onStop it raises finds no
        // downloader and is dropped instead of being saved again.
        if (findDownloader != null) {
            downloaders.remove(findDownloader);
            findDownloader.delete();
        }
        // The stored record is deleted even when no downloader matched, which also clears items
        // kept only on disk from an earlier run.
        DownloadInfoStore.delete(mediaInfo, this.saveDir);
    }

	/**
	 * 移除对应监听器
	 * @param listener 下载器监听器
	 *
	 */
    public void removeDownloadInfoListener(DownloadListener listener) {
        if (listener != null) {
            this.downloadListeners.remove(listener);
        }
    }

	/**
	 * 清除下载管理器相关监听器
	 *
	 */
    public void clearDownloadInfoListeners() {
        this.downloadListeners.clear();
    }

	/**
	 * 获取所有下载视频信息
	 * @return 下载信息列表
	 *
	 */
    public List<AliyunDownloadMediaInfo> getAllDownloadMediaInfos() {
        // Builds a fresh list each call from the in-memory downloaders, so it holds only items
        // added in this process, in the order they were added.
        List<AliyunDownloadMediaInfo> resultList = new ArrayList<AliyunDownloadMediaInfo>();
        for (MediaDownloader downloader : downloaders) {
            resultList.add(downloader.getMediaInfo());
        }
        return resultList;
    }

    /**
     * 下载参数相关
     * @param downloadConfig 下载配置项
     * @return 错误码
     */
    private AliyunErrorCode applyDownloadConfig(DownloadConfig downloadConfig) {
        // A null config is refused before any field changes, so saveDir, the store and the thread
        // pool keep their earlier values.
        if (downloadConfig == null) {
            return AliyunErrorCode.ALIVC_ERR_INVALID_PARAM;
        }
        String downloadDirPath = downloadConfig.getDownloadDir();
        VcPlayerLog.d(TAG, "getDownloadDir = " + downloadDirPath);
        // A relative path resolves against the process working directory; the absolute form is
        // what ends up in saveDir.
        File downloadDir = new File(downloadDirPath);
        // 没有目录就创建
        if (!downloadDir.exists() || !downloadDir.isDirectory()) {
            downloadDir.mkdirs();
        }
        // The mkdirs result is not checked; this test decides whether the path is accepted, so a
        // plain file in its place is refused.
        if (!downloadDir.exists() || !downloadDir.isDirectory()) {
            return AliyunErrorCode.ALIVC_ERR_DOWNLOAD_INVALID_SAVE_PATH;
        }
        // saveDir and downloadInfoStore change only after the directory has been confirmed, so a
        // refused path leaves the earlier store in use.
        this.saveDir = downloadDir.getAbsolutePath();
        // Writes the absolute path back into the caller's config, so the config object reports the
        // resolved directory afterwards.
        downloadConfig.setDownloadDir(this.saveDir);
        // A new store is built on every successful apply, and startDownload calls apply each time,
        // so each start also replaces the store.
        this.downloadInfoStore = new DownloadInfoStore(this.saveDir);
        VcPlayerLog.d(TAG, "setDownloadDir mSaveDir = " + this.saveDir);
        
        this.encryptFilePath = downloadConfig.getEncryptFilePath();
        // The encrypt file is handed to the player only when the path names an existing regular
        // file; a missing file is skipped without an error.
        if (isEncryptFile()) {
            TBMPlayer.setEncryptFile(downloadConfig.getEncryptFilePath(), context);
        }
        
        int threadCount = downloadConfig.getThreadCount();
        // Counts below one are raised to one; for example, a config thread count of 0 or -3 gives
        // a single-thread pool.
        if (threadCount < 1) {
            threadCount = 1;
        }
        // The pool is made once, on the first successful apply, so later configs with other thread
        // counts do not resize it.
        if (downloadExecutor == null) {
            downloadExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(threadCount);
        }
        return AliyunErrorCode.ALIVC_SUCCESS;
    }
    
    public ThreadPoolExecutor getDownloadExecutor() {
        return downloadExecutor;
    }

    /**
     * 获取下载保存目录
     * @return 下载保存目录
     */
    public String getSaveDir() {
        return saveDir;
    }
    
    public boolean isEncryptFile() {
        // A config without an encrypt file path has no encrypt file.
        if (TextUtils.isEmpty(encryptFilePath)) {
            return false;
        }
        // The path counts only if it names an existing regular file, not a directory.
        File encryptFile = new File(encryptFilePath);
        return encryptFile.exists() && encryptFile.isFile();
    }

    private void prepareVidStsItems(VidStsSource media) {
        if (media == null) {
            return;
        }
        
        final DownloadItemsPreparer preparer = DownloadItemsPreparer.forVidSts(context, media);
        prepareDownloadItems(media.getVid(), preparer);
    }
    
    private void preparePlayAuthItems(PlayAuthSource media) {
        if (media == null) {
            return;
        }
        final DownloadItemsPreparer preparer = DownloadItemsPreparer.forPlayAuth(context, media);
        prepareDownloadItems(media.getVid(), preparer);
    }
    
    private void prepareVidSourceItems(VidSource media) {
        if (media == null) {
            return;
        }
        final DownloadItemsPreparer preparer = DownloadItemsPreparer.forVidSource(context, media);
        prepareDownloadItems(media.getVid(), preparer);
    }
    
    /**
     * Results arrive through callbacks that the preparer invokes after prepare is called, so the
     * listener is set before prepare.
     */
    private void prepareDownloadItems(final String vid, final DownloadItemsPreparer preparer) {
        preparer.setOnPrepareResultListener(new OnPrepareResultListener() {
            
            @Override
            public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
                // Ids are reported before the outer listeners see the list.
                reportMediaIds(infos);
                innerDownloadListener.onPrepared(infos);
            }
            
            @Override
            public void onFail(int errorCode, String errorMsg, String requestId) {
                VcPlayerLog.d(TAG, "prepareDownloadItems onFail : " + errorMsg);
                // A failure has no real item, so a placeholder info carrying only the vid is
                // reported through the shared error path.
                AliyunDownloadMediaInfo mediaInfo = DownloadUtils.createMediaInfo(vid);
                innerDownloadListener.onError(mediaInfo, 
                        errorCode,
                        errorMsg, requestId);
            }
        });

        preparer.prepare();
    }
    
    /**
     * Removes duplicate media ids through the map keys before reporting; for example, infos with
     * ids a, a, b report a and b once each, in HashMap order.
     */
    private void reportMediaIds(List<AliyunDownloadMediaInfo> infos) {
        if (publicParam != null) {
            Map<String, Integer> idMap = new HashMap<String, Integer>();
            for (AliyunDownloadMediaInfo info : infos) {
                idMap.put(info.getMediaId(), 1);
            }
            ArrayList<String> ids = new ArrayList<String>();
            for (String id : idMap.keySet()) {
                ids.add(id);
            }
            DownloadEventReporter.reportPreparedIds(ids, publicParam);
        }
    }
    
    /**
     * Single sink for every downloader and preparer: each callback updates the item's status,
     * saves it when a store exists, then forwards the event to every registered listener.
     */
    private DownloadListener innerDownloadListener = new DownloadListener() {
        
        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
            VcPlayerLog.d(TAG, "innerDownloadListener onPrepared infos.size = " + infos.size());
            for (DownloadListener dl : downloadListeners) {
                dl.onPrepared(infos);
            }
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo mediaInfo) {
            VcPlayerLog.d(TAG, "innerDownloadListener onStart , vid = " + mediaInfo.getVid());
            // Setting Start here is what lets startDownload ignore a repeated start of the same
            // info object.
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Start);
            if (downloadInfoStore != null) {
                downloadInfoStore.save(mediaInfo);
            }
            for (DownloadListener dl : downloadListeners) {
                dl.onStart(mediaInfo);
            }
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo mediaInfo, int percent) {
            VcPlayerLog.d(TAG, "innerDownloadListener onProgress (" + percent + "), vid = " + mediaInfo.getVid());
            for (DownloadListener dl : downloadListeners) {
                dl.onProgress(mediaInfo, percent);
            }
            // Free space is checked at most once per 2000 ms; for example, after a check at 10000
            // ms, progress at 11500 ms skips it and progress at 12100 ms checks again.
            if (lastProgressTime == 0 || new Date().getTime() - lastProgressTime > 2000) {
                if (DownloadUtils.hasNoSpace(context)) {
                    // Running out of space stops every downloader, not only the one reporting
                    // progress.
                    for (MediaDownloader downloader : downloaders) {
                        downloader.stop();
                    }
                    // This error goes straight to the outer listeners, bypassing onError, so the
                    // item's status is not set to Error or saved for this case.
                    for (DownloadListener dl : downloadListeners) {
                        dl.onError(mediaInfo, 
                                AliyunErrorCode.ALIVC_ERR_DONWLOAD_NO_SPACE.getCode(),
                                AliyunErrorCode.ALIVC_ERR_DONWLOAD_NO_SPACE.getDescription(context), "");
                    }
                }
                lastProgressTime = new Date().getTime();
            }
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo mediaInfo) {
            VcPlayerLog.d(TAG, "innerDownloadListener onStop , vid = " + mediaInfo.getVid());
            // Callbacks for items that are no longer tracked, for example after
            // removeDownloadMedia, are dropped. A removed item is therefore not written back to
            // the store.
            MediaDownloader downloader = findDownloader(mediaInfo);
            if (downloader == null) {
                return;
            }
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Stop);
            if (downloadInfoStore != null) {
                downloadInfoStore.save(mediaInfo);
            }
            for (DownloadListener dl : downloadListeners) {
                dl.onStop(mediaInfo);
            }
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo mediaInfo) {
            VcPlayerLog.d(TAG, "innerDownloadListener onCompletion , vid = " + mediaInfo.getVid());
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Complete);
            if (downloadInfoStore != null) {
                downloadInfoStore.save(mediaInfo);
            }
            for (DownloadListener dl : downloadListeners) {
                dl.onCompletion(mediaInfo);
            }
        }

        @Override
        public void onError(AliyunDownloadMediaInfo mediaInfo, int errorCode,
                String errorMsg, String requestId) {
            VcPlayerLog.d(TAG, "innerDownloadListener onError (" + errorCode + "," + errorMsg + ",), vid = " + mediaInfo.getVid());
            // ALREADY_ADDED refers to an item that is already being tracked, so its stored status
            // is left alone and only the listeners are told.
            if (errorCode != AliyunErrorCode.ALIVC_ERR_DOWNLOAD_ALREADY_ADDED.getCode()) {
                mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Error);
                if (downloadInfoStore != null) {
                    downloadInfoStore.save(mediaInfo);
                }
            }
            for (DownloadListener dl : downloadListeners) {
                dl.onError(mediaInfo, errorCode, errorMsg, requestId);
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo mediaInfo) {
            VcPlayerLog.d(TAG, "innerDownloadListener onWait , vid = " + mediaInfo.getVid());
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Wait);
            if (downloadInfoStore != null) {
                downloadInfoStore.save(mediaInfo);
            }
            for (DownloadListener dl : downloadListeners) {
                dl.onWait(mediaInfo);
            }
        }

        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo mediaInfo, int index) {
            // The index update is saved so the store holds the latest segment index, but it is not
            // forwarded to the outer listeners.
            VcPlayerLog.d(TAG, "innerDownloadListener onM3u8IndexUpdate, vid = " + mediaInfo.getVid() + ", index = " + index + " , info.index = " + mediaInfo.getDownloadIndex());
            if (downloadInfoStore != null) {
                downloadInfoStore.save(mediaInfo);
            }
        }
    };
    
    /**
     * Reads every item from the store on disk; before a config has been accepted there is no store
     * and the result is null, not an empty list.
     */
    public List<AliyunDownloadMediaInfo> getDownloadMediaInfos() {
        if (downloadInfoStore != null) {
            return downloadInfoStore.loadAll();
        }
        return null;
    }
    
    /**
     * 允许输出log
     */
    public static void enableLog() {
        // Static, so it toggles logging for both the downloader library and the player log whether
        // or not a manager instance exists.
        Downloader.enableLog();
        VcPlayerLog.enableLog();
    }
    
    /**
     * 关闭log
     */
    public static void disableLog() {
        Downloader.disableLog();
        VcPlayerLog.disableLog();
    }
}
