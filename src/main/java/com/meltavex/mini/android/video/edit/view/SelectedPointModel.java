/*
 * Holds a horizontal position paired with a time point, and prints both values in toString.
 */
package com.meltavex.mini.android.video.edit.view;

public class SelectedPointModel {
    float switchX;
    float timePoint;

    @Override
    public String toString() {
        return "SelectedPointModel{" +
                "switchX=" + switchX +
                ", timePoint=" + timePoint +
                '}';
    }
}
