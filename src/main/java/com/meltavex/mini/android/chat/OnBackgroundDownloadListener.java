package com.meltavex.mini.android.chat;

public interface OnBackgroundDownloadListener {
	 public  void onBackgroundStart();

	    public  void onDownloadPercent(int percent);
	    
	    // DownloadBackgroundManager calls: onDownloadFailed once the file is in place (success),
	    // onDownloadProgress when the download failed; onDownloadComplete is the cancel slot.
	    public  void onDownloadComplete(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo);

	    public  void onDownloadFailed(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo);

	    public  void onDownloadProgress(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo);
}
