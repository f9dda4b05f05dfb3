/*
 * Holds the views of one gift cell. getView fills the public fields once per inflated view and
 * keeps the holder as the view's tag for reuse.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class LiveGiftAdapter$LiveProductViewHolder {
    private LiveGiftAdapter adapter;
    public AutoAttachRecyclingImageView giftImage;
    public TextView nameView;
    public TextView priceView;
    private View rootView;
    public View rightDivider;
    public TextView ticketView;
    public View topDivider;

    public LiveGiftAdapter$LiveProductViewHolder(LiveGiftAdapter liveGiftAdapter) {}
}
