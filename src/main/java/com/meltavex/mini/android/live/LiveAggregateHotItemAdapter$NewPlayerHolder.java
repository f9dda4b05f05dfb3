/*
 * Holder for the new-player pager row (view type 2). container is shown or hidden as a whole and
 * opens the star list when clicked. viewPager and indicatorGroup behave as in the tag row, with
 * indicator ids equal to page positions.
 */
package com.meltavex.mini.android.live;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

public class LiveAggregateHotItemAdapter$NewPlayerHolder {
    private LiveAggregateHotItemAdapter adapter;
    public LinearLayout container;
    public ViewPager viewPager;
    public RadioGroup indicatorGroup;
    public TextView titleView;

    public LiveAggregateHotItemAdapter$NewPlayerHolder(LiveAggregateHotItemAdapter adapter) {
    }
}
