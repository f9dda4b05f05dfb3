/*
 * Banner entry parsed from one JSON object of the banner list, keeping the name, image URL, link
 * and chart id that the banner adapter and its click handler read.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import com.meltavex.mini.utils.json.JsonObject;

public class PhotoStampLibraryFragment$StampLibraryBannerData {
    private String content;
    private int height;
    String imageUrl;
    String link;
    String name;
    private String title;
    private int width;
    int chartId;

    /**
     * Returns null for null input; otherwise it reads name, imgurl, link and chartId into a new
     * object.
     */
    public static PhotoStampLibraryFragment$StampLibraryBannerData parseFromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PhotoStampLibraryFragment$StampLibraryBannerData photoStampLibraryFragment$StampLibraryBannerData = new PhotoStampLibraryFragment$StampLibraryBannerData();
        photoStampLibraryFragment$StampLibraryBannerData.name = jsonObject.getString("name");
        photoStampLibraryFragment$StampLibraryBannerData.imageUrl = jsonObject.getString("imgurl");
        jsonObject.getString("content");
        jsonObject.getString("title");
        jsonObject.getNum("width");
        jsonObject.getNum("height");
        photoStampLibraryFragment$StampLibraryBannerData.link = jsonObject.getString("link");
        // The numeric value is narrowed to int by a cast; clicks on the banner pass it to the
        // gather screen when the link is empty.
        photoStampLibraryFragment$StampLibraryBannerData.chartId = (int) jsonObject.getNum("chartId");
        return photoStampLibraryFragment$StampLibraryBannerData;
    }
}
