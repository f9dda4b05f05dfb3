/*
 * Callback contract for network image spans: create a tagged placeholder span, load the image for
 * a tag, then apply the loaded span to a view.
 */
package com.meltavex.mini.android.live.comment.richText;

import android.text.style.ImageSpan;
import android.widget.TextView;

public abstract interface AsyncTaskForNetImageSpanLoadListener
{
  public abstract ReplaceImageSpan createImageSpan();

  public abstract void loadImage2(String tag);

  public abstract void applySpan(String tag, ImageSpan imageSpan);

  public abstract void applySpanToView(String tag, TextView targetView, ImageSpan imageSpan);
}
