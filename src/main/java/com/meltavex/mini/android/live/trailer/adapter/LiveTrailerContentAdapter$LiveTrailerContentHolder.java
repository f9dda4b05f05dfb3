/*
 * Holds one trailer row's child views. It is created once per inflated row and stored as that
 * row's tag, so getView can reuse it without calling findViewById again.
 */
package com.meltavex.mini.android.live.trailer.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class LiveTrailerContentAdapter$LiveTrailerContentHolder {
    public View fansContainer;
    public View countContainer;
    public View dateContainer;
    public LinearLayout dateDivider;
    public TextView dateText;
    public LinearLayout footerLayout;
    public AutoAttachRecyclingImageView coverImage;
    public AutoAttachRecyclingImageView avatarImage;
    public TextView titleText;
    public TextView nameText;
    public TextView descText;
    public TextView fansText;
    public TextView countText;
    /**
     * getView also sets this view's tag to the bound item, and the follow result checks that tag
     * before changing the button.
     */
    public TextView followButton;
    private LiveTrailerContentAdapter adapter;

    public LiveTrailerContentAdapter$LiveTrailerContentHolder(LiveTrailerContentAdapter adapter) {
        this.adapter = adapter;
    }

}
