/*
 * Handles a long press on a feed row's main image the same way a click is handled. It records the
 * feed-to-detail statistic, logs recommended items, stores the view's bitmap on the application
 * object and launches the photo viewer at the first photo.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.photo.NewsFeedPhotoActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;

class SingleImageViewBinder$4
        implements View.OnLongClickListener {
    private NewsfeedItem item;
    private NewsfeedEvent event;
    private SingleImageViewBinder binder;

    SingleImageViewBinder$4(SingleImageViewBinder binder, NewsfeedItem item, NewsfeedEvent event) {
        this.item = item;
        this.event = event;
    }

    public boolean onLongClick(View view) {
        StatisticsManager.logFeedToDetail("1");
        if (NewsfeedEvent.isRecommended(item)) {
            OpLog.forKey("Af").withAction("Ba").withExtra(
                    item.getLogExtra()).submit();
        }
        ((RenrenApplication) VarComponent.getTopActivity()
                .getApplication()).setBitmap(Methods
                .getImageViewBitmap(view));
        // The first photo id is read directly, so the item needs at least one photo id.
        NewsFeedPhotoActivity.launch(VarComponent
                        .getTopActivity(), item.getActorId(),
                item.getActorName(), item.getSourceId(),
                item.getTitle(), item
                        .getPhotoIds()[0], 0, view,
                item.getPhotoIds(), event
                        .getImageUrls());

        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click when the finger lifts.
        return true;
    }
}
