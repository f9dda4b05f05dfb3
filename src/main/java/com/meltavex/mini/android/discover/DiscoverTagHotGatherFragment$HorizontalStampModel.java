/*
 * One sticker group as built by parseHorizontalStamps: header values from photo_chart_detail_info,
 * the matching Stamp, the add_tag flag and the items that addStampSection shows as a horizontal
 * strip.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.publisher.photo.stamp.Stamp;

import java.util.List;

class DiscoverTagHotGatherFragment$HorizontalStampModel {
		int normalId;
        int type;
        String name;
        String showUrl;
        String showTitle;
        String showDesc;
        int photoCount;
        Stamp stamp;
        boolean addTag;
        List<DiscoverTagHotGatherFragment$HorizontalStampItem> items;
        private DiscoverTagHotGatherFragment fragment;

        private DiscoverTagHotGatherFragment$HorizontalStampModel(DiscoverTagHotGatherFragment fragment) {}

        DiscoverTagHotGatherFragment$HorizontalStampModel(DiscoverTagHotGatherFragment fragment, byte b) {
            this(fragment);
        }
    }
