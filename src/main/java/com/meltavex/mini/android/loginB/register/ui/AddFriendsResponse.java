/*
 * Network callback passed with the batch follow request that ConfirmClickListener sends for
 * checked friends; it keeps a reference to the listener that created it.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 批量关注选中好友的请求回调
 *
 */
class AddFriendsResponse implements INetResponse {

    private ConfirmClickListener parent;

    AddFriendsResponse(ConfirmClickListener confirmClickListener) {
        this.parent = confirmClickListener;
    }


    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
    }
}
