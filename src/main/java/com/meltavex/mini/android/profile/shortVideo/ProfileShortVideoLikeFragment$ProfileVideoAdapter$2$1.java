/*
 * Runnable posted when a cover fails to load; it resets that image view to the default background
 * drawable.
 */
package com.meltavex.mini.android.profile.shortVideo;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ProfileShortVideoLikeFragment$ProfileVideoAdapter$2$1 implements
        Runnable {

    private ProfileShortVideoLikeFragment$ProfileVideoAdapter$2 outer;
    private RecyclingImageView view;

    ProfileShortVideoLikeFragment$ProfileVideoAdapter$2$1(
            ProfileShortVideoLikeFragment$ProfileVideoAdapter$2 outer,
            RecyclingImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Runs from the application handler's queue, after the loading listener has already
        // returned.
        view
                .setImageResource(R.drawable.friends_sns_default_bg);
    }
}
