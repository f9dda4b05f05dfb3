/*
 * Plain holder that keeps references to one trailer row's views (cover, name, title, day, time,
 * remind button, container) so a recycled row is refilled without repeated view lookups.
 */
package com.meltavex.mini.android.live.trailer.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class LiveTrailerListAdapter$LiveTrailerHolder {
    private LiveTrailerListAdapter adapter;
    public TextView dayView;
    public View containerView;
    public TextView userNameView;
    public TextView timeView;
    public Button remindButton;
    public TextView titleView;
    public AutoAttachRecyclingImageView coverView;

    public LiveTrailerListAdapter$LiveTrailerHolder(LiveTrailerListAdapter adapter) {
    }
}
