/*
 * Grid view that drops the height limit its parent offers and measures against a very large
 * AT_MOST height instead, so the grid can grow tall enough to lay out every row rather than
 * stopping at the offered space.
 */
package com.meltavex.mini.android.lbsgroup.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LbsGroupAlbumTimeGridView extends GridView {
   public LbsGroupAlbumTimeGridView(Context context) {
      super(context);
   }
   public LbsGroupAlbumTimeGridView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }public LbsGroupAlbumTimeGridView(Context context, AttributeSet attrs, int defStyle ) {
      super(context, attrs, defStyle);
   }
   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // measure with the largest possible height so every row is laid out
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911,
              MeasureSpec.AT_MOST);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }
}
