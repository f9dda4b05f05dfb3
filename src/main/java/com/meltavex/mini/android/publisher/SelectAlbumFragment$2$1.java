/*
 * Runs on the UI thread after a successful album response and puts the filtered albums into the
 * fragment's adapter.
 */
package com.meltavex.mini.android.publisher;

import java.util.ArrayList;

class SelectAlbumFragment$2$1 implements Runnable {
            private SelectAlbumFragment$2 callback;
            private ArrayList albums;

            SelectAlbumFragment$2$1(SelectAlbumFragment$2 callback, ArrayList albums) {
                this.callback = callback;
                this.albums = albums;
            }

            @Override
            public void run() {
                // The list is replaced when cached rows are on screen or the request was a
                // refresh; for load-more pages the new albums are appended to the existing rows.
                if ((callback.fragment.showingCache) || (callback.fromRefresh)) {
                    callback.fragment.adapter.clear();
                    callback.fragment.showingCache = false;
                }
                callback.fragment.adapter.addAllItems(albums);
            }
        }
