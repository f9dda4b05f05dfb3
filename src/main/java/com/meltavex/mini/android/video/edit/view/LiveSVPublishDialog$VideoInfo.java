/*
 * Record of one recording queued for upload. A selectedIndex of -1 means no icon is chosen, the
 * thumbnail seek reads during as milliseconds, and width times height must equal the decoded pixel
 * count.
 */
package com.meltavex.mini.android.video.edit.view;

public class LiveSVPublishDialog$VideoInfo {
    public long during;
    public int frameCount;
    public int height;
    public long ownerId;
    public long roomId;
    public int selectedIndex;
    public int sourceType;
    public long timestamp;
    public String title;
    public String videoFilePath;
    public String videoThumbnailPath;
    public int width;

    public LiveSVPublishDialog$VideoInfo() {
        this.selectedIndex = -1;
        this.sourceType = 0;
    }
}
