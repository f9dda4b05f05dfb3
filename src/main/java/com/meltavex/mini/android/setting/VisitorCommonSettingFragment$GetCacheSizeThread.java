/*
 * Worker thread that adds up the bytes under the fragment's cache and files directories. It stores
 * the formatted total in cacheSizeText, then posts a message so that the main-looper handler can
 * show it in the label.
 */
package com.meltavex.mini.android.setting;

/**
 * 获取缓存长度进程
 */
class VisitorCommonSettingFragment$GetCacheSizeThread extends Thread {

	/**
	 * The fragment supplies the directories and receives the result and the message.
	 */
	private VisitorCommonSettingFragment fragment;

	VisitorCommonSettingFragment$GetCacheSizeThread(VisitorCommonSettingFragment visitorCommonSettingFragment) {
		super();
		this.fragment = visitorCommonSettingFragment;
	}

	/**
	 * 获取缓存长度
	 * 
	 * 统计缓存目录和文件目录在内部存储与SD卡路径中的总和
	 */
	@Override
	public void run() {
		long cacheSize;
		// External directories are added only when storage is mounted writable and both
		// directories of the pair are non-null. Otherwise only the internal directory counts, or 0
		// if it is null.
		if (VisitorCommonSettingFragment.isSdCardMounted()
				&& fragment.cacheDir != null && fragment.externalCacheDir != null) {
			// cacheDir = /data/data/包名/cache/ 手机存储中的路径
			String cachePath = fragment.cacheDir.getAbsolutePath() + "/";
			// externalCacheDir = sdcard/Android/data/包名/cache/ 外存储中的路径
			String externalImagePath = fragment.externalCacheDir
					.getAbsolutePath() + "/";
			cacheSize = VisitorCommonSettingFragment.getPathSize(cachePath)
					+ VisitorCommonSettingFragment.getPathSize(externalImagePath);
		} else if (fragment.cacheDir != null) {
			String cachePath = fragment.cacheDir.getAbsolutePath() + "/";
			cacheSize = VisitorCommonSettingFragment.getPathSize(cachePath);
		} else {
			cacheSize = 0;
		}
		if (VisitorCommonSettingFragment.isSdCardMounted()
				&& fragment.filesDir != null && fragment.externalFilesDir != null) {
			String filesDataPath = fragment.filesDir.getAbsolutePath() + "/";
			String externalfilesDataPath = fragment.externalFilesDir
					.getAbsolutePath() + "/";
			// Example: 2 MB of internal cache, 3 MB of external cache and 1 MB of files sum to
			// 6291456 bytes, shown as "6.00M".
			cacheSize += VisitorCommonSettingFragment.getPathSize(filesDataPath)
					+ VisitorCommonSettingFragment.getPathSize(externalfilesDataPath);
		} else if (fragment.filesDir != null) {
			String filesDataPath = fragment.filesDir.getAbsolutePath() + "/";
			cacheSize += VisitorCommonSettingFragment.getPathSize(filesDataPath);
		}
		// This field is written here and read on the main thread only after the message below has
		// been handled.
		fragment.cacheSizeText = VisitorCommonSettingFragment.formatSize(cacheSize);
		// This message what must equal the value that uiHandler switches on, or the label is never
		// updated.
		if (fragment.uiHandler != null) {
			fragment.uiHandler.sendEmptyMessage(2131298771);
		}
	}

}
