/*
 * Holds the child views of one inflated greet row, so getView finds them once and reuses them
 * whenever the row is recycled.
 */
package com.meltavex.mini.android.news;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

class GreetListAdapter$ViewHolder {
    View itemView;

    RoundedImageView avatarImage;
    RoundedImageView badgeImage;
    AutoAttachRecyclingImageView pictureImage;

    TextView commentCountText;
    TextView nameText;
    TextView contentText;
    TextView timeText;

    View divider;

    private GreetListAdapter$ViewHolder(
            GreetListAdapter greetListAdapter) {
        super();
    }

    /**
     * The byte argument only selects this package-visible constructor; its value is ignored.
     */
    GreetListAdapter$ViewHolder(GreetListAdapter greetListAdapter, byte unused) {
        this(greetListAdapter);
    }

    private GreetListAdapter adapter;
}
