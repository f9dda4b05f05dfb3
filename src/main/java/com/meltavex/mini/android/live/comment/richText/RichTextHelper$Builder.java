/*
 * Fluent builder that appends plain text, colored runs and image spans to one
 * SpannableStringBuilder and shows it in a TextView. spanStart and end bound the range setColor
 * paints. markStart or markSpanStart moves the start to the current end, appends move end forward,
 * and setColor then colors that range. Network images go in as a one-character placeholder that is
 * shown at once and replaced when the loader finishes.
 */
package com.meltavex.mini.android.live.comment.richText;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class RichTextHelper$Builder
{
  private TextView mTextView;
  private SpannableStringBuilder spannable = new SpannableStringBuilder();
  private int spanStart = 0;
  /**
   * Tracks the text length. appendText and appendSequence reset it from the length, while
   * appendSpace and appendImageSpan add one.
   */
  private int end = 0;

  public RichTextHelper$Builder(TextView textView)
  {
    this.mTextView = textView;
  }

  private RichTextHelper$Builder clearText()
  {
    this.spannable.clear();
    return this;
  }

  public final RichTextHelper$Builder appendText(String text)
  {
    this.spannable.append(text);
    this.end = this.spannable.length();
    return this;
  }

  public final RichTextHelper$Builder appendSequence(CharSequence text)
  {
    this.spannable.append(text);
    this.end = this.spannable.length();
    return this;
  }

  public final RichTextHelper$Builder appendSpace()
  {
    this.spannable.append(" ");
    this.end += 1;
    // Moves the start past the space, so the next colored run begins after it.
    return markStart();
  }

  public final RichTextHelper$Builder setColor(int color)
  {
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
    // Example: after markStart at end 0 and appendText("Tom"), end is 3 and the color covers
    // characters 0 to 3.
    this.spannable.setSpan(colorSpan, this.spanStart, this.end, 33);
    return this;
  }

  public final RichTextHelper$Builder markStart()
  {
    this.spanStart = this.end;
    return this;
  }

  public final RichTextHelper$Builder appendImageSpan(ImageSpan imageSpan)
  {
    // Each image occupies exactly one character, so the span has a range to cover.
    SpannableStringBuilder placeholder = new SpannableStringBuilder(" ");
    placeholder.setSpan(imageSpan, 0, 1, 33);
    this.spannable.append(placeholder);
    this.end += 1;
    return this;
  }

  public final RichTextHelper$Builder markSpanStart()
  {
    this.spanStart = this.end;
    return this;
  }

  public final RichTextHelper$Builder appendNetImage(NetImageSpanLoader loader)
  {
    appendImageSpan(loader.createImageSpan());
    markSpanStart();
    // The text is set before start(), so the placeholder is already in the view when the loader
    // later looks it up by tag.
    this.mTextView.setText(this.spannable);
    loader.start();
    return this;
  }

  public final RichTextHelper build()
  {
    this.mTextView.setText(this.spannable);
    return new RichTextHelper(this.mTextView, (byte)0);
  }
}
