/*
 * Lists sticker slots, with NO_STICKER meaning none, and getType maps a text code to a slot. Only
 * the lettered constants from FACE_NOSE_A to BACK_GROUND_N can come out of getType. MERRY,
 * CHRISTMAS, MERRY1, RED_ENVELOPE and TEARS can only be picked by referring to the constant
 * directly.
 */
package com.meltavex.filter.gpuimage;

import android.text.TextUtils;

public enum DynamicStickersType {
    NO_STICKER,//无选中
    MERRY,//圣诞1
    CHRISTMAS,//圣诞2
    MERRY1,//圣诞3
    RED_ENVELOPE,
    TEARS,
    FACE_NOSE_A,
    EYEBROWS_B,//眉毛B
    EYES_C,//眼睛C
    EARS_D,//耳环D
    CHEEK_E,//腮红E
    MOUTH_F,//嘴巴F
    CHIN_G,//下巴G
    HAIR_H,//头发H
    HEAD_J,//头部J
    UNDER_CHIN_K,//下颚K
    LEFT_CHEEK_L,//左腮L
    RIGHT_CHEEK_M,//右腮M
    BACK_GROUND_N;//背景N

    /**
     * Accepts either the bare letter or the full constant name, compared case-sensitively. Null,
     * empty or unmatched input returns NO_STICKER. For example, "C" and "EYES_C" both give EYES_C,
     * "c" gives NO_STICKER, and "I" gives NO_STICKER because the letters jump from H to J.
     */
    public static DynamicStickersType getType(String name) {
        DynamicStickersType filterType = NO_STICKER;
        if (!TextUtils.isEmpty(name)) {
            // These are separate ifs, not else-if, but no string matches two of them, so at most
            // one assignment happens.
            if (name.equals("A") || name.equals("FACE_NOSE_A")) {
                filterType = FACE_NOSE_A;
            }
            if (name.equals("B") || name.equals("EYEBROWS_B")) {
                filterType = EYEBROWS_B;
            }
            if (name.equals("C") || name.equals("EYES_C")) {
                filterType = EYES_C;
            }
            if (name.equals("D") || name.equals("EARS_D")) {
                filterType = EARS_D;
            }
            if (name.equals("E") || name.equals("CHEEK_E")) {
                filterType = CHEEK_E;
            }
            if (name.equals("F") || name.equals("MOUTH_F")) {
                filterType = MOUTH_F;
            }
            if (name.equals("G") || name.equals("CHIN_G")) {
                filterType = CHIN_G;
            }
            if (name.equals("H") || name.equals("HAIR_H")) {
                filterType = HAIR_H;
            }
            if (name.equals("J") || name.equals("HEAD_J")) {
                filterType = HEAD_J;
            }
            if (name.equals("K") || name.equals("UNDER_CHIN_K")) {
                filterType = UNDER_CHIN_K;
            }
            if (name.equals("L") || name.equals("LEFT_CHEEK_L")) {
                filterType = LEFT_CHEEK_L;
            }
            if (name.equals("M") || name.equals("RIGHT_CHEEK_M")) {
                filterType = RIGHT_CHEEK_M;
            }
            if (name.equals("N") || name.equals("BACK_GROUND_N")) {
                filterType = BACK_GROUND_N;
            }
        }

        return filterType;
    }

}
