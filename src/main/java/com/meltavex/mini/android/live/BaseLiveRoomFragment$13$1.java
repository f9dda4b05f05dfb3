package com.meltavex.mini.android.live;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import android.view.View;

class BaseLiveRoomFragment$13$1 implements Runnable {
    private BaseLiveRoomFragment$13 parent;
    private LoadOptions loadOptions;

    BaseLiveRoomFragment$13$1(BaseLiveRoomFragment$13 task, LoadOptions loadOptions) {
        this.parent = task;
        this.loadOptions = loadOptions;
    }

    @Override
    public void run() {
        // Skipped once the fragment has no room info. Loads the car icon with the given options
        // into the first cover image and hides the second.
        if (this.parent.fragment.roomInfo != null) {
            this.parent.fragment.coverImage1.loadImage("", this.loadOptions, null);
            this.parent.fragment.coverImage2.setVisibility(View.GONE);
        }
    }
}
