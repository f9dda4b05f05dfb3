/*
 * Data holder for one horizontal stamp group: its display texts, icon, item list, default stamp,
 * page index, counts and flags.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import com.meltavex.mini.android.publisher.photo.stamp.Stamp;

import java.util.List;

class PhotoStampLibraryFragment$HorizontalStampModel {
    boolean expanded;
    String iconUrl;
    List<PhotoStampLibraryFragment$HorizontalStampItem> items;
    String name;
    int pageIndex;
    Stamp defaultStamp;
    int type;
    String showDesc;
    String titleText;
    /**
     * The horizontal adapter reads this for the badge on the group's last cell; a value of 1000 or
     * more is shown as 999+.
     */
    int unreadCount;
    int normalId;
    int photoCount;
    boolean addTag;
    private PhotoStampLibraryFragment fragment;

    private PhotoStampLibraryFragment$HorizontalStampModel(PhotoStampLibraryFragment photoStampLibraryFragment) {
    }

    /**
     * The byte argument is ignored and only selects this overload over the private constructor.
     */
    PhotoStampLibraryFragment$HorizontalStampModel(PhotoStampLibraryFragment photoStampLibraryFragment, byte b) {
        this(photoStampLibraryFragment);
    }
}
