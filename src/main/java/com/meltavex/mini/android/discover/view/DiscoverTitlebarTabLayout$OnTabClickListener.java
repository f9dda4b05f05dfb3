/*
 * Callback fired after DiscoverTitlebarTabLayout restyles its tabs; it receives no tab index.
 */
package com.meltavex.mini.android.discover.view;

public interface DiscoverTitlebarTabLayout$OnTabClickListener {
    public abstract void onTabClick();
}
