/*
 * Shows up to nine feed pictures in a grid of equal cells, with an optional GIF badge in the
 * top-right corner of any cell. Nine image views and nine badge views are made once in the
 * constructor and reused; setup picks how many are active and resets them. onMeasure sizes the
 * group from cell size, column count and gap, onLayout places cells row by row, and dispatchDraw
 * paints each image followed by its badge when its index is in gifIconIndexes.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FeedImageView extends ViewGroup {

  private int             paddingTop    = 0;
  private int             paddingBottom = 0;

  /**
   * Image counts 2 and 4 are laid out in two columns, and 3 and 5 to 9 in three; any other count,
   * in practice 1, uses one column.
   */
  private final HashSet   twoColumnCounts;
  private final HashSet   threeColumnCounts;

  private int             itemWidth;
  private int             itemHeight;
  private int             gap;
  private int             twoColumnGap;

  private List            imageViews;
  private List            gifIconViews;

  private HashSet         gifIconIndexes;
  /**
   * Number of active cells, always 1 to 9 after setup; every loop and index check here reads it.
   */
  private AtomicInteger   imageCount;

  private Context         mContext;

  public FeedImageView(Context context) {
    this(context, null, 0);
  }

  public FeedImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FeedImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.mContext = context;
    twoColumnCounts = new HashSet();
    threeColumnCounts = new HashSet();
    twoColumnCounts.add(Integer.valueOf(2));
    twoColumnCounts.add(Integer.valueOf(4));
    threeColumnCounts.add(Integer.valueOf(3));
    threeColumnCounts.add(Integer.valueOf(5));
    threeColumnCounts.add(Integer.valueOf(6));
    threeColumnCounts.add(Integer.valueOf(7));
    threeColumnCounts.add(Integer.valueOf(8));
    threeColumnCounts.add(Integer.valueOf(9));
    float f = context.getResources().getDisplayMetrics().density;
    // Gaps are converted from dp to pixels with rounding: at density 2.0 the two-column gap is
    // (int)(12.5) = 12 and the normal gap is (int)(8.5) = 8.
    this.twoColumnGap = (int) ((6.0f * f) + 0.5f);
    this.gap = (int) ((4.0f * f) + 0.5f);
    this.imageViews = new ArrayList();
    this.gifIconViews = new ArrayList();
    this.imageCount = new AtomicInteger(1);
    this.gifIconIndexes = new HashSet();
    // Image views get a background color so empty cells still show. setup, called next, removes
    // every child, including these badges, which are then measured and drawn through explicit
    // calls in onMeasure and dispatchDraw.
    for (int i = 0; i < 9; i++) {
      ImageView img = new ImageView(context);
      img.setBackgroundColor(getResources().getColor(2131165275));
      this.imageViews.add(img);
      ImageView gif = new ImageView(context);
      gif.setImageResource(2130838332);
      this.gifIconViews.add(gif);
      addView(gif);
    }
    setup(this.imageCount.get(), ImageView.ScaleType.CENTER_CROP, 0, 0);
  }

  private void setup(int imgCount, ImageView.ScaleType scaleType, int defWidth, int defHeight) {
    this.itemWidth = 0;
    this.itemHeight = 0;
    // Out-of-range counts are clamped to the full grid, so 0, -1 or 12 all become 9.
    if (imgCount <= 0 || imgCount > 9) {
      imgCount = 9;
    }
    this.imageCount.set(imgCount);
    // Re-adding only the first imgCount image views keeps children in index order; each reused
    // view loses its old bitmap and click listener, and every badge flag is cleared.
    removeAllViews();
    this.gifIconIndexes.clear();
    int i = 0;
    while (i < this.imageCount.get()) {
      ImageView iv = (ImageView) this.imageViews.get(i);
      iv.setScaleType(scaleType);
      iv.setImageBitmap(null);
      iv.setOnClickListener(null);
      addView(iv);
      i++;
    }
    // Padding is read only here, so later padding changes reach measure and layout only after
    // setup runs again.
    this.paddingTop = getPaddingTop();
    this.paddingBottom = getPaddingBottom();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    long drawingTime = getDrawingTime();
    for (int i = 0; i < this.imageCount.get(); i++) {
      drawChild(canvas, (View) this.imageViews.get(i), drawingTime);
      // Each badge is drawn right after its image so that it sits on top of that cell.
      if (this.gifIconIndexes.contains(Integer.valueOf(i))) {
        drawChild(canvas, (View) this.gifIconViews.get(i), drawingTime);
      }
    }
  }

  /**
   * Returns null for indexes at or past the active count.
   */
  public final Object getImageTag(int index) {
    if (index < this.imageCount.get()) {
      return ((ImageView) this.imageViews.get(index)).getTag();
    }
    return null;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int count = this.imageCount.get();
    int g = this.gap;
    int col = 1;
    // Example: with 5 images, 100 px cells and gap 8, col is 3, so index 4 lands in row 1 at left
    // 1*(100+8) = 108 and top 108 plus paddingTop.
    if (this.twoColumnCounts.contains(Integer.valueOf(count))) {
      col = 2;
      g = this.twoColumnGap;
    } else if (this.threeColumnCounts.contains(Integer.valueOf(count))) {
      col = 3;
    }
    for (int index = 0; index < count; index++) {
      int row = index / col;
      int left = (index % col) * (this.itemWidth + g);
      int top = (this.itemHeight + g) * row;
      ((ImageView) this.imageViews.get(index)).layout(left, top + this.paddingTop,
          left + this.itemWidth, ((this.paddingTop + top) + this.itemHeight));
      if (this.gifIconIndexes.contains(Integer.valueOf(index))) {
        ImageView gif = (ImageView) this.gifIconViews.get(index);
        int gw = gif.getMeasuredWidth();
        int gh = gif.getMeasuredHeight();
        // The badge is aligned to the cell's top-right corner using its own measured size.
        gif.layout((this.itemWidth + left) - gw, top + this.paddingTop, left + this.itemWidth, (top
            + this.paddingTop + gh));
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    MeasureSpec.getSize(widthMeasureSpec);
    MeasureSpec.getSize(heightMeasureSpec);
    MeasureSpec.getMode(widthMeasureSpec);
    MeasureSpec.getMode(heightMeasureSpec);
    for (int index = 0; index < this.imageCount.get(); index++) {
      // Adding the mode constant to the size builds the same spec as MeasureSpec.makeMeasureSpec
      // for sizes within the size bits. Images get exactly one cell, and badges at most one cell.
      measureChild((View) this.imageViews.get(index), this.itemWidth + MeasureSpec.EXACTLY,
          MeasureSpec.EXACTLY + this.itemHeight);
      if (this.gifIconIndexes.contains(Integer.valueOf(index))) {
        measureChild((View) this.gifIconViews.get(index), this.itemWidth + MeasureSpec.AT_MOST,
            MeasureSpec.AT_MOST + this.itemHeight);
      }
    }
    int g = this.gap;
    if (this.twoColumnCounts.contains(Integer.valueOf(this.imageCount.get()))) {
      g = this.twoColumnGap;
    }
    // Width is 1, 2 or 3 cells plus the gaps between them; height is 1, 2 or 3 rows plus gaps and
    // vertical padding. For example, 4 images give 2w+g by 2h+g+padding.
    switch (this.imageCount.get()) {
    case 1:
      setMeasuredDimension(this.itemWidth, (this.itemHeight + this.paddingBottom)
          + this.paddingTop);
      break;
    case 2:
      setMeasuredDimension(g + (this.itemWidth * 2), (this.itemHeight + this.paddingBottom)
          + this.paddingTop);
      break;
    case 3:
      setMeasuredDimension((g * 2) + (this.itemWidth * 3), (this.itemHeight + this.paddingBottom)
          + this.paddingTop);
      break;
    case 4:
      setMeasuredDimension((this.itemWidth * 2) + g, (g + (this.itemHeight * 2))
          + this.paddingBottom + this.paddingTop);
      break;
    case 5:
      setMeasuredDimension((this.itemWidth * 3) + (g * 2), (g + (this.itemHeight * 2))
          + this.paddingBottom + this.paddingTop);
      break;
    case 6:
      setMeasuredDimension((this.itemWidth * 3) + (g * 2), (g + (this.itemHeight * 2))
          + this.paddingBottom + this.paddingTop);
      break;
    case 7:
      setMeasuredDimension((this.itemWidth * 3) + (g * 2), (g * 2) + (this.itemHeight * 3)
          + this.paddingBottom + this.paddingTop);
      break;
    case 8:
      setMeasuredDimension((this.itemWidth * 3) + (g * 2), (g * 2) + (this.itemHeight * 3)
          + this.paddingBottom + this.paddingTop);
      break;
    case 9:
      setMeasuredDimension((this.itemWidth * 3) + (g * 2), (g * 2) + (this.itemHeight * 3)
          + this.paddingBottom + this.paddingTop);
      break;
    default:
      setMeasuredDimension(0, 0);
      break;
    }
  }

  public void setGifIconVisible(int index) {
    // Flags a badge with no bounds check, and the flag lasts until setup clears it. Only an
    // invalidate is posted, so the badge's position comes from onLayout.
    this.gifIconIndexes.add(Integer.valueOf(index));
    post(new Runnable() {
      public void run() {
        invalidate();
      }
    });
  }

  public void setImage(int index, Bitmap bitmap) {
    // Indexes at or past imageCount are ignored, but there is no lower bound, so a negative index
    // reaches List.get and throws IndexOutOfBoundsException.
    if (index < this.imageCount.get()) {
      ((ImageView) this.imageViews.get(index)).setImageBitmap(bitmap);
    }
  }

  public void setImageViewOnClickListener(int index, OnClickListener l) {
    if (index < this.imageCount.get()) {
      ((ImageView) this.imageViews.get(index)).setOnClickListener(l);
    }
  }

  public void setImageViewTag(int index, Object tag) {
    if (index < this.imageCount.get()) {
      ((ImageView) this.imageViews.get(index)).setTag(tag);
    }
  }

  public void setImageWithAnim(int index, Bitmap bitmap) {
    // Sets the bitmap, then loads a fresh animation from resources on each call and starts it on
    // that cell.
    if (index < this.imageCount.get()) {
      ((ImageView) this.imageViews.get(index)).setImageBitmap(bitmap);
      ((ImageView) this.imageViews.get(index)).startAnimation(AnimationUtils.loadAnimation(
          this.mContext, 2130968580));
    }
  }
}
