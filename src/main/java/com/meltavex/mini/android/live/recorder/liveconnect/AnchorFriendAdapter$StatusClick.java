/*
 * Row click listener that, on click, reads the item at its stored position from the adapter's list
 * and passes it to the adapter's connect-request callback.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

class AnchorFriendAdapter$StatusClick implements View.OnClickListener {

    private int mIndex;

    private AnchorFriendAdapter adapter;

    AnchorFriendAdapter$StatusClick(AnchorFriendAdapter adapter, int index) {
        this.adapter = adapter;
        mIndex = index;
    }

    @Override
    public void onClick(View v) {
        // 请求对方连线
        adapter.requestListener.onRequestConnect(adapter.items.get(mIndex));
    }
}
