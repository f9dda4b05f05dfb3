/*
 * Handles a click on a feed row's main image by opening the full photo viewer. It records a
 * feed-to-detail statistic and adds an operation log when the item is recommended. It then hands
 * the clicked view's current bitmap to the application object and launches the photo activity on
 * the top activity.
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

class SingleImageViewBinder$3
        implements View.OnClickListener {
    private NewsfeedItem item;
    private NewsfeedEvent event;
    private SingleImageViewBinder binder;

    SingleImageViewBinder$3(SingleImageViewBinder binder, NewsfeedItem item, NewsfeedEvent event) {
        this.item = item;
        this.event = event;
    }

    public void onClick(View view) {
        StatisticsManager.logFeedToDetail("1");
        if (NewsfeedEvent.isRecommended(item)) {
            OpLog.forKey("Af").withAction("Ba").withExtra(item.getLogExtra()).submit();
        }
        ((RenrenApplication) VarComponent.getTopActivity().getApplication())
                .setBitmap(Methods.getImageViewBitmap(view));
        // The viewer opens at the first photo id with index 0 and gets the full id list and the
        // image URLs. getPhotoIds must hold at least one entry, or the array access throws.
        NewsFeedPhotoActivity.launch(VarComponent.getTopActivity(),
                item.getActorId(), item.getActorName(), item.getSourceId(), item.getTitle(),
                item.getPhotoIds()[0], 0, view, item.getPhotoIds(),
                event.getImageUrls());
    }
}
