/*
 * Applies a room-info reply on the UI thread. A non-null reply that passes noError is bound
 * through both the instance and the static bindRoomInfo, then passed to updateRoomInfo.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import android.view.View;

class BaseLiveRoomFragment$8$1 implements Runnable {
    private INetRequest request;
    private BaseLiveRoomFragment$8 response;
    private JsonObject jsonObject;

    BaseLiveRoomFragment$8$1(BaseLiveRoomFragment$8 response, JsonObject jsonObject, INetRequest request) {
        this.response = response;
        this.jsonObject = jsonObject;
        this.request = request;
    }

    @Override
    public void run() {
        // A null roomInfo stops everything, including the bottom bar step below.
        if (this.response.fragment.roomInfo == null) {
            return;
        }
        if (this.jsonObject != null && LiveMethods.noError(this.request, this.jsonObject)) {
            this.response.fragment.bindRoomInfo(this.jsonObject);
            BaseLiveRoomFragment.bindRoomInfo(this.response.fragment, this.jsonObject);
            this.response.fragment.updateRoomInfo(this.jsonObject);
        }
        // Runs whether or not the reply was valid, so a failed load still shows bottomBarView2
        // while dataLoaded is false.
        if (!this.response.fragment.dataLoaded) {
            this.response.fragment.bottomBarView2.setVisibility(View.VISIBLE);
        }
    }
}
