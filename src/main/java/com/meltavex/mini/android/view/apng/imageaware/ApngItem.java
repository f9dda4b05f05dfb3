/*
 * Serializable holder for one APNG image's path, scale type, load state, progress and priority;
 * its static constants are not serialized.
 */
package com.meltavex.mini.android.view.apng.imageaware;

import java.io.Serializable;

/**
 * APNG图片的状态
 *
 */
public class ApngItem implements Serializable {

	private static int DEFAULT_SCALE_TYPE = 0x100;
	private static int STATE_IDLE = 0x01; //空状态

	/**
	 * 最大重试次数
	 */
	private static int MAX_RETRY_COUNT = 0x10;
	public String imagePath;
	private String name;
	public int scaleType = DEFAULT_SCALE_TYPE;
	/**
	 * 加载状态
	 */
	public int loadState = 2;
	public float progress = -1f;
	/**
	 * Static fields are initialized before any instance, so this starts at 1 although PRIORITY_LOW
	 * is declared below.
	 */
	public int priority = PRIORITY_LOW;

	private static int PRIORITY_LOW = 0x01;
	/**
	 * 1 << 1 gives 2, between low (1) and high (3).
	 */
	private static int PRIORITY_NORMAL = PRIORITY_LOW << 1;
	private static int PRIORITY_HIGH = 3;
}
