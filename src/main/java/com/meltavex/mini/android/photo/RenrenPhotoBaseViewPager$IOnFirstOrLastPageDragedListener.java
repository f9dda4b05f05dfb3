/*
 * Callback that receives the pager's current index when a drag past the first or last page is
 * released.
 */
package com.meltavex.mini.android.photo;

public interface RenrenPhotoBaseViewPager$IOnFirstOrLastPageDragedListener
{
  void onFirstOrLastPageDragged(int index);
}
