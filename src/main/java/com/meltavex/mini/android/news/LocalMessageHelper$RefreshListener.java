/*
 * Callbacks that LocalMessageHelper makes synchronously after it changes its cached news list.
 */
package com.meltavex.mini.android.news;

public interface LocalMessageHelper$RefreshListener {
    void onNewsChanged(NewsItem newsItem);
    void onNewsListChanged();
    void onNewsStateChanged(NewsItem newsItem, boolean isDelete);
    void onSpecialNewsCleared();
}
