/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.meltavex.mini.android.profile.info;

public class NewAlbumPhotoInfo {
}
