/*
 * Implements a login dialog callback for the live room fragment. All four methods have empty
 * bodies, so login success, failure, error codes and raw responses are accepted and nothing
 * happens.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.login.LoginDialog$ILoginDialogLoginCallBack;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonValue;

class BaseLiveRoomFragment$44 implements LoginDialog$ILoginDialogLoginCallBack {
    private BaseLiveRoomFragment liveRoomFragment;

    BaseLiveRoomFragment$44(BaseLiveRoomFragment baseLiveRoomFragment) {
        liveRoomFragment = baseLiveRoomFragment;
    }

    @Override
    public final void onErrorCode(int errorCode) {

    }

    @Override
    public final void onFailure(String message) {

    }

    /**
     * Nothing in the room is refreshed after a successful login through this callback.
     */
    @Override
    public final void onLoginSuccess() {

    }

    @Override
    public final void onResponse(INetRequest request, JsonValue value) {

    }
}
