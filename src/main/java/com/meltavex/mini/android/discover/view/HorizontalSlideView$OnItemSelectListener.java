/*
 * No-argument callback type held by HorizontalSlideView as its item selection listener.
 */
package com.meltavex.mini.android.discover.view;

public interface HorizontalSlideView$OnItemSelectListener {
    public abstract void onItemSelected();
}
