/*
 * Turns an audio asset name into the path of a WAV file in the filtersounds directory. It reuses a
 * WAV already there; otherwise it copies the asset out and converts it through SVFFMpegManager,
 * first into an intermediate file and then into the final WAV.
 */
package com.meltavex.mini.android.shortvideo.entity;

import android.content.Context;

import com.meltavex.mini.android.shortvideo.utils.SVFFMpegManager;
import com.meltavex.mini.android.video.utils.ShortVideoUtils;

import java.io.File;

public class ShortVideoMediaManager {
    /**
     * Any failure, including the context or directory lookup, is reported as absent rather than
     * thrown.
     */
    private static boolean isLocalFileExists(String fileName) {
        try {
            ShortVideoUtils.getInstance();
            File file = new File(FileterPackageUtils.getFilterSoundsDir(ShortVideoUtils.getApplicationContext()) + fileName);
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String prepareWavAudio(String audioSourceName) {
        ShortVideoUtils.getInstance();
        Context context = ShortVideoUtils.getApplicationContext();
        try {
            String localAudioDir = FileterPackageUtils.getFilterSoundsDir(context);
            // Every occurrence of "mp3" is replaced, so "song.mp3" maps to "song.wav", while a
            // name without "mp3" maps to itself.
            if (isLocalFileExists(audioSourceName.replace("mp3", "wav"))) {
                return localAudioDir + audioSourceName.replace("mp3", "wav");
            }
            if (!isLocalFileExists(audioSourceName)) {
                FileterPackageUtils.copyAssetToDir(context, audioSourceName);
            }
            SVFFMpegManager.getInstance().trimAudioFile(localAudioDir + audioSourceName, localAudioDir + "genrate.wav", 0);
            SVFFMpegManager.getInstance().concatWavFiles(localAudioDir + "genrate.wav", localAudioDir + audioSourceName.replace("mp3", "wav"), 25);
            String wavPath = localAudioDir + audioSourceName.replace("mp3", "wav");
            return wavPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
