/*
 * Holds the layout resource ids: the main screen that DownloadProviderActivity inflates, plus
 * layouts for the list, its rows, group headers and a progress bar.
 */
package com.meltavex.mobile.downloadprovider;

public final class R$layout {
    public static final int download_list=0x7f0b00ea;
    public static final int download_list_item=0x7f0b00eb;
    public static final int list_group_header=0x7f0b01a6;
    public static final int main=0x7f0b024d;
    public static final int status_bar_ongoing_event_progress_bar=0x7f0b0447;
}
