/*
 * Process-wide singleton list of room entries for swiping between live rooms. Each entry is a
 * Bundle keyed liveRoomId, playerId, userId, playerName, faceUrl and model, and currentIndex marks
 * the room now shown. getNextBundle and getPreBundle move the index and wrap at both ends.
 * getNextUrl and getPreUrl only peek at a neighbour's face URL without moving the index. All state
 * is shared through INSTANCE without any locking.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;

import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public enum LiveRoomListDataSaver {
    INSTANCE;
    
    public static final String MODEL = "slide";
    public int currentIndex = 0;
    public ArrayList<Bundle> videoList = new ArrayList<>();

    /**
     * Only LiveDataItem elements become entries; any other element in the list is skipped.
     */
    public final void addAll(List<Object> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof LiveDataItem) {
                addBundle((LiveDataItem) list.get(i));
            }
        }
    }

    public final void addBundle(Bundle bundle) {
        this.videoList.add(bundle);
    }

    /**
     * userId is taken from the current user, not from the item. model is always "slide".
     */
    public final void addBundle(LiveDataItem liveDataItem) {
        Bundle bundle = new Bundle();
        bundle.putLong("liveRoomId", liveDataItem.roomId);
        bundle.putLong("playerId", liveDataItem.userId);
        bundle.putLong("userId", Variables.user_id);
        bundle.putString("playerName", liveDataItem.userName);
        bundle.putString("faceUrl", liveDataItem.headUrl);
        bundle.putString("model", MODEL);
        addBundle(bundle);
    }

    public final void clearAndAddAll(List<Object> list) {
        clearData();
        addAll(list);
    }

    public final void clearData() {
        this.videoList.clear();
    }

    /**
     * Linear search that returns the index of the first entry with that room id, or -1 if none
     * matches.
     */
    public final int findBundle(long roomId) {
        for (int i = 0; i < this.videoList.size(); i++) {
            if (this.videoList.get(i).getLong("liveRoomId") == roomId) {
                return i;
            }
        }
        return -1;
    }

    public final String getFaceUrl() {
        if (this.videoList.size() <= 0) {
            return "";
        }
        // A negative index reads entry 0. The index must still be below the list size, which
        // reValueCurrentIndex ensures.
        return this.videoList.get(this.currentIndex > 0 ? this.currentIndex : 0).getString("faceUrl");
    }

    /**
     * Wraps forward: with 3 entries, index 2 becomes 0. The list must not be empty, or the get
     * call fails.
     */
    public final Bundle getNextBundle() {
        if (this.currentIndex + 1 < this.videoList.size()) {
            this.currentIndex++;
            new StringBuilder().append(this.currentIndex);
        } else {
            this.currentIndex = 0;
            new StringBuilder().append(this.currentIndex);
        }
        return this.videoList.get(this.currentIndex);
    }

    /**
     * Peeks without moving the index. With 3 entries and index 2, it returns entry 0's face URL,
     * or "" if that entry has none.
     */
    public final String getNextUrl() {
        if (this.currentIndex < this.videoList.size() - 1) {
            return this.videoList.get(this.currentIndex + 1).getString("faceUrl", "");
        }
        return this.videoList.get(0).getString("faceUrl", "");
    }

    /**
     * Wraps backward: index 0 becomes the last entry, size - 1.
     */
    public final Bundle getPreBundle() {
        if (this.currentIndex - 1 >= 0) {
            this.currentIndex--;
            new StringBuilder().append(this.currentIndex);
        } else {
            this.currentIndex = this.videoList.size() - 1;
        }
        return this.videoList.get(this.currentIndex);
    }

    /**
     * At index 0 this reads the last entry, for example entry 3 of 4.
     */
    public final String getPreUrl() {
        if (this.currentIndex > 0) {
            return this.videoList.get(this.currentIndex - 1).getString("faceUrl", "");
        }
        return this.videoList.get((this.currentIndex + this.videoList.size()) - 1).getString("faceUrl", "");
    }

    /**
     * Clamps the index into 0..size-1. The second check also turns the -1 that the first check
     * gives for an empty list back into 0.
     */
    public final void reValueCurrentIndex() {
        if (this.currentIndex >= this.videoList.size()) {
            this.currentIndex = this.videoList.size() - 1;
        }
        if (this.currentIndex < 0) {
            this.currentIndex = 0;
        }
    }

    /**
     * A roomId of -1 leaves the index unchanged. An id that is not in the list sets the index to
     * -1, which reValueCurrentIndex then moves to 0.
     */
    public final void setCurrentIndex(long roomId) {
        if (roomId != -1) {
            this.currentIndex = findBundle(roomId);
            new StringBuilder().append(this.currentIndex);
        }
    }
}
