/*
 * Holds the resource id for the translucent theme style.
 */
package com.meltavex.mobile.downloadprovider;

public final class R$style {
    public static final int Theme_Translucent=0x7f110150;
}
