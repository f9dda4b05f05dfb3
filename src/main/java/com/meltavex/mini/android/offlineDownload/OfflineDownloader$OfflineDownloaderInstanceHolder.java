/*
 * Lazy holder for the downloader singleton; the JVM builds it on the first getInstance call.
 */
package com.meltavex.mini.android.offlineDownload;

class OfflineDownloader$OfflineDownloaderInstanceHolder {
	private OfflineDownloader$OfflineDownloaderInstanceHolder() {
	}
	public static OfflineDownloader instance = new OfflineDownloader((byte) 0);
}
