/*
 * Keeps thirty private static integer codes and one public static boolean flag as state shared
 * across the process. The codes have no accessors here, so only this class can read or change
 * them.
 */
package com.meltavex.mini.android.lbsgroup.util;

public class FreshmanGroupReferences {
    private static int referenceCode01 = 1;
    private static int referenceCode02 = 103;
    private static int referenceCode03 = 4;
    private static int referenceCode04 = 1;
    /**
     * Fields with no initializer, like this one and five others, start at zero.
     */
    private static int referenceCode05;
    private static int referenceCode06 = 105;
    private static int referenceCode07 = 7;
    private static int referenceCode08 = 3;
    private static int referenceCode09 = 4;
    private static int referenceCode10 = 1;
    private static int referenceCode11 = 2;
    private static int referenceCode12 = 3;
    private static int referenceCode13 = 4;
    private static int referenceCode14 = 5;
    private static int referenceCode15;
    private static int referenceCode16 = 1;
    private static int referenceCode17 = 2;
    private static int referenceCode18;
    private static int referenceCode19 = 1;
    private static int referenceCode20;
    private static int referenceCode21 = 2;
    private static int referenceCode22 = 3;
    private static int referenceCode23 = 1;
    private static int referenceCode24;
    private static int referenceCode25 = 1;
    private static int referenceCode26 = 2;
    private static int referenceCode27 = 1;
    private static int referenceCode28;
    private static int referenceCode29 = 1;
    private static int referenceCode30 = 3;

    /**
     * Any class can set this flag. It starts as false, and nothing in this class resets it.
     */
    public static boolean referenceFlag;
}
