/*
 * Reads and writes camera settings in the private "camera_setting" preferences file, keeping every
 * value, numbers included, as a string. Integers are written as "" + value and read back with
 * Integer.valueOf, which defaults to "0" when the key is absent. Each write commits at once.
 */
package com.meltavex.filter.gpuimage.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CameraSharedPreferences {
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    public CameraSharedPreferences(Context context) {
        // With a null context both fields stay null, and any later read or write throws
        // NullPointerException.
        if (context != null) {
            mSharedPreferences = context.getSharedPreferences("camera_setting", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            mEditor = mSharedPreferences.edit();
        }

    }

    private void setRandom(int value) {
        mEditor.putString("random", "" + value).commit();
    }

    private void setHat(int i) {
        mEditor.putString("hat", "" + i).commit();
    }

    private void setImageIs11Flag(int flag) {
        mEditor.putString("IfImageIs11", "" + flag).commit();
    }

    /**
     * Puts a comma after each float, so {1.5f, 2.0f} is stored as "1.5,2.0," with a trailing
     * comma. Null or empty input stores "", the same as clearFaceData.
     */
    private void saveFaceData(float[] data) {
        if (data != null && data.length > 0) {
            StringBuffer sb = new StringBuffer();
            int length = data.length;
            for (int i = 0; i < length; i++) {
                sb.append(data[i] + ",");
            }
            mEditor.putString("face_data", sb.toString()).commit();
        } else {
            mEditor.putString("face_data", "").commit();
        }
    }

    private void clearFaceData() {
        mEditor.putString("face_data", "").commit();
    }

    private int getRandom() {
        String s = mSharedPreferences.getString("random", "0");
        // Integer.valueOf throws NumberFormatException if the stored string is not a whole number;
        // the same holds for the other integer getters.
        return Integer.valueOf(s);
    }

    private int getImageIs11Flag() {
        String s = mSharedPreferences.getString("IfImageIs11", "0");
        return Integer.valueOf(s);
    }

    public final String getFaceData() {
        return mSharedPreferences.getString("face_data", "");
    }

    public final int getHat() {
        String s = mSharedPreferences.getString("hat", "0");
        return Integer.valueOf(s);
    }
}
