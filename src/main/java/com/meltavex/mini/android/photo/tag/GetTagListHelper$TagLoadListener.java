/*
 * Receives the parsed at-tags and comment tags of one photo; parseTagList passes null for both
 * lists when it gets no JSON.
 */
package com.meltavex.mini.android.photo.tag;

import java.util.ArrayList;

public interface GetTagListHelper$TagLoadListener {
	public abstract void onTagsLoaded(long uid, long photoId,
			ArrayList<AtTag> attags, ArrayList<CommentTag> ctags);
}
