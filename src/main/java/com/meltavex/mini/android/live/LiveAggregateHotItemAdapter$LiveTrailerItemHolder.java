/*
 * Holder for one of the four trailer slots. init must run with the slot's root view before the
 * trailer runnables touch the slot. It finds the cover, day, time and title views and sets the
 * cover height from the screen width. Until init runs, every view field is null.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class LiveAggregateHotItemAdapter$LiveTrailerItemHolder {
    private LiveAggregateHotItemAdapter adapter;
    private View coverView;
    public TextView titleView;
    public AutoAttachRecyclingImageView coverImage;
    public TextView dayView;
    public TextView timeView;
    public View rootView;

    public LiveAggregateHotItemAdapter$LiveTrailerItemHolder(LiveAggregateHotItemAdapter adapter) {
    }

    public final void init(View view) {
        rootView = view;
        coverView = rootView.findViewById(2131299383);
        // One quarter of the portrait screen width after 36 dp is taken off. On a 1080-pixel
        // screen at density 3: (1080 - 108) / 4 = 243 pixels.
        int coverHeight = (Variables.screenWidthForPortrait - Methods.dpToPx(36)) / 4;
        // The params object is changed in place. init runs right after inflation, before the row
        // is first laid out, so the first layout uses this height.
        coverView.getLayoutParams().height = coverHeight;
        coverImage = (AutoAttachRecyclingImageView) rootView.findViewById(2131299382);
        dayView = (TextView) rootView.findViewById(2131299384);
        timeView = (TextView) rootView.findViewById(2131299387);
        titleView = (TextView) rootView.findViewById(2131299386);
    }
}
