/*
 * Receives the server reply to the avatar upload started in onCropped and passes it unchanged to
 * LbsGroupInfoEditFragment$7$1 on the UI thread, where all checks are made.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class LbsGroupInfoEditFragment$7 implements INetResponse {
    final LbsGroupInfoEditFragment fragment;

    LbsGroupInfoEditFragment$7(final LbsGroupInfoEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
        this.fragment.getBaseActivity().runOnUiThread(new LbsGroupInfoEditFragment$7$1(this, jsonValue));
    }
}
