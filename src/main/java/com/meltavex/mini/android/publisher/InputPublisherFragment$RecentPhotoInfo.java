package com.meltavex.mini.android.publisher;

/**
 * A recent photo offered for quick picking in a publisher: its media id, file path, the filter
 * and exif data it was taken with, and where it was taken (lat, lon as text and their source).
 */
public class InputPublisherFragment$RecentPhotoInfo {
    public int photoId;
    public String path;
    public String filter;
    public String exif;
    public String lat;
    public String lon;
    public String lonLatSource;
}
