/*
 * Named integer codes for user-generated content types, held as interface constants. Java makes
 * these implicitly public static final, so implementers can use the bare names. The defined codes
 * are 0 through 34, 39 and 100, with value 5 named EVENT. Constants are listed in the string order
 * of their names, not in numeric order.
 */
package com.meltavex.mini.android.newsfeed;

public interface UgcType {
    /**
     * Code that tests for 5 must refer to EVENT, because no UGC_TYPE_5 constant exists.
     */
    public static final int EVENT = 5;
    public static final int UGC_TYPE_0 = 0;
    public static final int UGC_TYPE_1 = 1;
    public static final int UGC_TYPE_10 = 10;
    public static final int UGC_TYPE_100 = 100;
    public static final int UGC_TYPE_11 = 11;
    public static final int UGC_TYPE_12 = 12;
    public static final int UGC_TYPE_13 = 13;
    public static final int UGC_TYPE_14 = 14;
    public static final int UGC_TYPE_15 = 15;
    public static final int UGC_TYPE_16 = 16;
    public static final int UGC_TYPE_17 = 17;
    public static final int UGC_TYPE_18 = 18;
    public static final int UGC_TYPE_19 = 19;
    public static final int UGC_TYPE_2 = 2;
    public static final int UGC_TYPE_20 = 20;
    public static final int UGC_TYPE_21 = 21;
    public static final int UGC_TYPE_22 = 22;
    public static final int UGC_TYPE_23 = 23;
    public static final int UGC_TYPE_24 = 24;
    public static final int UGC_TYPE_25 = 25;
    public static final int UGC_TYPE_26 = 26;
    public static final int UGC_TYPE_27 = 27;
    public static final int UGC_TYPE_28 = 28;
    public static final int UGC_TYPE_29 = 29;
    public static final int UGC_TYPE_3 = 3;
    public static final int UGC_TYPE_30 = 30;
    public static final int UGC_TYPE_31 = 31;
    public static final int UGC_TYPE_32 = 32;
    public static final int UGC_TYPE_33 = 33;
    public static final int UGC_TYPE_34 = 34;
    public static final int UGC_TYPE_39 = 39;
    public static final int UGC_TYPE_4 = 4;
    public static final int UGC_TYPE_6 = 6;
    public static final int UGC_TYPE_7 = 7;
    public static final int UGC_TYPE_8 = 8;
    public static final int UGC_TYPE_9 = 9;
}
