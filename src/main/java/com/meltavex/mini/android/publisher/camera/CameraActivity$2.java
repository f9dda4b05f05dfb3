/*
 * Handles the server's stamp-list reply by parsing it and adding each stamp that UploadImageUtil
 * reports as free to the activity's stampList.
 */
package com.meltavex.mini.android.publisher.camera;

import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

class CameraActivity$2 implements INetResponse {
	private CameraActivity activity;

	CameraActivity$2(CameraActivity activity) {
		this.activity = activity;
	}

	@Override // com.meltavex.mini.net.INetResponse
	public final void onResponse(INetRequest request, JsonValue json) {
		// A null reply, an error reported by Methods.noError, a count of zero or less, or a null
		// or empty parsed list all leave stampList unchanged.
		if (json != null) {
			JsonObject jsonRoot = (JsonObject) json;
			if (Methods.noError(request, jsonRoot)) {
				if (((int) jsonRoot.getNumber("count")) > 0) {
					List<Stamp> list = this.activity.stampParser.parseStampList(jsonRoot);
					if (list != null) {
						if (list.size() == 0) {
							return;
						}
						// Stamps are appended, not replaced, so a second reply adds to the list
						// already held.
						for (Stamp stamp : list) {
							if (UploadImageUtil.isStampFree(stamp)) {
								this.activity.stampList.add(stamp);
							}
						}
					}
				}
			}
		}
	}
}
