/*
 * Holds the size and placement of one chart and computes the scale that fits its content into a
 * default view size read from dimension resources. copy duplicates the config.
 */
package com.meltavex.mini.android.video.entity;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

public class ChartConfig {
	private static int defaultId = 51;

	public int originX;
	private String name;
	public String imagePath;
	public int contentWidth;
	public int contentHeight;
	public int scaleType;
	public float scale;
	private int viewWidth;
	private int viewHeight;
	/**
	 * The fit modes are the bit values 1, 16 and 256; computeScale switches on these same numbers.
	 */
	private static transient int MODE_FIT_WIDTH = 0x0000001;

	private static transient int MODE_FIT_HEIGHT = 0x0000010;
	private static transient int MODE_FIT_BOTH = 0x0000100;

	public View previewView;
	public int layerIndex;
	/** 1: an animated (APNG) chart read from imagePath; 2: a still stamp captured from previewView. */
	public int type;

	public ChartConfig() {
		originX = 0;
		contentWidth = 0;
		contentHeight = 0;
		scaleType = MODE_FIT_BOTH;
		scale = 1.0f;
		layerIndex = 1;
		// The view size is read from resources, so building a config needs the application context
		// to be available.
		viewWidth = (int) RenrenApplication.getContext().getResources()
				.getDimension(R.dimen.dy_chart_default_with);
		viewHeight = (int) RenrenApplication.getContext().getResources()
				.getDimension(R.dimen.dy_chart_default_height);

	}

	/**
	 * 复制当前配置的各字段值。
	 */
	public final ChartConfig copy() {
		// The new object reads the view size from resources again and then takes this config's
		// values. previewView is not carried over.
		ChartConfig chartConfig = new ChartConfig();
		chartConfig.viewWidth = viewWidth;
		chartConfig.layerIndex = layerIndex;
		chartConfig.type = type;
		chartConfig.contentHeight = contentHeight;
		chartConfig.imagePath = imagePath;
		chartConfig.originX = originX;
		chartConfig.contentWidth = contentWidth;
		chartConfig.name = name;
		chartConfig.scale = scale;
		chartConfig.scaleType = scaleType;
		chartConfig.viewHeight = viewHeight;
		return chartConfig;

	}

	public final void computeScale(int mode) {
		switch (mode) {
		case 1:
			// Because the division is in float, a contentWidth of 0 gives infinity rather than an
			// exception.
			scale = ((float) viewWidth) / (float) contentWidth;
			break;
		case 16:
			scale = ((float) viewHeight) / (float) contentHeight;
			break;
		case 256:
			float widthRatio = viewWidth / (float) contentWidth;
			float heightRatio = viewHeight / (float) contentHeight;
			// The smaller ratio is used so the content fits both sides. For example, a 400x300
			// view with 800x400 content gives 0.5 and 0.75, so scale is 0.5.
			scale = widthRatio <= heightRatio ? widthRatio : heightRatio;
			break;
		default:
			// Any other mode leaves the content unscaled.
			scale = 1.0f;
		}
	}
}
