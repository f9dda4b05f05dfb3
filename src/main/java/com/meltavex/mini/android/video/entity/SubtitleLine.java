/*
 * Holds one subtitle line's text, font name, position and rotation, using -1.0 as the unset value.
 */
package com.meltavex.mini.android.video.entity;

public class SubtitleLine implements Cloneable {

    public double posX = -1.0;
    public double posY = -1.0;
    public double rotation = -1.0;

    public String text = "";
    public String fontName = "";

    /**
     * Makes a shallow field copy through Object.clone, which succeeds because the class is
     * Cloneable.
     */
    protected final SubtitleLine cloneLine() throws CloneNotSupportedException {
        return (SubtitleLine) super.clone();
    }
}
