/*
 * Network callback for a photo tag list request. When the reply is non-null and Methods.noError
 * accepts it, the callback stores the JSON in the file cache under the uid&photoId key and then
 * hands it to GetTagListHelper.parseTagList, which notifies the listener.
 */
package com.meltavex.mini.android.photo.tag;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class GetTagListHelper$2 implements INetResponse {
	GetTagListHelper$2(GetTagListHelper getTagListHelper,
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
	public final void response(INetRequest request, JsonValue response) {
		// A null reply, or one that noError rejects, returns without calling the listener, so the
		// caller gets no callback at all in that case.
		if (response != null) {
			JsonObject jsonObject = (JsonObject) response;
			if (Methods.noError(request, jsonObject)) {
				// Only the cache write is gated by cacheEnabled; GetTagListHelper$1 reads the
				// cache whatever this flag holds.
				if (GetTagListHelper.cacheEnabled) {
					JasonFileUtil
							.writeJsonCache(JasonFileUtil$JASONCACHETYPE.PHOTO_TAG_LIST,
									this.uid + "&" + this.photoId,
									jsonObject);
				}
				this.helper.parseTagList(uid, photoId,
						jsonObject, listener);
			}
		}
	}
}
