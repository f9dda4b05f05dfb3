/*
 * Mutable record of one APNG download: source URL, file name, cache path, and finished and enabled
 * flags. A new record starts with empty strings, unfinished and enabled.
 */
package com.meltavex.mini.android.live.giftanim;

public class ApngDownloadInfo {
	
	/**
	 * Download file's url
	 */
	public String url;
	
	/**
	 * Just identify filename
	 */
	public String name;

	public String cachePath;
	
	public boolean finished;
	
	public boolean enabled;
	
	private static final long serialVersionUID = 1L;
	
	public ApngDownloadInfo() {
		url = "";
		name = "";
		finished = false;
		enabled = true;
	}

}
