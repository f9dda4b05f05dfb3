/*
 * Callback through which the adapter reports whether its friend list has become empty.
 */
package com.meltavex.mini.android.friends.blacklist;

public interface BlackListAdapterChangeListener {
    void onEmptyStateChanged(boolean isEmpty);
}
