package com.meltavex.mini.android.video.edit;

import android.graphics.Bitmap;

/**
 * The three add methods report success as a boolean. finishMerge completes the merge.
 */
public interface IVideoInfoMerge {

	public boolean mergeBitmap(Bitmap bitmap, int x, int y);
	
	public boolean insertBitmap(Bitmap bitmap, int index);
	
	public boolean appendBitmap(Bitmap bitmap);
	
	public void finishMerge();
}
