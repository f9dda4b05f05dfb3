/*
 * Image span that can carry a string tag, so a later scan of a text's spans can find this exact
 * placeholder.
 */
package com.meltavex.mini.android.live.comment.richText;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.VerticalImageSpan;

public class ReplaceImageSpan extends VerticalImageSpan
{
  /**
   * A null or empty tag means this span never matches, whatever the query is.
   */
  private String mTag;

  private ReplaceImageSpan(Bitmap bitmap)
  {
    super(bitmap);
  }

  public ReplaceImageSpan(Context context, int resourceId)
  {
    super(context, resourceId, 1);
  }

  private ReplaceImageSpan(Drawable drawable)
  {
    super(drawable, 1);
  }

  public ReplaceImageSpan(Drawable drawable, int verticalAlignment)
  {
    super(drawable, verticalAlignment);
  }

  /**
   * Returns this so a span can be built and tagged in one expression.
   */
  public final ReplaceImageSpan setTag(String tag)
  {
    this.mTag = tag;
    return this;
  }

  /**
   * A non-empty tag matched against null gives false, so a null query matches nothing.
   */
  public final boolean matchesTag(String tag)
  {
    if (!TextUtils.isEmpty(this.mTag))
      return this.mTag.equals(tag);
    return false;
  }
}
