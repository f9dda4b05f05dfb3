/*
 * Click handler for the add-tag chip: forwards its bound tag name and icon flag to the adapter's
 * addTagListener, and ignores the click while that listener is null.
 */
package com.meltavex.mini.android.publisher.photo;

import android.view.View;

class TagPagerAdapter$2
        implements View.OnClickListener {
    private boolean hasIcon;
    private TagPagerAdapter adapter;
    private String tagName;

    TagPagerAdapter$2(TagPagerAdapter adapter, String tagName, boolean hasIcon) {
        this.adapter = adapter;
        this.tagName = tagName;
        this.hasIcon = hasIcon;
    }

    @Override
    public void onClick(View view) {
        if (adapter.addTagListener != null) {
            adapter.addTagListener.onTagChosen(tagName, hasIcon);
        }
    }
}
