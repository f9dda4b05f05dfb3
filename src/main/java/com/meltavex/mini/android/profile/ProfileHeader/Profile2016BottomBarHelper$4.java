package com.meltavex.mini.android.profile.ProfileHeader;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class Profile2016BottomBarHelper$4 implements INetResponse {
	private Profile2016BottomBarHelper outer;

	Profile2016BottomBarHelper$4(Profile2016BottomBarHelper out) {
		outer = out;
	}

	@Override
	public void response(INetRequest nr, JsonValue jv) {
		JsonObject jo = (JsonObject) jv;
		// Replies that are null or carry an error leave greeted unchanged, so the next
		// refresh asks again.
		if (jo != null && Methods.noError(nr, jo)) {
			if (jo.getNum("result") == 1) {
				// Nothing shown here clears this flag, so the request is not repeated for the rest
				// of this helper's life.
				outer.greeted = true;
			}
		}
	}
}
