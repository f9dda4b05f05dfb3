/*
 * Callbacks keyed by a long id for a video's status and title changes and for its addition and
 * removal.
 */
package com.meltavex.mini.android.video;

public interface VideoProductListener {
    void onStatusChanged(long j, int i);

    void onTitleChanged(long j, String str);

    void onVideoAdded(long j);

    void onVideoRemoved(long j);
}
