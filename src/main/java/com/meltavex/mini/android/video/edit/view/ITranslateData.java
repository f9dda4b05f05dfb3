/*
 * Receives a horizontal scroll distance in pixels for a view to follow.
 */
package com.meltavex.mini.android.video.edit.view;

public abstract interface ITranslateData {
    public abstract void translate(int distance);
}
