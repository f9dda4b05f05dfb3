/*
 * Replaces a tagged placeholder span in a TextView's text with a loaded image span and pushes the
 * result back to the view.
 */
package com.meltavex.mini.android.live.comment.richText;

import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class ReplaceImageSpanHelper
{
  // Swaps the first placeholder span carrying the given tag for the new span, then resets the text.
  public static void replaceSpan(TextView textView, ImageSpan imageSpan, String tag, boolean unusedFlag)
  {
    // A null view or span is rejected at once. A null tag simply matches no placeholder.
    if ((textView == null) || (imageSpan == null))
    {
      throw new IllegalArgumentException("error arguments");
    }
    // valueOf returns the text itself when it already is a SpannableStringBuilder, and otherwise a
    // copy. Either way the final setText makes the change visible.
    SpannableStringBuilder builder = SpannableStringBuilder.valueOf(textView.getText());
    ReplaceImageSpan[] arrayOfReplaceImageSpan = builder.getSpans(0, builder.length(), ReplaceImageSpan.class);
    int i = arrayOfReplaceImageSpan.length;
    int j = 0;
    while (j < i)
    {
      ReplaceImageSpan oldSpan = arrayOfReplaceImageSpan[j];
      if ((oldSpan == null) || (!oldSpan.matchesTag(tag)))
      {
        j++;
        continue;
      }
      int k = builder.getSpanStart(oldSpan);
      int m = builder.getSpanEnd(oldSpan);
      builder.removeSpan(oldSpan);
      // The new span covers the old span's range. 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted
      // at either edge is not absorbed.
      builder.setSpan(imageSpan, k, m, 33);
      break;
    }
    // Runs even when no placeholder matched, so the view's text is reset in every non-throwing
    // call.
    textView.setText(builder);
  }
}
