/*
 * Describes one sticker for the editor: its name, preview and playback URLs, plus download, use,
 * lock and favorite flags and sort data.
 */
package com.meltavex.mini.android.video.entity;

import com.meltavex.mini.android.videochat.dysticker.FCDyStickerType;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * 贴纸
 */
public class StickerItem {
    public boolean isDownloaded = false; // 是否下载
    public boolean isUsed = false; // 是否使用
    public String name;
    public boolean isLocked = false;

    private int id;
    public String showUrl;
    public String androidPlayUrl;
    private FCDyStickerType dyStickerType;
    public boolean isFavorite;
    public int sortIndex;
    public long updateTime;

    /**
     * Returns null for null input. Otherwise it fills only name, showUrl and androidPlayUrl,
     * leaving every flag false and the numeric fields at 0.
     */
    public static StickerItem fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        StickerItem item = new StickerItem();
        jsonObject.getLong("id");
        item.name = jsonObject.getString("name");
        item.showUrl = jsonObject.getString("showUrl");
        item.androidPlayUrl = jsonObject.getString("androidPlayUrl");
        return item;
    }
}
