/*
 * Declares a single no-argument onClick callback, the type of NewsFeedFrameLayout's clickListener
 * field.
 */
package com.meltavex.mini.android.newsfeed.item;

public interface NewsFeedFrameLayout$OnClickListener {
        public void onClick();
    }
