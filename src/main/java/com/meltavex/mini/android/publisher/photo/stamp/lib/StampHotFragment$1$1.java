/*
 * Network callback used when cached stamps are already on screen: on a successful stamp-list
 * response it only overwrites the cached JSON under the same key the loading task reads.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

class StampHotFragment$1$1 extends INetResponseWrapper {
	private StampHotFragment$1 task;

	StampHotFragment$1$1(StampHotFragment$1 task) {
	}

	@Override
	public final void onSuccessResponse(INetRequest request, JsonObject json) {
		StampUtils.saveStampJson("type_stamp_lib_my_new", json.toJsonString());
	}
}
