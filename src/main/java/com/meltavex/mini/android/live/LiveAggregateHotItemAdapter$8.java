/*
 * Binds the trailer row's four slots from the adapter's trailerList; getView and bindTrailerRow
 * post it to the UI thread. On page 0 it fills the slots at once with no animation. On any later
 * page it first shows the previous page, fades the row out over 500 ms and schedules the second
 * stage. The second stage fixes the page number, draws the current page and fades back in.
 * trailerPage is the only state it shares with that stage and with nextTrailerPage.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.meltavex.mini.android.live.trailer.data.LiveTrailerItem;

class LiveAggregateHotItemAdapter$8 implements Runnable{
    final LiveAggregateHotItemAdapter adapter;
    final LiveAggregateHotItemAdapter$LiveTrailerHolder holder;
    final View view;
    LiveAggregateHotItemAdapter$8(LiveAggregateHotItemAdapter adapter, LiveAggregateHotItemAdapter$LiveTrailerHolder holder, View view)    {
        this.adapter = adapter;
        this.holder = holder;
        this.view = view;
    }
    @Override
    public void run() {
        // A null or empty list binds nothing, so the slots keep whatever they showed before.
        if (adapter.trailerList == null || adapter.trailerList.size() <= 0) {
            return;
        }
        // Page 0 has no earlier page to fade from, so it is drawn directly.
        if (adapter.trailerPage == 0) {
            // Indexes 0..3 fill slots 0..3. When fewer than four trailers exist, the remaining
            // slots are made INVISIBLE so the row keeps its four-column layout.
            for (int index = adapter.trailerPage * 4; index < (adapter.trailerPage + 1) * 4; index++) {
                if (index >= adapter.trailerList.size()) {
                    holder.items[index % 4].rootView.setVisibility(View.INVISIBLE);
                } else {
                    LiveTrailerItem trailerItem = adapter.trailerList.get(index);
                    holder.items[index % 4].rootView.setVisibility(View.VISIBLE);
                    holder.items[index % 4].coverImage.loadImage(trailerItem.showUrl);
                    holder.items[index % 4].titleView.setText(trailerItem.playerName);
                    // Example: minutes 75 gives hour 1 and minute 15, shown as 01:15.
                    int hour = trailerItem.minutes / 60;
                    int minute = trailerItem.minutes % 60;
                    // dayTime 0 picks the first label, anything else the second.
                    holder.items[index % 4].dayView.setText(trailerItem.dayTime == 0 ? "\u4eca\u5929" : "\u6b21\u65e5");
                    holder.items[index % 4].timeView.setText(new StringBuilder().append(hour > 9 ? "" : "0").append(hour).append(":").append(minute > 9 ? "" : "0").append(minute).toString());
                }
            }
        } else {
            // Show the previous page, fade it out, then fade in the current page.
            int previousPage = adapter.trailerPage - 1;
            // The previous page can reach past the list end. With 5 trailers and trailerPage 2, it
            // covers indexes 4..7, so slot 0 shows the fifth trailer and slots 1..3 are hidden
            // before the fade-out.
            for (int index = previousPage * 4; index < (previousPage + 1) * 4; index++) {
                if (index >= adapter.trailerList.size()) {
                    holder.items[index % 4].rootView.setVisibility(View.INVISIBLE);
                } else {
                    LiveTrailerItem trailerItem = adapter.trailerList.get(index);
                    holder.items[index % 4].rootView.setVisibility(View.VISIBLE);
                    holder.items[index % 4].coverImage.loadImage(trailerItem.showUrl);
                    holder.items[index % 4].titleView.setText(trailerItem.playerName);
                    int hour = trailerItem.minutes / 60;
                    int minute = trailerItem.minutes % 60;
                    holder.items[index % 4].dayView.setText(trailerItem.dayTime == 0 ? "\u4eca\u5929" : "\u6b21\u65e5");
                    holder.items[index % 4].timeView.setText(new StringBuilder().append(hour > 9 ? "" : "0").append(hour).append(":").append(minute > 9 ? "" : "0").append(minute).toString());
                }
            }
            // Fades from 1 to 0 over 500 ms. fillAfter keeps the row transparent until the second
            // stage starts its fade-in.
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);
            animation.setFillAfter(true);
            view.startAnimation(animation);
            // The 500 ms delay equals the fade-out duration, so the current page is swapped in
            // only once the row is fully transparent.
            view.postDelayed(new LiveAggregateHotItemAdapter$8$1(this), 500);
        }
    }
}
