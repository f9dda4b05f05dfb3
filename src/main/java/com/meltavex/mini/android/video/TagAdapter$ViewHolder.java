/*
 * Holds a tag row's title view for reuse through the row's tag.
 */
package com.meltavex.mini.android.video;

import android.widget.TextView;

public class TagAdapter$ViewHolder {
    private TagAdapter adapter;
    TextView titleView;

    public TagAdapter$ViewHolder(TagAdapter tagAdapt) {
    }
}
