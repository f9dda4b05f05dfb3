/*
 * Plain holder of one mini game entry. hot and isNew are separate boolean flags, and packageName
 * and the state codes are private.
 */
package com.meltavex.mini.android.newsfeed.insert.model;

public class MiniGameData {
    public String category;
    public String description;
    public String gameId;
    public String gameName;
    public String iconUrl;
    public String tag;
    public boolean hot;
    public boolean isNew;
    public String gameUrl;
    private String packageName;
    private static int STATE_NORMAL = 1;
    private static int STATE_HOT = 2;
    private static int STATE_NEW = 3;
}
