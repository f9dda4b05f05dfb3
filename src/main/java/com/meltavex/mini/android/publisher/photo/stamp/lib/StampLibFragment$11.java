/*
 * Receives each stamp search reply and picks which UI-thread update to post, reading the
 * fragment's current searchKeyword rather than the keyword that was sent. A null reply or an error
 * reply changes nothing and shows no message.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class StampLibFragment$11 implements INetResponse {
    final StampLibFragment fragment;

    StampLibFragment$11(StampLibFragment stampLibFragment) {
        this.fragment = stampLibFragment;
    }

    @Override
    public final void onResponse(INetRequest nre, JsonValue jv) {
        if (jv != null) {
            JsonObject jo = (JsonObject) jv;
            if (Methods.noError(nre, jo)) {
                // If the box was emptied after the request went out, the late reply only clears
                // the list, for example after typing and then deleting everything.
                if (this.fragment.searchKeyword == null || this.fragment.searchKeyword.length() <= 0) {
                    this.fragment.activity.runOnUiThread(new StampLibFragment$11$3(this));
                    return;
                } else if (((int) jo.getNum("count")) > 0) {
                    this.fragment.activity.runOnUiThread(new StampLibFragment$11$1(this, this.fragment.stampPaser.parseStampList(jo)));
                    return;
                } else {
                    this.fragment.activity.runOnUiThread(new StampLibFragment$11$2(this));
                    return;
                }
            }
            return;
        }
    }
}
