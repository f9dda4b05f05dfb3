/*
 * Runs on the UI thread after the avatar upload from onCropped answers. Only a JSON object with
 * code 1 counts as success. It then shows a fixed toast and broadcasts the refresh action. The
 * fragment's own receiver also gets that broadcast and, because the intent has no extras,
 * refetches the profile.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.content.Intent;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LbsGroupInfoEditFragment$7$1 implements Runnable {
    private LbsGroupInfoEditFragment$7 parent;
    private JsonValue response;

    LbsGroupInfoEditFragment$7$1(final LbsGroupInfoEditFragment$7 parent, final JsonValue response) {
        super();
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response instanceof JsonObject && ((JsonObject)this.response).getNum("code") == 1L) {
            Methods.showToast("\u5934\u50cf\u4e0a\u4f20\u6210\u529f", true);
            final Intent intent = new Intent();
            intent.setAction("LbsGroupProfileFragment_refresh_action_tag");
            this.parent.fragment.getBaseActivity().sendBroadcast(intent);
        }
    }
}
