package com.meltavex.mini.android.setting.skinUtils;

import java.util.TimerTask;

/**
 * Called directly at touch-up, it clears the start flag (autoScrollStarted, delayFinished,
 * galleryStarted) on the fragment matching gallery.type and skips null references.
 */
class GuideGallery$2 extends TimerTask {
    private GuideGallery gallery;

    GuideGallery$2(GuideGallery gallery) {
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
            gallery.likePkgListFragment.galleryStarted = false;
        }
        // Nothing schedules this task, so cancel has no effect here.
        cancel();
    }
}
