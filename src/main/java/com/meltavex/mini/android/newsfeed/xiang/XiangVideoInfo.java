/*
 * Holds the video part of a shared-video record: the page URL, the direct video URL and a support
 * flag, each bound to a JSON key, with the flag defaulting to 0 when the key is absent.
 */
package com.meltavex.mini.android.newsfeed.xiang;

public class XiangVideoInfo extends JSONModel {
	@JsonKey("video_support")
	@JsonDefaultValue(0L)
	public int mVideoSupport;

	@JsonKey("url")
	public String mUrl;

	@JsonKey("video_url")
	public String mVideoUrl;

	public XiangVideoInfo(String url, String videoUrl, int videoSupport) {
		this.mUrl = url;
		this.mVideoUrl = videoUrl;
		this.mVideoSupport = videoSupport;
	}
}
