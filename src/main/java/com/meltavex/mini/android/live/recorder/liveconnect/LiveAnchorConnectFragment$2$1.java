/*
 * UI-thread step after a connect request succeeds: stores the reply's line info as the helper's
 * current connection, asks the connect dialog to reload its list, then redraws the fragment's
 * list.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.utils.json.JsonObject;

class LiveAnchorConnectFragment$2$1 implements Runnable {
    private LiveAnchorConnectFragment$2 outer;
    private JsonObject object;

    LiveAnchorConnectFragment$2$1(LiveAnchorConnectFragment$2 outer, JsonObject jsonObject) {
        this.outer = outer;
        object = jsonObject;
    }

    @Override
    public void run() {
        JsonObject object = this.object.getJsonObject("lineLiveInfo");
        outer.fragment.helper.setCurrentConnect(LiveRecorderConnectUtil.parseConnectItem(object));
        outer.fragment.helper.connectDialog.requestConnectList();
        outer.fragment.refreshList(outer.fragment.connectItems);
    }
}
