/*
 * Holds the resource id constants for the footer appear and disappear animations.
 */
package com.meltavex.mobile.downloadprovider;

public final class R$anim {
    public static final int footer_appear=0x7f01001f;
    public static final int footer_disappear=0x7f010020;
}
