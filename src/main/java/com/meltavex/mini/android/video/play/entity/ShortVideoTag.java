/*
 * Plain holder for one tag's id and name, filled by ShortVideoItem.parse from each videoTagInfo
 * entry.
 */
package com.meltavex.mini.android.video.play.entity;

public class ShortVideoTag {
    public int tagId; // 标签Id
    public String tagName; // 标签名称
}
