/*
 * Holds the share bar's photo fields, filled from stored JSON by ShareBarView.initData and read
 * when a share is built.
 */
package com.meltavex.mini.android.newsfeed;

class ShareBarView$ShareData {
    public String imageUrl;
    public long photoId;
    private ShareBarView owner;
    public long totalCount;
    public String photoTag;
    public String title;

    private ShareBarView$ShareData(ShareBarView shareBarView) {
    }

    ShareBarView$ShareData(ShareBarView shareBarView, byte b) {
        this(shareBarView);
    }
}
