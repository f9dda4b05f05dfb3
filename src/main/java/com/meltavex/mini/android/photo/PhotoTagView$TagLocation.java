package com.meltavex.mini.android.photo;

/**
 * Where a tag points on its photo: the tag's centre as thousandths of the photo's width
 * (horizontal) and height (vertical), so it stays on the same spot at any size.
 */
public class PhotoTagView$TagLocation {
    public int horizontal;
    public int vertical;

    public PhotoTagView$TagLocation(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public PhotoTagView$TagLocation(long horizontal, long vertical) {
        this((int) horizontal, (int) vertical);
    }
}
