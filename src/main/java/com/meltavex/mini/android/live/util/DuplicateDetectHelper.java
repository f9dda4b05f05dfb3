/*
 * Remembers the most recent ids in a bounded first-in, first-out window: recentQueue keeps
 * insertion order and recentSet answers membership. add trims the oldest entries before inserting.
 * add and contains both lock the instance, so threads may share one detector.
 */
package com.meltavex.mini.android.live.util;

import java.util.HashSet;
import java.util.LinkedList;

public class DuplicateDetectHelper {
    private static String TAG = "DuplicateDetectHelper";
    /**
     * Static, so the int constructor changes the window for every instance, including ones already
     * built.
     */
    private static int SIZE = 40;
    private HashSet<Long> recentSet = new HashSet<Long>();
    private LinkedList<Long> recentQueue = new LinkedList<Long>();
    
    public DuplicateDetectHelper() {
        recentQueue.clear();
        recentSet.clear();
    }
    public DuplicateDetectHelper(int size) {
        SIZE = size;
        recentQueue.clear();
        recentSet.clear();
    }
    private static void runStressTest() {
        DuplicateDetectHelper detector = new DuplicateDetectHelper();

        for (int i = 0; i < 20; i++) {
            new Thread(new DuplicateDetectHelper$1(detector)).start();
        }
    }

    /**
     * Trimming runs before an insert, so the queue can hold SIZE+1 ids afterwards. With SIZE 40
     * and 41 queued, one id is dropped and the new one brings it back to 41.
     */
    private void trimExpired() {
        if (recentQueue.size()>SIZE) {
            int overflowNum = recentQueue.size()-SIZE;
            for (int i=0;i<overflowNum;i++) {
                long removed = recentQueue.removeFirst();
                if (this.contains(removed)) {
                    this.removeFromSet(removed);
                }
            }
        }
    }
    private void removeFromSet(long id) {
        if (this.contains(id)) {
            recentSet.remove(id);
        }
    }
    public final synchronized void add(long id) {
        trimExpired();
        // A duplicate id is ignored and keeps its original place in the queue, so seeing it again
        // does not extend how long it is remembered.
        if (!this.contains(id)) {
            boolean success = recentSet.add(id);
            if (success) {
                recentQueue.addLast(id);
                new StringBuilder().append(id).append("+ 成功");
            } else {
                new StringBuilder().append(id).append("+ 失败");
            }
        } else {
            new StringBuilder().append(id).append("+ 失败");
        }
    }
    public final synchronized boolean contains(long id) {
        return recentSet.contains(id);
    }

}
