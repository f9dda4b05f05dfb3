package com.meltavex.mini.android.live.fragment;

class LiveContainerFragment$9 implements Runnable {
    private LiveContainerFragment fragment;

    LiveContainerFragment$9(LiveContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Falls back to the default tags and rebuilds the tabs, both on the UI thread.
        this.fragment.tagItems.clear();
        this.fragment.addDefaultTags();
        LiveContainerFragment.populateTabsFor(this.fragment);
    }
}
