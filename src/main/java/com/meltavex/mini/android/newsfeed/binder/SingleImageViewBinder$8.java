/*
 * Handles a click on the single-topic button. It logs the click and then requests the joined
 * groups for that topic's id; SingleImageViewBinder$8$1 handles the reply.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.view.View;

import com.meltavex.mini.android.newsfeed.item.ChartTopicItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;

import java.util.ArrayList;

class SingleImageViewBinder$8
        implements View.OnClickListener {
    final SingleImageViewBinder binder;
    private ArrayList topicList;

    SingleImageViewBinder$8(SingleImageViewBinder binder, ArrayList singleItem) {
        this.binder = binder;
        this.topicList = singleItem;
    }

    public void onClick(View view) {
        OpLog.forKey("Aj").withAction("Aa").submit();
        // updateTopicButton installs this listener only when exactly one type-2 topic exists, so
        // index 0 is that topic.
        ChartTopicItem topic = (ChartTopicItem) this.topicList.get(0);
        ServiceProvider.getJoinedGroups(
                new SingleImageViewBinder$8$1(this),
                topic.id, false);
    }
}
