/*
 * Per-cell holder stored as the image view's tag, so getView can reuse a recycled cell.
 */
package com.meltavex.mini.android.newsfeed.adapter;

import com.meltavex.mini.android.view.IconImageView;

class NineGridViewAdapter$ViewHolder {
    private NineGridViewAdapter adapter;
    public IconImageView imageView;

    NineGridViewAdapter$ViewHolder(NineGridViewAdapter nineGridViewAdapter) {
    }
}
