/*
 * Plain holder for one emotion package and its pictures, filled field by field by GifParser.
 * Defaults mark values the JSON did not supply.
 */
package com.meltavex.mini.android.ui.emotion.gifemotion;

import java.util.ArrayList;

public class GifDetailData {
    public int status;
    public int type;
    public long updateTime;
    public String version;
    public String author = "";
    public String bigThumbUrl = "";
    public String describeText = "";
    public String downloadUrl = "";
    /**
     * Stays -1 when the parsed JSON has no "id", which tells it apart from any real id.
     */
    public int id = -1;
    public String name = "";
    public boolean showInBanner = false;
    public ArrayList<GifPictureData> pictures;
    public String tinyThumbUrl = "";
    public boolean vipOnly = false;
    public boolean online = false;
    public String epTitle;
}
