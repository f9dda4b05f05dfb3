/*
 * Observable contract in which observers are added and removed, integer state codes are pushed
 * with notifyState, and a status is stored with setStatus. The constants name those codes: 10 and
 * 11 mark the start and end of a download, and 8, 7 and 6 mark the start, success and error of a
 * send. Codes named only by their number carry no further meaning here.
 */
package com.meltavex.mini.android.chat.utils;

public interface CSubject {

    public static final int STATE_DOWNLOAD_START = 10;
    public static final int STATE_DOWNLOAD_OVER = 11;
    public static final int STATE_12 = 12;
    public static final int STATE_13 = 13;
    public static final int STATE_14 = 14;
    public static final int STATE_15 = 15;
    public static final int STATE_16 = 16;
    public static final int STATE_17 = 17;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_SEND_ERROR = 6;
    public static final int STATE_SEND_SUCCESS = 7;
    public static final int STATE_SEND_START = 8;
    public static final int STATE_9 = 9;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DONE = 3;
    public static final int STATE_NONE = 0;
    public static final int STATE_PLAYING = 2;

    void addObserver(CObserver cObserver);

    void notifyState(int i, int i2);

    void removeObserver(CObserver cObserver);

    void setStatus(int i);
}
