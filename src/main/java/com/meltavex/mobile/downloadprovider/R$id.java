/*
 * Maps view names to the integer resource ids used with findViewById and in click handling.
 * DownloadProviderActivity looks up the URL input and both buttons by these ids, and it switches
 * on the two button ids in onClick.
 */
package com.meltavex.mobile.downloadprovider;

/**
 * Each field is static final with a constant initialiser, so each is a compile-time constant, and
 * that is what lets it serve as a switch case label. If two ids used in the same switch had equal
 * values, that switch would not compile.
 */
public final class R$id {
    public static final int appIcon=0x7f0900ad;
    public static final int date_ordered_list=0x7f090460;
    public static final int description=0x7f090496;
    public static final int deselect_all=0x7f090498;
    public static final int download_checkbox=0x7f0905e1;
    public static final int download_icon=0x7f0905e4;
    public static final int download_menu_sort_by_date=0x7f0905e6;
    public static final int download_menu_sort_by_size=0x7f0905e7;
    public static final int download_progress=0x7f0905e9;
    public static final int download_title=0x7f0905ec;
    public static final int empty=0x7f09061f;
    public static final int last_modified_date=0x7f090b23;
    public static final int paused_text=0x7f090f7e;
    public static final int progress_bar=0x7f091263;
    public static final int progress_text=0x7f091272;
    public static final int selection_delete=0x7f0914dd;
    public static final int selection_menu=0x7f0914de;
    public static final int show_download_list_button=0x7f09158b;
    public static final int size_ordered_list=0x7f0915c0;
    public static final int size_text=0x7f0915c1;
    public static final int start_download_button=0x7f091657;
    public static final int status_text=0x7f091672;
    public static final int title=0x7f09176f;
    public static final int url_input_edittext=0x7f091871;
}
