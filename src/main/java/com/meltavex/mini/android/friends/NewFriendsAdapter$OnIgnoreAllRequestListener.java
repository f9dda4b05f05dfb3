/*
 * Callback fired by the apply header's button while newFriendCount is positive.
 */
package com.meltavex.mini.android.friends;

public interface NewFriendsAdapter$OnIgnoreAllRequestListener {
    void onIgnoreAllRequested();
}
