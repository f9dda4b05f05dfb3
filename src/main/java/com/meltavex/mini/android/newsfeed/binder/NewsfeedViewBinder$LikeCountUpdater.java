/*
 * Passes a like's state changes on to a newsfeed row. Each override first lets the base updater
 * record the change. It then posts to the UI thread a redraw of the row's like button and count,
 * followed by a rebuild of its liker avatars, passing itself as the like data. setLiked2 asks the
 * row for a redraw without animation, while setEnabled asks for an animated one.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.app.Activity;

import com.meltavex.mini.android.like.AbsLikeUiUpdater;
import com.meltavex.mini.android.like.LikeData;

public class NewsfeedViewBinder$LikeCountUpdater extends AbsLikeUiUpdater {
    final NewsfeedViewBinder binder;

    public NewsfeedViewBinder$LikeCountUpdater(NewsfeedViewBinder newsfeedViewBinder, LikeData likeData, Activity activity) {
        super(likeData, null, activity);
        this.binder = newsfeedViewBinder;
    }

    @Override
    public final void setLiked2(final boolean liked) {
        super.setLiked2(liked);
        new StringBuilder("setLiked()-liked==").append(liked);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binder.updateLikeView(true, liked, getTotalCount());
                binder.bindLikeUsers(NewsfeedViewBinder$LikeCountUpdater.this);
            }
        });
    }

    @Override
    public final void setEnabled(final boolean liked) {
        super.setEnabled(liked);
        new StringBuilder("updaterLiked()-liked==").append(liked);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binder.updateLikeView(false, liked, getTotalCount());
                binder.bindLikeUsers(NewsfeedViewBinder$LikeCountUpdater.this);
            }
        });
    }
}
