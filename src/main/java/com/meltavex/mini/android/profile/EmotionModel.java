/*
 * Maps the numeric love_type code read from JSON to a display label. LOVE_TYPE_CODES and
 * LOVE_TYPE_LABELS are parallel arrays: the code at index i pairs with the label at index i.
 * labelForLoveType hard-codes the same pairing through array indexes, so reordering either array
 * requires changing the switch as well.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

public class EmotionModel implements Serializable{
    
    private static final long serialVersionUID = 1L;
    
    private static int TYPE_SINGLE = 1;
    private static int TYPE_IN_LOVE = 3;
    private static int TYPE_BROKEN_UP = 4;
    private static int TYPE_MARRIED = 7;
    private static int TYPE_SEEKING = 21;
    private static int TYPE_AMBIGUOUS = 22;
    
    /**
     * Code 0 pairs with the first label, which labelForLoveType also returns for unknown codes.
     */
    public static final int[] LOVE_TYPE_CODES = {
        0,
        TYPE_SINGLE,
        TYPE_SEEKING,
        TYPE_AMBIGUOUS,
        TYPE_IN_LOVE,
        TYPE_MARRIED,
        TYPE_BROKEN_UP
    };
    
    public static final String[] LOVE_TYPE_LABELS = {
        "保密",
        "单身",
        "求勾搭",
        "暧昧期",
        "恋爱中",
        "已婚",
        "失恋了"
    };
    
    public String loveTypeLabel;
    public int loveType = 0;
    
    public static void fillFromJson(JsonObject jsonObject, EmotionModel model) {
        if (jsonObject == null) {
            return;
        }
        new StringBuilder("111111").append("  ").append((int)jsonObject.getNum("love_type"));
        // The int cast truncates fractional values. A non-null object with a null model throws
        // here.
        model.loveType = (int)jsonObject.getNum("love_type");
        model.loveTypeLabel = labelForLoveType(model.loveType);
    }
    
    /**
     * Codes not listed, including 0 and negative values, return the first label's text. The label
     * array is read at call time, so changes to its contents change the result.
     */
    public static String labelForLoveType(int loveType) {
        String label = "保密";
        switch (loveType) {
        case 1:
            label = LOVE_TYPE_LABELS[1];
            return label;
        case 21:
            label = LOVE_TYPE_LABELS[2];
            return label;
        case 22:
            label = LOVE_TYPE_LABELS[3];
            return label;
        case 3:
            label = LOVE_TYPE_LABELS[4];
            return label;
        case 7:
            label = LOVE_TYPE_LABELS[5];
            return label;
        case 4:
            label = LOVE_TYPE_LABELS[6];
            return label;
        default:
            break;
        }
        return label;
    }
}
