/*
 * One entry in the shared download queue, answered when its URL finishes.
 */
package com.meltavex.mini.android.img;

public class ImageLoader$DownloadRequest {
    public ImageLoader$Request request;
    public ImageLoader$Response responseHandler;
    public long expireTime;
    public String url;
}
