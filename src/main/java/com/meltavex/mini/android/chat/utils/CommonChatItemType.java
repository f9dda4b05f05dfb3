/*
 * Maps an integer message type code to a bubble kind. Codes 1 to 11 each give their own constant
 * in declaration order, and every other value gives OTHERS; for example, 7 gives VOICE, while 0 or
 * 12 give OTHERS.
 */
package com.meltavex.mini.android.chat.utils;

/**
 * 图片+文字气泡，纯图片气泡，
 */
public enum CommonChatItemType {
    OTHERS, // others
    ONLY_TEXT, // type == 1
    ONLY_PHOTO, // type == 2
    PHOTO_TEXT, // type == 3
    MULTI_PHOTO_TEXT, // type == 4
    APPGAME, // type == 5
    NEWAPPGAME, // type == 6
    VOICE, // type == 7
    VIDEO, // type == 8
    INSETAPPGAME, // type == 9
    FEEDTOTALK, // type == 10
    NEWINSETAPPGAME; // type == 11
    public static CommonChatItemType getCommonChatItemType(
            Integer type) {
        // Switching on an Integer unboxes it, so a null type throws NullPointerException instead
        // of returning OTHERS.
        switch (type) {
            case 1:
                return ONLY_TEXT;
            case 2:
                return ONLY_PHOTO;
            case 3:
                return PHOTO_TEXT;
            case 4:
                return MULTI_PHOTO_TEXT;
            case 5:
                return APPGAME;
            case 6:
                return NEWAPPGAME;
            case 7:
                return VOICE;
            case 8:
                return VIDEO;
            case 9:
                return INSETAPPGAME;
            case 10:
                return FEEDTOTALK;
            case 11:
                return NEWINSETAPPGAME;
            default:
                return OTHERS;
        }
    }
}
