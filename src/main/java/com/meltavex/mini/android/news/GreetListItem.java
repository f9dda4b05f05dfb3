/*
 * Plain data for one greet row, read by GreetListAdapter; its natural order puts newer items
 * first.
 */
package com.meltavex.mini.android.news;

public class GreetListItem implements Comparable {
    public long time;

    public String avatarUrl;
    public String userName;
    public long id;
    public String uid;

    public String content;
    public int commentCount;

    public int mediaType = 0;
    public String imageUrl = "";

    public String typeInfo;

    /**
     * Larger time sorts earlier. With times 200 and 100, the 200 item returns -1 against the 100
     * item, so it comes first.
     */
    private int compareByTime(final GreetListItem item) {
        if (time > item.time) {
            return -1;
        } else if (time < item.time) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int compareTo(Object another) {
        // Any argument that is not a GreetListItem throws ClassCastException.
        final GreetListItem item = (GreetListItem) another;
        return compareByTime(item);
    }

}
