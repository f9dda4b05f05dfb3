/*
 * Callbacks the list fires to request a refresh or more items.
 */
package com.meltavex.mini.android.profile;

public abstract interface ProfileListView$OnPullDownListener
{
    public abstract void onRefresh();

    public abstract void onLoadMore();
}
