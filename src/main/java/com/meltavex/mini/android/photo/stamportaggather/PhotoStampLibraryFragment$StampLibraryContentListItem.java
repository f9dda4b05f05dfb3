/*
 * One row of the stamp library grid, holding the left, center and right stamps that the library
 * adapter displays and opens on click.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import com.meltavex.mini.android.publisher.photo.stamp.Stamp;

public class PhotoStampLibraryFragment$StampLibraryContentListItem {
    Stamp centerStamp;
    Stamp leftStamp;
    Stamp rightStamp;
    private PhotoStampLibraryFragment fragment;

    public PhotoStampLibraryFragment$StampLibraryContentListItem(PhotoStampLibraryFragment photoStampLibraryFragment) {
    }
}
