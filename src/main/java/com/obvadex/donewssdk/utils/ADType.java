/*
 * Lists ad type codes 0 to 5, 7 and 8 as private static ints; code 6 has no field.
 */
package com.obvadex.donewssdk.utils;

/**
 * 广告类型
 */
public class ADType {
    private static int typeNone = 0;
    private static int typeFirst = 1;
    private static int typeSecond = 2;
    private static int typeThird = 3;
    private static int typeFourth = 4;
    private static int typeFifth = 5;
    private static int typeSeventh = 7;
    private static int typeEighth = 8;
}
