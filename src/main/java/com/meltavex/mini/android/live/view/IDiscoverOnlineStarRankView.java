/*
 * Contract for a view that exposes its ListView and network request, and accepts a callback to run
 * when that request finishes.
 */
package com.meltavex.mini.android.live.view;

import android.widget.ListView;

import com.meltavex.mini.net.INetRequest;

public interface IDiscoverOnlineStarRankView {
    ListView getListView();

    INetRequest getNetRequest();

    void setRequestCompleteListener(INotifyRequestComplete iNotifyRequestComplete);
}
