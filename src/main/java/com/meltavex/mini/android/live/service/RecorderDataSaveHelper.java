/*
 * Persists recorder settings in the private "recorderData" SharedPreferences: push URL, activity
 * id, live call auth URL, room id, two timestamps and a hardware-encode flag. Reads go straight to
 * the preferences and return -1 for a missing long, an empty string for a missing string, and true
 * for a missing hardware_encode. Writes go through one shared editor, which is null until
 * prepareEditor runs and reaches storage only when commitEditor is called. Callers must therefore
 * call prepareEditor, then the setters, then commitEditor.
 */
package com.meltavex.mini.android.live.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltavex.mini.android.base.RenrenApplication;

public class RecorderDataSaveHelper {
    private SharedPreferences.Editor mEditor;
    private String TAG = getClass().getName();
    private Context mContext = null;
    private SharedPreferences mSharedPreferences;

    public RecorderDataSaveHelper(Context context) {
        this.mContext = context;
        this.mSharedPreferences = this.mContext.getSharedPreferences("recorderData", Context.MODE_PRIVATE);
    }

    private long getCurrentTime() {
        return getLong("currentTime");
    }

    public final void saveString(String str, String str2) {
        this.mEditor.putString(str, str2);
    }

    public final void setCurrentTime(long j) {
        saveLong("currentTime", j);
    }

    public final void setCalculateTime(long j) {
        saveLong("calculateTime", j);
    }

    public final void setLiveRoomID(long j) {
        saveLong("liveRoomID", j);
    }

    public final String getLiveCallAuthUrl() {
        return getString("liveCallAuthUrl");
    }

    // Creates the editor if preferences exist; otherwise only loads the preferences
    public final void prepareEditor() {
        if (this.mSharedPreferences != null) {
            this.mEditor = this.mSharedPreferences.edit();
            return;
        }
        if (this.mContext != null) {
            this.mSharedPreferences = this.mContext.getSharedPreferences("recorderData", Context.MODE_PRIVATE);
            return;
        }
        this.mSharedPreferences = RenrenApplication.getContext().getSharedPreferences("recorderData", Context.MODE_PRIVATE);
    }

    /**
     * synchronized keeps two threads from committing through this helper at once. commit writes
     * before returning, and its boolean result is dropped.
     */
    public final synchronized void commitEditor() {
        if (this.mEditor != null) {
            this.mEditor.commit();
        }
    }

    public final long getCalculateTime() {
        return getLong("calculateTime");
    }

    public final String getActivityId() {
        return getString("activityID");
    }

    public final long getLiveRoomID() {
        return getLong("liveRoomID");
    }

    public final String getPushUrl() {
        return getString("PushUrl");
    }

    public final boolean hardwareEncode() {
        return this.mSharedPreferences.getBoolean("hardware_encode", true);
    }

    public final boolean isRecentlySaved() {
        long currentTime = getLong("currentTime");
        // A currentTime saved at 1,000,000 ms and checked at 1,090,000 ms is 90,000 ms old, which
        // is under the 120,000 ms window, so this returns true. A missing key reads as -1 and
        // returns false.
        return currentTime != -1 && System.currentTimeMillis() - currentTime < 120000L;
    }

    public final void clearData() {
        prepareEditor();
        if (this.mEditor == null) {
            // The second call covers the case where the first one only loaded the preferences and
            // left mEditor null.
            prepareEditor();
        }
        // clear removes every key in recorderData, including hardware_encode, which afterwards
        // reads back as true.
        this.mEditor.clear();
        commitEditor();
    }

    public final void setHardwareEncode(boolean z) {
        this.mEditor.putBoolean("hardware_encode", z);
    }

    public final String getString(String key) {
        return this.mSharedPreferences.getString(key, "");
    }

    public final long getLong(String key) {
        return this.mSharedPreferences.getLong(key, -1);
    }

    public final void setActivityID(String str) {
        saveString("activityID", str);
    }

    public final void setPushUrl(String str) {
        saveString("PushUrl", str);
    }

    public final void setLiveCallAuthURL(String str) {
        saveString("liveCallAuthUrl", str);
    }

    public final void saveLong(String key, long value) {
        this.mEditor.putLong(key, value);
    }

    public final void saveBoolean(String key, boolean value) {
        this.mEditor.putBoolean(key, value);
    }
}
