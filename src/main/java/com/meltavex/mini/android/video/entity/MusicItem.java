package com.meltavex.mini.android.video.entity;

import com.meltavex.mini.utils.json.JsonObject;

import android.text.TextUtils;

/**
 * A song of the short video music catalogue ("music_list"), shown as one cell of the music grid.
 * Type 0 is the "no music" cell, drawn from resId; type 1 a song. active marks the cell that is
 * playing, confirmed the song chosen for the video.
 */
public class MusicItem {
    public String songId = "";
    public String name = "";
    public String author = "";
    public String coverUrl = "";
    public int resId;
    public int type = 1;
    public boolean active;
    public boolean confirmed;

    public MusicItem() {
    }

    public MusicItem(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    /**
     * null for an entry without a song id.
     */
    public static MusicItem parse(JsonObject object) {
        if (object == null) {
            return null;
        }
        MusicItem item = new MusicItem();
        item.songId = object.getString("song_id");
        if (TextUtils.isEmpty(item.songId)) {
            return null;
        }
        item.name = object.getString("name");
        item.author = object.getString("author");
        item.coverUrl = object.getString("cover_url");
        item.type = 1;
        return item;
    }
}
