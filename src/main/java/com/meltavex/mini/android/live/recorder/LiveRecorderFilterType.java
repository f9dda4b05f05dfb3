/*
 * Filter kinds selectable in the popup; each constant appears once in its FILTERS list.
 */
package com.meltavex.mini.android.live.recorder;

public enum LiveRecorderFilterType {
    NONE,
    K_DENOISE,
    K_SKINWHITEN,
    K_ILLUSION,
    K_SOFT_SHARPEN,
    K_SOFT_EXT,
    K_SMOOTH,
    K_SOFT,
    RRBEAUTY,
    RRDERMA,
    RRWHITE
}
