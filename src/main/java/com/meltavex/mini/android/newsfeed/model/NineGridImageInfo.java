/*
 * Builds the per-image list for a nine-grid layout, with one NineGridImageInfo per URL.
 * fromNewsfeed takes the event's URLs when the event is expanded, turning local paths into
 * file-scheme URIs, and otherwise takes the item's URL at the same index. fromUrls copies an array
 * in order. Both return an empty list for a null array, and both catch exceptions and return what
 * was built before the failure.
 */
package com.meltavex.mini.android.newsfeed.model;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NineGridImageInfo implements Serializable{
    public String imageUrl;

    private String thumbnailUrl;
    private int imageWidth;
    private int imageHeight;
    private int imageIndex;

    private int gridSpan;

    public static List<NineGridImageInfo> fromNewsfeed(NewsfeedItem newsfeedItem, NewsfeedEvent newsfeedEvent) {
        String[] imageUrls = newsfeedEvent.getImageUrls();
        if (imageUrls == null) {
            return new ArrayList<NineGridImageInfo>(0);
        }

        // The loop count comes from the event's array, so when the event is not expanded, the
        // item's array must be at least as long. A shorter one throws inside the try, and the list
        // stops at the item's length.
        List<NineGridImageInfo> imageInfoList = new ArrayList<NineGridImageInfo>(newsfeedEvent.getImageUrls().length);
        try {
            String url;

            for (int index = 0; index < newsfeedEvent.getImageUrls().length; index++) {
                NineGridImageInfo info = new NineGridImageInfo();
                newsfeedEvent.getImageUrls();
                if (newsfeedEvent.mIsExpanded) {
                    url = newsfeedEvent.getImageUrls()[index];
                    // local paths get the file scheme
                    if (url != null && !url.startsWith("http")) {
                        url = RecyclingUtils$Scheme.FILE.wrap(url);
                    }
                } else {
                    url = newsfeedItem.getImageUrls()[index];
                }
                info.imageUrl = url;

                imageInfoList.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageInfoList;
    }

    public static List<NineGridImageInfo> fromUrls(String[] imageUrls, String[] thumbnailUrls, int[] imageWidths, int[] imageHeights) {
        String[] imageUrls2 = imageUrls;
        if (imageUrls2 == null) {
            return new ArrayList<NineGridImageInfo>(0);
        }

        List<NineGridImageInfo> imageInfoList = new ArrayList<NineGridImageInfo>(imageUrls2.length);
        try {
            int size = imageUrls2.length;
            for (int index = 0; index < size; index++) {
                NineGridImageInfo info = new NineGridImageInfo();
                info.imageUrl = imageUrls2[index];
                imageInfoList.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageInfoList;
    }


}
