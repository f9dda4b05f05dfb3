/*
 * Values for one native ad as read by NativeAd. app and installed pick the click route, targetUrl,
 * launchUrl and sourceUrl feed that route, and imageWidth and imageHeight size the photo.
 */
package com.meltavex.mini.android.newsfeed.insert.model;

public class NativeAdData {
    public String adId;
    public boolean app = false;
    public String title;
    public String description;
    public String id;
    public String targetUrl;
    public String sourceUrl;
    public boolean installed = false;
    public String launchUrl;
    public String imageUrl;
    public long imageWidth;
    public long imageHeight;
    public String coverUrl;
    private String adTag;
    private String advertiser;
    private String buttonText;
    private String author;
}
