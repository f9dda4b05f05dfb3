/*
 * Holds resource id constants for two drawables, a file-type icon and a clock icon.
 */
package com.meltavex.mobile.downloadprovider;

public final class R$drawable {
    public static final int ic_download_misc_file_type=0x7f080487;
    public static final int ic_menu_desk_clock=0x7f080489;
}
