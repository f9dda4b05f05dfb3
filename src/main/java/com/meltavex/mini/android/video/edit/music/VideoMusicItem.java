/*
 * Holds one music entry for the editor and builds entries from a server JSON array. parseItems
 * appends one item per array element to a list the caller owns, so calling it once per page
 * accumulates pages; a null array adds nothing. The start time comes from the highlight start, and
 * the play length comes from the current edit session.
 */
package com.meltavex.mini.android.video.edit.music;

import android.text.TextUtils;

import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;

class VideoMusicItem {
    int musicId = 0;
    String musicName = "";
    String picUrl = "";
    String author = "";
    String highLightStart = "";
    String highLightEnd = "";
    boolean sourceSoundOpen = false;
    /**
     * Set by the fragment's setSelected, which leaves at most one item in its list true.
     */
    boolean selected = false;
    int startTime = 0;
    int duringTime = 0;
    int fragmentIndex = 0;
    /**
     * Cursor offset in pixels from the seek bar's left edge; the seek layout writes it when the
     * bar is tapped.
     */
    int seekBarProgress = 0;

    public static void parseItems(List<VideoMusicItem> items, JsonArray jsonArray, int fragmentIndex) {
        if (jsonArray == null) {
            return;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject musicItem = (JsonObject) jsonArray.get(i);
            VideoMusicItem item = new VideoMusicItem();
            item.musicId = (int) musicItem.getNum("musicId");
            item.musicName = musicItem.getString("musicName");
            item.picUrl = musicItem.getString("picUrl");
            item.author = musicItem.getString("author");
            item.highLightStart = musicItem.getString("highLightStart");
            item.highLightEnd = musicItem.getString("highLightEnd");
            item.fragmentIndex = fragmentIndex;
            // A missing highlight bound becomes "0:00", so parseTime turns it into 0 ms.
            if (TextUtils.isEmpty(item.highLightStart)) {
                item.highLightStart = "0:00";
            }
            if (TextUtils.isEmpty(item.highLightEnd)) {
                item.highLightEnd = "0:00";
            }
            // Milliseconds from the highlight start: for "1:05" this is 65000.
            item.startTime = VideoMusicSeekLayout.parseTime(item.highLightStart);
            // Every item gets the same starting length, the session's during value; the seek
            // layout later recomputes it against the highlight end.
            item.duringTime = (int) ShortVideoEditSaveInfo.getInstance().during;
            items.add(item);
        }
    }

    @Override
    public String toString() {
        return " musicId = " + musicId + "\n" +
                " musicName = " + musicName + "\n" +
                " picUrl = " + picUrl + "\n" +
                " author = " + author + "\n" +
                " highLightStart = " + highLightStart + "\n" +
                " highLightEnd = " + highLightEnd + "\n" +
                " sourceSoundOpen = " + sourceSoundOpen + "\n" +
                " isSelected = " + selected + "\n" +
                " startTime = " + startTime + "\n" +
                " duringTime = " + duringTime + "\n" +
                " fragmentIndex = " + fragmentIndex + "\n" +
                " seekBarProgress = " + seekBarProgress + "\n";
    }

}
