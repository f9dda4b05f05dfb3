/*
 * Receives the adapter's paging state and whether its displayed list is empty.
 */
package com.meltavex.mini.android.feed.adapter;

public interface CamMessageAdapter$AddShowCountListener {
    void onHasMoreChanged(Boolean bHasMore);

    void onEmptyChanged(Boolean bEmpty);
}
