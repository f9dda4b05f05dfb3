/*
 * Handles a click on one topic chip in the first topic row. For a topic of type 4 whose name
 * equals one of two fixed names, it submits an operation log with a matching extra tag. Every
 * click then opens the stamp-or-tag gather screen with that topic's id, name and type.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.view.View;

import com.meltavex.mini.android.newsfeed.item.ChartTopicItem;
import com.meltavex.mini.android.photo.stamportaggather.PhotoStampOrTagGatherFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;

class SingleImageViewBinder$5 implements View.OnClickListener {
    private ChartTopicItem topicItem;
    private SingleImageViewBinder binder;

    SingleImageViewBinder$5(SingleImageViewBinder binder, ChartTopicItem text) {
        this.binder = binder;
        this.topicItem = text;
    }

    public void onClick(View view) {
        // Each name check guards against null before comparing, so a topic without a name skips
        // logging but still opens the gather screen.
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

        PhotoStampOrTagGatherFragment.startGather(this.binder.mRoot,
                this.topicItem.id, this.topicItem.name, this.topicItem.type);
    }
}
