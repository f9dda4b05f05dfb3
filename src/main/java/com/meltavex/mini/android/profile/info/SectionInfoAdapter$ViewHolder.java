/*
 * Holds the title, content, divider and edit-icon views of one section row. getView keeps it in
 * the row's tag so that a recycled row skips findViewById.
 */
package com.meltavex.mini.android.profile.info;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SectionInfoAdapter$ViewHolder {
    private SectionInfoAdapter        adapter;
    TextView             contentView;
    LinearLayout         dividerLayout;
    ImageView            editIcon;
    TextView             titleView;

    SectionInfoAdapter$ViewHolder(SectionInfoAdapter sectionInfoAdapter) {
    }
}
