/*
 * Caches the title, distance and arrow views of one group header row, stored as the header's tag
 * by getGroupView.
 */
package com.meltavex.mini.android.lbsgroup.neargroup;

import android.widget.ImageView;
import android.widget.TextView;

class LbsGroupNearPoiAdapter$GroupViewHolder {
    ImageView arrowIcon;
    private LbsGroupNearPoiAdapter adapter;
    TextView distanceText;
    TextView titleText;
    
    LbsGroupNearPoiAdapter$GroupViewHolder(LbsGroupNearPoiAdapter adapter) {
    }
}
