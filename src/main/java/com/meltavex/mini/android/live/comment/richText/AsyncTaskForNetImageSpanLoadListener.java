package com.meltavex.mini.android.live.comment.richText;

import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * Callbacks for showing a tagged placeholder span, loading its image by tag, then swapping the
 * loaded span into the text.
 */
public abstract interface AsyncTaskForNetImageSpanLoadListener
{
  public abstract ReplaceImageSpan createImageSpan();

  public abstract void loadImage2(String paramString);

  public abstract void applySpan(String paramString, ImageSpan paramImageSpan);

  public abstract void applySpanToView(String paramString, TextView paramTextView, ImageSpan paramImageSpan);
}
