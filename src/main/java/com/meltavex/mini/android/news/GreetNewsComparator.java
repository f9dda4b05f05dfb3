/*
 * Comparator for NewsItem that sorts by time, oldest first, the reverse of the greet comparators.
 */
package com.meltavex.mini.android.news;

import java.util.Comparator;

public class GreetNewsComparator implements Comparator {

    private static int compareByTime(final NewsItem lhs, final NewsItem rhs) {
        // With lhs.time 5 and rhs.time 9 this returns -1, so the older lhs comes first.
        if (lhs.time > rhs.time) {
            return 1;
        } else if (lhs.time < rhs.time) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        final NewsItem item1 = (NewsItem) lhs;
        final NewsItem item2 = (NewsItem) rhs;
        return compareByTime(item1, item2);
    }

}
