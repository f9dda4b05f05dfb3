package com.meltavex.mini.android.setting.skinUtils;

import java.util.TimerTask;

/**
 * Runs once, 3 s after a fling. Type 2 sets the fragment's start flag (galleryStarted) to true;
 * types 0 and 1 set theirs (autoScrollStarted, delayFinished) to false.
 */
class GuideGallery$1 extends TimerTask {
    private GuideGallery gallery;

    GuideGallery$1(GuideGallery gallery) {
        super();
        this.gallery = gallery;
    }

    public void run() {
        if (gallery.type == 0) {
            if (gallery.themeMarketFragment != null) {
                gallery.themeMarketFragment.autoScrollStarted = false;
            }
        } else if (gallery.type == 1) {
            if (gallery.bigEmotionStoreFragment != null) {
                gallery.bigEmotionStoreFragment.delayFinished = false;
            }
        }
        else if (gallery.type == 2 && gallery.likePkgListFragment != null) {
            gallery.likePkgListFragment.galleryStarted = true;
        }
        // Cancelling keeps the timer from running this task again.
        cancel();
    }
}
