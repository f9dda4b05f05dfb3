/*
 * Kinds of badge an IconImageView can draw over its image.
 */
package com.meltavex.mini.android.view;

/*
 * 附加在图片上的icon
 */
public enum IconImageView$IconType {
    NO_ICON,
    GIF_ICON,
    VIDEO_ICON,
    LIVE_ICON,
    LONG_ICON,
    WIDE_ICON,
    VOICE_ICON;
}
