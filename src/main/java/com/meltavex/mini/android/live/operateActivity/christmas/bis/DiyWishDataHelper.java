/*
 * Holds incoming wishes in a first-in, first-out queue whose methods are synchronized, so adds and
 * polls from different threads don't interleave.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.bis;

import com.meltavex.mini.android.live.operateActivity.christmas.model.DiyWish;

import java.util.LinkedList;

public class DiyWishDataHelper {
    private LinkedList<DiyWish> wishes = new LinkedList();

    public DiyWishDataHelper() {
        this.clear();
    }

    private synchronized void clear() {
        this.wishes.clear();
    }

    public final synchronized void addWish(DiyWish diyWish) {
        this.wishes.addLast(diyWish);
    }

    /**
     * Returns the oldest wish, or null when the queue is empty.
     */
    public final synchronized DiyWish pollWish() {
        return this.wishes.pollFirst();
    }
}
