package com.meltavex.mini.android.live.comment.richText;

import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class ReplaceImageSpanHelper
{
  // Swaps the first placeholder span carrying the given tag for the new span, then resets the text.
  public static void replaceSpan(TextView paramTextView, ImageSpan paramImageSpan, String paramString, boolean paramBoolean)
  {
    // The view and the new span are required. A null tag is allowed and simply matches no span.
    if ((paramTextView == null) || (paramImageSpan == null))
    {
      throw new IllegalArgumentException("error arguments");
    }
    SpannableStringBuilder localSpannableStringBuilder = SpannableStringBuilder.valueOf(paramTextView.getText());
    ReplaceImageSpan[] arrayOfReplaceImageSpan = localSpannableStringBuilder.getSpans(0, localSpannableStringBuilder.length(), ReplaceImageSpan.class);
    int i = arrayOfReplaceImageSpan.length;
    int j = 0;
    while (j < i)
    {
      ReplaceImageSpan localReplaceImageSpan1 = arrayOfReplaceImageSpan[j];
      if ((localReplaceImageSpan1 == null) || (!localReplaceImageSpan1.matchesTag(paramString)))
      {
        j++;
        continue;
      }
      int k = localSpannableStringBuilder.getSpanStart(localReplaceImageSpan1);
      int m = localSpannableStringBuilder.getSpanEnd(localReplaceImageSpan1);
      localSpannableStringBuilder.removeSpan(localReplaceImageSpan1);
      // The new span covers exactly the old span's range. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so
      // text typed at either edge is not covered.
      localSpannableStringBuilder.setSpan(paramImageSpan, k, m, 33);
      // Only the first match is replaced. Other spans with the same tag keep their placeholder.
      break;
    }
    // The text is set again even when nothing matched, so the view always gets a fresh copy.
    paramTextView.setText(localSpannableStringBuilder);
  }
}
