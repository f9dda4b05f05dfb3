/*
 * Click handler for an ordinary hot-tag chip: passes its tag name and icon flag to the adapter's
 * tagListener, set by the constructor, and ignores the click when that is null.
 */
package com.meltavex.mini.android.publisher.photo;

import android.view.View;

class TagPagerAdapter$3
        implements View.OnClickListener {
    private boolean hasIcon;
    private TagPagerAdapter adapter;
    private String tagName;

    TagPagerAdapter$3(TagPagerAdapter adapter, String tagName, boolean hasIcon) {
        this.adapter = adapter;
        this.tagName = tagName;
        this.hasIcon = hasIcon;
    }

    @Override
    public void onClick(View view) {
        if (adapter.tagListener != null) {
            adapter.tagListener.onTagChosen(tagName, hasIcon);
        }
    }
}
