/*
 * Holds one photo's album id, photo id and main image URL.
 */
package com.meltavex.mini.android.friends.nearby.data;

public class NearbyUserData$PhotoInfo {
    public long albumId;
    public long photoId;
    public String url;
}
