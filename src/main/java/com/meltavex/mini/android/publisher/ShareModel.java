/*
 * Plain data holder for shared content: summary text, image count and paths, and whether a video
 * is included.
 */
package com.meltavex.mini.android.publisher;

import java.util.ArrayList;

public class ShareModel {

    /**
     * 分享内容
     */
    public CharSequence summary;
    /**
     * 图片个数
     */
    public int imageCount;
    /**
     * 文件路径
     */
    public ArrayList<String> imagePaths;
    /**
     * 视频内容
     */
    public boolean hasVideo;

}
