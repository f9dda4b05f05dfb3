/*
 * Plain holder of one appreciation entry; avatarUrls stays null until something assigns a list.
 */
package com.meltavex.mini.android.newsfeed.insert.model;

import java.util.ArrayList;

public class AppreciationData {
    public String appreciationId;
    public ArrayList<String> avatarUrls;
    public String imageUrl;
    public String message;
    public String name;
    public int rank;
    public int userCount;
}
