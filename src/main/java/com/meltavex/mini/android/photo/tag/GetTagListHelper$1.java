/*
 * Background task that GetTagListHelper.loadTags submits to its worker thread. It reads the cached
 * tag list for one user and photo and parses it. When the cache read returns null, it requests the
 * list from the network instead, using a GetTagListHelper$2 callback that caches and parses the
 * reply.
 */
package com.meltavex.mini.android.photo.tag;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonValue;

class GetTagListHelper$1 implements Runnable {
	GetTagListHelper$1(GetTagListHelper getTagListHelper,
			long uid, long photoId, GetTagListHelper$TagLoadListener tagLoadListener) {
		this.helper = getTagListHelper;
		this.uid = uid;
		this.photoId = photoId;
		this.listener = tagLoadListener;
	}
	
	private GetTagListHelper helper;
	private long uid;
	private long photoId;
	private GetTagListHelper$TagLoadListener listener;
	
	@Override
	public void run() {
		// The cache key is uid, then "&", then photoId; uid 12 and photoId 345 give "12&345", the
		// same key that $2 writes and removeCachedTagList deletes.
		JsonValue value = JasonFileUtil.readJsonCache(JasonFileUtil$JASONCACHETYPE.PHOTO_TAG_LIST, uid + "&" + photoId);
		if (value != null) {
			this.helper.parseTagList(this.uid, this.photoId, value,
					this.listener);
			Methods.logInfo("GetTagListHelper", "从缓存读取到标签列表 uid = " + this.uid + "  photoId = "
					+ this.photoId);
		} else {
			Methods.logInfo("GetTagListHelper", "从网络读取 uid = " + this.uid + "  photoId = " + this.photoId);
			ServiceProvider.getPhotoTagList(this.uid, this.photoId, new GetTagListHelper$2(this.helper, uid, photoId, listener), false);
		}
	}
}
