/*
 * Holds the inflated select_album_item row and its title, size, date and cover views, so the
 * adapter looks them up once per row instead of on every bind. The adapter stores it as the row's
 * tag.
 */
package com.meltavex.mini.android.publisher;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;

class SelectAlbumFragment$ViewHolder {
    View itemView;
    ImageView coverView;
	private SelectAlbumFragment albumFragment;
    TextView dateView;
    TextView sizeView;
    TextView titleView;

    SelectAlbumFragment$ViewHolder(SelectAlbumFragment albumFragment,Activity activity) {
        // Inflated with a null parent, so the row's layout params come from the ListView when the
        // row is added.
        this.itemView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.select_album_item, null);
        this.titleView = (TextView) this.itemView.findViewById(R.id.album_select_title);
        this.sizeView = (TextView) this.itemView.findViewById(R.id.album_select_size);
        this.dateView = (TextView) this.itemView.findViewById(R.id.album_select_date);
        this.coverView = (ImageView) this.itemView.findViewById(R.id.album_select_cover);
    }

    //判断是否显示列表项底部的分割线，最后一项不显示
    void updateDividerVisibility(int position, int listViewCount) {
        // For example, with 5 items position 4 hides the bottom divider. INVISIBLE rather than
        // GONE keeps the divider's space, so the last row stays the same height.
        if (position == listViewCount - 1) {
            this.itemView.findViewById(R.id.common_divider_bottom).setVisibility(View.INVISIBLE);
        } else {
            this.itemView.findViewById(R.id.common_divider_bottom).setVisibility(View.VISIBLE);
        }
    }
}
