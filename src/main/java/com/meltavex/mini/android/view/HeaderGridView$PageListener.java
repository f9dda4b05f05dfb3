package com.meltavex.mini.android.view;

/**
 * Told when a HeaderGridView is scrolled to its first or its last row, so the next page can be
 * loaded.
 */
public interface HeaderGridView$PageListener {
    void onScrollToTop();

    void onScrollToBottom();
}
