package com.meltavex.mini.android.newsfeed;

/**
 * Base item for newsfeed.
 */
public interface NewsfeedBaseItem {
}
