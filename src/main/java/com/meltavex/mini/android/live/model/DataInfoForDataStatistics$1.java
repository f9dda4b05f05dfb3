/*
 * Success callback attached to each statistics report; onSuccess reads the numeric result key from
 * the server's JSON reply.
 */
package com.meltavex.mini.android.live.model;

import com.meltavex.mini.android.live.util.INetResponseWrapperForLive;
import com.meltavex.mini.utils.json.JsonObject;

class DataInfoForDataStatistics$1 extends INetResponseWrapperForLive {
    private DataInfoForDataStatistics owner;

    DataInfoForDataStatistics$1(DataInfoForDataStatistics dataInfoForDataStatistics) {
    }

    /**
     * Only onSuccess is overridden; every other callback keeps INetResponseWrapperForLive's
     * behaviour.
     */
    @Override // com.meltavex.mini.android.live.util.INetResponseWrapperForLive
    public final void onSuccess(JsonObject jsonObject) {
        long response = jsonObject.getNum("result");
        new StringBuilder().append(response);
    }
}
