/*
 * Serializable holder for one gift animation: source URLs, display settings, priority and cancel
 * flags, and a play counter bounded by maxPlays.
 */
package com.meltavex.mini.android.live.giftanim;

import java.io.Serializable;

public class GiftAnimItem implements Serializable {
    private static int LARGE_SCALE = 256;
    private static int UNIT_SCALE = 1;
    private static int SMALL_SCALE = 16;
    private static int MIN_SCALE = 1;
    private static int MEDIUM_SCALE = 16;
    private static int XLARGE_SCALE = 256;
    private static int HUGE_SCALE = 4096;
    public String actUrl;
    public String extraData;
    public String imagePath;
    public boolean isCancelled;
    public boolean isHighPriority;
    public int maxPlays;
    public String name;
    public int playCount;
    public boolean playedOnce;
    public String resourceUrl;
    public int sampleSize;
    public int scaleType;
    public int fileType;
    public float duration;
    public int weight;
    public boolean loopEnabled;

    /**
     * Strings default to empty except imagePath, which stays null. playCount starts at 1 with
     * maxPlays 1, so a new item already reports finished.
     */
    public GiftAnimItem() {
        this.sampleSize = 1;
        this.scaleType = 1;
        this.fileType = 1;
        this.duration = -1.0f;
        this.weight = 0;
        this.loopEnabled = false;
        this.name = "";
        this.actUrl = "";
        this.resourceUrl = "";
        this.extraData = "";
        this.maxPlays = 1;
        this.playCount = 1;
        this.playedOnce = false;
        this.isCancelled = false;
        this.isHighPriority = false;
    }

    private void setDuration(float seconds) {
        this.duration = seconds;
    }

    public final boolean isFinished() {
        // Example: with playCount 1 and maxPlays 3, two increments reach 3 and the item is
        // finished.
        return this.playCount >= this.maxPlays;
    }

    public final void incrementPlayCount() {
        // Increments stop once playCount reaches maxPlays, so the counter never passes that limit
        // through this method.
        if (!isFinished()) {
            this.playCount++;
        }
    }
}
