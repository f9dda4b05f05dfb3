package com.meltavex.mini.android.live.comment.richText;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.VerticalImageSpan;

/**
 * Image span that keeps a tag, so a later loaded span can find and replace it.
 */
public class ReplaceImageSpan extends VerticalImageSpan
{
  private String mTag;

  private ReplaceImageSpan(Bitmap paramBitmap)
  {
    super(paramBitmap);
  }

  public ReplaceImageSpan(Context paramContext, int paramInt)
  {
    super(paramContext, paramInt, 1);
  }

  private ReplaceImageSpan(Drawable paramDrawable)
  {
    super(paramDrawable, 1);
  }

  public ReplaceImageSpan(Drawable paramDrawable, int paramInt)
  {
    super(paramDrawable, paramInt);
  }

  public final ReplaceImageSpan setTag(String paramString)
  {
    this.mTag = paramString;
    return this;
  }

  /**
   * A null or empty own tag never matches, so untagged spans are never replaced. A null argument
   * also gives false.
   */
  public final boolean matchesTag(String paramString)
  {
    if (!TextUtils.isEmpty(this.mTag))
      return this.mTag.equals(paramString);
    return false;
  }
}
