/*
 * Holds one picture of an emotion package: its code and its static and animated image URLs.
 */
package com.meltavex.mini.android.ui.emotion.gifemotion;

public class GifPictureData {
    public String code = "";
    public String downloadUrl;
    public String dynamicPicUrl = "";
    public String epTitle;
    public int id;
    public String staticPicUrl = "";

    @Override
    public String toString() {
        // Returns only the static image URL, which is an empty string when the JSON gave none.
        return this.staticPicUrl;
    }
}
