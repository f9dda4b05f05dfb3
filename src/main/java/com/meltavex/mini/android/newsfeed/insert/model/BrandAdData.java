/*
 * Plain holder of a brand ad's text, image and link values. clickCount starts at 0, and imageWidth
 * and imageHeight give the image's declared size.
 */
package com.meltavex.mini.android.newsfeed.insert.model;

public class BrandAdData {
    public String advertiser;
    public String adTag;
    public String actionUrl;
    public String buttonText;
    public long clickCount = 0;
    public long id;
    public long startTime;
    public String title;
    public String subtitle;
    public String imageUrl;
    public long imageWidth;
    public long imageHeight;
    public String linkUrl;
    public String videoUrl;
}
