/*
 * Stand-in for the Baidu music SDK (a music catalogue and player service that cannot be had; no
 * registry serves it): a plain stand-in. A track of the catalogue and its files.
 */
package com.baidu.music.model;

import java.util.List;

public class Music {
    private List<MusicFile> items;

    public List<MusicFile> getItems() {
        return items;
    }

    public void setItems(List<MusicFile> items) {
        this.items = items;
    }
}
