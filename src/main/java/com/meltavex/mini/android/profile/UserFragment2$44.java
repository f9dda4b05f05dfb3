package com.meltavex.mini.android.profile;

/**
 * Wraps a call to bindFeedViewHolderFor for one feed view holder so it can run later as a Runnable.
 */
class UserFragment2$44 implements Runnable {

    private UserFragment2 fragment;
    private UserFragment2$FeedViewHolder holder;

    UserFragment2$44(UserFragment2 fragment, UserFragment2$FeedViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void run() {
        UserFragment2.bindFeedViewHolderFor(fragment, holder);
    }
}
