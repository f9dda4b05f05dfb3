/*
 * One thumbnail of a horizontal sticker group; parseHorizontalStamps sets only imageUrl, which
 * StampHorizontalAdapter turns into a thumbnail address for its cell.
 */
package com.meltavex.mini.android.discover;

class DiscoverTagHotGatherFragment$HorizontalStampItem {

		int sortIndex;
        int mType;
        String mName;
        long photoId;
        long photoOwnerId;
        String imageUrl;
        int mImageWidth;
        int mImageHeight;
        long createTime;
        private DiscoverTagHotGatherFragment fragment;

        private DiscoverTagHotGatherFragment$HorizontalStampItem(DiscoverTagHotGatherFragment fragment) {}

        DiscoverTagHotGatherFragment$HorizontalStampItem(DiscoverTagHotGatherFragment fragment, byte b) {
            this(fragment);
        }
    }
