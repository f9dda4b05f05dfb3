/*
 * Network callback used when the cache gave no stamps: it parses the response into stamps, caches
 * the raw JSON only when that list is non-empty, and posts the parsed list to the UI thread for
 * display.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

class StampHotFragment$1$2
	implements INetResponse {
	final StampHotFragment$1 task;

	StampHotFragment$1$2(StampHotFragment$1 task) {
		this.task = task;
	}

	@Override
	public final void onResponse(INetRequest req, JsonValue res) {
		JsonObject jsonObj ;
		List<Stamp> categorys = null;

		// A null or non-object response fails this check and ends here without touching the UI.
		if ((res instanceof JsonObject)) {
			jsonObj = (JsonObject) res;
		}
		else { 
			 return;
		}

		if (Methods.noError(req, jsonObj)) {
			categorys = task.fragment.stampPaser.parseStampList(jsonObj);
			if (!Methods.isCollectionEmpty(categorys)) {
				StampUtils.saveStampJson("type_stamp_lib_my_new",
						jsonObj.toJsonString());
			}
		}
		// Stays null when Methods.noError rejects the response, so nothing is posted; an empty
		// parsed list is still posted.
		if (categorys == null) {
			return;
		}

		task.fragment.activity.runOnUiThread(new StampHotFragment$1$2$1(this,categorys));
	}
}
