/*
 * Runnable that uses the fragment's error view as a loading indicator. When showProgress is true
 * it shows the loading image with the friend-list query message; otherwise it hides the error
 * view.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.R;

class ChatContactContentFragment$22 implements Runnable {
    private ChatContactContentFragment chatFragment;
    /**
     * Set once from the loading argument, so each instance always takes the same one of the two
     * branches.
     */
    private boolean showProgress;

    ChatContactContentFragment$22(ChatContactContentFragment chatFragment,
                                                                     boolean loading) {
        this.chatFragment = chatFragment;
        this.showProgress = loading;
    }

    @Override
    public void run() {
        if (showProgress) {
            chatFragment.errorView.show(R.drawable.common_loadding_v3,
                    R.string.ErrorView_QueryFriendList);
        } else {
            chatFragment.errorView.hide();
        }
    }
}
