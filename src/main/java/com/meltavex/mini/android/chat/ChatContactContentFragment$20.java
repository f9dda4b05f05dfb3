/*
 * Runnable that finishes a friend refresh. It reloads the adapter data, rebuilds the section
 * characters, sets the loading state, clears isRefreshing, and loads the friend list only when
 * sortedFriends has entries.
 */
package com.meltavex.mini.android.chat;

class ChatContactContentFragment$20 implements Runnable {
    private ChatContactContentFragment chatFragment;

    ChatContactContentFragment$20(
            ChatContactContentFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void run() {
        chatFragment.friendAdapter.refreshData();
        chatFragment.updateSectionChars();
        chatFragment.setLoadingState(true);
        chatFragment.isRefreshing = false;
        if (!chatFragment.sortedFriends.isEmpty()) {
            chatFragment.loadFriendList();
        }
    }
}
