/*
 * Runnable that fillStarPersonHolder runs on the UI thread to rebuild the star row from the
 * adapter's newPlayerList. It first hides the avatar list, the more container and the divider.
 * Only when the list holds at least one entry does it show all three and replace the list's
 * children with one inflated avatar layout per non-null player. Each avatar is wired to a listener
 * that opens that player's profile.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.model.NewPlayer;

class LiveAggregateHotItemAdapter$6 implements Runnable{
    final LiveAggregateHotItemAdapter adapter;
    private LiveAggregateHotItemAdapter$LiveStarPersonHolder holder;
    LiveAggregateHotItemAdapter$6(LiveAggregateHotItemAdapter adapter, LiveAggregateHotItemAdapter$LiveStarPersonHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void run() {
        LinearLayout imgsContainer = holder.listContainer;
        View lineView = holder.dividerView;
        LinearLayout moreContainer = holder.moreContainer;

        // Hiding first means a null or empty list leaves all three views gone instead of showing
        // avatars from an earlier bind.
        imgsContainer.setVisibility(View.GONE);
        moreContainer.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);

        if (adapter.newPlayerList != null && adapter.newPlayerList.size() > 0) {
            imgsContainer.setVisibility(View.VISIBLE);
            moreContainer.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            // Clearing the old children stops avatars from piling up when the same recycled holder
            // is filled again.
            imgsContainer.removeAllViews();
            for (int i =0 ; i<adapter.newPlayerList.size(); i++) {
                NewPlayer player = adapter.newPlayerList.get(i);
                // Null entries are skipped, so the row can show fewer avatars than the list has
                // entries.
                if (player != null) {
                    // With a null parent, the layout root's XML layout params are dropped, and
                    // addView gives the avatar the container's default params.
                    LinearLayout imgLayout = (LinearLayout) adapter.mInflater.inflate(2131427854,null);
                    RoundedImageView imgView = (RoundedImageView)imgLayout.findViewById(2131299538);
                    TextView starNameText = (TextView) imgLayout.findViewById(2131299539);
                    imgView.loadImage(player.mainUrl);
                    starNameText.setText(player.userName);
                    imgLayout.setOnClickListener(new LiveAggregateHotItemAdapter$6$1(this,player));
                    imgsContainer.addView(imgLayout);
                }
            }
        }
    }
}
