/*
 * Base loader that ties a tag to a TextView. start() passes the stored tag to the subclass's
 * loadImage2. Both apply methods hand the new span to ReplaceImageSpanHelper, which swaps the
 * placeholder carrying that tag.
 */
package com.meltavex.mini.android.live.comment.richText;

import android.text.style.ImageSpan;
import android.widget.TextView;

public abstract class NetImageSpanLoader
  implements AsyncTaskForNetImageSpanLoadListener
{
  protected String tag;
  public TextView textView;

  public NetImageSpanLoader(String tag, TextView targetView)
  {
    this.tag = tag;
    this.textView = targetView;
  }

  @Override
  public final void applySpan(String tag, ImageSpan imageSpan)
  {
    // Uses the stored view. The tag argument, not the field, chooses which placeholder is
    // replaced.
    ReplaceImageSpanHelper.replaceSpan(this.textView, imageSpan, tag, true);
  }

  @Override
  public final void applySpanToView(String tag, TextView targetView, ImageSpan imageSpan)
  {
    ReplaceImageSpanHelper.replaceSpan(targetView, imageSpan, tag, true);
  }

  public final void start()
  {
    loadImage2(this.tag);
  }
}
