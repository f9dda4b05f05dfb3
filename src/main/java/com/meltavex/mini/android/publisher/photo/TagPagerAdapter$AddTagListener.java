/*
 * Callback receiving a chosen tag's name and whether it carries the star icon.
 */
package com.meltavex.mini.android.publisher.photo;

public interface TagPagerAdapter$AddTagListener {
    void onTagChosen(String tagName, boolean hasIcon);
}
