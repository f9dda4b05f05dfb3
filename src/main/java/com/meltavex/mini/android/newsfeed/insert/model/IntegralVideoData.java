/*
 * Serializable holder of one video entry. author, description, title, headUrl and imageUrl are
 * private and the class has no accessors for them.
 */
package com.meltavex.mini.android.newsfeed.insert.model;

import java.io.Serializable;
import java.util.ArrayList;

public class IntegralVideoData implements Serializable {
    /**
     * The serial version is fixed, so serialized instances keep matching this class across builds
     * as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1;
    private String author;
    public String category;
    public String coverUrl;
    public String duration;
    public long id;
    private String description;
    public String shareUrl;
    public String sourceUrl;
    public float score;
    public long playCount;
    public long publishTime;
    private String title;
    public String tag;
    public String videoUrl;
    /**
     * tags starts as an empty list rather than null, unlike the other reference fields.
     */
    public ArrayList<String> tags = new ArrayList<>();
    private String headUrl;
    private String imageUrl;
}
