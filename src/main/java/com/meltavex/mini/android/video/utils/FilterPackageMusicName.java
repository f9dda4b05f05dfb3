/*
 * Maps seven filter types to music file names, keeping the last answer in a static field.
 */
package com.meltavex.mini.android.video.utils;

import com.meltavex.filter.gpuimage.FilterType;

public class FilterPackageMusicName {
    /**
     * Shared across calls: types without a case return whatever the previous mapped call left
     * here, or null before any.
     */
    private static String currentMusicName;

    private static String[] musicFileNames = {"",
            "shortvideo_film_300.mp3", "shortvideo_lomo_300.mp3",
            "shortvideo_olddays_300.mp3", "shortvideo_brightsun_300.mp3",
            "shortvideo_smear_300.mp3", "shortvideo_blackwhite_300.mp3"};


    /**
     * NORMAL maps to an empty string; e.g. FILM_VIDEO followed by R1 returns
     * "shortvideo_film_300.mp3" both times, and a null type throws NullPointerException from the
     * switch.
     */
    public static String getMusicNameForFilter(FilterType type) {
        switch (type) {
            case NORMAL :
                currentMusicName = musicFileNames[0];
                break;
            case FILM_VIDEO :
                currentMusicName = musicFileNames[1];
                break;
            case LOMO_VIDEO :
                currentMusicName = musicFileNames[2];
                break;
            case PAST_VIDEO:
                currentMusicName = musicFileNames[3];
                break;
            case SUNNY_VIDEO :
                currentMusicName = musicFileNames[4];
                break;
            case SMEAR_VIDEO:
                currentMusicName = musicFileNames[5];
                break;
            case BLACKWHITE_VIDEO:
                currentMusicName = musicFileNames[6];
                break;
            default:
                break;
        }
        return currentMusicName;
    }


}
