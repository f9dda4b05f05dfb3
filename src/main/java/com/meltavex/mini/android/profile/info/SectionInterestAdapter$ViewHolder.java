/*
 * Holds the four child views of one inflated row, so SectionInterestAdapter.getView can refill a
 * recycled row without searching its view tree again.
 */
package com.meltavex.mini.android.profile.info;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SectionInterestAdapter$ViewHolder {
    private SectionInterestAdapter adapter;
    TextView nameView;
    TextView valueView;
    LinearLayout divider;
    ImageView iconView;
    
    SectionInterestAdapter$ViewHolder(final SectionInterestAdapter adapter) {
    }
}
