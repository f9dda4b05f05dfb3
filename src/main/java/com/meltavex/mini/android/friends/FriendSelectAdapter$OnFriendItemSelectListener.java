package com.meltavex.mini.android.friends;

/**
 * Called on every row click with the bound item, whatever the checkbox state.
 */
public interface FriendSelectAdapter$OnFriendItemSelectListener {
    void onFriendItemSelected(FriendItem item);
}
