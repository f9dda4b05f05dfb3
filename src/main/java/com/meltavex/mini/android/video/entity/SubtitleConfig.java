/*
 * Holds a subtitle's position and its SubtitleItem, with copy making an independent duplicate.
 */
package com.meltavex.mini.android.video.entity;

/**
 * 字幕配置
 */
public class SubtitleConfig {
    private static int maxSize = 34;
    private static int baseSize = 17;
    private int x;
    private int y;
    public SubtitleItem subtitleItem;

    /**
     * Deep-copies the item through SubtitleItem.copy; a null item stays null.
     */
    public final SubtitleConfig copy() {
        SubtitleConfig config = new SubtitleConfig();
        config.x = x;
        config.y = y;
        if (subtitleItem != null) {
            config.subtitleItem = subtitleItem.copy();
        }
        return config;
    }
}
