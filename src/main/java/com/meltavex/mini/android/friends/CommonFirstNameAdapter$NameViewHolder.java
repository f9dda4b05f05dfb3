/*
 * Caches the container and name view of one letter cell, so CommonFirstNameAdapter can reuse
 * inflated cells through view tags.
 */
package com.meltavex.mini.android.friends;

import android.widget.LinearLayout;
import android.widget.TextView;

class CommonFirstNameAdapter$NameViewHolder {
    LinearLayout container;
    TextView nameView;
    private CommonFirstNameAdapter outerAdapter;


    CommonFirstNameAdapter$NameViewHolder(CommonFirstNameAdapter commonFirstNameAdapter) {
    }
}
