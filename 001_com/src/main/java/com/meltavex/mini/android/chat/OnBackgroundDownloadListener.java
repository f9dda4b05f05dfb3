package com.meltavex.mini.android.chat;

public interface OnBackgroundDownloadListener {
	 public  void onBackgroundStart();

	    public  void onDownloadPercent(int percent);
	    
	    public  void onDownloadComplete(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo);

	    public  void onDownloadFailed(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo);

	    public  void onDownloadProgress(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo);
}
