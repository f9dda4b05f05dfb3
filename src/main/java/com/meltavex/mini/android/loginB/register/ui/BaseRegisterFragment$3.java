/*
 * Network callback given to reverseRecommend for the stored phone number; its handler takes no
 * action on the reply.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class BaseRegisterFragment$3 implements INetResponse{
    private BaseRegisterFragment fragment;

    BaseRegisterFragment$3(BaseRegisterFragment fragment) {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
    }
}
