/*
 * Outcomes of enterRoom: entering a live or replay stream with a Bundle, or one of four kinds of
 * failure.
 */
package com.meltavex.mini.android.live.service;

import android.os.Bundle;

public interface RoomUserService$EnterRoomResponse {
    void onEnterLive(Bundle bundle);

    void onEnterReplay(Bundle bundle);

    void onFailure(String str);

    void onNetworkFailure();

    void onNoPlayUrl();

    void onServerError(String str);
}
