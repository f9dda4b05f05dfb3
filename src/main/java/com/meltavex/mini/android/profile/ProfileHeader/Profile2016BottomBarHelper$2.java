/*
 * Handles the reply to a gift check: an error-free JSON object yields a flag that is handed to the
 * activity's UI thread.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class Profile2016BottomBarHelper$2 implements INetResponse {
	final Profile2016BottomBarHelper outer;
	Profile2016BottomBarHelper$2(Profile2016BottomBarHelper profileHeadHelper) {
	    outer = profileHeadHelper;
	}

	@Override
	public void response(INetRequest nr, JsonValue jv) {
	    if (jv instanceof JsonObject) {
	        JsonObject jo = (JsonObject) jv;
	        if (Methods.noError(nr, jo, true)) {
	            // The posted runnable reads this value as hasGift: result 1 opens the gift screen,
	            // and any other number shows the toast.
	            final boolean isSpecial = (jo.getNum("result") == 1);
	            outer.activity.runOnUiThread(new Profile2016BottomBarHelper$2$1(this, isSpecial));
	        }
	    }
	}
	}
