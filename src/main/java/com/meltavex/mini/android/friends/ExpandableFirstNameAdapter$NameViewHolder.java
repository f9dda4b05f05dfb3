/*
 * Caches the container and name views of one expandable_first_name_list_item row; the adapter's
 * getView fills them when inflating and stores the holder in the row's tag.
 */
package com.meltavex.mini.android.friends;

import android.widget.LinearLayout;
import android.widget.TextView;

class ExpandableFirstNameAdapter$NameViewHolder {
    private ExpandableFirstNameAdapter adapter;
    LinearLayout container;
    TextView nameText;

    ExpandableFirstNameAdapter$NameViewHolder(ExpandableFirstNameAdapter adapter) {
        this.adapter = adapter;
    }
}
