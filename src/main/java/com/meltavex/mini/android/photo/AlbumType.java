/*
 * Holds integer codes for album sources: none 0, local 1, network 2, camera 3, shared 4.
 */
package com.meltavex.mini.android.photo;

public class AlbumType {
    private static int TYPE_CAMERA = 3;
    private static int TYPE_LOCAL = 1;
    private static int TYPE_NETWORK = 2;
    private static int TYPE_NONE = 0;
    private static int TYPE_SHARED = 4;

}
