/*
 * Declares an empty public class with only the implicit default constructor.
 */
package com.meltavex.mini.android.profile.info;

public class NewAlbumInfo {
}
