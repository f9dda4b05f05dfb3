/*
 * Callback for the portrait upload request. It keeps the fragment and the local file path, and
 * hands each reply to a $15$1 task through the activity's runOnUiThread, so the broadcast and the
 * file cleanup happen on the UI thread.
 */
package com.meltavex.mini.android.lbsgroup.create;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class LbsGroupCreateFragment$15 implements INetResponse {
    /**
     * The local image that was uploaded. $15$1 deletes it once a JSON object reply arrives, and a
     * null path skips the deletion.
     */
    final String filePath;
    final LbsGroupCreateFragment fragment;

    LbsGroupCreateFragment$15(LbsGroupCreateFragment lbsGroupCreateFragment, String filePath) {
        this.fragment = lbsGroupCreateFragment;
        this.filePath = filePath;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        this.fragment.getBaseActivity().runOnUiThread(new LbsGroupCreateFragment$15$1(this, jsonValue, request));
    }
}
