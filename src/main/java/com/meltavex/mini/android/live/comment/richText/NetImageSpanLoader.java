package com.meltavex.mini.android.live.comment.richText;

import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * Ties one tag to one TextView. Both applySpan variants replace only the placeholder whose tag
 * matches.
 */
public abstract class NetImageSpanLoader
  implements AsyncTaskForNetImageSpanLoadListener
{
  protected String tag;
  public TextView textView;

  public NetImageSpanLoader(String paramString, TextView paramTextView)
  {
    this.tag = paramString;
    this.textView = paramTextView;
  }

  @Override
  public final void applySpan(String paramString, ImageSpan paramImageSpan)
  {
    ReplaceImageSpanHelper.replaceSpan(this.textView, paramImageSpan, paramString, true);
  }

  @Override
  public final void applySpanToView(String paramString, TextView paramTextView, ImageSpan paramImageSpan)
  {
    ReplaceImageSpanHelper.replaceSpan(paramTextView, paramImageSpan, paramString, true);
  }

  /**
   * Loads using the tag given at construction. Call this after the placeholder span is already in
   * the view's text.
   */
  public final void start()
  {
    loadImage2(this.tag);
  }
}
