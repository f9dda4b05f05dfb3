/*
 * Stand-in for the Baidu music SDK (a music catalogue and player service that cannot be had; no
 * registry serves it): a plain stand-in. The catalogue's callbacks for a track.
 */
package com.baidu.music.onlinedata;

import com.baidu.music.model.Music;

public class MusicManager {
    public interface MusicListener {
        void onGetMusic(Music music);

        void onGetMusicBitrate(Music music);
    }
}
