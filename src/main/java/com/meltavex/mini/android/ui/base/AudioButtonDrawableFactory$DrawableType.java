package com.meltavex.mini.android.ui.base;

/**
 * Keys for getDrawables; the factory fills an array for every constant.
 */
public enum AudioButtonDrawableFactory$DrawableType {
        AudioNormal, // 正常喇叭

        AudioNewsfeedComment, // 正常喇叭 newsfeed

        AudioTerminalComment, // 正常喇叭 terminal comment

        AudioTerminalPhoto, // 照片正常喇叭
    }
