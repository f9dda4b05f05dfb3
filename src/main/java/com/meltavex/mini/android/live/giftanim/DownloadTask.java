/*
 * Callable that fetches one APNG to savePath on an executor thread. It checks free space first and
 * skips the network when the URL is already cached. Otherwise it hands the URL to FileDownloader,
 * and the result comes back through the handler built in init.
 */
package com.meltavex.mini.android.live.giftanim;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.IRequestHost;
import com.meltavex.newnet.http.FileDownloader;

import java.util.concurrent.Callable;

public class DownloadTask implements Callable<Object> {
	public ApngDownloadInfo info;
	/**
	 * Given to the downloader through requestHost.isActive.
	 */
	public boolean active = true;
	public OnApngDownloadListener listener;
	String savePath = "";
	private IRequestHost requestHost;
	private FileHttpResponseHandler fileHandler;

	public DownloadTask(ApngDownloadInfo info, String filePath,
			OnApngDownloadListener listener) {
		this.info = info;
		this.savePath = filePath;
		this.listener = listener;
		init();
	}

	/**
	 * Returns true when space is short, when the file is cached, or once the download has been
	 * started. It returns false only when an exception is caught, and the listener is not told of
	 * that.
	 */
	private Boolean downloadApng() {
		try {
			if (!FileUtils.hasEnoughSpace()) {
				// The toast and the failure callback happen only when a listener is set.
				if (listener != null) {
					Methods.showToast("您的存储空间不足,可能会影响正常使用，麻烦提前清理~", true);
					listener.onSaveFailed(info, savePath);
				}
				return true;
			}

			boolean cached = ApngDownloadUtil.isCached(info.url);

			if (!cached) {
				Methods.logInfo("GiftApngAnimManager", info.name + "开始下载");
				FileDownloader.downloadWithResume(info.url, savePath, fileHandler, requestHost,
						false);
			} else {
				if (listener != null) {
					listener.onDownloaded(info);
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private void init() {
		// Both helpers hold this task and read its info, listener, savePath and active flag when
		// they are called.
		fileHandler = new DownloadTask$1(this);
		requestHost = new DownloadTask$2(this);
	}

	@Override
	public Object call() {
		return downloadApng();
	}
}
