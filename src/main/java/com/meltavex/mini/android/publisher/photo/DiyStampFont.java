package com.meltavex.mini.android.publisher.photo;

import com.meltavex.mini.android.publisher.photo.stamp.lib.StampLibFragment;

import java.io.File;

/**
 * Fonts for text stamps, in list order (a stamp stores its font as the ordinal). DEFUALT is the
 * system font and needs no download; a downloadable font is kept in the stamp folder under its
 * id. progress is 100 once the font file is there, 0 before, and in between while downloading.
 */
public enum DiyStampFont {
    DEFUALT(0, 0, android.R.drawable.ic_menu_edit, null, null, 0.0f);

    public final int fontId;
    /**
     * String resource with the font's name; 0 for the system font.
     */
    public final int nameId;
    public final int selectorId;
    public final String previewUrl;
    public final String downUrl;
    /**
     * Download size in MB.
     */
    public final float fontSize;
    public final String localPath;
    public int progress;

    DiyStampFont(int fontId, int nameId, int selectorId, String previewUrl, String downUrl, float fontSize) {
        this.fontId = fontId;
        this.nameId = nameId;
        this.selectorId = selectorId;
        this.previewUrl = previewUrl;
        this.downUrl = downUrl;
        this.fontSize = fontSize;
        this.localPath = fontId == 0 ? null : StampLibFragment.STAMP_SUFFIX + "font_" + fontId + ".ttf";
    }

    /**
     * Marks each font as downloaded (100) when its file exists, leaving downloads in progress as
     * they are.
     */
    public static void initProcess() {
        for (DiyStampFont font : values()) {
            if (font.fontId == 0 || (font.localPath != null && new File(font.localPath).exists())) {
                font.progress = 100;
            } else if (font.progress == 100) {
                font.progress = 0;
            }
        }
    }
}
