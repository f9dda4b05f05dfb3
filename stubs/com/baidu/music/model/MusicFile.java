/*
 * Stand-in for the Baidu music SDK (a music catalogue and player service that cannot be had; no
 * registry serves it): a plain stand-in. One file of a track: where to fetch it.
 */
package com.baidu.music.model;

public class MusicFile {
    public String mFileLink;
}
