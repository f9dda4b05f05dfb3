/*
 * Network callback that forwards each request and its JSON response, unchanged, to the fragment's
 * static processPhoneResponse, together with the fragment it was built with.
 */
package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class InputPhoneFragment$6 implements INetResponse {
    private InputPhoneFragment fragment;

    InputPhoneFragment$6(InputPhoneFragment inputPhoneFragment) {
        this.fragment = inputPhoneFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        InputPhoneFragment.processPhoneResponse(this.fragment, request, response);
    }
}
