/*
 * Second stage of the trailer page change. The trailer runnable posts it 500 ms after starting the
 * fade-out. It wraps the page number when needed, fills the four slots with the current page and
 * fades the row back in.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.meltavex.mini.android.live.trailer.data.LiveTrailerItem;

class LiveAggregateHotItemAdapter$8$1 implements Runnable {
    private LiveAggregateHotItemAdapter$8 outer;
    LiveAggregateHotItemAdapter$8$1(LiveAggregateHotItemAdapter$8 outer) {
        this.outer = outer;
    }
    @Override
    public void run() {
        // Wrap-around example: with 6 trailers, trailerPage 2 starts at index 8 >= 6, so the page
        // resets to 0 and the first four trailers are shown.
        if (outer.adapter.trailerPage * 4 >= outer.adapter.trailerList.size()) {
            outer.adapter.trailerPage = 0;
        }
        // A page covers indexes trailerPage*4 through trailerPage*4+3, and index % 4 maps them
        // onto slots 0-3; for example, page 1 maps 4..7 to slots 0..3. Slots past the list end
        // become INVISIBLE, so they keep their space.
        for (int index = outer.adapter.trailerPage * 4; index < (outer.adapter.trailerPage + 1) * 4; index++) {
            if (index >= outer.adapter.trailerList.size()) {
                outer.holder.items[index % 4].rootView.setVisibility(View.INVISIBLE);
            } else {
                LiveTrailerItem trailerItem = outer.adapter.trailerList.get(index);
                outer.holder.items[index % 4].rootView.setVisibility(View.VISIBLE);
                outer.holder.items[index % 4].coverImage.loadImage(trailerItem.showUrl);
                outer.holder.items[index % 4].titleView.setText(trailerItem.playerName);
                // minutes is split into hours and minutes: 545 gives 9 and 5, shown as 09:05
                // because each part below 10 gets a leading zero.
                int hour = trailerItem.minutes / 60;
                int minute = trailerItem.minutes % 60;
                // dayTime 0 selects the first of two fixed labels; any other value selects the
                // second.
                outer.holder.items[index % 4].dayView.setText(trailerItem.dayTime == 0 ? "\u4eca\u5929" : "\u6b21\u65e5");
                outer.holder.items[index % 4].timeView.setText(new StringBuilder().append(hour > 9 ? "" : "0").append(hour).append(":").append(minute > 9 ? "" : "0").append(minute).toString());
            }
        }

        // Fades from alpha 0 to 1 over 500 ms. fillAfter keeps the row fully opaque once the
        // animation ends.
        AlphaAnimation animation = new AlphaAnimation(0,1);
        animation.setDuration(500);
        animation.setFillAfter(true);
        outer.view.startAnimation(animation);
    }
}
