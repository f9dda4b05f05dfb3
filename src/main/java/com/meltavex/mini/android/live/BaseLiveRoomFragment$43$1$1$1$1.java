/*
 * Handles the buyLiveCar response. Once noError passes, it narrows the numeric result to int and
 * posts a $43$1$1$1$1$1 task that acts on it on the UI thread.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseLiveRoomFragment$43$1$1$1$1 implements INetResponse
{
    final BaseLiveRoomFragment$43$1$1$1 confirmClickListener;

    BaseLiveRoomFragment$43$1$1$1$1(BaseLiveRoomFragment$43$1$1$1 confirmClickListener)
    {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue value) {
        JsonObject response;
        // The value is cast before the check. On an error it returns silently, so no toast appears
        // and the dialogs stay open.
        if (!Methods.noError(request, response = (JsonObject) value)) {
            return;
        }
        int result = (int) response.getNum("result");

        this.confirmClickListener.buyClickListener.detailsHandler.parent.liveRoomFragment.runOnUiThread(new BaseLiveRoomFragment$43$1$1$1$1$1(this, result));
    }
}
