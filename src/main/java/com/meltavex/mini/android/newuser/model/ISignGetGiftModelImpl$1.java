/*
 * Handles the server reply to the sign-and-get-gift request and turns it into exactly one listener
 * call. If the owning model's receivedGift flag is set, a fixed default gift name is reported
 * without looking at the response. Otherwise, a response without error yields the server's
 * receiveGift name. An error shows a toast for code 11124 or goes through the general error
 * handling, and onGiftFailed follows in both cases.
 */
package com.meltavex.mini.android.newuser.model;

import com.meltavex.mini.android.newuser.bean.SignGetGfitInfo;
import com.meltavex.mini.android.newuser.listener.OnSignGetGiftListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ISignGetGiftModelImpl$1 implements INetResponse {
	private ISignGetGiftModelImpl owner;
	private OnSignGetGiftListener listener;

	ISignGetGiftModelImpl$1(ISignGetGiftModelImpl owner,
			OnSignGetGiftListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onResponse(INetRequest request,
			JsonValue value) {
		JsonObject response = (JsonObject) value;
		new StringBuilder("SignAndGetGift: ")
				.append(response.toJsonString());
		// The flag is read when the reply arrives, not when the request is sent, so it reflects
		// the owner's state at that moment.
		if (this.owner.receivedGift) {
			SignGetGfitInfo defaultInfo = new SignGetGfitInfo();
			defaultInfo.giftName = "礼物";
			this.listener.onGiftReceived(defaultInfo);
			return;
		}
		if (Methods.noError(request, response, false)) {
			SignGetGfitInfo info = new SignGetGfitInfo();
			info.giftName = response
					.getString("receiveGift");
			this.listener.onGiftReceived(info);
			return;
		}
		// Code 11124 gets its own toast; every other error code goes to the two-argument noError
		// form instead.
		if (response.getNum("error_code") == 11124L) {
			Methods.showToast(2131756375, false);
		} else {
			Methods.noError(request, response);
		}
		this.listener.onGiftFailed();
	}
}
