/*
 * UI-thread task that redraws the like icon and count text after a like change.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class PhotoStampOrTagGatherFragment$LikeCountUpdater$1 implements Runnable {
    private PhotoStampOrTagGatherFragment$LikeCountUpdater updater;
    private boolean liked;

    PhotoStampOrTagGatherFragment$LikeCountUpdater$1(PhotoStampOrTagGatherFragment$LikeCountUpdater likeCountUpdater, boolean liked) {
        this.updater = likeCountUpdater;
        this.liked = liked;
    }

    @Override
    public void run() {
        // A liked item always uses the on icon; unliked items use the after icon when
        // showZeroCount is set, otherwise the off icon.
        if (this.liked) {
            this.updater.icon.setImageDrawable(this.updater.activity.getResources().getDrawable(R.drawable.love_icon_on));
        } else if (this.updater.showZeroCount) {
            this.updater.icon.setImageDrawable(this.updater.activity.getResources().getDrawable(R.drawable.love_icon_after));
        } else {
            this.updater.icon.setImageDrawable(this.updater.activity.getResources().getDrawable(R.drawable.love_icon_off));
        }
        // A non-zero total is formatted with formatCountK; a zero total shows "0" only when
        // showZeroCount is set, otherwise empty text.
        if (this.updater.getTotalCount() != 0) {
            this.updater.countView.setText(Methods.formatCountK(this.updater.getTotalCount()));
        } else if (this.updater.showZeroCount) {
            this.updater.countView.setText("0");
        } else {
            this.updater.countView.setText("");
        }
    }
}
