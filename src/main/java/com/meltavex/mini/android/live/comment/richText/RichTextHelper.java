/*
 * Result of the builder's build step. It is created through the package-private constructor that
 * the builder calls.
 */
package com.meltavex.mini.android.live.comment.richText;

import android.widget.TextView;

public class RichTextHelper
{
  private static final String TAG = null;
  private TextView mTextView;

  static
  {
    RichTextHelper.class.getSimpleName();
  }

  private RichTextHelper(TextView textView)
  {
  }

  // Lets the builder create instances.
  RichTextHelper(TextView textView, byte unused)
  {
    this(textView);
  }
}
