/*
 * Holds one video's details: name, cover and video URLs, duration, play count, a list position and
 * a list of comments. It is filled either through setters or from a JSON object by parseJson,
 * which also marks it loaded. A static helper turns a count of seconds into an hh:mm:ss string.
 */
package com.meltavex.mini.android.video;

import com.meltavex.mini.android.comment.CommentItem;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonString;

import java.util.ArrayList;

public class VideoData {
    private String coverUrl;
    private long duration;
    private long playCount;
    private long playNumber;
    private float rating;
    private int commentCount;
    private boolean ready;
    private String fluencySrc;
    private int fluencyType;
    private String clearSrc;
    private int clearType;
    private String introduction;
    private String[] pictures;
    private String name;
    private long time;
    private int type;
    private String userName;
    private String videoUrl;
    /**
     * Position of this video in its list. It starts at 0 until setIndex changes it.
     */
    private int index = 0;
    private ArrayList<CommentItem> comments = new ArrayList<>();
    /**
     * False until parseJson finishes or setLoaded(true) is called.
     */
    private boolean loaded = false;

    private boolean isReady() {
        return this.ready;
    }

    private void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Splits the seconds into hours, minutes and seconds, padding each part under 10 with a
     * leading zero. For example, 3725 gives 1 hour, 2 minutes, 5 seconds and returns "01:02:05".
     * Hours are not capped, so 360000 seconds gives "100:00:00".
     */
    public static String formatTime(int i) {
        int i2 = i / 3600;
        int i3 = i % 3600;
        int i4 = i3 / 60;
        int i5 = i3 % 60;
        StringBuilder sb = new StringBuilder();
        if (i2 < 10) {
            sb.append('0');
        }
        sb.append(i2).append(':');
        if (i4 < 10) {
            sb.append('0');
        }
        sb.append(i4).append(':');
        if (i5 < 10) {
            sb.append('0');
        }
        sb.append(i5);
        return sb.toString();
    }

    /**
     * Empties only the comment list. All other fields keep their values.
     */
    public final void clear() {
        if (this.comments.size() > 0) {
            this.comments.clear();
        }
    }

    public final long getDuration() {
        return this.duration;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * A null object leaves the instance as it was, loaded flag included. From the object only name
     * and pictures are stored. Pictures are replaced only when the array is present and non-empty,
     * so otherwise any earlier pictures stay.
     */
    public final void parseJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.name = jsonObject.getString("name");
        jsonObject.getNum("time");
        jsonObject.getNum("play_number");
        jsonObject.getFloat("rating");
        jsonObject.getString("src_fluency");
        jsonObject.getNum("type_fluency");
        jsonObject.getString("src_clear");
        jsonObject.getNum("type_clear");
        jsonObject.getString("introduction");
        JsonArray array = jsonObject.getJsonArray("pictures");
        if (array != null && array.size() > 0) {
            int size = array.size();
            this.pictures = new String[size];
            for (int i = 0; i < size; i++) {
                // Each array element is cast to JsonString, so the pictures array must hold only
                // strings.
                this.pictures[i] = ((JsonString) array.get(i)).getValue();
            }
        }
        this.loaded = true;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setLoaded(boolean z) {
        this.loaded = z;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public final void setType(int i) {
    }

    public final void setUserName(String str) {
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final long getPlayCount() {
        return this.playCount;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }
}
