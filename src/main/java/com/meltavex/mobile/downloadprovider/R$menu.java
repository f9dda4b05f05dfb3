/*
 * Holds the single menu resource id, download_ui_menu.
 */
package com.meltavex.mobile.downloadprovider;

public final class R$menu {
    public static final int download_ui_menu=0x7f0c0000;
}
