/*
 * Holds the parameters and paging state for one newsfeed fetch. The feed id, start position,
 * count, type filter and optional extra describe the request, while events, loadedIds, page and
 * maxTime collect results across pages.
 */
package com.meltavex.mini.android.newsfeed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class NewsfeedRequest {
    private static int FLAG_FIRST = 1;
    private static int FLAG_FOURTH = 4;
    private static int FLAG_SECOND = 2;
    private static int FLAG_THIRD = 0;
    public int count;
    public ArrayList<NewsfeedEvent> events = new ArrayList<>();
    public String extra;
    public int feedId;
    public Set<Long> loadedIds = new HashSet<>();
    public long maxTime = Long.MAX_VALUE;
    public int page = 1;
    public int startPos = 0;
    public String type = "102,103,104,107,110,502,601,1011,2003,2004,2009,8201,8030,8024,8025,8026,3905,8120,6002,2055,2056,2057,2058,2060,2061,3912,150,117,501,701,709,2063,2062,3912,708,1113,1411";

    public NewsfeedRequest(int feedId, int startPos, int count, String type) {
        this(feedId, startPos, count, type, null);
    }

    public NewsfeedRequest(int feedId, int startPos, int count, String type, String extra) {
        this.feedId = feedId;
        this.startPos = startPos;
        this.count = count;
        this.type = type;
        this.extra = extra;
    }

    /**
     * Resets the collected events, loaded ids and page counter for a fresh load, leaving the
     * identifying fields and maxTime unchanged.
     */
    public final void clearData() {
        this.events.clear();
        this.page = 1;
        this.loadedIds.clear();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        NewsfeedRequest newsfeedRequest = (NewsfeedRequest) obj;
        // Equality looks only at feedId, count, startPos and type, so two requests that differ in
        // extra, loaded events or page are still equal.
        if (this.feedId != newsfeedRequest.feedId || this.count != newsfeedRequest.count || this.startPos != newsfeedRequest.startPos) {
            return false;
        }
        if (this.type == null) {
            if (newsfeedRequest.type != null) {
                return false;
            }
        } else if (!this.type.equals(newsfeedRequest.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping the two consistent; for
        // example feedId 1, count 20, startPos 0 and a null type give 31+20=51, then 1581, then
        // 49011.
        int result = this.feedId;
        result = 31 * result + this.count;
        result = 31 * result + this.startPos;
        result = 31 * result + (this.type == null ? 0 : this.type.hashCode());
        return result;
    }
}
