/*
 * Serializable holder for one at-tag on a photo; GetTagListHelper.parseAtTag fills its center
 * position, target id and name, and tag direction.
 */
package com.meltavex.mini.android.photo.tag;

import java.io.Serializable;

/**
 * 艾特标签
 */
public class AtTag implements Serializable {
	public long id;

	public long frameHeight;
	public long frameWidth;
	public long leftToPhoto;
	public long topToPhoto;
	public int centerLeftToPhoto;
	public int centerTopToPhoto;
	public long targetId;
	public String targetName;
	public int tagDirections;
}
