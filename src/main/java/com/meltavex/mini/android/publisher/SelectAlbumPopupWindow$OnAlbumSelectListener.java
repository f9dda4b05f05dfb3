/*
 * Callback that reports the chosen album, or the create entry.
 */
package com.meltavex.mini.android.publisher;

public interface SelectAlbumPopupWindow$OnAlbumSelectListener
{

	public abstract void onAlbumSelected(boolean isCreate, String title, long id, int sourceControl, int type);
}
