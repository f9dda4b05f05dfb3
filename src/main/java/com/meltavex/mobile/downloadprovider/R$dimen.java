/*
 * Holds the resource id constant for the checkmark area dimension.
 */
package com.meltavex.mobile.downloadprovider;

public final class R$dimen {
    public static final int checkmark_area=0x7f070067;
}
