package com.meltavex.mini.android.videochat.flashSession;

/**
 * Row click events of a GeneralAdapter, by position.
 */
public interface GeneralAdapter$GeneralClickEventI {
    void onItemClick(int position);

    void onItemLongClick(int position);
}
