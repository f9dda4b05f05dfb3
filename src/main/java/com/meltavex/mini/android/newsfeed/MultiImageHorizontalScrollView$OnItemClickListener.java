/*
 * Click callback type; onClick only handles taps while a listener of this type is set.
 */
package com.meltavex.mini.android.newsfeed;

public interface MultiImageHorizontalScrollView$OnItemClickListener {
   void onItemClick();
}
