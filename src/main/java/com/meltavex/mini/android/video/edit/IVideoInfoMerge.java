package com.meltavex.mini.android.video.edit;

import android.graphics.Bitmap;

/**
 * Draws the edit's extras onto each composed frame. The three merge methods report whether they
 * drew anything. resetChart completes the merge.
 */
public interface IVideoInfoMerge {

	public boolean mergeChart(Bitmap dest, int width, int height);
	
	public boolean mergeSubtitle(Bitmap dest, int time);
	
	public boolean mergeWatermark(Bitmap dest);
	
	public void resetChart();
}
