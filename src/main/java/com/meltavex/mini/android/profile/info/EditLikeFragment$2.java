/*
 * Network callback for the save request. It casts the reply to a JsonObject, so any other JSON
 * value throws here, then posts the handling to the application's shared handler instead of
 * running it on the callback thread.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class EditLikeFragment$2 implements INetResponse {
	final EditLikeFragment fragment ;
	EditLikeFragment$2(EditLikeFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public final void onResponse(INetRequest request, JsonValue value) {
		JsonObject jsonObject = (JsonObject) value;
		RenrenApplication.getHandler().post(new EditLikeFragment$2$1(this,request,jsonObject));
	}
};
