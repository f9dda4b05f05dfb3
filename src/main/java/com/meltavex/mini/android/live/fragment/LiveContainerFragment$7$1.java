package com.meltavex.mini.android.live.fragment;

class LiveContainerFragment$7$1 implements Runnable {
    private LiveContainerFragment$7 response;

    LiveContainerFragment$7$1(LiveContainerFragment$7 response) {
        this.response = response;
    }

    @Override
    public void run() {
        // Rebuilds the tabs on the UI thread once the server tags are stored.
        LiveContainerFragment.populateTabsFor(this.response.fragment);
    }
}
