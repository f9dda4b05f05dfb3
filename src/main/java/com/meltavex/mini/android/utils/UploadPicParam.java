/*
 * Holds ten string constants used as parameter keys and has no methods. The fields are static but
 * not final, so code in the package can reassign them.
 */
package com.meltavex.mini.android.utils;

class UploadPicParam {
    public static String LIMIT_KEY = "limit";
    public static String PHOTO_BTN_KEY = "photoBtn";
    public static String STICKER_URL_KEY = "stickerUrl";
    public static String SKIP_STICKER_KEY = "skipSticker";
    public static String GROUP_ID_KEY = "group_id";
    public static String SKIP_MARK_KEY = "skipMark";
    public static String SKIP_PUBLISH_KEY = "skipPublish";
    public static String FRESH_KEY = "fresh";
    public static String REFRESH_KEY = "refresh";
    public static String TAG_NAME_KEY = "tag_name";
}
