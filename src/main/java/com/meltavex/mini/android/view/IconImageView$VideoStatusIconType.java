package com.meltavex.mini.android.view;

/**
 * 视频状态的ICON。
 */
public enum IconImageView$VideoStatusIconType {
    /**
     * The three-argument IconImageView constructor takes one of these states.
     */
    LIVE_VIDEO_NO_STATE,/*未知状态*/
    LIVE_VIDEO_PLAYING_ICON, /*直播icon*/
    LIVE_VIDEO_FINISH_ICON, /*结束状态*/
    LIVE_VIDEO_PLAYBACK_ICON, /*回放状态*/
    LIVE_VIDEO_PLAYTRANS_ICON, /*转播状态*/
}
