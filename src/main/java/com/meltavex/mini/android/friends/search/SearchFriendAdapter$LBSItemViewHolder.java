/*
 * Holder that caches the views of a location-based result row. init looks up each child view from
 * the inflated row, and clear releases the main photo's drawable so that a reused row does not
 * show an old image.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class SearchFriendAdapter$LBSItemViewHolder {
    AutoAttachRecyclingImageView photo;
    private SearchFriendAdapter adapter;
    ImageView actionIcon;
    AutoAttachRecyclingImageView thumbnail;
    TextView addressText;
    private ImageView distanceIcon;
    ImageView vipIcon;
    TextView titleText;
    TextView distanceText;
    TextView timeText;
    ImageView genderIcon;

    SearchFriendAdapter$LBSItemViewHolder(SearchFriendAdapter searchFriendAdapter) {
    }

    /**
     * The null check lets clear be called before init, or when the layout has no photo view,
     * without throwing.
     */
    final void clear() {
        if (this.photo != null) {
            this.photo.setImageDrawable(null);
        }
    }

    /**
     * Must run on the inflated row before the fields are used. Each view is found by a numeric
     * resource id, and an id missing from the layout leaves its field null.
     */
    final void init(View view) {
        this.photo = (AutoAttachRecyclingImageView) view.findViewById(2131299189);
        this.titleText = (TextView) view.findViewById(2131299188);
        this.addressText = (TextView) view.findViewById(2131299191);
        this.distanceText = (TextView) view.findViewById(2131299184);
        this.timeText = (TextView) view.findViewById(2131299187);
        this.genderIcon = (ImageView) view.findViewById(2131299185);
        this.vipIcon = (ImageView) view.findViewById(2131301413);
        this.actionIcon = (ImageView) view.findViewById(2131299180);
        this.thumbnail = (AutoAttachRecyclingImageView) view.findViewById(2131298431);
    }
}
