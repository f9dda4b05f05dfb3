/*
 * Runnable posted to the application handler that redraws player one's side of the PK view from
 * the manager's shared room state and profile.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.live.util.NetImageSizeControlUtils;
import com.meltavex.mini.android.profile.Profile2015Util;

class LivePkUserInfoManager$2 implements Runnable {
    private LivePkUserInfoManager manager;

    LivePkUserInfoManager$2(LivePkUserInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.scoreText1.setText(Profile2015Util.formatCount((int) this.manager.roomState.pkPlayerOneStar));
        // Loads at most three contributor avatars at 15x15, bounded by both the URL list size and
        // the three icon slots.
        for (int i = 0; (i < this.manager.roomState.contributorUrlsOne.size()) && (i < 3); i++) {
            NetImageSizeControlUtils.loadImageWithSize(this.manager.topIcons1[i], this.manager.roomState.contributorUrlsOne.get(i), 15, 15);
            this.manager.topIcons1[i].setVisibility(View.VISIBLE);
            this.manager.topIcons1[i].setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Hides the slots past the list size. They become INVISIBLE, keeping their space, only
        // when side one has no contributors but side two has some; otherwise they become GONE.
        // With three or more URLs this loop does not run.
        for (int i = this.manager.roomState.contributorUrlsOne.size(); i < this.manager.topIcons1.length; i++) {
            this.manager.topIcons1[i].setVisibility(this.manager.roomState.contributorUrlsTwo.size() != 0 && this.manager.roomState.contributorUrlsOne.size() <= 0 ? View.INVISIBLE : View.GONE);
        }

        // Avatar and name are redrawn only if userInfoLoaded is true when this runs.
        if (!this.manager.userInfoLoaded) {
            return;
        }
        NetImageSizeControlUtils.loadImageWithSize(this.manager.avatarView1, this.manager.user1.headUrl, 22, 22);
        this.manager.nameText1.setText(this.manager.user1.user_name);
    }
}
