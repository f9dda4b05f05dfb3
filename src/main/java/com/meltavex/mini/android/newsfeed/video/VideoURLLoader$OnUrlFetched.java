/*
 * Callback pair for one video URL request: success carries the URL, failure only the feed id.
 */
package com.meltavex.mini.android.newsfeed.video;

import android.view.View;

public interface VideoURLLoader$OnUrlFetched {
	
	/** 
	 * @param url 请求到的url
	 */
	void onUrlFetched(long feedId, long sourceId, View girdView, String url, long requestKey);
	
	/** 
	 * 获取url失败时回调
	 */
	void onFetchFailed(long feedId);

}
