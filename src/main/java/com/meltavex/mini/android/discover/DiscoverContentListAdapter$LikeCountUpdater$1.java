/*
 * UI-thread task posted by the like updater: it swaps the like icon between the liked and unliked
 * drawables, logs a like action when asked, and writes the like total into the count view.
 */
package com.meltavex.mini.android.discover;

import android.widget.TextView;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;

class DiscoverContentListAdapter$LikeCountUpdater$1 implements Runnable {
    /**
     * Both flags are captured when the task is created, so later setLiked2 calls do not change
     * what this task does.
     */
    private boolean liked;
    private boolean logLike;
    private DiscoverContentListAdapter$LikeCountUpdater updater;

    DiscoverContentListAdapter$LikeCountUpdater$1(DiscoverContentListAdapter$LikeCountUpdater discoverContentListAdapter$LikeCountUpdater, boolean liked, boolean logLike) {
        this.updater = discoverContentListAdapter$LikeCountUpdater;
        this.liked = liked;
        this.logLike = logLike;
    }

    public void run() {
        // Runs on every setLiked2 call; the one made during binding only shows the state, so a row
        // that is already liked logs action "2" only when a later call sets it.
        if (this.liked) {
            this.updater.iconView.setImageDrawable(this.updater.activity.getResources().getDrawable(2131232019));
            if (this.logLike) {
                // Content type 1 is logged as type 1 and every other type as 0. feedIndex and
                // pageId carry the adapter's feedSourceType and photoId.
                int type = this.updater.feedType == 1 ? 1 : 0;
                String extra = "fst:" + this.updater.feedIndex + ",oi:" + this.updater.getAuthorId() + ",pi:" + this.updater.pageId;
                OpLog.forKey("Bb").withType(String.valueOf(type)).withAction("2").withExtra(extra).submit();
            }
        } else {
            this.updater.iconView.setImageDrawable(this.updater.activity.getResources().getDrawable(2131232020));
        }
        // A total of zero clears the text instead of showing a zero, and any other total goes
        // through Methods.formatCountK.
        if (this.updater.getTotalCount() != 0) {
            TextView textView = this.updater.countView;
            String formatCountK = Methods.formatCountK(this.updater.getTotalCount());
            textView.setText(formatCountK);
            return;
        }
        this.updater.countView.setText("");
    }
}
