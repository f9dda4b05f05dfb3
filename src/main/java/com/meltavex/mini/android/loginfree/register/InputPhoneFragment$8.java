/*
 * Network callback that passes each request and JSON response straight to the fragment's static
 * processRegisterResponse, with the fragment captured at construction as the first argument.
 */
package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class InputPhoneFragment$8 implements INetResponse {
    private InputPhoneFragment fragment;

    InputPhoneFragment$8(InputPhoneFragment inputPhoneFragment) {
        this.fragment = inputPhoneFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        InputPhoneFragment.processRegisterResponse(this.fragment, request, response);
    }
}
