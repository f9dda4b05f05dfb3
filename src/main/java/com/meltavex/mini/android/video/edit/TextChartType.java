/*
 * Lists the chart styles NO and TYPE1 to TYPE7, each carrying its numeric code, and provides a
 * lookup from a code back to its constant.
 */
package com.meltavex.mini.android.video.edit;

public enum TextChartType {
    NO(0),
    TYPE1(1),
    TYPE2(2),
    TYPE3(3),
    TYPE4(4),
    TYPE5(5),
    TYPE6(6),
    TYPE7(7);
    
    /**
     * The constant's numeric code. It is set in the constructor and never read in this enum.
     */
    private int value;

    private TextChartType(int n) {
        this.value = 0;
        this.value = n;
    }

    /**
     * Adds an int lookup beside the enum's built-in valueOf(String). Codes outside 0 to 7 return
     * null instead of throwing, so callers must check for null.
     */
    public static TextChartType valueOf(int i) {
        TextChartType type;
        switch (i) {
            case 0:
                type = NO;
                break;
            case 1:
                type = TYPE1;
                break;
            case 2:
                type = TYPE2;
                break;
            case 3:
                type = TYPE3;
                break;
            case 4:
                type = TYPE4;
                break;
            case 5:
                type = TYPE5;
                break;
            case 6:
                type = TYPE6;
                break;
            case 7:
                type = TYPE7;
                break;
            default:
                type = null;
                break;
        }
        return type;
    }
}
