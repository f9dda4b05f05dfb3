/*
 * Callback pair for stamp loading: onLoaded with data, or onLoadFailed.
 */
package com.meltavex.mini.android.publisher.photo.stamp.mini;

/**
 * 贴图加载的回调
 */
public interface StampLoadListener {
    void onLoaded(Object data);
    void onLoadFailed();
}
