package com.meltavex.mini.android.live;

import com.meltavex.mini.android.img.recycling.LoadOptions;

class BaseLiveRoomFragment$13$1 implements Runnable {
    private BaseLiveRoomFragment$13 parent;
    private LoadOptions loadOptions;

    BaseLiveRoomFragment$13$1(BaseLiveRoomFragment$13 task, LoadOptions loadOptions) {
        this.parent = task;
        this.loadOptions = loadOptions;
    }

    @Override
    public void run() {
        // Skipped once the fragment has no room info. Loads the background with the given options
        // and hides the mask.
        if (this.parent.fragment.roomInfo != null) {
            this.parent.fragment.backgroundImageView.loadImage("", this.loadOptions, null);
            this.parent.fragment.backgroundMaskView.setVisibility(8);
        }
    }
}
