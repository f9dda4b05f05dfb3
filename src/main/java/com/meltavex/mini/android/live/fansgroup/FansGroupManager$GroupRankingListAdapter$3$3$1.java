/*
 * Callback for the join request. On an error-free response it posts the button update to the
 * application handler, so the view change runs on that handler's thread. On error nothing changes
 * and the button keeps its join listener, so the user can tap again.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FansGroupManager$GroupRankingListAdapter$3$3$1 implements
		INetResponse {

	FansGroupManager$GroupRankingListAdapter$3$3$1(
			FansGroupManager$GroupRankingListAdapter$3$3 fansgrouprankinglistadapter33) {
		outer = fansgrouprankinglistadapter33;
	}

	@Override
	public final void onResponse(INetRequest request, JsonValue response) {
		JsonObject jsonobject = (JsonObject) response;
		if (Methods.noError(request, jsonobject)) {
			RenrenApplication.getApplicationHandler().post(
					new FansGroupManager$GroupRankingListAdapter$3$3$1$1(this));
		}
	}

	final FansGroupManager$GroupRankingListAdapter$3$3 outer;
}
