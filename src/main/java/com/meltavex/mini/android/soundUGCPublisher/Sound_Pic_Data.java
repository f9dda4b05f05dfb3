package com.meltavex.mini.android.soundUGCPublisher;

import android.text.TextUtils;

import java.io.File;

/**
 * A voice recording and the photo it is published with: the local files, the uploaded urls,
 * lengths and rates, and the publishing options (album, privacy, shares).
 */
public class Sound_Pic_Data {
    // The recording
    public String soundId;
    public String soundPath;
    public String filePath;
    public String voicePath;
    public String soundFileName;
    public String soundUrl;
    public String voiceUrl;
    /**
     * Length in seconds.
     */
    public int duration;
    public int soundDuration;
    public int soundTime;
    public int recordTime;
    public int voiceLength;
    public int sampleRate;
    public int voiceRate;
    public int htf;
    public int voiceType;
    public boolean isLocal = true;
    public boolean isLocalVoice = true;
    public boolean cancelled;
    public boolean saved;
    public boolean recordStopped;
    public boolean discarded;

    // The photo
    public String picPath;
    public String photoPath;
    public String photoKey;
    public String photoUrl;
    public String imageUrl;
    public String photoDescription;
    public String watermarkInfo;
    public long photoId;

    // Publishing
    public String description;
    public String content;
    public String albumId;
    public int albumVisible;
    public boolean fromPublisher;
    public boolean shareToWx;
    public boolean shareToWeibo;
    public boolean shareToQq;
    public String adId;
    public int status;
    public long startTime;

    /**
     * Sets the recording as saved at path: every path field points at it.
     */
    public void initSoundFile(String path) {
        soundPath = path;
        filePath = path;
        voicePath = path;
        if (path != null) {
            soundFileName = new File(path).getName();
        }
    }

    /**
     * A chosen audio file: its name, path and length in seconds.
     */
    public void setSound(String name, String path, int seconds) {
        initSoundFile(path);
        if (name != null) {
            soundFileName = name;
        }
        setDuration(seconds);
    }

    /**
     * A voice on the server, played by id from its url.
     */
    public void setSoundInfo(String id, String url, int type) {
        soundId = id;
        soundUrl = url;
        voiceUrl = url;
        voiceType = type;
        isLocal = false;
        isLocalVoice = false;
    }

    private void setDuration(int seconds) {
        duration = seconds;
        soundDuration = seconds;
        soundTime = seconds;
        recordTime = seconds;
        voiceLength = seconds;
    }

    /**
     * The local recording file: filePath, else soundPath, else voicePath.
     */
    public String getFilePath() {
        if (!TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        if (!TextUtils.isEmpty(soundPath)) {
            return soundPath;
        }
        return voicePath;
    }

    public String getVoicePath() {
        return !TextUtils.isEmpty(voicePath) ? voicePath : getFilePath();
    }

    /**
     * Where to play from: the local file for a local recording, the url otherwise.
     */
    public String getSoundUrl() {
        if (isLocal) {
            String local = getFilePath();
            return TextUtils.isEmpty(local) ? soundUrl : local;
        }
        return !TextUtils.isEmpty(soundUrl) ? soundUrl : voiceUrl;
    }

    public boolean isFileValid(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.length() > 0;
    }

    public boolean hasShareTask() {
        return shareToWx || shareToWeibo || shareToQq;
    }

    /**
     * Deletes the local recording once it is no longer needed.
     */
    public void release() {
        String path = getVoicePath();
        if (isLocal && !TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
