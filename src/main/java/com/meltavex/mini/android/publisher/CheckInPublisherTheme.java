/*
 * Publisher theme for check-ins. attach keeps the fragment and its views, shows the photo icon,
 * and hides the checkbox while forcing it checked. It also pre-selects the place whose name, id
 * and coordinates come from the fragment's args. The click listener then rebuilds the location
 * view.
 */
package com.meltavex.mini.android.publisher;

import android.text.TextUtils;
import android.view.View;

public class CheckInPublisherTheme extends PublisherTheme {
    private InputPublisherViews views;
    InputPublisherFragment fragment;
    
    @Override
    public final void attach(InputPublisherFragment fragment) {
        views = fragment.views;
        this.fragment = fragment;
        
        views.photoIconView.setVisibility(View.VISIBLE);
        views.mCheckBox.setVisibility(View.GONE);
        views.mCheckBox.setChecked(true);
        
        String poiName = this.fragment.args.getString("poiname");
        String pid = this.fragment.args.getString("pid");
        Long lbs_checkin_lat = this.fragment.args.getLong("lbs_checkin_lat");
        Long lbs_checkin_lon = this.fragment.args.getLong("lbs_checkin_lon");
        if (TextUtils.isEmpty(poiName)) {
            // With no place name, the bottom divider is made invisible but still keeps its space
            // in the layout.
            views.bottomDividerView.setVisibility(View.INVISIBLE);
        }
        this.fragment.setSelectedPlace(true, poiName, pid, lbs_checkin_lat, lbs_checkin_lon);
    }
    
    @Override
    public final android.view.View.OnClickListener getClickListener() {
        return new CheckInPublisherTheme$1(this);
    }
}
