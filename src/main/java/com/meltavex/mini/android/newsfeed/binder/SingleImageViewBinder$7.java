/*
 * Handles a click on a topic chip in an overflow row, the same way the first-row handler does. It
 * logs the two specially named type-4 topics and then opens the stamp-or-tag gather screen for the
 * topic.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.view.View;

import com.meltavex.mini.android.newsfeed.item.ChartTopicItem;
import com.meltavex.mini.android.photo.stamportaggather.PhotoStampOrTagGatherFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;

class SingleImageViewBinder$7
        implements View.OnClickListener {
    private ChartTopicItem topicItem;
    private SingleImageViewBinder binder;

    SingleImageViewBinder$7(SingleImageViewBinder binder, ChartTopicItem text) {
        this.binder = binder;
        this.topicItem = text;
    }

    public void onClick(View view) {
        if (this.topicItem.type == 4) {
            if (this.topicItem.name != null
                    && this.topicItem.name.equals("哈哈镜")) {
                OpLog.forKey("Ck").withAction("Aa").withExtra(
                        "MAMI").submit();
            }

            if (this.topicItem.name != null
                    && this.topicItem.name.equals("橘子红了")) {
                OpLog.forKey("Ck").withAction("Aa").withExtra(
                        "SINNEL-RED").submit();
            }
        }

        // The gather screen opens for every topic, logged or not, with the binder's root as its
        // host.
        PhotoStampOrTagGatherFragment.startGather(this.binder.mRoot,
                this.topicItem.id, this.topicItem.name, this.topicItem.type);
    }
}
