/*
 * Holds one selectable sticker entry: its title, type, value and selection flag. The four-argument
 * form needs a non-null sticker and binds the title to it with type 2.
 */
package com.meltavex.mini.android.video.edit.coversticker;

public class CoverStickerItem {

    CoverSticker sticker;

    String mTitle;

    int type;
    boolean isSelected;
    int value;

    public CoverStickerItem(String title, int type) {
        mTitle = title;
        this.type = type;
    }

    public CoverStickerItem(String title, int type, CoverSticker sticker, int value) {
        mTitle = title;
        this.sticker = sticker;
        this.value = value;
        this.type = type;
        sticker.bindData(2, title);
    }
}
