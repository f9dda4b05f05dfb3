/*
 * Builds the image URL for a head-frame overlay from an avatar URL, a frame id and the requested
 * load size. The avatar URL is split at its last slash. A width/height segment and a Base64 token
 * are inserted there, and the result ends in ".jpg.png".
 */
package com.meltavex.mini.android.img;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.networkdetection.Utils.Base64;

public class HeadFrameUrlUtils {
    private static int largeSize;
    private static int mediumSize;
    private static int smallSize;

    static {
        mediumSize = 100;
        largeSize = 130;
        smallSize = 70;
    }

    /**
     * Requires options.sizeString to begin with an integer followed by "*", and url to contain a
     * "/" and a "." after it. Otherwise parsing throws. A null options returns "". Example:
     * sizeString "120*120", headFrameId "7", url "a/b/photo.jpg" gives "a/b" + "/p/m9w120h120qlt_"
     * + Base64("100|7|photo") + ".jpg.png".
     */
    public static String buildHeadFrameUrl(String url, String headFrameId, LoadOptions options) {
        if (options == null) {
            return "";
        }
        String sizeString = options.sizeString;

        int sizeInt = Integer.valueOf(sizeString.substring(0, sizeString.indexOf("*")));
        // A parsed width of 0 falls back to mediumSize, giving "/p/m9w100h100qlt_".
        if (sizeInt == 0) {
            sizeInt = mediumSize;
        }
        String sizeSuffix = "/p/m9w" + sizeInt + "h" + sizeInt + "qlt_";
        String resourceIdStr = url.substring(0, url.lastIndexOf("/"));
        String resString = "100";
        // The token joins the fixed "100", the frame id, and the file name without its extension,
        // separated by "|".
        String encodedStr = Base64.encode((resString + "|" + headFrameId + "|" + url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."))).getBytes());
        StringBuilder stringBuilder = new StringBuilder(resourceIdStr);
        stringBuilder.append(sizeSuffix);
        stringBuilder.append(encodedStr);
        stringBuilder.append(".jpg.png");
        return stringBuilder.toString();
    }

    /**
     * Produces the same segment that buildHeadFrameUrl assembles inline. For example, 70 gives
     * "/p/m9w70h70qlt_".
     */
    private static String buildSizeSuffix(int size) {
        StringBuilder stringBuilder = new StringBuilder("/p/m9w");
        stringBuilder.append(size);
        stringBuilder.append("h");
        stringBuilder.append(size);
        stringBuilder.append("qlt_");
        return stringBuilder.toString();
    }
}
