/*
 * Tag load listener with an added completion method; parseTagListComplete takes this type and
 * reports tags through the inherited onTagsLoaded.
 */
package com.meltavex.mini.android.photo.tag;

public interface GetTagListHelper$TagLoadCompleteListener extends GetTagListHelper$TagLoadListener {
	public abstract void onLoadComplete();
}
