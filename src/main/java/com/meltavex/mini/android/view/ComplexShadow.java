/*
 * Builds and caches one set of four nine-patch edge drawables, with their edge widths, for each
 * shadow style. getShadow loads the drawables for a ComplexShadow$Type from the application's
 * resources and keeps the result in a static map through a weak reference. A shadow is therefore
 * shared while something holds it, and rebuilt after it is collected. Callers read widths and
 * drawables through the getters; the class offers no way to change them.
 */
package com.meltavex.mini.android.view;

import android.content.res.Resources;
import android.graphics.drawable.NinePatchDrawable;

import com.meltavex.mini.android.base.RenrenApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 这个类的作用是提供 9patch 样式的阴影
 * 
 */
public class ComplexShadow {
  private final int top;
  private final int left;
  private final int right;
  private final int bottom;
  private final NinePatchDrawable topShadow;
  private final NinePatchDrawable rightShadow;
  private final NinePatchDrawable bottomShadow;
  private NinePatchDrawable leftShadow;

  /**
   * Widths are taken in the order left, top, right, bottom, but drawables in the order top, right,
   * bottom, left. layoutId is accepted but not kept.
   */
  private ComplexShadow(int layoutId, int leftWidth, int topWidth, int rightWidth, int bottomWidth,
      NinePatchDrawable top_bg, NinePatchDrawable right_bg, NinePatchDrawable bottom_bg,
      NinePatchDrawable left_bg) {
    this.left = leftWidth;
    this.top = topWidth;
    this.right = rightWidth;
    this.bottom = bottomWidth;
    this.topShadow = top_bg;
    this.rightShadow = right_bg;
    this.bottomShadow = bottom_bg;
    this.leftShadow = left_bg;
  }

  /**
   * Keyed by ComplexShadow$Type, with WeakReference<ComplexShadow> values, and shared by every
   * caller because it is static.
   */
  private static HashMap shadowCache = new HashMap();

  /**
   * Returns null for a null type; otherwise returns the cached shadow or builds a new one.
   */
  public static ComplexShadow getShadow(ComplexShadow$Type type) {

    if (null == type) {
      return null;
    }

    // If the cached referent has been collected, the code falls through, rebuilds the shadow and
    // overwrites the stale entry below.
    if (shadowCache.containsKey(type)) {
      WeakReference<ComplexShadow> item = (WeakReference<ComplexShadow>) shadowCache.get(type);
      if (null != item.get()) {
        return item.get();
      }
    }

    ComplexShadow shadow = null;
    final Resources resource = RenrenApplication.i().getResources();

    // The news feed style uses widths left 6, top 5, right 5, bottom 6; the audio widget style
    // uses 4, 3, 4, 5.
    if (ComplexShadow$Type.TYPE_NEWSFEED.equals(type)) {
      shadow = new ComplexShadow(0, 6, 5, 5, 6,
          (NinePatchDrawable) resource.getDrawable(2130838456),
          (NinePatchDrawable) resource.getDrawable(2130838455),
          (NinePatchDrawable) resource.getDrawable(2130838454),
          (NinePatchDrawable) resource.getDrawable(2130838453));
    } else if (ComplexShadow$Type.TYPE_AUDIO_WIDGET.equals(type)) {
      shadow = new ComplexShadow(3, 4, 3, 4, 5, (NinePatchDrawable) resource
          .getDrawable(2130838380), (NinePatchDrawable) resource
          .getDrawable(2130838379), (NinePatchDrawable) resource
          .getDrawable(2130838378), (NinePatchDrawable) resource
          .getDrawable(2130838377));
    }

    if (null != shadow) {
      shadowCache.put(type, new WeakReference<ComplexShadow>(shadow));
    }

    return shadow;
  }

  /**
   * 返回阴影的左边大小
   * 
   * @return 阴影的左边大小
   */
  public final int getLeft() {
    return left;
  }

  /**
   * 返回阴影的上边大小
   * 
   * @return 阴影的上边大小
   */
  public final int getTop() {
    return top;
  }

  /**
   * 返回阴影的右边大小
   * 
   * @return 阴影的右边大小
   */
  public final int getRight() {
    return right;
  }

  /**
   * 返回阴影的下边大小
   * 
   * @return 阴影的下边大小
   */
  public final int getBottom() {
    return bottom;
  }

  /**
   * These return the cached drawable instances themselves, so changing bounds or state on one
   * affects every holder of the same shadow.
   */
  public final NinePatchDrawable getTopShadow() {
    return topShadow;
  }

  public final NinePatchDrawable getRightShadow() {
    return rightShadow;
  }

  public final NinePatchDrawable getBottomShadow() {
    return bottomShadow;
  }

  public final NinePatchDrawable getLeftShadow() {
    return leftShadow;
  }
}
