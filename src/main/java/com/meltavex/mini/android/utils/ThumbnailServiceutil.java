/*
 * Turns an http image address into a thumbnail address by inserting "/p/", a fixed token and "_"
 * before the file name. For .../dir/name.gif the result is .../dir/p/<token>_name.gif.jpg. Input
 * that is null, empty or not http comes back unchanged.
 */
package com.meltavex.mini.android.utils;

import android.text.TextUtils;

public class ThumbnailServiceutil {
    public static String toThumbnailUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                return url;
            }
            String prefixUrl = url.substring(0, url.lastIndexOf("/"));
            StringBuilder thumbnailUrl = new StringBuilder();
            thumbnailUrl.append(prefixUrl);
            thumbnailUrl.append("/p/");
            thumbnailUrl.append("m2w480hq85lt");
            thumbnailUrl.append("_");
            thumbnailUrl.append(url.substring(prefixUrl.length() + 1));
            if (url.endsWith(".gif")) {
                thumbnailUrl.append(".jpg");
            }
            new StringBuilder().append(thumbnailUrl.toString());
            url = thumbnailUrl.toString();
        }
        return url;
    }
}
