/*
 * Comparator for GreetListItem that sorts by time, newest first, the same order as
 * GreetListItem.compareTo.
 */
package com.meltavex.mini.android.news;

import java.util.Comparator;

public class GreetListItemComparator implements Comparator {

    private static int compareByTime(final GreetListItem lhs,
            final GreetListItem rhs) {
        // 按时间倒序，避免相减后转int溢出
        if (rhs.time > lhs.time) {
            return 1;
        } else if (rhs.time < lhs.time) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        final GreetListItem first = (GreetListItem) lhs;
        final GreetListItem second = (GreetListItem) rhs;
        return compareByTime(first, second);
    }

}
