/*
 * Lists the kinds of content the share dialog can show. It turns a numeric type code into one of
 * these kinds, and any code without a case maps to OTHERS.
 */
package com.meltavex.mini.android.chat;

/**
 * 对话框类型枚举
 */
public enum CommonShareDialogType
{

    // 其他
    OTHERS,
    // 纯文本
    ONLY_TEXT,
    // 单图
    ONLY_PHOTO,
    // 图文
    PHOTO_TEXT,
    // 多图文
    MULTI_PHOTO_TEXT,
    /**
     * Returned for code 5.
     */
    APPGAME,
    /**
     * Returned for code 6.
     */
    NEWAPPGAME,
    // 语音
    VOICE,
    // 视频
    VIDEO,
    // 应用
    INSETAPPGAME,
    /**
     * Returned for code 10.
     */
    FEEDTOTALK,
    /**
     * Returned for code 11.
     */
    NEWINSETAPPGAME;

    /**
     * 依据类型编号，决定显示的分享对话框类型
     * 
     * @param type 类型编号
     * @return 要显示的对话框种类 枚举
     */
    public static CommonShareDialogType getShareDialogType(Integer type)
    {
        // Remains the result for any code not handled below, e.g. 4, 0 or 12. No code yields
        // MULTI_PHOTO_TEXT.
        CommonShareDialogType dialogType = CommonShareDialogType.OTHERS;
        // Switching on an Integer unboxes it, so a null type throws NullPointerException.
        switch (type)
        {
            case 1:
                // 纯文本
                dialogType = CommonShareDialogType.ONLY_TEXT;
                break;

            case 2:
                // 单图
                dialogType = CommonShareDialogType.ONLY_PHOTO;
                break;

            case 3:
                // 图文
                dialogType = CommonShareDialogType.PHOTO_TEXT;
                break;

            case 5:
                dialogType = CommonShareDialogType.APPGAME;
                break;

            case 6:
                dialogType = CommonShareDialogType.NEWAPPGAME;
                break;

            case 7:
                // 语音
                dialogType = CommonShareDialogType.VOICE;
                break;

            case 8:
                // 视频
                dialogType = CommonShareDialogType.VIDEO;
                break;

            case 9:
                // 应用
                dialogType = CommonShareDialogType.INSETAPPGAME;
                break;

            case 10:
                dialogType = CommonShareDialogType.FEEDTOTALK;
                break;

            case 11:
                dialogType = CommonShareDialogType.NEWINSETAPPGAME;
                break;

            default:
                break;
        }
        return dialogType;
    }
}
