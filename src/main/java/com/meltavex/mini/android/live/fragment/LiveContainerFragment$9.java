package com.meltavex.mini.android.live.fragment;

class LiveContainerFragment$9 implements Runnable {
    private LiveContainerFragment fragment;

    LiveContainerFragment$9(LiveContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Rebuilds the tabs on the UI thread after falling back to the default tags.
        LiveContainerFragment.populateTabsFor(this.fragment);
    }
}
