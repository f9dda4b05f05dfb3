/*
 * Runnable posted to the application handler that redraws player two's score, top contributor
 * icons, avatar and name from the manager's shared state.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.live.util.NetImageSizeControlUtils;
import com.meltavex.mini.android.profile.Profile2015Util;

class LivePkUserInfoManager$3 implements Runnable {
    private LivePkUserInfoManager manager;

    LivePkUserInfoManager$3(LivePkUserInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.scoreText2.setText(Profile2015Util.formatCount((int) this.manager.roomState.pkPlayerTwoStar));
        // Fills at most three contributor icons, stopping at whichever is smaller: the URL list or
        // the three slots.
        for (int i = 0; i < this.manager.roomState.contributorUrlsTwo.size() && i < 3; i++) {
            NetImageSizeControlUtils.loadImageWithSize(this.manager.topIcons2[i], this.manager.roomState.contributorUrlsTwo.get(i), 15, 15);
            this.manager.topIcons2[i].setVisibility(View.VISIBLE);
            this.manager.topIcons2[i].setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Unused slots here always become GONE, unlike side one; the loop is empty when there are
        // three or more URLs.
        for (int i = this.manager.roomState.contributorUrlsTwo.size(); i < this.manager.topIcons2.length; i++) {
            this.manager.topIcons2[i].setVisibility(View.GONE);
        }
        // The profile part is skipped until a profile response sets userInfoLoaded.
        if (!this.manager.userInfoLoaded) {
            return;
        }
        NetImageSizeControlUtils.loadImageWithSize(this.manager.avatarView2, this.manager.user2.headUrl, 22, 22);
        this.manager.nameText2.setText(this.manager.user2.user_name);
    }
}
