/*
 * Handles the reply to a chat check: an error-free JSON object yields a flag that picks the
 * screen, and the choice is posted to the activity's UI thread.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class Profile2016BottomBarHelper$1 implements INetResponse {
	final Profile2016BottomBarHelper  outer; 

	Profile2016BottomBarHelper$1(Profile2016BottomBarHelper out){
		outer = out;
	}
	@Override
	public void response(INetRequest nr, JsonValue jv) {
		// Any other reply type, or a reply with an error, opens nothing.
		if (jv instanceof JsonObject) {
			JsonObject jo = (JsonObject) jv;
			if (Methods.noError(nr, jo, true)) {
				final boolean isChat = (jo.getNum("result") == 1);
				outer.activity.runOnUiThread(new Profile2016BottomBarHelper$1$1(this, isChat));
			}
		}
	}
}
