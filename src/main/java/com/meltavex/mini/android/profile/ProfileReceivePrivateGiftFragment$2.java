/*
 * Star-value response callback: when the JSON has a star key, it stores the number in the
 * fragment's starValue on the calling thread, then posts the text update to the UI thread; without
 * the key the text stays hidden.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

class ProfileReceivePrivateGiftFragment$2 extends INetResponseWrapper {
    final ProfileReceivePrivateGiftFragment fragment;

    ProfileReceivePrivateGiftFragment$2(ProfileReceivePrivateGiftFragment profileReceivePrivateGiftFragment) {
        this.fragment = profileReceivePrivateGiftFragment;
    }

    @Override // com.meltavex.mini.net.INetResponseWrapper
    public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
        if (jsonObject.containsKey("star")) {
            this.fragment.starValue = jsonObject.getNum("star");
            this.fragment.getBaseActivity().runOnUiThread(new ProfileReceivePrivateGiftFragment$2$1(this));
        }
    }
}
